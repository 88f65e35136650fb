/*
 * Shows one training-team record read-only. initView binds the views and builds the handler.
 * initData then fetches the record by the id passed in the launching intent. The reply is parsed
 * into mBean and drawn by setData once message 3 reaches the handler. Up to three attached images
 * appear as 50-pixel thumbnails, and tapping one opens it in a CheckPhotoDialog. initView must run
 * before initData, because getData reads prefs, mId and mHandler, which initView sets up.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.DwpxDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.telnovex.sunshinepovertyalleviation.util.ImageLoader2;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DwpxDetailActivity2 extends MyBaseActivity {

    private File tempFile;
    /**
     * Starts true in the constructor; onKeyDown reads it to decide whether the back key closes the
     * screen or only hides the delete icons.
     */
    private boolean isFristTime;
    private int code = 0;

    private SharedPreferences prefs;
    private ImageLoader2 mImageloader;
    private SearchSelectDialog3 mDialog;
    /**
     * Static, so it holds the id from whichever instance last ran initView; getData sends that
     * value as the "id" request parameter.
     */
    public static String mId = "";

    private ImageView back;
    private TextView title;
    private TextView release;

    private LinearLayout ll_image;
    private TextView tv_zwtp;
    private ImageView im_gh_photo_first;
    private ImageView im_gh_photo_two;
    private ImageView im_gh_photo_three;
    private ImageView iv_delete_one;
    private ImageView iv_delete_two;
    private ImageView iv_delete_three;

    private TextView et_pxzt;
    private TextView et_pxdx;
    private TextView et_pxdd;
    private TextView et_zjr;
    private TextView et_jtrcap;
    private TextView et_pxsj;
    /**
     * Starts as an empty bean from the constructor and is replaced by the parsed reply in getData;
     * onClick and setData both read its image list.
     */
    private DwpxDetailBean mBean;

    /**
     * Created anew on each getData call and shown until the response handler dismisses it.
     */
    private LoadingDialog Dialog;

    /**
     * Sets the flag and an empty bean before any lifecycle call, so onKeyDown and onClick find
     * values in place even if no reply has arrived yet.
     */
    public DwpxDetailActivity2() {
        isFristTime = true;
        mBean = new DwpxDetailBean();
    }

    @Override
    protected void initView() {
        // Android throws if a window feature is requested after content has been set, so the
        // no-title request has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dwpxdetail2);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mImageloader = new ImageLoader2(this);

        // The launching intent must carry an "id" extra; it becomes the record key sent by
        // getData.
        mId = getIntent().getStringExtra("id");

        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        back.setOnClickListener(this);
        title.setText("培训队伍详情");

        et_pxzt = (TextView) findViewById(R.id.et_pxzt);
        et_pxdx = (TextView) findViewById(R.id.et_pxdx);
        et_pxdd = (TextView) findViewById(R.id.et_pxdd);
        et_zjr = (TextView) findViewById(R.id.et_zjr);
        et_jtrcap = (TextView) findViewById(R.id.et_jtrcap);
        et_pxsj = (TextView) findViewById(R.id.et_pxsj);

        tv_zwtp = (TextView) findViewById(R.id.tv_zwtp);
        // Both the image row and the no-image text start hidden; setData later shows exactly one
        // of them, depending on whether the image list is empty.
        tv_zwtp.setVisibility(View.GONE);
        ll_image = (LinearLayout) findViewById(R.id.ll_image);
        ll_image.setVisibility(View.GONE);

        im_gh_photo_first = (ImageView) findViewById(R.id.im_gh_photo_first);
        im_gh_photo_two = (ImageView) findViewById(R.id.im_gh_photo_two);
        im_gh_photo_three = (ImageView) findViewById(R.id.im_gh_photo_three);
        iv_delete_one = (ImageView) findViewById(R.id.iv_delete_one);
        iv_delete_two = (ImageView) findViewById(R.id.iv_delete_two);
        iv_delete_three = (ImageView) findViewById(R.id.iv_delete_three);
        im_gh_photo_first.setOnClickListener(this);
        im_gh_photo_two.setOnClickListener(this);
        im_gh_photo_three.setOnClickListener(this);
        iv_delete_one.setOnClickListener(this);
        iv_delete_two.setOnClickListener(this);
        iv_delete_three.setOnClickListener(this);
        // Delete icons start hidden, and each photo tap and the back key hide them again.
        iv_delete_one.setVisibility(View.GONE);
        iv_delete_two.setVisibility(View.GONE);
        iv_delete_three.setVisibility(View.GONE);
        // Only the first thumbnail is visible until setData sets visibility from the image count.
        im_gh_photo_first.setVisibility(View.VISIBLE);
        im_gh_photo_two.setVisibility(View.GONE);
        im_gh_photo_three.setVisibility(View.GONE);


        // mHandler belongs to this instance and is rebuilt on every initView. It is created on the
        // thread running initView and handles messages on
        // that thread's looper. That is why setData runs through message 3 and not inside the HTTP
        // callback. Message 0 opens chooseDwpxphotoActivity with "mid" set to "0", and message 1
        // closes the screen.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        Intent mIntent=new Intent(DwpxDetailActivity2.this,
                                chooseDwpxphotoActivity.class);
                        mIntent.putExtra("mid", "0");
                        startActivity(mIntent);
                        break;
                    case 1:
                        finish();
                        break;
                    case 3:
                        setData();
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        Dialog = new LoadingDialog(this, "获取数据中...");
        Dialog.show();
        RequestParams params = new RequestParams();
        // A missing token is sent as an empty string rather than being left out of the request.
        params.add("token", prefs.getString("token", ""));
        params.add("id", mId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.getDwpxDetail, params, new JsonHttpResponseHandler() {
            // Only a "code" of 0 counts as success, and the record is read from the "result"
            // object.
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                try {
                    if (response.getInt("code") == 0) {
                        mBean = ParseJson.getDwpx(response.getJSONObject("result"));
                        if (mBean != null) {
                            Dialog.dismiss();
                            mHandler.sendEmptyMessage(3);
                        }

                    } else {
                        // Any non-zero code is turned into a user message by
                        // getValue.toFormartHttp, and nothing is drawn.
                        Dialog.dismiss();
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Dialog.dismiss();
                    showShort("获取数据失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                Dialog.dismiss();
                showShort("获取数据失败");
            }

            // The JSON-body failure forwards to the string variant with a null body, so both
            // failure kinds log, dismiss the dialog and show the same toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });

    }

    /**
     * Runs on the handler after message 3. It copies the six text fields from mBean into their
     * views, then lays out the thumbnail row from the size of the image list.
     */
    private void setData() {
        et_pxzt.setText(mBean.getPxzt());
        et_pxdx.setText(mBean.getPxdx());
        et_pxsj.setText(mBean.getPxsj());
        et_pxdd.setText(mBean.getPxdd());
        et_zjr.setText(mBean.getZjr());
        et_jtrcap.setText(mBean.getRcap());
        // A null or empty list shows the no-image text and hides every thumbnail; otherwise sizes
        // 1, 2 and 3 fill that many thumbnails in list order.
        if (mBean.getImagelist() != null && mBean.getImagelist().size() > 0) {
            ll_image.setVisibility(View.VISIBLE);
            tv_zwtp.setVisibility(View.GONE);
            if (mBean.getImagelist().size() == 1) {
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.GONE);
                im_gh_photo_three.setVisibility(View.GONE);
                // Picasso resizes each image to 50 by 50 pixels and center-crops it, showing
                // icon_register while loading and on failure. For example, a list of two URIs
                // fills the first two views and hides the third.
                Picasso.with(this).load(mBean.getImagelist().get(0).getImageUri()).resize(50, 50).centerCrop()
                        .placeholder(R.drawable.icon_register).error(R.drawable.icon_register)
                        .into(im_gh_photo_first);
            } else if (mBean.getImagelist().size() == 2) {
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.VISIBLE);
                im_gh_photo_three.setVisibility(View.GONE);
                Picasso.with(this).load(mBean.getImagelist().get(0).getImageUri()).resize(50, 50).centerCrop()
                        .placeholder(R.drawable.icon_register).error(R.drawable.icon_register)
                        .into(im_gh_photo_first);
                Picasso.with(this).load(mBean.getImagelist().get(1).getImageUri()).resize(50, 50).centerCrop()
                        .placeholder(R.drawable.icon_register).error(R.drawable.icon_register)
                        .into(im_gh_photo_two);
            } else if (mBean.getImagelist().size() == 3) {
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.VISIBLE);
                im_gh_photo_three.setVisibility(View.VISIBLE);
                Picasso.with(this).load(mBean.getImagelist().get(0).getImageUri()).resize(50, 50).centerCrop()
                        .placeholder(R.drawable.icon_register).error(R.drawable.icon_register)
                        .into(im_gh_photo_first);
                Picasso.with(this).load(mBean.getImagelist().get(1).getImageUri()).resize(50, 50).centerCrop()
                        .placeholder(R.drawable.icon_register).error(R.drawable.icon_register)
                        .into(im_gh_photo_two);
                Picasso.with(this).load(mBean.getImagelist().get(2).getImageUri()).resize(50, 50).centerCrop()
                        .placeholder(R.drawable.icon_register).error(R.drawable.icon_register)
                        .into(im_gh_photo_three);
            }
        } else {
            ll_image.setVisibility(View.GONE);
            tv_zwtp.setVisibility(View.VISIBLE);
            im_gh_photo_first.setVisibility(View.GONE);
            im_gh_photo_two.setVisibility(View.GONE);
            im_gh_photo_three.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListener() {

    }

    /**
     * Each thumbnail tap hides the delete icons. It then opens a CheckPhotoDialog on the image URI
     * at the matching index, but only if the list is long enough to have that index.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.im_gh_photo_first:
                iv_delete_one.setVisibility(View.GONE);
                iv_delete_two.setVisibility(View.GONE);
                iv_delete_three.setVisibility(View.GONE);
                if (mBean.getImagelist() != null && mBean.getImagelist().size() > 0) {
                    // The local is final so the anonymous callback can reach it and dismiss the
                    // dialog when dosn fires.
                    final CheckPhotoDialog dialog = new CheckPhotoDialog(this, (mBean.getImagelist().get(0)).getImageUri());
                    dialog.show();
                    dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
                        @Override
                        public void dosn() {
                            dialog.dismiss();
                        }
                    });
                }

                break;
            case R.id.im_gh_photo_two:
                iv_delete_one.setVisibility(View.GONE);
                iv_delete_two.setVisibility(View.GONE);
                iv_delete_three.setVisibility(View.GONE);

                // Index 1 is read only after the size check proves there are at least two images.
                if (mBean.getImagelist() != null && mBean.getImagelist().size() > 1) {
                    final CheckPhotoDialog dialog = new CheckPhotoDialog(this, (mBean.getImagelist().get(1)).getImageUri());
                    dialog.show();
                    dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
                        @Override
                        public void dosn() {
                            dialog.dismiss();
                        }
                    });
                }

                break;
            case R.id.im_gh_photo_three:
                iv_delete_one.setVisibility(View.GONE);
                iv_delete_two.setVisibility(View.GONE);
                iv_delete_three.setVisibility(View.GONE);

                // Index 2 is read only when the list holds three or more images.
                if (mBean.getImagelist() != null && mBean.getImagelist().size() > 2) {
                    final CheckPhotoDialog dialog = new CheckPhotoDialog(this, (mBean.getImagelist().get(2)).getImageUri());
                    dialog.show();
                    dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
                        @Override
                        public void dosn() {
                            dialog.dismiss();
                        }
                    });
                }

                break;

        }
    }


    /**
     * mHandler belongs to this instance. The two fields after it are static, so they are shared
     * by every instance and reachable without one.
     */
    public Handler mHandler;
    public static String NewBitmapUrl = "dwpxImage";
    public static Bitmap newbitmap;

    /**
     * Intercepts only the back key and consumes it by returning true; every other key goes to the
     * inherited handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With isFristTime true the screen closes. Otherwise this press only hides the
                // delete icons and resets the flag, so the next press closes.
                if (isFristTime) {
                    finish();
                } else {
                    iv_delete_one.setVisibility(View.GONE);
                    iv_delete_two.setVisibility(View.GONE);
                    iv_delete_three.setVisibility(View.GONE);
                    isFristTime = true;
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /* 请求识别码 */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择

    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
}
