/*
 * Shows personal fund records for one month and year, fetched from a remote service and reloaded
 * when the user taps another month label or picks another year. initView reads the opening year,
 * month, type and xqcode from static fields of ZJxqlistAdapter, highlights the opening month and
 * creates a static Handler; initData, which relies on that state, issues the first request and
 * builds the year choices. getData sends a GET with the token from default shared preferences and,
 * depending on the static flag isdj, either the opening year or the year stored under "mgryear". A
 * non-empty result replaces list, shows ll_ok and posts message 0 so the Handler closes the
 * loading dialog and binds a new GrzjxxAdapter; an empty result shows ll_error and posts message
 * 1. onDestroy clears and nulls the Handler, and responses post to it only while it is non-null.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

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
import com.telnovex.sunshinepovertyalleviation.adapter.GrzjxxAdapter;
import com.telnovex.sunshinepovertyalleviation.adapter.MyCustomerYearAdapter;
import com.telnovex.sunshinepovertyalleviation.adapter.ZJxqlistAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.GWBean;
import com.telnovex.sunshinepovertyalleviation.bean.GrzjxxBean;
import com.telnovex.sunshinepovertyalleviation.bean.ZjXqBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseYearDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;
import com.telnovex.sunshinepovertyalleviation.util.mListView;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: GrzjxxActivity   
 * @Description: 个人资金信息
 */
public class GrzjxxActivity extends MyBaseActivity{

	
	/**
	 * Back arrow; a tap goes through onClick and finishes the activity.
	 */
	private ImageView back;
	
	/**
	 * Header text, set once in initView from ZjxqListActivity.mtitle followed by a fixed suffix.
	 */
	private TextView title;
	
    /**
     * Shows the year in use: first the opening year, then the value picked in the year dialog,
     * which opens when this label is tapped.
     */
    private TextView tv_chooseyear;
	
	/**
	 * Default shared preferences; getData reads the "token" entry from here, and the "mgryear"
	 * entry holds the year that is sent once isdj is true.
	 */
	private SharedPreferences prefs;
	
	/**
	 * Shows the rows of list; setData gives it a fresh adapter after each non-empty result.
	 */
	private mListView lv_result;
	
	private MyCustomerYearAdapter mAdapter;
	
	/**
	 * Twelve month labels, tv_time1 for "01" through tv_time12 for "12"; after a tap or a valid
	 * opening month exactly one is drawn in #F19249 and the other eleven in #000000.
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
	
	/**
	 * Shown when a load returns no rows or its JSON cannot be read; each branch that shows one of
	 * the two panels hides the other.
	 */
	private LinearLayout ll_error;
	/**
	 * Shown, with the list inside it, when a load returns at least one row.
	 */
	private LinearLayout ll_ok;
	
	/**
	 * Opening year, copied from ZJxqlistAdapter; getData sends it while isdj is false.
	 */
	private String myear="";
	/**
	 * Month as a two-digit string from "01" to "12". It starts from ZJxqlistAdapter.mmonth, each
	 * month tap overwrites it, and a year pick reloads with it so the shown month is kept.
	 */
	private String month="";
	/**
	 * Sent as the "type" parameter on every request; set once in initView.
	 */
	private String mtype="";
	/**
	 * Sent as the "xqcode" parameter on every request; set once in initView.
	 */
	private String xqcode="";
	
	private ArrayList<ZjXqBean> mlist = new ArrayList<>();
	/**
	 * Year choices handed to ChooseYearDialog, filled in initData with five entries.
	 */
	private ArrayList<GWBean> mYearlist = new ArrayList<>();
	
	/**
	 * Rows of the latest successful load: cleared on each success response, replaced by the parsed
	 * array when "data" is non-empty, then read by setData.
	 */
	private ArrayList<GrzjxxBean> list = new ArrayList<>();
	
	/**
	 * Loading dialog of the latest request; each getData call makes and shows a new one, and the
	 * response path dismisses it either directly or through the Handler.
	 */
	private LoadingDialog mDialog;
	
	private Spinner sp_useYear;
	
