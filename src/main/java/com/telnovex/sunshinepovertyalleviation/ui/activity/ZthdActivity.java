/*
 * Fetches a list of items from the server, shows them, and opens a detail screen for the tapped
 * item. initView builds the views, the row click listener and a Handler. initData shows a loading
 * dialog and sends a GET request that carries the token. The request's callback replaces mlist and
 * posts message 0 or 1 to that Handler: 0 binds mlist through setData, and 1 swaps the list for
 * the empty-state text. initData reads prefs and mHandler, so initView must have run first.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.ZthdAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.ZthdBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ZthdActivity extends MyBaseActivity {

    private ImageView back;
    private ListView lv_result;
    private TextView title;
    /**
     * The parsed response replaces this list in initData. The row click reads it by position, and
     * that only matches the screen because setData gives this same list to the adapter.
     */
    private ArrayList<ZthdBean> mlist = new ArrayList<>();
    private SharedPreferences prefs;
    private TextView tv_wsj;
    private LoadingDialog mDialog;
    private Handler mHandler;

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zthd);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("专题活动");
        tv_wsj = (TextView) findViewById(R.id.tv_wsj);
        lv_result = (ListView) findViewById(R.id.lv_result);
        // The state before loading is list shown and empty text hidden. Message 1 later reverses
        // this, and setData restores it.
        tv_wsj.setVisibility(View.GONE);
        lv_result.setVisibility(View.VISIBLE);
        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(ZthdActivity.this, ZthdDetailActivity.class);
                // Passes the tapped item's href to the detail screen as the "murl" extra.
                intent.putExtra("murl", mlist.get(position).getHref());
                startActivity(intent);
            }
        });

        // Carries HTTP results to the UI. Message 0 means at least one item was parsed. Message 1
        // means the server returned code 0 with an empty list. Any other value is ignored.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        setData();
                        break;
                    case 1:
                        tv_wsj.setVisibility(View.VISIBLE);
                        lv_result.setVisibility(View.GONE);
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
        // Sends the token saved in default preferences, or an empty string if none is stored.
        params.add("token", prefs.getString("token", ""));
        new AsyncHttpClient().get(Globle.GETFUPLIST, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    // Code 0 is success, 203 is an expired session, and any other code becomes a
                    // message through getValue.toFormartHttp.
                    if (response.getInt("code") == 0) {
                        mlist = ParseJson.getZthdlist(response);
                        // For example, three parsed items send message 0 and fill the list, while
                        // zero items send message 1 and show the empty text. The dialog is
                        // dismissed in both cases.
                        if (mlist.size() > 0) {
                            mDialog.dismiss();
                            mHandler.sendEmptyMessage(0);
                        } else {
                            mDialog.dismiss();
                            mHandler.sendEmptyMessage(1);
                        }
                    } else if (response.getInt("code") == 203) {
                        mDialog.dismiss();
                        Toast.makeText(ZthdActivity.this, "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
                        // For an expired session, opens the login screen with isgq set to true and
                        // finishes this activity.
                        Intent intent = new Intent(ZthdActivity.this, LoginActivity.class);
                        intent.putExtra("isgq", true);
                        startActivity(intent);
                        finish();
                    } else {
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                showShort("网络连接失败,请稍后重试");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Text or unparsable failure bodies go to the JSON overload with a null body, so
                // both failure paths log, dismiss the dialog and show the same toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }


        });
    }

    /**
     * Runs for message 0. It shows the list again in case an earlier empty result hid it, then
     * binds a new adapter over the current mlist.
     */
    private void setData() {
        tv_wsj.setVisibility(View.GONE);
        lv_result.setVisibility(View.VISIBLE);
        ZthdAdapter adapter = new ZthdAdapter(ZthdActivity.this, mlist);
        lv_result.setAdapter(adapter);
        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
