/*
 * Shows one project progress record fetched from the server in an editable form and posts the
 * edited form back. initData sends a GET with the record id, type and stored token. On success the
 * parsed record goes into mDetail and message 0 goes to this screen's handler, which reveals the
 * form and copies mDetail into the fields through setData. Eight numeric fields carry watchers
 * that clear a value starting with a dot and drop a second dot, and the two date fields open a
 * picker dialog. Once the form is visible, the release button serializes the fields with
 * getJsonData and posts them; a successful save notifies the list fragment's handler and closes
 * the screen.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.ProJectBean;
import com.telnovex.sunshinepovertyalleviation.bean.QtxmDetailInfoVo;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.fragment.rateFragment;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the anonymous Handler built in initView, which keeps a reference to
 * this activity; onDestroy removes its queued messages and clears the static field if it still
 * points at it.
 */
@SuppressLint("HandlerLeak")
public class RateDetailActivity extends MyBaseActivity {
    private ImageView back;
    private TextView title;
    private TextView release;
    private SearchSelectDialog3 mDialog;
    private TextView tv_result;
    private LinearLayout ll_all;
    private LoadingDialog mloadDialog;

    /**
     * Static, so it holds the handler of the most recently created instance of this screen while
     * that instance is alive.
     */
    public static Handler mHandler;
    /**
     * Holds the handler this instance created, so the network callbacks and onDestroy reach this
     * screen's handler even after a newer instance has replaced the static mHandler.
     */
    private Handler mOwnHandler;
    private EditText et_xq;
    private EditText et_xmmc;
    private EditText et_xmnr;
    private EditText et_ssdw;
    private EditText et_ssdd;
    private EditText et_ztr;
    private EditText et_zjmc;
    private EditText et_zjsl;
    private EditText et_szjmc;
    private EditText et_szjsl;
    private EditText et_xzjmc;
    private EditText et_xzjsl;
    private EditText et_zczj;
    private EditText et_nsy;
    private EditText et_fpcsy;
    private EditText et_fphsy;
    /**
     * The start and end dates are plain TextViews rather than edit fields; they are filled by
     * tapping, which onClick routes to the date dialog in mSearchDialog.
     */
    private TextView et_kgsj;
    private TextView et_jgsj;
    private EditText et_xmjzmc;
    private EditText et_zykn;

    private SharedPreferences prefs;
    /**
     * Starts as an empty record, so setData and getJsonData never dereference null; initData
     * replaces it only with a non-null parse result.
     */
    private QtxmDetailInfoVo mDetail = new QtxmDetailInfoVo();
    /**
     * Both are read from the launching intent's "id" and "xmlx" extras in initView and sent
     * unchanged as query parameters by initData.
     */
    private String xmid = "";
    private String xmlx =  "";

    @Override
    protected void initView() {
        // The no-title feature has to be requested before setContentView, because the platform
        // throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.list_rate_item);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        xmid = getIntent().getStringExtra("id");
        xmlx = getIntent().getStringExtra("xmlx");

        // The form stays hidden behind this status text until handler message 0 arrives; onClick
        // also checks that visibility before it allows an upload.
        tv_result = (TextView) findViewById(R.id.tv_result);
        tv_result.setText("获取数据中...");
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        tv_result.setVisibility(View.VISIBLE);
        ll_all.setVisibility(View.GONE);

        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);

