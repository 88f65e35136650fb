/*
 * Fetches one entry from Globle.getFpzcDetail by the "id" intent extra and shows its two text
 * fields plus up to three image thumbnails. Tapping a thumbnail opens its image URI in a
 * CheckPhotoDialog. initView reads the id and wires the views and mHandler, and initData sends the
 * request, parses "result" into mBean and posts message 0 so setData fills the views. mBean is the
 * state shared by the network callback, setData and the thumbnail clicks.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.FpzcDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/*
扶贫政策详情界面
 */
public class FpzcDetailActivity extends MyBaseActivity {

    private ImageView back;
    private TextView title;
    private TextView et_pxzt;

    public static String NewBitmapUrl = "dwpxImage";
    /**
     * Each initView call replaces it. Message 0 fills the views from mBean.
     */
    public Handler mHandler;
    public static Bitmap newbitmap;
    private ImageView im_gh_photo_first;
    private ImageView im_gh_photo_two;
    private ImageView im_gh_photo_three;
    private TextView et_dwcy;
    private TextView release;
    private ImageView iv_delete_one;
    private ImageView iv_delete_two;
    private ImageView iv_delete_three;
    private LoadingDialog Dialog;
    private LinearLayout ll_image;
    private SharedPreferences prefs;
    private int code = 0;
    private TextView tv_zwsj;
    private String mId = "";
    /**
     * Starts as an empty bean, so the thumbnail click checks can call getMlist before the detail
     * has loaded.
     */
    private FpzcDetailBean mBean = new FpzcDetailBean();



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.im_gh_photo_first:
                // Each thumbnail opens only when the image list holds an entry at its position.
                // The first needs a size above 0, the second above 1 and the third above 2, so a
                // tap on an unloaded slot does nothing.
                if (mBean.getMlist() != null && mBean.getMlist().size() > 0) {
                    final CheckPhotoDialog mDialog = new CheckPhotoDialog(this, mBean.getMlist().get(0).getImageUri());
                    mDialog.show();
                    // dosn is the dialog's only callback here and just closes it.
                    mDialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
                        @Override
                        public void dosn() {
                            mDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.im_gh_photo_two:
                if (mBean.getMlist() != null && mBean.getMlist().size() > 1) {
                    final CheckPhotoDialog mDialog2 = new CheckPhotoDialog(this, mBean.getMlist().get(1).getImageUri());
                    mDialog2.show();
                    mDialog2.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
                        @Override
                        public void dosn() {
                            mDialog2.dismiss();
                        }
                    });
                }
                break;
            case R.id.im_gh_photo_three:
                if (mBean.getMlist() != null && mBean.getMlist().size() > 2) {
                    final CheckPhotoDialog mDialog3 = new CheckPhotoDialog(this, mBean.getMlist().get(2).getImageUri());
                    mDialog3.show();
                    mDialog3.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
                        @Override
                        public void dosn() {
                            mDialog3.dismiss();
                        }
                    });
                }
                break;
            case R.id.release:
                Toast.makeText(this, "正在全力开发中...", Toast.LENGTH_SHORT).show();
                break;

        }
    }


    @Override
    protected void initView() {

        // The window feature has to be requested before setContentView, because Android rejects it
        // once content exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fpzcdetail);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // mId is the caller's "id" extra, such as the one FpzcActivity supplies, and initData
        // sends it unchanged.
        mId = getIntent().getStringExtra("id");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);

        back.setOnClickListener(this);
        title.setText("扶贫政策详情");
        im_gh_photo_first = (ImageView) findViewById(R.id.im_gh_photo_first);
        im_gh_photo_two = (ImageView) findViewById(R.id.im_gh_photo_two);
        im_gh_photo_three = (ImageView) findViewById(R.id.im_gh_photo_three);

        iv_delete_one = (ImageView) findViewById(R.id.iv_delete_one);
        iv_delete_two = (ImageView) findViewById(R.id.iv_delete_two);
        iv_delete_three = (ImageView) findViewById(R.id.iv_delete_three);
        im_gh_photo_first.setOnClickListener(this);
        im_gh_photo_two.setOnClickListener(this);
        im_gh_photo_three.setOnClickListener(this);


        et_dwcy = (TextView) findViewById(R.id.et_dwcy);

        et_pxzt = (TextView) findViewById(R.id.et_pxzt);


        ll_image = (LinearLayout) findViewById(R.id.ll_image);
        // Both the image row and the no-image text start hidden. setData decides which one shows
        // once the detail arrives, so neither appears while loading.
        ll_image.setVisibility(View.GONE);

        tv_zwsj = (TextView) findViewById(R.id.tv_zwsj);
        tv_zwsj.setVisibility(View.GONE);

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 0:
                        setData();
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        // Dialog is the loading indicator for this request, separate from the CheckPhotoDialog
        // instances created in onClick.
        Dialog = new LoadingDialog(this, "获取数据中...");
        Dialog.show();
        final RequestParams params = new RequestParams();
        // Sends the stored token, or an empty string if none was saved, together with the entry
        // id.
        params.add("token", prefs.getString("token", ""));
        params.add("id", mId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.getFpzcDetail, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        // With code 0, the "result" object is parsed into a new bean that replaces
                        // the empty one. The views are filled only after message 0 reaches
                        // mHandler and setData runs.
                        mBean=  ParseJson.getFpzcDetail(response.getJSONObject("result"));
                        if (mBean != null) {
                            Dialog.dismiss();
                            mHandler.sendEmptyMessage(0);
                        }
                    } else {
                        // Any other code closes the dialog and shows the code as text from
                        // getValue.toFormartHttp, leaving the views in their initial hidden state.
                        Dialog.dismiss();
                        showShort(getValue.toFormartHttp(response.getInt("code")));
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
                Dialog.dismiss();
                // A network failure keeps the initial views and shows a fixed toast.
                Toast.makeText(FpzcDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A JSON error body is routed to the string overload so both failure types behave
                // alike.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    private void setData() {

        // The text fields take getZcbt and getZzjj as returned, with no formatting.
        et_dwcy.setText(mBean.getZcbt());

        et_pxzt.setText(mBean.getZzjj());

        // A null or empty image list takes the else branch, which hides the row and every
        // thumbnail and shows tv_zwsj instead.
        if (mBean.getMlist()!=null&&mBean.getMlist().size()>0){
            ll_image.setVisibility(View.VISIBLE);
            tv_zwsj.setVisibility(View.GONE);
            // The list size picks how many slots show. For example, a size of 2 shows the first
            // two and hides the third, and a size of 5 shows three, loading indices 0 to 2 and
            // ignoring the rest.
            if (mBean.getMlist().size()==1){
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.GONE);
                im_gh_photo_three.setVisibility(View.GONE);
                // Picasso loads each thumbnail resized to 50 by 50 and center-cropped, showing
                // icon_register while loading and if the load fails. A tap passes the same URI to
                // CheckPhotoDialog.
                Picasso.with(this)
                        .load(mBean.getMlist().get(0).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_first);
            }else if (mBean.getMlist().size()==2){
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.VISIBLE);
                im_gh_photo_three.setVisibility(View.GONE);
                Picasso.with(this)
                        .load(mBean.getMlist().get(0).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_first);
                Picasso.with(this)
                        .load(mBean.getMlist().get(1).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_two);
            }else if (mBean.getMlist().size()>=3){
                // Three or more images fill all three slots.
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.VISIBLE);
                im_gh_photo_three.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(mBean.getMlist().get(0).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_first);
                Picasso.with(this)
                        .load(mBean.getMlist().get(1).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_two);
                Picasso.with(this)
                        .load(mBean.getMlist().get(2).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_three);
            }


        }else {
            ll_image.setVisibility(View.GONE);
            tv_zwsj.setVisibility(View.VISIBLE);
            im_gh_photo_first.setVisibility(View.GONE);
            im_gh_photo_two.setVisibility(View.GONE);
            im_gh_photo_three.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListener() {
    }


}
