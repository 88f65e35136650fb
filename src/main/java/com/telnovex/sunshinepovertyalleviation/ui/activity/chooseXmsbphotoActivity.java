/*
 * Previews a picture prepared by one of two detail screens and uploads it with the user's token
 * and a record id. The "mid" extra chooses the source: "0" uses the static bitmap, file name, id
 * and handler of XmsbDetailActivity, and any other value uses those of AddXmsbDetailActivity,
 * which also supplies a dwcy value. initView shows the bitmap. A click on release checks that the
 * matching .jpg exists in the app's files directory and calls updataUserInfo, which posts a
 * multipart request to Globle.xmsbUploadFile. On a zero code it messages the source screen's
 * handler and closes. The source screen must set these statics before this screen opens, since
 * this class reads them and writes only AddXmsbDetailActivity.ismFrist.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预览并上传图片
 */
public class chooseXmsbphotoActivity extends MyBaseActivity {
    private ImageView back;
    private TextView release;
    private ImageView iv_image;
    private SharedPreferences prefs;
    /**
     * Set on each release click to the .jpg that the chosen source screen is expected to have
     * saved.
     */
    private File file;
    private LoadingDialog mDialog;
    /**
     * Taken from the "mid" extra and tested against "0" in initView, onClick, updataUserInfo and
     * the success callback, so one source screen is used throughout.
     */
    private String mId="";
    @Override
    protected void initView() {
        // Must precede setContentView, because the platform refuses window feature requests after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_imageload2);
        // Default preferences hold the token sent with the upload.
        prefs = PreferenceManager.getDefaultSharedPreferences(chooseXmsbphotoActivity.this);
        mId=getIntent().getStringExtra("mid");
        back=(ImageView)findViewById(R.id.back);
        release=(TextView)findViewById(R.id.release);
        iv_image=(ImageView)findViewById(R.id.iv_image);
        // Every value except "0" takes the Add branch; for example, "2" shows
        // AddXmsbDetailActivity.newbitmap.
        if(mId.equals("0")) {
            iv_image.setBackground(new BitmapDrawable(XmsbDetailActivity.newbitmap));
        }else {
            iv_image.setBackground(new BitmapDrawable(AddXmsbDetailActivity.newbitmap));
        }
        // Both views report to this activity, and onClick tells them apart by view id.
        back.setOnClickListener(this);
        release.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.release:
                if(mId.equals("0")) {
                    // The file sought is getFilesDir()/NewBitmapUrl.jpg; for example, a
                    // NewBitmapUrl of "b7" gives files/b7.jpg. If it is absent, a toast asks for a
                    // picture and no request is made.
                    file = new File(getFilesDir(), XmsbDetailActivity.NewBitmapUrl + ".jpg");
                    if (file.exists()) {
                        updataUserInfo(file);
                    } else {
                        Toast.makeText(chooseXmsbphotoActivity.this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    file = new File(getFilesDir(), AddXmsbDetailActivity.NewBitmapUrl + ".jpg");
                    if (file.exists()) {
                        updataUserInfo(file);
                    } else {
                        Toast.makeText(chooseXmsbphotoActivity.this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Builds the form, starts an asynchronous post and returns at once; the handler below closes
     * the dialog and either finishes the screen or leaves it open for another try.
     */
    private void updataUserInfo(File file) {
        // Outside touches cannot close the dialog. It is dismissed from the callbacks below.
        mDialog = new LoadingDialog(this, "上传图片中.....");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        try {
            // A missing token is sent as an empty string.
            params.add("token", prefs.getString("token",""));
            // A File value adds a file part and makes the body multipart; FileNotFoundException
            // can come only from this call.
            params.put("file",file);
            if (mId.equals("0")) {
                // String concatenation turns the static id into text; for example, 7 becomes "7".
                params.add("id",""+XmsbDetailActivity.mId);
            }else {
                params.add("id",""+AddXmsbDetailActivity.mId);
                // Only the Add branch sends dwcy, taken as text from AddXmsbDetailActivity.mdwcy;
                // the "0" branch sends token, file and id alone.
                params.add("dwcy",""+AddXmsbDetailActivity.mdwcy);

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.xmsbUploadFile, params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            // Only a code of 0 counts as success. Other codes become a message
                            // through getValue.toFormartHttp, shown with showShort, and the screen
                            // stays open.
                            if (response.getInt("code") == 0) {
                                Toast.makeText(chooseXmsbphotoActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                                if (mId.equals("0")) {
                                    // Empty message 3 is queued on the source screen's static
                                    // handler just before this screen finishes.
                                    XmsbDetailActivity.mHandler.sendEmptyMessage(3);
                                }else {
                                    // Cleared before the message is sent, so the Add screen sees
                                    // false when it handles message 3.
                                    AddXmsbDetailActivity.ismFrist=false;
                                    AddXmsbDetailActivity.mHandler.sendEmptyMessage(3);
                                }
                                mDialog.dismiss();
                                finish();

                            } else {
                                showShort(getValue.toFormartHttp(response.getInt("code")));
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            // A reply without an integer code is treated as a failed upload: the
                            // dialog closes, the failure toast shows and the screen stays open.
                            e.printStackTrace();
                            mDialog.dismiss();
                            Toast.makeText(chooseXmsbphotoActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String res,
                                          Throwable t) {
                        Log.i("statusCode",statusCode+"");
                        Log.i("headers",headers+"");
                        Log.i("throwable",t+"");
                        mDialog.dismiss();
                        Toast.makeText(chooseXmsbphotoActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable t,
                                          JSONObject errorResponse) {
                        // A JSON error body is passed on to the String overload, so both failure
                        // kinds log, close the dialog and show one toast; the cast selects that
                        // overload.
                        onFailure(statusCode, headers, (String) null, t);
                    }
                });
    }
    /**
     * 获取系统时间
     */
    public static String getStringDate() {
        String mTime = "";
        // The pattern always gives 19 characters, with the year then month, day, hour, minute and
        // second, in the device's default time zone.
        SimpleDateFormat    formatter   =   new SimpleDateFormat    ("yyyy-MM-dd HH:mm:ss");
        Date curDate    =   new Date(System.currentTimeMillis());//获取当前时间
        mTime = formatter.format(curDate);
        return mTime;
    }
}
