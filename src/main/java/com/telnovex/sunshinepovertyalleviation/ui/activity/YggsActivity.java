/*
 * Screen with two tabs: one looks up a person by an ID number typed into a text box, the other
 * looks up a village chosen through three chained picker dialogs. Each search shows a
 * LoadingDialog and sends a GET with the stored token through AsyncHttpClient. On a code 0 reply,
 * the callback parses the JSON with ParseJson into mgrxxBean or mCunBean and posts a message to
 * mHandler, whose handleMessage dismisses the dialog and fills the views through setData or
 * setDataCounty. A reply code of 203 sends the user to LoginActivity instead, and any other
 * non-zero code shows a toast. The pickers must be used in order, each built with the key chosen
 * at the level above, and the village search runs only once all three labels hold a choice.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.InComeAdapter5;
import com.telnovex.sunshinepovertyalleviation.adapter.bfzjAdapter2;
import com.telnovex.sunshinepovertyalleviation.bean.GrxxBean;
import com.telnovex.sunshinepovertyalleviation.bean.InComeBean;
import com.telnovex.sunshinepovertyalleviation.bean.NewPopleBean;
import com.telnovex.sunshinepovertyalleviation.bean.ShcxBean;
import com.telnovex.sunshinepovertyalleviation.bean.bfzjBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseInfoDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchXZCResultDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchXZCResultDialog2;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchXZCResultDialog3;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阳光公示 个人信息
 */
public class YggsActivity extends MyBaseActivity {
    private ImageView back;
    private TextView title;
    private View view1, view2, view;
    private TextView tv_grcx, tv_shcx, tv_qtsrly;
    private ListView lv_syqk, lv_county;
    private SharedPreferences prefs;
    private LinearLayout ll_pople, ll_sj, ll_county;
    private TextView tv_zwsj, tv_dqnd;
    /**
     * Loading dialog of the latest request. initData(String) and initDataCounty each replace it
     * before sending, and every dismiss, in mHandler or in the callbacks, goes through this field,
     * so it refers to the most recent request's dialog.
     */
    private LoadingDialog mDialog;
    private ArrayList<NewPopleBean> mPoplelist = new ArrayList<>();
    private ArrayList<InComeBean> mIncomelist = new ArrayList<>();
    private ArrayList<bfzjBean> mbflist = new ArrayList<>();
    private ChooseInfoDialog minfoDialog;
    /**
     * Created at the end of initView, so it is null until then; both request methods copy it into
     * a final local before sending.
     */
    public Handler mHandler;
    private EditText search_content;
    private LinearLayout ll_grxx;
    private TextView tv_name, tv_zjh, tv_county, tv_syqk;
    private ImageView iv_search, iv_search_county;
    /**
     * Result of the last person search, replaced by ParseJson.getGrxx on a code 0 reply and read
     * by setData and by the detail-dialog actions on ll_grxx. Starts as an empty bean rather than
     * null.
     */
    private GrxxBean mgrxxBean = new GrxxBean();
    private String mCbh = "";
    /**
     * Result of the last village search, replaced by ParseJson.getshcxbean on a code 0 reply and
     * read by setDataCounty.
     */
    private ShcxBean mCunBean = new ShcxBean();
    private TextView tv_xq, tv_xz, tv_cun;
    private SearchXZCResultDialog mxzcDialog;
    private SearchXZCResultDialog2 mxzcDialog1;
    private SearchXZCResultDialog3 mxzcDialog2;
    /**
     * Keys, not display labels, of the three picks: xq is passed to SearchXZCResultDialog2, xz to
     * SearchXZCResultDialog3, and cun is sent as the cbh parameter. They are not cleared when a
     * higher level is re-picked; the label checks in onClick keep a stale key from being used.
     */
    private String xq = "",
            xz = "", cun = "";

