/*
 * Shows records for one subject, in one of three kinds chosen by the "type" extra ("0", "1" or
 * "2"), split over four tabs for a year the user can change. initView reads the extras, works out
 * the starting tab from the current date and builds the Handler. initData then sends one GET
 * request whose endpoint and id key depend on the type. A successful response is parsed into that
 * type's bean of four lists, and the Handler's message 0 calls setData to bind the selected tab's
 * list to a type-specific adapter, while message 1 shows the error view. Tab clicks rebind from
 * the bean in memory, the year dialog re-sends the request, and a row click opens a type-specific
 * detail screen from the same list and position.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.RegisterTImeRcAdapter;
import com.telnovex.sunshinepovertyalleviation.adapter.RegisterTImeXmAdapter;
import com.telnovex.sunshinepovertyalleviation.adapter.ZfdaListAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.ListTimeBean;
import com.telnovex.sunshinepovertyalleviation.bean.ListTimeBeanRc;
import com.telnovex.sunshinepovertyalleviation.bean.ListTimeBeanXm;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseZfdaYearDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen's state is the type, the year and the selected tab. The three bean fields cache the
 * last response, so switching tabs needs no request.
 */
public class ZfdaListActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
    private ImageView back;
    private TextView title;
    private ListView lv_result;
    /**
     * Replaced by a new LoadingDialog on every request. The Handler and the non-zero-code branch
     * both dismiss whichever dialog is current.
     */
    private LoadingDialog mDialog;
    private SharedPreferences prefs;
    private LinearLayout ll_error;
    /**
     * Read from the msfzh extra only when the type is "0", otherwise it stays empty. It is passed
     * on as rsfzh when a row is opened.
     */
    private String mSfzh = "";
    /**
     * Id of the subject for all three types, read from the pkhbh extra. The request sends it as
     * pkhbh, pkcbh or xmbh depending on the type.
     */
    private String pkhbh = "";
    /**
     * Holds the time of the last clicked row. onItemClick writes it and then sends it as the sj
     * extra.
     */
    private String mTime = "";
    /**
     * Year sent as nd with every request. It starts from the mNd extra and is replaced when a year
     * is confirmed in the dialog.
     */
    private String mNd = "";
    private TextView tv_time1, tv_time2, tv_time3, tv_time4;
    /**
     * The three beans start as fresh instances, so the first successful response has objects to
     * clear before they are swapped for the parsed ones. Only the bean matching the type is ever
     * refilled.
     */
    private ListTimeBean mBean = new ListTimeBean();
    private ListTimeBeanRc mBean1 = new ListTimeBeanRc();
    private ListTimeBeanXm mBean2 = new ListTimeBeanXm();
    /**
     * Selected tab, 1 to 4. Being static, one value is shared by every instance of this class in
     * the process. setData and onItemClick both read it, and a row position only makes sense for
     * the list bound under the same value.
     */
    public static int wdjd = 0;
    /**
     * Result of getQuarterByMonth, set once in initView and read only by setJd to choose the
     * starting tab.
     */
    public static int mjd = 0;
    private TextView tv_chooseyear;
    private String mmNd = "";

    private String mType = "0";//判断入户还是入村还是入项目0入户1入村2入项目

    @Override
    protected void initView() {
        // Android requires window features to be requested before content is added, so this must
        // precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zfda_list);
        // Source of the token sent with every request.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        title.setText("走访档案");
        back.setOnClickListener(this);
        // The type drives the request, the bean, the adapter and the detail screen everywhere
        // below. Only "0", "1" and "2" are handled; any other value sends no request and binds
        // nothing.
        mType = getIntent().getStringExtra("type");
        // All three types read the same pkhbh extra; only type "0" also reads msfzh.
        if (mType.equals("0")) {
            pkhbh = getIntent().getStringExtra("pkhbh");
            mSfzh = getIntent().getStringExtra("msfzh");
        } else if (mType.equals("1")) {
            pkhbh = getIntent().getStringExtra("pkhbh");
        } else if (mType.equals("2")) {
            pkhbh = getIntent().getStringExtra("pkhbh");
        }
        // The year comes from the caller and is also shown on the year label further down.
        mNd = getIntent().getStringExtra("mNd");
        // Characters 5 and 6 of the date string are parsed as the month. In a string shaped like
        // yyyy-MM-dd HH:mm:ss, which is what this class's own getStringDate returns, those are the
        // MM digits. A shorter or differently shaped string makes substring or parseInt throw.
        String time = getValue.getStringDate().substring(5, 7);
        int month = Integer.parseInt(time);
        // The result is stored in the static mjd, which setJd turns into the starting tab.
        int quarter = getValue.getQuarterByMonth(month);
        mjd = quarter;
        tv_time1 = (TextView) findViewById(R.id.tv_time1);
        tv_time2 = (TextView) findViewById(R.id.tv_time2);
        tv_time3 = (TextView) findViewById(R.id.tv_time3);
        tv_time4 = (TextView) findViewById(R.id.tv_time4);
        // setJd colours tv_time1 to tv_time4, so it must run after those views are looked up just
        // above.
        setJd();
        tv_time1.setOnClickListener(this);
        tv_time2.setOnClickListener(this);
        tv_time3.setOnClickListener(this);
        tv_time4.setOnClickListener(this);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        lv_result = (ListView) findViewById(R.id.lv_result);
        tv_chooseyear = (TextView) findViewById(R.id.tv_chooseyear);
        tv_chooseyear.setOnClickListener(this);
        // The year dialog rewrites this label in the same form, year plus the 年 suffix.
        tv_chooseyear.setText(mNd + "年");
        lv_result.setOnItemClickListener(this);
        //初始化handler
        mHandler = new Handler() {
            // Created without a Looper argument, the Handler binds to the looper of the thread
            // running initView, so the view updates below happen on that thread.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 0 means a bean was parsed: the list is made visible and setData then
                // decides between list and error for the selected tab. Message 1 covers a null
                // parse, a JSON error and a network failure. Both messages dismiss the current
                // loading dialog.
                switch (msg.what) {
                    case 0:
                        mDialog.dismiss();
                        lv_result.setVisibility(View.VISIBLE);
                        ll_error.setVisibility(View.GONE);
                        setData();
                        break;
                    case 1:
                        mDialog.dismiss();
                        lv_result.setVisibility(View.GONE);
                        ll_error.setVisibility(View.VISIBLE);
                        break;

                }
            }
        };
    }

    /**
     * Maps mjd to the starting tab: 0, 1 or 2 give tab 1; 3 to 5 give tab 2; 6 to 8 give tab 3;
     * anything else, negatives included, gives tab 4. For example, mjd 4 sets wdjd to 2 and
     * colours only tv_time2 with #1D82D0, the others #666666. It does not call setData; the list
     * is bound when the first response arrives.
     */
    private void setJd() {
        switch (mjd) {
            case 0:
            case 1:
            case 2:
                wdjd = 1;
                tv_time1.setTextColor(Color.parseColor("#1D82D0"));
                tv_time2.setTextColor(Color.parseColor("#666666"));
                tv_time3.setTextColor(Color.parseColor("#666666"));
                tv_time4.setTextColor(Color.parseColor("#666666"));
                break;
            case 3:
            case 4:
            case 5:
                wdjd = 2;
                tv_time1.setTextColor(Color.parseColor("#666666"));
                tv_time2.setTextColor(Color.parseColor("#1D82D0"));
                tv_time3.setTextColor(Color.parseColor("#666666"));
                tv_time4.setTextColor(Color.parseColor("#666666"));
                break;
            case 6:
            case 7:
            case 8:
                wdjd = 3;
                tv_time1.setTextColor(Color.parseColor("#666666"));
                tv_time2.setTextColor(Color.parseColor("#666666"));
                tv_time3.setTextColor(Color.parseColor("#1D82D0"));
                tv_time4.setTextColor(Color.parseColor("#666666"));
                break;
            default:
                wdjd = 4;
                tv_time1.setTextColor(Color.parseColor("#666666"));
                tv_time2.setTextColor(Color.parseColor("#666666"));
                tv_time3.setTextColor(Color.parseColor("#666666"));
                tv_time4.setTextColor(Color.parseColor("#1D82D0"));
                break;
        }
    }

    /**
     * Sends the first request for the year from the intent. It relies on mType, mNd, prefs and
     * mHandler already being set by initView.
     */
    @Override
    protected void initData() {
        if (mType.equals("0")) {
            getDataRh(mNd);
        } else if (mType.equals("1")) {
            getDataRc(mNd);
        } else if (mType.equals("2")) {
            getDataXm(mNd);
        }
    }

    /**
     * Fetches type "0" data for the given year. Each call shows a new loading dialog and sends
     * token, pkhbh and nd to REGZFDALIST. The callbacks report back only through mHandler
     * messages. The exception is a non-zero code, which shows a message and dismisses the dialog
     * directly.
     */
    private void getDataRh(String mNd) {
        mDialog = new LoadingDialog(this, "获取数据中.....");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        // A missing token is sent as an empty string rather than left out.
        params.add("token", prefs.getString("token", ""));
        params.add("pkhbh", pkhbh);
        params.add("nd", mNd);
        AsyncHttpClient client = new AsyncHttpClient();
        // The anonymous callbacks capture this final local copy of mHandler.
        final Handler handler = mHandler;
        client.get(Globle.REGZFDALIST, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // 0 is the only success code. getInt throws JSONException when code is absent,
                    // which ends in message 1.
                    int code = response.getInt("code");
                    if (code == 0) {
                        // Detaches the adapter on screen, empties the lists of the previous bean
                        // and only then swaps in the freshly parsed bean. setData
                        // later binds a new adapter to the new lists.
                        lv_result.setAdapter(null);
                        mBean.getForeJdlist().clear();
                        mBean.getOneJdlist().clear();
                        mBean.getThreeJdlist().clear();
                        mBean.getTwoJdlist().clear();
                        // If list is missing, getJSONObject throws here after the old lists were
                        // already emptied. Message 1 then shows the error, and later tab clicks
                        // find the same empty lists.
                        mBean = ParseJson.getlistTimeBean(response.getJSONObject("list"));
                        // A null parse result sends message 1 and leaves mBean null.
                        if (mBean != null) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        //失败
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        // Only the dialog is closed on this path. No message is sent, so the list
                        // and error views keep their previous state.
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Logs the status, the headers array reference and the throwable, then reports
                // message 1.
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The JSON-body failure variant forwards to the string variant with a null body,
                // so both failure paths end in message 1.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * Same flow as getDataRh for type "1": the id goes out under the key pkcbh to REGZFDALISTRc,
     * and the result replaces mBean1.
     */
    private void getDataRc(String mNd) {
        mDialog = new LoadingDialog(this, "获取数据中.....");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        // The shared pkhbh field is sent under the key pkcbh for this type.
        params.add("pkcbh", pkhbh);
        params.add("nd", mNd);
        AsyncHttpClient client = new AsyncHttpClient();
        final Handler handler = mHandler;
        client.get(Globle.REGZFDALISTRc, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        lv_result.setAdapter(null);
                        mBean1.getForeJdlist().clear();
                        mBean1.getOneJdlist().clear();
                        mBean1.getThreeJdlist().clear();
                        mBean1.getTwoJdlist().clear();
                        // As in getDataRh, the old lists are cleared before list is read. A
                        // missing list therefore leaves mBean1 emptied rather than unchanged.
                        mBean1 = ParseJson.getlistTimeBeanRc(response.getJSONObject("list"));
                        if (mBean1 != null) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        //失败
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        // A non-zero code only closes the dialog and shows the message; the views
                        // are not touched.
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * Same flow for type "2": the id is sent as xmbh to REGZFDALISTXm, and the result replaces
     * mBean2.
     */
    private void getDataXm(String mNd) {
        mDialog = new LoadingDialog(this, "获取数据中.....");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("xmbh", pkhbh);
        params.add("nd", mNd);
        AsyncHttpClient client = new AsyncHttpClient();
        final Handler handler = mHandler;
        client.get(Globle.REGZFDALISTXm, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        lv_result.setAdapter(null);
                        mBean2.getForeJdlist().clear();
                        mBean2.getOneJdlist().clear();
                        mBean2.getThreeJdlist().clear();
                        mBean2.getTwoJdlist().clear();
                        // Parsing into the project bean; a null result goes to message 1, as in
                        // the other two types.
                        mBean2 = ParseJson.getlistTimeBeanXm(response.getJSONObject("list"));
                        if (mBean2 != null) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        //失败
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * Binds the selected tab's list from the current type's bean, using ZfdaListAdapter for "0",
     * RegisterTImeRcAdapter for "1" and RegisterTImeXmAdapter for "2". A non-empty list gets a new
     * adapter each time; an empty one hides lv_result and shows ll_error. A wdjd outside 1 to 4,
     * or an unhandled type, changes nothing. For example, type "1" with wdjd 3 shows
     * mBean1.getThreeJdlist() when it has rows. No request is sent here.
     */
    private void setData() {
        if (mType.equals("0")) {
            switch (wdjd) {
                case 1:
                    // Visibility is set here as well as in the Handler, because tab clicks reach
                    // setData without going through the Handler.
                    if (mBean.getOneJdlist().size() > 0) {
                        lv_result.setVisibility(View.VISIBLE);
                        ll_error.setVisibility(View.GONE);
                        ZfdaListAdapter adapter = new ZfdaListAdapter(this, mBean.getOneJdlist());
                        lv_result.setAdapter(adapter);
                        // Runs after setAdapter, once for each new binding.
                        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
                    } else {
                        lv_result.setVisibility(View.GONE);
                        ll_error.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (mBean.getTwoJdlist().size() > 0) {
                        lv_result.setVisibility(View.VISIBLE);
                        ll_error.setVisibility(View.GONE);
                        ZfdaListAdapter adapter = new ZfdaListAdapter(this, mBean.getTwoJdlist());
                        lv_result.setAdapter(adapter);
                        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
                    } else {
                        lv_result.setVisibility(View.GONE);
                        ll_error.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (mBean.getThreeJdlist().size() > 0) {
                        lv_result.setVisibility(View.VISIBLE);
                        ll_error.setVisibility(View.GONE);
                        ZfdaListAdapter adapter = new ZfdaListAdapter(this, mBean.getThreeJdlist());
                        lv_result.setAdapter(adapter);
                        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
                    } else {
                        lv_result.setVisibility(View.GONE);
                        ll_error.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (mBean.getForeJdlist().size() > 0) {
                        lv_result.setVisibility(View.VISIBLE);
                        ll_error.setVisibility(View.GONE);
                        ZfdaListAdapter adapter = new ZfdaListAdapter(this, mBean.getForeJdlist());
                        lv_result.setAdapter(adapter);
                        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
                    } else {
                        lv_result.setVisibility(View.GONE);
                        ll_error.setVisibility(View.VISIBLE);
                    }
                    break;

            }
        } else if (mType.equals("1")) {
            // Type "1" branch: the same four-way choice over mBean1's lists.
            switch (wdjd) {
                case 1:
                    if (mBean1.getOneJdlist().size() > 0) {
                        lv_result.setVisibility(View.VISIBLE);
                        ll_error.setVisibility(View.GONE);
                        RegisterTImeRcAdapter adapter = new RegisterTImeRcAdapter(this, mBean1.getOneJdlist());
                        lv_result.setAdapter(adapter);
                        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
                    } else {
                        lv_result.setVisibility(View.GONE);
                        ll_error.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (mBean1.getTwoJdlist().size() > 0) {
                        lv_result.setVisibility(View.VISIBLE);
                        ll_error.setVisibility(View.GONE);
                        RegisterTImeRcAdapter adapter = new RegisterTImeRcAdapter(this, mBean1.getTwoJdlist());
                        lv_result.setAdapter(adapter);
                        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
                    } else {
                        lv_result.setVisibility(View.GONE);
                        ll_error.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (mBean1.getThreeJdlist().size() > 0) {
                        lv_result.setVisibility(View.VISIBLE);
                        ll_error.setVisibility(View.GONE);
                        RegisterTImeRcAdapter adapter = new RegisterTImeRcAdapter(this, mBean1.getThreeJdlist());
                        lv_result.setAdapter(adapter);
                        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
                    } else {
                        lv_result.setVisibility(View.GONE);
                        ll_error.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (mBean1.getForeJdlist().size() > 0) {
                        lv_result.setVisibility(View.VISIBLE);
                        ll_error.setVisibility(View.GONE);
                        RegisterTImeRcAdapter adapter = new RegisterTImeRcAdapter(this, mBean1.getForeJdlist());
                        lv_result.setAdapter(adapter);
                        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
                    } else {
                        lv_result.setVisibility(View.GONE);
                        ll_error.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } else if (mType.equals("2")) {
            // Type "2" branch: the same four-way choice over mBean2's lists.
            switch (wdjd) {
                case 1:
                    if (mBean2.getOneJdlist().size() > 0) {
                        lv_result.setVisibility(View.VISIBLE);
                        ll_error.setVisibility(View.GONE);
                        RegisterTImeXmAdapter adapter = new RegisterTImeXmAdapter(this, mBean2.getOneJdlist());
                        lv_result.setAdapter(adapter);
                        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
                    } else {
                        lv_result.setVisibility(View.GONE);
                        ll_error.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (mBean2.getTwoJdlist().size() > 0) {
                        lv_result.setVisibility(View.VISIBLE);
                        ll_error.setVisibility(View.GONE);
                        RegisterTImeXmAdapter adapter = new RegisterTImeXmAdapter(this, mBean2.getTwoJdlist());
                        lv_result.setAdapter(adapter);
                        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
                    } else {
                        lv_result.setVisibility(View.GONE);
                        ll_error.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (mBean2.getThreeJdlist().size() > 0) {
                        lv_result.setVisibility(View.VISIBLE);
                        ll_error.setVisibility(View.GONE);
                        RegisterTImeXmAdapter adapter = new RegisterTImeXmAdapter(this, mBean2.getThreeJdlist());
                        lv_result.setAdapter(adapter);
                        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
                    } else {
                        lv_result.setVisibility(View.GONE);
                        ll_error.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (mBean2.getForeJdlist().size() > 0) {
                        lv_result.setVisibility(View.VISIBLE);
                        ll_error.setVisibility(View.GONE);
                        RegisterTImeXmAdapter adapter = new RegisterTImeXmAdapter(this, mBean2.getForeJdlist());
                        lv_result.setAdapter(adapter);
                        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
                    } else {
                        lv_result.setVisibility(View.GONE);
                        ll_error.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

    }

    /**
     * Set in initView. Messages sent by a pending request reach this screen's own handler.
     */
    public Handler mHandler;

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss in the default time zone and locale. A new
     * formatter is made per call, so no SimpleDateFormat instance is shared between callers.
     */
    public static String getStringDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    /**
     * Left empty; every listener is attached in initView.
     */
    @Override
    protected void initListener() {

    }

    /**
     * The four tab cases repeat setJd's colouring for an explicit choice and then call setData on
     * the bean already in memory, so switching tabs sends no request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.tv_time1:
                wdjd = 1;
                tv_time1.setTextColor(Color.parseColor("#1D82D0"));
                tv_time2.setTextColor(Color.parseColor("#666666"));
                tv_time3.setTextColor(Color.parseColor("#666666"));
                tv_time4.setTextColor(Color.parseColor("#666666"));
                setData();
                break;
            case R.id.tv_time2:
                wdjd = 2;
                tv_time1.setTextColor(Color.parseColor("#666666"));
                tv_time2.setTextColor(Color.parseColor("#1D82D0"));
                tv_time3.setTextColor(Color.parseColor("#666666"));
                tv_time4.setTextColor(Color.parseColor("#666666"));
                setData();
                break;
            case R.id.tv_time3:
                wdjd = 3;
                tv_time1.setTextColor(Color.parseColor("#666666"));
                tv_time2.setTextColor(Color.parseColor("#666666"));
                tv_time3.setTextColor(Color.parseColor("#1D82D0"));
                tv_time4.setTextColor(Color.parseColor("#666666"));
                setData();
                break;
            case R.id.tv_time4:
                wdjd = 4;
                tv_time1.setTextColor(Color.parseColor("#666666"));
                tv_time2.setTextColor(Color.parseColor("#666666"));
                tv_time3.setTextColor(Color.parseColor("#666666"));
                tv_time4.setTextColor(Color.parseColor("#1D82D0"));
                setData();
                break;
            case R.id.tv_chooseyear:
                // The year dialog keeps the selected tab. Confirming a year reloads data for the
                // current type, and that same tab shows the new year's list once message 0
                // arrives.
                final ChooseZfdaYearDialog mzfdialog = new ChooseZfdaYearDialog(this, R.style.DialogTheme, "年份选择");
                mzfdialog.show();
                mzfdialog.setonClickListener(new ChooseZfdaYearDialog.SetOnClickListenerInterface() {
                    @Override
                    public void qxdosn() {
                        mzfdialog.dismiss();
                    }

                    @Override
                    public void qddosn(String mzfnd) {
                        tv_chooseyear.setText(mzfnd + "年");
                        // mNd is updated before the request, so later row clicks also pass the new
                        // year.
                        mNd = mzfnd;
                        mzfdialog.dismiss();
                        if (mType.equals("0")) {
                            getDataRh(mNd);
                        } else if (mType.equals("1")) {
                            getDataRc(mNd);
                        } else if (mType.equals("2")) {
                            getDataXm(mNd);
                        }
                    }
                });
                break;

        }
    }


    /**
     * Opens the detail screen for the clicked row. position indexes into the list setData bound
     * for the current wdjd, so the two must refer to the same list. Type "0" sends the row's pkhbh
     * and time, type "1" its pkcbh, cbh and creation date, and type "2" only its id.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mType.equals("0")) {
            Intent intent = new Intent(this, RegisterInfoDetailActivity.class);//跳入户走访档案详情
            // For a wdjd outside 1 to 4, no pkhbh is added and mTime keeps the value from the
            // previous click.
            switch (wdjd) {
                case 1:
                    intent.putExtra("pkhbh", mBean.getOneJdlist().get(position).getPkhbh());
                    mTime = mBean.getOneJdlist().get(position).getTime();
                    break;
                case 2:
                    intent.putExtra("pkhbh", mBean.getTwoJdlist().get(position).getPkhbh());
                    mTime = mBean.getTwoJdlist().get(position).getTime();
                    break;
                case 3:
                    intent.putExtra("pkhbh", mBean.getThreeJdlist().get(position).getPkhbh());
                    mTime = mBean.getThreeJdlist().get(position).getTime();
                    break;
                case 4:
                    mTime = mBean.getForeJdlist().get(position).getTime();
                    intent.putExtra("pkhbh", mBean.getForeJdlist().get(position).getPkhbh());
                    break;
            }
            // Constant extras sent to RegisterInfoDetailActivity alongside the row values; the
            // year goes as mmNd.
            intent.putExtra("flag", "1");
            intent.putExtra("sj", mTime);//时间
            intent.putExtra("wdjd", wdjd);//季度
            intent.putExtra("rsfzh", mSfzh);
            intent.putExtra("byhtype", "0");
            intent.putExtra("rdtype", "10");
            intent.putExtra("mmNd", mNd);
            intent.putExtra("serviceflag", "1");
            startActivity(intent);
        } else if (mType.equals("1")) {
            Intent intent = new Intent(this, FloridablancaInfoDetailActivity.class);//跳入村走访档案详情
            // For type "1" rows, the time comes from getCreateDate rather than getTime.
            switch (wdjd) {
                case 1:
                    mTime = mBean1.getOneJdlist().get(position).getCreateDate();
                    intent.putExtra("pkcbh", mBean1.getOneJdlist().get(position).getPkcbh());
                    intent.putExtra("cbh", mBean1.getOneJdlist().get(position).getCbh());
                    break;
                case 2:
                    mTime = mBean1.getTwoJdlist().get(position).getCreateDate();
                    intent.putExtra("pkcbh", mBean1.getTwoJdlist().get(position).getPkcbh());
                    intent.putExtra("cbh", mBean1.getTwoJdlist().get(position).getCbh());
                    break;
                case 3:
                    mTime = mBean1.getThreeJdlist().get(position).getCreateDate();
                    intent.putExtra("pkcbh", mBean1.getThreeJdlist().get(position).getPkcbh());
                    intent.putExtra("cbh", mBean1.getThreeJdlist().get(position).getCbh());
                    break;
                case 4:
                    mTime = mBean1.getForeJdlist().get(position).getCreateDate();
                    intent.putExtra("pkcbh", mBean1.getForeJdlist().get(position).getPkcbh());
                    intent.putExtra("cbh", mBean1.getForeJdlist().get(position).getCbh());
                    break;
            }
            intent.putExtra("sj", mTime);//时间
            intent.putExtra("wdjd", wdjd);//季度
            // qfnd and iskn are sent as empty strings, and the year goes out as nd.
            intent.putExtra("qfnd", "");
            intent.putExtra("flag", "1");
            intent.putExtra("nd", mNd);
            intent.putExtra("iskn", "");
            intent.putExtra("serviceflag", "1");
            startActivity(intent);
        } else if (mType.equals("2")) {
            Intent intent = new Intent(this, IncomeFragmentDetailActivity.class);//跳入项目走访档案详情
            // Here default catches any wdjd other than 1 to 3 and reads the fourth list, so an
            // out-of-range tab still opens a row.
            switch (wdjd) {
                case 1:
                    intent.putExtra("id", mBean2.getOneJdlist().get(position).getId());
                    break;
                case 2:
                    intent.putExtra("id", mBean2.getTwoJdlist().get(position).getId());
                    break;
                case 3:
                    intent.putExtra("id", mBean2.getThreeJdlist().get(position).getId());
                    break;
                default:
                    intent.putExtra("id", mBean2.getForeJdlist().get(position).getId());
                    break;
            }
            // For type "2" only the id and flag are passed; year and tab are not.
            intent.putExtra("flag","1");
            startActivity(intent);
        }
    }
}
