/*
 * Shows a paged list of records fetched from the server for the cbh and createDate passed in the
 * intent. The index string the server returns drives the paging. Pages append to the static mlist,
 * and the static index holds the next page marker. Both are reset to empty and "0" before each
 * fresh load and on exit, because static state outlives this screen. Network callbacks post to the
 * static mHandler, which switches between the list and the error layout. A tap opens the detail
 * screen, and when flag is not "1" a long press offers deletion, after which the list reloads from
 * the start.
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
import com.telnovex.sunshinepovertyalleviation.adapter.XjxmAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.PBrcZsxm;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeleteYjxmItemDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.LoadMoreListView;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.Util;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目列表
 */
public class YjxmListActivity extends MyBaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private View parentView;
    private ImageView back;
    private TextView title, release;
    private LinearLayout ll_error;
    private LoadMoreListView lv_result;
    private XjxmAdapter adapter;
    private LoadingDialog mDialog;

    /**
     * Static, so entries survive after this screen closes; each new page is appended rather than
     * replacing earlier rows.
     */
    public static ArrayList<PBrcZsxm> mlist = new ArrayList<PBrcZsxm>();
    private SharedPreferences prefs;
    /**
     * Paging marker sent as the index parameter: "0" asks for the first page and the server's
     * reply overwrites it. "-1" makes getDatas stop with a no-more-data toast, and "null" or "-2"
     * shows the empty layout.
     */
    public static String index = "0";
    /**
     * Message 0 renders loaded data, 1 shows the empty layout, and 2 clears everything and reloads
     * from the first page.
     */
    public static Handler mHandler;
    /**
     * Copied from the intent extras and forwarded unchanged to the create and detail screens; of
     * the three, only cbh is also sent with the list request.
     */
    String cbh = "", xqbh = "", xzbh = "";
    private String xmId = "";//新增时传的项目id
    String flag = "";
    private String createDate = "";


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Resets the static list and marker so the next opening of this screen starts at
                // the first page instead of showing stale rows.
                mlist.clear();
                index = "0";
                finish();
                break;
            case R.id.release:
                if (verifyClickTime()) {
                    // A fresh id is generated on each create tap and handed to the create screen
                    // as the "id" extra.
                    xmId = "" + Util.getSeq();
                    Intent intent = new Intent(this, YyxmAddActivity.class);
                    intent.putExtra("id", xmId);
                    intent.putExtra("createDate",createDate);
                    intent.putExtra("cbh", cbh);
                    intent.putExtra("xqbh", xqbh);
                    intent.putExtra("xzbh", xzbh);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        parentView = getLayoutInflater().inflate(R.layout.activity_tusu, null);
        setContentView(parentView);
        prefs = PreferenceManager.getDefaultSharedPreferences(YjxmListActivity.this);
        createDate = getIntent().getStringExtra("createDate");
        flag = getIntent().getStringExtra("flag");//为1则只可查看
        cbh = getIntent().getStringExtra("cbh");
        xqbh = getIntent().getStringExtra("xqbh");
        xzbh = getIntent().getStringExtra("xzbh");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        // Read-only mode hides the create button; onItemLongClick checks the same flag to disable
        // deletion, and onItemClick forwards it to the detail screen.
        if (flag.equals("1")) {
            release.setVisibility(View.GONE);
        } else {
            release.setVisibility(View.VISIBLE);
        }
        release.setText("新建");
        release.setOnClickListener(this);
        back.setOnClickListener(this);
        title.setText("项目列表");
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        ll_error.setVisibility(View.GONE);
        lv_result = (LoadMoreListView) findViewById(R.id.lv_result);
        lv_result.setOnItemClickListener(this);
        lv_result.setOnItemLongClickListener(this);
        // Reaching the end of the list requests the next page with the current index; once the
        // server has returned "-1", getDatas only reports that there is nothing more.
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
                        // For successful pages the loading dialog is dismissed here; the empty and
                        // failure paths dismiss it directly in the callback.
                        mDialog.dismiss();
                        setData();
                        break;
                    case 1:
                        setLayt();
                        break;
                    case 2:
                        // Same reset as initData, which any code holding the static handler can
                        // trigger.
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
    protected void initData() {
        // Full refresh: drops all accumulated pages and restarts paging from "0"; deleteItem also
        // calls this after a successful delete.
        mlist.clear();
        index = "0";
        getDatas();
    }

    private void getDatas() {
        if (index.equals("-1")) {
            mDialog.dismiss();
            lv_result.setLoadCompleted();
            Toast.makeText(this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
        } else {
            // A new dialog is created for each request and stored in the field, so the callbacks
            // below dismiss the one shown here.
            mDialog = new LoadingDialog(this, "获取数据中...");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
            RequestParams params = new RequestParams();
            params.add("token", prefs.getString("token", ""));
            params.add("index", index);
            params.add("cbh", cbh);
            params.add("createDate", createDate);
            final AsyncHttpClient client = new AsyncHttpClient();
            // Timeout of 60000 ms, that is one minute.
            client.setTimeout(60000);
            client.get(Globle.getYjxmList, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response.getInt("code") == 0) {
                            // The server's index replaces the local marker before branching, so
                            // the next load-more sends it back. For example, a reply with index
                            // "-1" and a list appends that list, and any later load-more stops
                            // without a request.
                            index = response.getString("index");
                            if (index.equals("null") || index.equals("-2")) {
                                mDialog.dismiss();
                                mHandler.sendEmptyMessage(1);
                            } else {
                                JSONArray list = null;
                                // A reply without list still posts message 0, so the current rows
                                // are rendered again unchanged.
                                if (response.has("list")) {
                                    list = response.getJSONArray("list");
                                    mlist.addAll(ParseJson.getXjxmList(list));
                                }
                                mHandler.sendEmptyMessage(0);
                            }

                        } else {
                            // Non-zero code abandons the load with a toast; mlist and index keep
                            // their previous values.
                            mDialog.dismiss();
                            lv_result.setLoadCompleted();
                            Toast.makeText(YjxmListActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString,
                                      Throwable throwable) {
                    Log.i("statusCode", statusCode + "");
                    Log.i("headers", headers + "");
                    Log.i("throwable", throwable + "");
                    mDialog.dismiss();
                    lv_result.setLoadCompleted();
                    // Shows the error layout without hiding the list or touching mlist.
                    ll_error.setVisibility(View.VISIBLE);
                    Toast.makeText(YjxmListActivity.this, "服务器异常，请重试...", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                      JSONObject errorResponse) {
                    // JSON error bodies are routed to the text overload so both failure kinds are
                    // handled the same way.
                    onFailure(statusCode, headers, (String) null, throwable);
                }

            });
        }
    }

    private void setData() {
        // An empty list after a load replaces the list view with the error layout.
        if (mlist.size() > 0) {
            lv_result.setVisibility(View.VISIBLE);
            ll_error.setVisibility(View.GONE);
        } else {
            lv_result.setVisibility(View.GONE);
            ll_error.setVisibility(View.VISIBLE);
            lv_result.setLoadCompleted();
        }
        // The adapter is created once around the static mlist; later pages only notify it, because
        // new rows were appended to that same list.
        if (adapter == null) {
            adapter = new XjxmAdapter(YjxmListActivity.this, mlist);
            lv_result.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        getValue.setListViewHeightBasedOnChildren(lv_result);
        lv_result.setLoadCompleted();
    }

    /**
     * Used when the server marks the result as empty ("null" or "-2"); unlike setData it leaves
     * the adapter untouched.
     */
    private void setLayt() {
        lv_result.setVisibility(View.GONE);
        ll_error.setVisibility(View.VISIBLE);
        lv_result.setLoadCompleted();
    }

    /**
     * Confirming dismisses the dialog and deletes the record with the given id; cancelling only
     * dismisses it.
     */
    private void checkDialog(final String id) {
        final DeleteYjxmItemDialog yjDialog = new DeleteYjxmItemDialog(YjxmListActivity.this, R.style.DialogTheme);
        yjDialog.show();
        yjDialog.setOnClickListener(new DeleteYjxmItemDialog.ClickListenerInterface() {

            @Override
            public void qddosn() {
                yjDialog.dismiss();
                deleteItem(id);
            }

            @Override
            public void qxdosn() {
                yjDialog.dismiss();
            }
        });
    }

    /**
     * Sends the id with the stored token; on code 0 the whole list is reloaded from the first page
     * rather than the row being removed locally.
     */
    private void deleteItem(String id) {
        mDialog = new LoadingDialog(YjxmListActivity.this, "信息删除中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("id", id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        client.post(Globle.deleteYjxmDetail, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());

                try {
                    if (response.getInt("code") == 0) {
                        mDialog.dismiss();
                        initData();
                    } else {
                        // Other codes are turned into a message by getValue.toFormartHttp and
                        // shown, and the list is left as it was.
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable
                    throwable, JSONObject errorResponse) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                showShort("删除失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Here the text overload forwards to the JSON one, the reverse of getDatas, so
                // both failure kinds close the dialog with the same message.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, YyxmActivity.class);
        // The selected row object itself travels as the detail extra, so PBrcZsxm has to be
        // Serializable or Parcelable for putExtra to accept it.
        intent.putExtra("detail", mlist.get(position));
        intent.putExtra("flag", flag);
        intent.putExtra("createDate", createDate);
        intent.putExtra("cbh", cbh);
        intent.putExtra("xqbh", xqbh);
        intent.putExtra("xzbh", xzbh);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Deletion is offered only outside read-only mode; returning true consumes the long press
        // in both cases.
        if (!flag.equals("1")) {
            checkDialog(mlist.get(position).getId());
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back does the same static reset as the back button before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            index = "0";
            mlist.clear();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