    @Override
    protected void initView() {
        // requestWindowFeature must run before setContentView, or Android throws; the layout draws
        // its own title bar with the back arrow and title text.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yggs);
        // Default shared preferences supply the token added to every request; a missing token is
        // sent as an empty string.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("阳光公示");
        tv_grcx = (TextView) findViewById(R.id.tv_grcx);
        tv_shcx = (TextView) findViewById(R.id.tv_shcx);
        tv_qtsrly = (TextView) findViewById(R.id.tv_qtsrly);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        ll_pople = (LinearLayout) findViewById(R.id.ll_pople);
        tv_grcx.setOnClickListener(this);
        tv_shcx.setOnClickListener(this);
        ll_sj = (LinearLayout) findViewById(R.id.ll_sj);

        search_content = (EditText) findViewById(R.id.search_content);
        iv_search = (ImageView) findViewById(R.id.iv_search);

        // Both result lists start hidden; setDataCounty later chooses between each list and its
        // empty-state text view.
        lv_syqk = (ListView) findViewById(R.id.lv_syqk);
        lv_syqk.setVisibility(View.GONE);

        ll_county = (LinearLayout) findViewById(R.id.ll_county);
        tv_xq = (TextView) findViewById(R.id.tv_xq);
        tv_xz = (TextView) findViewById(R.id.tv_xz);
        tv_cun = (TextView) findViewById(R.id.tv_cun);
        iv_search_county = (ImageView) findViewById(R.id.iv_search_county);
        lv_county = (ListView) findViewById(R.id.lv_county);
        lv_county.setVisibility(View.GONE);

        tv_zwsj = (TextView) findViewById(R.id.tv_zwsj);
        // Initial state: the person panel is shown, while the village panel, its result area ll_sj
        // and the tv_zwsj text are hidden.
        ll_pople.setVisibility(View.VISIBLE);
        ll_sj.setVisibility(View.GONE);
        tv_zwsj.setVisibility(View.GONE);
        ll_county.setVisibility(View.GONE);
        iv_search.setOnClickListener(this);
        iv_search_county.setOnClickListener(this);
        tv_xq.setOnClickListener(this);
        tv_xz.setOnClickListener(this);
        tv_cun.setOnClickListener(this);

        // Starts with the person tab highlighted, the same colours the tv_grcx branch of onClick
        // applies.
        tv_grcx.setTextColor(tv_grcx.getResources()
                .getColor(R.color.bg_blue));
        tv_shcx.setTextColor(tv_grcx.getResources().getColor(
                R.color.text_black));
        view1.setBackgroundColor(getResources().getColor(R.color.bg_blue));
        view2.setBackgroundColor(getResources().getColor(R.color.gray));

        ll_grxx = (LinearLayout) findViewById(R.id.ll_grxx);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_zjh = (TextView) findViewById(R.id.tv_zjh);
        // The person card stays hidden until setData runs after a successful search.
        ll_grxx.setVisibility(View.GONE);
        tv_county = (TextView) findViewById(R.id.tv_county);
        tv_syqk = (TextView) findViewById(R.id.tv_syqk);
        tv_county.setVisibility(View.GONE);
        tv_syqk.setVisibility(View.GONE);
        tv_dqnd = (TextView) findViewById(R.id.tv_dqnd);
        // getStringDate returns yyyy-MM-dd HH:mm:ss text, so characters 0 to 3 are the four-digit
        // year, and the label becomes that year followed by 年收入情况. It is set once here, so it
        // keeps the year the screen was opened in.
        tv_dqnd.setText(getStringDate().subSequence(0, 4) + "年收入情况");
        // The card is visible only after setData, so mgrxxBean here holds the last person found.
        // Tapping it opens ChooseInfoDialog: dosn1 opens TimeAxisActivity with getZjh under sfzh,
        // and dosn opens YearInfoActivity with getXm under xm and getZjh under sfzh. Each choice
        // then dismisses the dialog.
        ll_grxx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                minfoDialog = new ChooseInfoDialog(YggsActivity.this,
                        R.style.DialogTheme);
                minfoDialog.show();
                minfoDialog.setOnClickListener(new ChooseInfoDialog.OnClickListenerInterface() {
                    @Override
                    public void dosn1() {
                        Intent intent = new Intent(YggsActivity.this,
                                TimeAxisActivity.class);
                        intent.putExtra("sfzh", mgrxxBean.getZjh());
                        startActivity(intent);
                        minfoDialog.dismiss();
                    }

                    @Override
                    public void dosn() {
                        Intent intent = new Intent(YggsActivity.this,
                                YearInfoActivity.class);
                        intent.putExtra("xm", mgrxxBean.getXm());
                        intent.putExtra("sfzh", mgrxxBean.getZjh());
                        startActivity(intent);
                        minfoDialog.dismiss();
                    }
                });

            }
        });
        // Network callbacks post here instead of touching views themselves. What 0 to 4 mean: 0
        // shows the person found, 1 reports no such person, 3 shows the village data, 4 reports no
        // village data. Each of these first dismisses the loading dialog that initData(String) or
        // initDataCounty created just before its request. What 5 means: close this screen.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case 0:
                    mDialog.dismiss();
                    setData();
                    break;
                case 1:
                    mDialog.dismiss();
                    Toast.makeText(YggsActivity.this, "查无此人",
                            Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    mDialog.dismiss();
                    setDataCounty();
                    break;
                case 4:
                    mDialog.dismiss();
                    Toast.makeText(YggsActivity.this, "无该村信息",
                            Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    finish();
                    break;
                default:
                    break;
                }
            }
        };
    }

    /**
     * Runs on message 0 after a person was parsed, showing the card filled from getXm and getZjh.
     */
    private void setData() {
        ll_grxx.setVisibility(View.VISIBLE);
        tv_name.setText(mgrxxBean.getXm());
        tv_zjh.setText(mgrxxBean.getZjh());
    }

    /**
     * Left empty; nothing is requested until one of the search buttons in onClick is pressed.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    /**
     * One listener for the back arrow, the two tabs, both search buttons and the three picker
     * labels, told apart by view ID.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Tab switches change only the highlight and which panel shows. ll_grxx and ll_sj keep
        // their state, so earlier results are still there when the user switches back.
        case R.id.tv_grcx:
            tv_grcx.setTextColor(tv_grcx.getResources().getColor(
                    R.color.bg_blue));
            tv_shcx.setTextColor(tv_grcx.getResources().getColor(
                    R.color.text_black));
            view1.setBackgroundColor(getResources().getColor(R.color.bg_blue));
            view2.setBackgroundColor(getResources().getColor(R.color.gray));
            ll_pople.setVisibility(View.VISIBLE);
            ll_county.setVisibility(View.GONE);
            break;
        case R.id.tv_shcx:
            tv_grcx.setTextColor(tv_grcx.getResources().getColor(
                    R.color.text_black));
            tv_shcx.setTextColor(tv_grcx.getResources().getColor(
                    R.color.bg_blue));
            view1.setBackgroundColor(getResources().getColor(R.color.gray));
            view2.setBackgroundColor(getResources().getColor(R.color.bg_blue));
            ll_pople.setVisibility(View.GONE);
            ll_county.setVisibility(View.VISIBLE);
            break;
        case R.id.back:
            finish();
            break;
        case R.id.iv_search:
            // Worked case: an 18-character entry passes and is sent trimmed, while 17 or 22
            // characters are refused with a toast. The length is counted on the untrimmed text, so
            // leading or trailing spaces count toward the 18-to-21 range. The empty check and the
            // value sent use the trimmed text.
            if (!search_content.getText().toString().trim().isEmpty()
                    && search_content.getText().toString().length() <= 21
                    && search_content.getText().toString().length() >= 18) {
                initData(search_content.getText().toString().trim());
            } else {
                Toast.makeText(YggsActivity.this, "身份证号输入有误",
                        Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.iv_search_county:
            // The labels, not the key fields, decide readiness: each must hold a picked name,
            // neither the 点击选择 placeholder nor blank. Only the village key cun is sent.
            if (!tv_xq.getText().toString().trim().equals("点击选择")
                    && !tv_xz.getText().toString().trim().equals("点击选择")
                    && !tv_cun.getText().toString().trim().equals("点击选择")
                    && !tv_xq.getText().toString().trim().isEmpty()
                    && !tv_xz.getText().toString().trim().isEmpty()
                    && !tv_cun.getText().toString().trim().isEmpty()) {
                initDataCounty(cun);
            } else {
                Toast.makeText(YggsActivity.this, "县,镇,村选择有误,请重新选择",
                        Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.tv_xq:
            // Picking a new county resets both lower labels to the placeholder and hides old
            // village results, so the town and village must be re-picked before a search can run.
            mxzcDialog = new SearchXZCResultDialog(this,
                    R.style.DialogTheme);
            mxzcDialog.show();
            mxzcDialog.setonClickListener(new SearchXZCResultDialog.onItemClickListenerInterface() {
                public void dosn(int position) {
                    tv_xz.setText("点击选择");
                    tv_cun.setText("点击选择");
                    ll_sj.setVisibility(View.GONE);
                    // The pick is read from the dialog class's static mlist at the clicked
                    // position: the key goes to xq and the display value to the label.
                    String key = SearchXZCResultDialog.mlist.get(position).getKey();
                    Log.i("s", key);
                    xq = key;
                    tv_xq.setText(SearchXZCResultDialog.mlist.get(position).getValue());
                    mxzcDialog.dismiss();
                }
            });
            break;
        case R.id.tv_xz:
            // The town picker opens only when the county label holds a choice, and the dialog is
            // built with the xq key.
            if (!tv_xq.getText().toString().equals("点击选择")
                    && !tv_xq.getText().toString().isEmpty()) {
                mxzcDialog1 = new SearchXZCResultDialog2(this,
                        R.style.DialogTheme, xq);
                mxzcDialog1.show();
                mxzcDialog1
                        .setonClickListener(new SearchXZCResultDialog2.onItemonClickListenerInterface() {

                            @Override
                            public void dosn(int position) {
                                // A new town resets only the village label and hides old results;
                                // the county choice stays.
                                tv_cun.setText("点击选择");
                                ll_sj.setVisibility(View.GONE);
                                String key = SearchXZCResultDialog2.mlist.get(position)
                                        .getKey();
                                Log.i("s", key);
                                xz = key;
                                tv_xz.setText(SearchXZCResultDialog2.mlist.get(position)
                                        .getValue());
                                mxzcDialog1.dismiss();
                            }
                        });
            } else {
                Toast.makeText(YggsActivity.this, "请先选择县区！", Toast.LENGTH_SHORT)
                        .show();
            }
            break;
        case R.id.tv_cun:
            // The village picker needs both the county and town labels picked, and the dialog is
            // built with the xz key.
            if (!tv_xq.getText().toString().equals("点击选择")
                    && !tv_xq.getText().toString().isEmpty()
                    && !tv_xz.getText().toString().equals("点击选择")
                    && !tv_xz.getText().toString().isEmpty()) {
                mxzcDialog2 = new SearchXZCResultDialog3(this,
                        R.style.DialogTheme, xz);
                mxzcDialog2.show();
                mxzcDialog2
                        .setonClickListener(new SearchXZCResultDialog3.onItemOnClickListenerInterface() {

                            @Override
                            public void dosn(int position) {
                                // Stores the village key in cun, which the village search later
                                // sends as cbh.
                                ll_sj.setVisibility(View.GONE);
                                String key = SearchXZCResultDialog3.mlist.get(position)
                                        .getKey();
                                Log.i("s", key);
                                cun = key;
                                tv_cun.setText(SearchXZCResultDialog3.mlist.get(position)
                                        .getValue());
                                mxzcDialog2.dismiss();
                            }
                        });
            } else {
                Toast.makeText(YggsActivity.this, "请先选择县区和乡镇！",
                        Toast.LENGTH_SHORT).show();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Person search. Hides any earlier card and shows a loading dialog that outside taps do not
     * close. Then sends the token and zjh as query parameters to Globle.GETGRXXCX.
     */
    private void initData(String id) {
        ll_grxx.setVisibility(View.GONE);
        mDialog = new LoadingDialog(YggsActivity.this, "数据获取中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("zjh", id);
        // The handler is copied into a final local for the anonymous callback; sending 0 or 1
        // hands the outcome to handleMessage.
        final Handler handler = mHandler;
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.GETGRXXCX, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    JSONObject response) {
                Log.i("response", response.toString());
                try {
                    int code = response.getInt("code");
                    // On code 0, mgrxxBean is assigned before the null check, so a null result
                    // from ParseJson.getGrxx replaces the earlier person and becomes message 1,
                    // the no-such-person toast.
                    if (code == 0) {
                        mgrxxBean = ParseJson.getGrxx(response);
                        if (mgrxxBean != null) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else if (response.getInt("code") == 203) {
                        mDialog.dismiss();
                        Toast.makeText(YggsActivity.this, "登录信息已过期,请重新登录",
                                Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(YggsActivity.this,
                                LoginActivity.class);
                        intent.putExtra("isgq", true);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other code is turned into toast text by getValue.toFormartHttp
                        // before the dialog is dismissed.
                        Toast.makeText(
                                YggsActivity.this,
                                getValue.toFormartHttp(response.getInt("code")),
                                Toast.LENGTH_SHORT).show();
                        mDialog.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    Throwable throwable, JSONObject errorResponse) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                Toast.makeText(YggsActivity.this, "网络请求失败",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * Village search, following the same flow as initData(String). It hides ll_sj, sends cbh to
     * Globle.GETCUNXX, stores the reply in mCunBean and reports through messages 3 and 4.
     */
    private void initDataCounty(String id) {
        ll_sj.setVisibility(View.GONE);
        mDialog = new LoadingDialog(YggsActivity.this, "数据获取中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("cbh", id);
        final Handler handler = mHandler;
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.GETCUNXX, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    JSONObject response) {
                Log.i("response", response.toString());
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        // As in the person search, mCunBean is overwritten before the null check;
                        // a null parse becomes message 4, the no-village-data toast.
                        mCunBean = ParseJson.getshcxbean(response);
                        if (mCunBean != null) {
                            handler.sendEmptyMessage(3);
                        } else {
                            handler.sendEmptyMessage(4);
                        }
                    } else if (response.getInt("code") == 203) {
                        mDialog.dismiss();
                        Toast.makeText(YggsActivity.this, "登录信息已过期,请重新登录",
                                Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(YggsActivity.this,
                                LoginActivity.class);
                        intent.putExtra("isgq", true);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(
                                YggsActivity.this,
                                getValue.toFormartHttp(response.getInt("code")),
                                Toast.LENGTH_SHORT).show();
                        mDialog.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    Throwable throwable, JSONObject errorResponse) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                Toast.makeText(YggsActivity.this, "网络请求失败",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * Runs on message 3. Shows the result area and puts getTpjh into tv_qtsrly. Each list shows
     * only when its data is non-null and non-empty; otherwise its text view shows instead. For
     * example, an empty income list hides lv_county and shows tv_county.
     */
    private void setDataCounty() {
        ll_sj.setVisibility(View.VISIBLE);
        tv_qtsrly.setText(mCunBean.getTpjh());

        if (mCunBean.getmIncomelist() != null
                && mCunBean.getmIncomelist().size() > 0) {
            lv_county.setVisibility(View.VISIBLE);
            tv_county.setVisibility(View.GONE);
        } else {
            lv_county.setVisibility(View.GONE);
            tv_county.setVisibility(View.VISIBLE);
        }
        if (mCunBean.getMbfzjlist() != null
                && mCunBean.getMbfzjlist().size() > 0) {
            lv_syqk.setVisibility(View.VISIBLE);
            tv_syqk.setVisibility(View.GONE);
        } else {
            tv_syqk.setVisibility(View.VISIBLE);
            lv_syqk.setVisibility(View.GONE);
        }
        // Each adapter is attached first, and then its list is passed to
        // getValue.setListViewHeightBasedOnChildren with 0.
        InComeAdapter5 mAdapter = new InComeAdapter5(YggsActivity.this,
                mCunBean.getmIncomelist());
        lv_county.setAdapter(mAdapter);
        getValue.setListViewHeightBasedOnChildren(lv_county, 0);
        bfzjAdapter2 mAdapterbfzj = new bfzjAdapter2(YggsActivity.this,
                mCunBean.getMbfzjlist());
        lv_syqk.setAdapter(mAdapterbfzj);
        getValue.setListViewHeightBasedOnChildren(lv_syqk, 0);
    }

    /**
     * Current time as yyyy-MM-dd HH:mm:ss in the device's default time zone and locale; initView
     * uses only the first four characters. A new formatter is made on each call, so this static
     * method keeps no shared formatter state.
     */
    public static String getStringDate() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date currentTime = new Date(System.currentTimeMillis());

        return formatter.format(currentTime);

    }

}
