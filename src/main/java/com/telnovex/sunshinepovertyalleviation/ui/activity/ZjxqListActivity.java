/*
 * Shows a list of rows for one year, month and type, fetched from a remote endpoint, and lets the
 * user switch the month through twelve tab labels or pick a year from a dialog. initView reads
 * year, month, type and title from the launching intent, highlights the matching month tab and
 * creates mHandler. initData then starts the first request and fills the fixed year list. getData
 * sends the request with loopj's AsyncHttpClient, parses the JSON into mlist and sends mHandler a
 * message, and the handler closes the loading dialog and binds the list through setData. Month
 * taps and year picks both set the static isdj flag and call getData again, so from then on the
 * year comes from the "mxqyear" preference.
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
import com.telnovex.sunshinepovertyalleviation.adapter.MyCustomerYearAdapter;
import com.telnovex.sunshinepovertyalleviation.adapter.ZJxqlistAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.GWBean;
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
 * Acts as the click listener for the year label, the back button and all twelve month tabs, and
 * onClick dispatches on the view id.
 */
public class ZjxqListActivity extends MyBaseActivity {
	/**
	 * Default shared preferences, read for the "token" sent with each request and for "mxqyear",
	 * the year sent once isdj is true.
	 */
	private SharedPreferences prefs;
	private ImageView back;
	private TextView title;
	private mListView lv_result;
	/**
	 * Reassigned by every getData call, so the handler, the error branch and the failure callbacks
	 * dismiss the dialog from the most recent call.
	 */
	private LoadingDialog mDialog;
	private Spinner sp_useYear;
	private MyCustomerYearAdapter mAdapter;

	/**
	 * Year from the intent. It is sent only while isdj is false, and after that the stored
	 * "mxqyear" value is used instead.
	 */
	private String myear = "";
	/**
	 * Two-digit month of the highlighted tab. initView sets it from the intent, each tab tap
	 * overwrites it, and setData hands it to the adapter.
	 */
	private String month = "";
	/**
	 * Sent unchanged as the "type" request parameter on every call.
	 */
	private String mtype = "";

	private TextView tv_time1, tv_time2, tv_time3, tv_time4, tv_time5,
			tv_time6, tv_time7, tv_time8, tv_time9, tv_time10, tv_time11,
			tv_time12;
	private TextView tv_chooseyear;
	private LinearLayout ll_error, ll_ok;
	/**
	 * Cleared on each successful response and then replaced by the new list that
	 * ParseJson.getzjxqlist returns, so the field is reassigned rather than filled in place.
	 */
	private ArrayList<ZjXqBean> mlist = new ArrayList<ZjXqBean>();
	/**
	 * Static, so its value is shared by every instance of this screen. It is overwritten from the
	 * intent each time initView runs.
	 */
	public static String mtitle = "";
	/**
	 * Static and false at class load. Any month tap or year pick sets it to true, and nothing in
	 * this class sets it back, so it stays true for later instances in the same process.
	 */
	public static boolean isdj = false;

	@Override
	protected void initView() {
		// Android requires window features to be requested before setContentView adds content, so
		// this call must stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zjxqlist);
		prefs = PreferenceManager.getDefaultSharedPreferences(ZjxqListActivity.this);
		// These extras come from the launching intent. month is compared against "01" to "12"
		// further down, and the title is shown in the header.
		myear = getIntent().getStringExtra("myear");
		month = getIntent().getStringExtra("month");
		mtype = getIntent().getStringExtra("type");
		mtitle = getIntent().getStringExtra("title");
		// Writing the intent year under "mxqyear" makes both branches in getData send the same
		// year until the user picks another one. It also replaces any year saved during an earlier
		// visit, which matters because isdj may still be true from that visit.
		prefs.edit().putString("mxqyear", myear).commit();
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);

