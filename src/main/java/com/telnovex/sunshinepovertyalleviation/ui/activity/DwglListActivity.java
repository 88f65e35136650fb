/*
 * Lists the team members for the logged-in token and opens a detail page for the tapped member.
 * getData requests the list, keeps the parsed beans in mlist and signals mHandler. Message 0 binds
 * mlist to a DwcyAdapter in setData, and message 1 shows the error panel. onItemClick then chooses
 * between two detail activities by comparing the row's getDh value with the stored "address"
 * preference, passing the row id as the "id" extra. Positions in the list view index straight into
 * mlist, so mlist must match what the adapter shows.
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
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.DwcyAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.DwcyBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DwglListActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
    private ImageView back;
    private TextView title, release;
    private ListView lv_result;
    private LoadingDialog mDialog;
    private LinearLayout ll_error;
    private SharedPreferences prefs;
    /**
     * Replaced wholesale by each successful load. onItemClick reads it by list position.
     */
    private ArrayList<DwcyBean> mlist = new ArrayList<>();
    private Handler mHandler;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dwgllist);
        // Must be set before initData, which reads the "token" key from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(DwglListActivity.this);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        back.setOnClickListener(this);
        title.setText("队伍成员");
        release.setText("新增");
        // The 新增 button in this layout stays hidden on this screen.
        release.setVisibility(View.GONE);
        release.setOnClickListener(this);
        lv_result = (ListView) findViewById(R.id.lv_result);
        lv_result.setOnItemClickListener(this);
        ll_error=(LinearLayout)findViewById(R.id.ll_error);
        // The error panel starts hidden and is shown only when a load fails.
        ll_error.setVisibility(View.GONE);

        // Message 0 fills the list. Message 1 shows the error panel and a toast when the data
        // could not be loaded or parsed.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        setData();
                        break;
                    case 1:
                        ll_error.setVisibility(View.VISIBLE);
                        Toast.makeText(DwglListActivity.this,"数据获取失败",Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };


    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // A new loading dialog is created for each request, and every exit path of the callbacks
        // below dismisses it.
        mDialog = new LoadingDialog(DwglListActivity.this, "获取数据中...");
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.getDwcyList, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Code 0 is success. On any other code the error panel is shown at once and
                    // the code is turned into a toast by getValue.toFormartHttp, without going
                    // through mHandler.
                    if (response.getInt("code") == 0) {
                        mlist = ParseJson.getDwcylist(response.getJSONArray("list"));
                        // A null result from ParseJson counts as a failed load and posts message
                        // 1, just like a network error.
                        if (mlist != null) {
                            mDialog.dismiss();
                            mHandler.sendEmptyMessage(0);
                        }
                        else {
                            mDialog.dismiss();
                            mHandler.sendEmptyMessage(1);
                        }
                    } else {
                        ll_error.setVisibility(View.VISIBLE);
                        DwglListActivity.this.showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mDialog.dismiss();
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Error replies with a JSON body are sent to the string overload, so both kinds
                // end in the same error state.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    private void setData() {
        // A new adapter is built on every load, so the list view always reflects the current
        // mlist.
        DwcyAdapter adapter = new DwcyAdapter(this, mlist);
        lv_result.setAdapter(adapter);
        getValue.setListViewHeightBasedOnChildren(lv_result);
    }

    @Override
    protected void initListener() {

    }

    /**
     * A row counts as the user's own when its getDh equals the stored "address" preference. With
     * nothing stored, the default "" matches any row whose getDh is empty. The row id goes out as
     * the "id" extra, which both detail pages read.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the user's own entry opens the editable detail page
        if (mlist.get(position).getDh().equals(prefs.getString("address", ""))) {

            Intent intent=new Intent(this,DwcyDetailActivity.class);

            intent.putExtra("id", mlist.get(position).getId());
            startActivity(intent);
        } else {
            // Every other member opens DwcyDetailActivity2, which only displays the record.
            Intent intent=new Intent(this,DwcyDetailActivity2.class);
            intent.putExtra("id", mlist.get(position).getId());
            startActivity(intent);

        }
    }
}
