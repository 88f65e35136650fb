/*
 * Shows a paged list of TousuBean rows, opens AddTusuActivity from the header button and
 * TousuDetailActivity for a tapped row. Paging state lives in the static fields index and mlist,
 * so it is shared across instances; leaving through the back icon or back key resets it to "0" and
 * an empty list. getDatas sends a GET with token, index and qzhm, and the response callback posts
 * a what code to mHandler. The handler then refreshes the list (0), shows the error layout (1) or
 * restarts from the first page (2). A load-more scroll on the list calls getDatas again.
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.TousuListAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.TousuBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.LoadMoreListView;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TusuActivity extends  MyBaseActivity implements AdapterView.OnItemClickListener {

    private TextView title, release;

    private View parentView;
    private ImageView back;
    private LoadMoreListView lv_result;
    private LinearLayout ll_error;
    /**
     * Built with the no-argument constructor inside initView, so it is bound to the looper of the
     * thread running initView; the HTTP callback posts to it and the view changes run there.
     */
    public Handler mHandler;

    /**
     * Paging cursor sent as the index parameter: "0" asks for the first page and each successful
     * response overwrites it. "-1" makes getDatas stop with a no-more-data toast, while "null" or
     * "-2" switch to the error layout. Being static, it outlives finish unless it is reset.
     */
    public static String index = "0";
    /**
     * Static backing list handed to the adapter; row positions in onItemClick index straight into
     * it, so it must stay in step with what the adapter shows.
     */
    public static ArrayList<TousuBean> mlist = new ArrayList<TousuBean>();
    private TousuListAdapter adapter;
    private LoadingDialog mDialog;
    private SharedPreferences prefs;



    @Override
    protected void initView() {
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置主界面布局文件
        parentView = getLayoutInflater().inflate(R.layout.activity_tusu, null);
        setContentView(parentView);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        // The header's release text is made visible and relabelled so it acts as the entry to
        // AddTusuActivity through onClick.
        release.setVisibility(View.VISIBLE);
        release.setText("诉求");
        release.setTextSize(14);

        release.setOnClickListener(this);
        back.setOnClickListener(this);
        title.setText("待办列表");

        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        ll_error.setVisibility(View.GONE);

        lv_result = (LoadMoreListView) findViewById(R.id.lv_result);
        lv_result.setOnItemClickListener(this);
        lv_result.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            public void onloadMore() {
                getDatas();
            }
        });

        mHandler = new android.os.Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Dismisses the dialog created by the latest getDatas call before redrawing
                    // the list.
                    case 0:
                        mDialog.dismiss();
                        setData();
                        break;
                    case 1:
                        setLayt();
                        break;
                    // Empties the list and rewinds the cursor before fetching, so a previous "-1"
                    // end marker no longer blocks getDatas and the first page is requested again.
                    // No code in this class sends what 2.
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

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.release:
                Intent intent = new Intent(this, AddTusuActivity.class);
                startActivity(intent);
                break;
            case R.id.back:
                // Clearing the static state here lets the next opening of this screen start from
                // page "0" with an empty list.
                mlist.clear();
                index = "0";
                finish();
                break;
        }
    }

    private long mExitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            index = "0";
            mlist.clear();
            finish();
            // Returning true consumes the back key, so the default handling in super does not run
            // a second time.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void getDatas() {
        // Returns before any dialog or request is made. For example, once the server has returned
        // index "-1", every later load-more scroll only ends the loading state and shows the
        // toast.
        if (index.equals("-1")) {
            mDialog.dismiss();
            lv_result.setLoadCompleted();
            Toast.makeText(TusuActivity.this,"没有更多数据啦~",Toast.LENGTH_SHORT).show();
            return;
        }

        // A fresh dialog is created on each call and replaces mDialog, so later dismiss calls act
        // on the newest one.
        mDialog = new LoadingDialog(this, "获取数据中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        RequestParams params = new RequestParams();
        // A missing preference is sent as an empty string rather than being left out.
        params.add("token",prefs.getString("token",""));
        params.add("index", index);
        // qzhm（群众号码）
        params.add("qzhm",prefs.getString("address",""));

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.GETWDQZLIST, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {

                        // The cursor is overwritten before it is checked, so the next getDatas
                        // call sends exactly what the server returned.
                        index = response.getString("index");
                        // org.json's getString turns a JSON null into the text "null", so this
                        // compares against that literal.
                        if (index.equals("null") || index.equals("-2")) {
                            mDialog.dismiss();
                            mHandler.sendEmptyMessage(1);
                            return;
                        }

                        response.has("jList");

                        mHandler.sendEmptyMessage(0);
                    } else if (response.getInt("code") == 203) {
                        mDialog.dismiss();
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        Intent i = new Intent(TusuActivity.this, LoginActivity.class);
                        i.putExtra("isgq", true);
                        startActivity(i);
                        finish();
                    } else {
                        mDialog.dismiss();
                        lv_result.setLoadCompleted();
                        Toast.makeText(TusuActivity.this,"获取数据失败",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mDialog.dismiss();
                    Toast.makeText(TusuActivity.this,"获取数据失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                // A network or HTTP failure shows the error layout but leaves the list and the
                // cursor unchanged.
                ll_error.setVisibility(View.VISIBLE);
                Toast.makeText(TusuActivity.this,"服务器异常，请重试...",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The JSON failure variant forwards to the string variant, so both failure kinds
                // dismiss the dialog and show the same toast.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }


    /**
     * 设置数据
     */
    private void setData() {
        // Which view is visible depends only on the current size of mlist: rows show the list, and
        // an empty list shows ll_error.
        if (mlist.size() > 0) {
            lv_result.setVisibility(View.VISIBLE);
            ll_error.setVisibility(View.GONE);
        } else {
            lv_result.setVisibility(View.GONE);
            ll_error.setVisibility(View.VISIBLE);
            lv_result.setLoadCompleted();
        }
        // The adapter is created once over the shared mlist; later calls only notify it, because
        // it already holds that same list object.
        if (adapter == null) {
            adapter = new TousuListAdapter(this, mlist);
            lv_result.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // This runs after the adapter is attached or notified, so it works on the current rows.
        getValue.setListViewHeightBasedOnChildren(lv_result);
        lv_result.setLoadCompleted();
    }

    /**
     * Shows the error layout whatever mlist holds, and stops the load-more indicator.
     */
    private void setLayt() {
        lv_result.setVisibility(View.GONE);
        ll_error.setVisibility(View.VISIBLE);
        lv_result.setLoadCompleted();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, TousuDetailActivity.class);
        // The row's id is passed under the key "mId".
        intent.putExtra("mId", mlist.get(position).getId());
        startActivity(intent);
    }

}
