/*
 * Shows one record of figures for a chosen year and month. The screen fetches the record from a
 * server with AsyncHttpClient, parses the JSON data array through ParseJson into mlist, and fills
 * thirteen text fields from its first element. initView builds the views, takes the current year
 * and month from getStringDate, stores the year under the preference key "myear" and creates the
 * Handler. initData then starts the first request and fills the year list, so it relies on
 * initView having run first. Month tabs, the year dialog and Handler message 2 all lead back into
 * getData, whose network callback posts what=0 or what=1 to the Handler to fill or blank the
 * fields; the static flag isdj decides which year a request sends.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.MyCustomerYearAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.GWBean;
import com.telnovex.sunshinepovertyalleviation.bean.ZjylBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseYearDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with setOnClickListener(this), so through its hierarchy it must be a
 * View.OnClickListener; all taps on this screen reach onClick below, which switches on the view
 * id.
 */
public class ZjylActivity extends MyBaseActivity {
    /**
     * Assigned in initView. Messages sent through it go to this instance of the screen.
     */
    public Handler mHandler;
    /**
     * Refers to the same Handler object as mHandler, since initView assigns both in one statement;
     * getData's response callback posts what=0 and what=1 through this private field.
     */
    private Handler mOwnHandler;
    private TextView title;
    /**
     * The thirteen text fields from tv_zjmc to tv_jys are filled together from the first ZjylBean
     * by setData and blanked together by setData1; tv_zjmc is also tappable and its text becomes
     * the title extra for ZjxqListActivity.
     */
    private TextView tv_zjmc;
    private TextView tv_hj;
    private TextView tv_shengjje;
    private TextView tv_shijjine;
    private TextView xqyptje;
    private TextView tv_xqsjptje;
    private TextView tv_qt;
    private TextView tv_snjyjz;
    private TextView tv_dnsr;
    private TextView tv_zgbmsbqrje;
    private TextView tv_czdzfje;
    private TextView tv_czsjzfje;
    private TextView tv_jys;
    private ImageView back;
    /**
     * Replaced by a new LoadingDialog on every getData call, so the Handler and the response
     * callbacks dismiss whichever dialog this field refers to at the moment they run.
     */
    private LoadingDialog mDialog;
    /**
     * Month tabs in calendar order; the selected tab gets colour #F19249 and the other eleven
     * #000000, both in initView for the clock month and in onClick for a tapped month.
     */
    private TextView tv_time1;
    private TextView tv_time2;
    private TextView tv_time3;
    private TextView tv_time4;
    private TextView tv_time5;
    private TextView tv_time6;
    private TextView tv_time7;
    private TextView tv_time8;
    private TextView tv_time9;
    private TextView tv_time10;
    private TextView tv_time11;
    private TextView tv_time12;
    private Spinner sp_useYear;
    private MyCustomerYearAdapter mAdapter;
    /**
     * Year read from the clock in initView and written to prefs there; afterwards it is only read,
     * by Handler message 2, which compares it with the stored year.
     */
    private String myear = "";
    /**
     * Two-digit month string: initView sets it from the clock, each month tab overwrites it after
     * its request, and it is reused when the year changes and passed on to ZjxqListActivity.
     */
    private String month = "";
    /**
     * Both layouts start hidden; a successful response with code 0 shows ll_ok when records exist
     * and ll_error when there are none, and it hides the other one.
     */
    private LinearLayout ll_error;
    private LinearLayout ll_ok;
    /**
     * Default shared preferences of the app; this screen reads "token" and reads and writes
     * "myear" there.
     */
    private SharedPreferences prefs;
    /**
     * Value of the "type" intent extra; it is sent as the type request parameter and forwarded to
     * ZjxqListActivity.
     */
    private String mtype = "";
    /**
     * Static, so it belongs to the class and not to one screen: once a tab or a year choice sets
     * it to true, every later getData call, also in later instances within the process, sends the
     * stored year instead of the clock year. Nothing in this class sets it back to false.
     */
    public static boolean isdj = false;
    private TextView tv_chooseyear;
    private String name = "";
    /**
     * Records parsed from the last response with code 0; getData may replace the list object with
     * the parser's result, so code that needs the current records must read the field each time.
     */
    private ArrayList<ZjylBean> mlist = new ArrayList<>();
    /**
     * Choices handed to ChooseYearDialog; filled once in initData.
     */
    private ArrayList<GWBean> mYearlist = new ArrayList<>();
    @Override
    protected void initData() {
        getData(month);
        // Every choice carries code "1" and a four-digit year as its value; the dialog reports
        // code and year to dosn in onClick, where only the year is used.
        GWBean mZjylBean = new GWBean();
        mZjylBean.setCode("1");
        mZjylBean.setValue("2016");
        GWBean mZjylBean1 = new GWBean();
        mZjylBean1.setCode("1");
        mZjylBean1.setValue("2017");
        GWBean mZjylBean2 = new GWBean();
        mZjylBean2.setCode("1");
        mZjylBean2.setValue("2018");
        GWBean mZjylBean3 = new GWBean();
        mZjylBean3.setCode("1");
        mZjylBean3.setValue("2019");
        GWBean mZjylBean4 = new GWBean();
        mZjylBean4.setCode("1");
        mZjylBean4.setValue("2020");
        // Appended in ascending year order; the list is only added to, so a second initData call
        // would repeat all five entries.
        mYearlist.add(mZjylBean);
        mYearlist.add(mZjylBean1);
        mYearlist.add(mZjylBean2);
        mYearlist.add(mZjylBean3);
        mYearlist.add(mZjylBean4);

    }

