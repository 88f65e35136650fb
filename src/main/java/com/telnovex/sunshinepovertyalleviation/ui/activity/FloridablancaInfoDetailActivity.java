/*
 * Shows one village visit record and lets the user edit and upload it. initData shows a loading
 * dialog and calls getData, which fetches the record, parses it into mjjbean and posts MSG_LOADED
 * or MSG_NO_DATA to the static mhandler; MSG_LOADED calls setData to fill the form and attach the
 * income watchers. onClick toggles the collapsible sections, opens region pickers and linked list
 * screens, and on release validates a few fields before sumbitNewTask posts the JSON built by
 * getJsonData. The project and village-income rows are read from the static lists of InComeAdapter
 * and ZjsyAdapter. When flag is "1" the form is view-only and the release button is hidden.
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
import com.telnovex.sunshinepovertyalleviation.adapter.InComeAdapter;
import com.telnovex.sunshinepovertyalleviation.adapter.ZjsyAdapter;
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
 * 走访详情界面
 */
public class FloridablancaInfoDetailActivity extends MyBaseActivity {

    private ImageView back;
    private TextView title;
    private TextView release;

    private int mposition;
    /**
     * Header rows of the collapsible sections, each a click target in onClick that toggles one
     * panel. The first four get listeners at the top of initView; rl_bfxll and rl_cytpqk get
     * theirs further down.
     */
    private RelativeLayout rl_basicInfo, rl_ndsr, rl_bnsr, rl_analysis, rl_cytpqk, rl_bfxll;
    /**
     * Arrow icons used in pairs, one pair per section: the down icon shows while a panel is
     * collapsed and the up icon while it is open. onClick always swaps both icons of a pair
     * together.
     */
    private ImageView iv_down, iv_down_two, iv_down_three, iv_down_bf_fore, iv_up, iv_up_two, iv_up_three, iv_up_bf_fore, iv_down_six, iv_up_six, iv_down_sex, iv_up_sex;
    /**
     * Panels shown and hidden by the header rows. initView hides them all, so every section starts
     * collapsed.
     */
    private LinearLayout ll_info, ll_bfll, ll_yearEnd, ll_newYear, ll_analysis, ll_cytp;
    /**
     * One toggle state per section, where true means collapsed, so the next click expands it.
     * isflase1 belongs to rl_basicInfo, isflase2 to rl_ndsr, isflase3 to rl_bnsr, isflase4 to
     * rl_analysis, isflase5 to rl_bfxll and isflase6 to rl_cytpqk. All start true to match the
     * hidden panels set in initView.
     */
    private boolean isflase1 = true, isflase2 = true, isflase3 = true, isflase4 = true, isflase5 = true, isflase6 = true;

    /**
     * Section labels whose text initView sets to the last-year, current-year and estimated-income
     * titles.
     */
    private TextView tv_qnnd, tv_dqnd, tv_yjnd;

    /**
     * Type boxes that act as a single choice. setData checks one of them from the record's lx code
     * ("02" cb_sd, "03" cb_sj, "04" cb_shid), and getJsonData turns the checked box back into that
     * code.
     */
    private CheckBox cb_sd, cb_sj, cb_shid;


    /**
     * Filled by initData with one NdInfoVo per year, from 2016 through 2022 in ascending order.
     */
    private ArrayList<NdInfoVo> mNdlist = new ArrayList<>();

    private ArrayList<InComeBean> mInBeanlist = new ArrayList<>();


    /**
     * Record keys taken from the launch intent. getData sends pkcbh and cbh as request parameters.
     * cbh is also written into the uploaded JSON and passed to the three list screens.
     */
    private String pkcbh = "";
    private String cbh = "";
    /**
     * Sent under the key fqnd in the uploaded JSON.
     */
    private String qfnd = "";
    private String mNd = "";

    /**
     * The record being shown. It starts as an empty bean and getData replaces it with the parsed
     * result before MSG_LOADED is posted. setData reads it to fill the form, getJsonData copies
     * its region codes into the upload, and onClick reads its income-row list and codes.
     */
    private JjbrcxxInfoVoBean mjjbean = new JjbrcxxInfoVoBean();

    /**
     * Default shared preferences. They hold the token sent with both requests, the address that
     * decides whether release is shown, and the region codes the three pickers write and read.
     */
    private SharedPreferences prefs;
    /**
     * Loading dialog shared by fetch and upload. initData creates it before getData, and
     * sumbitNewTask replaces it with an upload dialog. The handler and the network callbacks
     * dismiss whichever instance is current at that moment.
     */
    private LoadingDialog mDialog;
    /**
     * County picker. Its choice is stored as cunxianCode, which the town picker uses as its
     * filter.
     */
    private SearchXZCResultDialog mxzcDialog;
    /**
     * Town picker, built with the stored cunxianCode. Its choice is stored as cunzhenCode, which
     * the village picker uses.
     */
    private SearchXZCResultDialog2 mxzcDialog1;
    /**
     * Village picker, built with the stored cunzhenCode. Its choice is stored as cunCode.
     */
    private SearchXZCResultDialog3 mxzcDialog2;

    private String id = "";
    /**
     * Scratch fields that getJsonData overwrites for each project row before copying them into
     * that row's JSON object, so after a call they hold the last row's values. sd holds the lx
     * code and keeps its previous value, initially empty, when no type box is checked.
     */
    private String xmmc = "", xmdd = "", xmsszt = "", xmzynr = "", xmkssj = "", xmjssj = "", xmjz = "", mqsy = "", yqnsy = "", syfp = "", jxpg = "", bz = "", sd = "", lspj = "";


    /**
     * View mode flag from the launch intent, where "1" means read-only. Because it is static, each
     * new instance of this activity overwrites it. It is compared with equals, so the launching
     * intent must carry it.
     */
    public static String flag = "";
    /**
     * Record date from the intent extra "sj". It is sent as createDate by getData, in the uploaded
     * JSON and to the three list screens.
     */
    public static String sj = "";

    /**
     * Message codes handled by mhandler. Code 3, which sums project income, is matched as a
     * literal in handleMessage.
     */
    private final static int MSG_LOADED = 0;
    private final static int MSG_NO_DATA = 1;
    private final static int MSG_REFRESH_ZJSY = 4;


