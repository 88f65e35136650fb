/*
 * Screen for entering a new visit record for a village. It loads the village's stored record from
 * the server, fills six collapsible form sections with it, keeps a live total of this year's
 * income, and posts the edited form back as one JSON string. initData shows a loading dialog and
 * calls getData. The parsed response is handed to the static mhandler, whose message 0 runs
 * setData to fill the views and attach the income watchers. On release, a few fields are checked,
 * then getJsonData reads the views plus the static lists of InComeAddAdapter and ZjsyAddAdapter,
 * and sumbitNewTask posts the result.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.InComeAddAdapter;
import com.telnovex.sunshinepovertyalleviation.adapter.ZjsyAddAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.InComeBean;
import com.telnovex.sunshinepovertyalleviation.bean.JjbrcxxInfoVoBean;
import com.telnovex.sunshinepovertyalleviation.bean.NdInfoVo;
import com.telnovex.sunshinepovertyalleviation.bean.Zjsyqk;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchXZCResultDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchXZCResultDialog2;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchXZCResultDialog3;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增走访信息的Activity
 */
public class AddFloridablancaInfoActivity extends MyBaseActivity {
    /**
     * Arrow icons for the collapsible sections: each iv_down_* shows while its section is
     * collapsed and the matching iv_up_* while it is expanded. iv_zjsy instead appends a blank
     * Zjsyqk row when clicked.
     */
    private ImageView back, iv_up, iv_up_sex, iv_up_two, iv_up_three, iv_up_bf_fore, iv_zjsy,
            iv_up_six;
    /**
     * Header rows that toggle their sections; initView registers this activity as their click
     * listener, and onClick tells them apart by view id.
     */
    private RelativeLayout rl_basicInfo, rl_ndsr, rl_bnsr, rl_analysis, rl_bfxll, rl_cytpqk;
    /**
     * Section bodies, all hidden at start. ll_cun is shown by message 0 and hidden by message 1,
     * where the notice tv_wsj appears instead.
     */
    private LinearLayout ll_info, ll_yearEnd, ll_newYear, ll_analysis, ll_bfll, ll_cun, ll_cytp;
    private ImageView iv_down, iv_down_sex, iv_down_two, iv_down_three, iv_down_bf_fore, iv_down_six;
    private TextView title, release;
    /**
     * County, town and village name labels, three year captions given fixed text in initView, and
     * tv_wsj, the notice shown when the fetch yields no record.
     */
    private TextView tv_xq, tv_xz, tv_cun, tv_qnnd, tv_dqnd, tv_yjnd, tv_wsj;
    /**
     * Replaced rather than reused: initData creates the fetch dialog and sumbitNewTask creates a
     * new one for the upload, so each network callback dismisses whichever dialog is current at
     * that moment.
     */
    private LoadingDialog mDialog;
    /**
     * Default shared preferences; supplies the request token and stores the region codes picked in
     * the search dialogs.
     */
    private SharedPreferences prefs;
    /**
     * Picker dialogs chained through prefs: the county choice stores cunxianCode, which seeds the
     * town picker, whose choice stores cunzhenCode, which seeds the village picker.
     */
    private SearchXZCResultDialog mxzcDialog;
    private SearchXZCResultDialog2 mxzcDialog1;
    private SearchXZCResultDialog3 mxzcDialog2;
    /**
     * Editable inputs. et_jyxsr, et_sjfbsr, et_newtzsy and et_newqtsr are the four values summed
     * into et_zj; et_yjsr is checked for a second dot but never summed.
     */
    private EditText et_zhs, et_zrs, et_nhs, et_zrk, et_jyxsr, et_sjfbsr, et_newtzsy, et_qtcs,
            et_newqtsr, et_yjsr, et_qtlysr, et_pkcd, et_pknd, et_jxbfss, et_tpjh, et_tpniand;
    /**
     * TextViews rather than inputs. Last year's income figures are shown with two decimals by
     * toBigDecimal, and et_zj holds the running total of the four editable income fields.
     */
    private TextView et_jjsr, et_jysr, et_sjsr, et_tzsy, et_qtsr, et_srmx, et_zj, et_cytp, et_cytpjhjxq,
            et_xmsshgzjzqk, et_cytptjcs;
    /**
     * Display fields for support units, staff, contact details and staff counts, all filled from
     * mjjbean in setData.
     */
    private TextView et_sjbfdw, et_bfdy, et_zw, et_lxfs, et_bfqtdw, et_bfzzz, et_zzzw, et_zzlxfs,
            et_bfzfzz, et_bfzfzzzw, et_bfzfzzlxfs,
            et_bfzdy, et_bfzdyzw, et_bfzdylxfs, et_stbzbfry, et_stbzzw, et_stbzlxfs, et_xqbfbm, et_xqbffzr, et_xqbflxfs,
            et_santbzbfry, et_santbzzw, et_santbzlxfs, et_zs, et_sjs, et_xjs, et_xiangjs, et_cunjs, et_qtbfll;
    /**
     * Goods-support inputs whose pairing the release click checks: named goods need a value, and a
     * value above zero needs named goods.
     */
    EditText et_bfje, et_bfwp, et_wpzhje;
    /**
     * Three boxes that act as one choice of the lx code: cb_sd stands for "02", cb_sj for "03" and
     * cb_shid for "04".
     */
    private CheckBox cb_sj, cb_sd, cb_shid;
    /**
     * List of Zjsyqk rows, hidden until the fetched record has rows or iv_zjsy adds one.
     */
    private ListView lv_zjsy;
    private int mposition;
    /**
     * Year entries 2016 through 2022, filled in initData.
     */
    private ArrayList<NdInfoVo> mNdlist = new ArrayList<NdInfoVo>();
    private boolean isflase1 = true;    //基本信息
    private boolean isflase2 = true;    //年度收入情况
    private boolean isflase3 = true;    //本年度收入情况
    /**
     * Collapsed flag for the section behind rl_analysis. As with the other isflase flags, true
     * means collapsed and the next click expands.
     */
    private boolean isflase4 = true;
    private boolean isflase5 = true;    //扶贫单位及工作人员信息
    private boolean isflase6 = true;    //产业脱贫情况
    private ArrayList<InComeBean> mInBeanlist = new ArrayList<>();
    /**
     * Identifiers read from the launching Intent in initView. cbh and pkcbh go into the fetch
     * request, qfnd is sent back under the key fqnd, and jd goes into both requests as text.
     */
    private String cbh = "";
    private String qfnd = "";
    private String pkcbh = "";
    private int jd = 0;
    /**
     * Record being edited. It starts as an empty bean and is replaced by the parsed server result
     * in getData; setData then reads it, and getJsonData sends back its codes, cbh and time.
     */
    private JjbrcxxInfoVoBean mjjbean = new JjbrcxxInfoVoBean();
    /**
     * Rows that open the project list screens; each one passes cbh, flag "0" and the record time.
     */
    RelativeLayout rl_yyxm, rl_wyzt, rl_xjxm;
    /**
     * Unit names filled from mjjbean in setData.
     */
    TextView et_llydw, et_stbzdw, et_xzstbzdw;
    /**
     * Scratch fields that getJsonData overwrites for each InComeAddAdapter row, so after a call
     * they hold the last row's values. sd keeps the last lx code chosen and stays "" if no box was
     * ever checked.
     */
    private String id = "", xmmc = "", xmdd = "", xmsszt = "", xmzynr = "", xmkssj = "", xmjssj = "", xmjz = "",
            mqsy = "", yqnsy = "", syfp = "", jxpg = "", bz = "", sd = "", lspj = "";
    /**
     * Scratch fields that getJsonData overwrites for each ZjsyAddAdapter row.
     */
    private String zjid, zjpkcbh, zjmc, zjly, zjsl, zjsyqk;
    /**
     * Public and static so code outside this instance can post to it. It is set in initView and
     * cleared in onDestroy, and getData's callback returns early when it is null.
     */
    public static Handler mhandler;
    /**
     * This instance's own handler, compared with mhandler in onDestroy to decide whether the
     * static field still belongs to this activity.
     */
    private Handler ownHandler;

