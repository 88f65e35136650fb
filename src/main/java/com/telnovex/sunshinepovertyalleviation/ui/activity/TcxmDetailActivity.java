/*
 * Shows the detail of one household-coordinated project. initView binds the views, reads the
 * project id from the launching intent and creates mHandler. initData posts that id, the stored
 * token and type "3" to Globle.GETBFDXDETAIL, and the response is parsed into mBean. The HTTP
 * callback does not touch the text fields itself: it sends message 0 when parsing gave a bean, or
 * 1 when it gave null. handleMessage then closes the loading dialog and either fills the six
 * fields through setData or shows a "no data" toast. initData reads prefs and mId, so initView
 * must run before it.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.ProjectDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class TcxmDetailActivity extends MyBaseActivity {

    private ImageView back;
    private TextView title;
    private RelativeLayout rl_move;
    /**
     * Replaced in initView by the "id" intent extra, which is null when that extra is absent; the
     * same value is later passed on as the "pkcbh" extra.
     */
    private String mId = "";
    private TextView et_xmmc;//项目名称
    private TextView et_xmnr;//项目内容
    private TextView et_xmzt;//所属状态
    private TextView et_xmdd;//所属地点
    private TextView et_xmkgsj;//开工时间
    private TextView et_xmjgsj;//建成时间
    /**
     * Starts as an empty bean and is replaced by the parsed response; setData reads only this
     * field.
     */
    private ProjectDetailBean mBean = new ProjectDetailBean();

    private Handler mHandler;
    private SharedPreferences prefs;
    /**
     * Created and shown in initData; each handler branch and the failure callback dismiss it.
     */
    private LoadingDialog mDialog;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_move:
                // Opens the list screen for the same project, handing over this screen's id under
                // the key "pkcbh".
                Intent intent = new Intent(TcxmDetailActivity.this, TcddxmListActivity.class);
                intent.putExtra("pkcbh", mId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tcdhxmdetail);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mId = getIntent().getStringExtra("id");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("统筹到户项目基本信息");
        et_xmmc = (TextView) findViewById(R.id.et_xmmc);
        et_xmnr = (TextView) findViewById(R.id.et_xmnr);
        et_xmzt = (TextView) findViewById(R.id.et_xmzt);
        et_xmdd = (TextView) findViewById(R.id.et_xmdd);
        et_xmkgsj = (TextView) findViewById(R.id.et_xmkgsj);
        et_xmjgsj = (TextView) findViewById(R.id.et_xmjgsj);
        rl_move = (RelativeLayout) findViewById(R.id.rl_move);
        rl_move.setOnClickListener(this);

        // Created without a looper argument, so it is bound to the looper of the thread that runs
        // initView; what 0 means mBean holds parsed data, and 1 means the parse returned null.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        mDialog.dismiss();
                        setData();// 主数据填充
                        break;
                    case 1:
                        mDialog.dismiss();
                        Toast.makeText(TcxmDetailActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        mDialog = new LoadingDialog(this, "数据获取中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("type", "3");//统筹到户项目
        params.add("id", mId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETBFDXDETAIL, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    // Only code 0 counts as success; any other code is turned into a message by
                    // getValue.toFormartHttp, and the dialog is closed without touching the text
                    // fields.
                    if (response.getInt("code") == 0) {
                        // ParseJson may return null here; the check below routes that case to
                        // message 1, so setData never runs on a null bean.
                        mBean = ParseJson.getProJectBean(response);
                        if (mBean != null) {
                            mHandler.sendEmptyMessage(0);
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                    } else {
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
                showShort("数据获取失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The (JSONObject) null cast selects the other onFailure overload rather than this
                // one, so a plain-text failure gets the same dismiss-and-toast handling without
                // calling itself again.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    // 设置数据
    private void setData() {
        // Runs only from message 0, after the dialog is closed and mBean is known to be non-null.
        et_xmmc.setText(mBean.getXmmc());
        et_xmnr.setText(mBean.getZynr());
        et_xmzt.setText(mBean.getSszt());
        et_xmdd.setText(mBean.getSsdd());
        et_xmkgsj.setText(mBean.getKgsj());
        et_xmjgsj.setText(mBean.getJhjgsj());

    }

    @Override
    protected void initListener() {

    }
}