    /**
     * 村集收益情况变量
     */
    private String zjid = "";
    /**
     * Scratch fields for one village-income row while getJsonData builds the zjsyqk array.
     */
    private String zjpkcbh = "";
    private String zjmc = "";
    private String zjly = "";
    private String zjsl = "";
    private String zjsyqk = "";
    /**
     * Button that adds a blank village-income row. It is hidden in view mode.
     */
    private ImageView iv_zjsy;
    private ListView lv_zjsy;
    /**
     * Editable income fields. The four current-year fields et_jyxsr, et_sjfbsr, et_newtzsy and
     * et_newqtsr feed the total et_zj. et_yjsr is the estimated income, checked only for its dot
     * format, and et_qtlysr is sent as free text.
     */
    private EditText et_yjsr, et_jyxsr, et_sjfbsr, et_newtzsy, et_newqtsr, et_qtlysr;
    /**
     * Aid fields. The release button checks that an item in et_bfwp has a numeric amount in
     * et_wpzhje, and that an amount above 0 has an item.
     */
    private EditText et_wpzhje, et_bfje, et_bfwp, et_qtcs;
    TextView et_llydw;
    /**
     * Sent as the flag parameter of the detail request in getData.
     */
    private String service_flag = "";
    private String iskn = "";
    /**
     * Taken from the intent extra wdjd, defaulting to 0 when absent. It is sent as text in both
     * requests, so 0 becomes "0".
     */
    private int jd = 0;
    /**
     * Poverty-exit fields. et_tpniand must not be empty for release to submit and is sent as
     * tpyear, while et_pknd is sent as tpnd.
     */
    private EditText et_pkcd, et_pknd, et_jxbfss, et_tpjh, et_tpniand;
    /**
     * Content container that MSG_LOADED shows. MSG_NO_DATA keeps it hidden and shows the no-data
     * label tv_wsj instead.
     */
    private LinearLayout ll_cun;
    /**
     * Region labels, filled from the record and overwritten by the pickers. getJsonData sends
     * their trimmed text as the county, town and village names.
     */
    private TextView tv_xq, tv_xz, tv_cun, tv_wsj;
    /**
     * Display-only fields that setData fills once from the record. getJsonData reads none of them,
     * so they do not appear in the upload.
     */
    private TextView et_sjbfdw, et_bfdy, et_zw, et_lxfs, et_bfqtdw, et_bfzzz, et_zzzw, et_zzlxfs, et_bfzfzz, et_bfzfzzzw, et_bfzfzzlxfs, et_bfzdy, et_bfzdyzw, et_bfzdylxfs, et_zs, et_sjs, et_xjs, et_xiangjs, et_cunjs, et_stbzbfry,
            et_stbzzw, et_stbzlxfs, et_xqbfbm, et_xqbffzr, et_xqbflxfs, et_santbzbfry, et_santbzzw, et_santbzlxfs, et_qtbfll, et_cytp, et_cytpjhjxq, et_xmsshgzjzqk, et_cytptjcs, et_xzstbzdw;
    /**
     * Household and population counts, sent as cmzhs, cmzrs, dsrnhs and dsrrks.
     */
    private EditText et_zhs, et_zrs, et_nhs, et_zrk;
    /**
     * Last-year income figures. setData shows them rounded to two places, and getJsonData sends
     * back that displayed text.
     */
    private TextView et_jjsr, et_jysr, et_sjsr, et_tzsy, et_qtsr, et_srmx;

    /**
     * Total of the four current-year income fields. setData recomputes it from the record, and
     * each of the four watchers recomputes it on every edit. It is sent as zj.
     */
    private TextView et_zj;

    TextView et_stbzdw;
    /**
     * Rows that open the new-project, asset and existing-project list screens. rl_yyxm is bound to
     * the view id rl_ylxm.
     */
    RelativeLayout rl_xjxm, rl_wyzt,rl_yyxm;

    /**
     * Public static handler created in initView, so each new instance replaces it. getData's
     * callback posts load results here.
     */
    public static Handler mhandler;