	/**
	 * Static, so it holds the Handler from the most recent initView; getData's callbacks post 0 or
	 * 1 to it, and onDestroy sets it to null so a late response posts nothing.
	 */
	public static Handler mHandler;//线程通信
	/**
	 * Read by getData: false sends myear, true sends the "mgryear" preference. Month taps and year
	 * picks set it to true. As a static it keeps its value across instances, but initView writes
	 * the opening year to "mgryear", so a new instance sends its own opening year either way.
	 */
	public static boolean isdj=false;
	
	
	
	
	
	/**
	 * Binds the views, loads the opening selection and creates the Handler; no network work starts
	 * here.
	 */
	@Override
	protected void initView() {
		// Android requires requestWindowFeature before setContentView; calling it after content is
		// set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_grzjxx);	
		

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The opening year, month, type and xqcode come from static fields of ZJxqlistAdapter, so
		// they reflect whatever that adapter last stored there.
		myear = ZJxqlistAdapter.myear;	
		month = ZJxqlistAdapter.mmonth;	
		
		mtype = ZJxqlistAdapter.mtype;	
		xqcode= ZJxqlistAdapter.mxqcode;	
		
		// Seeds "mgryear" with the opening year so that, once isdj is true, getData sends a real
		// year even if no year has been picked yet. commit writes synchronously, before the first
		// request is built.
		prefs.edit().putString("mgryear", myear).commit();
		
		back = (ImageView) findViewById(R.id.back);
	
		title = (TextView)findViewById(R.id.title);
		title.setText(ZjxqListActivity.mtitle+"个人资金信息");
		
		tv_chooseyear = (TextView) findViewById(R.id.tv_chooseyear);
		// This label, the back arrow and the month labels all share onClick, which switches on the
		// view id.
		tv_chooseyear.setOnClickListener(this);
		tv_chooseyear.setText(myear);
		
		back.setOnClickListener(this);
		
		lv_result = (mListView) findViewById(R.id.lv_result);
		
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
		tv_time11= (TextView) findViewById(R.id.tv_time11);
		tv_time12 = (TextView) findViewById(R.id.tv_time12);
		
		ll_error = (LinearLayout) findViewById(R.id.ll_error);
		ll_ok = (LinearLayout) findViewById(R.id.ll_ok);
		
		// Both panels start hidden and stay so until the first response decides which one to show.
		ll_error.setVisibility(View.GONE);
		ll_ok.setVisibility(View.GONE);
		
		
		// Highlights the opening month: for example "03" colours tv_time3 #F19249 and the other
		// eleven #000000. A value outside "01" to "12" matches no branch and leaves every label in
		// its layout colour; month must be non-null here because equals is called on it.
		if(month.equals("01")){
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
		}else if(month.equals("02")){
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
		}else if(month.equals("03")){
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
		}else if(month.equals("04")){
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
		}else if(month.equals("05")){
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
		}else if(month.equals("06")){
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
		}else if(month.equals("07")){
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
		}else if(month.equals("08")){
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
		}else if(month.equals("09")){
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
		}else if(month.equals("10")){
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
		}else if(month.equals("11")){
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
		}else if(month.equals("12")){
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
		
		
		// Each month label goes to onClick, where its case reloads data for that month.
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
		

		// Built with the no-argument constructor, so it delivers on the looper of the thread that
		// runs initView. Both messages dismiss the dialog from getData before updating the list
		// area.
		mHandler = new Handler() {
			public void handleMessage(Message mmsg) {
				super.handleMessage(mmsg);
				switch (mmsg.what) {

				// Posted after a non-empty result: bind the new rows.
				case 0:
					mDialog.dismiss();
					setData();
					break;
				 
				// Posted after an empty result; setData1 has no body, so the empty state consists
				// of the ll_error panel that getData has already shown.
				case 1:
					mDialog.dismiss();
					setData1();

					break;
				}
			};
		};
		
		
	}

	/**
	 * Starts the first load, then builds the year list used by the year dialog.
	 */
	@Override
	protected void initData() {
		// Uses prefs, mtype, xqcode and month, which are all set in initView, so initView must
		// already have run. The first request sends the year this screen was opened with.
		getData(month);
	
		
		
		// Five year entries, "2016" to "2020", all with code "1"; the dialog listener uses only
		// the value, so the shared code never reaches the request.
		GWBean bean = new GWBean();
		bean.setCode("1");
		bean.setValue("2016");

		
		GWBean bean1 = new GWBean();
		bean1.setCode("1");
		bean1.setValue("2017");

		
		GWBean bean2 = new GWBean();
		bean2.setCode("1");
		bean2.setValue("2018");

		
		GWBean bean3 = new GWBean();
		bean3.setCode("1");
		bean3.setValue("2019");

		
		GWBean bean4 = new GWBean();
		bean4.setCode("1");
		bean4.setValue("2020");

		
		
		// Added in ascending order, which is the order ChooseYearDialog receives them in.
		mYearlist.add(bean);
		mYearlist.add(bean1);
		mYearlist.add(bean2);
		mYearlist.add(bean3);
		mYearlist.add(bean4);

		
	}

	/**
	 * Left empty: every listener is attached in initView.
	 */
	@Override
	protected void initListener() {
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any queued 0 or 1 message so setData does not run after destruction, then nulls
		// the static field, which getData's callbacks check before posting.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		mHandler = null;
	}

	@Override
	public void onClick(View v) {
		
		// Dispatches by view id: the back arrow, the year label and the twelve month labels.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
			
		case R.id.tv_chooseyear://年份
			
			
			// Final so the anonymous listener below can dismiss it; a new dialog is built from
			// mYearlist on each tap.
			final ChooseYearDialog mdialog = new ChooseYearDialog(
					GrzjxxActivity.this, R.style.DialogTheme, mYearlist,
					"选择年份");

			mdialog.show();
			mdialog.setonClickListener(
					new ChooseYearDialog.setonItemOnClickListenerInterface() {

						// Receives the picked entry and uses only value: it updates the label, is
						// stored as "mgryear", and is sent together with the current month field.
						@Override
						public void dosn(String code, String value) {
						
							mdialog.dismiss();
							tv_chooseyear.setText(value);
							prefs.edit().putString("mgryear", value).commit();
							// Without this flag the request would still send the opening year and ignore the
							// chosen year.
							isdj=true;
							getData(month);
							
						}
					});
			break;
			
			
		// Every month case takes the same steps: recolour so only the tapped label is #F19249, set
		// isdj so the stored year is sent, request that month, then store it in month. For
		// example, tapping tv_time3 after picking a year requests that year with month "03".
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
			
			isdj=true;
			getData("01");
			// getData takes the month as its argument, so assigning the field after the call does
			// not change this request; the field matters for a later year pick, which reloads with
			// it.
			month="01";
			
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
			
			isdj=true;
			getData("02");
			month="02";
			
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
			
			isdj=true;
			getData("03");
			month="03";
			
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
			isdj=true;
			getData("04");
			month="04";
			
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
			
			isdj=true;
			getData("05");
			month="05";
			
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
			
			isdj=true;
			getData("06");
			month="06";
			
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
			
			isdj=true;
			getData("07");
			month="07";
		
			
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
			
			isdj=true;
			getData("08");
			month="08";
			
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
			
			isdj=true;
			getData("09");
			month="09";
			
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
			
			isdj=true;
			getData("10");
			month="10";
			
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
			
			isdj=true;
			getData("11");
			month="11";
			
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
			
			isdj=true;
			getData("12");
			month="12";
			
			break;
		// No action for this id.
		case R.id.tv_zjmc:
			break;
			
		default:
			break;
		}
		
	}
	
	
	
