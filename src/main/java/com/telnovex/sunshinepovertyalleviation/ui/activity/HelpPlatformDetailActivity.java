/*
 * Shows one help request, fetched by the id in the launching intent, in a mode picked by the
 * intent's "state" extra. With "1" the request is editable: the time, type and target fields open
 * picker dialogs, the description and need are EditTexts, and the submit button posts the edited
 * fields as one JSON string. With "2" the fields are read-only, a list of answers is shown,
 * tapping an unrated answer opens a rating dialog, and the button confirms the request by sending
 * status "3". With "3" the same read-only view and rating appear, but the button bar is not made
 * visible by code. initView binds the views and creates mHandler; initData then posts the detail
 * request and stores the parsed result in mBean, mBean2 or mBean3 by mode; message 0 on mHandler
 * runs setData, which fills the views from that same bean.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.QzjdListAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.HelpWdqzDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.HelpWdqzDetailBean2;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.ApplySelectDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseQZDWialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseWTLXDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog2;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;
import com.telnovex.sunshinepovertyalleviation.util.mListView;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情
 */
public class HelpPlatformDetailActivity extends MyBaseActivity {
    /**
     * Default SharedPreferences, set in initView. Its "token" entry, or "" when there is none, is
     * added to every request this screen sends.
     */
    private SharedPreferences prefs;

    private ImageView back;
    private TextView title;// 头部标题

    private TextView tv_name;// 姓名
    private TextView tv_num;// 求助时间
    private TextView tv_wtlx;// 问题类型
    private TextView tv_qzdw;// 求助对象

    /**
     * Read-only description view. It is bound only when mState is not "1"; state "1" uses et_mlkn1
     * instead.
     */
    private TextView et_mlkn;// 描述内容
    private TextView et_qzxq;// 求助需求

    /**
     * Editable description and need, bound only in state "1". getJsonData reads them, so it must
     * not run in other modes, where these fields stay null.
     */
    private EditText et_mlkn1;// 描述内容
    private EditText et_qzxq1;// 求助需求

    /**
     * Containers of the two EditTexts. They are made visible only in state "1".
     */
    private LinearLayout ll_mlkn1;
    private LinearLayout ll_qzxq1;

    private TextView tv_qzrlxfs;// 求助人联系方式
    private TextView tv_hzxm;// 户主姓名
    private TextView tv_pkhlxfs;// 贫困户联系方式
    private TextView tv_pkhdz;// 贫困户地址

    private LinearLayout ll_jdfa;// 进度方案
    /**
     * Answer list, hidden in state "1" and shown otherwise. Its row positions index the answer
     * list of mBean2 or mBean3, because setData hands that same list to the adapter.
     */
    private mListView lv_result;// 结果列表
    private TextView tv_zwjd;// 暂无解答
    /**
     * Button bar, made visible only in states "1" and "2". btn_tj gets a different label and
     * handler in each of the two.
     */
    private LinearLayout ll_btn;// 底部按钮布局
    private Button btn_tj;// 提交按钮
    /**
     * Request id from the intent's "id" extra, sent as "id" with each detail fetch.
     */
    private String mId = "";
    /**
     * Mode from the intent's "state" extra. Every branch calls equals on it, so the intent must
     * supply it or initView fails with a NullPointerException.
     */
    private String mState = "";

    /**
     * Date dialog opened by mSearchDialog; a new instance replaces it on each call.
     */
    private SearchSelectDialog2 mDialog;
    private String NumStar = "0";

    /**
     * Detail for state "1", filled by ParseJson.getWdqzBean. It also supplies the option lists for
     * the type and target pickers, and the id that getJsonData sends.
     */
    private HelpWdqzDetailBean mBean = new HelpWdqzDetailBean();// 我的求助实体
    /**
     * Detail for state "2", filled by getWdqzBean2. Its answer list backs both the adapter and the
     * item click handler, and its id is what UpDataState sends.
     */
    private HelpWdqzDetailBean2 mBean2 = new HelpWdqzDetailBean2();// 我的求助实体
    /**
     * Detail for state "3": same type and parser as mBean2, read by setData and Updatep2.
     */
    private HelpWdqzDetailBean2 mBean3 = new HelpWdqzDetailBean2();// 我的求助实体

