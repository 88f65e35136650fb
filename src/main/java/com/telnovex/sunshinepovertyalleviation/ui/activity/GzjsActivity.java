/*
 * Lists work records page by page from Globle.getGzjsList and lets the user add, open and delete
 * them. getData sends the token and the index cursor, appends the parsed rows to list and posts
 * message 0 to mHandler, which renders through setData. rl_move loads the next page until the
 * server returns "-1". Taps and long presses compare an item's getDh value with the "address"
 * preference: a match opens GzjsDetailActivity and allows deletion, and anything else opens
 * GzjsDetailActivity2. A confirmed delete posts to Globle.deleteGzjsList and then reloads from the
 * first page.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.GzjsAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.GzjsBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作纪实
 */

public class GzjsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private TextView title;
    private TextView release;
    private ImageView back;
    private ListView lv_result;
    private LinearLayout ll_error;
    private SharedPreferences prefs;
    private LoadingDialog mDialog;
    /**
     * Page cursor for this instance only. It is "" until initData sets "0", then holds the value
     * returned by each successful page, with "-1" meaning no more pages.
     */
    private String index = "";
    private GzjsAdapter madapter;
    private ArrayList<GzjsBean> list = new ArrayList<>();
    /**
     * Public and static, so it can be reached without a reference to the activity. Message 0
     * renders the held rows, and message 1 empties them and reloads from the first page.
     */
    public static Handler mHandler;
    private RelativeLayout rl_move;

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dwgllist);
        prefs = PreferenceManager.getDefaultSharedPreferences(GzjsActivity.this);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        ll_error.setVisibility(View.GONE);
        back.setOnClickListener(this);
        title.setText("工作纪实");
        release.setText("新增");
        release.setVisibility(View.VISIBLE);
        release.setOnClickListener(this);
        lv_result = (ListView) findViewById(R.id.lv_result);
        lv_result.setOnItemClickListener(this);
        rl_move = (RelativeLayout) findViewById(R.id.rl_move);
        rl_move.setOnClickListener(this);
        // The load-more row is shown from the start and never hidden here, even when the error
        // view is up.
        rl_move.setVisibility(View.VISIBLE);
        lv_result.setOnItemLongClickListener(this);
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case 0:
                        setData();
                        break;
                    case 1:
                        // Clearing first matters because getData appends; without it, the first
                        // page would be added after the old rows.
                        list.clear();
                        index = "0";
                        initData();
                        break;

                    default:
                        break;
                }

            }
        };
    }

    @Override
    protected void initData() {
        // Every reload starts from the first page. Callers clear list first, since getData only
        // appends.
        index = "0";
        getData();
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
            case R.id.release:
                startActivity(new Intent(GzjsActivity.this,
                        AddGzjsActivity.class));
                break;
            case R.id.rl_move:
                // Load more: when the last reply gave "-1", only a toast appears; otherwise the
                // next page is requested with the stored index.
                if (index.equals("-1")) {
                    Toast.makeText(this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
                } else {
                    getData();
                }break;
            default:
                break;
        }
    }

    /**
     * Fetches the page named by index and appends it. The caller must reset index and clear list
     * when a fresh listing is wanted.
     */
    private void getData() {
        mDialog = new LoadingDialog(GzjsActivity.this,
                "获取数据中...");
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("index", index);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.getGzjsList, params,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {

                        try {
                            if (response.getInt("code") == 0) {
                                index = response.getString("index");
                                // A successful page hides any earlier error view before its rows
                                // are appended.
                                ll_error.setVisibility(View.GONE);
                                list.addAll(ParseJson.getGzjsList(
                                        response.getJSONArray("list")));

                                if (list != null) {
                                    mDialog.dismiss();
                                    mHandler.sendEmptyMessage(0);
                                }
                            } else {
                                // Any other code shows the error view and a message that
                                // getValue.toFormartHttp builds from that code; the rows already
                                // held stay in the list.
                                ll_error.setVisibility(View.VISIBLE);
                                showShort(getValue.toFormartHttp(response
                                        .getInt("code")));
                                mDialog.dismiss();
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
                        // A network failure shows the error view but keeps the rows already
                        // loaded. index is unchanged, so load more retries the same page.
                        ll_error.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject error) {
                        onFailure(statusCode, headers, (String) null, throwable);
                    }
                });

    }

    /**
     * The adapter is built once over list. Later calls hand it the same list through onDateChange
     * so it shows the appended rows.
     */
    private void setData() {
        if (madapter == null) {
            madapter = new GzjsAdapter(GzjsActivity.this, list);
            lv_result.setAdapter(madapter);
        } else {
            madapter.onDateChange(list);
        }
        getValue.setListViewHeightBasedOnChildren(lv_result);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // An item whose getDh equals the stored "address" preference opens GzjsDetailActivity, and
        // every other item opens GzjsDetailActivity2. Both get the item's id as the "id" extra.
        if (list.get(position).getDh().equals(prefs.getString("address", ""))){
            Intent i = new Intent(GzjsActivity.this, GzjsDetailActivity.class);
            i.putExtra("id", list.get(position).getId());
            startActivity(i);
        }else {
            Intent i = new Intent(GzjsActivity.this, GzjsDetailActivity2.class);
            i.putExtra("id", list.get(position).getId());
            startActivity(i);
        }
    }

    // 长按删除操作
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Only matching items get the delete dialog. Returning true consumes every long press, so
        // the tap handler does not also fire for it.
        if (list.get(position).getDh().equals(prefs.getString("address", ""))){
            getDialog(list.get(position).getId());
        }
        return true;
    }

    /**
     * The id is captured as final for the listener. qxdosn only closes the dialog, while qddosn
     * closes it and then deletes that record.
     */
    private void getDialog(final String id) {
        final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(
                GzjsActivity.this, R.style.DialogTheme);
        mdialog.show();
        mdialog.setOnClickListener(new DeletePkhItemDialog.SetOnClickListenerInterface() {
            @Override
            public void qxdosn() {
                mdialog.dismiss();
            }

            @Override
            public void qddosn() {
                mdialog.dismiss();

                deleteItem(id);

            }
        });

    }

    /**
     * On code 0 the list is cleared and initData reloads from page one. The deleted record
     * disappears, and only the first page shows again until load more is used.
     */
    private void deleteItem(String id) {
        mDialog = new LoadingDialog(GzjsActivity.this, "信息删除中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("id", id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.deleteGzjsList, params,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Log.i("response", response.toString());
                        try {
                            if (response.getInt("code") == 0) {
                                mDialog.dismiss();
                                list.clear();
                                initData();

                            } else {
                                showShort(getValue.toFormartHttp(response
                                        .getInt("code")));

                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject error) {
                        Log.i("statusCode", statusCode + "");
                        Log.i("headers", headers + "");
                        Log.i("throwable", throwable + "");
                        mDialog.dismiss();
                        Toast.makeText(GzjsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Here the direction is reversed from the fetch handlers: the string
                        // overload calls the JSON one, so both failures dismiss the dialog and
                        // show the delete-failed toast.
                        onFailure(statusCode, headers, throwable, (JSONObject) null);
                    }

                });
    }

}
