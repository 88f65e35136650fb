/*
 * Collects a new record through a form of text fields and two date fields, then posts it to the
 * server as JSON. initView binds the views, attaches a decimal-input watcher to eight numeric
 * fields, and installs a public static Handler. Through that handler, message 0 copies mDetail
 * into the form and message 1 reports that no detail exists. Tapping release, when
 * verifyClickTime() allows it, builds the JSON string in getJsonData and posts it with the stored
 * token in sumbitNewTask. On server code 0 it sends message 2 to rateFragment.mHandler and
 * finishes. onDestroy drops queued messages and clears the static handler it installed.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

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
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the back, release and both date views, which initView registers
 * with this; onClick tells them apart by view id.
 */
public class AddrateDetailActivity extends MyBaseActivity {


    /**
     * Default shared preferences, read only for the "token" string sent with each submission.
     */
    private SharedPreferences prefs;
    private ImageView back;
    private EditText et_xq,et_xmmc,et_xmnr,et_ssdw,et_ssdd,et_ztr,et_zjmc,et_zjsl,et_szjmc,et_szjsl,et_xzjmc,et_xzjsl
            ,et_zczj,et_nsy,et_fpcsy,et_fphsy,et_xh,et_xmjzmc,et_zykn;
    /**
     * Start and end date fields are TextViews set from the date dialog rather than typed in;
     * tapping either one opens the picker.
     */
    private TextView et_kgsj,et_jgsj;

    /**
     * release is the submit button; initView makes it visible and wires it to onClick.
     */
    private TextView release, title;
    /**
     * A new dialog is assigned on each submission, and the response callbacks dismiss whichever
     * dialog this field holds when they run.
     */
    private LoadingDialog mloadDialog;
    private TextView tv_result;
    private LinearLayout ll_all;

    /**
     * Filled from the "id" and "xmlx" intent extras in initView; each is null when the launching
     * intent lacks that extra.
     */
    private String xmid="";
    private String xmlx="";

    /**
     * Holds the dialog from the latest mSearchDialog call, and its callbacks dismiss it through
     * this field.
     */
    private SearchSelectDialog3 mDialog;

