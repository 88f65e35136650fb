/*
 * Shows one activity record, fetched by the id passed as the "id" extra, as read-only text and up
 * to three photo thumbnails. initView binds the views and creates the static mHandler. initData
 * calls getData, which requests the record with the saved token and id, parses "result" into mBean
 * and posts message 2 so setData fills the views on the main thread. Tapping a thumbnail opens
 * CheckPhotoDialog with the photo at that position in mBean's URL list. onDestroy clears and nulls
 * mHandler so a late response posts nothing.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.SjsbDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SjsbDetailActivity2 extends MyBaseActivity {

    private ImageView back,
            iv_delete_one, iv_delete_three, iv_delete_two;
    private ImageView im_gh_photo_first, im_gh_photo_two, im_gh_photo_three;
    private TextView title, release;
    private SharedPreferences prefs;
    private TextView tv_zwtp, et_gb, et_bfdd, et_sj, et_dd, et_zfqk, et_bbqk;

    public static String NewBitmapUrl = "dwpxImage";

    private int code = 0;

    //照相获取图片
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    //创建File对象，用于存储拍照后的图片
    private File tempFile;
    /**
     * Static, so it holds the id from whichever instance last ran initView; getData sends this
     * value rather than a per-instance copy.
     */
    public static String mId = "";
    /**
     * Replaced wholesale by the parsed record in getData; setData and the thumbnail taps both read
     * it, and the taps guard against a null or short URL list.
     */
    private SjsbDetailBean mBean = new SjsbDetailBean();
    private LoadingDialog Dialog;
    public static Bitmap newbitmap;
    /**
     * Static handler other code can post to: 0 opens chooseSjsbphotoActivity with "mid" set to
     * "0", 2 runs setData, 6 closes this screen. It is null after onDestroy.
     */
    public static Handler mHandler;

    private boolean isFristTime = true;
    private SearchSelectDialog3 mDialog;
    /**
     * Set from the loaded record's help id in setData.
     */
    private String ddCode = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Any thumbnail tap first hides all three delete icons.
            case R.id.im_gh_photo_first:
                iv_delete_one.setVisibility(View.GONE);
                iv_delete_two.setVisibility(View.GONE);
                iv_delete_three.setVisibility(View.GONE);
                // The size check keeps get(0) in range: with no photos the tap does nothing beyond
                // hiding the icons.
                if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
                    // The dialog gets the full image URL, not the 50 by 50 thumbnail; its callback
                    // only dismisses it.
                    final CheckPhotoDialog dialog = new CheckPhotoDialog(SjsbDetailActivity2.this, mBean.getMurllist().get(0).getImageUri());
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
                // Needs at least two URLs before reading index 1; for example, a list of size 1
                // leaves this tap with no dialog.
                if (mBean.getMurllist() != null && mBean.getMurllist().size() > 1) {
                    final CheckPhotoDialog dialog = new CheckPhotoDialog(SjsbDetailActivity2.this, mBean.getMurllist().get(1).getImageUri());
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
                // Needs at least three URLs before reading index 2.
                if (mBean.getMurllist() != null && mBean.getMurllist().size() > 2) {
                    final CheckPhotoDialog dialog = new CheckPhotoDialog(SjsbDetailActivity2.this, mBean.getMurllist().get(2).getImageUri());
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
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sjsb_detail2);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Overwrites the static mId on every creation, which getData then sends.
        mId = getIntent().getStringExtra("id");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);


        back.setOnClickListener(this);
        title.setText("三进三帮详情");
        release.setText("提交");
        // The submit action is hidden on this screen.
        release.setVisibility(View.GONE);
        release.setOnClickListener(this);

        et_gb = (TextView) findViewById(R.id.et_gb);
        et_bfdd = (TextView) findViewById(R.id.et_bfdd);
        et_sj = (TextView) findViewById(R.id.et_sj);
        et_dd = (TextView) findViewById(R.id.et_dd);
        et_zfqk = (TextView) findViewById(R.id.et_zfqk);
        et_bbqk = (TextView) findViewById(R.id.et_bbqk);
        tv_zwtp = (TextView) findViewById(R.id.tv_zwtp);
        // The no-photo label starts hidden; setData shows it only when the record has no photo
        // URLs.
        tv_zwtp.setVisibility(View.GONE);

        et_sj.setOnClickListener(this);
        et_bfdd.setOnClickListener(this);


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

        // Delete icons start hidden, and every thumbnail tap hides them again.
        iv_delete_one.setVisibility(View.GONE);
        iv_delete_two.setVisibility(View.GONE);
        iv_delete_three.setVisibility(View.GONE);
        // Created here on the main thread, so setData and the screen changes its messages trigger
        // run on that thread.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        Intent intent = new Intent(SjsbDetailActivity2.this, chooseSjsbphotoActivity.class);
                        intent.putExtra("mid", "0");
                        startActivity(intent);
                        break;
                    case 2:
                        setData();
                        break;
                    case 6:
                        SjsbDetailActivity2.this.finish();
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {

    }

    private void getData() {
        Dialog = new LoadingDialog(SjsbDetailActivity2.this, "获取数据中...");

        // Each call puts a new LoadingDialog into the Dialog field, which the callback paths below
        // dismiss.
        Dialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("id", mId);

        new AsyncHttpClient().get(Globle.getSjsbhdDetail, params, new JsonHttpResponseHandler() {


            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("code") == 0) {
                        JSONObject data = jsonObject.getJSONObject("result");
                        // Only a non-null parse result dismisses the dialog and leads to setData.
                        mBean = ParseJson.getsjsbDetail(data);


                        if (mBean != null) {
                            Dialog.dismiss();

                            // mHandler is cleared once this screen is destroyed.
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(2);
                            }
                        }
                    } else {
                        Dialog.dismiss();
                        // A non-zero code dismisses the dialog and shows the text
                        // getValue.toFormartHttp gives for it; the views keep their layout
                        // defaults.
                        showShort(getValue.toFormartHttp(jsonObject.getInt("code")));
                        ;
                    }

                } catch (JSONException e) {
                    // A missing or mistyped field in the response also ends the load, with a
                    // parse-failure toast.
                    e.printStackTrace();
                    Dialog.dismiss();
                    showShort("数据解析失败");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                Dialog.dismiss();
                showShort("获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Forwards to the string variant, so both failure kinds dismiss the dialog and
                // show the same toast.
                onFailure(statusCode, headers, (String) null, throwable);
            }

        });
    }


    private void setData() {
        // Keeps the record's help id in ddCode.
        ddCode = mBean.getHelpId();
        et_gb.setText(mBean.getThreename());
        et_bfdd.setText(mBean.getHelpname());
        et_sj.setText(mBean.getSj());
        et_dd.setText(mBean.getDd());
        et_zfqk.setText(mBean.getZfqk());
        et_bbqk.setText(mBean.getBbqk());


        // Visibility follows the URL count: 1, 2 or 3 URLs show that many thumbnails in order and
        // hide the rest, e.g. 2 shows first and second and hides third. A count above 3 matches no
        // branch, so the thumbnails keep their previous visibility and images.
        if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
            tv_zwtp.setVisibility(View.GONE);

            if (mBean.getMurllist().size() == 1) {
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.GONE);
                im_gh_photo_three.setVisibility(View.GONE);
                // Picasso loads asynchronously into the view; resize(50, 50) is in pixels and is
                // required for centerCrop, and icon_register is shown while loading and on error.
                Picasso.with(this)
                        .load(mBean.getMurllist().get(0).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_first);
            } else if (mBean.getMurllist().size() == 2) {
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.VISIBLE);
                im_gh_photo_three.setVisibility(View.GONE);

                Picasso.with(this)
                        .load(mBean.getMurllist().get(0).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_first);
                Picasso.with(this)
                        .load(mBean.getMurllist().get(1).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_two);

            } else if (mBean.getMurllist().size() == 3) {
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.VISIBLE);
                im_gh_photo_three.setVisibility(View.VISIBLE);

                Picasso.with(this)
                        .load(mBean.getMurllist().get(0).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_first);
                Picasso.with(this)
                        .load(mBean.getMurllist().get(1).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_two);
                Picasso.with(this)
                        .load(mBean.getMurllist().get(2).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_three);

            }
        } else {
            // A null or empty list shows the no-photo label and hides all thumbnails.
            tv_zwtp.setVisibility(View.VISIBLE);
            im_gh_photo_first.setVisibility(View.GONE);
            im_gh_photo_two.setVisibility(View.GONE);
            im_gh_photo_three.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // removeCallbacksAndMessages(null) drops every pending message, so a queued 2 cannot run
        // setData and a queued 0 cannot open another screen after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

}