    /**
     * Dispatches clicks by view id. Section rows flip their isflase state and swap the panel and
     * arrows, release validates and uploads, the region labels open cascading pickers, and list
     * rows start other screens with the record keys.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())


        {
            case R.id.back:
                finish();
                break;

            // Every section uses the same toggle. For example, the first click on rl_basicInfo
            // hides iv_down, shows iv_up and ll_info, and sets isflase1 to false; the second click
            // reverses all of this.
            case R.id.rl_basicInfo:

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

            case R.id.rl_ndsr:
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
            case R.id.rl_bnsr:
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
            // This section is paired with the iv_down_sex and iv_up_sex icons and the isflase5
            // flag.
            case R.id.rl_bfxll:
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
            // Opens the project-add screen and waits for a result, using request code 0.
            case R.id.iv_cyzj:
                Intent mIntent = new Intent(FloridablancaInfoDetailActivity.this, YyxmAddActivity.class);
                startActivityForResult(mIntent, 0);
                break;
            // Adds a blank income row stamped with the record's pkcbh and shows the list. If the
            // record already has rows, the row is appended to the static ZjsyAdapter.list, which
            // getJsonData reads. Otherwise it is added to the record's own list. In both cases a
            // new adapter is set and the list height is recomputed to fit its rows.
            case R.id.iv_zjsy:
                lv_zjsy.setVisibility(View.VISIBLE);
                if (mjjbean.getZjsyqk() != null && mjjbean.getZjsyqk().size() > 0) {
                    Zjsyqk bean2 = new Zjsyqk();
                    bean2.setId("");
                    bean2.setPkcbh(mjjbean.getPkcbh());
                    bean2.setZjmc("");
                    bean2.setZjly("");
                    bean2.setZjsl("");
                    bean2.setZjsyqk("");
                    ZjsyAdapter.list.add(bean2);
                    ZjsyAdapter mZjsyAdapter = new ZjsyAdapter(FloridablancaInfoDetailActivity.this, ZjsyAdapter.list);
                    lv_zjsy.setAdapter(mZjsyAdapter);
                    getValue.setListViewHeightBasedOnChildren(lv_zjsy, 0);
                } else {
                    Zjsyqk bean2 = new Zjsyqk();
                    bean2.setId("");
                    bean2.setPkcbh(mjjbean.getPkcbh());
                    bean2.setZjmc("");
                    bean2.setZjly("");
                    bean2.setZjsl("");
                    bean2.setZjsyqk("");
                    mjjbean.getZjsyqk().add(bean2);
                    ZjsyAdapter mZjsyAdapter = new ZjsyAdapter(FloridablancaInfoDetailActivity.this, mjjbean.getZjsyqk());
                    lv_zjsy.setAdapter(mZjsyAdapter);
                    getValue.setListViewHeightBasedOnChildren(lv_zjsy, 0);
                }
                break;
            case R.id.rl_cytpqk:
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
            case R.id.release:
                // Submission runs only when verifyClickTime() returns true and all four checks
                // pass. The checks are: the poverty-exit year is not empty; an aid item has an
                // amount; the amount is a number; an amount above 0 has an item. An amount of "0"
                // with no item passes.
                if (verifyClickTime()) {
                    if (et_tpniand.getText().toString().trim().equals("")) {
                        Toast.makeText(FloridablancaInfoDetailActivity.this, "脱贫年度不能为空！", Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.isEmpty(et_bfwp.getText().toString().trim()) && TextUtils.isEmpty(et_wpzhje.getText().toString().trim())) {
                        Toast.makeText(FloridablancaInfoDetailActivity.this, "请填写帮扶物品折合金额", Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.isEmpty(et_wpzhje.getText().toString().trim()) && !isNumber(et_wpzhje.getText().toString().trim())) {
                        Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.isEmpty(et_wpzhje.getText().toString().trim()) && Double.parseDouble(et_wpzhje.getText().toString().trim()) > 0 && TextUtils.isEmpty(et_bfwp.getText().toString().trim())) {
                        Toast.makeText(FloridablancaInfoDetailActivity.this, "请填写帮扶物品", Toast.LENGTH_SHORT).show();
                    } else {
                        //提交信息
                        getJsonData();
                        // The string that is posted comes from the getJsonData call inside
                        // sumbitNewTask, not from the call just above.
                        sumbitNewTask();
                    }


                }
                break;
            // Town picker filtered by the stored county code. The chosen key is read by position
            // from the dialog's static mlist and stored as cunzhenCode, and its label replaces
            // tv_xz.
            case R.id.tv_xz:
                //查询乡镇信息
                mxzcDialog1 = new SearchXZCResultDialog2(FloridablancaInfoDetailActivity.this, R.style.DialogTheme, prefs.getString("cunxianCode", ""));
                mxzcDialog1.show();
                mxzcDialog1.setonClickListener(new SearchXZCResultDialog2.onItemonClickListenerInterface() {
                    @Override
                    public void dosn(int position) {
                        String code = SearchXZCResultDialog2.mlist.get(position).getKey();
                        Log.i("s", code);
                        prefs.edit().putString("cunzhenCode", code).commit();
                        tv_xz.setText(SearchXZCResultDialog2.mlist.get(position).getValue());
                        mxzcDialog1.dismiss();
                    }
                });
                break;
            // County picker with no filter. The chosen key is stored as cunxianCode, which the
            // town picker reads next.
            case R.id.tv_xq:
                //查询县区信息
                mxzcDialog = new SearchXZCResultDialog(FloridablancaInfoDetailActivity.this, R.style.DialogTheme);
                mxzcDialog.show();
                mxzcDialog.setonClickListener(new SearchXZCResultDialog.onItemClickListenerInterface() {
                    @Override
                    public void dosn(int position) {
                        String code = SearchXZCResultDialog.mlist.get(position).getKey();
                        Log.i("s", code);
                        prefs.edit().putString("cunxianCode", code).commit();
                        tv_xq.setText(SearchXZCResultDialog.mlist.get(position).getValue());
                        mxzcDialog.dismiss();
                    }
                });
                break;
            // Village picker filtered by the stored town code. The chosen key is stored as cunCode
            // and its label replaces tv_cun.
            case R.id.tv_cun:
                //查询村信息
                mxzcDialog2 = new SearchXZCResultDialog3(FloridablancaInfoDetailActivity.this, R.style.DialogTheme, prefs.getString("cunzhenCode", ""));
                mxzcDialog2.show();
                mxzcDialog2.setonClickListener(new SearchXZCResultDialog3.onItemOnClickListenerInterface() {
                    @Override
                    public void dosn(int position) {
                        String code = SearchXZCResultDialog3.mlist.get(position).getKey();
                        Log.i("s", code);
                        prefs.edit().putString("cunCode", code).commit();
                        tv_cun.setText(SearchXZCResultDialog3.mlist.get(position).getValue());
                        mxzcDialog2.dismiss();
                    }
                });
                break;
            // All three list rows pass the same cbh, flag and createDate extras. The rl_ylxm row
            // also passes the record's county and town codes as xqbh and xzbh.
            case R.id.rl_xjxm:
                Intent mInetnt = new Intent(this, XjxmListActivity.class);
                mInetnt.putExtra("cbh", cbh);
                mInetnt.putExtra("flag", flag);
                mInetnt.putExtra("createDate", sj);
                startActivity(mInetnt);
                break;
            case R.id.rl_wyzt:
                Intent mInetnt2 = new Intent(this, WyztListActivity.class);
                mInetnt2.putExtra("cbh", cbh);
                mInetnt2.putExtra("flag", flag);
                mInetnt2.putExtra("createDate", sj);
                startActivity(mInetnt2);
                break;
            case R.id.rl_ylxm:
                Intent mInetnt3 = new Intent(this, YjxmListActivity.class);
                mInetnt3.putExtra("cbh", cbh);
                mInetnt3.putExtra("flag", flag);
                mInetnt3.putExtra("createDate", sj);
                mInetnt3.putExtra("xqbh", mjjbean.getXianqbh());
                mInetnt3.putExtra("xzbh", mjjbean.getXiangzbh());
                startActivity(mInetnt3);
                break;
        }
    }

    //信息上传
    private void sumbitNewTask() {
        // The dialog is dismissed on failure, on a non-zero code, and on success before the
        // activity finishes.
        mDialog = new LoadingDialog(this, "数据上传中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // The form is posted as two fields, token from preferences and result holding the whole
        // JSON string.
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("result", getJsonData());

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETJJBRCUN_TJ, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());

                try {
                    // Code 0 means success. Any other code is turned into a message by
                    // getValue.toFormartHttp, and the screen stays open so the user can retry.
                    int code = response.getInt("code");
                    if (code == 0) {
                        Toast.makeText(FloridablancaInfoDetailActivity.this, "信息上传成功", Toast.LENGTH_SHORT).show();
                        // Sends message 2 to the list screen's static mHandler before this screen
                        // finishes.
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
                //上传失败
                mDialog.dismiss();
                Toast.makeText(FloridablancaInfoDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", "" + statusCode);
                Log.i("headers", "" + headers);
                Log.i("throwable", "" + throwable);
            }

            // Non-JSON failures are routed to the JSON overload, so both failure paths dismiss the
            // dialog and show the same toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });

    }

    /**
     * 上传时传的json 数据
     */
    private String getJsonData() {
        // Builds the upload in three parts: project rows from InComeAdapter.mlist into xmxx,
        // village-income rows from ZjsyAdapter.list into zjsyqk, then the flat form fields. Each
        // array is filled only when the loaded record had a non-empty list of that kind; otherwise
        // an empty array is sent. The JSON text is returned and also logged.
        JSONObject jsonObject;
        JSONArray jsonArray = new JSONArray();
        JSONArray jsonArray2 = new JSONArray();
        jsonObject = new JSONObject();
        //往json中传项目信息
        if (mjjbean.getXmxx() != null && mjjbean.getXmxx().size() > 0) {
            if (InComeAdapter.mlist != null && InComeAdapter.mlist.size() > 0) {
                for (int i = 0; i < InComeAdapter.mlist.size(); i++) {
                    xmmc = InComeAdapter.mlist.get(i).getXmmc();
                    xmdd = InComeAdapter.mlist.get(i).getXmdd();
                    xmsszt = InComeAdapter.mlist.get(i).getXmsszt();
                    xmzynr = InComeAdapter.mlist.get(i).getXmzynr();
                    // The placeholder label "点击选择" means no date was picked, so an empty string is
                    // sent instead. The same holds for the end date below.
                    if (InComeAdapter.mlist.get(i).getXmkssj().equals("点击选择")) {
                        xmkssj = "";
                    } else {
                        xmkssj = InComeAdapter.mlist.get(i).getXmkssj();
                    }
                    if (InComeAdapter.mlist.get(i).getXmjssj().equals("点击选择")) {
                        xmjssj = "";
                    } else {
                        xmjssj = InComeAdapter.mlist.get(i).getXmjssj();
                    }
                    xmjz = InComeAdapter.mlist.get(i).getXmjz();
                    mqsy = InComeAdapter.mlist.get(i).getMqsy();
                    yqnsy = InComeAdapter.mlist.get(i).getYqnsy();
                    syfp = InComeAdapter.mlist.get(i).getSyfp();
                    jxpg = InComeAdapter.mlist.get(i).getJxpg();
                    bz = InComeAdapter.mlist.get(i).getBz();
                    id = InComeAdapter.mlist.get(i).getId();
                    lspj = InComeAdapter.mlist.get(i).getLspj();
                    JSONObject jsonObject2 = new JSONObject();
                    try {
                        jsonObject2.put("id", id);
                        jsonObject2.put("xmmc", xmmc);
                        jsonObject2.put("xmdd", xmdd);
                        jsonObject2.put("xmsszt", xmsszt);
                        jsonObject2.put("xmzynr", xmzynr);
                        jsonObject2.put("xmkssj", xmkssj);
                        jsonObject2.put("xmjssj", xmjssj);
                        jsonObject2.put("xmjz", xmjz);
                        jsonObject2.put("mqsy", mqsy);
                        jsonObject2.put("yqnsy", yqnsy);
                        jsonObject2.put("syfp", syfp);
                        jsonObject2.put("jxpg", jxpg);
                        jsonObject2.put("bz", bz);
                        // The row's lspj value goes out under the key xmyxqkfx.
                        jsonObject2.put("xmyxqkfx", lspj);
                        jsonArray.put(jsonObject2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //往json中传村级收益情况
        if (mjjbean.getZjsyqk() != null && mjjbean.getZjsyqk().size() > 0) {
            if (ZjsyAdapter.list != null && ZjsyAdapter.list.size() > 0) {
                for (int i = 0; i < ZjsyAdapter.list.size(); i++) {
                    zjid = ZjsyAdapter.list.get(i).getId();
                    zjpkcbh = ZjsyAdapter.list.get(i).getPkcbh();
                    zjmc = ZjsyAdapter.list.get(i).getZjmc();
                    zjly = ZjsyAdapter.list.get(i).getZjly();
                    zjsl = ZjsyAdapter.list.get(i).getZjsl();
                    zjsyqk = ZjsyAdapter.list.get(i).getZjsyqk();
                    JSONObject jsonObjectt = new JSONObject();
                    try {
                        jsonObjectt.put("id", zjid);
                        jsonObjectt.put("pkcbh", zjpkcbh);
                        jsonObjectt.put("zjmc", zjmc);
                        jsonObjectt.put("zjly", zjly);
                        jsonObjectt.put("zjsl", zjsl);
                        jsonObjectt.put("zjsyqk", zjsyqk);
                        jsonArray2.put(jsonObjectt);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            jsonObject.put("xianqbh", mjjbean.getXianqbh());
            jsonObject.put("xiangzbh", mjjbean.getXiangzbh());
            jsonObject.put("pkcbh", mjjbean.getPkcbh());
            jsonObject.put("xianqmc", tv_xq.getText().toString().trim());
            jsonObject.put("xiangzmc", tv_xz.getText().toString().trim());
            jsonObject.put("cunm", tv_cun.getText().toString().trim());
            // The boxes are tested in the order cb_sj, cb_sd, cb_shid, giving "03", "02" or "04".
            // If none is checked, sd keeps its earlier value.
            if (cb_sj.isChecked()) {
                sd = "03";
            } else if (cb_sd.isChecked()) {
                sd = "02";
            } else if (cb_shid.isChecked()) {
                sd = "04";
            }
            jsonObject.put("lx", sd);

            // Counts are sent as the trimmed text the user typed, not converted to numbers.
            jsonObject.put("cmzhs", et_zhs.getText().toString().trim());
            jsonObject.put("cmzrs", et_zrs.getText().toString().trim());
            jsonObject.put("dsrnhs", et_nhs.getText().toString().trim());
            jsonObject.put("dsrrks", et_zrk.getText().toString().trim());
            // Last-year figures are sent as displayed, which is the two-decimal text setData
            // produced.
            jsonObject.put("qnnjtsr", et_jjsr.getText().toString().trim());
            jsonObject.put("qnzjjysr", et_jysr.getText().toString().trim());
            jsonObject.put("qnsjjfbsr", et_sjsr.getText().toString().trim());
            jsonObject.put("qntzsy", et_tzsy.getText().toString().trim());
            jsonObject.put("qnqtsr", et_qtsr.getText().toString().trim());
            jsonObject.put("srmx", et_srmx.getText().toString().trim());
            jsonObject.put("zj", et_zj.getText().toString().trim());

            // Current-year fields, whose sum et_zj was sent above. yjjtsr carries the estimated
            // income.
            jsonObject.put("zjjyxsr", et_jyxsr.getText().toString().trim());
            jsonObject.put("sjjfbsr", et_sjfbsr.getText().toString().trim());
            jsonObject.put("tzsy", et_newtzsy.getText().toString().trim());
            jsonObject.put("qtsr", et_newqtsr.getText().toString().trim());
            jsonObject.put("yjjtsr", et_yjsr.getText().toString().trim());

            jsonObject.put("xmxx", jsonArray);

            jsonObject.put("zjsyqk", jsonArray2);
            jsonObject.put("qtsrly", et_qtlysr.getText().toString().trim());
            jsonObject.put("pkcd", et_pkcd.getText().toString().trim());
            jsonObject.put("tpnd", et_pknd.getText().toString().trim());
            jsonObject.put("jxbfcs", et_jxbfss.getText().toString().trim());
            jsonObject.put("tpjh", et_tpjh.getText().toString().trim());
            jsonObject.put("tpyear", et_tpniand.getText().toString().trim());
            jsonObject.put("cbh", cbh);
            // isAdd is always sent as "1". jd is sent as text built from the int, so 0 becomes
            // "0".
            jsonObject.put("isAdd", "1");
            jsonObject.put("jd", "" + jd);
            jsonObject.put("createDate", sj);
            jsonObject.put("fqnd", qfnd);
            jsonObject.put("bfzj", et_bfje.getText().toString().trim());
            jsonObject.put("bfwz", et_bfwp.getText().toString().trim());
            jsonObject.put("qtcs", et_qtcs.getText().toString().trim());
            jsonObject.put("wzzhzj", et_wpzhje.getText().toString().trim());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("jsonData", jsonObject.toString());
        return jsonObject.toString();
    }


    /**
     * Sets up the layout, reads the launch extras, binds views, collapses every section and
     * creates mhandler. getData's callback posts to mhandler, and setData fills the views bound
     * here, so both depend on this method having run.
     */
    @Override
    protected void initView() {
        // requestWindowFeature must come before setContentView, because Android refuses window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        setContentView(R.layout.activity_florinfodetail);


        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        flag = getIntent().getStringExtra("flag");
        cbh = getIntent().getStringExtra("cbh");
        sj = getIntent().getStringExtra("sj");
        pkcbh = getIntent().getStringExtra("pkcbh");
        qfnd = getIntent().getStringExtra("qfnd");
        // wdjd defaults to 0 when the intent lacks it.
        jd = getIntent().getIntExtra("wdjd", 0);
        mNd = getIntent().getStringExtra("nd");
        iskn = getIntent().getStringExtra("iskn");
        service_flag = getIntent().getStringExtra("serviceflag");

        tv_qnnd = (TextView) findViewById(R.id.tv_qnnd);
        tv_dqnd = (TextView) findViewById(R.id.tv_dqnd);
        tv_yjnd = (TextView) findViewById(R.id.tv_yjnd);


        tv_qnnd.setText("上年年底收入情况");
        tv_dqnd.setText("今年以来收入情况");
        tv_yjnd.setText("预计今年村集体经济收入:");


        ll_cun = (LinearLayout) findViewById(R.id.ll_cun);
        tv_wsj = (TextView) findViewById(R.id.tv_wsj);

        cb_sd = (CheckBox) findViewById(R.id.cb_sd);
        cb_sj = (CheckBox) findViewById(R.id.cb_sj);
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
        title.setText("走访详情");


        iv_down.setVisibility(View.VISIBLE);
        iv_down_two.setVisibility(View.VISIBLE);
        iv_down_three.setVisibility(View.VISIBLE);
        iv_down_bf_fore.setVisibility(View.VISIBLE);
        iv_down_sex.setVisibility(View.VISIBLE);


        // The release button is hidden when the stored address equals Globle.TsName or
        // Globle.TsName1. In view mode it is hidden again further down.
        if (prefs.getString("address", "").equals(Globle.TsName) || prefs.getString("address", "").equals(Globle.TsName1)) {
            release.setVisibility(View.GONE);
        } else {
            release.setVisibility(View.VISIBLE);
        }
        // Panels start hidden with only their down arrows showing, which matches the isflase
        // fields starting as true.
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

        // Both the content and the no-data label stay hidden until the fetch answers.
        ll_cun.setVisibility(View.GONE);
        tv_wsj.setVisibility(View.GONE);

        rl_bfxll.setOnClickListener(this);
        release.setOnClickListener(this);

        // Checking one box clears the other two, so at most one stays on. Clearing them fires
        // their listeners, but those act only on a checked box, so the calls do not cascade. In
        // view mode the listeners do nothing and the loaded state stands.
        cb_sj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!flag.equals("1")) {
                    if (cb_sj.isChecked()) {
                        cb_sd.setChecked(false);
                        cb_shid.setChecked(false);
                    }
                }
            }
        });
        cb_sd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!flag.equals("1")) {
                    if (cb_sd.isChecked()) {
                        cb_sj.setChecked(false);
                        cb_shid.setChecked(false);
                    }
                }
            }
        });
        cb_shid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!flag.equals("1")) {
                    if (cb_shid.isChecked()) {
                        cb_sj.setChecked(false);
                        cb_sd.setChecked(false);
                    }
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

        et_jjsr = (TextView) findViewById(R.id.et_jjsr);
        et_jysr = (TextView) findViewById(R.id.et_jysr);
        et_sjsr = (TextView) findViewById(R.id.et_sjsr);
        et_tzsy = (TextView) findViewById(R.id.et_tzsy);
        et_qtsr = (TextView) findViewById(R.id.et_qtsr);
        et_srmx = (TextView) findViewById(R.id.et_srmx);
        rl_xjxm = (RelativeLayout) findViewById(R.id.rl_xjxm);
        rl_xjxm.setOnClickListener(this);
        rl_wyzt = (RelativeLayout) findViewById(R.id.rl_wyzt);
        rl_wyzt.setOnClickListener(this);
        rl_yyxm= (RelativeLayout) findViewById(R.id.rl_ylxm);
        rl_yyxm.setOnClickListener(this);
        et_zj = (TextView) findViewById(R.id.et_zj);

        et_jyxsr = (EditText) findViewById(R.id.et_jyxsr);
        et_sjfbsr = (EditText) findViewById(R.id.et_sjfbsr);
        et_newtzsy = (EditText) findViewById(R.id.et_newtzsy);
        et_newqtsr = (EditText) findViewById(R.id.et_newqtsr);
        et_yjsr = (EditText) findViewById(R.id.et_yjsr);

        et_qtlysr = (EditText) findViewById(R.id.et_qtlysr);
        iv_zjsy = (ImageView) findViewById(R.id.iv_zjsy);
        lv_zjsy = (ListView) findViewById(R.id.lv_zjsy);
        iv_zjsy.setOnClickListener(this);
        lv_zjsy.setVisibility(View.GONE);
        et_bfje = (EditText) findViewById(R.id.et_bfje);
        et_bfwp = (EditText) findViewById(R.id.et_bfwp);
        et_qtcs = (EditText) findViewById(R.id.et_qtcs);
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


        //查看模式下设置为不可编辑状态
        if (flag.equals("1")) {

            cb_sj.setEnabled(false);
            cb_sd.setEnabled(false);
            cb_shid.setEnabled(false);

            release.setVisibility(View.GONE);
            et_zhs.setKeyListener(null);
            et_zrs.setKeyListener(null);
            et_nhs.setKeyListener(null);
            et_zrk.setKeyListener(null);
            et_jyxsr.setKeyListener(null);
            et_sjfbsr.setKeyListener(null);
            et_newtzsy.setKeyListener(null);
            et_newqtsr.setKeyListener(null);
            et_yjsr.setKeyListener(null);

            et_qtlysr.setKeyListener(null);
            et_bfje.setKeyListener(null);
            et_bfwp.setKeyListener(null);
            et_qtcs.setKeyListener(null);
            et_wpzhje.setKeyListener(null);
            et_pkcd.setKeyListener(null);
            et_pknd.setKeyListener(null);
            et_jxbfss.setKeyListener(null);
            et_tpjh.setKeyListener(null);
            et_tpniand.setKeyListener(null);
            iv_zjsy.setVisibility(View.GONE);
        }
        // Created on the UI thread during initView, so its messages run there and may touch views.
        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    // Load succeeded. The dialog closes, the content container appears and setData
                    // fills it from mjjbean.
                    case MSG_LOADED:
                        mDialog.dismiss();
                        ll_cun.setVisibility(View.VISIBLE);
                        tv_wsj.setVisibility(View.GONE);
                        setData();
                        break;
                    case MSG_NO_DATA:
                        mDialog.dismiss();
                        ll_cun.setVisibility(View.GONE);
                        tv_wsj.setVisibility(View.VISIBLE);
                        break;
                    // Sums the current income of every project row, with null or empty counted as
                    // 0, and shows it in et_newtzsy rounded half up to two places. For example,
                    // 1.2 and 3.456 give 4.656, shown as 4.66. Setting et_newtzsy fires its
                    // watcher, which also updates et_zj.
                    case 3:
                        //汇总各项目的目前收益
                        double newtzsy = 0;
                        if (InComeAdapter.mlist.size() > 0) {
                            for (int i = 0; i < InComeAdapter.mlist.size(); i++) {
                                double itemMqsy = 0;
                                if (InComeAdapter.mlist.get(i).getMqsy() != null && !InComeAdapter.mlist.get(i).getMqsy().equals("")) {
                                    itemMqsy = Double.parseDouble(InComeAdapter.mlist.get(i).getMqsy());
                                }
                                newtzsy += itemMqsy;

                            }
                        }
                        BigDecimal newtzsy2 = new BigDecimal(newtzsy).setScale(2, BigDecimal.ROUND_HALF_UP);
                        et_newtzsy.setText("" + newtzsy2);
                        break;
                    // Rebuilds the income list from the record's rows, or hides the list when
                    // there are none.
                    case MSG_REFRESH_ZJSY:
                        //更新村集收益情况
                        if (mjjbean.getZjsyqk().size() > 0) {
                            lv_zjsy.setVisibility(View.VISIBLE);
                            ZjsyAdapter mZjsyAdapter = new ZjsyAdapter(FloridablancaInfoDetailActivity.this, mjjbean.getZjsyqk());
                            lv_zjsy.setAdapter(mZjsyAdapter);
                            getValue.setListViewHeightBasedOnChildren(lv_zjsy, 0);
                        } else {
                            lv_zjsy.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        };

    }

    //获取详情数据
    private void getData() {
        // Requests the record with its keys, date, jd, token and service_flag.
        RequestParams params = new RequestParams();
        params.add("cbh", cbh);
        params.add("pkcbh", pkcbh);
        params.add("createDate", sj);
        params.add("jd", "" + jd);
        params.add("token", prefs.getString("token", ""));
        params.add("flag",service_flag);
        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is 60000 ms, that is 60 seconds.
        client.setTimeout(60000);
        client.get(Globle.GETJJBRCUN_XQ, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        // ParseJson.getJjBean decides the outcome: a non-null bean posts
                        // MSG_LOADED, and null posts MSG_NO_DATA.
                        mjjbean = ParseJson.getJjBean(response.getJSONObject("result"));
                        if (mjjbean != null) {
                            mhandler.sendEmptyMessage(MSG_LOADED);
                        } else {
                            mhandler.sendEmptyMessage(MSG_NO_DATA);
                        }
                    } else {
                        // A non-zero code shows the mapped message and closes the screen, because
                        // there is nothing to display.
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mDialog.dismiss();
                Toast.makeText(FloridablancaInfoDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", "" + statusCode);
                Log.i("headers", "" + headers);
                Log.i("throwable", "" + throwable);
            }

            // JSON failures are routed to the string overload, so each failure path dismisses the
            // dialog and shows the same toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * Fills the year list, shows the loading dialog and starts getData. The dialog stays up until
     * the handler or a failure callback dismisses it.
     */
    @Override
    protected void initData() {
        NdInfoVo mNdBean = new NdInfoVo();
        NdInfoVo mNdBean1 = new NdInfoVo();
        NdInfoVo mNdBean2 = new NdInfoVo();
        NdInfoVo mNdBean3 = new NdInfoVo();

        mNdBean.setNd("2016");
        mNdBean1.setNd("2017");
        mNdBean2.setNd("2018");
        mNdBean3.setNd("2019");

        mNdlist.add(mNdBean);
        mNdlist.add(mNdBean1);
        mNdlist.add(mNdBean2);
        mNdlist.add(mNdBean3);
        mNdlist.add(new NdInfoVo("2020"));
        mNdlist.add(new NdInfoVo("2021"));
        mNdlist.add(new NdInfoVo("2022"));
        mDialog = new LoadingDialog(this, "获取数据中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        getData();
    }

    /**
     * Copies mjjbean into the form and then attaches the five income watchers. Because the
     * watchers are added after the fields are filled, filling them here neither validates nor
     * recomputes the total.
     */
    private void setData() {
        tv_xq.setText(mjjbean.getXianqmc());
        tv_xz.setText(mjjbean.getXiangzmc());
        tv_cun.setText(mjjbean.getCunm());
        // Maps lx to the single checked box. A code other than "02", "03" or "04" leaves all three
        // boxes as they are.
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

        // Counts are shown as their string form by concatenating them with "".
        et_zhs.setText("" + mjjbean.getCmzhs());
        et_zrs.setText("" + mjjbean.getCmzrs());
        et_nhs.setText("" + mjjbean.getDsrnhs());
        et_zrk.setText("" + mjjbean.getDsrrks());
        // toBigDecimal needs numeric text, so each of these record values must parse as a number.
        et_jjsr.setText(toBigDecimal(mjjbean.getQnnjtsr()));
        et_jysr.setText(toBigDecimal(mjjbean.getQnzjjysr()));
        et_sjsr.setText(toBigDecimal(mjjbean.getQnsjjfbsr()));
        et_tzsy.setText(toBigDecimal(mjjbean.getQntzsy()));
        et_qtsr.setText(toBigDecimal(mjjbean.getQnqtsr()));
        et_srmx.setText("" + mjjbean.getSrmx());
        et_zj.setText(toBigDecimal(mjjbean.getZj()));
        // A zero written as "0" or "0.0" is shown as plain "0". Any other value goes through
        // toBigDecimal, so "12.5" shows as "12.50".
        if (!mjjbean.getZjjyxsr().equals("0") && !mjjbean.getZjjyxsr().equals("0.0")) {
            et_jyxsr.setText(toBigDecimal(mjjbean.getZjjyxsr()));
        } else {
            et_jyxsr.setText("0");
        }
        if (!mjjbean.getSjjfbsr().equals("0") && !mjjbean.getSjjfbsr().equals("0.0")) {
            et_sjfbsr.setText(toBigDecimal(mjjbean.getSjjfbsr()));
        } else {
            et_sjfbsr.setText("0");
        }
        if (!mjjbean.getTzsy().equals("0") && !mjjbean.getTzsy().equals("0.0")) {
            et_newtzsy.setText(toBigDecimal(mjjbean.getTzsy()));
        } else {
            et_newtzsy.setText("0");
        }
        if (!mjjbean.getQtsr().equals("0") && !mjjbean.getQtsr().equals("0.0")) {
            et_newqtsr.setText(toBigDecimal(mjjbean.getQtsr()));
        } else {
            et_newqtsr.setText("0");
        }
        if (!mjjbean.getYjjtsr().equals("0") && !mjjbean.getYjjtsr().equals("0.0")) {
            et_yjsr.setText(toBigDecimal(mjjbean.getYjjtsr()));
        } else {
            et_yjsr.setText("0");
        }
        // Recomputes the total from the four raw values, overwriting the value set from getZj
        // above, so it matches what the watchers compute. For example, 10 + 2.5 + 0 + 1.25 gives
        // 13.75, shown as "13.75".
        double zj = Double.parseDouble(mjjbean.getSjjfbsr()) + Double.parseDouble(mjjbean.getTzsy()) + Double.parseDouble(mjjbean.getQtsr()) + Double.parseDouble(mjjbean.getZjjyxsr());
        BigDecimal mZj = new BigDecimal(zj).setScale(2, BigDecimal.ROUND_HALF_UP);
        et_zj.setText("" + mZj);
        // The income list is shown only when the record has rows. Its height is recomputed to fit
        // them.
        if (mjjbean.getZjsyqk() != null && mjjbean.getZjsyqk().size() > 0) {
            lv_zjsy.setVisibility(View.VISIBLE);
            ZjsyAdapter mZjsyAdapter = new ZjsyAdapter(FloridablancaInfoDetailActivity.this, mjjbean.getZjsyqk());
            lv_zjsy.setAdapter(mZjsyAdapter);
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

        et_zs.setText("" + mjjbean.getZrs());
        et_sjs.setText("" + mjjbean.getSrs());
        et_xjs.setText("" + mjjbean.getQrs());
        et_xiangjs.setText("" + mjjbean.getXrs());
        et_cunjs.setText("" + mjjbean.getCrs());
        et_qtbfll.setText(mjjbean.getQtbfll());

        // Spaces are stripped from the four narrative texts before they are shown.
        et_cytp.setText(mjjbean.getJjzkfx().replaceAll(" ", ""));
        et_cytpjhjxq.setText(mjjbean.getCytpjhjxq().replaceAll(" ", ""));
        et_xmsshgzjzqk.setText(mjjbean.getXmssjgzjzqk().replaceAll(" ", ""));
        et_cytptjcs.setText(mjjbean.getCytptjcs().replaceAll(" ", ""));
        et_llydw.setText(mjjbean.getLlydw());
        et_stbzdw.setText(mjjbean.getStbzdw());
        et_xzstbzdw.setText(mjjbean.getXzstbzdw());
        et_bfje.setText(toBigDecimal(mjjbean.getBfzj()));
        et_bfwp.setText(mjjbean.getBfwz());
        et_qtcs.setText(mjjbean.getQtcs());
        et_wpzhje.setText(toBigDecimal(mjjbean.getWzzhzj()));

        //校验预计收入的输入
        et_yjsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading dot, as in ".5", clears the field and shows a toast. Unlike the four
                // fields below, this field does not change et_zj.
                if (!et_yjsr.getText().toString().equals("") && et_yjsr.getText().toString().substring(0, 1).equals(".")) {
                    if (!et_yjsr.getText().toString().equals("")) {
                        Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_yjsr.setText("");
                    }
                } else {
                    // The field is rejected when it starts with "."; a second "." drops
                    // the dot just typed (or the second dot), so no digits are lost. For
                    // example "12.3." becomes "12.3". setText inside afterTextChanged fires this
                    // watcher again with the shortened text.
                    if (et_yjsr.getText().toString().trim() != null && !et_yjsr.getText().toString().trim().equals("") && et_yjsr.getText().toString().indexOf(".") >= 0 && et_yjsr.getText().toString().indexOf(".", et_yjsr.getText().toString().indexOf(".") + 1) > 0) {
                        Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_yjsr.setText(AddFloridablancaInfoActivity.withoutStrayDot(et_yjsr));
                        et_yjsr.setSelection(et_yjsr.getText().toString().length());
                    }
                }
            }
        });
        // Validates its own field the same way as et_yjsr, then recomputes et_zj from all four
        // current-year fields, with an empty field counted as 0. For example, 100, 20.5, empty and
        // 3 give 123.50.
        et_jyxsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double a = 0;
                double b = 0;
                double c = 0;
                double d = 0;
                // After a leading dot is cleared, a stays 0 and the total is still recomputed. The
                // setText call also re-enters this watcher with empty text.
                if (!et_jyxsr.getText().toString().equals("") && et_jyxsr.getText().toString().substring(0, 1).equals(".")) {
                    if (!et_jyxsr.getText().toString().equals("")) {
                        Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_jyxsr.setText("");
                    }
                } else {
                    if (et_jyxsr.getText().toString().trim() != null && !et_jyxsr.getText().toString().trim().equals("")) {
                        if (et_jyxsr.getText().toString().indexOf(".") >= 0) {
                            if (et_jyxsr.getText().toString().indexOf(".", et_jyxsr.getText().toString().indexOf(".") + 1) > 0) {
                                Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                                et_jyxsr.setText(AddFloridablancaInfoActivity.withoutStrayDot(et_jyxsr));
                                et_jyxsr.setSelection(et_jyxsr.getText().toString().length());
                                // The value is re-read after the stray dot is removed, so
                                // the sum uses the corrected text rather than the one with two
                                // dots.
                                a = Double.parseDouble(et_jyxsr.getText().toString().trim());
                            } else {
                                // substring(0, length) is the whole text, so this parses the text
                                // as typed; for example, "12.3" gives 12.3.
                                a = Double.parseDouble(et_jyxsr.getText().toString().substring(0, et_jyxsr.getText().toString().length()));
                            }
                        } else {
                            a = Double.parseDouble(et_jyxsr.getText().toString().trim());
                        }
                    }
                }

                // The other three fields are read as they stand, with an empty one counted as 0.
                if (et_sjfbsr.getText().toString().trim() != null && !et_sjfbsr.getText().toString().trim().equals("")) {
                    b = Double.parseDouble(et_sjfbsr.getText().toString().trim());
                }
                if (et_newtzsy.getText().toString().trim() != null && !et_newtzsy.getText().toString().trim().equals("")) {
                    c = Double.parseDouble(et_newtzsy.getText().toString().trim());
                }
                if (et_newqtsr.getText().toString().trim() != null && !et_newqtsr.getText().toString().trim().equals("")) {
                    d = Double.parseDouble(et_newqtsr.getText().toString().trim());
                }
                // new BigDecimal(double) keeps the double's binary value, and setScale(2, HALF_UP)
                // rounds it to two places for display.
                BigDecimal zj = new BigDecimal(a + b + c + d).setScale(2, BigDecimal.ROUND_HALF_UP);
                et_zj.setText("" + zj);

            }
        });
        // Same scheme as the et_jyxsr watcher, except that et_sjfbsr is the field checked and
        // cleaned, and its value goes into b.
        et_sjfbsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double a = 0;
                double b = 0;
                double c = 0;
                double d = 0;
                if (et_jyxsr.getText().toString().trim() != null && !et_jyxsr.getText().toString().trim().equals("")) {
                    a = Double.parseDouble(et_jyxsr.getText().toString().trim());
                }
                if (!et_sjfbsr.getText().toString().equals("") && et_sjfbsr.getText().toString().substring(0, 1).equals(".")) {
                    if (!et_sjfbsr.getText().toString().equals("")) {
                        Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_sjfbsr.setText("");
                    }
                } else {
                    if (et_sjfbsr.getText().toString().trim() != null && !et_sjfbsr.getText().toString().trim().equals("")) {
                        if (et_sjfbsr.getText().toString().indexOf(".") >= 0) {
                            if (et_sjfbsr.getText().toString().indexOf(".", et_sjfbsr.getText().toString().indexOf(".") + 1) > 0) {
                                Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                                et_sjfbsr.setText(AddFloridablancaInfoActivity.withoutStrayDot(et_sjfbsr));
                                et_sjfbsr.setSelection(et_sjfbsr.getText().toString().length());
                                b = Double.parseDouble(et_sjfbsr.getText().toString().trim());
                            } else {
                                b = Double.parseDouble(et_sjfbsr.getText().toString().substring(0, et_sjfbsr.getText().toString().length()));
                            }
                        } else {
                            b = Double.parseDouble(et_sjfbsr.getText().toString().trim());
                        }
                    }
                }
                if (et_newtzsy.getText().toString().trim() != null && !et_newtzsy.getText().toString().trim().equals("")) {
                    c = Double.parseDouble(et_newtzsy.getText().toString().trim());
                }
                if (et_newqtsr.getText().toString().trim() != null && !et_newqtsr.getText().toString().trim().equals("")) {
                    d = Double.parseDouble(et_newqtsr.getText().toString().trim());
                }
                BigDecimal zj = new BigDecimal(a + b + c + d).setScale(2, BigDecimal.ROUND_HALF_UP);
                et_zj.setText("" + zj);

            }
        });
        // Same scheme again, with et_newtzsy as the checked field feeding c. Handler code 3 also
        // lands here when it writes the summed project income.
        et_newtzsy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double a = 0;
                double b = 0;
                double c = 0;
                double d = 0;
                if (et_jyxsr.getText().toString().trim() != null && !et_jyxsr.getText().toString().trim().equals("")) {
                    a = Double.parseDouble(et_jyxsr.getText().toString().trim());
                }
                if (et_sjfbsr.getText().toString().trim() != null && !et_sjfbsr.getText().toString().trim().equals("")) {
                    b = Double.parseDouble(et_sjfbsr.getText().toString().trim());
                }
                if (!et_newtzsy.getText().toString().equals("") && et_newtzsy.getText().toString().substring(0, 1).equals(".")) {
                    if (!et_newtzsy.getText().toString().equals("")) {
                        Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_newtzsy.setText("");
                    }
                } else {
                    if (et_newtzsy.getText().toString().trim() != null && !et_newtzsy.getText().toString().trim().equals("")) {
                        if (et_newtzsy.getText().toString().indexOf(".") >= 0) {
                            if (et_newtzsy.getText().toString().indexOf(".", et_newtzsy.getText().toString().indexOf(".") + 1) > 0) {
                                Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                                et_newtzsy.setText(AddFloridablancaInfoActivity.withoutStrayDot(et_newtzsy));
                                et_newtzsy.setSelection(et_newtzsy.getText().toString().length());
                                c = Double.parseDouble(et_newtzsy.getText().toString().trim());
                            } else {
                                c = Double.parseDouble(et_newtzsy.getText().toString().substring(0, et_newtzsy.getText().toString().length()));
                            }
                        } else {
                            c = Double.parseDouble(et_newtzsy.getText().toString().trim());
                        }
                    }
                }
                if (et_newqtsr.getText().toString().trim() != null && !et_newqtsr.getText().toString().trim().equals("")) {
                    d = Double.parseDouble(et_newqtsr.getText().toString().trim());
                }
                BigDecimal zj = new BigDecimal(a + b + c + d).setScale(2, BigDecimal.ROUND_HALF_UP);
                et_zj.setText("" + zj);

            }
        });
        // Same scheme for et_newqtsr, whose value feeds d. It is the last of the four terms in the
        // total.
        et_newqtsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double a = 0;
                double b = 0;
                double c = 0;
                double d = 0;
                if (et_jyxsr.getText().toString().trim() != null && !et_jyxsr.getText().toString().trim().equals("")) {
                    a = Double.parseDouble(et_jyxsr.getText().toString().trim());
                }
                if (et_sjfbsr.getText().toString().trim() != null && !et_sjfbsr.getText().toString().trim().equals("")) {
                    b = Double.parseDouble(et_sjfbsr.getText().toString().trim());
                }
                if (et_newtzsy.getText().toString().trim() != null && !et_newtzsy.getText().toString().trim().equals("")) {
                    c = Double.parseDouble(et_newtzsy.getText().toString().trim());
                }
                if (!et_newqtsr.getText().toString().equals("") && et_newqtsr.getText().toString().substring(0, 1).equals(".")) {
                    if (!et_newqtsr.getText().toString().equals("")) {
                        Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_newqtsr.setText("");
                    }
                } else {
                    if (et_newqtsr.getText().toString().trim() != null && !et_newqtsr.getText().toString().trim().equals("")) {
                        if (et_newqtsr.getText().toString().indexOf(".") >= 0) {
                            if (et_newqtsr.getText().toString().indexOf(".", et_newqtsr.getText().toString().indexOf(".") + 1) > 0) {
                                Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                                et_newqtsr.setText(AddFloridablancaInfoActivity.withoutStrayDot(et_newqtsr));
                                et_newqtsr.setSelection(et_newqtsr.getText().toString().length());
                                d = Double.parseDouble(et_newqtsr.getText().toString().trim());
                            } else {
                                d = Double.parseDouble(et_newqtsr.getText().toString().substring(0, et_newqtsr.getText().toString().length()));
                            }
                        } else {
                            d = Double.parseDouble(et_newqtsr.getText().toString().trim());
                        }
                    }
                }

                BigDecimal zj = new BigDecimal(a + b + c + d).setScale(2, BigDecimal.ROUND_HALF_UP);
                et_zj.setText("" + zj);

            }
        });
    }

    /**
     * Returns true when Double.parseDouble accepts the text, so forms such as "1e3", "NaN" or
     * "Infinity" also count as numbers. The release check passes text that is already trimmed.
     */
    private boolean isNumber(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    //保留两位小数
    private String toBigDecimal(String str) {
        // Parses the text exactly with BigDecimal(String) and rounds half up to two places:
        // "3.456" gives "3.46" and "7" gives "7.00". Non-numeric text throws
        // NumberFormatException, so callers must pass numbers.
        return "" + new BigDecimal(str).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 获取当前日期时间
     */
    public static String getStringDate() {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }

    /**
     * Left empty, because listeners are attached in initView and setData instead.
     */
    @Override
    protected void initListener() {

    }
}