    /**
     * Static so code outside this instance can post messages 0 or 1 to it. It holds the handler of
     * the most recently created instance and is reset to null in onDestroy.
     */
    public static Handler mHandler;
    /**
     * Remembers which handler this instance created, so onDestroy can tell whether the static
     * field still refers to it or has been replaced by a newer instance.
     */
    private Handler mOwnHandler;
    /**
     * setData reads whatever this object holds when message 0 arrives; until then it is a freshly
     * constructed, empty object.
     */
    private QtxmDetailInfoVo mDetail=new QtxmDetailInfoVo();;


    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // The window feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.list_rate_item);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        xmid=getIntent().getStringExtra("id");
        xmlx=getIntent().getStringExtra("xmlx");
        tv_result=(TextView) findViewById(R.id.tv_result);
        ll_all=(LinearLayout) findViewById(R.id.ll_all);
        // The form is visible from the start, so a new record can be entered without waiting for
        // message 0.
        ll_all.setVisibility(View.VISIBLE);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        et_xq=(EditText) findViewById(R.id.et_xq);
        et_xmmc=(EditText) findViewById(R.id.et_xmmc);
        et_xmnr=(EditText) findViewById(R.id.et_xmnr);
        et_ssdw=(EditText) findViewById(R.id.et_ssdw);
        et_ssdd=(EditText) findViewById(R.id.et_ssdd);
        et_ztr=(EditText) findViewById(R.id.et_ztr);
        et_zjmc=(EditText) findViewById(R.id.et_zjmc);
        et_zjsl=(EditText) findViewById(R.id.et_zjsl);
        et_szjmc=(EditText) findViewById(R.id.et_szjmc);
        et_szjsl=(EditText) findViewById(R.id.et_szjsl);
        et_xzjmc=(EditText) findViewById(R.id.et_xzjmc);
        et_xzjsl=(EditText) findViewById(R.id.et_xzjsl);
        et_zczj=(EditText) findViewById(R.id.et_zczj);
        et_nsy=(EditText) findViewById(R.id.et_nsy);
        et_fpcsy=(EditText) findViewById(R.id.et_fpcsy);
        et_fphsy=(EditText) findViewById(R.id.et_fphsy);
        et_kgsj=(TextView) findViewById(R.id.et_kgsj);
        et_jgsj=(TextView) findViewById(R.id.et_jgsj);
        et_xmjzmc=(EditText) findViewById(R.id.et_xmjzmc);
        et_zykn=(EditText) findViewById(R.id.et_zykn);
        // All four listeners are this activity, and onClick dispatches on the view id.
        et_jgsj.setOnClickListener(this);
        et_kgsj.setOnClickListener(this);
        back.setOnClickListener(this);
        title.setText("项目新增");
        release.setVisibility(View.VISIBLE);
        release.setOnClickListener(this);
        // Numeric fields: reject a leading dot and drop a second decimal point
        et_ztr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only text whose first character is not a dot takes this branch; an empty field
                // or one starting with "." falls to the else-if. For example, "12." passes
                // untouched, while "12.5." reaches the second-dot check below.
                if (et_ztr.getText().toString().length() > 0
                        && !et_ztr.getText().toString().substring(0, 1).equals(".")) {
                    if (et_ztr.getText().toString().trim() != null
                            && !et_ztr.getText().toString().trim().equals("")) {
                        if (et_ztr.getText().toString().indexOf(".") >= 0) {
                            // A second dot is found by searching after the first one. The dot
                            // just typed (the one before the cursor) is then dropped, or the
                            // second dot when the cursor is not after a dot, so no digits are lost.
                            if (et_ztr
                                    .getText()
                                    .toString()
                                    .indexOf(".",
                                            et_ztr.getText().toString()
                                                    .indexOf(".") + 1) > 0) {
                                Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入",
                                        Toast.LENGTH_SHORT).show();
                                String text = et_ztr.getText().toString();
                                int dot = et_ztr.getSelectionStart() - 1;
                                // Example of the fallback: with "1.2.3" and the cursor at the end
                                // (5), position 4 holds '3', so dot becomes the second dot at
                                // index 3 and the field becomes "1.23". With "12.5." and the
                                // cursor at 5, position 4 is the typed dot and it is the one
                                // removed.
                                if (dot < 0 || dot >= text.length() || text.charAt(dot) != '.') {
                                    dot = text.indexOf(".", text.indexOf(".") + 1);
                                }
                                // setText reruns this watcher, but the new text has a single dot,
                                // so the nested pass changes nothing.
                                et_ztr.setText(text.substring(0, dot) + text.substring(dot + 1));
                                // setText puts the cursor back at the start, so it is moved to
                                // where the removed dot was.
                                et_ztr.setSelection(dot);
                            }
                        }

                    }
                } else if (!et_ztr.getText().toString().equals("")) {
                    // Reached only when the text starts with a dot, such as ".5"; that text is
                    // cleared entirely rather than repaired.
                    Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入",
                            Toast.LENGTH_SHORT).show();
                    // Clearing reruns the watcher with empty text, which the equals("") guard lets
                    // through without a second toast.
                    et_ztr.setText("");

                }

            }
        });

        // Same decimal rule as et_ztr's watcher: for "3.5." with the cursor at the end, the dot at
        // index 3 is removed, leaving "3.5".
        et_zjsl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_zjsl.getText().toString().length() > 0
                        && !et_zjsl.getText().toString().substring(0, 1).equals(".")) {
                    if (et_zjsl.getText().toString().trim() != null
                            && !et_zjsl.getText().toString().trim().equals("")) {
                        if (et_zjsl.getText().toString().indexOf(".") >= 0) {
                            if (et_zjsl
                                    .getText()
                                    .toString()
                                    .indexOf(".",
                                            et_zjsl.getText().toString()
                                                    .indexOf(".") + 1) > 0) {
                                Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入",
                                        Toast.LENGTH_SHORT).show();
                                String text = et_zjsl.getText().toString();
                                int dot = et_zjsl.getSelectionStart() - 1;
                                if (dot < 0 || dot >= text.length() || text.charAt(dot) != '.') {
                                    dot = text.indexOf(".", text.indexOf(".") + 1);
                                }
                                et_zjsl.setText(text.substring(0, dot) + text.substring(dot + 1));
                                et_zjsl.setSelection(dot);
                            }
                        }

                    }
                } else if (!et_zjsl.getText().toString().equals("")) {
                    Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入",
                            Toast.LENGTH_SHORT).show();
                    et_zjsl.setText("");

                }

            }
        });

        // Same rule again. setData's setText calls also pass through these watchers, so a loaded
        // value such as "1.2.3" is shown as "1.23" along with the toast.
        et_szjsl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_szjsl.getText().toString().length() > 0
                        && !et_szjsl.getText().toString().substring(0, 1).equals(".")) {
                    if (et_szjsl.getText().toString().trim() != null
                            && !et_szjsl.getText().toString().trim().equals("")) {
                        if (et_szjsl.getText().toString().indexOf(".") >= 0) {
                            if (et_szjsl
                                    .getText()
                                    .toString()
                                    .indexOf(".",
                                            et_szjsl.getText().toString()
                                                    .indexOf(".") + 1) > 0) {
                                Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入",
                                        Toast.LENGTH_SHORT).show();
                                String text = et_szjsl.getText().toString();
                                int dot = et_szjsl.getSelectionStart() - 1;
                                if (dot < 0 || dot >= text.length() || text.charAt(dot) != '.') {
                                    dot = text.indexOf(".", text.indexOf(".") + 1);
                                }
                                et_szjsl.setText(text.substring(0, dot) + text.substring(dot + 1));
                                et_szjsl.setSelection(dot);
                            }
                        }

                    }
                } else if (!et_szjsl.getText().toString().equals("")) {
                    Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入",
                            Toast.LENGTH_SHORT).show();
                    et_szjsl.setText("");

                }

            }
        });


        // Same watcher; typing ".2" here clears the field and shows the toast.
        et_xzjsl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_xzjsl.getText().toString().length() > 0
                        && !et_xzjsl.getText().toString().substring(0, 1).equals(".")) {
                    if (et_xzjsl.getText().toString().trim() != null
                            && !et_xzjsl.getText().toString().trim().equals("")) {
                        if (et_xzjsl.getText().toString().indexOf(".") >= 0) {
                            if (et_xzjsl
                                    .getText()
                                    .toString()
                                    .indexOf(".",
                                            et_xzjsl.getText().toString()
                                                    .indexOf(".") + 1) > 0) {
                                Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入",
                                        Toast.LENGTH_SHORT).show();
                                String text = et_xzjsl.getText().toString();
                                int dot = et_xzjsl.getSelectionStart() - 1;
                                if (dot < 0 || dot >= text.length() || text.charAt(dot) != '.') {
                                    dot = text.indexOf(".", text.indexOf(".") + 1);
                                }
                                et_xzjsl.setText(text.substring(0, dot) + text.substring(dot + 1));
                                et_xzjsl.setSelection(dot);
                            }
                        }

                    }
                } else if (!et_xzjsl.getText().toString().equals("")) {
                    Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入",
                            Toast.LENGTH_SHORT).show();
                    et_xzjsl.setText("");

                }

            }
        });

        // Same watcher. A value with no dot, such as "100", passes every check unchanged, because
        // only a leading dot or a second dot triggers a change.
        et_zczj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_zczj.getText().toString().length() > 0
                        && !et_zczj.getText().toString().substring(0, 1).equals(".")) {
                    if (et_zczj.getText().toString().trim() != null
                            && !et_zczj.getText().toString().trim().equals("")) {
                        if (et_zczj.getText().toString().indexOf(".") >= 0) {
                            if (et_zczj
                                    .getText()
                                    .toString()
                                    .indexOf(".",
                                            et_zczj.getText().toString()
                                                    .indexOf(".") + 1) > 0) {
                                Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入",
                                        Toast.LENGTH_SHORT).show();
                                String text = et_zczj.getText().toString();
                                int dot = et_zczj.getSelectionStart() - 1;
                                if (dot < 0 || dot >= text.length() || text.charAt(dot) != '.') {
                                    dot = text.indexOf(".", text.indexOf(".") + 1);
                                }
                                et_zczj.setText(text.substring(0, dot) + text.substring(dot + 1));
                                et_zczj.setSelection(dot);
                            }
                        }

                    }
                } else if (!et_zczj.getText().toString().equals("")) {
                    Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入",
                            Toast.LENGTH_SHORT).show();
                    et_zczj.setText("");

                }

            }
        });


        et_nsy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_nsy.getText().toString().length() > 0
                        && !et_nsy.getText().toString().substring(0, 1).equals(".")) {
                    if (et_nsy.getText().toString().trim() != null
                            && !et_nsy.getText().toString().trim().equals("")) {
                        if (et_nsy.getText().toString().indexOf(".") >= 0) {
                            if (et_nsy
                                    .getText()
                                    .toString()
                                    .indexOf(".",
                                            et_nsy.getText().toString()
                                                    .indexOf(".") + 1) > 0) {
                                Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入",
                                        Toast.LENGTH_SHORT).show();
                                String text = et_nsy.getText().toString();
                                int dot = et_nsy.getSelectionStart() - 1;
                                if (dot < 0 || dot >= text.length() || text.charAt(dot) != '.') {
                                    dot = text.indexOf(".", text.indexOf(".") + 1);
                                }
                                et_nsy.setText(text.substring(0, dot) + text.substring(dot + 1));
                                et_nsy.setSelection(dot);
                            }
                        }

                    }
                } else if (!et_nsy.getText().toString().equals("")) {
                    Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入",
                            Toast.LENGTH_SHORT).show();
                    et_nsy.setText("");

                }

            }
        });


        et_fpcsy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_fpcsy.getText().toString().length() > 0
                        && !et_fpcsy.getText().toString().substring(0, 1).equals(".")) {
                    if (et_fpcsy.getText().toString().trim() != null
                            && !et_fpcsy.getText().toString().trim().equals("")) {
                        if (et_fpcsy.getText().toString().indexOf(".") >= 0) {
                            if (et_fpcsy
                                    .getText()
                                    .toString()
                                    .indexOf(".",
                                            et_fpcsy.getText().toString()
                                                    .indexOf(".") + 1) > 0) {
                                Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入",
                                        Toast.LENGTH_SHORT).show();
                                String text = et_fpcsy.getText().toString();
                                int dot = et_fpcsy.getSelectionStart() - 1;
                                if (dot < 0 || dot >= text.length() || text.charAt(dot) != '.') {
                                    dot = text.indexOf(".", text.indexOf(".") + 1);
                                }
                                et_fpcsy.setText(text.substring(0, dot) + text.substring(dot + 1));
                                et_fpcsy.setSelection(dot);
                            }
                        }

                    }
                } else if (!et_fpcsy.getText().toString().equals("")) {
                    Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入",
                            Toast.LENGTH_SHORT).show();
                    et_fpcsy.setText("");

                }

            }
        });

        // Last of the eight watchers; this field's value is later sent under the "fpnhsy" key.
        et_fphsy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_fphsy.getText().toString().length() > 0
                        && !et_fphsy.getText().toString().substring(0, 1).equals(".")) {
                    if (et_fphsy.getText().toString().trim() != null
                            && !et_fphsy.getText().toString().trim().equals("")) {
                        if (et_fphsy.getText().toString().indexOf(".") >= 0) {
                            if (et_fphsy
                                    .getText()
                                    .toString()
                                    .indexOf(".",
                                            et_fphsy.getText().toString()
                                                    .indexOf(".") + 1) > 0) {
                                Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入",
                                        Toast.LENGTH_SHORT).show();
                                String text = et_fphsy.getText().toString();
                                int dot = et_fphsy.getSelectionStart() - 1;
                                if (dot < 0 || dot >= text.length() || text.charAt(dot) != '.') {
                                    dot = text.indexOf(".", text.indexOf(".") + 1);
                                }
                                et_fphsy.setText(text.substring(0, dot) + text.substring(dot + 1));
                                et_fphsy.setSelection(dot);
                            }
                        }

                    }
                } else if (!et_fphsy.getText().toString().equals("")) {
                    Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入",
                            Toast.LENGTH_SHORT).show();
                    et_fphsy.setText("");

                }

            }
        });


        // Created on the UI thread in initView, so the no-argument constructor binds it to that
        // thread's Looper. Messages sent from any thread are therefore handled where views may be
        // touched.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any other what value is ignored.
                switch (msg.what) {
                    case 0:
                        // Message 0 hides tv_result, keeps the form visible and fills the fields
                        // from mDetail.
                        tv_result.setVisibility(View.GONE);
                        ll_all.setVisibility(View.VISIBLE);
                        setData();
                        break;
                    case 1:
                        Toast.makeText(AddrateDetailActivity.this, "暂无详情数据", Toast.LENGTH_SHORT).show();
                        break;


                }
            }
        };
        mOwnHandler = mHandler;
    }

    @Override
    protected void onDestroy() {
        // removeCallbacksAndMessages(null) drops every pending message and runnable, so none
        // reaches this destroyed activity's views.
        if (mOwnHandler != null) {
            mOwnHandler.removeCallbacksAndMessages(null);
            // The static field is cleared only if no newer instance has replaced it; otherwise a
            // second open instance would lose its handler.
            if (mHandler == mOwnHandler) {
                mHandler = null;
            }
        }
        super.onDestroy();
    }
    /**
     * Copies each mDetail getter into its field. The getter names match the JSON keys in
     * getJsonData, so a loaded record goes back under the same keys, for example getSjczmc to
     * et_zjmc to "sjczmc".
     */
    private void setData()
    {
        et_xq.setText(mDetail.getXq());
        et_xmmc.setText(mDetail.getXmmc());
        et_xmnr.setText(mDetail.getXmzynr());
        et_ssdw.setText(mDetail.getSsdw());
        et_ssdd.setText(mDetail.getSsdd());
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
        et_kgsj.setText(mDetail.getKgsj());
        et_jgsj.setText(mDetail.getJhjgsj());
        et_xmjzmc.setText(mDetail.getMqxmjz());
        et_zykn.setText(mDetail.getCzzykn());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Both date fields open the same picker, which writes the chosen date back into the
            // field that was tapped.
            case R.id.et_kgsj:
                mSearchDialog(et_kgsj);
                break;
            case R.id.et_jgsj:
                mSearchDialog(et_jgsj);
                break;
            case R.id.release:
                // verifyClickTime, inherited from the base class, gates repeated taps; a
                // submission starts only when it returns true.
                if (verifyClickTime()) {
                    getJsonData();
                    sumbitNewTask();
                }
                break;

        }

    }

    /**
     * Builds a flat JSON object of twenty string entries, each the trimmed field text. Empty
     * fields are sent as "" rather than left out. Several keys differ from the view ids: et_fphsy
     * goes under "fpnhsy", et_jgsj under "jhjgsj" and et_zykn under "czzykn".
     */
    private String getJsonData() {
        JSONObject json = new JSONObject();
        try {
            json.put("xq", et_xq.getText().toString().trim());
            json.put("xmmc", et_xmmc.getText().toString().trim());
            json.put("xmzynr", et_xmnr.getText().toString().trim());
            json.put("ssdw", et_ssdw.getText().toString().trim());
            json.put("ssdd", et_ssdd.getText().toString().trim());
            json.put("ztr", et_ztr.getText().toString().trim());
            json.put("sjczmc", et_zjmc.getText().toString().trim());
            json.put("sjczzjsl", et_zjsl.getText().toString().trim());
            json.put("shijczmc", et_szjmc.getText().toString().trim());
            json.put("shijczzjsl", et_szjsl.getText().toString().trim());
            json.put("xjyxczzjmc", et_xzjmc.getText().toString().trim());
            json.put("xjyxczzjsl", et_xzjsl.getText().toString().trim());
            json.put("zczj", et_zczj.getText().toString().trim());
            json.put("nsy", et_nsy.getText().toString().trim());
            json.put("fpcsy", et_fpcsy.getText().toString().trim());
            json.put("fpnhsy", et_fphsy.getText().toString().trim());
            json.put("kgsj", et_kgsj.getText().toString().trim());
            json.put("jhjgsj", et_jgsj.getText().toString().trim());
            json.put("mqxmjz", et_xmjzmc.getText().toString().trim());
            json.put("czzykn", et_zykn.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This text is what sumbitNewTask sends as the "result" parameter.
        return json.toString();
    }

    private void sumbitNewTask() {
        // Tapping outside does not close the dialog, so it stays up until a response callback
        // dismisses it.
        mloadDialog = new LoadingDialog(this,"数据上传中...");
        mloadDialog.setCanceledOnTouchOutside(false);
        mloadDialog.show();
        RequestParams params = new RequestParams();
        // Token from shared preferences, or "" if none has been stored.
        params.add("token", prefs.getString("token", ""));
        params.add("result", getJsonData());
        AsyncHttpClient client = new AsyncHttpClient();
        // AsyncHttpClient posts its callbacks to the Looper of the thread that made the request,
        // here the UI thread, so toasts and finish() can run directly inside them.
        client.post(Globle.SAVEGETQTXM, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    // The server signals success with "code" 0. Any other code is turned into a
                    // message by getValue.toFormartHttp and shown through showShort, and the
                    // activity stays open so the user can submit again.
                    if (response.getInt("code") == 0) {
                        mloadDialog.dismiss();
                        Toast.makeText(AddrateDetailActivity.this, "信息上传成功", Toast.LENGTH_SHORT).show();
                        // Message 2 goes to rateFragment's static handler before this activity
                        // finishes.
                        rateFragment.mHandler.sendEmptyMessage(2);
                        finish();
                    } else {
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mloadDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mloadDialog.dismiss();
                Toast.makeText(AddrateDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The cast selects the JSONObject overload, because JsonHttpResponseHandler also
                // has an onFailure taking a JSONArray and a bare null would be ambiguous. Failures
                // with a plain-text body therefore get the same dismissal and toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }


    /**
     * Creates a new dialog on each tap; a chosen date is written into the TextView passed in.
     */
    private void mSearchDialog(final TextView textView) {
        mDialog = new SearchSelectDialog3(this);
        mDialog.show();
        mDialog.setOnClickListener(new SearchSelectDialog3.SetonClickListenerInterface() {
            @Override
            public void dosn2() {
                // dosn2 only closes the dialog and leaves the field as it was.
                mDialog.dismiss();
            }

            @Override
            public void dosn1(String data) {
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd");
                try {
                    try {
                        // SimpleDateFormat is lenient by default, so out-of-range parts such as
                        // month 13 roll over instead of failing. Only input that does not match
                        // the pattern reaches the catch.
                        Date date = sdf.parse(data);
                        mDialog.dismiss();
                        // The raw string from the dialog is stored, not a reformatted date, so the
                        // field shows exactly what the dialog returned.
                        textView.setText(data);

                        Log.i("zxddata", date.toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } catch (android.net.ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts RateDetailActivity with data under the "bean" extra. ProJectBean must be Serializable
     * or Parcelable for this putExtra call to compile.
     */
    public static void launch(Context mContext, ProJectBean data) {
        Intent intent = new Intent(mContext, RateDetailActivity.class);
        intent.putExtra("bean", data);
        mContext.startActivity(intent);
    }
    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone, so the same
     * stamp can give different days on different devices. A stamp of 0 gives the epoch's first day
     * in UTC zones and the day before in zones west of UTC.
     */
    public static String getStringDate(long dateStamp) {
        Date date = new Date(dateStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
