/*
 * Shows one team member's record without editing. initView reads the "id" extra and binds the text
 * views, and initData fetches that record with the stored token. A parsed record is passed to the
 * UI by posting message 0 to mHandler, whose handler calls setData to fill the views. Every other
 * outcome only dismisses the loading dialog or shows a toast. The only request made is a GET, so
 * nothing is written back to the server.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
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
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.DwcyDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.GWBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DwcyDetailActivity2 extends MyBaseActivity {
    private ImageView back;
    private TextView title, release, et_xm, et_xb, et_mz, et_jg, et_dwjzw, et_xl, et_dh, et_rylb, et_xz, et_cj, et_csrq, et_gzrq, et_rdrq;

    private SearchSelectDialog3 mDialog;
    private LoadingDialog Dialog;
    private ArrayList<GWBean> mrylblist = new ArrayList<>();
    private ArrayList<GWBean> mxzlist = new ArrayList<>();
    private ArrayList<GWBean> mcjlist = new ArrayList<>();
    /**
     * Static, so it holds the preferences of whichever instance last ran initView. initData reads
     * the "token" key from it, so initView must have run first.
     */
    static public SharedPreferences prefs;

    /**
     * Set from the loaded bean in setData. They start empty, so they are never null before a load.
     */
    private String mrylbcode = "", mxzcode = "", mcjcode = "", mId = "";

    // 0: show loaded data, 1: close the page
    private Handler mHandler;

    /**
     * Starts as an empty bean and is replaced only by the ParseJson result. setData runs only
     * after that result was checked to be non-null.
     */
    private DwcyDetailBean mBean = new DwcyDetailBean();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }



    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dwcydetail2);
        prefs = PreferenceManager.getDefaultSharedPreferences(DwcyDetailActivity2.this);
        // The record id handed over by the list screen; it is sent as the "id" request parameter.
        mId = getIntent().getStringExtra("id");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("成员信息");
        et_xm = (TextView) findViewById(R.id.et_xm);
        et_mz = (TextView) findViewById(R.id.et_mz);
        et_jg = (TextView) findViewById(R.id.et_jg);
        et_dwjzw = (TextView) findViewById(R.id.et_dwjzw);
        et_xl = (TextView) findViewById(R.id.et_xl);
        et_dh = (TextView) findViewById(R.id.et_dh);
        et_rylb = (TextView) findViewById(R.id.et_rylb);
        et_xz = (TextView) findViewById(R.id.et_xz);
        et_cj = (TextView) findViewById(R.id.et_cj);
        et_csrq = (TextView) findViewById(R.id.et_csrq);
        et_gzrq = (TextView) findViewById(R.id.et_gzrq);
        et_rdrq = (TextView) findViewById(R.id.et_rdrq);
        et_xb = (TextView) findViewById(R.id.et_xb);

        // Built with the no-argument constructor, so messages are handled on the thread that ran
        // initView. The network callback posts here instead of touching the views itself.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        setData();
                        break;
                    case 1:
                        DwcyDetailActivity2.this.finish();
                        break;
                }
            }
        };


    }


    @Override
    protected void initData() {
        Dialog = new LoadingDialog(DwcyDetailActivity2.this, "获取数据中...");
        Dialog.show();
        RequestParams params = new RequestParams();
        // A missing token is sent as an empty string rather than left out.
        params.add("token", prefs.getString("token", ""));
        params.add("id", mId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.getDwcyxx, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Code 0 is success. Any other code is turned into text by
                    // getValue.toFormartHttp and shown as a toast.
                    if (response.getInt("code") == 0) {
                        mBean = ParseJson.getDwcyDetail(response.getJSONObject("result"));
                        // A null parse result only closes the dialog, so the views stay empty.
                        if (mBean != null) {
                            Dialog.dismiss();
                            mHandler.sendEmptyMessage(0);
                        } else {
                            Dialog.dismiss();
                        }
                    } else {
                        DwcyDetailActivity2.this.showShort(getValue.toFormartHttp(response.getInt("code")));
                        Dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                Dialog.dismiss();
                DwcyDetailActivity2.this.showShort("获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Error replies with a JSON body take the same path as plain-text ones: log,
                // dismiss, then the 获取数据失败 toast.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    private void setData() {
        et_xm.setText(mBean.getXm());
        et_mz.setText(mBean.getMz());
        et_jg.setText(mBean.getJg());
        et_dwjzw.setText(mBean.getDwjzw());
        et_xl.setText(mBean.getXl());
        et_dh.setText(mBean.getDh());


        // The sex field shows 男 only for "1"; every other value, including an empty one, shows 女.
        if (mBean.getXb().equals("1")) {
            et_xb.setText("男");
        } else {
            et_xb.setText("女");
        }
        et_rylb.setText(mBean.getRylb());
        et_xz.setText(mBean.getXz());
        et_cj.setText(mBean.getCj());
        et_csrq.setText(mBean.getCsrq());
        et_gzrq.setText(mBean.getGzrq());
        et_rdrq.setText(mBean.getRdrq());

        // The codes for the three category texts set above are kept alongside them.
        mrylbcode = mBean.getRylbCode();
        mxzcode = mBean.getXzCode();
        mcjcode = mBean.getCjCode();
    }

    @Override
    protected void initListener() {

    }
}
