/*
 * Collects a complaint form, can fill in the incident address from the device location, and
 * submits the form as JSON. initView binds the views, sets up the location client, the date picker
 * and mHandler. MyLocationListener keeps the first fix in mAddress, mLat and mLong. Tapping iv_dw
 * sets ifDianJi and reverse-geocodes those coordinates on a worker thread, which passes its result
 * to tv_sfdz through message 10. Tapping release checks the required fields, then sumbitNewTask
 * sends getJsonData with the stored token; a code of 0 posts message 2, which notifies
 * HelpPlatformActivity and closes the screen.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.bigkoo.pickerview.TimePickerView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseTusuDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseTusuDialog.setonItemOnClickListenerInterface;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.HttpUtils;
import com.telnovex.sunshinepovertyalleviation.util.StringUtils;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTusuActivity extends MyBaseActivity {
	/**
	 * Created in initView, started in onStart and stopped in onStop, so fixes arrive only while
	 * the screen is visible.
	 */
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	private View parentView;
	private TextView tv_xm, tv_lxfs, tv_zjlx, tv_khxb, tv_nlfw, tv_gdfl,
			tv_sfdz, tv_sfsj;
	private SharedPreferences prefs;
	private EditText tv_khdz, tv_zjhm, tv_gdbt, tv_gdnr, tv_sqmd;
	private ImageView back, iv_dw;
	private TextView title, release;
	private LoadingDialog mDialog;
	private Handler mHandler;
	/**
	 * mAddress, mLat and mLong are written by the location listener; maddress and zqdd by the
	 * geocoding thread; newAddress joins them; mStr holds the geocoder reply after its wrapper is
	 * stripped.
	 */
	private String mAddress = "", mLat = "", mLong = "", mStr = "",
			maddress = "", zqdd = "", newAddress = "";
	/**
	 * Set to true by tapping iv_dw and cleared by the back button; getJsonData sends coordinates
	 * and tv_sfdz text only while it is true.
	 */
	private boolean ifDianJi;
	/**
	 * These four fields hold the codes picked in ChooseTusuDialog and stay empty until a pick is
	 * made; getJsonData sends them as userCertType, userSex, userAgeRange and caseType.
	 */
	String zjlxType = "";
	String khxbType = "";
	String nlfwType = "";
	String gdflType = "";

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initView() {
		// Android requires window features to be requested before setContentView, otherwise it
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		parentView = getLayoutInflater().inflate(R.layout.activity_add_tousu,
				null);
		setContentView(parentView);

		// Options are set here, but the client first runs when onStart calls start().
		mLocationClient = new LocationClient(getApplicationContext());
		// 声明LocationClient类
		mLocationClient.registerLocationListener(myListener);
		// 注册监听函数
		initLocation();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) this.findViewById(R.id.back);
		title = (TextView) this.findViewById(R.id.title);
		release = (TextView) this.findViewById(R.id.release);
		release.setVisibility(View.VISIBLE);
		release.setText("提交");
		release.setOnClickListener(this);
		back.setOnClickListener(this);
		title.setText("诉求");
		tv_xm = (TextView) this.findViewById(R.id.tv_xm);
		tv_lxfs = (TextView) this.findViewById(R.id.tv_lxfs);
		tv_zjlx = (TextView) this.findViewById(R.id.tv_zjlx);
		tv_khxb = (TextView) this.findViewById(R.id.tv_khxb);
		tv_nlfw = (TextView) this.findViewById(R.id.tv_nlfw);
		tv_gdfl = (TextView) this.findViewById(R.id.tv_gdfl);
		tv_sfdz = (TextView) this.findViewById(R.id.tv_sfdz);
		tv_sfsj = (TextView) this.findViewById(R.id.tv_sfsj);
		tv_khdz = (EditText) this.findViewById(R.id.tv_khdz);
		tv_zjhm = (EditText) this.findViewById(R.id.tv_zjhm);
		tv_gdbt = (EditText) this.findViewById(R.id.tv_gdbt);
		tv_gdnr = (EditText) this.findViewById(R.id.tv_gdnr);
		tv_sqmd = (EditText) this.findViewById(R.id.tv_sqmd);
		tv_zjlx.setOnClickListener(this);
		tv_khxb.setOnClickListener(this);
		tv_nlfw.setOnClickListener(this);
		tv_gdfl.setOnClickListener(this);
		tv_sfsj.setOnClickListener(this);
		iv_dw = (ImageView) this.findViewById(R.id.iv_dw);
		iv_dw.setOnClickListener(this);
		// Name and phone come from preferences and fall back to empty, so the release checks
		// report that the user must log in again when they are missing.
		tv_xm.setText(prefs.getString("khxm", ""));
		tv_lxfs.setText(prefs.getString("khdh", ""));
		// 时间选择器

		Calendar selectedDate = Calendar.getInstance();
		// The picker is limited to 23 Jan 2015 through 28 Dec 2030 and opens on the current date.
		Calendar startDate = Calendar.getInstance();
		startDate.set(2015, Calendar.JANUARY, 23);
		Calendar endDate = Calendar.getInstance();
		endDate.set(2030, Calendar.DECEMBER, 28);
		// v is the view that was passed to pvTime.show, which is only ever tv_sfsj, so the cast
		// holds. setType shows only year, month and day, which matches getTimes.
		pvTime = new TimePickerView.Builder(this,
				new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {

						((TextView) v).setText(getTimes(date));
					}
				})
				.setType(new boolean[] { true, true, true, false, false, false })
				.setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(true)
				.setDividerColor(Color.DKGRAY).setContentSize(20)
				.setDate(selectedDate).setRangDate(startDate, endDate)
				.setDecorView(null).build();
		// The no-argument Handler binds to the thread that creates it, the UI thread, so the
		// geocoding thread can change views and dialogs safely through it.
		mHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				// Sent by getAddress when the reply has no result, no pois, or an empty pois
				// array.
				case 1:
					Toast.makeText(AddTusuActivity.this, "获取失败,请稍后重新定位",
							Toast.LENGTH_SHORT).show();
					break;

				// Sent only when the server returns code 0. Dismissing the dialog before finish()
				// keeps it from outliving the screen.
				case 2:
					HelpPlatformActivity.mHandler.sendEmptyMessage(1);
					Toast.makeText(AddTusuActivity.this, "提交成功",
							Toast.LENGTH_SHORT).show();
					mDialog.dismiss();
					finish();
					break;
				// If the geocoder gave a semantic description it is appended straight onto the POI
				// address, so "A" and "B" give "AB" with no separator. Otherwise the SDK address
				// in mAddress is shown.
				case 10:

					if (!zqdd.isEmpty()) {
						newAddress = maddress + zqdd;
						tv_sfdz.setText(newAddress);
					} else {
						tv_sfdz.setText(mAddress);
					}
					break;
				}
			}
		};
	}

	TimePickerView pvTime;

	/**
	 * Produces a date-only string, four-digit year, month and day joined by hyphens, which is
	 * posted as caseTime.
	 */
	private String getTimes(Date date) {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);

	}

	/**
	 * Builds the request body from the views and the picked codes. attachment, isPublic and qzzt
	 * are fixed values. On a JSONException the stack trace is printed and the keys put so far are
	 * still returned.
	 */
	private String getJsonData() {
		JSONObject object = new JSONObject();
		try {
			object.put("username", tv_xm.getText().toString());
			object.put("userPhone", tv_lxfs.getText().toString());
			object.put("userAddress", tv_khdz.getText().toString().trim());
			object.put("userCertType", zjlxType);
			object.put("userCertNo", tv_zjhm.getText().toString().trim());
			object.put("userSex", khxbType);
			object.put("userAgeRange", nlfwType);
			object.put("caseTitle", tv_gdbt.getText().toString().trim());
			object.put("caseContent", tv_gdnr.getText().toString().trim());
			object.put("caseType", gdflType);
			JSONObject js = new JSONObject();
			// Without an iv_dw tap, latitude, longitude and casePosition are sent as empty
			// strings, even if tv_sfdz has text.
			if (ifDianJi) {

				js.put("latitude", mLat);
				js.put("longitude", mLong);
				object.put("casePosition", tv_sfdz.getText().toString().trim());
			} else {
				js.put("latitude", "");
				js.put("longitude", "");
				object.put("casePosition", "");
			}

			object.put("casePositionPoint", js);
			object.put("caseTime", tv_sfsj.getText().toString().trim());
			object.put("casePurpose", tv_sqmd.getText().toString().trim());
			object.put("attachment", "");
			object.put("isPublic", "0");
			object.put("qzzt", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}

	/**
	 * 提交新建的任务
	 *
	 */
	private void sumbitNewTask() {

		// The dialog cannot be dismissed by touching outside it. Each response branch dismisses
		// it; on success the handler does so before finish() closes the screen.
		mDialog = new LoadingDialog(this, "提交数据中...");
		mDialog.setCanceledOnTouchOutside(false);

		mDialog.show();
		RequestParams params = new RequestParams();
		// The token falls back to empty if it was never stored. The whole JSON form travels as the
		// single result parameter of a GET request.
		params.add("token", prefs.getString("token", ""));
		params.add("result", getJsonData());
		AsyncHttpClient mClient = new AsyncHttpClient();

		// Timeout is in milliseconds, so 30 seconds.
		mClient.setTimeout(30000);
		mClient.get(Globle.EDITJJBRCDETAIL, params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject obj) {
						try {
							if (obj.getInt("code") == 0) {

								// The dialog is dismissed by the handler's case 2, not here.
								mHandler.sendEmptyMessage(2);

							} else if (obj.getInt("code") == 203) {
								// Code 203 shows the text that getValue.toFormartHttp gives for it
								// and opens LoginActivity with isgq set; this screen is not
								// finished.
								mDialog.dismiss();
								showShort(getValue.toFormartHttp(obj
										.getInt("code")));
								Intent intent = new Intent(AddTusuActivity.this,
										LoginActivity.class);
								intent.putExtra("isgq", true);
								startActivity(intent);
							} else if (obj.has("msg")) {
								// Any other code shows the server's msg when there is one, else a
								// generic failure toast.
								mDialog.dismiss();
								Toast.makeText(AddTusuActivity.this,
										obj.getString("msg"), Toast.LENGTH_SHORT)
										.show();
							} else {
								mDialog.dismiss();
								Toast.makeText(AddTusuActivity.this, "提交数据失败",
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// A reply with no integer code lands here and is only logged.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String res, Throwable throwable) {
						// Called for transport errors, timeouts and non-2xx replies with a text
						// body; the response text and status are logged only.
						Toast.makeText(AddTusuActivity.this, "网络异常~",
								Toast.LENGTH_SHORT).show();
						mDialog.dismiss();

						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						// A failure with a JSON body goes to the text variant, so both show the
						// same toast and dismiss the dialog.
						onFailure(statusCode, headers, (String) null, throwable);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_khxb:
				// Each tap builds a new dialog. dosn gets a code and a label: the label is shown
				// and the code is kept for getJsonData.
				final ChooseTusuDialog dialog3 = new ChooseTusuDialog(this,
						R.style.DialogTheme, getValue.getKHXB(), "客户性别");
				dialog3.show();
				dialog3.setonClickListener(new setonItemOnClickListenerInterface() {
					@Override
					public void dosn(String code, String name) {
						tv_khxb.setText(name);
						khxbType = code;
						dialog3.dismiss();
					}
				});
				break;
			case R.id.tv_zjlx:
				final ChooseTusuDialog dialog4 = new ChooseTusuDialog(this,
						R.style.DialogTheme, getValue.getKHZJ(), "证件类型");
				dialog4.show();
				dialog4.setonClickListener(new setonItemOnClickListenerInterface() {
					@Override
					public void dosn(String code, String name) {
						tv_zjlx.setText(name);
						zjlxType = code;
						dialog4.dismiss();
					}
				});
				break;
			case R.id.tv_nlfw:
				final ChooseTusuDialog dialog5 = new ChooseTusuDialog(this,
						R.style.DialogTheme, getValue.getKHNLFW(), "年龄范围");
				dialog5.show();
				dialog5.setonClickListener(new setonItemOnClickListenerInterface() {
					@Override
					public void dosn(String code, String name) {
						tv_nlfw.setText(name);
						nlfwType = code;
						dialog5.dismiss();
					}
				});
				break;
			case R.id.tv_gdfl:
				final ChooseTusuDialog dialog6 = new ChooseTusuDialog(this,
						R.style.DialogTheme, getValue.getGDLX(), "工单类型");
				dialog6.show();
				dialog6.setonClickListener(new setonItemOnClickListenerInterface() {
					@Override
					public void dosn(String code, String name) {
						tv_gdfl.setText(name);
						gdflType = code;
						dialog6.dismiss();
					}
				});
				break;
			case R.id.release:
				// Runs only when verifyClickTime() allows it. Checks go in form order and the
				// first empty field stops with a toast. Certificate type, number, sex and age
				// range are not checked and may be sent empty.
				if (verifyClickTime()) {
					if (TextUtils.isEmpty(tv_xm.getText().toString())) {
						Toast.makeText(this, "客户姓名为必填项,需要重新登录!",
								Toast.LENGTH_SHORT).show();
						return;
					}
					if (TextUtils.isEmpty(tv_lxfs.getText().toString().trim())) {
						Toast.makeText(this, "联系方式为必填项,需要重新登录!",
								Toast.LENGTH_SHORT).show();
						return;
					}
					if (TextUtils.isEmpty(tv_khdz.getText().toString().trim())) {
						Toast.makeText(this, "客户地址为必填项！", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					if (TextUtils.isEmpty(tv_gdbt.getText().toString().trim())) {
						Toast.makeText(this, "工单标题为必填项！", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					if (TextUtils.isEmpty(tv_gdnr.getText().toString().trim())) {
						Toast.makeText(this, "工单内容为必填项！", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					// The category is checked by its label text, which is only set along with
					// gdflType in the picker callback.
					if (TextUtils.isEmpty(tv_gdfl.getText().toString().trim())) {
						Toast.makeText(this, "工单分类为必选项！", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					// In this code tv_sfdz gets text only through message 10, so the user must tap
					// iv_dw before submitting.
					if (TextUtils.isEmpty(tv_sfdz.getText().toString().trim())) {
						Toast.makeText(this, "事发地址为必填项！", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					if (TextUtils.isEmpty(tv_sfsj.getText().toString().trim())) {
						Toast.makeText(this, "事发时间为必选项！", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					if (TextUtils.isEmpty(tv_sqmd.getText().toString().trim())) {
						Toast.makeText(this, "诉求目的为必填项！", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					sumbitNewTask();

				}
				break;

			case R.id.back:
				// Clears the location and picked-code state before closing, the same as onKeyDown
				// except that this also resets ifDianJi.
				ifDianJi = false;
				mAddress = "";
				mLat = "";
				mLong = "";
				zjlxType = "";
				khxbType ="";
				nlfwType ="";
				gdflType ="";
				finish();
				break;
			case R.id.tv_sfsj:
				// Passing tv_sfsj makes it the view that onTimeSelect writes to.
				pvTime.show(tv_sfsj);
				break;
			case R.id.iv_dw:
				ifDianJi = true;
				// The listener sets mAddress together with mLat and mLong, so an empty mAddress is
				// taken to mean no usable fix yet.
				if (!mAddress.isEmpty()) {

					getAddress(mLat, mLong);

				} else {
					Toast.makeText(this, "获取失败,请稍后重新定位", Toast.LENGTH_SHORT)
							.show();
				}
				break;

			default:
				break;
		}

	}

	/**
	 * 根据定位的经纬度获取详细地址
	 *
	 */

	private void getAddress(final String lat, final String longitude) {
		// mDialog is shared with sumbitNewTask; this replaces any earlier instance.
		mDialog = new LoadingDialog(this, "获取地址...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		// The lookup runs off the UI thread; view updates go back through mHandler.
		new Thread() {
			@Override
			public void run() {
				HttpUtils http = new HttpUtils();
				// Asks for a JSONP reply with nearby POIs; location is given as latitude then
				// longitude.
				String url = "http://api.map.baidu.com/geocoder/v2/?callback=renderReverse&output=json&pois=1&ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE&location="
						+ lat
						+ ","
						+ longitude
						+ "";

				String answer = http.getHttpEntityByGet(url, AddTusuActivity.this);

				// 判断字符串是否包含字符“（”
				if (StringUtils.isHasBracket(answer)) {
					// 删除字符串前的多余字符，使其变为“{”
					mStr = StringUtils.deleteBracket(answer);
				}
				try {
					JSONObject jsonobject = new JSONObject(mStr);
					// The first POI's addr becomes maddress. sematic_description is read whenever
					// result exists; if it is missing, the JSONException is caught below.
					if (jsonobject.has("result")) {
						if (jsonobject.getJSONObject("result").has("pois")) {
							JSONArray jsonarry = jsonobject.getJSONObject(
									"result").getJSONArray("pois");
							if (jsonarry.length() != 0) {

								maddress = jsonarry.getJSONObject(0).getString(
										"addr");
								mDialog.dismiss();
							} else {
								mHandler.sendEmptyMessage(1);
								mDialog.dismiss();
							}
						} else {
							mHandler.sendEmptyMessage(1);
							mDialog.dismiss();
						}
						zqdd = jsonobject.getJSONObject("result").getString(
								"sematic_description");
					} else {
						mHandler.sendEmptyMessage(1);
						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Sent after every attempt, failures included, so tv_sfdz always gets refreshed:
				// with the geocoded text or with mAddress.
				mHandler.sendEmptyMessage(10);

				mDialog.dismiss();

			};

		}.start();
	}

	/**
	 * Only the first callback is kept, through isfistIn, even though the 1000 ms scan span keeps
	 * fixes coming. Null address parts become empty strings.
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			if (isfistIn) {

				mAddress = (location.getAddrStr() == null ? "" : location.getAddrStr())
						+ (location.getLocationDescribe() == null ? "" : location.getLocationDescribe());

				// String concatenation turns the doubles into decimal text for the geocoder URL
				// and the JSON body.
				mLat = location.getLatitude() + "";

				mLong = location.getLongitude() + "";
				isfistIn = false;
			}
		}
	}

	/**
	 * 配置定位参数
	 *
	 */
	private void initLocation() {
		// Asks for high-accuracy fixes in bd09ll coordinates every 1000 ms, with address, location
		// description and POI list, so the listener can read getAddrStr and getLocationDescribe.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		mLocationClient.setLocOption(option);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Together with onStop, this ties location updates to the screen being visible.
		mLocationClient.start(); // 开启定位
	}

	@Override
	protected void onStop() {
		super.onStop();
		mLocationClient.stop(); // 关闭定位
	}

	/**
	 * Formats the current time as a date plus 24-hour time.
	 */
	public static String getStringDate() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date currentTime = new Date(System.currentTimeMillis());
		return simpleDateFormat.format(currentTime);
	}

	private long mExitTime = 0;
	/**
	 * True until the first location callback; nothing shown sets it back.
	 */
	private boolean isfistIn = true;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key clears the stored location and codes, closes the screen and returns true to
		// use up the event; ifDianJi is not reset here. Other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mAddress = "";
			mLat = "";
			mLong = "";
			zjlxType = "";
			khxbType ="";
			nlfwType ="";
			gdflType ="";
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