		// The header is the passed title followed by a fixed suffix.
		title.setText(mtitle + "县区情况一览");
		tv_chooseyear=(TextView) findViewById(R.id.tv_chooseyear);
		tv_chooseyear.setOnClickListener(this);
		// The year label starts at the intent year. setData reads this label's text rather than
		// myear, so a year picked in the dialog also reaches the adapter.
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
		tv_time11 = (TextView) findViewById(R.id.tv_time11);
		tv_time12 = (TextView) findViewById(R.id.tv_time12);
		ll_error = (LinearLayout) findViewById(R.id.ll_error);
		ll_ok = (LinearLayout) findViewById(R.id.ll_ok);
		// Both result panels start hidden. onSuccess makes one of them visible, and the failure
		// and error-code paths leave both as they are.
		ll_error.setVisibility(View.GONE);
		ll_ok.setVisibility(View.GONE);
		// Colors the tab for the intent month orange (#F19249) and every other tab black. For
		// example, month "03" turns only tv_time3 orange. A value outside "01" to "12" matches no
		// branch, so every tab keeps its layout color.
		if (month.equals("01")) {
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
		} else if (month.equals("02")) {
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
		} else if (month.equals("03")) {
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
		} else if (month.equals("04")) {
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
		} else if (month.equals("05")) {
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
		} else if (month.equals("06")) {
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
		} else if (month.equals("07")) {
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
		} else if (month.equals("08")) {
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
		} else if (month.equals("09")) {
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
		// Every tab routes to onClick, where its case recolors the tabs and requests that month.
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
		// onSuccess posts to this handler, so it must be assigned before any response arrives.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					mDialog.dismiss();
					setData();
					break;
				case 1:
					mDialog.dismiss();
					setData1();
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		// The first request uses the intent month. On a first visit isdj is false, so it also uses
		// the intent year.
		getData(month);
		// The year choices are fixed, 2016 through 2020, and all share code "1". Only the value
		// reaches the selection callback, as year, and it is shown and stored.
		GWBean mbean0 = new GWBean();
		mbean0.setCode("1");
		mbean0.setValue("2016");
		GWBean mbean1=new GWBean();
		mbean1.setCode("1");
		mbean1.setValue("2017");
		GWBean mbean2=new GWBean();
		mbean2.setCode("1");
		mbean2.setValue("2018");
		GWBean mbean3=new GWBean();
		mbean3.setCode("1");
		mbean3.setValue("2019");
		GWBean mbean4=new GWBean();
		mbean4.setCode("1");
		mbean4.setValue("2020");
		mYearlist.add(mbean0);
		mYearlist.add(mbean1);
		mYearlist.add(mbean2);
		mYearlist.add(mbean3);
		mYearlist.add(mbean4);
	}

	/**
	 * Click listeners are attached in initView, so this hook has no work.
	 */
	@Override
	protected void initListener() {

	}

	/**
	 * The argument is sent as the "month" parameter. Callers pass two-digit values
	 * "01" to "12". The year parameter is chosen separately below.
	 */
	private void getData(String requestMonth) {
		// A new loading dialog is shown for each request. Touches outside it do not close it, so
		// it stays up until the success, error-code or failure path dismisses it.
		mDialog = new LoadingDialog(ZjxqListActivity.this, "获取数据中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams mParamsGet = new RequestParams();
		// An empty token is sent if none has been stored.
		mParamsGet.add("token", prefs.getString("token", ""));
		mParamsGet.add("type", mtype);
		// The year sent depends on the static isdj flag. When it is true, the year comes from the
		// "mxqyear" preference, or an empty string if nothing is stored. When it is false, the
		// year is the one the intent carried.
		if (isdj) {
			mParamsGet.add("year", prefs.getString("mxqyear", ""));
		} else {
			mParamsGet.add("year", myear);
		}
		mParamsGet.add("month", requestMonth);
		mParamsGet.add("sign", "(sign)");
		AsyncHttpClient client = new AsyncHttpClient();
		// Sends a GET to the endpoint held in Globle.getXqzjList, with the parameters as the
		// query. The handler overloads below pick the callback by the response body type.
		client.get(Globle.getXqzjList, mParamsGet,
				new JsonHttpResponseHandler() {
					@SuppressWarnings("deprecation")
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							// The expected body is an object with a "result" object, holding
							// "result_code" and "msg", and a "data" array. A missing key throws
							// JSONException, which the catch below turns into a toast.
							JSONObject mresult = response
									.getJSONObject("result");
							int i = mresult.getInt("result_code");
							// A result_code of 0 means success. Any other code shows the server's
							// "msg" as a toast and dismisses the dialog, leaving the list, the
							// panels and the old adapter unchanged.
							if (i == 0) {
								// Clearing first means an empty "data" array leaves mlist empty.
								// For example, "data":[] skips the parse, mlist.size() is 0,
								// ll_error becomes visible and message 1 is sent.
								mlist.clear();
								if (response.getJSONArray("data").length() > 0) {
									mlist = ParseJson
											.getzjxqlist(response
													.getJSONArray("data"));
								}
								// The panel visibility is set here directly, and the handler
								// message only dismisses the dialog and binds or skips the rows.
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
								Toast.makeText(ZjxqListActivity.this,
										mresult.getString("msg"),
										Toast.LENGTH_SHORT).show();
								mDialog.dismiss();
							}
						} catch (JSONException e) {

							// A parse error dismisses the dialog and shows a short message,
							// keeping whatever list was shown before.
							e.printStackTrace();
							mDialog.dismiss();
							showShort("数据解析失败");
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String response, Throwable throwable) {
						// The status, headers and throwable are only logged. The user sees a short
						// failure message, and both panels keep their current visibility.
						Log.i("statusCode", "" + statusCode);
						Log.i("headers", "" + headers);
						Log.i("throwable", "" + throwable);
						mDialog.dismiss();
						showShort("获取数据失败");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						// The cast to String selects the other failure overload, so a failure that
						// comes with a JSON body is handled the same way as one with a text body.
						onFailure(statusCode, headers, (String) null, throwable);
					}
				});
	}

