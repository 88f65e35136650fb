/*
 * Shows the basic record of one poor village. initView binds the views and builds a Handler, and
 * initData posts the saved token, type "2" and the intent's "id" to Globle.GETBFDXDETAIL. The
 * callback parses the response with ParseJson.getPkcDetail and messages the Handler, which closes
 * the loading dialog and fills the views through setData. initView must run before initData,
 * because initData reads prefs and relies on the Handler set there. Tapping rl_move opens
 * FloridablancainfoNewListActivity2 with the same id under "pkcbh".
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
import com.telnovex.sunshinepovertyalleviation.bean.PkcDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class RuCunDetailActivity extends MyBaseActivity {

    /**
     * Replaced by the "id" intent extra, which becomes null if the extra is absent; sent as the
     * request "id" and forwarded as "pkcbh".
     */
    private String mId = "";
    private SharedPreferences prefs;
    private ImageView back;
    private TextView title;
    private LoadingDialog mDialog;
    private Handler mHandler;
    private TextView tv_xq, tv_xz, tv_cun, et_zhs, et_zrs, et_nhs, et_zrk;
    private ImageView iv_jb, iv_cj;
    private RelativeLayout rl_move;
    /**
     * Replaced by the parse result on a code-0 response; a null result sends message 1, so setData
     * never reads a null bean.
     */
    private PkcDetailBean mBean = new PkcDetailBean();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_move:
                Intent intent = new Intent(RuCunDetailActivity.this, FloridablancainfoNewListActivity2.class);
                intent.putExtra("pkcbh", mId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_rucundetail);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mId = getIntent().getStringExtra("id");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);


        back.setOnClickListener(this);

        title.setText("贫困村基本信息");

        tv_xq = (TextView) findViewById(R.id.tv_xq);
        tv_xz = (TextView) findViewById(R.id.tv_xz);
        tv_cun = (TextView) findViewById(R.id.tv_cun);
        et_zhs = (TextView) findViewById(R.id.et_zhs);
        et_zrs = (TextView) findViewById(R.id.et_zrs);
        et_nhs = (TextView) findViewById(R.id.et_nhs);
        et_zrk = (TextView) findViewById(R.id.et_zrk);
        iv_jb = (ImageView) findViewById(R.id.iv_jb);
        iv_cj = (ImageView) findViewById(R.id.iv_cj);

        rl_move = (RelativeLayout) findViewById(R.id.rl_move);
        rl_move.setOnClickListener(this);

        //自己处理
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0://有数据的
                        mDialog.dismiss();
                        setData();
                        break;

                    case 1://没数据
                        mDialog.dismiss();
                        Toast.makeText(RuCunDetailActivity.this, "暂无数据", Toast.LENGTH_SHORT)
                                .show();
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
        mDialog = new LoadingDialog(this, "数据获取中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        RequestParams params = new RequestParams();
        // A missing stored token is sent as an empty string, not omitted; this screen posts type
        // "2" where the household screen posts "1" to the same endpoint.
        params.add("token", prefs.getString("token", ""));
        params.add("type", "2");
        params.add("id", mId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETBFDXDETAIL, params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        Log.i("response", response.toString());

                        try {
                            int code = response.getInt("code");
                            // Only code 0 goes on to parsing. Any other code is shown as the text
                            // getValue.toFormartHttp gives for it, and the dialog is closed right
                            // here because no Handler message follows. A JSONException, such as a
                            // missing "code" key, is only printed, and nothing dismisses the
                            // dialog on that path.
                            if (code == 0) {
                                mBean = ParseJson.getPkcDetail(response);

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
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {

                        Log.i("statusCode", statusCode + "");
                        Log.i("headers", headers + "");
                        Log.i("throwable", throwable + "");
                        mDialog.dismiss();
                        showShort("数据获取失败");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        // Non-JSON failures land here; the cast makes the call pick the JSONObject
                        // overload, so both failure kinds share one logging, dismiss and message
                        // path.
                        onFailure(statusCode, headers, throwable, (JSONObject) null);
                    }
                });
    }

    private void setData() {
        tv_xq.setText(mBean.getXianqmc());
        tv_xz.setText(mBean.getXiangzmc());
        tv_cun.setText(mBean.getCunm());

        // Only one icon is marked: lx "02" selects iv_jb, and any other value, e.g. "01", selects
        // iv_cj. Selection is set but never cleared, which holds because setData runs once per
        // load.
        if (mBean.getLx().equals("02")) {
            iv_jb.setSelected(true);
        } else {
            iv_cj.setSelected(true);
        }
        // Joining with "" always hands setText a CharSequence; an int passed alone would hit
        // setText(int) and be looked up as a resource id.
        et_zhs.setText(mBean.getCmzhs() + "");
        et_zrs.setText(mBean.getCmzrs() + "");
        et_nhs.setText(mBean.getDsrnhs() + "");
        et_zrk.setText(mBean.getDsrrks() + "");
    }
}