    @Override
    protected void initView() {
        // Android requires window features to be requested before setContentView adds content;
        // called afterwards it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zjyl);
        prefs = PreferenceManager.getDefaultSharedPreferences(ZjylActivity.this);
        // getStringDate returns the pattern yyyy-MM-dd HH:mm:ss, so characters 0 to 3 hold the
        // year and 5 to 6 the two-digit month; a clock in March gives "03", which later selects
        // the third tab.
        myear = getStringDate().substring(0, 4);
        month = getStringDate().substring(5, 7);
        mtype = getIntent().getStringExtra("type");
        // If the "title" extra is absent, name is null and Java string concatenation shows the
        // word null before the title suffix.
        name = getIntent().getStringExtra("title");
        // Overwrites any year stored on an earlier visit, so requests sent while isdj is true
        // start from the current year until the user picks another one.
        prefs.edit().putString("myear", myear).commit();
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        title.setText(name + "资金情况一览");
        tv_chooseyear = (TextView) findViewById(R.id.tv_chooseyear);
        tv_chooseyear.setOnClickListener(this);
        tv_chooseyear.setText(myear);
        back.setOnClickListener(this);
        tv_hj = (TextView) findViewById(R.id.tv_hj);
        tv_shengjje = (TextView) findViewById(R.id.tv_shengjje);
        tv_shijjine = (TextView) findViewById(R.id.tv_shijjine);
        xqyptje = (TextView) findViewById(R.id.xqyptje);
        tv_xqsjptje = (TextView) findViewById(R.id.tv_xqsjptje);
        tv_qt = (TextView) findViewById(R.id.tv_qt);
        tv_snjyjz = (TextView) findViewById(R.id.tv_snjyjz);
        tv_dnsr = (TextView) findViewById(R.id.tv_dnsr);
        tv_zgbmsbqrje = (TextView) findViewById(R.id.tv_zgbmsbqrje);
        tv_czdzfje = (TextView) findViewById(R.id.tv_czdzfje);
        tv_czsjzfje = (TextView) findViewById(R.id.tv_czsjzfje);
        tv_jys = (TextView) findViewById(R.id.tv_jys);
        tv_zjmc = (TextView) findViewById(R.id.tv_zjmc);
        tv_time1 = (TextView) findViewById(R.id.tv_time1);
        tv_time2 = (TextView) findViewById(R.id.tv_time2);
        tv_time3 = (TextView) findViewById(R.id.tv_time3);
        tv_time4 = (TextView) findViewById(R.id.tv_time4);
        tv_time5 = (TextView) findViewById(R.id.tv_time5);
        tv_time6 = (TextView) findViewById(R.id.tv_time6);
        tv_time7 = (TextView) findViewById(R.id.tv_time7);
        tv_time8 = (TextView) findViewById(R.id.tv_time8);
        tv_time9 = (TextView) findViewById(R.id.tv_time9);
        tv_time10 = (TextView) findViewById(R.id.tv_time10);
        tv_time11 = (TextView) findViewById(R.id.tv_time11);
        tv_time12 = (TextView) findViewById(R.id.tv_time12);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        ll_ok = (LinearLayout) findViewById(R.id.ll_ok);
        // Both stay hidden until the first response decides which one to show.
        ll_error.setVisibility(View.GONE);
        ll_ok.setVisibility(View.GONE);
        // Highlights the tab of the clock month. Months 1 to 9 match with or without a leading
        // zero, 10 to 12 only as two digits; a value matching no branch leaves every tab with its
        // layout colour.
        if (month.equals("01") || month.equals("1")) {
            tv_time1.setTextColor(Color.parseColor("#F19249"));
            tv_time2.setTextColor(Color.parseColor("#000000"));
            tv_time3.setTextColor(Color.parseColor("#000000"));
            tv_time4.setTextColor(Color.parseColor("#000000"));
            tv_time5.setTextColor(Color.parseColor("#000000"));
            tv_time6.setTextColor(Color.parseColor("#000000"));
            tv_time7.setTextColor(Color.parseColor("#000000"));
            tv_time8.setTextColor(Color.parseColor("#000000"));
            tv_time9.setTextColor(Color.parseColor("#000000"));
            tv_time10.setTextColor(Color.parseColor("#000000"));
            tv_time11.setTextColor(Color.parseColor("#000000"));
            tv_time12.setTextColor(Color.parseColor("#000000"));
        } else if (month.equals("02") || month.equals("2")) {
            tv_time1.setTextColor(Color.parseColor("#000000"));
            tv_time2.setTextColor(Color.parseColor("#F19249"));
            tv_time3.setTextColor(Color.parseColor("#000000"));
            tv_time4.setTextColor(Color.parseColor("#000000"));
            tv_time5.setTextColor(Color.parseColor("#000000"));
            tv_time6.setTextColor(Color.parseColor("#000000"));
            tv_time7.setTextColor(Color.parseColor("#000000"));
            tv_time8.setTextColor(Color.parseColor("#000000"));
            tv_time9.setTextColor(Color.parseColor("#000000"));
            tv_time10.setTextColor(Color.parseColor("#000000"));
            tv_time11.setTextColor(Color.parseColor("#000000"));
            tv_time12.setTextColor(Color.parseColor("#000000"));
        } else if (month.equals("03") || month.equals("3")) {
            tv_time1.setTextColor(Color.parseColor("#000000"));
            tv_time2.setTextColor(Color.parseColor("#000000"));
            tv_time3.setTextColor(Color.parseColor("#F19249"));
            tv_time4.setTextColor(Color.parseColor("#000000"));
            tv_time5.setTextColor(Color.parseColor("#000000"));
            tv_time6.setTextColor(Color.parseColor("#000000"));
            tv_time7.setTextColor(Color.parseColor("#000000"));
            tv_time8.setTextColor(Color.parseColor("#000000"));
            tv_time9.setTextColor(Color.parseColor("#000000"));
            tv_time10.setTextColor(Color.parseColor("#000000"));
            tv_time11.setTextColor(Color.parseColor("#000000"));
            tv_time12.setTextColor(Color.parseColor("#000000"));
        } else if (month.equals("04") || month.equals("4")) {
            tv_time1.setTextColor(Color.parseColor("#000000"));
            tv_time2.setTextColor(Color.parseColor("#000000"));
            tv_time3.setTextColor(Color.parseColor("#000000"));
            tv_time4.setTextColor(Color.parseColor("#F19249"));
            tv_time5.setTextColor(Color.parseColor("#000000"));
            tv_time6.setTextColor(Color.parseColor("#000000"));
            tv_time7.setTextColor(Color.parseColor("#000000"));
            tv_time8.setTextColor(Color.parseColor("#000000"));
            tv_time9.setTextColor(Color.parseColor("#000000"));
            tv_time10.setTextColor(Color.parseColor("#000000"));
            tv_time11.setTextColor(Color.parseColor("#000000"));
            tv_time12.setTextColor(Color.parseColor("#000000"));
        } else if (month.equals("05") || month.equals("5")) {
            tv_time1.setTextColor(Color.parseColor("#000000"));
            tv_time2.setTextColor(Color.parseColor("#000000"));
            tv_time3.setTextColor(Color.parseColor("#000000"));
            tv_time4.setTextColor(Color.parseColor("#000000"));
            tv_time5.setTextColor(Color.parseColor("#F19249"));
            tv_time6.setTextColor(Color.parseColor("#000000"));
            tv_time7.setTextColor(Color.parseColor("#000000"));
            tv_time8.setTextColor(Color.parseColor("#000000"));
            tv_time9.setTextColor(Color.parseColor("#000000"));
            tv_time10.setTextColor(Color.parseColor("#000000"));
            tv_time11.setTextColor(Color.parseColor("#000000"));
            tv_time12.setTextColor(Color.parseColor("#000000"));
        } else if (month.equals("06") || month.equals("6")) {
            tv_time1.setTextColor(Color.parseColor("#000000"));
            tv_time2.setTextColor(Color.parseColor("#000000"));
            tv_time3.setTextColor(Color.parseColor("#000000"));
            tv_time4.setTextColor(Color.parseColor("#000000"));
            tv_time5.setTextColor(Color.parseColor("#000000"));
            tv_time6.setTextColor(Color.parseColor("#F19249"));
            tv_time7.setTextColor(Color.parseColor("#000000"));
            tv_time8.setTextColor(Color.parseColor("#000000"));
            tv_time9.setTextColor(Color.parseColor("#000000"));
            tv_time10.setTextColor(Color.parseColor("#000000"));
            tv_time11.setTextColor(Color.parseColor("#000000"));
            tv_time12.setTextColor(Color.parseColor("#000000"));
        } else if (month.equals("07") || month.equals("7")) {
            tv_time1.setTextColor(Color.parseColor("#000000"));
            tv_time2.setTextColor(Color.parseColor("#000000"));
            tv_time3.setTextColor(Color.parseColor("#000000"));
            tv_time4.setTextColor(Color.parseColor("#000000"));
            tv_time5.setTextColor(Color.parseColor("#000000"));
            tv_time6.setTextColor(Color.parseColor("#000000"));
            tv_time7.setTextColor(Color.parseColor("#F19249"));
            tv_time8.setTextColor(Color.parseColor("#000000"));
            tv_time9.setTextColor(Color.parseColor("#000000"));
            tv_time10.setTextColor(Color.parseColor("#000000"));
            tv_time11.setTextColor(Color.parseColor("#000000"));
            tv_time12.setTextColor(Color.parseColor("#000000"));
        } else if (month.equals("08") || month.equals("8")) {
            tv_time1.setTextColor(Color.parseColor("#000000"));
            tv_time2.setTextColor(Color.parseColor("#000000"));
            tv_time3.setTextColor(Color.parseColor("#000000"));
            tv_time4.setTextColor(Color.parseColor("#000000"));
            tv_time5.setTextColor(Color.parseColor("#000000"));
            tv_time6.setTextColor(Color.parseColor("#000000"));
            tv_time7.setTextColor(Color.parseColor("#000000"));
            tv_time8.setTextColor(Color.parseColor("#F19249"));
            tv_time9.setTextColor(Color.parseColor("#000000"));
            tv_time10.setTextColor(Color.parseColor("#000000"));
            tv_time11.setTextColor(Color.parseColor("#000000"));
            tv_time12.setTextColor(Color.parseColor("#000000"));
        } else if (month.equals("09") || month.equals("9")) {
            tv_time1.setTextColor(Color.parseColor("#000000"));
            tv_time2.setTextColor(Color.parseColor("#000000"));
            tv_time3.setTextColor(Color.parseColor("#000000"));
            tv_time4.setTextColor(Color.parseColor("#000000"));
            tv_time5.setTextColor(Color.parseColor("#000000"));
            tv_time6.setTextColor(Color.parseColor("#000000"));
            tv_time7.setTextColor(Color.parseColor("#000000"));
            tv_time8.setTextColor(Color.parseColor("#000000"));
            tv_time9.setTextColor(Color.parseColor("#F19249"));
            tv_time10.setTextColor(Color.parseColor("#000000"));
            tv_time11.setTextColor(Color.parseColor("#000000"));
            tv_time12.setTextColor(Color.parseColor("#000000"));
        } else if (month.equals("10")) {
            tv_time1.setTextColor(Color.parseColor("#000000"));
            tv_time2.setTextColor(Color.parseColor("#000000"));
            tv_time3.setTextColor(Color.parseColor("#000000"));
            tv_time4.setTextColor(Color.parseColor("#000000"));
            tv_time5.setTextColor(Color.parseColor("#000000"));
            tv_time6.setTextColor(Color.parseColor("#000000"));
            tv_time7.setTextColor(Color.parseColor("#000000"));
            tv_time8.setTextColor(Color.parseColor("#000000"));
            tv_time9.setTextColor(Color.parseColor("#000000"));
            tv_time10.setTextColor(Color.parseColor("#F19249"));
            tv_time11.setTextColor(Color.parseColor("#000000"));
            tv_time12.setTextColor(Color.parseColor("#000000"));
        } else if (month.equals("11")) {
            tv_time1.setTextColor(Color.parseColor("#000000"));
            tv_time2.setTextColor(Color.parseColor("#000000"));
            tv_time3.setTextColor(Color.parseColor("#000000"));
            tv_time4.setTextColor(Color.parseColor("#000000"));
            tv_time5.setTextColor(Color.parseColor("#000000"));
            tv_time6.setTextColor(Color.parseColor("#000000"));
            tv_time7.setTextColor(Color.parseColor("#000000"));
            tv_time8.setTextColor(Color.parseColor("#000000"));
            tv_time9.setTextColor(Color.parseColor("#000000"));
            tv_time10.setTextColor(Color.parseColor("#000000"));
            tv_time11.setTextColor(Color.parseColor("#F19249"));
            tv_time12.setTextColor(Color.parseColor("#000000"));
        } else if (month.equals("12")) {
            tv_time1.setTextColor(Color.parseColor("#000000"));
            tv_time2.setTextColor(Color.parseColor("#000000"));
            tv_time3.setTextColor(Color.parseColor("#000000"));
            tv_time4.setTextColor(Color.parseColor("#000000"));
            tv_time5.setTextColor(Color.parseColor("#000000"));
            tv_time6.setTextColor(Color.parseColor("#000000"));
            tv_time7.setTextColor(Color.parseColor("#000000"));
            tv_time8.setTextColor(Color.parseColor("#000000"));
            tv_time9.setTextColor(Color.parseColor("#000000"));
            tv_time10.setTextColor(Color.parseColor("#000000"));
            tv_time11.setTextColor(Color.parseColor("#000000"));
            tv_time12.setTextColor(Color.parseColor("#F19249"));
        }
        // The detail field and all twelve tabs are routed to onClick, next to the back and year
        // labels registered above.
        tv_zjmc.setOnClickListener(this);
        tv_time1.setOnClickListener(this);
        tv_time2.setOnClickListener(this);
        tv_time3.setOnClickListener(this);
        tv_time4.setOnClickListener(this);
        tv_time5.setOnClickListener(this);
        tv_time6.setOnClickListener(this);
        tv_time7.setOnClickListener(this);
        tv_time8.setOnClickListener(this);
        tv_time9.setOnClickListener(this);
        tv_time10.setOnClickListener(this);
        tv_time11.setOnClickListener(this);
        tv_time12.setOnClickListener(this);
        // The Handler is created on the thread running initView, so messages are handled there.
        // what=0 shows the first record and what=1 blanks the
        // fields; both close the loading dialog.
        mHandler = mOwnHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // The dialog is dismissed before the fields are filled, for both message 0
                        // and message 1.
                        mDialog.dismiss();
                        setData();
                        break;
                    case 1:
                        mDialog.dismiss();
                        setData1();
                        break;
                    case 2:
                        // Reloads the current month only when the stored year differs from the
                        // year captured in initView. Example: myear holds the clock year and prefs
                        // hold another picked year, so the check is true and getData(month) shows
                        // a new loading dialog and requests again; with equal years nothing
                        // happens.
                        if (!myear.equals(prefs.getString("myear",""))){
                            getData(month);
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_time1:
                tv_time1.setTextColor(Color.parseColor("#F19249"));
                tv_time2.setTextColor(Color.parseColor("#000000"));
                tv_time3.setTextColor(Color.parseColor("#000000"));
                tv_time4.setTextColor(Color.parseColor("#000000"));
                tv_time5.setTextColor(Color.parseColor("#000000"));
                tv_time6.setTextColor(Color.parseColor("#000000"));
                tv_time7.setTextColor(Color.parseColor("#000000"));
                tv_time8.setTextColor(Color.parseColor("#000000"));
                tv_time9.setTextColor(Color.parseColor("#000000"));
                tv_time10.setTextColor(Color.parseColor("#000000"));
                tv_time11.setTextColor(Color.parseColor("#000000"));
                tv_time12.setTextColor(Color.parseColor("#000000"));
                // isdj is set before getData so the request sends the stored year rather than the
                // clock year. The request takes its month from the argument, so the month field,
                // set after the call, only matters for later year changes and for tv_zjmc.
                isdj = true;
                getData("01");
                month = "01";
                break;
            case R.id.tv_time2:
                tv_time1.setTextColor(Color.parseColor("#000000"));
                tv_time2.setTextColor(Color.parseColor("#F19249"));
                tv_time3.setTextColor(Color.parseColor("#000000"));
                tv_time4.setTextColor(Color.parseColor("#000000"));
                tv_time5.setTextColor(Color.parseColor("#000000"));
                tv_time6.setTextColor(Color.parseColor("#000000"));
                tv_time7.setTextColor(Color.parseColor("#000000"));
                tv_time8.setTextColor(Color.parseColor("#000000"));
                tv_time9.setTextColor(Color.parseColor("#000000"));
                tv_time10.setTextColor(Color.parseColor("#000000"));
                tv_time11.setTextColor(Color.parseColor("#000000"));
                tv_time12.setTextColor(Color.parseColor("#000000"));
                isdj = true;
                getData("02");
                month = "02";
                break;
            case R.id.tv_time3:
                tv_time1.setTextColor(Color.parseColor("#000000"));
                tv_time2.setTextColor(Color.parseColor("#000000"));
                tv_time3.setTextColor(Color.parseColor("#F19249"));
                tv_time4.setTextColor(Color.parseColor("#000000"));
                tv_time5.setTextColor(Color.parseColor("#000000"));
                tv_time6.setTextColor(Color.parseColor("#000000"));
                tv_time7.setTextColor(Color.parseColor("#000000"));
                tv_time8.setTextColor(Color.parseColor("#000000"));
                tv_time9.setTextColor(Color.parseColor("#000000"));
                tv_time10.setTextColor(Color.parseColor("#000000"));
                tv_time11.setTextColor(Color.parseColor("#000000"));
                tv_time12.setTextColor(Color.parseColor("#000000"));
                isdj = true;
                getData("03");
                month = "03";
                break;
            case R.id.tv_time4:
                tv_time1.setTextColor(Color.parseColor("#000000"));
                tv_time2.setTextColor(Color.parseColor("#000000"));
                tv_time3.setTextColor(Color.parseColor("#000000"));
                tv_time4.setTextColor(Color.parseColor("#F19249"));
                tv_time5.setTextColor(Color.parseColor("#000000"));
                tv_time6.setTextColor(Color.parseColor("#000000"));
                tv_time7.setTextColor(Color.parseColor("#000000"));
                tv_time8.setTextColor(Color.parseColor("#000000"));
                tv_time9.setTextColor(Color.parseColor("#000000"));
                tv_time10.setTextColor(Color.parseColor("#000000"));
                tv_time11.setTextColor(Color.parseColor("#000000"));
                tv_time12.setTextColor(Color.parseColor("#000000"));
                isdj = true;
                getData("04");
                month = "04";
                break;
            case R.id.tv_time5:
                tv_time1.setTextColor(Color.parseColor("#000000"));
                tv_time2.setTextColor(Color.parseColor("#000000"));
                tv_time3.setTextColor(Color.parseColor("#000000"));
                tv_time4.setTextColor(Color.parseColor("#000000"));
                tv_time5.setTextColor(Color.parseColor("#F19249"));
                tv_time6.setTextColor(Color.parseColor("#000000"));
                tv_time7.setTextColor(Color.parseColor("#000000"));
                tv_time8.setTextColor(Color.parseColor("#000000"));
                tv_time9.setTextColor(Color.parseColor("#000000"));
                tv_time10.setTextColor(Color.parseColor("#000000"));
                tv_time11.setTextColor(Color.parseColor("#000000"));
                tv_time12.setTextColor(Color.parseColor("#000000"));
                isdj = true;
                getData("05");
                month = "05";
                break;
            case R.id.tv_time6:
                tv_time1.setTextColor(Color.parseColor("#000000"));
                tv_time2.setTextColor(Color.parseColor("#000000"));
                tv_time3.setTextColor(Color.parseColor("#000000"));
                tv_time4.setTextColor(Color.parseColor("#000000"));
                tv_time5.setTextColor(Color.parseColor("#000000"));
                tv_time6.setTextColor(Color.parseColor("#F19249"));
                tv_time7.setTextColor(Color.parseColor("#000000"));
                tv_time8.setTextColor(Color.parseColor("#000000"));
                tv_time9.setTextColor(Color.parseColor("#000000"));
                tv_time10.setTextColor(Color.parseColor("#000000"));
                tv_time11.setTextColor(Color.parseColor("#000000"));
                tv_time12.setTextColor(Color.parseColor("#000000"));
                isdj = true;
                getData("06");
                month = "06";
                break;
            case R.id.tv_time7:
                tv_time1.setTextColor(Color.parseColor("#000000"));
                tv_time2.setTextColor(Color.parseColor("#000000"));
                tv_time3.setTextColor(Color.parseColor("#000000"));
                tv_time4.setTextColor(Color.parseColor("#000000"));
                tv_time5.setTextColor(Color.parseColor("#000000"));
                tv_time6.setTextColor(Color.parseColor("#000000"));
                tv_time7.setTextColor(Color.parseColor("#F19249"));
                tv_time8.setTextColor(Color.parseColor("#000000"));
                tv_time9.setTextColor(Color.parseColor("#000000"));
                tv_time10.setTextColor(Color.parseColor("#000000"));
                tv_time11.setTextColor(Color.parseColor("#000000"));
                tv_time12.setTextColor(Color.parseColor("#000000"));
                isdj = true;
                getData("07");
                month = "07";
                break;
            case R.id.tv_time8:
                tv_time1.setTextColor(Color.parseColor("#000000"));
                tv_time2.setTextColor(Color.parseColor("#000000"));
                tv_time3.setTextColor(Color.parseColor("#000000"));
                tv_time4.setTextColor(Color.parseColor("#000000"));
                tv_time5.setTextColor(Color.parseColor("#000000"));
                tv_time6.setTextColor(Color.parseColor("#000000"));
                tv_time7.setTextColor(Color.parseColor("#000000"));
                tv_time8.setTextColor(Color.parseColor("#F19249"));
                tv_time9.setTextColor(Color.parseColor("#000000"));
                tv_time10.setTextColor(Color.parseColor("#000000"));
                tv_time11.setTextColor(Color.parseColor("#000000"));
                tv_time12.setTextColor(Color.parseColor("#000000"));
                isdj = true;
                getData("08");
                month = "08";
                break;
            case R.id.tv_time9:
                tv_time1.setTextColor(Color.parseColor("#000000"));
                tv_time2.setTextColor(Color.parseColor("#000000"));
                tv_time3.setTextColor(Color.parseColor("#000000"));
                tv_time4.setTextColor(Color.parseColor("#000000"));
                tv_time5.setTextColor(Color.parseColor("#000000"));
                tv_time6.setTextColor(Color.parseColor("#000000"));
                tv_time7.setTextColor(Color.parseColor("#000000"));
                tv_time8.setTextColor(Color.parseColor("#000000"));
                tv_time9.setTextColor(Color.parseColor("#F19249"));
                tv_time10.setTextColor(Color.parseColor("#000000"));
                tv_time11.setTextColor(Color.parseColor("#000000"));
                tv_time12.setTextColor(Color.parseColor("#000000"));
                isdj = true;
                getData("09");
                month = "09";
                break;
            case R.id.tv_time10:
                tv_time1.setTextColor(Color.parseColor("#000000"));
                tv_time2.setTextColor(Color.parseColor("#000000"));
                tv_time3.setTextColor(Color.parseColor("#000000"));
                tv_time4.setTextColor(Color.parseColor("#000000"));
                tv_time5.setTextColor(Color.parseColor("#000000"));
                tv_time6.setTextColor(Color.parseColor("#000000"));
                tv_time7.setTextColor(Color.parseColor("#000000"));
                tv_time8.setTextColor(Color.parseColor("#000000"));
                tv_time9.setTextColor(Color.parseColor("#000000"));
                tv_time10.setTextColor(Color.parseColor("#F19249"));
                tv_time11.setTextColor(Color.parseColor("#000000"));
                tv_time12.setTextColor(Color.parseColor("#000000"));
                isdj = true;
                getData("10");
                month = "10";
                break;
            case R.id.tv_time11:
                tv_time1.setTextColor(Color.parseColor("#000000"));
                tv_time2.setTextColor(Color.parseColor("#000000"));
                tv_time3.setTextColor(Color.parseColor("#000000"));
                tv_time4.setTextColor(Color.parseColor("#000000"));
                tv_time5.setTextColor(Color.parseColor("#000000"));
                tv_time6.setTextColor(Color.parseColor("#000000"));
                tv_time7.setTextColor(Color.parseColor("#000000"));
                tv_time8.setTextColor(Color.parseColor("#000000"));
                tv_time9.setTextColor(Color.parseColor("#000000"));
                tv_time10.setTextColor(Color.parseColor("#000000"));
                tv_time11.setTextColor(Color.parseColor("#F19249"));
                tv_time12.setTextColor(Color.parseColor("#000000"));
                isdj = true;
                getData("11");
                month = "11";
                break;
            case R.id.tv_time12:
                tv_time1.setTextColor(Color.parseColor("#000000"));
                tv_time2.setTextColor(Color.parseColor("#000000"));
                tv_time3.setTextColor(Color.parseColor("#000000"));
                tv_time4.setTextColor(Color.parseColor("#000000"));
                tv_time5.setTextColor(Color.parseColor("#000000"));
                tv_time6.setTextColor(Color.parseColor("#000000"));
                tv_time7.setTextColor(Color.parseColor("#000000"));
                tv_time8.setTextColor(Color.parseColor("#000000"));
                tv_time9.setTextColor(Color.parseColor("#000000"));
                tv_time10.setTextColor(Color.parseColor("#000000"));
                tv_time11.setTextColor(Color.parseColor("#000000"));
                tv_time12.setTextColor(Color.parseColor("#F19249"));
                isdj = true;
                getData("12");
                month = "12";
                break;
            case R.id.tv_chooseyear:
                // A new dialog is built on each tap from the fixed year list and a title string.
                ChooseYearDialog mdialog = new ChooseYearDialog(ZjylActivity.this,R.style.DialogTheme,mYearlist,"选择年份");
                mdialog.show();
                mdialog.setonClickListener(new ChooseYearDialog.setonItemOnClickListenerInterface() {
                    @Override
                    public void dosn(String code, String year) {
                        // The year is stored in prefs before getData runs, and getData reads it
                        // back because isdj is set to true; the month field still holds the last
                        // tapped tab, or the clock month if no tab was tapped.
                        mdialog.dismiss();
                        tv_chooseyear.setText(year);
                        prefs.edit().putString("myear",year).commit();
                        isdj = true;
                        getData(month);
                    }
                });
                break;
            case R.id.tv_zjmc:
                // The year extra is taken from the visible year label, not from prefs, and the
                // month from the last tab or the clock.
                Intent intent = new Intent(ZjylActivity.this, ZjxqListActivity.class);
                intent.putExtra("type", mtype);
                intent.putExtra("month", month);
                intent.putExtra("title", tv_zjmc.getText().toString());
                intent.putExtra("myear", tv_chooseyear.getText().toString());
                startActivity(intent);
                break;
        }

    }

