/*
 * Shows one visit note, fetched from the server by the id passed in the intent, and lets the user
 * edit the visit details and save them back. initView reads the id and token source, binds the
 * views and creates mHandler; initData then calls getData, whose response is parsed into bean and
 * handed to mHandler, which fills the screen through setData. Saving rebuilds a JSON record from
 * bean plus the edited text and posts it. On success mHandler closes this screen and sends message
 * 6 to NoteClassActivity's static handler. bean, mDialog and mHandler are shared between the
 * network callbacks and the UI code.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.NoteWyDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class NoteMyDetailActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title;
	private TextView release;
	private SharedPreferences prefs;
	private LoadingDialog mDialog;
	private String mId = "";
	private Handler mHandler;
	/**
	 * Replaced by the parsed response in getData. setData reads it for display, and getJsonData
	 * reads it when saving, so a save sends back the fetched household fields unchanged.
	 */
	private NoteWyDetailBean bean = new NoteWyDetailBean();
	private EditText et_ask;
	private TextView tv_name,tv_num,tv_address;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			if(et_ask.getText().toString().trim() == null || et_ask.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "走访情况不能为空!", Toast.LENGTH_SHORT).show();
				return;
			}
			// The save request is sent only when verifyClickTime() returns true.
			if(verifyClickTime()){
				getJsonData();
				sumbitNewTask();
			}
			break;
		}
	}
	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notemy_detail);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		mId = getIntent().getStringExtra("Id");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_num = (TextView) findViewById(R.id.tv_num);
		tv_address = (TextView) findViewById(R.id.tv_address);
		release = (TextView) findViewById(R.id.release);
		release.setText("保存");
		release.setVisibility(View.VISIBLE);
		release.setOnClickListener(this);
		et_ask = (EditText) findViewById(R.id.et_ask);
		title.setText("我的笔记详情");
		back.setOnClickListener(this);
		// Network callbacks report through this handler by message code. 0 means the detail was
		// parsed and the views should be filled, 1 means parsing gave null, and 2 means the save
		// succeeded.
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
					Toast.makeText(NoteMyDetailActivity.this, "获取笔记详情失败,请稍后重试",
							Toast.LENGTH_SHORT).show();
					break;
				case 2:
					finish();
					// This screen finishes first, then message 6 goes to NoteClassActivity's
					// static handler so that screen can react to the edit.
					NoteClassActivity.mHandler.sendEmptyMessage(6);
					break;
				}

			}
		};
	}

	@Override
	protected void initData() {
		getData();
	}

	@Override
	protected void initListener() {

	}

	private void getData() {
		// A new dialog is created for each request and stored in mDialog. Callbacks dismiss
		// whichever dialog mDialog refers to when they run.
		mDialog = new LoadingDialog(this, "数据获取中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams params = new RequestParams();
		// The token comes from default shared preferences and falls back to an empty string when
		// none is stored.
		params.add("token", prefs.getString("token", ""));
		params.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.GETBFBJDETAIL, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					// A code of 0 marks success. Any other code is turned into a message by
					// getValue.toFormartHttp and only closes the dialog, leaving the views
					// unfilled.
					if (response.getInt("code") == 0) {
						bean = ParseJson.getWobjDetailBean(response);
						if (bean != null) {
							mHandler.sendEmptyMessage(0);
						} else {
							mHandler.sendEmptyMessage(1);
						}
					} else {
						showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				mDialog.dismiss();
				Toast.makeText(NoteMyDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("statusCode", "" + statusCode);
				Log.i("headers", "" + headers);
				Log.i("throwable", "" + throwable);

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// A failure whose body is not JSON is routed to the JSON overload with a null
				// body, so both failure kinds close the dialog and show the same toast.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}
	private String getJsonData(){
		JSONObject jsonObject = new JSONObject();
		try {
			// JSONObject.put removes the key when the value is null, so bean fields that are null
			// are left out of the saved record.
			jsonObject.put("pkhbh",bean.getPkhbh());
			jsonObject.put("xm",bean.getXm());
			jsonObject.put("dz",bean.getDz());
			jsonObject.put("jtrks",bean.getJtrks());
			// The visit details are taken from the edit box, trimmed, instead of from bean.
			jsonObject.put("bfxq",et_ask.getText().toString().trim());
			jsonObject.put("qzzt","0");
			jsonObject.put("id",bean.getId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObject.toString();
	}
	private void sumbitNewTask() {
		mDialog = new LoadingDialog(this, "保存中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));

		// The whole record travels as one JSON string in the result parameter, next to the token.
		params.add("result", getJsonData());
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.EDITJJBRCDETAIL, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					// Only code 0 triggers message 2, which closes this screen. Other codes show a
					// message and keep the screen open so the user can retry.
					if(response.getInt("code") == 0){
						Toast.makeText(NoteMyDetailActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
						mDialog.dismiss();
						mHandler.sendEmptyMessage(2);
					}else{
						showShort(getValue.toFormartHttp(response
								.getInt("code")));
						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				mDialog.dismiss();
				Toast.makeText(NoteMyDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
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

	private void setData() {
		// The server can send the literal text "null". It is treated the same as a missing value,
		// and a fixed label is shown instead.
		if (bean.getXm() != null && !bean.getXm().equals("null")) {
			tv_name.setText(bean.getXm());
		} else {
			tv_name.setText("户主姓名");
		}
		if (bean.getJtrks() != null && !bean.getJtrks().equals("null")) {
			tv_num.setText(bean.getJtrks());
		} else {
			tv_num.setText("家庭人口数");
		}
		if (bean.getDz() != null && !bean.getDz().equals("null")) {
			tv_address.setText(bean.getDz());
		} else {
			tv_address.setText("家庭住址");
		}
		if (bean.getQzxq() != null && !bean.getQzxq().equals("null")) {
			et_ask.setText(bean.getQzxq());
		}else{
			// This placeholder is set as a hint, not as real text, so it does not pass the blank
			// check if it is saved unedited.
			et_ask.setHint("入户走访详情...");
		}
	}
}
