/*
 * Loads one project record by the project number passed in the Intent, shows it, lets the user
 * fill in evaluation fields and change flags, and posts the result back. initView builds the views
 * and listeners, and initData fetches the record. A Handler message 0 then makes setData fill the
 * views on the thread that created the handler. On submit, getJsonData merges the loaded bean, the
 * typed fields, the check-box flags and the rows in ZjsyListAdapter.mlist into one JSON string,
 * which sumbitNewTask posts with the stored token. A successful post sends message 2 to
 * TcddxmListActivity's handler and closes the screen.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.XmbfzInfoAdapter;
import com.telnovex.sunshinepovertyalleviation.adapter.ZjsyListAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.TcsyddzsxmDetailInfoVo;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 统筹到户项目新增
 */

public class TcxmAddDetailActivity extends MyBaseActivity {

    private TextView title, release;
    private ImageView iv_down, iv_up,iv_down_two, iv_up_two, back;
    /**
     * Editable inputs; getJsonData reads their trimmed text, so these and the remark et_bxfbz are
     * the only typed values that get sent.
     */
    private EditText et_xmjz, et_sjsy, et_sjfpnh, et_pgfx, et_qkpj;
    /**
     * Read-only views that setData fills from the bean; getJsonData sends the bean's values, not
     * the text shown here.
     */
    private TextView et_xmmc, et_xmnr, et_xmzt, et_xmjgsj, et_xmdd, et_lczt, et_xmkgsj, et_nsy
            , et_shijje, et_ptje, et_fpnhs, et_qt, et_sjje;
    private ListView lv_fplxr, lv_zjsy;
    private TextView tv_result;
    /**
     * Scratch values for one fund-use row while getJsonData loops; after a submit they keep the
     * last row's values.
     */
    private String id;
    private String skdw;
    private String bkdw;
    private String yt;
    private SharedPreferences prefs;
    /**
     * Four yes/no pairs for whether the project name, content, implementing body and place
     * changed. The s box of a pair means yes and sends 2; anything else sends 1.
     */
    private CheckBox cb_xmmcs, cb_xmmcf, cb_zynrs, cb_zynrf, cb_sszts, cb_ssztf, cb_ssdds, cb_ssddf;
    private TextView tv_xmmcs, tv_xmmcf, tv_zynrs, tv_zynrf, tv_sszts, tv_ssztf, tv_ssdds, tv_ssddf;
    private LinearLayout ll_info;//基本信息
    private LinearLayout ll_content;
    private RelativeLayout rl_basicInfo, rl_bfxmz;
    /**
     * Change flags that getJsonData sets to "2" or "1" just before putting them into the JSON.
     */
    private String xmmc;
    private String zynr;
    private String sszt;
    private String ssdd;
    /**
     * Project number used as the lookup key in initData; getStringExtra replaces this empty
     * default and gives null if the extra is absent.
     */
    private String xmbh = "";
    private LoadingDialog mDialog;
    /**
     * True while the basic-info section is collapsed; each tap on rl_basicInfo flips it. isflase2
     * does the same for rl_bfxmz and ll_content.
     */
    private boolean isflase1 = true;
    private boolean isflase2 = true;
    private String xmid = "";

    private LinearLayout ll_all;

    private Handler mHandler;
    /**
     * Starts as an empty bean so setData and getJsonData always have an object; initData replaces
     * it only when the parse returns non-null.
     */
    private TcsyddzsxmDetailInfoVo mTcsyBean = new TcsyddzsxmDetailInfoVo();

    private View view_bxfbz;
    private LinearLayout ll_bxfbz;
    private EditText et_bxfbz;
    /**
     * Yes/no choice sent as sssjytxf; picking no reveals the remark row view_bxfbz/ll_bxfbz.
     */
    private RadioButton rb_yes, rb_no;

    @Override
    protected void initView() {

        // Must run before setContentView; Android rejects a window feature requested after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tcxmdetail_add2);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        xmbh = getIntent().getStringExtra("xmbh");

        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        release.setText("提交");
        release.setVisibility(View.VISIBLE);

        back.setOnClickListener(this);
        title.setText("新增统筹到户项目");
        release.setOnClickListener(this);

        lv_fplxr = (ListView) findViewById(R.id.lv_fplxr);

        iv_down = (ImageView) findViewById(R.id.iv_down);
        iv_up = (ImageView) findViewById(R.id.iv_up);
        iv_down_two = (ImageView) findViewById(R.id.iv_down_two);
        iv_up_two = (ImageView) findViewById(R.id.iv_up_two);

        ll_info = (LinearLayout) findViewById(R.id.ll_info);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);

