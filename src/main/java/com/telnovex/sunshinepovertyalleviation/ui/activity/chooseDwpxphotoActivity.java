/*
 * Previews a picture chosen on another screen and uploads it to the server. The "mid" extra picks
 * the source: "0" reads the bitmap, file name and record id from DwpxDetailActivity's static
 * fields. Any other value reads them from AddDwpxActivity's, which also supplies dwcy. The release
 * button finds the saved JPEG and passes it to updataUserInfo; on success, that method posts
 * message 2 to the source screen's static Handler and closes this screen. Those static fields must
 * be set before this activity starts.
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

public class chooseDwpxphotoActivity extends MyBaseActivity {

    private ImageView back;
    private TextView release;
    private ImageView iv_image;

    private SharedPreferences prefs;
    private LoadingDialog mDialog;

    private File file;

    /**
     * Holds the "mid" extra from initView. Comparing it with "0" is the only thing it is used for,
     * to choose between the two source screens.
     */
    private String mId = "";

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_imageload2);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mId = getIntent().getStringExtra("mid");
        back = (ImageView) findViewById(R.id.back);
        release = (TextView) findViewById(R.id.release);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        // Shows the source screen's in-memory bitmap. The upload later reads the file on disk, not
        // this bitmap.
        if (mId.equals("0")) {
            iv_image.setBackground(new BitmapDrawable(DwpxDetailActivity.newbitmap));
        } else {
            iv_image.setBackground(new BitmapDrawable(AddDwpxActivity.newbitmap));
        }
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
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.release:
                if (mId.equals("0")) {
                    // Looks in getFilesDir() for the source's NewBitmapUrl plus ".jpg", so the
                    // source must already have written the image there under that name.
                    file = new File(getFilesDir(), DwpxDetailActivity.NewBitmapUrl + ".jpg");

                    if (file.exists()) {
                        updataUserInfo(file);
                    } else {
                        Toast.makeText(this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    file = new File(getFilesDir(), AddDwpxActivity.NewBitmapUrl + ".jpg");
                    if (file.exists()) {
                        updataUserInfo(file);
                    } else {
                        Toast.makeText(this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Sends a multipart POST with the token, the file and the record id, plus dwcy for the add
     * screen. It shows a loading dialog, which the success, error-code and failure branches
     * dismiss.
     */
    private void updataUserInfo(File file) {
        mDialog = new LoadingDialog(this, "上传图片中.....");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        try {
            params.add("token", prefs.getString("token", ""));
            params.put("file", file);
            if (mId.equals("0")) {
                params.add("id", DwpxDetailActivity.mId + "");
            } else {
                params.add("id", AddDwpxActivity.mId);
                params.add("dwcy", AddDwpxActivity.mdwcy);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        new AsyncHttpClient().post(Globle.dwpxUploadFile, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // On code 0, posts message 2 to the source Handler so that screen can react.
                    // On the add path it first sets AddDwpxActivity.ismFrist to false, then
                    // closes. Other codes are shown through getValue.toFormartHttp.
                    if (response.getInt("code") == 0) {
                        Toast.makeText(chooseDwpxphotoActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                        if (mId.equals("0")) {
                            DwpxDetailActivity.mHandler.sendEmptyMessage(2);
                        } else {
                            AddDwpxActivity.ismFrist = false;
                            AddDwpxActivity.mHandler.sendEmptyMessage(2);
                        }
                        mDialog.dismiss();
                        finish();
                    } else {
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                showShort("图片上传失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Failures with a JSON body go to the string overload, so both kinds log, dismiss
                // the dialog and show the same message.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * Returns the current local time formatted as yyyy-MM-dd HH:mm:ss on a 24-hour clock. It
     * builds a new SimpleDateFormat on each call, so no formatter is shared between threads.
     */
    public static String getStringDate() {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }
}