        et_xq = (EditText) findViewById(R.id.et_xq);
        et_xmmc = (EditText) findViewById(R.id.et_xmmc);
        et_xmnr = (EditText) findViewById(R.id.et_xmnr);
        et_ssdw = (EditText) findViewById(R.id.et_ssdw);
        et_ssdd = (EditText) findViewById(R.id.et_ssdd);
        et_ztr = (EditText) findViewById(R.id.et_ztr);
        et_zjmc = (EditText) findViewById(R.id.et_zjmc);
        et_zjsl = (EditText) findViewById(R.id.et_zjsl);
        et_szjmc = (EditText) findViewById(R.id.et_szjmc);
        et_szjsl = (EditText) findViewById(R.id.et_szjsl);
        et_xzjmc = (EditText) findViewById(R.id.et_xzjmc);
        et_xzjsl = (EditText) findViewById(R.id.et_xzjsl);
        et_zczj = (EditText) findViewById(R.id.et_zczj);
        et_nsy = (EditText) findViewById(R.id.et_nsy);
        et_fpcsy = (EditText) findViewById(R.id.et_fpcsy);
        et_fphsy = (EditText) findViewById(R.id.et_fphsy);
        et_kgsj = (TextView) findViewById(R.id.et_kgsj);
        et_jgsj = (TextView) findViewById(R.id.et_jgsj);
        et_xmjzmc = (EditText) findViewById(R.id.et_xmjzmc);
        et_zykn = (EditText) findViewById(R.id.et_zykn);

        et_jgsj.setOnClickListener(this);
        et_kgsj.setOnClickListener(this);
        back.setOnClickListener(this);
        title.setText("项目进度详情");

        if (!prefs.getString("address", "").equals(Globle.TsName)
                && !prefs.getString("address", "").equals(Globle.TsName1)) {
            release.setVisibility(View.VISIBLE);
        } else {
            release.setVisibility(View.VISIBLE);
        }
        release.setOnClickListener(this);

