/*
 * Shows one person's query results as a timeline list. initView reads the "sfzh" extra, hides the
 * line and status views and creates mHandler. initData sends a GET with the stored token and that
 * value as "id" to Globle.getGRCX. When result_code is 0, the "sftp" text goes into tpqk and the
 * parsed "data" array into mlist, and message 0 reveals the hidden views and fills the list
 * through setData. An empty list, a JSON error or a network failure each send message 1, which
 * closes the dialog and shows a "no data" toast.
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
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.TimeAxisAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.TimeAxisBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;
import com.telnovex.sunshinepovertyalleviation.util.mListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*
*
* 个人查询详情页
*
* */
public class TimeAxisActivity extends MyBaseActivity {

    private ImageView back;
    private TextView title;
    private String mSfzh;
    private LoadingDialog mDialog;
    private View view;
    private mListView lv_result;

    private Handler mHandler;
    private SharedPreferences prefs;
    /**
     * Replaced with the parsed list on success; setData hands this list to a new TimeAxisAdapter.
     */
    private ArrayList<TimeAxisBean> mlist = new ArrayList<TimeAxisBean>();

    private LinearLayout ll_line;//大线
    private TextView tv_tp;
    /**
     * Holds the "sftp" string from the response until setData shows it in tv_tp.
     */
    private String tpqk = "";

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
        setContentView(R.layout.activity_timeaxis);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mSfzh = getIntent().getStringExtra("sfzh");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("查询详情");
        lv_result = (mListView) findViewById(R.id.lv_result);
        ll_line = (LinearLayout) findViewById(R.id.ll_line);
        // Kept hidden until data arrives, so an empty or failed query shows neither the axis line
        // nor the status text.
        ll_line.setVisibility(View.GONE);
        tv_tp = (TextView) findViewById(R.id.tv_tp);
        tv_tp.setVisibility(View.GONE);

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        mDialog.dismiss();
                        setData();// 设置数据
                        break;
                    case 1:
                        mDialog.dismiss();
                        Toast.makeText(TimeAxisActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        mDialog = new LoadingDialog(this, "数据获取中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("id", mSfzh);
        AsyncHttpClient client = new AsyncHttpClient();
        // 30000 ms: a request that takes longer than 30 seconds ends in onFailure.
        client.setTimeout(30000);
        client.get(Globle.getGRCX, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // result_code is read from the nested "result" object, not the top level; a
                    // non-zero code shows a mapped message and closes the dialog without posting
                    // to mHandler.
                    if (response.getJSONObject("result").getInt("result_code") == 0) {
                        // Both "sftp" and "data" are required. A missing key throws JSONException,
                        // which is handled like no data.
                        tpqk = response.getString("sftp");
                        mlist = ParseJson.getAxisBean(response.getJSONArray("data"));
                        // An empty array counts as no data: a size of 0 sends message 1 instead of
                        // showing an empty list.
                        if (mlist.size() > 0) {
                            mHandler.sendEmptyMessage(0);
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                    } else {
                        showShort(getValue.toFormartHttp(response.getJSONObject("result").getInt("result_code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                // Failure goes through message 1, so the user sees the same "no data" toast as for
                // an empty result rather than a separate network error.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The (String) null cast selects the String overload above, so JSON failures share
                // its handling.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    // 设置数据
    private void setData() {
        ll_line.setVisibility(View.VISIBLE);
        tv_tp.setVisibility(View.VISIBLE);
        tv_tp.setText(tpqk);
        TimeAxisAdapter adapter = new TimeAxisAdapter(TimeAxisActivity.this, mlist);
        lv_result.setAdapter(adapter);
        // Runs after setAdapter, so the height helper works on the newly attached adapter.
        getValue.setListViewHeightBasedOnChildren(lv_result);
    }

    @Override
    protected void initListener() {

    }
}
