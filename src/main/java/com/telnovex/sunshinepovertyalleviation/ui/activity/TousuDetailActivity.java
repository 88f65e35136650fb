/*
 * Shows the details of one complaint record. initView reads the "mId" extra, binds ten text fields
 * and hides both the scroll view and the ll_whqdsj layout. initData then sends a GET with the
 * token and that id as "formId". The response decides which layout appears: message 0 shows the
 * scroll view and fills it from mBean through setData, and message 1 shows ll_whqdsj instead. Code
 * 203 opens LoginActivity with "isgq" set to true and closes this screen, and any other non-zero
 * code only shows a mapped message.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.TousudfBean;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class TousuDetailActivity extends MyBaseActivity {

    private ImageView back;
    private TextView title;
    /***
     * Body数据
     */
    private TextView tv_gdbt;
    private TextView tv_gdnr;
    private TextView tv_gdzt;
    private TextView tv_gdfl;
    private TextView tv_gdnrfl;
    private TextView tv_cljg;
    private TextView tv_jsbm;
    private TextView tv_jssj;
    private TextView tv_clbm;
    private TextView tv_clsj;

    private LinearLayout ll_whqdsj;
    private ScrollView mScrollview;

    /**
     * Set from the "mId" extra in initView and sent to the server as "formId".
     */
    private String id = "";
    private LoadingDialog mDialog;
    private Handler mHandler;
    private SharedPreferences prefs;
    /**
     * Starts as an empty TousudfBean; setData copies its ten getters into the text fields.
     */
    private TousudfBean mBean = new TousudfBean();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tousu_detail);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        id = getIntent().getStringExtra("mId");
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title.setText("诉求详情");
        mScrollview = (ScrollView) findViewById(R.id.mScrollview);
        ll_whqdsj = (LinearLayout) findViewById(R.id.ll_whqdsj);
        // Both layouts start hidden and only the handler chooses which one appears, so neither is
        // visible while loading.
        mScrollview.setVisibility(View.GONE);
        ll_whqdsj.setVisibility(View.GONE);

        tv_gdbt = (TextView) findViewById(R.id.tv_gdbt);// 事件标题
        tv_gdnr = (TextView) findViewById(R.id.tv_gdnr);// 事件内容
        tv_gdzt = (TextView) findViewById(R.id.tv_gdzt);// 办理状态
        tv_gdfl = (TextView) findViewById(R.id.tv_gdfl);// 事件分类
        tv_gdnrfl = (TextView) findViewById(R.id.tv_gdnrfl);// 事件内容分类
        tv_cljg = (TextView) findViewById(R.id.tv_cljg);// 处理结果
        tv_jsbm = (TextView) findViewById(R.id.tv_jsbm);// 接收部门
        tv_jssj = (TextView) findViewById(R.id.tv_jssj);// 接收时间
        tv_clbm = (TextView) findViewById(R.id.tv_clbm);// 处理部门
        tv_clsj = (TextView) findViewById(R.id.tv_clsj);// 处理时间

        // Message 0 means a record was found and 1 means none was; the two cases toggle the scroll
        // view and ll_whqdsj in opposite ways, so exactly one is visible afterwards.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        mDialog.dismiss();
                        mScrollview.setVisibility(View.VISIBLE);
                        ll_whqdsj.setVisibility(View.GONE);
                        setData();
                        break;
                    case 1:
                        mDialog.dismiss();
                        mScrollview.setVisibility(View.GONE);
                        ll_whqdsj.setVisibility(View.VISIBLE);
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        mDialog = new LoadingDialog(this, "获取数据中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("formId", id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30000);
        client.get("", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        // busiNumber must be neither empty nor the literal text "null", which is
                        // what getString yields for a JSON null. For example, "" or "null" lead to
                        // message 1, and any other value leads to message 0. A missing busiForm or
                        // busiNumber throws JSONException and also ends at message 1.
                        if (!TextUtils.isEmpty(response.getJSONObject("busiForm").getString("busiNumber")) && !response.getJSONObject("busiForm").getString("busiNumber").equals("null")) {
                            mHandler.sendEmptyMessage(0);
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                    } else if (response.getInt("code") == 203) {
                        mDialog.dismiss();
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        Intent intent = new Intent(TousuDetailActivity.this, LoginActivity.class);
                        intent.putExtra("isgq", true);
                        startActivity(intent);
                        finish();
                    } else {
                        mDialog.dismiss();
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network failure only shows a toast and closes the dialog; both layouts stay
                // hidden.
                Toast.makeText(TousuDetailActivity.this, "网络异常~", Toast.LENGTH_SHORT).show();
                mDialog.dismiss();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The (String) null cast selects the String overload above, so JSON failures get
                // the same toast and dismiss.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    // 设置数据
    private void setData() {
        // Called only from message 0, after the dialog is closed and the scroll view is shown.
        tv_gdbt.setText(mBean.getCaseTitle());
        tv_gdnr.setText(mBean.getCaseContent());
        tv_gdfl.setText(mBean.getCaseType());
        tv_gdnrfl.setText(mBean.getCaseContentType());
        tv_gdzt.setText(mBean.getCaseState());
        tv_cljg.setText(mBean.getCaseResult());
        tv_jsbm.setText(mBean.getReceiveDep());
        tv_jssj.setText(mBean.getReceiveTime());
        tv_clbm.setText(mBean.getDealDep());
        tv_clsj.setText(mBean.getDealTime());
    }

    @Override
    protected void initListener() {

    }
}
