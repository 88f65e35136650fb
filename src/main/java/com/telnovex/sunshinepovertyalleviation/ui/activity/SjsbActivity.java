/*
 * Lists activity records from the server a page at a time and lets the user open, add or delete
 * them. getData requests a page with the saved token and the current index cursor, appends the
 * parsed rows to list and signals the handler, whose message 0 makes setData bind or refresh the
 * adapter. The static mHandler lets other screens trigger a message 1 reload from the first page,
 * and onDestroy clears it only while it still holds this instance's handler. Matching an item's
 * getLxdh against the "address" preference decides which detail screen opens and whether deletion
 * is offered.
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

public class SjsbActivity extends MyBaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private ImageView back;
    private TextView title, release;

    private ListView lv_result;
    private ArrayList<SjsbBean> list = new ArrayList<SjsbBean>();
    private SharedPreferences prefs;
    private LoadingDialog mDialog;
    private SjsbAdapter madapter;
    /**
     * Paging cursor sent as the "index" parameter: "0" asks for the first page, each successful
     * load replaces it with the "index" the server returns, and "-1" means no pages remain.
     */
    private String index = "";
    private LinearLayout ll_error;
    private RelativeLayout rl_move;
    /**
     * Static so other screens can post to this list; message 0 re-binds the list and message 1
     * clears it and reloads from the first page.
     */
    public static Handler mHandler;
    /**
     * This instance's own handler, kept apart from the static field, which a later instance may
     * overwrite.
     */
    private Handler ownHandler;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                index = "0";
                finish();
                break;
            case R.id.release:

                startActivity(new Intent(SjsbActivity.this, AddSjsbDetailActivity.class));
                break;
            case R.id.rl_move:
                //分页导航
                if (index.equals("-1")) {
                    Toast.makeText(SjsbActivity.this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
                } else {
                    getData();
                }
                break;
        }
    }


    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dwgllist);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        ll_error.setVisibility(View.GONE);

        back.setOnClickListener(this);
        title.setText("三进三帮活动");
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
                        // Clearing first matters because getData appends; without it the reloaded
                        // first page would follow the old rows.
                        list.clear();
                        index = "0";
                        initData();
                        break;
                }
            }
        };
        ownHandler = mHandler;
    }

    @Override
    protected void onDestroy() {
        // Drops any pending message 0 or 1 so setData or initData cannot run after the screen is
        // gone.
        ownHandler.removeCallbacksAndMessages(null);
        // The static field is nulled only if it still points here, so a newer instance's handler
        // is left in place.
        if (mHandler == ownHandler) {
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Resetting to "0" makes every initData call, including the reloads after message 1 or a
        // delete, start from the first page.
        index = "0";
        getData();
    }

    @Override
    protected void initListener() {

    }

    private void getData() {
        // A new LoadingDialog on each call; the field holds only the latest one, which the
        // callbacks below dismiss.
        mDialog = new LoadingDialog(SjsbActivity.this, "获取数据中...");

        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("index", index);

        new AsyncHttpClient().get(Globle.getSjsbhdList, params, new JsonHttpResponseHandler() {


            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("code") == 0) {

                        // Stores the next cursor before the rows are added, so the following
                        // rl_move tap asks for the page after this one.
                        index = jsonObject.getString("index");
                        list.addAll(ParseJson.getSjsbList(jsonObject.getJSONArray("list")));


                        if (list != null) {
                            mDialog.dismiss();
                            // Posts through ownHandler rather than the static mHandler, which may
                            // be null or belong to another instance.
                            ownHandler.sendEmptyMessage(0);
                        }
                    } else {
                        // A non-zero code shows the error layout and a message from
                        // getValue.toFormartHttp for that code; rows already in list stay.
                        ll_error.setVisibility(View.VISIBLE);
                        showShort(getValue.toFormartHttp(jsonObject.getInt("code")));
                        mDialog.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                ll_error.setVisibility(View.VISIBLE);
                mDialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errResponse) {
                // The JSON-body failure variant forwards to the string one, so both failure kinds
                // show ll_error and dismiss the dialog.
                onFailure(statusCode, headers, (String) null, throwable);
            }

        });
    }

    private void setData() {
        // The adapter is built once on the first load; later loads hand the same, grown list to
        // onDateChange.
        if (madapter == null) {
            madapter = new SjsbAdapter(SjsbActivity.this, list);
            lv_result.setAdapter(madapter);
        } else {
            madapter.onDateChange(list);
        }
        // Called after both the first bind and each refresh, so it always works on the current
        // rows.
        getValue.setListViewHeightBasedOnChildren(lv_result);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items whose getLxdh equals the stored "address" preference open SjsbDetailActivity, all
        // others SjsbDetailActivity2; both receive only the item id.
        if (list.get(position).getLxdh().equals(prefs.getString("address", ""))) {
            Intent intent = new Intent(SjsbActivity.this, SjsbDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(SjsbActivity.this, SjsbDetailActivity2.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only items matching the stored "address" get the delete dialog; the press is consumed
        // either way because true is returned.
        if (list.get(position).getLxdh().equals(prefs.getString("address", ""))) {
            final String s = list.get(position).getId();
            getDialog(s);
        }
        return true;
    }

    private void getDialog(final String id) {
        final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(SjsbActivity.this, R.style.DialogTheme);
        mdialog.show();
        mdialog.setOnClickListener(new DeletePkhItemDialog.SetOnClickListenerInterface() {

            @Override
            public void qddosn() {
                // Confirming closes the dialog before starting the delete request; cancelling only
                // closes it.
                mdialog.dismiss();
                deleteItem(id);

            }

            @Override
            public void qxdosn() {
                mdialog.dismiss();

            }
        });
    }

    private void deleteItem(String id) {
        mDialog = new LoadingDialog(SjsbActivity.this, "信息删除中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("id", id);

        new AsyncHttpClient().post(Globle.deleteSjsbhdList, params, new JsonHttpResponseHandler() {


            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                Log.i("response", jsonObject.toString());
                try {
                    if (jsonObject.getInt("code") == 0) {

                        mDialog.dismiss();

                        // Instead of removing the row locally, the list is emptied and initData
                        // reloads from the first page, so the deleted row disappears with the
                        // fresh data.
                        list.clear();
                        initData();
                    } else {
                        showShort(getValue.toFormartHttp(jsonObject.getInt("code")));
                        mDialog.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errResponse) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                showShort("删除失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                // The string-body failure forwards to the JSON one, so both kinds dismiss the
                // dialog and show the same failure toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }

        });
    }

}