	/**
	 * A new adapter is built for every successful response, from the current mlist, month and year
	 * label.
	 */
	private void setData() {
		// The adapter gets the current month field and the year text shown on screen.
		ZJxqlistAdapter adapter = new ZJxqlistAdapter(ZjxqListActivity.this,
				mlist, month,tv_chooseyear.getText().toString());
		lv_result.setAdapter(adapter);
		// Runs after setAdapter so that it works on the rows of the adapter just set.
		getValue.setListViewHeightBasedOnChildren(lv_result);
	}

	/**
	 * Null until initView assigns it. It is read only in onSuccess, which runs after a request
	 * that initData or a click starts.
	 */
	public Handler mHandler = null;

	/**
	 * Formats the current time in the device's default time zone with the 19-character pattern
	 * year-month-day hour:minute:second.
	 */
	public static String getStringDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return sdf.format(curDate);
	}

	private void setData1() {

	}

	/**
	 * Field initializers run when the object is constructed, so this list already exists when
	 * initData adds to it, even though it is declared further down.
	 */
	private ArrayList<GWBean> mYearlist = new ArrayList<GWBean>();

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_chooseyear:
			// A new dialog is built for each tap, using the five-entry mYearlist.
			final ChooseYearDialog mdialog = new ChooseYearDialog(
					ZjxqListActivity.this, R.style.DialogTheme, mYearlist,
					"选择年份");
			mdialog.show();
			// 设置dialog的点击事件的监听器
			mdialog.setonClickListener(new ChooseYearDialog.setonItemOnClickListenerInterface() {

				@Override
				public void dosn(String str2, String year) {
					mdialog.dismiss();
					tv_chooseyear.setText(year);
					prefs.edit().putString("mxqyear", year).commit();
					isdj = true;
					getData(month);
				}
			});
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

			// isdj must be true before getData runs, so the request sends the year stored under
			// "mxqyear" rather than the opening year. The month field is updated only after the
			// call. This still works because setData reads month only when the response is
			// handled, after onClick has returned.
			isdj = true;
			getData("01");
			month = "01";
			break;
		case R.id.tv_time2:
			// Same steps as the tv_time1 case, with "02" as the month.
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
			// Same steps as the tv_time1 case, with "03" as the month.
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
			// Same steps as the tv_time1 case, with "06" as the month.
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
			// Same steps as the tv_time1 case. Here tv_time12 is the only tab set to orange, and
			// the month is "12".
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
		// Closes only this screen. Any request still running will still call back into this
		// screen's handler.
		case R.id.back:
			// finish removes only this screen, and the static mtitle and isdj keep their values
			// after it closes.
			ZjxqListActivity.this.finish();
			break;
		}
	}

}
