/*
 * Loads one household's yearly record from the server and fills a read-only screen with it,
 * letting the user switch the year. initView reads the identity number and name from the Intent,
 * finds the views and creates mHandler. initData sends a GET with the stored token, that number
 * and the year nd. Its callback stores the parsed bean and posts message 0, or posts 1. The
 * handler closes the loading dialog, and on 0 setData copies mBean into the text views. Picking a
 * year from tv_nf sets nd and calls initData again.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.GrJbxxBean;
import com.telnovex.sunshinepovertyalleviation.bean.Spinnerbean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseQZDWialog2;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class YearInfoActivity extends MyBaseActivity {


    private ImageView back;
    private TextView title;
    private TextView tv_name, tv_rks, tv_ldl, tv_gdmj, tv_jtnsr, tv_jtrjsr, tv_scjyxsr, tv_wgsr, tv_cjtxmsr, tv_shbt, tv_xmsr, tv_nf, tv_ccxsr, tv_zyxsr, tv_qtsr, tv_scjyxzc;
    private LinearLayout ll_2015, ll_2016, ll_2017;
    private Spinner sp_nf;
    private View view;
    private ArrayList<Spinnerbean> mSpZwlist;
    /**
     * The year sent as the nd parameter. The first load sets it to the current year, and each year
     * picked in the dialog replaces it.
     */
    private String nd = "";
    /**
     * Carries the load result back from the HTTP callback: 0 means parsed data is in mBean, and 1
     * means there was no data or the reply could not be parsed.
     */
    public Handler mHandler;
    private LoadingDialog mDialog;
    /**
     * Starts as an empty bean, so setData and the year dialog have an object before any load
     * succeeds. Only a non-null parsed result replaces it.
     */
    private GrJbxxBean mBean = new GrJbxxBean();
    private SharedPreferences prefs;
    private String mxm = "";
    private String sfzh;
    private boolean isfrist = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_nf:
            // The year choices come from the last loaded bean's year list, so they match what the
            // server sent for the previous request.
            final ChooseQZDWialog2 mdialog = new ChooseQZDWialog2(this, R.style.DialogTheme, mBean.getNdList());
           mdialog.show();
                mdialog.setonClickListener(new ChooseQZDWialog2.OnItemOnClickListenerInterface() {
                    @Override
                    public void dosn(String year) {
                        tv_nf.setText(year);
                        nd = year;
                        initData();
                        mdialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yearinfo);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mxm = getIntent().getStringExtra("xm");
        sfzh = getIntent().getStringExtra("sfzh");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        sp_nf = (Spinner) findViewById(R.id.sp_nf);
        back.setOnClickListener(this);
        title.setText("立卡户详情");
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_rks = (TextView) findViewById(R.id.tv_rks);
        tv_ldl = (TextView) findViewById(R.id.tv_ldl);
        tv_gdmj = (TextView) findViewById(R.id.tv_gdmj);
        tv_jtnsr = (TextView) findViewById(R.id.tv_jtnsr);
        tv_jtrjsr = (TextView) findViewById(R.id.tv_jtrjsr);
        tv_scjyxsr = (TextView) findViewById(R.id.tv_scjyxsr);
        tv_wgsr = (TextView) findViewById(R.id.tv_wgsr);
        tv_cjtxmsr = (TextView) findViewById(R.id.tv_cjtxmsr);
        tv_shbt = (TextView) findViewById(R.id.tv_shbt);
        tv_xmsr = (TextView) findViewById(R.id.tv_xmsr);
        tv_nf = (TextView) findViewById(R.id.tv_nf);
        tv_ccxsr = (TextView) findViewById(R.id.tv_ccxsr);
        tv_zyxsr = (TextView) findViewById(R.id.tv_zyxsr);
        tv_qtsr = (TextView) findViewById(R.id.tv_qtsr);
        tv_scjyxzc = (TextView) findViewById(R.id.tv_scjyxzc);
        tv_nf.setOnClickListener(this);
        // Created here, before any request, because initData's callbacks post to it. Both of its
        // cases close the loading dialog, so each posted message also ends the spinner.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        mDialog.dismiss();
                        setData();
                        break;
                    case 1:
                        mDialog.dismiss();
                        showShort("暂无数据");
                        break;
                }
            }
        };
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Only the first call picks the year, so later reloads keep the chosen one. The formatted
        // date begins with its four-digit yyyy field, so substring(0, 4) is the current year.
        if (isfrist) {
            isfrist = false;
            nd = getStringDate().substring(0, 4);
        }

        // A new dialog is made on every call, and mDialog is pointed at it so the handler and the
        // failure paths close this one.
        mDialog = new LoadingDialog(this, "数据获取中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        // A missing token is sent as an empty string. sfzh is set in initView, which must
        // therefore run before this.
        params.add("token", prefs.getString("token", ""));
        params.add("zjh", sfzh);
        params.add("nd", nd);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.GETRKEKXXDETAIL, params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Log.i("response", response.toString());
                        try {
                            // A code of 0 means success. Any other code is turned into a message
                            // by getValue.toFormartHttp and shown, and the dialog is closed
                            // without changing mBean.
                            if (response.getInt("code") == 0) {
                                GrJbxxBean bean = ParseJson.getGrjbxx(response);
                                // A null parse result is handled like a JSON error, as message 1.
                                if (bean != null) {
                                    mBean = bean;
                                    mHandler.sendEmptyMessage(0);
                                } else {
                                    mHandler.sendEmptyMessage(1);
                                }
                            } else {
                                showShort(getValue.toFormartHttp(response.getInt("code")));
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        Log.i("statusCode", statusCode + "");
                        Log.i("headers", headers + "");
                        Log.i("throwable", throwable + "");
                        mDialog.dismiss();
                        showShort("网络异常，请稍后重试！");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // The cast to JSONObject selects the other onFailure overload, so a
                        // non-JSON error body ends with the same dialog close and network-error
                        // toast.
                        onFailure(statusCode, headers, throwable, (JSONObject) null);
                    }
                });
    }

    /**
     * Copies mBean's fields and the name from the Intent onto the screen, and puts nd back into
     * the year view.
     */
    private void setData() {
        tv_name.setText(mxm);
        // Appending an empty string forces the CharSequence overload of setText. If the getter
        // returns an int, setText(int) would be read as a resource id instead.
        tv_rks.setText(mBean.getJtrks() + "");
        tv_ldl.setText(mBean.getLdl() + "");
        tv_gdmj.setText(mBean.getGdmj());
        tv_jtnsr.setText(mBean.getJtnsr());
        tv_jtrjsr.setText(mBean.getRjsr());
        tv_scjyxsr.setText(mBean.getScjyxsr());
        tv_wgsr.setText(mBean.getWgsr());
        tv_cjtxmsr.setText(mBean.getCjtxmsyfp());
        tv_shbt.setText(mBean.getShbt());
        tv_xmsr.setText(mBean.getXmsr());
        tv_nf.setText(nd + "");
        tv_ccxsr.setText(mBean.getCcxsr());
        tv_zyxsr.setText(mBean.getZyxsr());
        tv_qtsr.setText(mBean.getQtsr());
        tv_scjyxzc.setText(mBean.getScjyxzc());

    }

    // 获取当前时间
    public static String getStringDate() {
        // Formats the current device time in the default locale and time zone. initData uses only
        // the first four characters, the year.
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }
}
