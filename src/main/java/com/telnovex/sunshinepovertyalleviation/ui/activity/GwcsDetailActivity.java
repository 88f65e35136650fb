/*
 * Shows one job posting. The "id" extra picked in the listing is sent with the login token to
 * Globle.getHelpJygwcsDetail, and ParseJson.getgwBean parses the result object into mbean. Message
 * 0 on mhandler then dismisses the loading dialog and copies five fields into the text views.
 * getDateFromSeconds is a static helper that turns a seconds string into a yyyy-MM-dd date.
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
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.GwcsDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

// 岗位超市
public class GwcsDetailActivity extends MyBaseActivity {
    private ImageView back;
    private TextView title;
    private TextView tv_xq, tv_zpgsmc, tv_rq, tv_zpgzyzprs, tv_lxfs;
    private SharedPreferences prefs;
    private String id;
    private LoadingDialog mDialog;
    private Handler mhandler;
    /**
     * Starts as an empty bean and is replaced by the parsed result; setData reads it only after
     * message 0.
     */
    private GwcsDetailBean mbean = new GwcsDetailBean();

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gwcsdetail);
        prefs = PreferenceManager.getDefaultSharedPreferences(GwcsDetailActivity.this);
        // Read once here and sent by initData as the "id" request parameter.
        id = getIntent().getStringExtra("id");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("岗位超市详情");
        tv_xq = (TextView) findViewById(R.id.tv_xq);
        tv_zpgsmc = (TextView) findViewById(R.id.tv_zpgsmc);
        tv_rq = (TextView) findViewById(R.id.tv_rq);
        tv_zpgzyzprs = (TextView) findViewById(R.id.tv_zpgzyzprs);
        tv_lxfs = (TextView) findViewById(R.id.tv_lxfs);
        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        mDialog.dismiss();
                        setData();
                        break;
                    default:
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
        params.add("id", id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.getHelpJygwcsDetail, params,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        try {
                            // Only code 0 is a success; any other code dismisses the dialog and
                            // shows the failure toast.
                            if (response.getInt("code") == 0) {

                                mbean = ParseJson.getgwBean(response.getJSONObject("result"));
                                // The handler is messaged only when parsing yields a bean, so
                                // setData never reads a null mbean.
                                if (mbean != null) {
                                    mhandler.sendEmptyMessage(0);
                                }
                            } else {
                                mDialog.dismiss();
                                Toast.makeText(GwcsDetailActivity.this, "获取数据失败",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        Log.i("statusCode", statusCode + "");
                        Log.i("headers", headers + "");
                        Log.i("throwable", throwable + "");
                        mDialog.dismiss();
                        Toast.makeText(GwcsDetailActivity.this, "获取数据失败",
                                Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // Failures with a JSON body reuse the string overload, so both kinds
                        // dismiss the dialog and show the same toast.
                        onFailure(statusCode, headers, (String) null, throwable);
                    }
                });
    }

    /**
     * Fills each view from the bean as it stands; the values are shown as given, with no
     * formatting here.
     */
    private void setData() {
        tv_xq.setText(mbean.getTv_xq());
        tv_zpgsmc.setText(mbean.getTv_zpgsmc());
        tv_zpgzyzprs.setText(mbean.getTv_zpgzyzprs());
        tv_rq.setText(mbean.getTv_rq());
        tv_lxfs.setText(mbean.getTv_lxfs());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            default:
                break;
        }

    }

    /**
     * Returns " " for null. Otherwise the string is read as seconds since the epoch and multiplied
     * by 1000 for Date, so "86400" becomes 86,400,000 ms, one day after the epoch, printed in the
     * device's default time zone. A string that is not a whole number leaves the Date at the
     * current time, so today's date is returned.
     */
    public static String getDateFromSeconds(String second) {
        if (second == null) {
            return " ";
        }
        Date date = new Date();
        try {
            long sec = Long.parseLong(second);
            date.setTime(sec * 1000);
        } catch (NumberFormatException e) {
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
