/*
 * Shows two images whose URLs arrive as the intent extras "androidUrl" and "iosUrl", and saves
 * either one to the gallery on a long press. initView reads both extras, binds the views and hands
 * each URL with its ImageView to ImageLoader2 for display. A long press picks the URL by view id
 * and calls saveInBackground. That method fetches the bitmap with returnBitMap on a new thread,
 * then calls Util.saveBmp2Gallery back on the UI thread.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.util.ImageLoader2;
import com.telnovex.sunshinepovertyalleviation.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ShareActivity extends MyBaseActivity implements View.OnLongClickListener {

    private TextView title;
    private ImageView ivShare, iv_share1, back;
    private String imageUrl = "";
    private String iosappUrl = "";
    private ImageLoader2 mImageloader;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    ;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_share);
        // getStringExtra gives null when the extra is absent, replacing the "" default;
        // onLongClick checks with TextUtils.isEmpty, which treats null and "" alike.
        imageUrl = getIntent().getStringExtra("androidUrl");
        iosappUrl = getIntent().getStringExtra("iosUrl");
        mImageloader = new ImageLoader2(ShareActivity.this);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        iv_share1 = (ImageView) findViewById(R.id.iv_share1);
        title.setText("二维码");
        back.setOnClickListener(this);
        ivShare.setOnLongClickListener(this);
        iv_share1.setOnLongClickListener(this);
        mImageloader.DisplayImage(imageUrl, ivShare);
        mImageloader.DisplayImage(iosappUrl, iv_share1);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                if (!TextUtils.isEmpty(imageUrl)) {
                    // The file name is the current time in milliseconds as text, so two saves get
                    // different names unless they fall in the same millisecond.
                    saveInBackground(imageUrl, System.currentTimeMillis() + "");
                } else {
                    Toast.makeText(ShareActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_share1:
                if (!TextUtils.isEmpty(iosappUrl)) {
                    saveInBackground(iosappUrl, System.currentTimeMillis() + "");
                } else {
                    Toast.makeText(ShareActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;

        }
        return true;
    }

    /** Downloads on a worker thread, as the main thread may not use the network, then saves. */
    private void saveInBackground(final String url, final String name) {
        new Thread() {
            public void run() {
                final Bitmap bitmap = returnBitMap(url);
                // saveBmp2Gallery gets the bitmap exactly as returnBitMap left it, which is null
                // after a failed download or decode.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.saveBmp2Gallery(ShareActivity.this, bitmap, name);
                    }
                });
            }
        }.start();
    }

    /**
     * Blocks on network I/O, and in this class it is called only from saveInBackground's worker
     * thread. It opens an HttpURLConnection, decodes the response body with BitmapFactory and
     * closes the stream. An IOException is printed and leaves the result null, and decodeStream
     * itself returns null for data that is not an image.
     */
    public Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;

        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }


        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
