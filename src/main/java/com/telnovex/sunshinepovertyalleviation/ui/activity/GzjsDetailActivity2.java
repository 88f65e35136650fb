/*
 * Shows one work-record entry read-only. initView binds the five text fields and three thumbnail
 * slots and builds a Handler; initData then calls getData, which fetches the entry by the id from
 * the intent. On server code 0 it stores the parsed GzjsDetailBean and posts message 2, so setData
 * fills the views on the main thread. mBean is the shared state: the network callback replaces it,
 * and setData and the thumbnail clicks read it, with each tap opening the full image for that list
 * position in a CheckPhotoDialog. Nothing in this class makes the delete icons visible, and the
 * back key either finishes the activity or hides them, depending on isFristTime.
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
import com.telnovex.sunshinepovertyalleviation.bean.GzjsDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class GzjsDetailActivity2 extends MyBaseActivity {

    private int code = 0;
    public static String NewBitmapUrl = "dwpxImage";
    /**
     * Static, so the id is shared class-wide. It is overwritten from the "id" intent extra on
     * every initView and sent as the request's id parameter.
     */
    public static String mId = "";
    public static Bitmap newbitmap;
    private ImageView back;
    private TextView title;
    private ImageView iv_delete_one,iv_delete_two,iv_delete_three;
    private SharedPreferences prefs;
    private SearchSelectDialog3 mDialog;
    private LinearLayout ll_tp;
    private TextView tv_zwsj;
    private TextView et_zfr,et_xzcj,et_zfsj,et_zfdd,et_zfsx;
    /**
     * Starts as an empty bean so the thumbnail click checks can run before the fetch returns. Each
     * successful response replaces it wholesale.
     */
    private GzjsDetailBean mBean = new GzjsDetailBean();
    private ImageView im_gh_photo_first;
    private ImageView im_gh_photo_two;
    private ImageView im_gh_photo_three;
    /**
     * It is rebuilt in initView.
     */
    public Handler mHandler;
    private LoadingDialog Dialog;
    private TextView release;
    /**
     * While true, the back key finishes the activity. While false, the back key only hides the
     * delete icons and sets this flag back to true.
     */
    private boolean isFristTime = true;
    @Override
    protected void initView() {
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gzjs2);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // getStringExtra returns null when the caller omitted "id"; the value is passed on
        // unchanged to the request parameters.
        mId = getIntent().getStringExtra("id");
        back = (ImageView)findViewById(R.id.back);
        title = (TextView)findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("工作纪实详情");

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

        // Initial layout: all delete icons hidden and only the first thumbnail slot visible, until
        // setData adjusts the slots to the real image count.
        iv_delete_one.setVisibility(View.GONE);
        iv_delete_two.setVisibility(View.GONE);
        iv_delete_three.setVisibility(View.GONE);

        im_gh_photo_first.setVisibility(View.VISIBLE);
        im_gh_photo_two.setVisibility(View.GONE);
        im_gh_photo_three.setVisibility(View.GONE);

        et_zfr = (TextView)findViewById(R.id.et_zfr);
        et_xzcj = (TextView)findViewById(R.id.et_xzcj);
        et_zfsj= (TextView)findViewById(R.id.et_zfsj);
        et_zfdd = (TextView)findViewById(R.id.et_zfdd);
        et_zfsx = (TextView)findViewById(R.id.et_zfsx);
        ll_tp = (LinearLayout)findViewById(R.id.ll_tp);
        tv_zwsj = (TextView)findViewById(R.id.tv_zwsj);
        // The image row and the "no pictures" text both start hidden; setData shows exactly one of
        // them once data arrives.
        ll_tp.setVisibility(View.GONE);
        tv_zwsj.setVisibility(View.GONE);

        // Created in initView on the main thread, so messages posted from network callbacks run
        // their UI work there. Message 0 opens chooseGzjsphotoActivity with mid "0", 2 renders the
        // bean, 3 refetches via getData1 and 6 closes the activity; other codes are ignored.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        Intent intent = new Intent(GzjsDetailActivity2.this,chooseGzjsphotoActivity.class);
                        intent.putExtra("mid","0");
                        startActivity(intent);
                        break;
                    case 2:
                        setData();
                        break;
                    case 3:
                        getData1();
                        break;
                    case 6:
                        finish();
                        break;
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.im_gh_photo_first:
                // Any thumbnail tap first hides all three delete icons.
                iv_delete_one.setVisibility(View.GONE);
                iv_delete_two.setVisibility(View.GONE);
                iv_delete_three.setVisibility(View.GONE);
                // Index 0 is read only when the list has at least one element, so a tap on a null
                // or empty list opens nothing.
                if (mBean.getMurllist()!=null&&mBean.getMurllist().size()>0){
                    final CheckPhotoDialog dialog = new CheckPhotoDialog(this,mBean.getMurllist().get(0).getImageUri());
                    dialog.show();
                    // The dialog closes itself through its dosn callback.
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
                // Same as the first slot but for index 1, guarded by size > 1.
                if (mBean.getMurllist()!=null&&mBean.getMurllist().size()>1){
                    final CheckPhotoDialog dialog = new CheckPhotoDialog(this,mBean.getMurllist().get(1).getImageUri());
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
                // Same again for index 2, guarded by size > 2, so a list of two never opens this
                // slot.
                if (mBean.getMurllist()!=null&&mBean.getMurllist().size()>2){
                    final CheckPhotoDialog dialog = new CheckPhotoDialog(this,mBean.getMurllist().get(2).getImageUri());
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

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Shows a loading dialog, then GETs Globle.getGzjsDetail with the saved token (an empty string
     * if none was stored) and mId.
     */
    private void getData(){
        Dialog = new LoadingDialog(this, "获取数据中...");
        Dialog.show();
        RequestParams params = new RequestParams();
        params.add("token",prefs.getString("token",""));
        params.add("id",mId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.getGzjsDetail, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Code 0 means success: the result object is parsed into mBean, the dialog is
                    // dismissed and rendering is handed to the handler through message 2.
                    if (response.getInt("code") == 0){
                        mBean = ParseJson.getGzjsdetail(response.getJSONObject("result"));
                        if (mBean != null){
                            Dialog.dismiss();
                            mHandler.sendEmptyMessage(2);
                        }
                    }else{
                        // Any other code is turned into a user message by getValue.toFormartHttp,
                        // after the dialog is closed.
                        Dialog.dismiss();
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network or HTTP failure: logs the status, headers and cause, closes the dialog and
            // shows a failure toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Log.i("statusCode",""+statusCode);
                Log.i("headers",""+headers);
                Log.i("throwable",""+t);
                Dialog.dismiss();
                showShort("获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                // The JSON-body failure variant delegates to the string variant, so both failure
                // shapes end with the same logging and toast.
                onFailure(statusCode, headers, (String) null, t);
            }

        });
    }
    /**
     * Sends the same request as getData and handles the response the same way; handler message 3
     * is what calls it.
     */
    private void getData1(){
        Dialog = new LoadingDialog(this, "获取数据中...");
        Dialog.show();
        RequestParams params = new RequestParams();
        params.add("token",prefs.getString("token",""));
        params.add("id",mId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.getGzjsDetail, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0){
                        mBean = ParseJson.getGzjsdetail(response.getJSONObject("result"));
                        if (mBean != null){
                            Dialog.dismiss();
                            mHandler.sendEmptyMessage(2);
                        }
                    }else{
                        Dialog.dismiss();
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Log.i("statusCode",""+statusCode);
                Log.i("headers",""+headers);
                Log.i("throwable",""+t);
                Dialog.dismiss();
                showShort("获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, t);
            }

        });
    }

    /**
     * Copies the five text fields from mBean, then shows either the "no pictures" text or the
     * image row.
     */
    private void setData(){
        et_zfr.setText(mBean.getZfr());
        et_xzcj.setText(mBean.getXcmc());
        et_zfsj.setText(mBean.getZfTime());
        et_zfdd.setText(mBean.getZfdd());
        et_zfsx.setText(mBean.getZfsx());

        // A null or empty image list hides the row and all three slots and shows tv_zwsj instead.
        if (mBean.getMurllist()==null||mBean.getMurllist().size()<=0){
            ll_tp.setVisibility(View.GONE);
            tv_zwsj.setVisibility(View.VISIBLE);
            im_gh_photo_first.setVisibility(View.GONE);
            im_gh_photo_two.setVisibility(View.GONE);
            im_gh_photo_three.setVisibility(View.GONE);
        }else{
            ll_tp.setVisibility(View.VISIBLE);
            tv_zwsj.setVisibility(View.GONE);
            // For 1, 2 or 3 images, exactly that many slots are made visible, and slot n loads the
            // URL at list position n-1. For example, size 2 shows slots one and two and hides slot
            // three. A longer list matches none of these branches, so no thumbnail is loaded.
            if (mBean.getMurllist().size() == 1){
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.GONE);
                im_gh_photo_three.setVisibility(View.GONE);
                // Picasso decodes each image down to 50×50 and center-crops it; the same drawable
                // stands in while loading and on error.
                Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_first);
            }else if (mBean.getMurllist().size() == 2){
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.VISIBLE);
                im_gh_photo_three.setVisibility(View.GONE);
                Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_first);
                Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_two);
            }else if (mBean.getMurllist().size() == 3){
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.VISIBLE);
                im_gh_photo_three.setVisibility(View.VISIBLE);
                Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_first);
                Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_two);
                Picasso.with(this).load(mBean.getMurllist().get(2).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_three);
            }

            }
        }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in both branches by returning true; other keys fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFristTime){
                finish();
            }else{
                // In the non-first state, back only hides the delete icons and re-arms
                // isFristTime, so the next back press finishes the activity.
                iv_delete_one.setVisibility(View.GONE);
                iv_delete_two.setVisibility(View.GONE);
                iv_delete_three.setVisibility(View.GONE);
                isFristTime = true;
            }
            return true;
        }
        return super .onKeyDown(keyCode , event);
    }
}