        // Both sections start collapsed: down arrows shown, up arrows and content hidden, which
        // matches isflase1 and isflase2 starting true.
        iv_down.setVisibility(View.VISIBLE);
        iv_down_two.setVisibility(View.VISIBLE);

        iv_up.setVisibility(View.GONE);
        iv_up_two.setVisibility(View.GONE);

        ll_info.setVisibility(View.GONE);
        ll_content.setVisibility(View.GONE);
        rl_basicInfo = (RelativeLayout) findViewById(R.id.rl_basicInfo);
        rl_bfxmz = (RelativeLayout) findViewById(R.id.rl_bfxmz);
        rl_basicInfo.setOnClickListener(this);
        rl_bfxmz.setOnClickListener(this);

        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        // The whole form stays hidden until a detail load succeeds and the handler shows it.
        ll_all.setVisibility(View.GONE);

        et_xmmc = (TextView) findViewById(R.id.et_xmmc);
        et_xmnr = (TextView) findViewById(R.id.et_xmnr);
        et_xmzt = (TextView) findViewById(R.id.et_xmzt);

        et_xmdd = (TextView) findViewById(R.id.et_xmdd);
        et_lczt = (TextView) findViewById(R.id.et_lczt);
        et_xmkgsj = (TextView) findViewById(R.id.et_xmkgsj);

        et_xmjgsj = (TextView) findViewById(R.id.et_xmjgsj);
        et_nsy = (TextView) findViewById(R.id.et_nsy);
        et_sjje = (TextView) findViewById(R.id.et_sjje);

        et_shijje = (TextView) findViewById(R.id.et_shijje);
        et_ptje = (TextView) findViewById(R.id.et_ptje);
        et_fpnhs = (TextView) findViewById(R.id.et_fpnhs);
        et_qt = (TextView) findViewById(R.id.et_qt);

        et_xmjz = (EditText) findViewById(R.id.et_xmjz);
        et_sjsy = (EditText) findViewById(R.id.et_sjsy);
        et_sjfpnh = (EditText) findViewById(R.id.et_sjfpnh);

        et_pgfx = (EditText) findViewById(R.id.et_pgfx);
        et_qkpj = (EditText) findViewById(R.id.et_qkpj);

        cb_xmmcs = (CheckBox) findViewById(R.id.cb_xmmcs);
        cb_xmmcf = (CheckBox) findViewById(R.id.cb_xmmcf);
        cb_zynrs = (CheckBox) findViewById(R.id.cb_zynrs);
        cb_zynrf = (CheckBox) findViewById(R.id.cb_zynrf);

        cb_sszts = (CheckBox) findViewById(R.id.cb_sszts);
        cb_ssztf = (CheckBox) findViewById(R.id.cb_ssztf);
        cb_ssdds = (CheckBox) findViewById(R.id.cb_ssdds);
        cb_ssddf = (CheckBox) findViewById(R.id.cb_ssddf);
        // The f box of each pair starts checked, so an untouched form sends 1 for every change
        // flag; these calls run before the listeners below exist, so none of them fires.
        cb_xmmcf.setChecked(true);
        cb_zynrf.setChecked(true);
        cb_ssztf.setChecked(true);
        cb_ssddf.setChecked(true);

        tv_xmmcs = (TextView) findViewById(R.id.tv_xmmcs);
        tv_xmmcf = (TextView) findViewById(R.id.tv_xmmcf);
        tv_zynrs = (TextView) findViewById(R.id.tv_zynrs);
        tv_zynrf = (TextView) findViewById(R.id.tv_zynrf);
        tv_sszts = (TextView) findViewById(R.id.tv_sszts);
        tv_ssztf = (TextView) findViewById(R.id.tv_ssztf);
        tv_ssdds = (TextView) findViewById(R.id.tv_ssdds);
        tv_ssddf = (TextView) findViewById(R.id.tv_ssddf);

        // Label colors mirror the boxes: #1D82D0 marks the label of the checked box, #666666 the
        // other one.
        tv_xmmcs.setTextColor(Color.parseColor("#666666"));
        tv_xmmcf.setTextColor(Color.parseColor("#1D82D0"));
        tv_zynrs.setTextColor(Color.parseColor("#666666"));
        tv_zynrf.setTextColor(Color.parseColor("#1D82D0"));
        tv_sszts.setTextColor(Color.parseColor("#666666"));
        tv_ssztf.setTextColor(Color.parseColor("#1D82D0"));
        tv_ssdds.setTextColor(Color.parseColor("#666666"));
        tv_ssddf.setTextColor(Color.parseColor("#1D82D0"));

