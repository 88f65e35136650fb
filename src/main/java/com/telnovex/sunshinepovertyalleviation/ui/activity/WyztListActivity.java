/*
 * Pages through a project list for one village code and date taken from the intent extras,
 * appending each page to a static list. initData resets the list and the page cursor, then calls
 * getDatas, and the load-more listener calls getDatas again. Each reply carries the next cursor.
 * The value "null" or "-2" shows the error panel, any other value appends rows and posts message 0
 * so setData refreshes the adapter, and a stored "-1" stops further requests. Because mlist, index
 * and mHandler are static, the list outlives this screen, so both the back button and the back key
 * clear it.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.WyztAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.PBrcZsxmzt;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.LoadMoreListView;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WyztListActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
    private SharedPreferences prefs;
    private LoadMoreListView lv_result;
    private ImageView back;
    private TextView title;
    private View parentView;
    private TextView release;
    private LinearLayout ll_error;
    /**
     * Static and shared: each successful page is appended here, and the adapter reads this same
     * list object.
     */
    public static ArrayList<PBrcZsxmzt> mlist = new ArrayList<>();
    /**
     * Paging cursor kept as a string and sent as "index". "0" asks for the first page, and each
     * successful reply replaces it with the server's value.
     */
    public static String index = "0";
    String cbh = "";
    String flag = "";
    private String createDate = "";

    /**
     * Static and replaced on every initView, so it always points at the most recently created
     * screen.
     */
    public static Handler mHandler;
    /**
     * Created once over mlist; later pages only call notifyDataSetChanged because the rows are
     * appended to that same list.
     */
    private WyztAdapter adapter;
    /**
     * A new dialog is created for each request, so the "-1" branch of getDatas dismisses the one
     * left from the previous request.
     */
    private LoadingDialog mDialog;

    @Override
    protected void initView() {
        parentView = getLayoutInflater().inflate(R.layout.activity_tusu, null);
        setContentView(parentView);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        flag = getIntent().getStringExtra("flag");
        createDate = getIntent().getStringExtra("createDate");
        cbh = getIntent().getStringExtra("cbh");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("项目列表");
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        ll_error.setVisibility(View.GONE);
        lv_result = (LoadMoreListView) findViewById(R.id.lv_result);
        lv_result.setOnItemClickListener(this);
        lv_result.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

            @Override
            public void onloadMore() {
                getDatas();
            }
        });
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

                    case 2:
                        // Message 2 reloads from scratch: the static list is cleared and the
                        // cursor reset before the first page is fetched again.
                        mlist.clear();
                        index = "0";
                        getDatas();
                        break;

                    default:
                        break;
                }

            }
        };
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        {
            switch (v.getId()) {
                case R.id.back:
                    // Clears the static state before finishing so the rows don't linger after this
                    // screen closes.
                    mlist.clear();
                    index = "0";
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        mlist.clear();
        index = "0";
        getDatas();
    }

    private void getDatas() {
        // "-1" is a cursor stored from an earlier reply. No request is sent; the load-more footer
        // is marked complete and a toast is shown. For example, a page that returns index "-1"
        // makes the next scroll to the end land here.
        if (index.equals("-1")) {
            mDialog.dismiss();
            lv_result.setLoadCompleted();
            Toast.makeText(WyztListActivity.this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
        } else {
            mDialog = new LoadingDialog(WyztListActivity.this, "获取数据中...");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();

            RequestParams params = new RequestParams();

            params.add("token", prefs.getString("token", ""));
            params.add("index", index);
            params.add("cbh", cbh);
            params.add("createDate", createDate);
            AsyncHttpClient client = new AsyncHttpClient();
            // 60 * 1000 ms, a 60-second timeout for this client.
            client.setTimeout(60 * 1000);
            client.get(Globle.getWyztList, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response.getInt("code") == 0) {


                            // The server's cursor replaces the local one before it is checked. For
                            // example, a request sent with "0" that gets back "1" makes the next
                            // load-more send "1".
                            index = response.getString("index");
                            // org.json's getString turns a JSON null into the text "null", which
                            // is why this is a string comparison. Both values show the error panel
                            // through message 1.
                            if (index.equals("null") || index.equals("-2")) {
                                mDialog.dismiss();
                                mHandler.sendEmptyMessage(1);
                            } else {

                                // The "list" key is optional; without it, message 0 still
                                // refreshes the view with the rows already held.
                                if (response.has("list")) {

                                    mlist.addAll(ParseJson.getWyztList(response.getJSONArray("list")));
                                }

                                mHandler.sendEmptyMessage(0);
                            }

                        } else {
                            // A non-zero code only stops the footer and shows a toast, leaving the
                            // current rows visible.
                            mDialog.dismiss();
                            lv_result.setLoadCompleted();
                            Toast.makeText(WyztListActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (
                            JSONException e
                            )

                    {
                        e.printStackTrace();
                        mDialog.dismiss();
                        Toast.makeText(WyztListActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Log.i("statusCode", statusCode + "");
                    Log.i("headers", headers + "");
                    Log.i("throwable", throwable + "");
                    mDialog.dismiss();
                    lv_result.setLoadCompleted();
                    // On a network or HTTP failure the error panel is shown, but the list's own
                    // visibility is left unchanged.
                    ll_error.setVisibility(View.VISIBLE);
                    Toast.makeText(WyztListActivity.this, "服务器异常，请重试...", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    onFailure(statusCode, headers, (String) null, throwable);
                }
            });
        }
    }

    /**
     * Picks the list or the error panel from the total row count, then either creates the adapter
     * or notifies it.
     */
    private void setData() {

        if (mlist.size() > 0) {
            lv_result.setVisibility(View.VISIBLE);
            ll_error.setVisibility(View.GONE);
        } else {
            lv_result.setVisibility(View.GONE);
            ll_error.setVisibility(View.VISIBLE);
            lv_result.setLoadCompleted();
        }

        if (adapter == null) {
            adapter = new WyztAdapter(WyztListActivity.this, mlist);
            lv_result.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        getValue.setListViewHeightBasedOnChildren(lv_result);
        lv_result.setLoadCompleted();

    }

    private void setLayt() {
        lv_result.setVisibility(View.GONE);
        ll_error.setVisibility(View.VISIBLE);
        lv_result.setLoadCompleted();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(WyztListActivity.this, WyztDetailActivity.class);
        // Passes the tapped row object itself, so it must be Serializable or Parcelable for
        // putExtra to accept it.
        intent.putExtra("detail", mlist.get(position));
        intent.putExtra("flag", flag);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key performs the same cleanup as the back button; returning true consumes the event
        // so the default handling doesn't run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            index = "0";
            mlist.clear();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
