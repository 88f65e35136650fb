/*
 * Previews a picture picked on another screen and uploads it. The "mid" extra selects the source:
 * "0" takes the bitmap, file name and id from GzjsDetailActivity's static fields. Anything else
 * takes them from AddGzjsActivity, which also provides dwcy. Pressing release looks up the saved
 * JPEG and hands it to updataUserInfo. A successful response there posts message 3 to the source
 * screen's static Handler and finishes this activity. The source screen must fill those static
 * fields before starting this activity.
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

public class chooseGzjsphotoActivity extends MyBaseActivity {

    private ImageView back;
    private TextView release;
    private ImageView iv_image;

    private SharedPreferences prefs;
    private LoadingDialog mDialog;

    private File file;

    /**
     * Set from the "mid" extra. It is only compared with "0" to pick which source screen's static
     * data to use.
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
        // Displays the source's in-memory bitmap. What gets uploaded is the JPEG file, not this
        // bitmap.
        if (mId.equals("0")) {
            iv_image.setBackground(new BitmapDrawable(GzjsDetailActivity.newbitmap));
        } else {
            iv_image.setBackground(new BitmapDrawable(AddGzjsActivity.newbitmap));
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
                    // The file is expected in getFilesDir() under the source's NewBitmapUrl with
                    // ".jpg" appended. If it is not there, a toast is shown and nothing is sent.
                    file = new File(getFilesDir(), GzjsDetailActivity.NewBitmapUrl + ".jpg");
                    if (file.exists()) {
                        updataUserInfo(file);
                    } else {
                        Toast.makeText(this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    file = new File(getFilesDir(), AddGzjsActivity.NewBitmapUrl + ".jpg");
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
     * Builds a multipart POST of the token, the file and the id. For the add screen it also sends
     * dwcy, with each value turned into a string by concatenating it with "". A loading dialog
     * stays up until the success, error-code or failure branch dismisses it.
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
                params.add("id", GzjsDetailActivity.mId + "");
            } else {
                params.add("id", AddGzjsActivity.mId + "");
                params.add("dwcy", AddGzjsActivity.mdwcy + "");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        new AsyncHttpClient().post(Globle.GzjsUploadFile, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // On code 0, sends message 3 to the source Handler. On the add path it first
                    // sets AddGzjsActivity.ismFrist to false, then dismisses the dialog and
                    // closes. Other codes are turned into text by getValue.toFormartHttp.
                    if (response.getInt("code") == 0) {
                        Toast.makeText(chooseGzjsphotoActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                        if (mId.equals("0")) {
                            GzjsDetailActivity.mHandler.sendEmptyMessage(3);
                        } else {
                            AddGzjsActivity.ismFrist = false;
                            AddGzjsActivity.mHandler.sendEmptyMessage(3);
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
                // Shows the toast directly rather than through showShort, unlike the error-code
                // branch above.
                Toast.makeText(chooseGzjsphotoActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Failures with a JSON body are passed to the string overload, so both kinds log,
                // dismiss the dialog and show the same toast.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * Formats the current local time as yyyy-MM-dd HH:mm:ss using 24-hour hours. Creating a fresh
     * SimpleDateFormat on each call avoids sharing one formatter between threads.
     */
    public static String getStringDate() {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }
}
