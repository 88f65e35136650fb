/*
 * Lists entries from Globle.getFpzcList page by page and opens FpzcDetailActivity for a tapped
 * entry. initView wires the views and the private mHandler, and initData sets the cursor index to
 * "0" and calls getData. getData appends the parsed items to mlist and posts message 0 so setData
 * binds them. The rl_move button requests another page with the cursor the last response returned,
 * until that cursor is "-1".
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
import com.telnovex.sunshinepovertyalleviation.adapter.FpzcAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.FpzcBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
扶贫政策列表界面
 */
public class FpzcActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    private ImageView back;
    private TextView title;
    private ListView lv_result;

    /**
     * Grows by one page per successful getData, and nothing in this class clears it.
     */
    private ArrayList<FpzcBean> mlist = new ArrayList<>();
    private FpzcAdapter madapter;
    private LoadingDialog mDialog;
    private Handler mHandler;
    private SharedPreferences prefs;
    /**
     * Server-supplied paging cursor. initData resets it to "0", and "-1" means no more pages.
     */
    private String index="";
    private LinearLayout ll_error;
    private RelativeLayout rl_move;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.release:
                break;
            case R.id.rl_move:
                // Once the server has sent "-1", further taps show a toast instead of sending a
                // request.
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
        // requestWindowFeature after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dwgllist);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("扶贫政策");
        lv_result = (ListView) findViewById(R.id.lv_result);
        lv_result.setOnItemClickListener(this);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        ll_error.setVisibility(View.GONE);
        rl_move = (RelativeLayout) findViewById(R.id.rl_move);
        rl_move.setOnClickListener(this);
        rl_move.setVisibility(View.VISIBLE);
        // Handles only message 0, which rebinds mlist through setData.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        setData();
                        break;
                }
            }
        };

    }

    @Override
    protected void initData() {
        // mlist is not cleared here, so a second initData call would append the first page after
        // the existing rows.
        index = "0";
        getData();
    }

    private void getData() {

        mDialog = new LoadingDialog(this, "获取数据中...");
        mDialog.show();
        final RequestParams params = new RequestParams();
        // Sends the stored token, or an empty string if none was saved, together with the current
        // cursor.
        params.add("token", prefs.getString("token", ""));
        params.add("index", index);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.getFpzcList, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        // The cursor is updated before the rows are appended, so the next rl_move
                        // tap sends this value.
                        index = response.getString("index");
                        ll_error.setVisibility(View.GONE);
                        JSONArray array = response.getJSONArray("list");
                        mlist.addAll(ParseJson.getFpzclist(array));
                        if (mlist != null) {
                            mDialog.dismiss();
                            mHandler.sendEmptyMessage(0);
                        }
                    } else {
                        // On a non-zero code the error view is shown and the code appears as text
                        // from getValue.toFormartHttp, while mlist keeps its earlier pages.
                        ll_error.setVisibility(View.VISIBLE);
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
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
                // Unlike the non-zero-code path, a network failure shows a fixed "获取数据失败" toast.
                showShort("获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A JSON error body is routed through the string overload, so both failure kinds
                // behave the same.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });

    }

    private void setData() {
        // The adapter is created once over mlist, and later pages call onDateChange with the same
        // list.
        if (madapter == null) {
            madapter = new FpzcAdapter(this, mlist);
            lv_result.setAdapter(madapter);
        } else
            madapter.onDateChange(mlist);
        getValue.setListViewHeightBasedOnChildren(lv_result);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the entry's id is passed. FpzcDetailActivity reads it back as the "id" extra and
        // fetches the detail itself.
        Intent intent = new Intent(this, FpzcDetailActivity.class);
        intent.putExtra("id",mlist.get(position).getId());
        startActivity(intent);
    }
}