    /**
     * Binds every view, sets fixed captions, collapses all sections, wires the click and checkbox
     * listeners and creates mhandler. No record data is shown here; that waits for getData's
     * message 0.
     */
    @Override
    protected void initView() {
        // Must come before setContentView, because Android rejects window features requested after
        // the content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_florinfodetail);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // When an extra is absent, getStringExtra gives null and jd falls back to 0.
        cbh = getIntent().getStringExtra("cbh");
        qfnd = getIntent().getStringExtra("qfnd");
        pkcbh = getIntent().getStringExtra("pkcbh");
        jd = getIntent().getIntExtra("jd", 0);
        tv_qnnd = (TextView) findViewById(R.id.tv_qnnd);    //一年前的年度
        tv_dqnd = (TextView) findViewById(R.id.tv_dqnd);    //当前年度
        tv_yjnd = (TextView) findViewById(R.id.tv_yjnd);
        // Fixed captions overwrite the layout text: last year-end figures, this year so far, and
        // the expected collective income.
        tv_qnnd.setText("上年年底收入情况");
        tv_dqnd.setText("今年以来收入情况");
        tv_yjnd.setText("预计今年村集体经济收入:");
        ll_cun = (LinearLayout) findViewById(R.id.ll_cun);
        tv_wsj = (TextView) findViewById(R.id.tv_wsj);
        cb_sj = (CheckBox) findViewById(R.id.cb_sj);
        cb_sd = (CheckBox) findViewById(R.id.cb_sd);
        cb_shid = (CheckBox) findViewById(R.id.cb_shid);
        rl_basicInfo = (RelativeLayout) findViewById(R.id.rl_basicInfo);
        rl_ndsr = (RelativeLayout) findViewById(R.id.rl_ndsr);
        rl_bnsr = (RelativeLayout) findViewById(R.id.rl_bnsr);
        rl_analysis = (RelativeLayout) findViewById(R.id.rl_analysis);
        rl_bfxll = (RelativeLayout) findViewById(R.id.rl_bfxll);
        rl_basicInfo.setOnClickListener(this);
        rl_ndsr.setOnClickListener(this);
        rl_bnsr.setOnClickListener(this);
        rl_analysis.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        iv_down = (ImageView) findViewById(R.id.iv_down);
        iv_down_two = (ImageView) findViewById(R.id.iv_down_two);
        iv_down_three = (ImageView) findViewById(R.id.iv_down_three);
        iv_down_bf_fore = (ImageView) findViewById(R.id.iv_down_bf_fore);
        iv_down_sex = (ImageView) findViewById(R.id.iv_down_sex);
        iv_up_sex = (ImageView) findViewById(R.id.iv_up_sex);
        iv_up = (ImageView) findViewById(R.id.iv_up);
        iv_up_two = (ImageView) findViewById(R.id.iv_up_two);
        iv_up_three = (ImageView) findViewById(R.id.iv_up_three);
        iv_up_bf_fore = (ImageView) findViewById(R.id.iv_up_bf_fore);
        ll_info = (LinearLayout) findViewById(R.id.ll_info);
        ll_yearEnd = (LinearLayout) findViewById(R.id.ll_yearEnd);
        ll_newYear = (LinearLayout) findViewById(R.id.ll_newYear);
        ll_analysis = (LinearLayout) findViewById(R.id.ll_analysis);
        ll_bfll = (LinearLayout) findViewById(R.id.ll_bfll);
        back.setOnClickListener(this);
        title.setText("新增走访");
        // Initial state: every section is collapsed with its down arrow showing, and both the data
        // area ll_cun and the notice tv_wsj stay hidden until the fetch answers.
        iv_down.setVisibility(View.VISIBLE);
        iv_down_two.setVisibility(View.VISIBLE);
        iv_down_three.setVisibility(View.VISIBLE);
        iv_down_bf_fore.setVisibility(View.VISIBLE);
        iv_down_sex.setVisibility(View.VISIBLE);
        release.setVisibility(View.VISIBLE);
        ll_info.setVisibility(View.GONE);
        ll_yearEnd.setVisibility(View.GONE);
        ll_newYear.setVisibility(View.GONE);
        ll_analysis.setVisibility(View.GONE);
        ll_bfll.setVisibility(View.GONE);
        iv_up.setVisibility(View.GONE);
        iv_up_two.setVisibility(View.GONE);
        iv_up_three.setVisibility(View.GONE);
        iv_up_bf_fore.setVisibility(View.GONE);
        iv_up_sex.setVisibility(View.GONE);
        ll_cun.setVisibility(View.GONE);
        tv_wsj.setVisibility(View.GONE);
        rl_bfxll.setOnClickListener(this);
        release.setOnClickListener(this);
        // Checking one box unchecks the other two. Unchecking fires the other listeners as well,
        // but each acts only when its own box is checked, so the calls do not loop. Unchecking the
        // checked box leaves none selected, and getJsonData then keeps the previous sd.
        cb_sj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb_sj.isChecked()) {
                    cb_sd.setChecked(false);
                    cb_shid.setChecked(false);
                }
            }
        });
        // Same rule for cb_sd, the box for lx "02".
        cb_sd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb_sd.isChecked()) {
                    cb_sj.setChecked(false);
                    cb_shid.setChecked(false);
                }
            }
        });
        // Same rule for cb_shid, the box for lx "04".
        cb_shid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb_shid.isChecked()) {
                    cb_sj.setChecked(false);
                    cb_sd.setChecked(false);
                }
            }
        });
        tv_xq = (TextView) findViewById(R.id.tv_xq);
        tv_xz = (TextView) findViewById(R.id.tv_xz);
        tv_cun = (TextView) findViewById(R.id.tv_cun);
        et_zhs = (EditText) findViewById(R.id.et_zhs);
        et_zrs = (EditText) findViewById(R.id.et_zrs);
        et_nhs = (EditText) findViewById(R.id.et_nhs);
        et_zrk = (EditText) findViewById(R.id.et_zrk);
        rl_xjxm = (RelativeLayout) findViewById(R.id.rl_xjxm);
        rl_xjxm.setOnClickListener(this);
        rl_wyzt = (RelativeLayout) findViewById(R.id.rl_wyzt);
        rl_wyzt.setOnClickListener(this);
        rl_yyxm = (RelativeLayout) findViewById(R.id.rl_ylxm);
        rl_yyxm.setOnClickListener(this);
        // Last year's figures are TextViews, so only setData writes them.
        et_jjsr = (TextView) findViewById(R.id.et_jjsr);
        et_jysr = (TextView) findViewById(R.id.et_jysr);
        et_sjsr = (TextView) findViewById(R.id.et_sjsr);
        et_tzsy = (TextView) findViewById(R.id.et_tzsy);
        et_qtsr = (TextView) findViewById(R.id.et_qtsr);
        et_srmx = (TextView) findViewById(R.id.et_srmx);
        et_zj = (TextView) findViewById(R.id.et_zj);
        // The four income inputs get their TextWatchers in setData, not here. The server values
        // written there before the watchers are attached therefore do not trigger the total.
        et_jyxsr = (EditText) findViewById(R.id.et_jyxsr);
        et_sjfbsr = (EditText) findViewById(R.id.et_sjfbsr);
        et_newtzsy = (EditText) findViewById(R.id.et_newtzsy);
        et_qtcs = (EditText) findViewById(R.id.et_qtcs);
        et_newqtsr = (EditText) findViewById(R.id.et_newqtsr);
        et_yjsr = (EditText) findViewById(R.id.et_yjsr);
        et_qtlysr = (EditText) findViewById(R.id.et_qtlysr);
        // iv_zjsy adds a row on click; the list stays hidden until it has rows.
        iv_zjsy = (ImageView) findViewById(R.id.iv_zjsy);
        lv_zjsy = (ListView) findViewById(R.id.lv_zjsy);
        iv_zjsy.setOnClickListener(this);
        lv_zjsy.setVisibility(View.GONE);
        et_bfje = (EditText) findViewById(R.id.et_bfje);
        et_bfwp = (EditText) findViewById(R.id.et_bfwp);
        et_wpzhje = (EditText) findViewById(R.id.et_wpzhje);
        et_pkcd = (EditText) findViewById(R.id.et_pkcd);
        et_pknd = (EditText) findViewById(R.id.et_pknd);
        et_jxbfss = (EditText) findViewById(R.id.et_jxbfss);
        et_tpjh = (EditText) findViewById(R.id.et_tpjh);
        et_tpniand = (EditText) findViewById(R.id.et_tpniand);
        rl_cytpqk = (RelativeLayout) findViewById(R.id.rl_cytpqk);
        iv_down_six = (ImageView) findViewById(R.id.iv_down_six);
        iv_up_six = (ImageView) findViewById(R.id.iv_up_six);
        ll_cytp = (LinearLayout) findViewById(R.id.ll_cytp);
        et_cytp = (TextView) findViewById(R.id.et_cytp);
        et_cytpjhjxq = (TextView) findViewById(R.id.et_cytpjhjxq);
        et_xmsshgzjzqk = (TextView) findViewById(R.id.et_xmsshgzjzqk);
        et_cytptjcs = (TextView) findViewById(R.id.et_cytptjcs);
        rl_cytpqk.setOnClickListener(this);
        ll_cytp.setVisibility(View.GONE);
        et_sjbfdw = (TextView) findViewById(R.id.et_sjbfdw);
        et_bfdy = (TextView) findViewById(R.id.et_bfdy);
        et_zw = (TextView) findViewById(R.id.et_zw);
        et_lxfs = (TextView) findViewById(R.id.et_lxfs);
        et_bfqtdw = (TextView) findViewById(R.id.et_bfqtdw);
        et_bfzzz = (TextView) findViewById(R.id.et_bfzzz);
        et_zzzw = (TextView) findViewById(R.id.et_zzzw);
        et_zzlxfs = (TextView) findViewById(R.id.et_zzlxfs);
        et_bfzfzz = (TextView) findViewById(R.id.et_bfzfzz);
        et_bfzfzzzw = (TextView) findViewById(R.id.et_bfzfzzzw);
        et_bfzfzzlxfs = (TextView) findViewById(R.id.et_bfzfzzlxfs);
        et_bfzdy = (TextView) findViewById(R.id.et_bfzdy);
        et_bfzdyzw = (TextView) findViewById(R.id.et_bfzdyzw);
        et_bfzdylxfs = (TextView) findViewById(R.id.et_bfzdylxfs);
        et_stbzbfry = (TextView) findViewById(R.id.et_stbzbfry);
        et_stbzzw = (TextView) findViewById(R.id.et_stbzzw);
        et_stbzlxfs = (TextView) findViewById(R.id.et_stbzlxfs);
        et_xqbfbm = (TextView) findViewById(R.id.et_xqbfbm);
        et_xqbffzr = (TextView) findViewById(R.id.et_xqbffzr);
        et_xqbflxfs = (TextView) findViewById(R.id.et_xqbflxfs);
        et_santbzbfry = (TextView) findViewById(R.id.et_santbzbfry);
        et_santbzzw = (TextView) findViewById(R.id.et_santbzzw);
        et_santbzlxfs = (TextView) findViewById(R.id.et_santbzlxfs);
        et_zs = (TextView) findViewById(R.id.et_zs);
        et_sjs = (TextView) findViewById(R.id.et_sjs);
        et_xjs = (TextView) findViewById(R.id.et_xjs);
        et_xiangjs = (TextView) findViewById(R.id.et_xiangjs);
        et_cunjs = (TextView) findViewById(R.id.et_cunjs);
        et_qtbfll = (TextView) findViewById(R.id.et_qtbfll);
        et_llydw = (TextView) findViewById(R.id.et_llydw);
        et_stbzdw = (TextView) findViewById(R.id.et_stbzdw);
        et_xzstbzdw = (TextView) findViewById(R.id.et_xzstbzdw);
        // Message codes: 0 shows the loaded record, 1 shows the no-data notice, 3 recomputes
        // et_newtzsy from InComeAddAdapter.mlist, and 4 rebinds the Zjsyqk list. Any other code is
        // ignored.
        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        mDialog.dismiss();
                        ll_cun.setVisibility(View.VISIBLE);
                        tv_wsj.setVisibility(View.GONE);
                        // setData runs only here, after getData has replaced mjjbean with a
                        // non-null parse result.
                        setData();
                        break;
                    case 1:
                        mDialog.dismiss();
                        ll_cun.setVisibility(View.GONE);
                        tv_wsj.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        double sum = 0;
                        // Sums mqsy across the income-project rows, and a null or blank entry
                        // counts as 0. For example, "1.5", "" and "2.25" give 3.75, shown as
                        // "3.75".
                        if (InComeAddAdapter.mlist.size() > 0) {
                            for (int i = 0; i < InComeAddAdapter.mlist.size(); i++) {
                                double a = 0;
                                if (InComeAddAdapter.mlist.get(i).getMqsy() != null && InComeAddAdapter.mlist.get(i).getMqsy().equals("") == false) {
                                    a = Double.parseDouble(InComeAddAdapter.mlist.get(i).getMqsy());
                                }
                                sum += a;
                            }
                        }
                        // new BigDecimal(double) takes the exact binary value, then HALF_UP to two
                        // places gives the text. Writing et_newtzsy fires its watcher once setData
                        // has attached it, which refreshes et_zj as well.
                        BigDecimal bigDecimal = new BigDecimal(sum);
                        BigDecimal bigDecimal2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);  //保留两位小数
                        et_newtzsy.setText(bigDecimal2 + "");
                        break;
                    case 4:
                        // Rebuilds the adapter on mjjbean's current Zjsyqk list and resizes the
                        // ListView to its rows; an empty list hides it.
                        if (mjjbean.getZjsyqk().size() > 0) {
                            lv_zjsy.setVisibility(View.VISIBLE);
                            ZjsyAddAdapter adapter = new ZjsyAddAdapter(AddFloridablancaInfoActivity.this, mjjbean.getZjsyqk());
                            lv_zjsy.setAdapter(adapter);
                            getValue.setListViewHeightBasedOnChildren(lv_zjsy, 0);
                        } else {
                            lv_zjsy.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }

            }
        };
        // Remembered so that onDestroy can tell whether a later instance has since replaced the
        // static mhandler.
        ownHandler = mhandler;
    }

    /**
     * Fetches the record with flag "0", an empty createDate, cbh, pkcbh, jd and the session token,
     * then reports through mhandler: 0 for a parsed record and 1 when ParseJson gives null.
     * mDialog must exist before this runs, because the callbacks dismiss it.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.add("cbh", cbh);
        params.add("pkcbh", pkcbh);
        params.add("createDate", "");
        params.add("jd", jd + "");
        params.add("token", prefs.getString("token", ""));
        params.add("flag", "0");
        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout of 1000 × 60 ms, one minute.
        client.setTimeout(1000 * 60);
        client.get(Globle.GETJJBRCUN_XQ, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Once onDestroy has nulled mhandler, a late response is dropped instead of
                // reaching the views of a finished screen.
                if (mhandler == null) {
                    return;
                }
                try {
                    // A non-zero code is turned into a message text by getValue.toFormartHttp. The
                    // data area then stays hidden, because neither message is sent.
                    if (response.getInt("code") == 0) {
                        // mjjbean is replaced here, and setData reads it only after message 0
                        // arrives.
                        mjjbean = ParseJson.getJjBean(response.getJSONObject("result"));
                        if (mjjbean != null) {
                            mhandler.sendEmptyMessage(0);
                        } else {
                            mhandler.sendEmptyMessage(1);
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
                // Routes the JSON failure into the String variant with a null body, so both paths
                // show the same toast and logs.
                onFailure(statusCode, headers, (String) null, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                // Closing the dialog unblocks the screen; the form stays empty because no message
                // is sent.
                mDialog.dismiss();
                Toast.makeText(AddFloridablancaInfoActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }
        });
    }

    /**
     * Copies mjjbean into every view, formats last year's figures, computes the first total and
     * finally attaches the input watchers. The watchers come last so that these setText calls do
     * not run them.
     */
    private void setData() {
        tv_xq.setText(mjjbean.getXianqmc());
        tv_xz.setText(mjjbean.getXiangzmc());
        tv_cun.setText(mjjbean.getCunm());
        // lx "02", "03" and "04" select cb_sd, cb_sj and cb_shid; any other code leaves the boxes
        // as they were. getLx must not return null here.
        if (mjjbean.getLx().equals("02")) {
            cb_sd.setChecked(true);
            cb_sj.setChecked(false);
            cb_shid.setChecked(false);
        } else if (mjjbean.getLx().equals("03")) {
            cb_sj.setChecked(true);
            cb_shid.setChecked(false);
            cb_sd.setChecked(false);
        } else if (mjjbean.getLx().equals("04")) {
            cb_shid.setChecked(true);
            cb_sd.setChecked(false);
            cb_sj.setChecked(false);
        }
        // Counts are joined with "", so numeric getters appear as plain digits.
        et_zhs.setText(mjjbean.getCmzhs() + "");
        et_zrs.setText(mjjbean.getCmzrs() + "");
        et_nhs.setText(mjjbean.getDsrnhs() + "");
        et_zrk.setText(mjjbean.getDsrrks() + "");
        // toBigDecimal throws on null or non-numeric text, so these five getters must return
        // numbers as strings. For example, "1200.5" is shown as "1200.50".
        et_jjsr.setText(toBigDecimal(mjjbean.getQnnjtsr()));
        et_jysr.setText(toBigDecimal(mjjbean.getQnzjjysr()));
        et_sjsr.setText(toBigDecimal(mjjbean.getQnsjjfbsr()));
        et_tzsy.setText(toBigDecimal(mjjbean.getQntzsy()));
        et_qtsr.setText(toBigDecimal(mjjbean.getQnqtsr()));
        et_srmx.setText(mjjbean.getSrmx());
        // A stored zero, "0" or "0.0", is shown as "0"; any other value appears exactly as
        // received, so "1500.0" stays "1500.0".
        if (mjjbean.getZjjyxsr().equals("0") == false && mjjbean.getZjjyxsr().equals("0.0") == false) {
            et_jyxsr.setText("" + mjjbean.getZjjyxsr());
        } else {
            et_jyxsr.setText("0");
        }
        if (mjjbean.getSjjfbsr().equals("0") == false && mjjbean.getSjjfbsr().equals("0.0") == false) {
            et_sjfbsr.setText("" + mjjbean.getSjjfbsr());
        } else {
            et_sjfbsr.setText("0");
        }
        if (mjjbean.getTzsy().equals("0") == false && mjjbean.getTzsy().equals("0.0") == false) {
            et_newtzsy.setText("" + mjjbean.getTzsy());
        } else {
            et_newtzsy.setText("0");
        }
        if (mjjbean.getQtsr().equals("0") == false && mjjbean.getQtsr().equals("0.0") == false) {
            et_newqtsr.setText("" + mjjbean.getQtsr());
        } else {
            et_newqtsr.setText("0");
        }
        if (mjjbean.getYjjtsr().equals("0") == false && mjjbean.getYjjtsr().equals("0.0") == false) {
            et_yjsr.setText("" + mjjbean.getYjjtsr());
        } else {
            et_yjsr.setText("0");
        }
        // First total, built from the raw server strings the same way the watchers add the fields.
        // For example, sjjfbsr "1000", tzsy "250.5", qtsr "0" and zjjyxsr "300" give 1550.5, shown
        // as "1550.50". All four strings must parse as numbers.
        double d = Double.parseDouble(mjjbean.getSjjfbsr()) + Double.parseDouble(mjjbean.getTzsy()) + Double.parseDouble(mjjbean.getQtsr()) + Double.parseDouble(mjjbean.getZjjyxsr());
        BigDecimal bigDecimal = new BigDecimal(d);
        BigDecimal bigDecimal2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);  //保留两位小数
        et_zj.setText(bigDecimal2 + "");
        // Shows the Zjsyqk rows when the record has any; otherwise the list stays hidden.
        if (mjjbean.getZjsyqk() != null && mjjbean.getZjsyqk().size() > 0) {
            lv_zjsy.setVisibility(View.VISIBLE);
            ZjsyAddAdapter adapter = new ZjsyAddAdapter(AddFloridablancaInfoActivity.this, mjjbean.getZjsyqk());
            lv_zjsy.setAdapter(adapter);
            getValue.setListViewHeightBasedOnChildren(lv_zjsy, 0);
        } else {
            lv_zjsy.setVisibility(View.GONE);
        }
        et_qtlysr.setText(mjjbean.getQtsrly());
        et_pkcd.setText(mjjbean.getPkcd());
        et_pknd.setText(mjjbean.getTpnd());
        et_jxbfss.setText(mjjbean.getJxbfcs());
        et_tpjh.setText(mjjbean.getTpjh());
        et_tpniand.setText(mjjbean.getTpyear());
        et_sjbfdw.setText(mjjbean.getSjbfdw());
        et_bfdy.setText(mjjbean.getBfdy());
        et_zw.setText(mjjbean.getBfdyzw());
        et_lxfs.setText(mjjbean.getBfdylxfs());
        et_bfqtdw.setText(mjjbean.getBfqtdw());
        et_bfzzz.setText(mjjbean.getBfzz());
        et_zzzw.setText(mjjbean.getBfzzzw());
        et_zzlxfs.setText(mjjbean.getBfzzlxfs());
        et_bfzfzz.setText(mjjbean.getBfzfzz());
        et_bfzfzzzw.setText(mjjbean.getBfzfzzzw());
        et_bfzfzzlxfs.setText(mjjbean.getBfzfzzlxfs());
        et_bfzdy.setText(mjjbean.getLly());
        et_bfzdyzw.setText(mjjbean.getLlyzw());
        et_bfzdylxfs.setText(mjjbean.getLlylxfs());
        et_stbzbfry.setText(mjjbean.getXqstbzbfryxm());
        et_stbzzw.setText(mjjbean.getXqstbzbfryzw());
        et_stbzlxfs.setText(mjjbean.getXqstbzbfrylxfs());
        et_xqbfbm.setText(mjjbean.getXqbfbm());
        et_xqbffzr.setText(mjjbean.getXqbfbmzyfzr());
        et_xqbflxfs.setText(mjjbean.getXqbfbmlxfs());
        et_santbzbfry.setText(mjjbean.getXzstbzbfryxm());
        et_santbzzw.setText(mjjbean.getXzstbzbfryzw());
        et_santbzlxfs.setText(mjjbean.getXzstbzbfrylxfs());
        et_zs.setText(mjjbean.getZrs() + "");
        et_sjs.setText(mjjbean.getSrs() + "");
        et_xjs.setText(mjjbean.getQrs() + "");
        et_xiangjs.setText(mjjbean.getXrs() + "");
        et_cunjs.setText(mjjbean.getCrs() + "");
        et_qtbfll.setText(mjjbean.getQtbfll());
        // replaceAll with a one-space pattern removes every ASCII space, including those inside
        // the text; tabs and full-width spaces remain.
        et_cytp.setText(mjjbean.getJjzkfx().replaceAll(" ", ""));
        et_cytpjhjxq.setText(mjjbean.getCytpjhjxq().replaceAll(" ", ""));
        et_xmsshgzjzqk.setText(mjjbean.getXmssjgzjzqk().replaceAll(" ", ""));
        et_cytptjcs.setText(mjjbean.getCytptjcs().replaceAll(" ", ""));
        et_llydw.setText(mjjbean.getLlydw());
        et_stbzdw.setText(mjjbean.getStbzdw());
        et_xzstbzdw.setText(mjjbean.getXzstbzdw());
        // et_yjsr is only validated: a second dot is removed and a leading dot clears the field,
        // but the value never feeds et_zj.
        et_yjsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Accepts non-empty text that does not start with "."; "12." passes here and
                // Double.parseDouble reads it as 12.
                if (et_yjsr.getText().toString().length() > 0 && !et_yjsr.getText().toString().substring(0, 1).equals(".")) {
                    if (et_yjsr.getText().toString().trim() != null && et_yjsr.getText().toString().trim().equals("") == false) {
                        if (et_yjsr.getText().toString().indexOf(".") >= 0) {
                            // Searching from just past the first dot finds a second one. In
                            // "1.2.5" the first dot is at 1, and the search from 2 finds index 3.
                            if (et_yjsr.getText().toString().indexOf(".", et_yjsr.getText().toString().indexOf(".") + 1) > 0) {
                                Toast.makeText(AddFloridablancaInfoActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                                // setText re-enters this watcher. The new text has one dot, so the
                                // nested pass changes nothing, and the cursor is then moved to the
                                // end.
                                et_yjsr.setText(withoutStrayDot(et_yjsr));
                                et_yjsr.setSelection(et_yjsr.getText().toString().length());
                            }
                        }
                    }
                } else {
                    // The text here is either empty or starts with "."; only the second case is
                    // rejected. The emptied field re-enters the watcher as allowed empty text.
                    if (et_yjsr.getText().toString().equals("") == false) {
                        Toast.makeText(AddFloridablancaInfoActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_yjsr.setText("");
                    }
                }
            }
        });
        // Each of the four summed fields has a watcher like this one. It checks its own field the
        // same way as et_yjsr, parses the other three as they stand with blank counting as 0, and
        // writes the two-decimal sum to et_zj.
        et_jyxsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double jyxsr = 0;
                if (et_jyxsr.getText().toString().length() > 0 && !et_jyxsr.getText().toString().substring(0, 1).equals(".")) {
                    if (et_jyxsr.getText().toString().trim() != null && et_jyxsr.getText().toString().trim().equals("") == false) {
                        if (et_jyxsr.getText().toString().indexOf(".") >= 0) {
                            if (et_jyxsr.getText().toString().indexOf(".", et_jyxsr.getText().toString().indexOf(".") + 1) > 0) {
                                Toast.makeText(AddFloridablancaInfoActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                                et_jyxsr.setText(withoutStrayDot(et_jyxsr));
                                et_jyxsr.setSelection(et_jyxsr.getText().toString().length());
                                // This parse runs after the stray dot has been removed. The
                                // nested call already wrote et_zj, and this pass writes the same
                                // total again.
                                jyxsr = Double.parseDouble(et_jyxsr.getText().toString().trim());
                            } else {
                                // substring(0, length) is the whole text, so the untrimmed value
                                // is parsed; Double.parseDouble ignores leading and trailing
                                // whitespace itself.
                                jyxsr = Double.parseDouble(et_jyxsr.getText().toString().substring(0, et_jyxsr.getText().toString().length()));
                            }
                        } else {
                            jyxsr = Double.parseDouble(et_jyxsr.getText().toString().trim());
                        }
                    }
                } else {
                    if (et_jyxsr.getText().toString().equals("") == false) {
                        Toast.makeText(AddFloridablancaInfoActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_jyxsr.setText("");
                        // A leading-dot entry counts as 0 in this pass, and the nested pass from
                        // setText("") also computes with 0.
                        jyxsr = 0.0;
                    }
                }
                double sjjfbsr = 0;
                // The other three fields are read as they stand; their own watchers keep them to
                // one dot, and a blank field counts as 0.
                if (et_sjfbsr.getText().toString().trim() != null && et_sjfbsr.getText().toString().trim().equals("") == false) {
                    sjjfbsr = Double.parseDouble(et_sjfbsr.getText().toString().trim());
                }
                double tzsy = 0;
                if (et_newtzsy.getText().toString().trim() != null && et_newtzsy.getText().toString().trim().equals("") == false) {
                    tzsy = Double.parseDouble(et_newtzsy.getText().toString().trim());
                }
                double qtsr = 0;
                if (et_newqtsr.getText().toString().trim() != null && et_newqtsr.getText().toString().trim().equals("") == false) {
                    qtsr = Double.parseDouble(et_newqtsr.getText().toString().trim());
                }
                // For example, 300 here with "1000", "250.5" and "" in the other fields gives
                // 1550.5, shown as "1550.50".
                Double rssum = jyxsr + sjjfbsr + tzsy + qtsr;
                BigDecimal bigDecimal = new BigDecimal(rssum);
                BigDecimal bigDecimal2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);  //保留两位小数
                et_zj.setText(bigDecimal2 + "");
            }
        });
        et_sjfbsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern with et_sjfbsr as the checked field; the other three are parsed
                // directly.
                double jyxsr = 0;
                if (et_jyxsr.getText().toString().trim() != null && et_jyxsr.getText().toString().trim().equals("") == false) {
                    jyxsr = Double.parseDouble(et_jyxsr.getText().toString().trim());
                }
                double sjjfbsr = 0;
                if (et_sjfbsr.getText().toString().length() > 0 && !et_sjfbsr.getText().toString().substring(0, 1).equals(".")) {
                    if (et_sjfbsr.getText().toString().trim() != null && et_sjfbsr.getText().toString().trim().equals("") == false) {
                        if (et_sjfbsr.getText().toString().indexOf(".") >= 0) {
                            if (et_sjfbsr.getText().toString().indexOf(".", et_sjfbsr.getText().toString().indexOf(".") + 1) > 0) {
                                Toast.makeText(AddFloridablancaInfoActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                                // The nested watcher pass started by setText recomputes et_zj
                                // before this pass writes it again with the cleaned value.
                                et_sjfbsr.setText(withoutStrayDot(et_sjfbsr));
                                et_sjfbsr.setSelection(et_sjfbsr.getText().toString().length());
                                sjjfbsr = Double.parseDouble(et_sjfbsr.getText().toString().trim());
                            } else {
                                sjjfbsr = Double.parseDouble(et_sjfbsr.getText().toString().substring(0, et_sjfbsr.getText().toString().length()));
                            }
                        } else {
                            sjjfbsr = Double.parseDouble(et_sjfbsr.getText().toString().trim());
                        }
                    }
                } else {
                    if (et_sjfbsr.getText().toString().equals("") == false) {
                        Toast.makeText(AddFloridablancaInfoActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_sjfbsr.setText("");
                        sjjfbsr = 0;
                    }
                }
                double tzsy = 0;
                if (et_newtzsy.getText().toString().trim() != null && et_newtzsy.getText().toString().trim().equals("") == false) {
                    tzsy = Double.parseDouble(et_newtzsy.getText().toString().trim());
                }
                double qtsr = 0;
                if (et_newqtsr.getText().toString().trim() != null && et_newqtsr.getText().toString().trim().equals("") == false) {
                    qtsr = Double.parseDouble(et_newqtsr.getText().toString().trim());
                }
                Double rssum = jyxsr + sjjfbsr + tzsy + qtsr;
                BigDecimal bigDecimal = new BigDecimal(rssum);
                BigDecimal bigDecimal2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);  //保留两位小数
                et_zj.setText(bigDecimal2 + "");
            }
        });
        et_newtzsy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for et_newtzsy. Message 3 also writes this field, so a new project
                // total also refreshes et_zj.
                double jyxsr = 0;
                if (et_jyxsr.getText().toString().trim() != null && et_jyxsr.getText().toString().trim().equals("") == false) {
                    jyxsr = Double.parseDouble(et_jyxsr.getText().toString().trim());
                }
                double sjjfbsr = 0;
                if (et_sjfbsr.getText().toString().trim() != null && et_sjfbsr.getText().toString().trim().equals("") == false) {
                    sjjfbsr = Double.parseDouble(et_sjfbsr.getText().toString().trim());
                }
                double tzsy = 0;
                if (et_newtzsy.getText().toString().length() > 0 && !et_newtzsy.getText().toString().substring(0, 1).equals(".")) {
                    if (et_newtzsy.getText().toString().trim() != null && et_newtzsy.getText().toString().trim().equals("") == false) {
                        if (et_newtzsy.getText().toString().indexOf(".") >= 0) {
                            if (et_newtzsy.getText().toString().indexOf(".", et_newtzsy.getText().toString().indexOf(".") + 1) > 0) {
                                Toast.makeText(AddFloridablancaInfoActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                                et_newtzsy.setText(withoutStrayDot(et_newtzsy));
                                et_newtzsy.setSelection(et_newtzsy.getText().toString().length());
                                tzsy = Double.parseDouble(et_newtzsy.getText().toString().trim());
                            } else {
                                tzsy = Double.parseDouble(et_newtzsy.getText().toString().substring(0, et_newtzsy.getText().toString().length()));
                            }
                        } else {
                            tzsy = Double.parseDouble(et_newtzsy.getText().toString().trim());
                        }
                    }
                } else {
                    if (et_newtzsy.getText().toString().equals("") == false) {
                        Toast.makeText(AddFloridablancaInfoActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        tzsy = 0;
                        et_newtzsy.setText("");
                    }
                }
                double qtsr = 0;
                if (et_newqtsr.getText().toString().trim() != null && et_newqtsr.getText().toString().trim().equals("") == false) {
                    qtsr = Double.parseDouble(et_newqtsr.getText().toString().trim());
                }
                Double rssum = jyxsr + sjjfbsr + tzsy + qtsr;
                BigDecimal bigDecimal = new BigDecimal(rssum);
                BigDecimal bigDecimal2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);  //保留两位小数
                et_zj.setText(bigDecimal2 + "");
            }
        });
        et_newqtsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for et_newqtsr as the checked field.
                double jyxsr = 0;
                if (et_jyxsr.getText().toString().trim() != null && et_jyxsr.getText().toString().trim().equals("") == false) {
                    jyxsr = Double.parseDouble(et_jyxsr.getText().toString().trim());
                }
                double sjjfbsr = 0;
                if (et_sjfbsr.getText().toString().trim() != null && et_sjfbsr.getText().toString().trim().equals("") == false) {
                    sjjfbsr = Double.parseDouble(et_sjfbsr.getText().toString().trim());
                }
                double tzsy = 0;
                if (et_newtzsy.getText().toString().trim() != null && et_newtzsy.getText().toString().trim().equals("") == false) {
                    tzsy = Double.parseDouble(et_newtzsy.getText().toString().trim());
                }
                double qtsr = 0;
                if (et_newqtsr.getText().toString().length() > 0 && !et_newqtsr.getText().toString().substring(0, 1).equals(".")) {
                    if (et_newqtsr.getText().toString().trim() != null && et_newqtsr.getText().toString().trim().equals("") == false) {
                        if (et_newqtsr.getText().toString().indexOf(".") >= 0) {
                            if (et_newqtsr.getText().toString().indexOf(".", et_newqtsr.getText().toString().indexOf(".") + 1) > 0) {
                                Toast.makeText(AddFloridablancaInfoActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                                et_newqtsr.setText(withoutStrayDot(et_newqtsr));
                                et_newqtsr.setSelection(et_newqtsr.getText().toString().length());
                                qtsr = Double.parseDouble(et_newqtsr.getText().toString().trim());
                            } else {
                                qtsr = Double.parseDouble(et_newqtsr.getText().toString().substring(0, et_newqtsr.getText().toString().length()));
                            }
                        } else {
                            qtsr = Double.parseDouble(et_newqtsr.getText().toString().trim());
                        }
                    }
                } else {
                    if (et_newqtsr.getText().toString().equals("") == false) {
                        Toast.makeText(AddFloridablancaInfoActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        // qtsr is already 0 here, so the rejected text adds nothing to the sum.
                        et_newqtsr.setText("");
                    }
                }
                Double rssum = jyxsr + sjjfbsr + tzsy + qtsr;
                BigDecimal bigDecimal = new BigDecimal(rssum);
                BigDecimal bigDecimal2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);  //保留两位小数
                et_zj.setText(bigDecimal2 + "");
            }
        });
    }

    /**
     * Text of et without its stray second ".": the one just typed before the cursor, or the second
     * one when the cursor is not after a dot (text set in code).
     */
    static String withoutStrayDot(EditText et) {
        String text = et.getText().toString();
        // The character before the cursor is the one just typed. Typing "." into "12.5" after the
        // "1" gives "1.2.5" with the cursor at 2, so index 1 is removed and "12.5" results,
        // keeping the older dot.
        int dot = et.getSelectionStart() - 1;
        // Falls back to the second dot when the cursor is at 0, past the end or not right after a
        // dot; "3.4.5" with the cursor at 0 gives index 3 and "3.45". The fallback needs two dots,
        // because with one, indexOf gives -1 and substring throws, so callers use this only after
        // finding a second dot.
        if (dot < 0 || dot >= text.length() || text.charAt(dot) != '.') {
            dot = text.indexOf(".", text.indexOf(".") + 1);
        }
        return text.substring(0, dot) + text.substring(dot + 1);
    }

    /**
     * 网络请求获取数据
     */
    @Override
    protected void initData() {
        //初始化年度
        NdInfoVo info1 = new NdInfoVo();
        // Seven year entries, 2016 to 2022, are added to mNdlist in that order.
        NdInfoVo info2 = new NdInfoVo();
        NdInfoVo info3 = new NdInfoVo();
        NdInfoVo info4 = new NdInfoVo();
        info1.setNd("2016");
        info2.setNd("2017");
        info3.setNd("2018");
        info4.setNd("2019");
        mNdlist.add(info1);
        mNdlist.add(info2);
        mNdlist.add(info3);
        mNdlist.add(info4);
        mNdlist.add(new NdInfoVo("2020"));
        mNdlist.add(new NdInfoVo("2021"));
        mNdlist.add(new NdInfoVo("2022"));
        // The dialog must exist before getData, whose callbacks dismiss it. Touches outside do not
        // close it, so the form stays covered until the fetch answers.
        mDialog = new LoadingDialog(this, "获取数据中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 2 && requestCode == 0) {
            intent.getIntExtra("three", 0);
        }
    }

    /**
     * Formats a numeric string to two decimals with HALF_UP: "12.345" gives "12.35" and "7" gives
     * "7.00". The String constructor keeps the decimal value exact, and null or non-numeric input
     * throws.
     */
    private String toBigDecimal(String s1) {
        BigDecimal bd1 = new BigDecimal(s1);
        bd1 = bd1.setScale(2, BigDecimal.ROUND_HALF_UP);  //保留两位小数
        return bd1 + "";
    }

    /**
     * Handles every click registered with this activity: section toggles, list screens, the Zjsyqk
     * row button, back and release.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_xq:
                mxzcDialog = new SearchXZCResultDialog(this, R.style.DialogTheme);
                mxzcDialog.show();
                mxzcDialog.setonClickListener(new SearchXZCResultDialog.onItemClickListenerInterface() {
                    @Override
                    public void dosn(int position) {
                        String key = mxzcDialog.mlist.get(position).getKey();
                        Log.i("s", key);
                        prefs.edit().putString("cunxianCode", key).commit();
                        tv_xq.setText(mxzcDialog.mlist.get(position).getValue());
                        mxzcDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_xz:
                mxzcDialog1 = new SearchXZCResultDialog2(this, R.style.DialogTheme, prefs.getString("cunxianCode", ""));
                mxzcDialog1.show();
                mxzcDialog1.setonClickListener(new SearchXZCResultDialog2.onItemonClickListenerInterface() {
                    @Override
                    public void dosn(int position) {
                        String key = mxzcDialog1.mlist.get(position).getKey();
                        Log.i("s", key);
                        prefs.edit().putString("cunzhenCode", key).commit();
                        tv_xz.setText(mxzcDialog1.mlist.get(position).getValue());
                        mxzcDialog1.dismiss();
                    }
                });
                break;
            case R.id.tv_cun:
                mxzcDialog2 = new SearchXZCResultDialog3(this, R.style.DialogTheme, prefs.getString("cunzhenCode", ""));
                mxzcDialog2.show();
                mxzcDialog2.setonClickListener(new SearchXZCResultDialog3.onItemOnClickListenerInterface() {
                    @Override
                    public void dosn(int position) {
                        String key = mxzcDialog2.mlist.get(position).getKey();
                        Log.i("s", key);
                        prefs.edit().putString("cunCode", key).commit();
                        tv_cun.setText(mxzcDialog2.mlist.get(position).getValue());
                        mxzcDialog2.dismiss();
                    }
                });
                break;
            // Each list screen receives cbh, flag "0" and the record time as createDate. These
            // values come from mjjbean, so before the fetch answers they are whatever the empty
            // bean holds.
            case R.id.rl_xjxm:
                Intent intent = new Intent(this, XjxmListActivity.class);
                intent.putExtra("cbh", cbh);
                intent.putExtra("flag", "0");
                intent.putExtra("createDate", mjjbean.getTime());
                startActivity(intent);
                break;
            case R.id.rl_wyzt:
                Intent intentWyzt = new Intent(this, WyztListActivity.class);
                intentWyzt.putExtra("cbh", cbh);
                intentWyzt.putExtra("flag", "0");
                intentWyzt.putExtra("createDate", mjjbean.getTime());
                startActivity(intentWyzt);
                break;
            // The project list also receives the county and town codes of the record.
            case R.id.rl_ylxm:
                Intent intent1 = new Intent(this, YjxmListActivity.class);
                intent1.putExtra("cbh", cbh);
                intent1.putExtra("flag", "0");
                intent1.putExtra("createDate", mjjbean.getTime());
                intent1.putExtra("xqbh", mjjbean.getXianqbh());
                intent1.putExtra("xzbh", mjjbean.getXiangzbh());
                startActivity(intent1);
                break;
            case R.id.iv_cyzj:
                startActivityForResult(new Intent(this, YyxmAddActivity.class), 0);
                break;
            case R.id.back:
                finish();
                break;
            // Each section toggle flips its flag, swaps the down and up arrows and shows or hides
            // the body; the six cases differ only in their views.
            case R.id.rl_basicInfo:   //基本信息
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
            case R.id.rl_ndsr:   //年度收入
                if (isflase2) {
                    iv_down_two.setVisibility(View.GONE);
                    iv_up_two.setVisibility(View.VISIBLE);
                    ll_yearEnd.setVisibility(View.VISIBLE);
                    isflase2 = false;
                } else {
                    iv_down_two.setVisibility(View.VISIBLE);
                    iv_up_two.setVisibility(View.GONE);
                    ll_yearEnd.setVisibility(View.GONE);
                    isflase2 = true;
                }
                break;
            case R.id.rl_bnsr:     //本年度收入
                if (isflase3) {
                    iv_down_three.setVisibility(View.GONE);
                    iv_up_three.setVisibility(View.VISIBLE);
                    ll_newYear.setVisibility(View.VISIBLE);
                    isflase3 = false;
                } else {
                    iv_down_three.setVisibility(View.VISIBLE);
                    iv_up_three.setVisibility(View.GONE);
                    ll_newYear.setVisibility(View.GONE);
                    isflase3 = true;
                }
                break;
            case R.id.rl_analysis:
                if (isflase4) {
                    iv_down_bf_fore.setVisibility(View.GONE);
                    iv_up_bf_fore.setVisibility(View.VISIBLE);
                    ll_analysis.setVisibility(View.VISIBLE);
                    isflase4 = false;
                } else {
                    iv_down_bf_fore.setVisibility(View.VISIBLE);
                    iv_up_bf_fore.setVisibility(View.GONE);
                    ll_analysis.setVisibility(View.GONE);
                    isflase4 = true;
                }
                break;
            case R.id.rl_bfxll:     //扶贫单位及工作人员信息
                if (isflase5) {
                    iv_down_sex.setVisibility(View.GONE);
                    iv_up_sex.setVisibility(View.VISIBLE);
                    ll_bfll.setVisibility(View.VISIBLE);
                    isflase5 = false;
                } else {
                    iv_down_sex.setVisibility(View.VISIBLE);
                    iv_up_sex.setVisibility(View.GONE);
                    ll_bfll.setVisibility(View.GONE);
                    isflase5 = true;
                }
                break;
            // Adds one blank row carrying the record's pkcbh. When the record already has rows,
            // the new row goes into the static ZjsyAddAdapter.list, which getJsonData reads;
            // otherwise it goes into mjjbean's own list, which is then bound.
            case R.id.iv_zjsy:
                lv_zjsy.setVisibility(View.VISIBLE);
                if (mjjbean.getZjsyqk() != null && mjjbean.getZjsyqk().size() > 0) {
                    Zjsyqk bean = new Zjsyqk();
                    bean.setId("");
                    bean.setPkcbh(mjjbean.getPkcbh());
                    bean.setZjmc("");
                    bean.setZjly("");
                    bean.setZjsl("");
                    bean.setZjsyqk("");
                    ZjsyAddAdapter.list.add(bean);
                    ZjsyAddAdapter adapter = new ZjsyAddAdapter(AddFloridablancaInfoActivity.this, ZjsyAddAdapter.list);
                    lv_zjsy.setAdapter(adapter);
                    getValue.setListViewHeightBasedOnChildren(lv_zjsy, 0);
                } else {
                    Zjsyqk bean = new Zjsyqk();
                    bean.setId("");
                    bean.setPkcbh(mjjbean.getPkcbh());
                    bean.setZjmc("");
                    bean.setZjly("");
                    bean.setZjsl("");
                    bean.setZjsyqk("");
                    mjjbean.getZjsyqk().add(bean);
                    ZjsyAddAdapter adapter = new ZjsyAddAdapter(AddFloridablancaInfoActivity.this, mjjbean.getZjsyqk());
                    lv_zjsy.setAdapter(adapter);
                    getValue.setListViewHeightBasedOnChildren(lv_zjsy, 0);
                }
                break;
            case R.id.rl_cytpqk:     //产业脱贫情况
                if (isflase6) {
                    iv_down_six.setVisibility(View.GONE);
                    iv_up_six.setVisibility(View.VISIBLE);
                    ll_cytp.setVisibility(View.VISIBLE);
                    isflase6 = false;
                } else {
                    iv_down_six.setVisibility(View.VISIBLE);
                    iv_up_six.setVisibility(View.GONE);
                    ll_cytp.setVisibility(View.GONE);
                    isflase6 = true;
                }
                break;
            // Checks in order: verifyClickTime must allow the click, tpyear must be filled, named
            // goods need a value, and a value above zero needs named goods. For example, a value
            // of "0" with no goods passes, while "50" with no goods is stopped with a toast.
            case R.id.release:
                if (verifyClickTime()) {
                    if (et_tpniand.getText().toString().trim().equals("")) {
                        Toast.makeText(AddFloridablancaInfoActivity.this, "脱贫年度不能为空！", Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.isEmpty(et_bfwp.getText().toString().trim()) == false && TextUtils.isEmpty(et_wpzhje.getText().toString().trim())) {
                            Toast.makeText(AddFloridablancaInfoActivity.this, "请填写帮扶物品折合金额", Toast.LENGTH_SHORT).show();
                        } else if (!TextUtils.isEmpty(et_wpzhje.getText().toString().trim()) && Double.parseDouble(et_wpzhje.getText().toString().trim()) > 0 && TextUtils.isEmpty(et_bfwp.getText().toString().trim())) {
                            Toast.makeText(AddFloridablancaInfoActivity.this, "请填写帮扶物品", Toast.LENGTH_SHORT).show();
                        } else {
                            getJsonData();
                            sumbitNewTask();
                        }
                    }
                }
                break;
        }

    }

    /**
     * Posts the form as one JSON string under "result", together with the token. On code 0 it
     * notifies the list screen and closes; other codes show the mapped error and leave the form
     * open for another attempt.
     */
    private void sumbitNewTask() {
        // Replaces mDialog, so the callbacks below dismiss the upload dialog.
        mDialog = new LoadingDialog(this, "数据上传中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("result", getJsonData());
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETJJBRCUN_TJ, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    if (response.getInt("code") == 0) {
                        Toast.makeText(AddFloridablancaInfoActivity.this, "信息上传成功", Toast.LENGTH_SHORT).show();
                        // Message 2 goes to the list screen's static handler, so
                        // FloridablancainfoNewListActivity2.mHandler is expected to be set at this
                        // point.
                        FloridablancainfoNewListActivity2.mHandler.sendEmptyMessage(2);
                        mDialog.dismiss();
                        finish();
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
                // The form stays open with its entries, so the user can release again.
                mDialog.dismiss();
                Toast.makeText(AddFloridablancaInfoActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Routes the String failure into the JSON variant with a null body, the reverse of
                // getData's routing; both end in the same toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * Builds the upload JSON. xmxx comes from InComeAddAdapter.mlist and zjsyqk from
     * ZjsyAddAdapter.list. Form fields are sent as trimmed text, while the region codes, pkcbh,
     * cbh and time come from mjjbean.
     */
    private String getJsonData() {
        JSONObject json = new JSONObject();
        JSONArray arry = new JSONArray();
        JSONArray arry2 = new JSONArray();
        if (InComeAddAdapter.mlist != null && InComeAddAdapter.mlist.size() > 0) {
            for (int i = 0; i < InComeAddAdapter.mlist.size(); i++) {
                xmmc = InComeAddAdapter.mlist.get(i).getXmmc();
                xmdd = InComeAddAdapter.mlist.get(i).getXmdd();
                xmsszt = InComeAddAdapter.mlist.get(i).getXmsszt();
                xmzynr = InComeAddAdapter.mlist.get(i).getXmzynr();
                // The date pickers' placeholder "点击选择" means no date was chosen, so it is sent as
                // "". getXmkssj and getXmjssj must not return null.
                if (InComeAddAdapter.mlist.get(i).getXmkssj().equals("点击选择") == true) {
                    xmkssj = "";
                } else {
                    xmkssj = InComeAddAdapter.mlist.get(i).getXmkssj();
                }
                if (InComeAddAdapter.mlist.get(i).getXmjssj().equals("点击选择") == true) {
                    xmjssj = "";
                } else {
                    xmjssj = InComeAddAdapter.mlist.get(i).getXmjssj();
                }
                xmjz = InComeAddAdapter.mlist.get(i).getXmjz();
                mqsy = InComeAddAdapter.mlist.get(i).getMqsy();
                yqnsy = InComeAddAdapter.mlist.get(i).getYqnsy();
                syfp = InComeAddAdapter.mlist.get(i).getSyfp();
                jxpg = InComeAddAdapter.mlist.get(i).getJxpg();
                bz = InComeAddAdapter.mlist.get(i).getBz();
                id = InComeAddAdapter.mlist.get(i).getId();
                lspj = InComeAddAdapter.mlist.get(i).getLspj();
                JSONObject json2 = new JSONObject();
                try {
                    json2.put("id", id);
                    json2.put("xmmc", xmmc);
                    json2.put("xmdd", xmdd);
                    json2.put("xmsszt", xmsszt);
                    json2.put("xmzynr", xmzynr);
                    json2.put("xmkssj", xmkssj);
                    json2.put("xmjssj", xmjssj);
                    json2.put("xmjz", xmjz);
                    json2.put("mqsy", mqsy);
                    json2.put("yqnsy", yqnsy);
                    json2.put("syfp", syfp);
                    json2.put("jxpg", jxpg);
                    json2.put("bz", bz);
                    // lspj is sent under the key xmyxqkfx.
                    json2.put("xmyxqkfx", lspj);
                    arry.put(json2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Rows are read from ZjsyAddAdapter.list, but only when mjjbean's own list is non-empty;
        // otherwise zjsyqk goes out as an empty array.
        if (mjjbean.getZjsyqk() != null && mjjbean.getZjsyqk().size() > 0) {
            if (ZjsyAddAdapter.list != null && ZjsyAddAdapter.list.size() > 0) {
                for (int i = 0; i < ZjsyAddAdapter.list.size(); i++) {
                    zjid = ZjsyAddAdapter.list.get(i).getId();
                    zjpkcbh = ZjsyAddAdapter.list.get(i).getPkcbh();
                    zjmc = ZjsyAddAdapter.list.get(i).getZjmc();
                    zjly = ZjsyAddAdapter.list.get(i).getZjly();
                    zjsl = ZjsyAddAdapter.list.get(i).getZjsl();
                    zjsyqk = ZjsyAddAdapter.list.get(i).getZjsyqk();
                    JSONObject json2 = new JSONObject();
                    try {
                        json2.put("id", zjid);
                        json2.put("pkcbh", zjpkcbh);
                        json2.put("zjmc", zjmc);
                        json2.put("zjly", zjly);
                        json2.put("zjsl", zjsl);
                        json2.put("zjsyqk", zjsyqk);
                        arry2.put(json2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            json.put("xianqbh", mjjbean.getXianqbh());
            json.put("xiangzbh", mjjbean.getXiangzbh());
            json.put("pkcbh", mjjbean.getPkcbh());
            json.put("xianqmc", tv_xq.getText().toString().trim());
            json.put("xiangzmc", tv_xz.getText().toString().trim());
            json.put("cunm", tv_cun.getText().toString().trim());
            // Reverse of setData's mapping. With no box checked, sd keeps its value from an
            // earlier call, which is "" on the first call.
            if (cb_sj.isChecked() == true) {
                sd = "03";
            } else if (cb_sd.isChecked() == true) {
                sd = "02";
            } else if (cb_shid.isChecked() == true) {
                sd = "04";
            }
            json.put("lx", sd);
            json.put("cmzhs", et_zhs.getText().toString().trim());
            json.put("cmzrs", et_zrs.getText().toString().trim());
            json.put("dsrnhs", et_nhs.getText().toString().trim());
            json.put("dsrrks", et_zrk.getText().toString().trim());
            // Last year's values go out in their two-decimal display form, for example "1200.50".
            json.put("qnnjtsr", et_jjsr.getText().toString().trim());
            json.put("qnzjjysr", et_jysr.getText().toString().trim());
            json.put("qnsjjfbsr", et_sjsr.getText().toString().trim());
            json.put("qntzsy", et_tzsy.getText().toString().trim());
            json.put("qnqtsr", et_qtsr.getText().toString().trim());
            json.put("srmx", et_srmx.getText().toString().trim());
            // zj is the total on screen, as last written by a watcher or setData.
            json.put("zj", et_zj.getText().toString().trim());
            json.put("zjjyxsr", et_jyxsr.getText().toString().trim());
            json.put("sjjfbsr", et_sjfbsr.getText().toString().trim());
            json.put("tzsy", et_newtzsy.getText().toString().trim());
            json.put("qtcs", et_qtcs.getText().toString().trim());
            json.put("qtsr", et_newqtsr.getText().toString().trim());
            json.put("yjjtsr", et_yjsr.getText().toString().trim());
            json.put("xmxx", arry);
            json.put("zjsyqk", arry2);
            json.put("qtsrly", et_qtlysr.getText().toString().trim());
            json.put("pkcd", et_pkcd.getText().toString().trim());
            json.put("tpnd", et_pknd.getText().toString().trim());
            json.put("jxbfcs", et_jxbfss.getText().toString().trim());
            json.put("tpjh", et_tpjh.getText().toString().trim());
            json.put("tpyear", et_tpniand.getText().toString().trim());
            // qfnd from the Intent is sent under the key fqnd.
            json.put("fqnd", qfnd);
            json.put("cbh", mjjbean.getCbh());
            // isAdd is the constant "0", and jd is sent as its decimal text, so 2 becomes "2".
            json.put("isAdd", "0");
            json.put("jd", jd + "");
            json.put("createDate", mjjbean.getTime());
            // Goods fields go out as bfzj, bfwz and wzzhzj, after the release click has checked
            // that they are paired.
            json.put("bfzj", et_bfje.getText().toString().trim());
            json.put("bfwz", et_bfwp.getText().toString().trim());
            json.put("wzzhzj", et_wpzhje.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("jsonData", json.toString());
        return json.toString();
    }

    /**
     * Current time in the form yyyy-MM-dd HH:mm:ss with 24-hour hours, in the device's default
     * time zone. A new formatter is built on each call, so no SimpleDateFormat instance is shared
     * between callers.
     */
    public static String getStringDate() {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date currentData = new Date(System.currentTimeMillis());
        return formatter.format(currentData);
    }

    /**
     * Empty, because listeners are attached in initView and setData.
     */
    @Override
    protected void initListener() {
    }

    /**
     * Clears the static handler only while it is still this instance's, so a newer instance's
     * handler is left alone. Pending messages are removed first so none reach this screen's views,
     * and the null value makes getData's late responses return early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mhandler == ownHandler) {
            mhandler.removeCallbacksAndMessages(null);
            mhandler = null;
        }
        ownHandler = null;
    }
}
