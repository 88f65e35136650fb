/*
 * Composes a post from text and photos and uploads it. Picked photo paths live in Bimp's static
 * list and count: choosePhoto adds to them, showPhotos redraws the grid from them and send uploads
 * them. The title's back view only finishes, so the selection stays in Bimp and is shown again the
 * next time this screen opens. send posts the token, the text and each file as one multipart
 * request; on code 0 it clears Bimp, tells MomentsActivity through its static handler and
 * finishes.
 */
package com.telnovex.sunshinepovertyalleviation.photo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.GridViewAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.UrlBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.photo.util.Bimp;
import com.telnovex.sunshinepovertyalleviation.ui.activity.MomentsActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.MyBaseActivity;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布动态：文字加相册中选取的图片（存于 Bimp），一起提交到 SAVEPYQXX
 */
public class mMainActivity extends MyBaseActivity {
    /** 最多可选图片张数 */
    public static final int MAX_PHOTOS = 9;
    private EditText et_content;
    private GridView gv_photos;
    /**
     * Holds the login token that send reads.
     */
    private SharedPreferences prefs;
    private LoadingDialog mDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_m_main);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        ((TextView) findViewById(R.id.title)).setText("发布动态");
        TextView release = (TextView) findViewById(R.id.release);
        release.setText("发送");
        release.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        et_content = (EditText) findViewById(R.id.et_content);
        gv_photos = (GridView) findViewById(R.id.gv_photos);
    }

    @Override
    protected void initData() {
        showPhotos();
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
            case R.id.tv_add:
                // Bimp.max is the count of picks; choosePhoto raises it and a successful send sets
                // it back to 0.
                if (Bimp.max >= MAX_PHOTOS) {
                    Toast.makeText(this, "最多选择" + MAX_PHOTOS + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    choosePhoto();
                }
                break;
            case R.id.release:
                // A post needs non-blank text or at least one photo; text made only of spaces,
                // with no photo, is refused.
                if (et_content.getText().toString().trim().isEmpty() && Bimp.max == 0) {
                    Toast.makeText(this, "请输入内容或选择图片", Toast.LENGTH_SHORT).show();
                } else if (verifyClickTime()) {
                    send();
                }
                break;
        }
    }

    /**
     * Lists the pictures of the device's media store; the tapped one joins Bimp's selection.
     */
    private void choosePhoto() {
        final ArrayList<String> paths = new ArrayList<String>();
        // Column 0 is the image's file path; the newest pictures come first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor is handled like an empty album.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        if (paths.isEmpty()) {
            Toast.makeText(this, "相册中没有图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // names and paths share indexes, so the dialog's which picks the matching path.
        String[] names = new String[paths.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = new File(paths.get(i)).getName();
        }
        new AlertDialog.Builder(this).setTitle("选择图片").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // There is no check for repeats: picking the same picture twice adds its path
                // twice and counts it twice.
                Bimp.tempSelectBitmap.add(paths.get(which));
                Bimp.max++;
                showPhotos();
            }
        }).show();
    }

    private void showPhotos() {
        ArrayList<UrlBean> urls = new ArrayList<UrlBean>();
        for (String path : Bimp.tempSelectBitmap) {
            UrlBean bean = new UrlBean();
            bean.setUrl(Uri.fromFile(new File(path)).toString());
            urls.add(bean);
        }
        // A new adapter is built on each call from the current Bimp list.
        gv_photos.setAdapter(new GridViewAdapter(this, urls));
        getValue.setGridViewHeightBasedOnChildren(gv_photos);
    }

    private void send() {
        mDialog = new LoadingDialog(this, "发布中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("fbnr", et_content.getText().toString().trim());
        try {
            for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                // Files are keyed in selection order as file0, file1 and so on; three photos give
                // file0 to file2.
                params.put("file" + i, new File(Bimp.tempSelectBitmap.get(i)));
            }
        } catch (FileNotFoundException e) {
            // A missing file stops the whole post before any request is made.
            mDialog.dismiss();
            Toast.makeText(this, "图片不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.SAVEPYQXX, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                mDialog.dismiss();
                try {
                    // A reply without code throws JSONException, which is only printed; the dialog
                    // is already closed.
                    if (response.getInt("code") == 0) {
                        Toast.makeText(mMainActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                        // Emptying the selection keeps the next post from reusing these photos.
                        Bimp.tempSelectBitmap.clear();
                        Bimp.max = 0;
                        // The feed reloads from its first page in place of what it showed.
                        MomentsActivity.isadd = true;
                        MomentsActivity.mHandler.sendEmptyMessage(2);
                        finish();
                    } else {
                        // Other codes are turned into a message by getValue.toFormartHttp.
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mDialog.dismiss();
                Toast.makeText(mMainActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Sends text-body failures to the JSON overload; the cast picks that overload, so
                // both kinds of failure show the same toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }
}