        // Empty text is left alone. Text whose first character is a dot, such as ".5", is cleared
        // with a toast; any other text containing a second dot is rewritten by withoutStrayDot.
        // Calling setText inside afterTextChanged runs this watcher again on the new text, so each
        // branch must settle: cleared text is empty and skips the toast.
        et_ztr.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The substring call is reached only when the length check passed, so it never
                // runs on empty text.
                if (et_ztr.getText().toString().length() > 0 && !et_ztr.getText().toString().substring(0, 1).equals(".")) {

                    // The second indexOf looks for another "." after the first one. The dot just
                    // typed is then dropped, so "12.5." and "1.2.5" with the cursor after the new dot
                    // both become "12.5"; no digits are lost.
                    if (et_ztr.getText().toString().trim() != null
                            && !et_ztr.getText().toString().trim().equals("")
                            && et_ztr.getText().toString().indexOf(".") >= 0
                            && et_ztr.getText().toString().indexOf(".", et_ztr.getText().toString().indexOf(".") + 1) > 0) {
                        Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_ztr.setText(AddFloridablancaInfoActivity.withoutStrayDot(et_ztr));
                        // Puts the cursor back at the end after setText, so typing continues after
                        // the last character.
                        et_ztr.setSelection(et_ztr.getText().toString().length());
                    }

                } else {
                    // Non-empty text reaching this branch begins with a dot and is cleared; the
                    // empty check stops the second pass that setText("") triggers from showing
                    // another toast.
                    if (!et_ztr.getText().toString().equals("")) {
                        Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_ztr.setText("");
                    }

                }

            }
        });

        // This and the six watchers after it apply the same dot rule to the other numeric fields,
        // each reading and rewriting only its own field; a change to the rule has to be made in
        // every copy.
        et_zjsl.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_zjsl.getText().toString().length() > 0 && !et_zjsl.getText().toString().substring(0, 1).equals(".")) {

                    if (et_zjsl.getText().toString().trim() != null
                            && !et_zjsl.getText().toString().trim().equals("")
                            && et_zjsl.getText().toString().indexOf(".") >= 0
                            && et_zjsl.getText().toString().indexOf(".", et_zjsl.getText().toString().indexOf(".") + 1) > 0) {
                        Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_zjsl.setText(AddFloridablancaInfoActivity.withoutStrayDot(et_zjsl));
                        et_zjsl.setSelection(et_zjsl.getText().toString().length());
                    }

                } else {
                    // As with et_ztr, only a value starting with a dot lands here; clearing it
                    // triggers one more pass that finds empty text and does nothing.
                    if (!et_zjsl.getText().toString().equals("")) {
                        Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_zjsl.setText("");
                    }

                }

            }
        });

        et_szjsl.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_szjsl.getText().toString().length() > 0 && !et_szjsl.getText().toString().substring(0, 1).equals(".")) {

                    if (et_szjsl.getText().toString().trim() != null
                            && !et_szjsl.getText().toString().trim().equals("")
                            && et_szjsl.getText().toString().indexOf(".") >= 0
                            && et_szjsl.getText().toString().indexOf(".", et_szjsl.getText().toString().indexOf(".") + 1) > 0) {
                        Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        // The rewritten value replaces the whole field text, and the cursor is
                        // then sent to the end.
                        et_szjsl.setText(AddFloridablancaInfoActivity.withoutStrayDot(et_szjsl));
                        et_szjsl.setSelection(et_szjsl.getText().toString().length());
                    }

                } else {
                    if (!et_szjsl.getText().toString().equals("")) {
                        Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_szjsl.setText("");
                    }

                }

            }
        });

        et_xzjsl.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_xzjsl.getText().toString().length() > 0 && !et_xzjsl.getText().toString().substring(0, 1).equals(".")) {

                    if (et_xzjsl.getText().toString().trim() != null
                            && !et_xzjsl.getText().toString().trim().equals("")
                            && et_xzjsl.getText().toString().indexOf(".") >= 0
                            && et_xzjsl.getText().toString().indexOf(".", et_xzjsl.getText().toString().indexOf(".") + 1) > 0) {
                        Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_xzjsl.setText(AddFloridablancaInfoActivity.withoutStrayDot(et_xzjsl));
                        et_xzjsl.setSelection(et_xzjsl.getText().toString().length());
                    }

                } else {
                    if (!et_xzjsl.getText().toString().equals("")) {
                        Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_xzjsl.setText("");
                    }

                }

            }
        });

        et_zczj.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_zczj.getText().toString().length() > 0 && !et_zczj.getText().toString().substring(0, 1).equals(".")) {

                    if (et_zczj.getText().toString().trim() != null
                            && !et_zczj.getText().toString().trim().equals("")
                            && et_zczj.getText().toString().indexOf(".") >= 0
                            && et_zczj.getText().toString().indexOf(".", et_zczj.getText().toString().indexOf(".") + 1) > 0) {
                        Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        // Same rewrite as the other numeric fields, applied to the amount in
                        // et_zczj.
                        et_zczj.setText(AddFloridablancaInfoActivity.withoutStrayDot(et_zczj));
                        et_zczj.setSelection(et_zczj.getText().toString().length());
                    }

                } else {
                    if (!et_zczj.getText().toString().equals("")) {
                        Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_zczj.setText("");
                    }

                }

            }
        });

        et_nsy.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_nsy.getText().toString().length() > 0 && !et_nsy.getText().toString().substring(0, 1).equals(".")) {

                    if (et_nsy.getText().toString().trim() != null
                            && !et_nsy.getText().toString().trim().equals("")
                            && et_nsy.getText().toString().indexOf(".") >= 0
                            && et_nsy.getText().toString().indexOf(".", et_nsy.getText().toString().indexOf(".") + 1) > 0) {
                        Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_nsy.setText(AddFloridablancaInfoActivity.withoutStrayDot(et_nsy));
                        et_nsy.setSelection(et_nsy.getText().toString().length());
                    }

                } else {
                    if (!et_nsy.getText().toString().equals("")) {
                        Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_nsy.setText("");
                    }

                }

            }
        });

        et_fpcsy.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_fpcsy.getText().toString().length() > 0 && !et_fpcsy.getText().toString().substring(0, 1).equals(".")) {

                    if (et_fpcsy.getText().toString().trim() != null
                            && !et_fpcsy.getText().toString().trim().equals("")
                            && et_fpcsy.getText().toString().indexOf(".") >= 0
                            && et_fpcsy.getText().toString().indexOf(".", et_fpcsy.getText().toString().indexOf(".") + 1) > 0) {
                        Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        // Same rule for et_fpcsy; the field keeps at most the text that
                        // withoutStrayDot returns.
                        et_fpcsy.setText(AddFloridablancaInfoActivity.withoutStrayDot(et_fpcsy));
                        et_fpcsy.setSelection(et_fpcsy.getText().toString().length());
                    }

                } else {
                    if (!et_fpcsy.getText().toString().equals("")) {
                        Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_fpcsy.setText("");
                    }

                }

            }
        });

        et_fphsy.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_fphsy.getText().toString().length() > 0 && !et_fphsy.getText().toString().substring(0, 1).equals(".")) {

                    if (et_fphsy.getText().toString().trim() != null
                            && !et_fphsy.getText().toString().trim().equals("")
                            && et_fphsy.getText().toString().indexOf(".") >= 0
                            && et_fphsy.getText().toString().indexOf(".", et_fphsy.getText().toString().indexOf(".") + 1) > 0) {
                        Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_fphsy.setText(AddFloridablancaInfoActivity.withoutStrayDot(et_fphsy));
                        et_fphsy.setSelection(et_fphsy.getText().toString().length());
                    }

                } else {
                    if (!et_fphsy.getText().toString().equals("")) {
                        Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_fphsy.setText("");
                    }

                }

            }
        });

        // Message 0 reveals the form and fills it from mDetail. Message 1 only shows a toast and
        // leaves the status text and hidden form as they are. Any other value is ignored.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0://获取到数据
                        tv_result.setVisibility(View.GONE);
                        ll_all.setVisibility(View.VISIBLE);
                        setData();
                        break;
                    case 1://未获取到数据
                        Toast.makeText(RateDetailActivity.this, "暂无详情数据", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
        // Taken right after creation, so this instance keeps its own handler even if another
        // instance later overwrites the static field.
        mOwnHandler = mHandler;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages keeps a late message 0 from running setData on a destroyed
        // screen.
        if (mOwnHandler != null) {
            mOwnHandler.removeCallbacksAndMessages(null);
        }
        // The static field is cleared only while it still points at this instance's handler, so a
        // newer screen's handler survives this screen's destruction.
        if (mHandler == mOwnHandler) {
            mHandler = null;
        }
    }

    @Override
    protected void initData() {
        // Loads the record named by xmid and xmlx. The token falls back to an empty string when
        // none is stored.
        RequestParams mparams = new RequestParams();
        mparams.add("id", xmid);
        mparams.add("xmlx", xmlx);
        mparams.add("token", prefs.getString("token", ""));
        new AsyncHttpClient().get(Globle.GETQTXMDETAIL, mparams, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A code of 0 means the server accepted the request, but the parsed detail can
                    // still be null, which is reported through message 1 instead.
                    if (response.getInt("code") == 0) {
                        QtxmDetailInfoVo detail = ParseJson.getQtxmDetail(response);
                        if(detail != null){
                            // mDetail is assigned before the message is sent, so setData, run
                            // later by the handler, reads the new record.
                            mDetail = detail;
                            mOwnHandler.sendEmptyMessage(0);//成功获取到了数据，显示详情
                        } else {
                            mOwnHandler.sendEmptyMessage(1);//未获取到数据，提示暂无详情
                        }

                    } else {
                        // Any other code shows "no data" in the status text, keeps the form hidden
                        // and shows the message getValue.toFormartHttp gives for that code.
                        tv_result.setVisibility(View.VISIBLE);
                        tv_result.setText("暂无数据");
                        ll_all.setVisibility(View.GONE);
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    // A response without an integer "code" ends here and leaves the loading text
                    // on screen.
                    e.printStackTrace();
                }

            }

            // A failed request replaces the loading text, so the user learns that nothing loaded.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                // The form stays hidden, so the release button cannot start an upload after a
                // failed load.
                tv_result.setText("获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Sends failures that carry a JSON body through the string overload with a null
                // body, so both failure kinds end with the same status text.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * Copies each property of mDetail into its view. Names do not always match: et_zjmc takes
     * getSjczmc, et_fphsy takes getFpnhsy and et_jgsj takes getJhjgsj. It runs only from handler
     * message 0, after mDetail has been set.
     */
    private void setData(){
        et_xq.setText(mDetail.getXq());
        et_xmmc.setText(mDetail.getXmmc());
        et_xmnr.setText(mDetail.getXmzynr());
        et_ssdw.setText(mDetail.getSsdw());
        et_ssdd.setText(mDetail.getSsdd());
        // Filling the watched fields fires their watchers too. A server value starting with "." is
        // cleared with a toast, and a value with two dots loses its second dot before the user sees
        // it.
        et_ztr.setText(mDetail.getZtr());
        et_zjmc.setText(mDetail.getSjczmc());
        et_zjsl.setText(mDetail.getSjczzjsl());
        et_szjmc.setText(mDetail.getShijczmc());
        et_szjsl.setText(mDetail.getShijczzjsl());
        et_xzjmc.setText(mDetail.getXjyxczzjmc());
        et_xzjsl.setText(mDetail.getXjyxczzjsl());
        et_zczj.setText(mDetail.getZczj());
        et_nsy.setText(mDetail.getNsy());
        et_fpcsy.setText(mDetail.getFpcsy());
        et_fphsy.setText(mDetail.getFpnhsy());
        // The two date views get the server text as it is; only the date dialog checks the
        // yyyy-MM-dd form.
        et_kgsj.setText(mDetail.getKgsj());
        et_jgsj.setText(mDetail.getJhjgsj());
        et_xmjzmc.setText(mDetail.getMqxmjz());
        et_zykn.setText(mDetail.getCzzykn());
    }

    /**
     * Builds the upload payload. id and xmbh come from the loaded record and cannot be edited
     * here. Every other key holds the trimmed text of its field, under the same key as the getter
     * setData used, so a loaded record goes back with the same keys; for example, the et_fphsy
     * text is stored under "fpnhsy". org.json drops a key whose value is null, so a null id or
     * xmbh is left out.
     */
    private String getJsonData(){
        JSONObject mSubRegDataRoot = new JSONObject();
        try {
            mSubRegDataRoot.put("id", mDetail.getId());
            mSubRegDataRoot.put("xmbh", mDetail.getXmbh());
            mSubRegDataRoot.put("xq", et_xq.getText().toString().trim());
            mSubRegDataRoot.put("xmmc", et_xmmc.getText().toString().trim());
            mSubRegDataRoot.put("xmzynr",et_xmnr.getText().toString().trim());
            mSubRegDataRoot.put("ssdw", et_ssdw.getText().toString().trim());
            mSubRegDataRoot.put("ssdd", et_ssdd.getText().toString().trim());
            mSubRegDataRoot.put("ztr",et_ztr.getText().toString().trim());
            mSubRegDataRoot.put("sjczmc",et_zjmc.getText().toString().trim());
            mSubRegDataRoot.put("sjczzjsl",et_zjsl.getText().toString().trim());
            mSubRegDataRoot.put("shijczmc",et_szjmc.getText().toString().trim());
            mSubRegDataRoot.put("shijczzjsl",et_szjsl.getText().toString().trim());
            mSubRegDataRoot.put("xjyxczzjmc",et_xzjmc.getText().toString().trim());
            mSubRegDataRoot.put("xjyxczzjsl",et_xzjsl.getText().toString().trim());
            mSubRegDataRoot.put("zczj",et_zczj.getText().toString().trim());
            mSubRegDataRoot.put("nsy",et_nsy.getText().toString().trim());
            mSubRegDataRoot.put("fpcsy",et_fpcsy.getText().toString().trim());
            mSubRegDataRoot.put("fpnhsy",et_fphsy.getText().toString().trim());
            mSubRegDataRoot.put("kgsj",et_kgsj.getText().toString().trim());
            mSubRegDataRoot.put("jhjgsj",et_jgsj.getText().toString().trim());
            mSubRegDataRoot.put("mqxmjz",et_xmjzmc.getText().toString().trim());
            mSubRegDataRoot.put("czzykn",et_zykn.getText().toString().trim());

        } catch (JSONException e) {
            // If a put throws, the method still returns whatever keys were added before the
            // failure.
            e.printStackTrace();
        }
        return mSubRegDataRoot.toString();
    }

    /**
     * Shows a modal loading dialog, posts the form, and on a code of 0 closes the screen after
     * telling the list fragment. Any other code or a network failure closes the dialog and keeps
     * the edits on screen, so the user can retry.
     */
    private void sumbitNewTask(){
        mloadDialog = new LoadingDialog(this, "数据上传中...");
        // Outside taps do not close the dialog; each response branch dismisses it.
        mloadDialog.setCanceledOnTouchOutside(false);
        mloadDialog.show();

        RequestParams mParams = new RequestParams();
        mParams.add("token", prefs.getString("token", ""));
        // The whole form travels as one JSON string in the "result" parameter next to the token,
        // not as separate parameters.
        mParams.add("result", getJsonData());
        new AsyncHttpClient().post(Globle.SAVEGETQTXM, mParams,new JsonHttpResponseHandler(){
            public void onSuccess(int statusCode, Header[] headers, JSONObject response){
                Log.i("response", response.toString());
                try {
                    if(response.getInt("code") == 0) {
                        mloadDialog.dismiss();
                        Toast.makeText(RateDetailActivity.this, "信息上传成功", Toast.LENGTH_SHORT).show();
                        // Message 2 goes to the list fragment's static handler before finish, so
                        // the fragment can react to the saved record.
                        rateFragment.mHandler.sendEmptyMessage(2);
                        RateDetailActivity.this.finish();
                    } else {
                        // The message for a rejected save comes from getValue.toFormartHttp for
                        // the returned code.
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mloadDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable){
                mloadDialog.dismiss();
                Toast.makeText(RateDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode",statusCode+"");
                Log.i("throwable",throwable+"");
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse){
                mloadDialog.dismiss();
                Toast.makeText(RateDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode",statusCode+"");
                Log.i("headers", headers+"");
                Log.i("throwable",throwable+"");
            }
        });
    }

    /**
     * Opens a new SearchSelectDialog3 on each call, replacing mDialog, and writes the accepted
     * date into the given view. dosn2 closes it without changes.
     */
    private void mSearchDialog(final TextView tv){
        mDialog = new SearchSelectDialog3(this);
        mDialog.show();
        mDialog.setOnClickListener(new SearchSelectDialog3.SetonClickListenerInterface() {
            @Override
            public void dosn2() {
                mDialog.dismiss();
            }

            @Override
            public void dosn1(String data) {
                // Only text that parses as yyyy-MM-dd closes the dialog and is written to the
                // field. The field gets the raw text, not a reformatted date, so with
                // SimpleDateFormat's default lenient parsing "2020-1-5" is accepted and stored as
                // typed. On ParseException the dialog stays open and the field keeps its old
                // value.
                SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    try {
                        Date date = simpledateformat.parse(data);
                        mDialog.dismiss();
                        tv.setText(data);
                        Log.i("zxddata",date.toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } catch (android.net.ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen. Release starts an upload. The start and end date views open the
        // date dialog for themselves.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.release:
                // The upload starts only for a record loaded into the form, and only when
                // verifyClickTime returns true.
                if(ll_all.getVisibility() == View.VISIBLE && verifyClickTime()) {//数据上传
                    getJsonData();
                    sumbitNewTask();
                }
                break;
            // The view itself is passed in, so the chosen date is written back to the view that
            // was tapped.
            case R.id.et_jgsj:
                mSearchDialog(et_jgsj);
                break;
            case R.id.et_kgsj:
                mSearchDialog(et_kgsj);
                break;
        }
    }

    /**
     * Starts this screen with the given bean under the "bean" extra key, from whatever context the
     * caller supplies.
     */
    public static void launch(Context from, ProJectBean bean) {
        Intent intent = new Intent(from, RateDetailActivity.class);
        intent.putExtra("bean", bean);
        from.startActivity(intent);

    }

    /**
     * Formats a time in epoch milliseconds as yyyy-MM-dd in the device's default time zone;
     * SimpleDateFormat.format accepts the boxed long as a Date value. For example, 86400000 gives
     * "1970-01-02" when the zone is UTC.
     */
    public static String getStringDate(long cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        re_StrTime = sdf.format(cc_time);
        return re_StrTime;
    }
}
