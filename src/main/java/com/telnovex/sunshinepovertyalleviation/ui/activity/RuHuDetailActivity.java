/*
 * Shows the basic record of one poor household, following the same flow as the village screen.
 * initView binds the views and a Handler, and initData posts the token, type "1" and the intent's
 * "id" to Globle.GETBFDXDETAIL. The callback parses the reply with ParseJson.getRuhuDetail and
 * messages the Handler, which closes the dialog and calls setData to fill the text fields, the
 * family-member list and one cause icon. initView has to run before initData, since initData uses
 * prefs and the Handler. Tapping rl_move opens RegisterInfoNewListActivity2 with the household id
 * and the "sfzh" extra.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.FamilyInfoAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.RuHuDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class RuHuDetailActivity extends MyBaseActivity {

    /**
     * Both are replaced in initView by intent extras "id" and "sfzh"; either becomes null if its
     * extra was not passed. Neither is sent anywhere except the request and the rl_move intent.
     */
    private String mId = "", msfzh = "";
    private SharedPreferences prefs;
    private ImageView back;
    private TextView title;
    private LoadingDialog mDialog;
    private Handler mHandler;
    private TextView et_xq, et_xz, et_cj = null, et_bz = null, et_hzxm = null, et_sfzh = null, et_jtrk = null, et_lxfs = null, et_pkhsx = null;
    /**
     * Eight icons for the cause code in setData, of which exactly one is selected per load;
     * iv_cyzj is declared but never bound or read.
     */
    private ImageView iv_jb, iv_cj, iv_yx, iv_qfldl, iv_zh, iv_sy, iv_sd, iv_qt, iv_cyzj;
    private ListView lv_jtcy;
    private RuHuDetailBean mBean = new RuHuDetailBean();
    private RelativeLayout rl_move;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_move:
                // The id goes out as "pkhbh" and the ID-card value as "lsfzh", with fixed "rdType"
                // "10" and "byhType" "0"; the target screen reads these keys, so renaming one here
                // breaks that link.
                Intent intent = new Intent(RuHuDetailActivity.this, RegisterInfoNewListActivity2.class);
                intent.putExtra("pkhbh", mId);
                intent.putExtra("lsfzh", msfzh);
                intent.putExtra("rdType", "10");
                intent.putExtra("byhType", "0");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ruhudetail);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mId = getIntent().getStringExtra("id");
        msfzh = getIntent().getStringExtra("sfzh");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("贫困户基本信息");

        et_xq = (TextView) findViewById(R.id.et_xq);
        et_xz = (TextView) findViewById(R.id.et_xz);
        et_cj = (TextView) findViewById(R.id.et_cj);
        et_bz = (TextView) findViewById(R.id.et_bz);
        et_hzxm = (TextView) findViewById(R.id.et_hzxm);
        et_sfzh = (TextView) findViewById(R.id.et_sfzh);
        et_jtrk = (TextView) findViewById(R.id.et_jtrk);
        et_lxfs = (TextView) findViewById(R.id.et_lxfs);
        et_pkhsx = (TextView) findViewById(R.id.et_pkhsx);
        iv_jb = (ImageView) findViewById(R.id.iv_jb);
        iv_cj = (ImageView) findViewById(R.id.iv_cj);
        iv_yx = (ImageView) findViewById(R.id.iv_yx);
        iv_qfldl = (ImageView) findViewById(R.id.iv_qfldl);
        iv_zh = (ImageView) findViewById(R.id.iv_zh);
        iv_sy = (ImageView) findViewById(R.id.iv_sy);
        iv_sd = (ImageView) findViewById(R.id.iv_sd);
        iv_qt = (ImageView) findViewById(R.id.iv_qt);

        lv_jtcy = (ListView) findViewById(R.id.lv_jtcy);
        // Turned off so the list rows, set later in setData, do not take focus when the screen
        // opens.
        lv_jtcy.setFocusable(false);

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
                        Toast.makeText(RuHuDetailActivity.this, "暂无数据", Toast.LENGTH_SHORT)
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
        // type "1" requests the household record from the endpoint the village screen calls with
        // "2"; the token falls back to an empty string when none is saved.
        params.add("token", prefs.getString("token", ""));
        params.add("type", "1");
        params.add("id", mId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETBFDXDETAIL, params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        Log.i("response", response.toString());

                        try {
                            int code = response.getInt("code");
                            // A non-zero code is shown through getValue.toFormartHttp and the
                            // dialog is closed here, since no Handler message is sent. A
                            // JSONException is only printed and leaves the dialog open.
                            if (code == 0) {
                                mBean = ParseJson.getRuhuDetail(response);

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
                        // Non-JSON failures are routed to the JSONObject overload through the
                        // cast, so every failure logs, dismisses the dialog and shows "数据获取失败".
                        onFailure(statusCode, headers, throwable, (JSONObject) null);
                    }
                });
    }

    private void setData() {
        et_xq.setText(mBean.getXq());
        et_xz.setText(mBean.getXz());
        et_cj.setText(mBean.getCj());
        et_hzxm.setText(mBean.getHzxm());
        et_jtrk.setText(mBean.getJtrk());
        et_sfzh.setText(mBean.getSfzh());
        et_lxfs.setText(mBean.getLxfs());

        // The list is filled only when the family list is non-null and non-empty; otherwise
        // lv_jtcy keeps its layout visibility. getValue.setListViewHeightBasedOnChildren runs
        // after setAdapter so it works with the rows the adapter now supplies.
        if (mBean.getMfamilylist() != null && mBean.getMfamilylist().size() > 0) {
            lv_jtcy.setVisibility(View.VISIBLE);
            FamilyInfoAdapter adapter = new FamilyInfoAdapter(this, mBean.getMfamilylist());
            lv_jtcy.setAdapter(adapter);
            getValue.setListViewHeightBasedOnChildren(lv_jtcy, 0);
        }

        et_pkhsx.setText(mBean.getPkhsx());
        // The cause code picks one icon: "01" iv_jb, "02" iv_cj, "03" iv_yx, "08" iv_qfldl, "04"
        // iv_zh, "11" iv_sy, "05" iv_sd. Any other value, e.g. "06", falls through to iv_qt, so
        // exactly one icon ends up selected.
        if (mBean.getZpyy().equals("01")) {
            iv_jb.setSelected(true);
        } else if (mBean.getZpyy().equals("02")) {
            iv_cj.setSelected(true);
        } else if (mBean.getZpyy().equals("03")) {
            iv_yx.setSelected(true);
        } else if (mBean.getZpyy().equals("08")) {
            iv_qfldl.setSelected(true);
        } else if (mBean.getZpyy().equals("04")) {
            iv_zh.setSelected(true);
        } else if (mBean.getZpyy().equals("11")) {
            iv_sy.setSelected(true);
        } else if (mBean.getZpyy().equals("05")) {
            iv_sd.setSelected(true);
        } else {
            iv_qt.setSelected(true);
        }

        // et_bz is filled last, after the cause icons, and takes the value unchanged from getBz.
        et_bz.setText(mBean.getBz());
    }
}