        lv_zjsy = (ListView) findViewById(R.id.lv_zjsy);

        view_bxfbz = findViewById(R.id.view_bxfbz);
        ll_bxfbz = (LinearLayout) findViewById(R.id.ll_bxfbz);
        et_bxfbz = (EditText) findViewById(R.id.et_bxfbz);

        rb_yes = (RadioButton) findViewById(R.id.rb_yes);
        rb_no = (RadioButton) findViewById(R.id.rb_no);

        // rb_yes starts checked with the remark row hidden, which getJsonData turns into sssjytxf
        // "0" and an empty bz; the listeners are attached only afterwards.
        view_bxfbz.setVisibility(View.GONE);
        ll_bxfbz.setVisibility(View.GONE);
        rb_yes.setChecked(true);

        rb_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Choosing yes hides the remark row and empties it, so a remark typed while no was
                // chosen is not kept or sent.
                if (isChecked) {
                    view_bxfbz.setVisibility(View.GONE);
                    ll_bxfbz.setVisibility(View.GONE);
                    et_bxfbz.setText("");
                }
            }
        });

        rb_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Choosing no shows the remark row and empties it; setData depends on this and
                // writes the loaded remark only after checking rb_no.
                if (isChecked) {
                    view_bxfbz.setVisibility(View.VISIBLE);
                    ll_bxfbz.setVisibility(View.VISIBLE);
                    et_bxfbz.setText("");
                }
            }
        });

//项目名称是否变更
        cb_xmmcs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // Checking one box unchecks its partner, which fires the partner's listener, but
                // that listener acts only when its own box is checked, so the calls stop there.
                // Tapping a checked box to uncheck it changes nothing else, so both boxes end up
                // unchecked, the labels keep their colors, and getJsonData sends 1.
                if (cb_xmmcs.isChecked()) {
                    cb_xmmcf.setChecked(false);
                    tv_xmmcs.setTextColor(Color.parseColor("#1D82D0"));
                    tv_xmmcf.setTextColor(Color.parseColor("#666666"));
                }
            }
        });
        cb_xmmcf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (cb_xmmcf.isChecked()) {
                    cb_xmmcs.setChecked(false);
                    tv_xmmcs.setTextColor(Color.parseColor("#666666"));
                    tv_xmmcf.setTextColor(Color.parseColor("#1D82D0"));
                }
            }
        });
//资源内容是否变更
        cb_zynrs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // Same pairing as the name boxes, applied to the content pair.
                if (cb_zynrs.isChecked()) {
                    cb_zynrf.setChecked(false);
                    tv_zynrs.setTextColor(Color.parseColor("#1D82D0"));
                    tv_zynrf.setTextColor(Color.parseColor("#666666"));
                }
            }
        });
        cb_zynrf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (cb_zynrf.isChecked()) {
                    cb_zynrs.setChecked(false);
                    tv_zynrf.setTextColor(Color.parseColor("#1D82D0"));
                    tv_zynrs.setTextColor(Color.parseColor("#666666"));
                }
            }
        });

//实施主体是否变更
        cb_sszts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // Same pairing for the implementing-body pair.
                if (cb_sszts.isChecked()) {
                    cb_ssztf.setChecked(false);
                    tv_sszts.setTextColor(Color.parseColor("#1D82D0"));
                    tv_ssztf.setTextColor(Color.parseColor("#666666"));
                }
            }
        });
        cb_ssztf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (cb_ssztf.isChecked()) {
                    cb_sszts.setChecked(false);
                    tv_sszts.setTextColor(Color.parseColor("#666666"));
                    tv_ssztf.setTextColor(Color.parseColor("#1D82D0"));
                }
            }
        });

