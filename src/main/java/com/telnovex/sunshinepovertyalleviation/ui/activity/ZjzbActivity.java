/*
 * Shows a year and month summary of fund totals fetched from a server, with a row of twelve month
 * labels and a year picker. initView builds the views, takes the current year and month from
 * getStringDate, saves the year under "myear" in preferences, highlights the current month and
 * creates mHandler. initData then requests the current month. getData sends an asynchronous GET;
 * its callback fills mlist, switches the ok/error layouts and posts message 0 or 1 to mHandler,
 * which closes the loading dialog and either sums the rows (setData) or blanks the fields
 * (setData1). Month labels and the year dialog set the static isdj flag and request again; isdj
 * decides whether the year parameter comes from preferences or from today's date.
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

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ZjzbActivity extends MyBaseActivity {
    private ImageView back;
    private TextView title;
    private TextView tv_chooseyear;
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
    private TextView tv_zjmc;
    private TextView tv_time1, tv_time2, tv_time3, tv_time4, tv_time5, tv_time6, tv_time7, tv_time8, tv_time9, tv_time10, tv_time11, tv_time12;
    /**
     * myear and month start as slices of the current date, where month is two digits, such as
     * "03". month is what getData and the detail screen receive. mtype stays empty here and is
     * passed on as the "type" extra.
     */
    private String myear = "", month = "", mtype = "";
    private String name = "";
    private LinearLayout ll_error, ll_ok;
    /**
     * Holds the rows of the latest successful response; getData clears it or replaces it, and
     * setData reads it on the handler thread.
     */
    private ArrayList<ZjylBean> mlist = new ArrayList<>();
    /**
     * Replaced by each getData call, so the handler and callbacks always dismiss the dialog
     * created by the most recent request.
     */
    private LoadingDialog mDialog;
    /**
     * Receives message 0 (rows present), 1 (no rows) or 2 (reload if the stored year differs from
     * myear).
     */
    public Handler mHandler;
    private SharedPreferences prefs;
    private Spinner sp_useYear;
    /**
     * Filled in initData with the selectable years and handed to ChooseYearDialog when the year
     * label is tapped.
     */
    private ArrayList<GWBean> mYearlist = new ArrayList<>();
    private MyCustomerYearAdapter mAdapter;
    /**
     * When true, getData takes the year from the "myear" preference instead of the system date. It
     * is static, so every instance of this activity shares its value, and it is set by each month
     * tap and each year choice.
     */
    public static boolean isdj;
    /**
     * Running totals for the twelve amount columns. setData zeroes and refills them on every
     * successful response, and each one feeds one TextView, for example czyzfje feeds tv_czsjzfje.
     */
    double hj = 0, shengjje = 0, shijjine = 0, xqyotje = 0, xqsjptje = 0, qt = 0, snjyjz = 0, dnsr = 0,
            zgbmsbqrje = 0, czdzfje = 0, czyzfje = 0, jys = 0;


    /**
     * Builds the screen from the current date and prepares mHandler; it runs before initData,
     * which sends the first request and relies on prefs, month and mHandler being set here.
     */
    @Override
    protected void initView() {
        // requestWindowFeature has to come before setContentView, or Android throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zjzb);
        prefs = PreferenceManager.getDefaultSharedPreferences(ZjzbActivity.this);
        // getStringDate yields "yyyy-MM-dd HH:mm:ss", so for "2019-03-07 14:05:00" the slice 0..4
        // is "2019" and the slice 5..7 is "03".
        myear = getStringDate().substring(0, 4);
        month = getStringDate().substring(5, 7);
        // Stores the current year so that getData (when isdj is true) and handler message 2 have a
        // baseline; commit writes synchronously, so the value is there before any request reads
        // it.
        prefs.edit().putString("myear", myear).commit();
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        // The title always shows the current calendar year and is not changed when another year is
        // picked.
        title.setText(getStringDate().substring(0, 4) + "年省市县扶贫济困资金合计一栏");
        tv_chooseyear = (TextView) findViewById(R.id.tv_chooseyear);
        tv_chooseyear.setOnClickListener(this);
        tv_chooseyear.setText(myear);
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
        tv_zjmc.setOnClickListener(this);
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
        // Both result layouts start hidden; onSuccess shows one of them once a response arrives.
        ll_error.setVisibility(View.GONE);
        ll_ok.setVisibility(View.GONE);
        // Colours the label for today's month orange (#F19249) and the other eleven black. For
        // month "03" only tv_time3 is orange. The onClick cases repeat the same pattern for the
        // tapped month.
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
        // All twelve month labels route to onClick, which tells them apart by view id.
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
        // Messages 0 and 1 come from the request callback. Message 2 asks
        // for a reload.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The Handler is built with no Looper argument, so messages are handled on the
                // thread that ran initView, where setData and setData1 change the views.
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:  //数据拿到了
                        mDialog.dismiss();
                        setData();
                        break;
                    case 1:  //数据拿到了，但是没值
                        mDialog.dismiss();
                        setData1();
                        break;
                    case 2:  //刷新数据
                        // Reloads the current month only when the stored year no longer matches
                        // myear. For example, after the year dialog stores "2017" while myear is
                        // "2019", message 2 starts a new request.
                        if (!myear.equals(prefs.getString("myear", ""))) {
                            getData(month);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Requests the current month right away; the year list built afterwards is needed only when
     * the year dialog opens.
     */
    @Override
    protected void initData() {
        // isdj is false on a first launch, so this request uses the year from the system date, not
        // from preferences.
        getData(month);
        // Adds five years, 2016 to 2020, each with code "1"; the dialog callback uses only the
        // value text.
        GWBean mGWBean = new GWBean();
        mGWBean.setCode("1");
        mGWBean.setValue("2016");
        GWBean mGWBean1 = new GWBean();
        mGWBean1.setCode("1");
        mGWBean1.setValue("2017");
        GWBean mGWBean2 = new GWBean();
        mGWBean2.setCode("1");
        mGWBean2.setValue("2018");
        GWBean mGWBean3 = new GWBean();
        mGWBean3.setCode("1");
        mGWBean3.setValue("2019");
        GWBean mGWBean4 = new GWBean();
        mGWBean4.setCode("1");
        mGWBean4.setValue("2020");
        mYearlist.add(mGWBean);
        mYearlist.add(mGWBean1);
        mYearlist.add(mGWBean2);
        mYearlist.add(mGWBean3);
        mYearlist.add(mGWBean4);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Handles the back arrow, the detail link, the twelve month labels and the year label.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_zjmc:
                // Opens the detail list with the current type, month, the label's text and the
                // year currently shown, so the detail screen matches what is displayed.
                Intent mIntent = new Intent(ZjzbActivity.this, ZjxqListActivity.class);
                mIntent.putExtra("type", mtype);
                mIntent.putExtra("month", month);
                mIntent.putExtra("title", tv_zjmc.getText().toString());
                mIntent.putExtra("myear",tv_chooseyear.getText().toString());
                startActivity(mIntent);
                break;
            // Each month case highlights its own label, sets isdj so the stored year is used,
            // blanks the old totals with setData1 so they are not shown while loading, requests
            // that month, and then saves it in month. getData uses its argument and not the field,
            // so setting month afterwards does not change the request.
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
                isdj = true;
                setData1();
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
                setData1();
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
                setData1();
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
                setData1();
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
                setData1();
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
                setData1();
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
                setData1();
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
                setData1();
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
                setData1();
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
                setData1();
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
                setData1();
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
                setData1();
                getData("12");
                month = "12";
                break;
            // Opens the year picker with mYearlist; the selection runs the callback below.
            case R.id.tv_chooseyear:
                final ChooseYearDialog mdialog = new ChooseYearDialog(ZjzbActivity.this, R.style.DialogTheme, mYearlist, "选择年份");
                mdialog.show();
                mdialog.setonClickListener(new ChooseYearDialog.setonItemOnClickListenerInterface() {
                    @Override
                    public void dosn(String code, String name) {
                        // The chosen year is shown and written to preferences before getData runs,
                        // because with isdj true getData reads the year from "myear". The month
                        // field keeps the current or last tapped month.
                        mdialog.dismiss();
                        tv_chooseyear.setText(name);
                        prefs.edit().putString("myear",name).commit();
                        isdj=true;
                        getData(month);
                    }
                });
                break;
        }
    }

    /**
     * Sends one asynchronous request for a month. Each call shows a new LoadingDialog, and every
     * callback path dismisses it: the handler for rows or no rows, and the callbacks directly for
     * error codes, parse errors and failures.
     */
    private void getData(String mMonth) {
        mDialog = new LoadingDialog(this, "获取数据中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        // The token comes from preferences and is sent as an empty string if none is stored.
        params.add("token", prefs.getString("token", ""));
        params.add("type", "");
        // isdj false means the year comes from today's date, for example "2019"; true means it
        // comes from the "myear" preference, which the year dialog may have changed to "2017".
        if (isdj) {
            params.add("year", prefs.getString("myear", ""));
        } else {
            params.add("year", getStringDate().substring(0, 4));
        }
        params.add("month", mMonth);
        params.add("sign", "(sign)");
        AsyncHttpClient mClient = new AsyncHttpClient();
        // The response handler expects a JSON object. A JSON reply goes to onSuccess, and a
        // transport error or non-2xx status goes to one of the onFailure overloads.
        mClient.get(Globle.getZjsj, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // result_code 0 counts as success; any other code shows the server's msg text
                    // and leaves the views and totals as they were.
                    if (response.getJSONObject("result").getInt("result_code") == 0) {
                        // mlist is cleared first so an empty data array yields size 0 and message
                        // 1. When data has entries, mlist is replaced by the parsed list.
                        mlist.clear();
                        if (response.getJSONArray("data").length() > 0) {
                            mlist = ParseJson.getzjyllist(response.getJSONArray("data"));
                        }
                        // The layouts are switched here directly, while the totals are filled
                        // through the handler. Message 0 leads to setData and message 1 to
                        // setData1.
                        if (mlist.size() > 0) {
                            ll_error.setVisibility(View.GONE);
                            ll_ok.setVisibility(View.VISIBLE);
                            mHandler.sendEmptyMessage(0);
                        } else {
                            ll_error.setVisibility(View.VISIBLE);
                            ll_ok.setVisibility(View.GONE);
                            mHandler.sendEmptyMessage(1);
                        }
                    } else {
                        // The dialog is dismissed here because no handler message is sent on this
                        // path.
                        Toast.makeText(ZjzbActivity.this, response.getJSONObject("result").getString("msg"), Toast.LENGTH_SHORT).show();
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mDialog.dismiss();
                    showShort("数据解析失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure the log is written, the dialog closed and a message shown. Visibility
                // and the displayed numbers are not touched here.
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                showShort("获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The JSON failure variant passes a null body to the String variant, so both kinds
                // of failure log, close the dialog and show the same message. The cast picks that
                // overload.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * Zeroes all twelve totals before summing, so repeated responses do not add onto earlier
     * results. It then adds up each column over mlist and shows each sum rounded by getDouble.
     */
    private void setData() {
        hj = 0;
        shengjje = 0;
        shijjine = 0;
        xqyotje = 0;
        xqsjptje = 0;
        qt = 0;
        snjyjz = 0;
        dnsr = 0;
        zgbmsbqrje = 0;
        czdzfje = 0;
        czyzfje = 0;
        jys = 0;
        for (int i = 0; i < mlist.size(); i++) {
            // Each getter must return a numeric string; parseDouble throws on text that is not a
            // number or on null, and nothing in setData catches it. For rows with hj "100.5" and
            // "20.25", hj becomes 120.75.
            hj += Double.parseDouble(mlist.get(i).getHj());
            shengjje += Double.parseDouble(mlist.get(i).getShengjje());
            shijjine += Double.parseDouble(mlist.get(i).getShijje());
            xqyotje += Double.parseDouble(mlist.get(i).getXqyptje());
            xqsjptje += Double.parseDouble(mlist.get(i).getXqsjptje());
            qt += Double.parseDouble(mlist.get(i).getQt());
            snjyjz += Double.parseDouble(mlist.get(i).getSnjyjz());
            dnsr += Double.parseDouble(mlist.get(i).getDnsr());
            zgbmsbqrje += Double.parseDouble(mlist.get(i).getZgbmsbqrje());
            czdzfje += Double.parseDouble(mlist.get(i).getCzdzfje());
            czyzfje += Double.parseDouble(mlist.get(i).getCzsjzfje());
            jys += Double.parseDouble(mlist.get(i).getJys());
        }
        // Restores the heading label that setData1 blanks.
        tv_zjmc.setText("资金合计一栏");
        // The rounded double is turned into text with Double.toString, so 1500 shows as "1500.0",
        // 120.75 as "120.75", and sums of ten million or more appear in exponent form, such as
        // "1.23456789E7".
        tv_hj.setText(getDouble(hj)+"");
        tv_shengjje.setText(getDouble(shengjje)+"");
        tv_shijjine.setText(getDouble(shijjine)+"");
        xqyptje.setText(getDouble(xqyotje)+"");
        tv_xqsjptje.setText(getDouble(xqsjptje)+"");
        tv_qt.setText(getDouble(qt)+"");
        tv_snjyjz.setText(getDouble(snjyjz)+"");
        tv_dnsr.setText(getDouble(dnsr)+"");
        tv_zgbmsbqrje.setText(getDouble(zgbmsbqrje)+"");
        tv_czdzfje.setText(getDouble(czdzfje)+"");
        tv_czsjzfje.setText(getDouble(czyzfje)+"");
        tv_jys.setText(getDouble(jys)+"");
    }

    /**
     * Rounds to two decimals with HALF_UP through BigDecimal and returns a double, so trailing
     * zeros are dropped: 3.10 becomes 3.1. new BigDecimal(double) takes the exact binary value, so
     * 2.675, stored slightly below itself, rounds to 2.67.
     */
    private double getDouble(double value){
        BigDecimal b   =   new   BigDecimal(value);
        return b.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Empties the heading and all twelve amount fields but leaves the totals and the layout
     * visibility unchanged. It is used for an empty response and before each month request.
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
     * Formats the current time with the device's default locale and time zone. Callers rely on the
     * fixed positions of this pattern: characters 0 to 4 are the year and 5 to 7 are the two-digit
     * month.
     */
    public static String getStringDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        return df.format(new Date(System.currentTimeMillis()));// 获取当前系统时间
    }
}
