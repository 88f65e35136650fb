/*
 * Shows a paged list of items fetched from Globle.getFmxmpjList. From it the user can add an entry
 * through AddSjsbDetailActivity, open an item's detail, and delete items whose getLxdh matches the
 * stored "address" preference. initView wires the views and builds mHandler, and initData resets
 * the cursor index to "0" and calls getData. getData appends each response to list and posts
 * message 0 so setData binds it. The index string is shared state: each successful page replaces
 * it with the server's value, and "-1" stops the rl_move load-more button. A successful delete, or
 * message 1 on mHandler, clears list and reloads from the first page.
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
import com.telnovex.sunshinepovertyalleviation.adapter.SjsbAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.SjsbBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*
富民项目评价界面
 */
public class FmxmActivity extends MyBaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private ImageView back;
    private TextView title;
    private TextView release;
    private ListView lv_result;

    /**
     * Holds every page fetched so far. getData only appends, so any reload from page "0" must
     * clear it first, as deleteItem and message 1 do.
     */
    private ArrayList<SjsbBean> list = new ArrayList<>();
    private SjsbAdapter madapter;
    private LoadingDialog mDialog;
    private LinearLayout ll_error;
    private RelativeLayout rl_move;
    private SharedPreferences prefs;

    /**
     * Public and static, so it can be reached without a reference to this activity, and every
     * initView call replaces it. Message 0 rebinds list; message 1 clears it and reloads from page
     * "0".
     */
    public static Handler mHandler;
    /**
     * Paging cursor sent as the index parameter. "0" asks for the first page, each successful
     * response overwrites it with the server's value, and "-1" marks that no pages remain.
     */
    private String index = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Resets the cursor before leaving, to the same value initData sets.
                index = "0";
                finish();
                break;
            case R.id.release:
                startActivity(new Intent(this,AddSjsbDetailActivity.class).putExtra("fmxm", true));
                break;
            case R.id.rl_move:
                // Load-more: once the server has returned index "-1", taps only show a toast.
                // Otherwise the next page is requested with the current cursor and appended to
                // list.
                if (index.equals("-1")) {
                    Toast.makeText(this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
                } else {
                    getData();
                }
                break;
        }
    }

    @Override
    protected void initView() {
        // The title feature must be requested before setContentView, because Android rejects
        // requestWindowFeature once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dwgllist);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        ll_error.setVisibility(View.GONE);
        back.setOnClickListener(this);
        title.setText("富民项目评价");

        release.setText("新增");
        release.setVisibility(View.VISIBLE);
        release.setOnClickListener(this);

        lv_result = (ListView) findViewById(R.id.lv_result);
        lv_result.setOnItemClickListener(this);
        rl_move = (RelativeLayout) findViewById(R.id.rl_move);
        rl_move.setOnClickListener(this);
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
                        // Clearing is required because getData appends; without it the first page
                        // would be added after the old rows.
                        list.clear();
                        index = "0";
                        initData();
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        // Starts again from the first page but does not clear list, so callers that reload clear
        // it beforehand. prefs, ll_error and mHandler come from initView, which must have run
        // first.
        index = "0";
        getData();
    }
    private void getData() {
        // mDialog is overwritten on each request, and the callbacks dismiss whichever dialog the
        // field holds when they run.
        mDialog = new LoadingDialog(this, "获取数据中...");
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("index", index);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.getFmxmpjList, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Dismissed before the code is checked, so the dialog closes for both a
                    // success and an error code.
                    mDialog.dismiss();
                    if (response.getInt("code") == 0) {
                        // Stores the next cursor before appending, so a later rl_move tap either
                        // sends this value or stops at "-1".
                        index = response.getString("index");
                        ll_error.setVisibility(View.GONE);
                        list.addAll(ParseJson.getSjsbList(response.getJSONArray("list")));
                        mHandler.sendEmptyMessage(0);
                    } else {
                        ll_error.setVisibility(View.VISIBLE);
                        // The numeric code is turned into text by getValue.toFormartHttp. Rows
                        // loaded earlier stay in list and in the adapter.
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                ll_error.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A JSON error body is passed to the string overload, so both failure paths log,
                // dismiss the dialog and show ll_error without a toast.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }
    private void setData() {
        // The adapter is built once over list. Later pages go through onDateChange with the same
        // list, and then the height helper runs on lv_result after every update.
        if (madapter == null) {
            madapter = new SjsbAdapter(this, list);
            lv_result.setAdapter(madapter);
        } else
            madapter.onDateChange(list);
        getValue.setListViewHeightBasedOnChildren(lv_result);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items whose getLxdh equals the stored "address" preference open SjsbDetailActivity, and
        // all others open SjsbDetailActivity2. Both receive the item's id as the "id" extra.
        if (list.get(position).getLxdh().equals(prefs.getString("address", ""))) {
            Intent intent = new Intent(this, SjsbDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SjsbDetailActivity2.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Only items matching the stored "address" preference offer deletion.
        if (list.get(position).getLxdh().equals(prefs.getString("address", ""))) {
            getDialog(list.get(position).getId());
        }
        // Returning true consumes the long press even when no dialog opens, so onItemClick does
        // not also fire.
        return true;
    }

    private void getDialog(final String id) {
        final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(this, R.style.DialogTheme);
        mdialog.show();
        // qxdosn only closes the dialog; qddosn closes it and then deletes the item with the
        // captured id.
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

    private void deleteItem(final String id) {
        mDialog = new LoadingDialog(this, "信息删除中...");
        // Touching outside does not close it, so only the response callbacks dismiss it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("id", id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.deleteSjsbhdList, params, new JsonHttpResponseHandler() {


            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    if (response.getInt("code") == 0) {
                        mDialog.dismiss();
                        // On success the whole list is refetched from page "0". initData shows its
                        // own loading dialog after this one is dismissed.
                        list.clear();
                        initData();
                    }
                    else {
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
                showShort("删除失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Here the string failure delegates to the JSON overload, the opposite direction
                // from getData, so every network failure ends in the "删除失败" toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

}