//实施地点是否变更
        cb_ssdds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // Same pairing for the place pair.
                if (cb_ssdds.isChecked()) {
                    cb_ssddf.setChecked(false);
                    tv_ssdds.setTextColor(Color.parseColor("#1D82D0"));
                    tv_ssddf.setTextColor(Color.parseColor("#666666"));

                }
            }
        });
        cb_ssddf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (cb_ssddf.isChecked()) {
                    cb_ssdds.setChecked(false);
                    tv_ssdds.setTextColor(Color.parseColor("#666666"));
                    tv_ssddf.setTextColor(Color.parseColor("#1D82D0"));
                }
            }
        });

        // Built while initView runs, so handleMessage runs on that thread. Message 0, sent by
        // initData after a good parse, reveals the form and fills it; other what values do
        // nothing.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    ll_all.setVisibility(View.VISIBLE);
                    setData();
                }
            }
        };

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.release:
                // Submits only when verifyClickTime returns true. sumbitNewTask builds the posted
                // JSON with its own getJsonData call.
                if (verifyClickTime()) {
                    getJsonData();
                    sumbitNewTask();
                }
                break;
            case R.id.rl_basicInfo:
                // isflase1 true means collapsed. This tap expands ll_info and swaps the arrows,
                // and the next tap reverses it.
                if (isflase1) {
                    iv_down.setVisibility(View.GONE);
                    iv_up.setVisibility(View.VISIBLE);
                    ll_info.setVisibility(View.VISIBLE);
                    isflase1 = false;
                } else {
                    iv_down.setVisibility(View.VISIBLE);
                    iv_up.setVisibility(View.GONE);
                    ll_info.setVisibility(View.GONE);
                    isflase1 = true;
                }
                break;
            case R.id.rl_bfxmz:
                // Same toggle for the second section, driven by isflase2.
                if (isflase2) {
                    iv_down_two.setVisibility(View.GONE);
                    iv_up_two.setVisibility(View.VISIBLE);
                    ll_content.setVisibility(View.VISIBLE);
                    isflase2 = false;
                } else {
                    iv_down_two.setVisibility(View.VISIBLE);
                    iv_up_two.setVisibility(View.GONE);
                    ll_content.setVisibility(View.GONE);
                    isflase2 = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

        // A touch outside cannot dismiss the dialog, so it stays until one of the callbacks below
        // dismisses it.
        mDialog = new LoadingDialog(this, "获取数据中.....");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        RequestParams params = new RequestParams();
        // The token comes from default SharedPreferences and is empty if none is stored.
        params.add("token", prefs.getString("token", ""));
        params.add("xmbh", xmbh);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.GETTCSYDDDETAIL, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Code 0 means success. The bean goes to the views through mHandler, not here,
                    // so the form is shown and filled in a single handler step.
                    if (response.getInt("code") == 0) {
                        TcsyddzsxmDetailInfoVo bean = ParseJson.getTcsyDetail(response);
                        if (bean != null) {
                            mTcsyBean = bean;
                            mDialog.dismiss();
                            mHandler.sendEmptyMessage(0);
                        } else {
                            mDialog.dismiss();
                            Toast.makeText(TcxmAddDetailActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-zero code keeps the form hidden and shows the message that
                        // getValue.toFormartHttp returns for that code.
                        mDialog.dismiss();
                        if (tv_result != null) {
                            tv_result.setVisibility(View.VISIBLE);
                            tv_result.setText("暂无数据");
                        }
                        ll_all.setVisibility(View.GONE);
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i("statusCode", "" + statusCode);
                Log.i("headers", "" + headers);
                Log.i("throwable", "" + throwable);
                mDialog.dismiss();
                Toast.makeText(TcxmAddDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failure with a JSON body is forwarded to the string variant, so both failure
                // forms log, dismiss and show the same toast.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });

    }

    @Override
    protected void initListener() {

    }

    private void setData() {
        // Every value shown here comes from the fetched record; the user can only change the
        // EditText fields among them.
        et_xmmc.setText(mTcsyBean.getXmmc());
        et_xmnr.setText(mTcsyBean.getZynr());
        et_xmzt.setText(mTcsyBean.getSszt());
        et_xmdd.setText(mTcsyBean.getSsdd());
        et_lczt.setText(mTcsyBean.getLczt());
        et_xmkgsj.setText(mTcsyBean.getKgsj());
        et_xmjgsj.setText(mTcsyBean.getJhjgsj());
        et_nsy.setText(mTcsyBean.getNsy());
        et_sjje.setText(mTcsyBean.getSjje());
        et_shijje.setText(mTcsyBean.getShijje());
        et_ptje.setText(mTcsyBean.getXqptje());
        et_fpnhs.setText(mTcsyBean.getFphs());
        et_qkpj.setText(mTcsyBean.getXmyxqkfx());
        et_qt.setText(mTcsyBean.getQtje());
        et_xmjz.setText(mTcsyBean.getXmjz());
        et_sjsy.setText(mTcsyBean.getSjsy());
        et_sjfpnh.setText(mTcsyBean.getSjfpnh());
        et_pgfx.setText(mTcsyBean.getPgfx());
        et_qkpj.setText(mTcsyBean.getXmyxqkfx());
        // sssjytxf "1" selects no and shows the remark row. rb_no's listener clears et_bxfbz, so
        // getBz has to be written after the check, as it is here. "0" selects yes; null or any
        // other value leaves the initial yes state.
        if (mTcsyBean.getSssjytxf() != null) {
            if (mTcsyBean.getSssjytxf().equals("1")) {
                rb_yes.setChecked(false);
                rb_no.setChecked(true);
                view_bxfbz.setVisibility(View.VISIBLE);
                ll_bxfbz.setVisibility(View.VISIBLE);
                et_bxfbz.setText(mTcsyBean.getBz());
            } else if(mTcsyBean.getSssjytxf().equals("0")){
                rb_no.setChecked(false);
                rb_yes.setChecked(true);
                view_bxfbz.setVisibility(View.GONE);
                ll_bxfbz.setVisibility(View.GONE);
            }
        }
/**
 * 发放联系人列表
 */
        if (mTcsyBean.getXmbfz() != null && mTcsyBean.getXmbfz().size() > 0) {
            XmbfzInfoAdapter adapter = new XmbfzInfoAdapter(TcxmAddDetailActivity.this, mTcsyBean.getXmbfz());
            lv_fplxr.setAdapter(adapter);
            getValue.setListViewHeightBasedOnChildren(lv_fplxr, 0);
        }
        /**
         * 资金使用
         */
        if (mTcsyBean.getZjsylist() != null && mTcsyBean.getZjsylist().size() > 0) {
            ZjsyListAdapter adapter = new ZjsyListAdapter(TcxmAddDetailActivity.this, mTcsyBean.getZjsylist());
            lv_zjsy.setAdapter(adapter);
            getValue.setListViewHeightBasedOnChildren(lv_zjsy, 0);
        }

        // Added after et_sjsy was filled from the bean, so the loaded value is never checked; only
        // later edits are.
        et_sjsy.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps et_sjsy to a number with at most one dot, not starting with one. A second
                // dot just typed is dropped, e.g. "12.5." becomes "12.5". A leading dot clears
                // the field, e.g. ".5" becomes empty. Each setText re-enters this method, but the
                // shortened text passes the checks, so it stops after one round.
                if (et_sjsy.getText().toString().length() > 0 && !et_sjsy.getText().toString().substring(0, 1).equals(".")) {
                    if (et_sjsy.getText().toString().trim() != null && !et_sjsy.getText().toString().trim()
                            .equals("") && et_sjsy.getText().toString().indexOf(".") >= 0 &&
                            et_sjsy.getText().toString().indexOf(".", et_sjsy.getText().toString().indexOf(".") + 1) > 0) {
                        Toast.makeText(TcxmAddDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        String text = et_sjsy.getText().toString();
                        // Removes the dot just typed when the character before the cursor is a
                        // dot, even if it landed ahead of the older one. For example, typing "."
                        // after the "1" of "12.5" gives "1.2.5" with the cursor at 2; dot is 1 and
                        // the text becomes "12.5" again. Otherwise it falls back to the second dot
                        // in the text.
                        int dot = et_sjsy.getSelectionStart() - 1;
                        if (dot < 0 || dot >= text.length() || text.charAt(dot) != '.') {
                            dot = text.indexOf(".", text.indexOf(".") + 1);
                        }
                        et_sjsy.setText(text.substring(0, dot) + text.substring(dot + 1));
                        et_sjsy.setSelection(et_sjsy.getText().toString().length());
                    }
                } else if (!et_sjsy.getText().toString().equals("")) {
                    Toast.makeText(TcxmAddDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                    et_sjsy.setText("");
                }
            }
        });
    }

    private String getJsonData() {

        JSONObject object = new JSONObject();
        JSONArray listArr = new JSONArray();

        // Rows are added only when the loaded bean has a fund-use list and ZjsyListAdapter.mlist
        // is non-empty; otherwise zjsy is sent as an empty array.
        if (mTcsyBean.getZjsylist() != null && mTcsyBean.getZjsylist().size() > 0) {
            if (ZjsyListAdapter.mlist != null && ZjsyListAdapter.mlist.size() > 0) {
                for (int i = 0; i < ZjsyListAdapter.mlist.size(); i++) {
                    id = ZjsyListAdapter.mlist.get(i).getId();
                    skdw = ZjsyListAdapter.mlist.get(i).getSkdw();
                    bkdw = ZjsyListAdapter.mlist.get(i).getBkdw();
                    yt = ZjsyListAdapter.mlist.get(i).getYt();

                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("id", id);
                        obj.put("skdw", skdw);
                        obj.put("skje", bkdw);
                        obj.put("yt", yt);
                        listArr.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            // id is always sent empty, and the descriptive fields are copied from the loaded bean.
            // org.json's put removes a key whose value is null, so a getter that returns null
            // drops its key from the JSON.
            object.put("id", "");
            object.put("zjsy", listArr);
            object.put("xmbh", mTcsyBean.getXmbh());
            object.put("xmmc", mTcsyBean.getXmmc());
            object.put("xmlx", mTcsyBean.getXmlx());
            object.put("zynr", mTcsyBean.getZynr());
            object.put("sszt", mTcsyBean.getSszt());
            object.put("ssdd", mTcsyBean.getSsdd());
            object.put("kgsj", mTcsyBean.getKgsj());
            object.put("jhjgsj", mTcsyBean.getJhjgsj());
            object.put("lczt", mTcsyBean.getLczt());
            object.put("nsy", mTcsyBean.getNsy());
            object.put("fphs", mTcsyBean.getFphs());
            object.put("sjje", mTcsyBean.getSjje());
            object.put("shijje", mTcsyBean.getShijje());
            object.put("xqptje", mTcsyBean.getXqptje());
            object.put("qt", mTcsyBean.getQtje());
            object.put("zc", mTcsyBean.getZc());

            // Typed values are trimmed before they are sent; an empty field is sent as an empty
            // string.
            object.put("xmjz", et_xmjz.getText().toString().trim());
            object.put("sjsy", et_sjsy.getText().toString().trim());
            object.put("sjfpnh", et_sjfpnh.getText().toString().trim());
            object.put("xmyxqkfx", et_qkpj.getText().toString().trim());
            object.put("pgfx", et_pgfx.getText().toString().trim());
            // Each change flag is "2" only when its s box is checked. For example, with both name
            // boxes unchecked, xmmcbg is "1".
            if (cb_xmmcs.isChecked()) {
                xmmc = "2";
            } else {
                xmmc = "1";
            }
            object.put("xmmcbg", xmmc);
            if (cb_zynrs.isChecked()) {
                zynr = "2";
            } else {
                zynr = "1";
            }
            object.put("zynrbg", zynr);

            if (cb_sszts.isChecked()) {
                sszt = "2";
            } else {
                sszt = "1";
            }
            object.put("ssztbg", sszt);

            if (cb_ssdds.isChecked()) {
                ssdd = "2";
            } else {
                ssdd = "1";
            }
            // If neither radio button is checked, neither sssjytxf nor bz is added to the object.
            if (rb_yes.isChecked()) {
                object.put("sssjytxf", "0");
                object.put("bz", "");
            } else if (rb_no.isChecked()) {
                object.put("sssjytxf","1");
                object.put("bz",et_bxfbz.getText().toString().trim());
            }
            object.put("ssddbg", ssdd);
            object.put("xmycbh", mTcsyBean.getXmycbh());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    private void sumbitNewTask() {
        // The new dialog replaces the reference to the loading dialog in mDialog.
        mDialog = new LoadingDialog(this, "数据上传中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        // The whole form travels as one JSON string in the result parameter, next to the token.
        params.add("result", getJsonData());
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.SAVETCSYDDDETAIL, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                Log.i("response", response.toString());
                try {
                    // On success, message 2 goes to the static TcddxmListActivity.mHandler before
                    // this screen finishes.
                    if (response.getInt("code") == 0) {
                        mDialog.dismiss();
                        Toast.makeText(TcxmAddDetailActivity.this, "信息上传成功", Toast.LENGTH_SHORT).show();
                        TcddxmListActivity.mHandler.sendEmptyMessage(2);
                        finish();
                    } else {
                        // A non-zero code leaves the screen open with its inputs unchanged, so the
                        // user can submit again.
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                Log.i("statusCode", "" + statusCode);
                Log.i("headers", "" + headers);
                Log.i("throwable", "" + throwable);
                mDialog.dismiss();
                Toast.makeText(TcxmAddDetailActivity.this, "信息上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                // The string failure form forwards to the JSON one, so either path logs, dismisses
                // the dialog and shows the upload-failed toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

}