    /**
     * Shared loading dialog. Each request method replaces it with a new LoadingDialog before
     * sending, so callbacks dismiss whichever dialog was created last.
     */
    private LoadingDialog mloadDialog;
    /**
     * Created at the end of initView. Message 0 means a bean was parsed and setData should run; 1
     * means the parser returned null.
     */
    private Handler mHandler;

    /**
     * Code of the chosen type, not its label. It stays null until the user picks one, and
     * getJsonData then leaves "qzlx" out, because JSONObject.put removes a key whose value is
     * null.
     */
    private String mWtlx;// 问题类型
    private ChooseWTLXDialog mWTLXdialog;
    private ChooseQZDWialog mQzdwdialog;
    /**
     * Code of the chosen target, set only by the target picker. The same null rule applies to
     * "qzdw" in getJsonData.
     */
    private String mQzdw;// 求助对象

    /**
     * Left empty; initView attaches the click listeners per mode.
     */
    @Override
    protected void initListener() {

    }

    /**
     * Handles the back arrow and the three pickers. Each picker case also checks for state "1",
     * which matches initView attaching this listener to those views only in that mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            // The time field opens the date dialog, which writes the chosen text straight into
            // tv_num.
            case R.id.tv_num:
                if (mState.equals("1")) {
                    mSearchDialog(tv_num);
                }
                break;

            case R.id.tv_qzdw:
                if (mState.equals("1")) {
                    // The target dialog lists mBean's target options. Before the detail has
                    // loaded, mBean is still the empty instance created with the field.
                    mQzdwdialog = new ChooseQZDWialog(HelpPlatformDetailActivity.this, R.style.DialogTheme,
                            mBean.getMqzdwBeanlist());
                    mQzdwdialog.show();
                    mQzdwdialog.setonClickListener(new ChooseQZDWialog.OnItemOnClickListenerInterface() {
                        @Override
                        public void dosn(String content, String code) {
                            // The code is kept for getJsonData while only the label is shown.
                            // Picking a row therefore changes both what the user sees and the
                            // "qzdw" that is sent.
                            mQzdw = code;
                            tv_qzdw.setText(content);
                            mQzdwdialog.dismiss();
                        }

                    });
                }
                break;

            case R.id.tv_wtlx:
                if (mState.equals("1")) {
                    // The dialog gets mBean's type list, but the callback looks up the chosen
                    // index in ChooseWTLXDialog.mlist, the class's static list. Both the code and
                    // the label come from that static list.
                    mWTLXdialog = new ChooseWTLXDialog(HelpPlatformDetailActivity.this, R.style.DialogTheme, mBean
                            .getMwtlxBeanlist());
                    mWTLXdialog.show();
                    mWTLXdialog.setonClickListener(new ChooseWTLXDialog.onItemOnClickListenerInterface() {

                        @Override
                        public void dosn(int index) {
                            mWtlx = ChooseWTLXDialog.mlist.get(index).getCode();
                            tv_wtlx.setText(ChooseWTLXDialog.mlist.get(index).getValue());
                            mWTLXdialog.dismiss();
                        }
                    });
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void initView() {
        // requestWindowFeature has to come before setContentView; Android rejects window features
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_helpplatform_detail);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Both extras are read before any view work, because every branch below depends on mState.
        mId = getIntent().getStringExtra("id");
        mState = getIntent().getStringExtra("state");

        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        title.setText("我的求助");
        back.setOnClickListener(this);

        // These four contact and address views exist in every mode, so they are bound outside the
        // mode branches.
        tv_qzrlxfs = (TextView) findViewById(R.id.tv_qzrlxfs);
        tv_hzxm = (TextView) findViewById(R.id.tv_hzxm);
        tv_pkhlxfs = (TextView) findViewById(R.id.tv_pkhlxfs);
        tv_pkhdz = (TextView) findViewById(R.id.tv_pkhdz);

        // State "1": editable mode, with pickers and a submit button.
        if (mState.equals("1")) {
            tv_name = (TextView) findViewById(R.id.tv_name);
            tv_num = (TextView) findViewById(R.id.tv_num);
            tv_wtlx = (TextView) findViewById(R.id.tv_wtlx);
            tv_qzdw = (TextView) findViewById(R.id.tv_qzdw);

            ll_mlkn1 = (LinearLayout) findViewById(R.id.ll_mlkn1);
            ll_qzxq1 = (LinearLayout) findViewById(R.id.ll_qzxq1);

            et_mlkn1 = (EditText) findViewById(R.id.et_mlkn1);
            et_qzxq1 = (EditText) findViewById(R.id.et_qzxq1);

            ll_mlkn1.setVisibility(View.VISIBLE);
            ll_qzxq1.setVisibility(View.VISIBLE);

            ll_jdfa = (LinearLayout) findViewById(R.id.ll_jdfa);
            lv_result = (mListView) findViewById(R.id.lv_result);
            tv_zwjd = (TextView) findViewById(R.id.tv_zwjd);
            // No answers are listed while editing; the placeholder text is shown instead.
            lv_result.setVisibility(View.GONE);
            tv_zwjd.setVisibility(View.VISIBLE);

            ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
            ll_btn.setVisibility(View.VISIBLE);

            btn_tj = (Button) findViewById(R.id.btn_tj);
            btn_tj.setText("提交");
            // Only this mode attaches the activity's onClick to the three picker fields.
            tv_num.setOnClickListener(this);
            tv_wtlx.setOnClickListener(this);
            tv_qzdw.setOnClickListener(this);

            // The edit is sent only when the base class's verifyClickTime returns true. CXFBData
            // builds its own payload by calling getJsonData again.
            btn_tj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (verifyClickTime()) {
                        getJsonData();
                        CXFBData();
                    }
                }
            });

        } else if (mState.equals("2")) {
            // State "2": read-only fields with answers, plus a confirm button.
            tv_name = (TextView) findViewById(R.id.tv_name);
            tv_num = (TextView) findViewById(R.id.tv_num);
            tv_wtlx = (TextView) findViewById(R.id.tv_wtlx);
            tv_qzdw = (TextView) findViewById(R.id.tv_qzdw);

            et_mlkn = (TextView) findViewById(R.id.et_mlkn);
            et_qzxq = (TextView) findViewById(R.id.et_qzxq);
            et_mlkn.setVisibility(View.VISIBLE);
            et_qzxq.setVisibility(View.VISIBLE);

            ll_jdfa = (LinearLayout) findViewById(R.id.ll_jdfa);
            lv_result = (mListView) findViewById(R.id.lv_result);
            tv_zwjd = (TextView) findViewById(R.id.tv_zwjd);
            lv_result.setVisibility(View.VISIBLE);
            tv_zwjd.setVisibility(View.GONE);

            ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
            ll_btn.setVisibility(View.VISIBLE);

            btn_tj = (Button) findViewById(R.id.btn_tj);
            btn_tj.setText("确认");

            // Confirm runs UpDataState, which marks the request with status "3" and closes this
            // screen on success.
            btn_tj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (verifyClickTime()) {
                        UpDataState();
                    }
                }

            });

            lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // An answer counts as unrated when hdpj is null, the literal text "null", or
                    // empty. Only then does the rating dialog open; otherwise a toast says the
                    // answer was already rated.
                    if (mBean2.getmPLlist().get(position).getHdpj() == null
                            || mBean2.getmPLlist().get(position).getHdpj().equals("null")
                            || mBean2.getmPLlist().get(position).getHdpj().equals("")) {
                        final ApplySelectDialog mmdialog = new ApplySelectDialog(HelpPlatformDetailActivity.this,
                                R.style.DialogTheme);
                        mmdialog.show();

                        mmdialog.setOnClickListener(new ApplySelectDialog.SetOnClickListenerInterface() {

                            @Override
                            public void dosn(String content) {
                                mmdialog.dismiss();
                                // position is captured as final so the dialog callback rates the
                                // row that was tapped. Tapping the third row gives position 2, and
                                // Updatepl then sends the id of mBean2's answer at index 2.
                                Updatepl(position, content);
                            }
                        });
                    } else {
                        Toast.makeText(HelpPlatformDetailActivity.this, "该条解答已评价", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            // Any other state: the same read-only layout and ratings as state "2", but ll_btn is
            // not made visible and btn_tj gets no listener. initData loads data only when the
            // state is "3".
            tv_name = (TextView) findViewById(R.id.tv_name);
            tv_num = (TextView) findViewById(R.id.tv_num);
            tv_wtlx = (TextView) findViewById(R.id.tv_wtlx);
            tv_qzdw = (TextView) findViewById(R.id.tv_qzdw);

            et_mlkn = (TextView) findViewById(R.id.et_mlkn);
            et_qzxq = (TextView) findViewById(R.id.et_qzxq);
            et_mlkn.setVisibility(View.VISIBLE);
            et_qzxq.setVisibility(View.VISIBLE);

            ll_jdfa = (LinearLayout) findViewById(R.id.ll_jdfa);
            lv_result = (mListView) findViewById(R.id.lv_result);
            tv_zwjd = (TextView) findViewById(R.id.tv_zwjd);
            lv_result.setVisibility(View.VISIBLE);
            tv_zwjd.setVisibility(View.GONE);

            lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Same rating rule as in state "2", applied to mBean3's answers and sent
                    // through Updatep2.
                    if (mBean3.getmPLlist().get(position).getHdpj() == null
                            || mBean3.getmPLlist().get(position).getHdpj().equals("null")
                            || mBean3.getmPLlist().get(position).getHdpj().equals("")) {
                        final ApplySelectDialog mmdialog = new ApplySelectDialog(HelpPlatformDetailActivity.this,
                                R.style.DialogTheme);
                        mmdialog.show();

                        mmdialog.setOnClickListener(new ApplySelectDialog.SetOnClickListenerInterface() {

                            @Override
                            public void dosn(String content) {
                                mmdialog.dismiss();
                                Updatep2(position, content);
                            }
                        });
                    } else {
                        Toast.makeText(HelpPlatformDetailActivity.this, "该条解答已评价", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        // The no-argument Handler binds to the looper of the thread running initView, so setData
        // and the toast run there. Message codes other than 0 and 1 are ignored.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // The dialog is dismissed before setData, so the loaded fields appear
                        // without the overlay.
                        mloadDialog.dismiss();
                        setData();
                        break;
                    case 1:
                        mloadDialog.dismiss();
                        Toast.makeText(HelpPlatformDetailActivity.this, "获取数据失败,请稍后重试", Toast.LENGTH_SHORT)
                                .show();
                        break;
                }
            }
        };
    }

    /**
     * Shows a loading dialog that a touch outside does not close, then posts the detail request
     * for states "1", "2" and "3". The three branches differ only in the parser and the target
     * bean. This method relies on prefs and mHandler, which initView sets; for any other state no
     * request is sent.
     */
    @Override
    protected void initData() {
        mloadDialog = new LoadingDialog(this, "数据获取中...");
        mloadDialog.setCanceledOnTouchOutside(false);
        mloadDialog.show();

        if (mState.equals("1")) {
            RequestParams params = new RequestParams();
            // The token comes from preferences, the id from the intent; both go as form
            // parameters.
            params.add("token", prefs.getString("token", ""));
            params.add("id", mId);

            AsyncHttpClient client = new AsyncHttpClient();
            // Both failure overloads end in the JSON one. Any failure therefore dismisses the
            // dialog, shows the network toast and logs the status, headers and throwable.
            client.post(Globle.GETWDQZDETAIL, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                    Log.i("response", response.toString());
                    try {
                        // A code of 0 means success. Any other code is turned into a message by
                        // getValue.toFormartHttp, and the dialog is closed here rather than
                        // through mHandler.
                        int code = response.getInt("code");
                        if (code == 0) {
                            // The parsed bean replaces the field, so a null result overwrites the
                            // previous bean before message 1 is sent.
                            mBean = ParseJson.getWdqzBean(response);
                            if (mBean != null) {
                                mHandler.sendEmptyMessage(0);
                            } else {
                                mHandler.sendEmptyMessage(1);
                            }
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
                    Toast.makeText(HelpPlatformDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                    Log.i("statusCode", "" + statusCode);
                    Log.i("headers", "" + headers);
                    Log.i("throwable", "" + throwable);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // A failure with a non-JSON body is passed on to the JSON overload with a null
                    // body.
                    onFailure(statusCode, headers, throwable, (JSONObject) null);
                }
            });
        } else if (mState.equals("2")) {
            RequestParams params = new RequestParams();
            params.add("token", prefs.getString("token", ""));
            params.add("id", mId);

            AsyncHttpClient client = new AsyncHttpClient();
            client.post(Globle.GETWDQZDETAIL, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    Log.i("response", response.toString());
                    try {
                        int code = response.getInt("code");
                        if (code == 0) {
                            // getWdqzBean2 parses the variant of the detail that also carries the
                            // answer list.
                            mBean2 = ParseJson.getWdqzBean2(response);
                            if (mBean2 != null) {

                                mHandler.sendEmptyMessage(0);
                            } else {
                                mHandler.sendEmptyMessage(1);
                            }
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
                    Toast.makeText(HelpPlatformDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                    Log.i("statusCode", "" + statusCode);
                    Log.i("headers", "" + headers);
                    Log.i("throwable", "" + throwable);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    onFailure(statusCode, headers, throwable, (JSONObject) null);
                }
            });
        } else if (mState.equals("3")) {
            RequestParams params = new RequestParams();
            params.add("token", prefs.getString("token", ""));
            params.add("id", mId);

            AsyncHttpClient client = new AsyncHttpClient();
            client.post(Globle.GETWDQZDETAIL, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    Log.i("response", response.toString());
                    try {
                        int code = response.getInt("code");
                        if (code == 0) {
                            // State "3" uses the same parser as "2" but stores the result in
                            // mBean3.
                            mBean3 = ParseJson.getWdqzBean2(response);
                            if (mBean3 != null) {
                                mHandler.sendEmptyMessage(0);
                            } else {
                                mHandler.sendEmptyMessage(1);
                            }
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
                    Toast.makeText(HelpPlatformDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                    Log.i("statusCode", "" + statusCode);
                    Log.i("headers", "" + headers);
                    Log.i("throwable", "" + throwable);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    onFailure(statusCode, headers, throwable, (JSONObject) null);
                }
            });
        }
    }

    /**
     * Repeats the detail request for the current mode without creating or showing a loading
     * dialog. The rating methods call it after a successful rating so that setData rebuilds the
     * answer list. Messages 0 and 1 still make the handler call dismiss on mloadDialog, which by
     * then is the rating dialog the caller has already dismissed.
     */
    private void initDataNew() {
        if (mState.equals("1")) {
            RequestParams params = new RequestParams();
            params.add("token", prefs.getString("token", ""));
            params.add("id", mId);

            AsyncHttpClient client = new AsyncHttpClient();
            client.post(Globle.GETWDQZDETAIL, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                    Log.i("response", response.toString());
                    try {
                        int code = response.getInt("code");
                        if (code == 0) {
                            // Replacing mBean here also replaces the picker option lists that
                            // onClick reads.
                            mBean = ParseJson.getWdqzBean(response);
                            if (mBean != null) {
                                mHandler.sendEmptyMessage(0);
                            } else {
                                mHandler.sendEmptyMessage(1);
                            }
                        } else {
                            showShort(getValue.toFormartHttp(response.getInt("code")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    mloadDialog.dismiss();
                    Toast.makeText(HelpPlatformDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                    Log.i("statusCode", "" + statusCode);
                    Log.i("headers", "" + headers);
                    Log.i("throwable", "" + throwable);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    onFailure(statusCode, headers, throwable, (JSONObject) null);
                }
            });
        } else if (mState.equals("2")) {
            RequestParams params = new RequestParams();
            params.add("token", prefs.getString("token", ""));
            params.add("id", mId);

            AsyncHttpClient client = new AsyncHttpClient();
            client.post(Globle.GETWDQZDETAIL, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    Log.i("response", response.toString());
                    try {
                        int code = response.getInt("code");
                        if (code == 0) {
                            // The reload replaces mBean2, so later clicks and UpDataState read the
                            // refreshed answers and id.
                            mBean2 = ParseJson.getWdqzBean2(response);
                            if (mBean2 != null) {

                                mHandler.sendEmptyMessage(0);
                            } else {
                                mHandler.sendEmptyMessage(1);
                            }
                        } else {
                            showShort(getValue.toFormartHttp(response.getInt("code")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    mloadDialog.dismiss();
                    Toast.makeText(HelpPlatformDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                    Log.i("statusCode", "" + statusCode);
                    Log.i("headers", "" + headers);
                    Log.i("throwable", "" + throwable);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    onFailure(statusCode, headers, throwable, (JSONObject) null);
                }
            });
        } else if (mState.equals("3")) {
            RequestParams params = new RequestParams();
            params.add("token", prefs.getString("token", ""));
            params.add("id", mId);

            AsyncHttpClient client = new AsyncHttpClient();
            client.post(Globle.GETWDQZDETAIL, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    Log.i("response", response.toString());
                    try {
                        int code = response.getInt("code");
                        if (code == 0) {
                            // The reload replaces mBean3, so Updatep2 afterwards reads the
                            // refreshed list.
                            mBean3 = ParseJson.getWdqzBean2(response);
                            if (mBean3 != null) {
                                mHandler.sendEmptyMessage(0);
                            } else {
                                mHandler.sendEmptyMessage(1);
                            }
                        } else {
                            showShort(getValue.toFormartHttp(response.getInt("code")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    mloadDialog.dismiss();
                    Toast.makeText(HelpPlatformDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                    Log.i("statusCode", "" + statusCode);
                    Log.i("headers", "" + headers);
                    Log.i("throwable", "" + throwable);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    onFailure(statusCode, headers, throwable, (JSONObject) null);
                }
            });
        }
    }

    /**
     * Copies the loaded bean into the views for the current mode; mHandler's message 0 makes it
     * run only after that bean is parsed. In state "1" the description and need go into the
     * EditTexts, so they can be edited and later read back by getJsonData. Other modes fill the
     * read-only TextViews.
     */
    private void setData() {
        if (mState.equals("1")) {
            tv_name.setText(mBean.getXm());
            tv_num.setText(mBean.getQzsj());
            // Only the labels of type and target are shown here. mWtlx and mQzdw are not filled
            // from the bean; they get values only from the pickers.
            tv_wtlx.setText(mBean.getQzlx());
            tv_qzdw.setText(mBean.getQzdw());
            et_mlkn1.setText(mBean.getCzwt());
            et_qzxq1.setText(mBean.getQzxq());

            tv_qzrlxfs.setText(mBean.getQzrlxdh());
            tv_hzxm.setText(mBean.getHzxm());
            tv_pkhlxfs.setText(mBean.getPkhlxfs());
            tv_pkhdz.setText(mBean.getDz());

        } else if (mState.equals("2")) {
            tv_name.setText(mBean2.getXm());
            tv_num.setText(mBean2.getQzsj());
            tv_wtlx.setText(mBean2.getQzlx());
            tv_qzdw.setText(mBean2.getQzdw());
            et_mlkn.setText(mBean2.getCzwt());
            et_qzxq.setText(mBean2.getQzxq());

            tv_qzrlxfs.setText(mBean2.getQzrlxdh());
            tv_hzxm.setText(mBean2.getHzxm());
            tv_pkhlxfs.setText(mBean2.getPkhlxfs());
            tv_pkhdz.setText(mBean2.getDz());

            // An adapter is attached only when there is at least one answer. With an empty list,
            // no adapter is set by this call.
            if (mBean2.getmPLlist().size() > 0) {
                // A new adapter is built on each call, so a refresh after rating shows the
                // reloaded list with its new hdpj values.
                QzjdListAdapter adapter = new QzjdListAdapter(HelpPlatformDetailActivity.this, mBean2.getmPLlist());
                lv_result.setAdapter(adapter);
                // The height helper runs right after setAdapter, so it works on the list that now
                // holds the new rows.
                getValue.setListViewHeightBasedOnChildren(lv_result);
            }
        } else if (mState.equals("3")) {
            tv_name.setText(mBean3.getXm());
            tv_num.setText(mBean3.getQzsj());
            tv_wtlx.setText(mBean3.getQzlx());
            tv_qzdw.setText(mBean3.getQzdw());
            et_mlkn.setText(mBean3.getCzwt());
            et_qzxq.setText(mBean3.getQzxq());

            tv_qzrlxfs.setText(mBean3.getQzrlxdh());
            tv_hzxm.setText(mBean3.getHzxm());
            tv_pkhlxfs.setText(mBean3.getPkhlxfs());
            tv_pkhdz.setText(mBean3.getDz());

            // Same answer-list handling as state "2", using mBean3's list.
            if (mBean3.getmPLlist().size() > 0) {
                QzjdListAdapter adapter = new QzjdListAdapter(HelpPlatformDetailActivity.this, mBean3.getmPLlist());
                lv_result.setAdapter(adapter);
                getValue.setListViewHeightBasedOnChildren(lv_result);
            }
        }
    }

    /**
     * Rates one answer of mBean2: posts its id, with the chosen text as "hdpj", to GETPL. On code
     * 0 it closes the dialog, shows a toast and reloads through initDataNew, so the row then
     * counts as rated. position must be a valid index into mBean2's answer list; it comes from the
     * list click, whose rows are that list.
     */
    private void Updatepl(int position, String content) {// 更新评论

        mloadDialog = new LoadingDialog(HelpPlatformDetailActivity.this, "评论中...");
        mloadDialog.setCanceledOnTouchOutside(false);
        mloadDialog.show();

        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        // The answer's own id is sent, not the request id in mId.
        params.add("id", mBean2.getmPLlist().get(position).getId());
        params.add("hdpj", content);

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETPL, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        mloadDialog.dismiss();
                        Toast.makeText(HelpPlatformDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                        // The reload replaces mBean2, and setData then attaches a fresh adapter.
                        initDataNew();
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
                Toast.makeText(HelpPlatformDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", "" + statusCode);
                Log.i("headers", "" + headers);
                Log.i("throwable", "" + throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * Same flow as Updatepl, but for the other read-only mode: the answer id comes from mBean3's
     * list.
     */
    private void Updatep2(int position, String content) {// 更新评论

        mloadDialog = new LoadingDialog(HelpPlatformDetailActivity.this, "评论中...");
        mloadDialog.setCanceledOnTouchOutside(false);
        mloadDialog.show();

        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        // position indexes mBean3's answer list, the list the adapter shows in this mode.
        params.add("id", mBean3.getmPLlist().get(position).getId());
        params.add("hdpj", content);

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETPL, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        mloadDialog.dismiss();
                        Toast.makeText(HelpPlatformDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();

                        initDataNew();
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
                Toast.makeText(HelpPlatformDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", "" + statusCode);
                Log.i("headers", "" + headers);
                Log.i("throwable", "" + throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * Sends the edited request built by getJsonData. On success a message is posted to
     * HelpPlatformActivity and finish() ends this screen. The loading dialog is dismissed on
     * success and on the error paths.
     */
    private void CXFBData() { // 修改信息

        // The loading text is set before sending; the callbacks below dismiss this instance.
        mloadDialog = new LoadingDialog(HelpPlatformDetailActivity.this, "发布求助...");
        mloadDialog.setCanceledOnTouchOutside(false);
        mloadDialog.show();

        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        // The whole edit goes in one "result" parameter as a JSON string. If the description field
        // holds text with leading and trailing spaces, "czwt" carries it with those spaces trimmed
        // off.
        params.add("result", getJsonData());

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETXGBRFBXXL, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        Toast.makeText(HelpPlatformDetailActivity.this, "更新成功", Toast.LENGTH_SHORT).show();
                        // Message 3 goes straight to HelpPlatformActivity's static handler, so
                        // that handler must be set whenever this screen can submit.
                        HelpPlatformActivity.mHandler.sendEmptyMessage(3);
                        mloadDialog.dismiss();
                        // The dialog is closed before finish, so it is not left on a finishing
                        // activity.
                        finish();
                    } else {
                        // On a non-zero code the screen stays open with the user's edits intact,
                        // so the submit can be tried again.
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
                Toast.makeText(HelpPlatformDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", "" + statusCode);
                Log.i("headers", "" + headers);
                Log.i("throwable", "" + throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * Builds the edit payload from mBean's id, the two trimmed EditTexts and the picked codes. It
     * reads et_mlkn1 and et_qzxq1, which only state "1" binds. If a put throws, the exception is
     * printed and the keys added so far are returned.
     */
    private String getJsonData() {
        JSONObject object = new JSONObject();
        try {
            // The id comes from the loaded bean, so it is present only after initData has
            // succeeded for state "1".
            object.put("id", mBean.getId());
            object.put("czwt", et_mlkn1.getText().toString().trim());
            // A null mWtlx or mQzdw removes the key instead of writing null, so the payload then
            // has fewer fields.
            object.put("qzlx", mWtlx);
            object.put("qzdw", mQzdw);
            object.put("qzxq", et_qzxq1.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Confirms a state "2" request: posts mBean2's id with qzzt "3" to GETQRXGFBZT. On code 0 it
     * shows a toast, sends message 3 to HelpPlatformActivity's handler, closes the dialog and
     * finishes. Any other code only shows the mapped message and keeps this screen open.
     */
    private void UpDataState() { // 更新状态

        mloadDialog = new LoadingDialog(HelpPlatformDetailActivity.this, "确认解答...");
        mloadDialog.setCanceledOnTouchOutside(false);
        mloadDialog.show();

        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        // mBean2's id is used, so this method depends on the state "2" detail having loaded.
        params.add("id", mBean2.getId());
        params.add("qzzt", "3");

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETQRXGFBZT, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        Toast.makeText(HelpPlatformDetailActivity.this, "确认成功", Toast.LENGTH_SHORT).show();
                        HelpPlatformActivity.mHandler.sendEmptyMessage(3);
                        mloadDialog.dismiss();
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
                Toast.makeText(HelpPlatformDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", "" + statusCode);
                Log.i("headers", "" + headers);
                Log.i("throwable", "" + throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * Opens the date dialog for the given TextView. The first callback writes the chosen text only
     * if it parses with the yyyy-MM-dd pattern; the second just closes the dialog.
     */
    private void mSearchDialog(final TextView tv) {
        mDialog = new SearchSelectDialog2(this);
        mDialog.show();
        mDialog.setOnClickListener(new SearchSelectDialog2.SetClickListenerInterface() {
            @Override
            public void dosn1(String content) {
                // A new formatter is made on each callback. SimpleDateFormat is lenient by
                // default, and parse(String) only needs a valid prefix, so text with a one-digit
                // month or trailing characters still passes.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // 仅在日期格式有效时才写入
                    format.parse(content);
                    mDialog.dismiss();
                    // The raw text is written, not a reformatted date, so the field shows exactly
                    // what the dialog returned.
                    tv.setText(content);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void dosn2() {
                // Cancel closes the dialog without changing tv.
                mDialog.dismiss();
            }
        });
    }

}