	/**
	 * Shows a new loading dialog and sends one GET to Globle.getPersonList. The parameter shadows
	 * the month field, so each caller passes the month explicitly. The response fills list and
	 * toggles the panels, and binding happens later through mHandler.
	 */
	private void getData(String month) {
		mDialog = new LoadingDialog(this, "获取数据中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();

		RequestParams params = new RequestParams();

		// A missing token is sent as an empty string rather than left out.
		params.add("token", prefs.getString("token", ""));
		params.add("type", mtype);
		// isdj switches the year source: false sends the opening year, true sends the year stored
		// under "mgryear". The stored year is only used after a month or year has been picked.
		if(isdj){
			params.add("year",prefs.getString("mgryear", ""));
		}else{
			params.add("year",myear);
		}
		params.add("month", month);
		params.add("xqcode", xqcode);
		// Asks for page "1" with a size of "300"; only this first page is requested.
		params.add("no", "1");
		params.add("size", "300");// 获取数量
		params.add("sign", "(sign)");

		AsyncHttpClient client = new AsyncHttpClient(); // 访问方法
		// The success path expects a JSON object; a JSON error body arrives at the second
		// onFailure, which forwards it to the first.
		client.get(Globle.getPersonList, params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						// If "result", "result_code" or "data" is missing, a JSONException is
						// thrown. The catch prints it, closes the loading dialog and shows the
						// error panel.
						try {
							JSONObject mObject = response
									.getJSONObject("result");
							// Only result_code 0 counts as success; any other code shows the
							// server's "msg" as a toast and closes the dialog, leaving the panels
							// and list as they were.
							if (mObject.getInt("result_code") == 0) {
		
								// Cleared first so that an empty "data" array leaves list empty,
								// while a non-empty one replaces list with the parsed result;
								// list.size() below then picks the panel. Example: "data" of
								// length 0 gives size 0, so ll_error and message 1.
								list.clear();
								if(response.getJSONArray("data").length()>0){
									list = ParseJson.getGrzjlist(response.getJSONArray("data"));
								}
								
								if(list.size()>0){
									
									ll_error.setVisibility(View.GONE);
									ll_ok.setVisibility(View.VISIBLE);
									// Binding and dialog dismissal wait for the Handler; the null
									// check covers a response that arrives after onDestroy.
									if (mHandler != null) mHandler.sendEmptyMessage(0);
									
								}else{
									ll_error.setVisibility(View.VISIBLE);
									ll_ok.setVisibility(View.GONE);
									if (mHandler != null) mHandler.sendEmptyMessage(1);
								}
								
								

							} else {
								Toast.makeText(GrzjxxActivity.this,
										mObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
								mDialog.dismiss();
							}

						} catch (JSONException e) {
							e.printStackTrace();
							ll_error.setVisibility(View.VISIBLE);
							ll_ok.setVisibility(View.GONE);
							mDialog.dismiss();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// Failure closes the dialog. The panels and list keep
						// whatever the previous load showed; a toast tells of the failure.
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
						mDialog.dismiss();
						Toast.makeText(GrzjxxActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						// Sends a JSON error body through the String overload so both failure
						// kinds behave the same; the cast selects that overload explicitly.
						onFailure(statusCode, headers, (String) null, throwable);
					}

				});

	}
	
	
	
	
	/**
	 * Builds a fresh GrzjxxAdapter over the current list object each time, since getData may have
	 * replaced list with a new array from ParseJson.
	 */
	private void setData() {
		
		
		GrzjxxAdapter myAdapter = new GrzjxxAdapter(GrzjxxActivity.this, list);
		lv_result.setAdapter(myAdapter);
		// Called after setAdapter so that it runs against the adapter just set.
		getValue.setListViewHeightBasedOnChildren(lv_result);
		
	}

	/**
	 * Target of message 1; it does nothing, so lv_result keeps its previous adapter while ll_ok is
	 * hidden.
	 */
	private void setData1() {
	

		
	}
	
	/*** 获取系统时间 **/
	public static String getStringDate() {

		// Returns the current local date and time in the pattern yyyy-MM-dd HH:mm:ss, whose HH is
		// a 24-hour field, so 3 pm gives hour 15. A new SimpleDateFormat per call keeps that
		// non-thread-safe class from being shared between callers.
		Date curDate = new Date(System.currentTimeMillis());
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return formatter.format(curDate);
	}
	
}