    /**
     * Shows a loading dialog, sends token, type, year, month and sign as a GET to the address held
     * in Globle.getZjsj, and reacts to result.result_code in the response: 0 leads to Handler
     * messages, 203 to the login screen, any other code to a toast with the server's msg text.
     */
    private void getData(String smonth) {
        mDialog = new LoadingDialog(ZjylActivity.this, "获取数据中...");
        // Taps outside the dialog do not close it. It closes only through the handler paths, the
        // login-expired branch, the server-message branch or a failed request.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        // An absent token is sent as an empty string.
        params.add("token", prefs.getString("token", ""));
        params.add("type", mtype);
        // With isdj false, which holds only before any tab or year choice, the year comes from the
        // clock; afterwards it comes from the "myear" preference written in initView or by the
        // year dialog.
        if (isdj) {
            params.add("year", prefs.getString("myear", ""));
        } else {
            params.add("year", getStringDate().substring(0, 4));
        }

        // Sent exactly as given; tabs pass two-digit strings and initData passes the clock month,
        // which is also two digits.
        params.add("month", smonth);
        params.add("sign", "(sign)");
        // A new client is created for every request.
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.getZjsj, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getJSONObject("result").getInt("result_code") == 0) {
                        // Clearing first means an empty data array leaves mlist empty, which then
                        // takes the ll_error branch below.
                        mlist.clear();
                        if (response.getJSONArray("data").length() > 0) {
                            // Replaces the list object with the one returned by the parser.
                            mlist = ParseJson.getzjyllist(response.getJSONArray("data"));
                        }
                        // Message 0 is sent only when at least one record exists, which keeps
                        // setData's read of index 0 in range.
                        if (mlist.size() > 0) {
                            ll_error.setVisibility(View.GONE);
                            ll_ok.setVisibility(View.VISIBLE);
                            mOwnHandler.sendEmptyMessage(0);
                        } else {
                            ll_error.setVisibility(View.VISIBLE);
                            ll_ok.setVisibility(View.GONE);
                            mOwnHandler.sendEmptyMessage(1);
                        }

                    } else if (response.getJSONObject("result").getInt("result_code") == 203) {
                        // Sends the user to LoginActivity with isgq set to true and closes this
                        // screen; the Handler gets no message in this branch.
                        mDialog.dismiss();
                        Toast.makeText(ZjylActivity.this, "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ZjylActivity.this, LoginActivity.class);
                        intent.putExtra("isgq", true);
                        startActivity(intent);
                        finish();
                    } else {
                        // The toast shows the msg text from the server's result object, and the
                        // fields keep what they showed before.
                        Toast.makeText(ZjylActivity.this, response.getJSONObject("result").getString("msg"), Toast.LENGTH_SHORT).show();
                        mDialog.dismiss();
                    }

                } catch (JSONException e) {
                    // A missing key or a value of the wrong type in the response ends up here, and
                    // only the stack trace is printed.
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {

                // Failures are logged and the loading dialog is closed, so the screen keeps its
                // previous contents; a toast tells of the failure.
                mDialog.dismiss();
                Toast.makeText(ZjylActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mDialog.dismiss();
                Toast.makeText(ZjylActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("throwable", throwable + "");
            }
        });
    }

