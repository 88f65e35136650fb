/*
 * Loads a list of CzzjListBean entries for the pkhbh, type and cznd values passed in the intent
 * and shows them under the passed title plus a fixed suffix. initData starts one GET to
 * Globle.GETCZZJLIST. Its callbacks post to mHandler, which either binds a new CzzjListAdapter and
 * reveals the header row or shows the error layout with a toast. The request reads prefs and
 * mHandler, so initView must have run before initData.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.CzzjListAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.CzzjListBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CzzjListDetailActivity extends MyBaseActivity {

    private ImageView back;
    private TextView title;
    private ListView lv_result;
    /**
     * Request inputs copied from the intent extras in initView; a missing extra leaves the field
     * null.
     */
    private String type="";
    private String pkhbh="";
    private String mtitle="";
    private ArrayList<CzzjListBean> mList=new ArrayList<>();
    private String mnd="";
    private LoadingDialog mDialog;
    private SharedPreferences prefs;
    private Handler mHandler;
    private LinearLayout ll_error;
    private LinearLayout ll_czzjtitle;

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dwgllist2);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mnd=getIntent().getStringExtra("cznd");
        type=getIntent().getStringExtra("type");
        pkhbh=getIntent().getStringExtra("pkhbh");
        mtitle=getIntent().getStringExtra("title");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        // A missing title extra produces the text null followed by the suffix, through string
        // concatenation.
        title.setText(mtitle+"明细");
        // The header row stays hidden until data arrives (message 0), and ll_error stays hidden
        // until a failure.
        ll_czzjtitle=(LinearLayout) findViewById(R.id.ll_czzjtitle);
        ll_czzjtitle.setVisibility(View.GONE);
        lv_result = (ListView) findViewById(R.id.lv_result);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        ll_error.setVisibility(View.GONE);
        // what 0 means the list parsed, so the header and rows are shown. what 1 covers parse or
        // network failure, so ll_error and a toast are shown.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        ll_czzjtitle.setVisibility(View.VISIBLE);
                        setData();
                        break;
                    case 1:
                        ll_error.setVisibility(View.VISIBLE);
                        Toast.makeText(CzzjListDetailActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };

    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Sends token, pkhbh, type and nd (taken from the cznd extra) as query parameters, showing a
     * fresh LoadingDialog for each call.
     */
    private void getData() {
        mDialog=new LoadingDialog(CzzjListDetailActivity.this,"获取数据中...");
        mDialog.show();
        RequestParams params=new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("pkhbh",pkhbh);
        params.add("type",type);
        params.add("nd",mnd);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.GETCZZJLIST, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        // getDCzzjlist replaces mList entirely. A null result is treated as a
                        // failure (message 1), while any non-null list, even an empty one, goes to
                        // message 0.
                        mList=ParseJson.getDCzzjlist(response.getJSONArray("list"));
                        if (mList!=null){
                            mDialog.dismiss();
                            mHandler.sendEmptyMessage(0);
                        }else {
                            mDialog.dismiss();
                            mHandler.sendEmptyMessage(1);
                        }
                    } else {
                        // Non-zero codes show ll_error directly and a message built from the code
                        // by getValue.toFormartHttp, without going through mHandler.
                        ll_error.setVisibility(View.VISIBLE);
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    // A malformed body, such as one without a list array, is handled like a
                    // network failure.
                    e.printStackTrace();
                    mDialog.dismiss();
                    mHandler.sendEmptyMessage(1);
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse,Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                mHandler.sendEmptyMessage(1);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // JSON-body failures are routed to the String overload with a null body, so both
                // log and post message 1.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * Binds a new adapter on each call, then recomputes the list height with
     * getValue.setListViewHeightBasedOnChildren.
     */
    private void setData() {
        CzzjListAdapter adapter=new CzzjListAdapter(mList,CzzjListDetailActivity.this);
        lv_result.setAdapter(adapter);
        getValue.setListViewHeightBasedOnChildren(lv_result);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // mList can be null here, because a parse that returned null replaced it, so it is
                // checked before clearing.
                if (mList!=null){
                    mList.clear();
                }
                finish();
        }
    }
}
