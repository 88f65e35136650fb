/*
 * Shows a paged list of items fetched from the server for the cbh and createDate passed in the
 * Intent. initView reads the extras, binds the views and builds mHandler. initData resets the
 * shared cursor and list and calls getDatas, which sends token, index, cbh and createDate. On a
 * good reply it stores the new cursor, appends parsed rows to mlist and posts to mHandler, which
 * refreshes the list through setData or shows the empty layout through setLayt. index and mlist
 * are static, so they outlive the activity until back, initData or handler message 2 resets them.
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
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.XjxmAdapter2;
import com.telnovex.sunshinepovertyalleviation.bean.XjxmListBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XjxmListActivity extends MyBaseActivity {

    private ImageView back;
    private TextView release, title;

    private View parentView;

    private ListView lv_result;
    private LoadingDialog mDialog;

    private SharedPreferences prefs;
    /**
     * Public and static, and replaced by each initView. Message 0 shows loaded rows, 1 shows the
     * empty layout and 2 reloads from the first page.
     */
    public static Handler mHandler;

    private XjxmAdapter2 adapter;
    private LinearLayout ll_error;

    /**
     * Paging cursor sent as the index parameter. It starts at "0" and takes the index each
     * successful reply returns; "-1" makes getDatas show a no-more-data toast instead of sending a
     * request.
     */
    public static String index = "0";
    /**
     * Handed to the adapter by reference, so rows appended here appear after notifyDataSetChanged.
     * Being static, it keeps its rows across instances until cleared.
     */
    public static List<XjxmListBean> mlist = new ArrayList<XjxmListBean>();
    String cbh = "";
    String flag = "";
    private String createDate = "";

    @Override
    public void onClick(View v) {
        // Only back is acted on. It clears the shared list and cursor first so the next instance
        // does not inherit this one's pages.
        if (v.getId() == R.id.back) {
            mlist.clear();
            index = "0";
            finish();
        }
    }

    @Override
    protected void initView() {
        parentView = getLayoutInflater().inflate(R.layout.activity_zfjl_list, null);
        setContentView(parentView);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // flag only goes to the adapter, while createDate and cbh are sent with every request in
        // getDatas.
        flag = getIntent().getStringExtra("flag");
        createDate = getIntent().getStringExtra("createDate");
        cbh = getIntent().getStringExtra("cbh");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        release.setOnClickListener(this);
        back.setOnClickListener(this);
        title.setText("项目列表");

        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        ll_error.setVisibility(View.GONE);

        lv_result = (ListView) findViewById(R.id.lv_result);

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
                        setLayt();
                        break;

                    // Restarts paging. Clearing rows and cursor first keeps the new first page
                    // from being appended after the old rows.
                    case 2:

                        mlist.clear();
                        index = "0";
                        getDatas();

                        break;
                }
            }

        };

    }

    @Override
    protected void initData() {
        // Reset before the first fetch because the static list and cursor may still hold a
        // previous instance's state.
        mlist.clear();
        index = "0";

        getDatas();

    }


    private void getDatas() {

        // Checked before a new dialog is built, so this dismiss acts on the dialog left by the
        // previous request.
        if (index.equals("-1")) {
            mDialog.dismiss();
            Toast.makeText(XjxmListActivity.this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
        } else {
            mDialog = new LoadingDialog(XjxmListActivity.this, "获取数据中...");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();

            RequestParams requestParams = new RequestParams();
            requestParams.add("token", prefs.getString("token", ""));
            requestParams.add("index", index);
            requestParams.add("cbh", cbh);
            requestParams.add("createDate", createDate);

            AsyncHttpClient client = new AsyncHttpClient();
            // 60000 ms, so a request can wait up to one minute before the failure callback runs.
            client.setTimeout(60000);
            client.get(Globle.getXjxmList, requestParams, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                    try {
                        int code = response.getInt("code");
                        if (code == 0) {
                            // The reply's cursor replaces the local one in both branches below, so
                            // the next call sends whatever the server returned.
                            index = response.getString("index");
                            // getString gives a JSON null as the text "null". Either that or "-2"
                            // skips adding rows and posts message 1, which hides the list.
                            if (index.equals("null") || index.equals("-2")) { //如果没有更多数据

                                mDialog.dismiss();
                                mHandler.sendEmptyMessage(1);
                            } else {
                                // A reply without list adds nothing but still posts message 0,
                                // which redraws what mlist already holds.
                                if (response.has("list")) {
                                    mlist.addAll(ParseJson.getXjxmList2(response.getJSONArray("list")));
                                }

                                // The dialog is dismissed by the handler on message 0, not here.
                                mHandler.sendEmptyMessage(0);
                            }


                        } else {
                            mDialog.dismiss();
                            Toast.makeText(XjxmListActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        mDialog.dismiss();
                        Toast.makeText(XjxmListActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    Log.i("statusCode", statusCode + "");
                    Log.i("headers", headers + "");
                    Log.i("throwable", t + "");
                    mDialog.dismiss();
                    // Transport or HTTP failure shows the error layout but leaves the list's
                    // visibility as it was.
                    ll_error.setVisibility(View.VISIBLE);

                    Toast.makeText(XjxmListActivity.this, "服务器异常，请重试...", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                    // Error replies with a JSON body take the same path as text ones.
                    onFailure(statusCode, headers, (String) null, t);
                }
            });
        }

    }


    private void setData() {

        // Visibility follows the whole shared list, not just the page just added.
        if (mlist.size() > 0) {
            lv_result.setVisibility(View.VISIBLE);
            ll_error.setVisibility(View.GONE);
        } else {
            lv_result.setVisibility(View.GONE);
            ll_error.setVisibility(View.VISIBLE);
        }

        // The adapter is built once over mlist itself. Because later pages mutate that same list
        // object, a change notification is enough.
        if (adapter == null) {
            adapter = new XjxmAdapter2(XjxmListActivity.this, mlist,flag);
            lv_result.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Runs after the adapter is set or notified so it works on the current rows.
        getValue.setListViewHeightBasedOnChildren(lv_result);

    }


    private void setLayt() {

        lv_result.setVisibility(View.GONE);

        ll_error.setVisibility(View.VISIBLE);

    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Resets the static state like the back button. Returning true stops the default back
        // handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            index = "0";
            mlist.clear();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListener() {

    }
}
