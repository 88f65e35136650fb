/*
 * Shows the message list fetched from Globle.getNewsList with the stored token, with a loading
 * dialog during the request. The callback passes the outcome to mHandler: message 0 dismisses the
 * dialog and binds the list to newAdapter, and message 1 dismisses it and swaps the list view for
 * ll_error. Leaving through the back icon or the hardware back key first sends -2 to
 * MainActivity.mhandler, then finishes.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.newAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.NewsBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends MyBaseActivity {
    ImageView back;
    TextView title;
    ListView lv_result;
    /**
     * Replaced by each parse result, not appended to.
     */
    List<NewsBean> list = new ArrayList<>();
    Handler mHandler;
    private LoadingDialog mDialog;
    LinearLayout ll_error;
    private SharedPreferences prefs;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                getIsRead();
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_news);
        prefs = PreferenceManager.getDefaultSharedPreferences(NewsActivity.this);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        // The error view stays hidden until an empty reply or a failed request.
        ll_error.setVisibility(View.GONE);
        back.setOnClickListener(this);
        title.setText("消息列表");
        lv_result  = (ListView)findViewById(R.id.lv_result);
        // Both messages dismiss mDialog, which only initData creates, so they need that request to
        // have started first.
        mHandler  = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        mDialog.dismiss();
                        setData();
                        break;
                    case 1:
                        mDialog.dismiss();
                        lv_result.setVisibility(View.GONE);
                        ll_error.setVisibility(View.VISIBLE);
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
        mDialog = new LoadingDialog(NewsActivity.this,"数据获取中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token",prefs.getString("token",""));
        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout in milliseconds, i.e. 30 seconds.
        client.setTimeout(30000);
        client.get(Globle.getNewsList, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {

                    if (response.getInt("code") == 0) {
                        list = ParseJson.getNewsList(response.getJSONArray("list"));
                        // An empty list is handled like a failure, so the error view shows instead
                        // of an empty list.
                        if(list.size()>0){
                            mHandler.sendEmptyMessage(0);
                        }else{
                            mHandler.sendEmptyMessage(1);
                        }

                    } else {
                        // Other codes show a generic toast and leave the list view in place.
                        showShort("服务器异常");
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                // Network and error replies both end in the error view through message 1.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }
    private void getIsRead() {
        // Both exit paths call this before finish, so MainActivity gets -2 however the screen is
        // left.
        MainActivity.mhandler.sendEmptyMessage(-2);
    }
    private void setData() {
        // Each call builds a new adapter on the current list.
        newAdapter adapter = new newAdapter(list,NewsActivity.this);
        lv_result.setAdapter(adapter);
        getValue.setListViewHeightBasedOnChildren(lv_result);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true to consume the back key, since this branch already finishes the activity
        // itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getIsRead();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
