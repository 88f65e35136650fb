/*
 * Loads one TusuDetailBean and shows its fields in read-only text views. initView reads the "id"
 * extra, binds the views and builds a handler. initData shows a loading dialog and POSTs token and
 * id. On code 0, ParseJson.getTusuDetail fills mBean and message 0 lets the handler dismiss the
 * dialog and call setData. Other codes, parse errors and network failures dismiss the dialog and
 * show a message, leaving the fields untouched.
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
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.TusuDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉详情、待办详情
 */
public class TusuDetailActivity extends MyBaseActivity{

    private TextView title, tv_gdbt, tv_gdnr, tv_gdfl, tv_gdnrfl, tv_gdzt, tv_cljg, tv_jsbm, tv_jssj, tv_clbm, tv_clsj;
    private View parentView;
    private ImageView back;
    private LoadingDialog mDialog;
    private Handler mHandler;
    private SharedPreferences prefs;
    /**
     * Starts as an empty string and is replaced in initView by the "id" extra, which is null if
     * the intent lacks that key.
     */
    private String mId = "";
    private TusuDetailBean mBean;

    @Override
    protected void initView() {
        // This has to be called before setContentView, because Android rejects window features
        // requested after content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        parentView = getLayoutInflater().inflate(R.layout.activity_detail_tousu, null);
        setContentView(parentView);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        mId = getIntent().getStringExtra("id");

        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("诉求详情");

        tv_gdbt = (TextView) findViewById(R.id.tv_gdbt);
        tv_gdnr = (TextView) findViewById(R.id.tv_gdnr);
        tv_gdfl = (TextView) findViewById(R.id.tv_gdfl);
        tv_gdnrfl = (TextView) findViewById(R.id.tv_gdnrfl);
        tv_gdzt = (TextView) findViewById(R.id.tv_gdzt);
        tv_cljg = (TextView) findViewById(R.id.tv_cljg);
        tv_jsbm = (TextView) findViewById(R.id.tv_jsbm);
        tv_jssj = (TextView) findViewById(R.id.tv_jssj);
        tv_clbm = (TextView) findViewById(R.id.tv_clbm);
        tv_clsj = (TextView) findViewById(R.id.tv_clsj);

        // Handles only what 0; it runs on the looper of the thread that created it, so setData
        // touches views there.
        mHandler = new android.os.Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        mDialog.dismiss();
                        setData();
                        break;
                }
            }
        };


    }

    @Override
    protected void initData() {
        // The dialog shown here is dismissed on each exit path: through the handler on success, or
        // directly on other codes, parse errors and failures.
        mDialog = new LoadingDialog(this, "数据获取中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("id", mId);//工单流水号

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETWDQZDETAIL, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    if (response.getInt("code") == 0) {
                        // mBean is assigned before the message is sent, so setData never reads it
                        // before the parse finishes.
                        mBean = ParseJson.getTusuDetail(response.getJSONObject("result"));
                        mHandler.sendEmptyMessage(0);
                    } else {
                        // A non-zero code is turned into a message by getValue.toFormartHttp.
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mDialog.dismiss();
                    showShort("数据解析失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mDialog.dismiss();
                Toast.makeText(TusuDetailActivity.this,"网络异常，请稍后重试！",Toast.LENGTH_SHORT).show();

                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The string failure variant forwards to the JSON one so both failure kinds behave
                // the same.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });

    }

    private void setData() {
        tv_gdbt.setText(mBean.getCasetitle());
        tv_gdnr.setText(mBean.getCasecontent());
        // The case type goes through getValue.getGDLXType instead of being shown raw.
        tv_gdfl.setText(getValue.getGDLXType(mBean.getCasetype()));
        tv_gdnrfl.setText(mBean.getCasecontenttype());
        tv_gdzt.setText(mBean.getCasestate());
        tv_cljg.setText(mBean.getCaseresult());
        tv_jsbm.setText(mBean.getReceivedep());

        // A receive time holding the literal text "null" is shown as empty text.
        if (!mBean.getReceivetime().equals("null")) {
            tv_jssj.setText(mBean.getReceivetime());
        } else {
            tv_jssj.setText("");
        }

        tv_clbm.setText(mBean.getDealdep());
        // The same "null" rule is applied to the deal time, with the constant on the left of the
        // comparison.
        if (!"null".equals(mBean.getDealtime())) {
            tv_clsj.setText(mBean.getDealtime());
        } else {
            tv_clsj.setText("");
        }

    }

    public static String getStringDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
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
        }
    }

}