    /**
     * Shows only the record at index 0; any further records in mlist are not displayed. Runs only
     * for Handler message 0, which getData sends only after checking that mlist is not empty.
     */
    private void setData() {

        // This text is what tv_zjmc later passes as the title extra when it opens
        // ZjxqListActivity.
        tv_zjmc.setText(mlist.get(0).getZjmc());
        tv_hj.setText(mlist.get(0).getHj());
        tv_shengjje.setText(mlist.get(0).getShengjje());
        tv_shijjine.setText(mlist.get(0).getShijje());
        xqyptje.setText(mlist.get(0).getXqyptje());
        tv_xqsjptje.setText(mlist.get(0).getXqsjptje());
        tv_qt.setText(mlist.get(0).getQt());
        tv_snjyjz.setText(mlist.get(0).getSnjyjz());
        tv_dnsr.setText(mlist.get(0).getDnsr());
        tv_zgbmsbqrje.setText(mlist.get(0).getZgbmsbqrje());
        tv_czdzfje.setText(mlist.get(0).getCzdzfje());
        tv_czsjzfje.setText(mlist.get(0).getCzsjzfje());
        tv_jys.setText(mlist.get(0).getJys());
    }

    /**
     * Empties the same thirteen fields that setData fills, so no figures from an earlier month or
     * year remain on screen when a response has no records.
     */
    private void setData1() {

        tv_zjmc.setText("");
        tv_hj.setText("");
        tv_shengjje.setText("");
        tv_shijjine.setText("");
        xqyptje.setText("");
        tv_xqsjptje.setText("");
        tv_qt.setText("");
        tv_snjyjz.setText("");
        tv_dnsr.setText("");
        tv_zgbmsbqrje.setText("");
        tv_czdzfje.setText("");
        tv_czsjzfje.setText("");
        tv_jys.setText("");
    }

    /**
     * Formats the current time with the device's default time zone. The first ten characters of
     * the pattern have fixed positions, which the substring(0, 4) and substring(5, 7) calls
     * elsewhere in this class depend on.
     */
    public static String getStringDate() {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }
}
