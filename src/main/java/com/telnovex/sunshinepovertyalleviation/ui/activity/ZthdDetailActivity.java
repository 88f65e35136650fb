/*
 * Fetches one special-topic article and shows it. initView binds the header and the three content
 * views. initData shows a loading dialog and GETs Globle.GETFUPDETAIL with the stored token and
 * the "murl" extra as href. On code 0 the parsed ZthdBean fills the title, time and web view; code
 * 203 sends the user back to the login screen; other codes and failures show a short message. The
 * dialog is dismissed on every response path, and onDestroy destroys the web view.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.ZthdBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One special topic, named by the extra "murl" (the list item's href): fetched with GETFUPDETAIL
 * and shown as its title, release time and body (HTML, in a web view).
 */
public class ZthdDetailActivity extends MyBaseActivity {

    private TextView tv_zthd_title, tv_time;
    private WebView wv_content;
    private SharedPreferences prefs;
    private LoadingDialog mDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_zthddetail);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        ((TextView) findViewById(R.id.title)).setText("专题活动");
        findViewById(R.id.back).setOnClickListener(this);
        tv_zthd_title = (TextView) findViewById(R.id.tv_zthd_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        wv_content = (WebView) findViewById(R.id.wv_content);
    }

    @Override
    protected void initData() {
        mDialog = new LoadingDialog(this, "获取数据中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        // The token comes from default shared preferences; an empty string is sent when none is
        // stored.
        params.add("token", prefs.getString("token", ""));
        params.add("href", getIntent().getStringExtra("murl"));
        new AsyncHttpClient().get(Globle.GETFUPDETAIL, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Dismissed first, so every success branch below, including the parse-error one,
                // leaves no dialog behind.
                mDialog.dismiss();
                try {
                    if (response.getInt("code") == 0) {
                        ZthdBean bean = ParseJson.getZthdDetail(response);
                        // A null bean leaves the views empty without a message.
                        if (bean != null) {
                            tv_zthd_title.setText(bean.getTitle());
                            tv_time.setText(bean.getReleaseTime());
                            // With a null base URL the body is shown as standalone HTML, so
                            // relative links and images in it have no base to resolve against.
                            wv_content.loadDataWithBaseURL(null, bean.getBody(), "text/html", "utf-8", null);
                        }
                    } else if (response.getInt("code") == 203) {
                        Toast.makeText(ZthdDetailActivity.this, "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ZthdDetailActivity.this, LoginActivity.class);
                        intent.putExtra("isgq", true);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other code is turned into a message by getValue.toFormartHttp.
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response is reported to the user, not just logged.
                    showShort("数据解析失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                showShort("网络连接失败,请稍后重试");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both failure overloads end in the JSON one, so the dialog and message handling
                // lives in one place.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy to release the web view that initView bound.
        wv_content.destroy();
    }
}
