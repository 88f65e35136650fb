/*
 * Screen for adding a work summary. On start it GETs the summary template with the stored token,
 * keeps the parsed bean and shows its member name. On submit it checks the required fields, builds
 * a JSON string from the bean's ids plus the trimmed form text, and POSTs it. Network callbacks
 * hand results to the main-thread handler as message 2 (fill the view) or 6 (close and notify
 * GzzjActivity). The id and dwcy that are sent come from the server record only once getData has
 * parsed a bean.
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
import com.telnovex.sunshinepovertyalleviation.bean.GzzjDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class AddGzzjDetailActivity extends MyBaseActivity{
	/**
	 * Reassigned in every initView.
	 */
	public Handler mHandler;
	/**
	 * et_dwcy is a TextView, not an EditText; setData fills it and getJsonData copies its text
	 * into dwcyxm.
	 */
	private TextView title,release,et_dwcy;
	private ImageView back;
	private EditText et_nr1,et_pj1,et_nr2,et_pj2,et_nr3,et_pj3,et_pj4,et_pj5,et_nr6,et_pj6,et_nr7,et_pj7,et_xjjy,et_gzjy;
	/**
	 * Loading dialog for the current request; each request replaces it, and the callbacks dismiss
	 * whatever instance the field holds at that moment.
	 */
	private LoadingDialog Dialog;
	private SearchSelectDialog3 mDialog;
	/**
	 * Starts as an empty bean and is replaced by the parsed server record in getData; its id and
	 * dwcy go back to the server on submit.
	 */
	private GzzjDetailBean mBean = new GzzjDetailBean();
	private SharedPreferences prefs;
	private boolean isFristTime=true;
	public static String mId = "";
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.release:
			// Checks run in form order, and the first blank section shows its toast and returns,
			// so each tap shows one message; e.g. text in et_nr1 with a blank et_pj1 stops here
			// and nothing is sent.
			if(et_nr1.getText().toString().trim().isEmpty()||et_pj1.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "达年度集体经济序时进展情况为必填项", Toast.LENGTH_SHORT).show();
				return;
			}
			if(et_nr2.getText().toString().trim().isEmpty()||et_pj2.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "达'新八有'进度情况为必填项", Toast.LENGTH_SHORT).show();
				return;
			}
			if(et_nr3.getText().toString().trim().isEmpty()||et_pj3.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "低收入脱贫情况为必填项", Toast.LENGTH_SHORT).show();
				return;
			}
			// The training section has only evaluation fields, so et_pj4 and et_pj5 are checked
			// together as its pair.
			if(et_pj4.getText().toString().trim().isEmpty()||et_pj5.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "培训情况为必填项", Toast.LENGTH_SHORT).show();
				return;
			}
			if(et_nr6.getText().toString().trim().isEmpty()||et_pj6.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "扶贫基金|管理人员信息为必填项", Toast.LENGTH_SHORT).show();
				return;
			}
			if(et_nr7.getText().toString().trim().isEmpty()||et_pj7.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "扶贫基金|使用情况为必填项", Toast.LENGTH_SHORT).show();
				return;
			}
			if(et_xjjy.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "先进经验为必填项", Toast.LENGTH_SHORT).show();
				return;
			}
			if(et_gzjy.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "工作建议为必填项", Toast.LENGTH_SHORT).show();
				return;
			}
			// The request is sent only when verifyClickTime returns true.
			if(verifyClickTime()){
				getJsonData();
				sumbitNewTask();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gzzj_detail);
		// The default preferences supply the login token that both requests send; a missing key
		// sends an empty string.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		
		title.setText("新增工作总结");
		release.setText("提交");
		release.setVisibility(View.VISIBLE);
		release.setOnClickListener(this);
		
		et_dwcy = (TextView) findViewById(R.id.et_dwcy);
		et_nr1 = (EditText) findViewById(R.id.et_nr1);
		et_pj1 = (EditText) findViewById(R.id.et_pj1);
		et_nr2 = (EditText) findViewById(R.id.et_nr2);
		et_pj2 = (EditText) findViewById(R.id.et_pj2);
		et_nr3 = (EditText) findViewById(R.id.et_nr3);
		et_pj3 = (EditText) findViewById(R.id.et_pj3);
		et_pj4 = (EditText) findViewById(R.id.et_pj4);
		et_pj5 = (EditText) findViewById(R.id.et_pj5);
		et_nr6 = (EditText) findViewById(R.id.et_nr6);
		et_pj6 = (EditText) findViewById(R.id.et_pj6);
		et_nr7 = (EditText) findViewById(R.id.et_nr7);
		et_pj7 = (EditText) findViewById(R.id.et_pj7);
		et_xjjy = (EditText) findViewById(R.id.et_xjjy);
		et_gzjy = (EditText) findViewById(R.id.et_gzjy);
		// Created on the UI thread, so handleMessage runs there: 2 fills the form after a fetch,
		// and 6 closes the screen and sends message 1 to GzzjActivity's static handler; other
		// codes are ignored.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 2:			
					setData();
					break;
				case 6:		
					finish();
					GzzjActivity.mHandler.sendEmptyMessage(1);
					break;
				default:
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
	/**
	 * GETs the new-summary template with the token and shows a loading dialog until a reply
	 * arrives.
	 */
	private void getData() {
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.newGzzjDetail, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// A code of 0 means success: the record under result is parsed into mBean, and
					// message 2 is posted only when parsing yields a non-null bean.
					if (response.getInt("code") == 0) {
						mBean = ParseJson.getGzzjDetail(response.getJSONObject("result"));
						if (mBean != null) {
							Dialog.dismiss();
							mHandler.sendEmptyMessage(2);
						}
					} else {
						Dialog.dismiss();
						// A non-zero code is turned into display text by getValue.toFormartHttp
						// and shown with showShort.
						showShort(getValue.toFormartHttp(response.getInt("code")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
					Log.i("statusCode", statusCode + "");
					Log.i("headers", headers + "");
					Log.i("throwable", throwable + "");
					Dialog.dismiss();
					showShort("获取数据失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
					// The String cast selects the other onFailure overload, so both failure kinds
					// share one logging and toast path.
					onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}
	private void setData() {
		et_dwcy.setText(mBean.getDwcyxm());
	}
	/**
	 * Builds the submit payload: id and dwcy come from mBean, dwcyxm from the displayed member
	 * name, and every other value is the trimmed text of its matching field.
	 */
	private String getJsonData() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", mBean.getId());
			json.put("dwcy", mBean.getDwcy());
			json.put("dwcyxm", et_dwcy.getText().toString());	
			json.put("dndjtjjNr", et_nr1.getText().toString().trim());		
			json.put("dndjtjjPj", et_pj1.getText().toString().trim());	
			json.put("dxbyNr", et_nr2.getText().toString().trim());
			json.put("dxbyPj", et_pj2.getText().toString().trim());		
			json.put("dsrNr", et_nr3.getText().toString().trim());		
			json.put("dsrPj", et_pj3.getText().toString().trim());
			json.put("brcyPj", et_pj4.getText().toString().trim());		
			json.put("pkhpxPj", et_pj5.getText().toString().trim());		
			json.put("glryNr", et_nr6.getText().toString().trim());	
			json.put("glryPj", et_pj6.getText().toString().trim());
			json.put("syqkNr", et_nr7.getText().toString().trim());		
			json.put("syqkPj", et_pj7.getText().toString().trim());
			json.put("xjjy", et_xjjy.getText().toString().trim());		
			json.put("gzjy", et_gzjy.getText().toString().trim());			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return json.toString();
	}
	/**
	 * POSTs the token and the JSON string as data; the dialog cannot be closed by tapping outside
	 * while the request runs.
	 */
	private void sumbitNewTask() {
		Dialog = new LoadingDialog(this, "新增中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("data", getJsonData());
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.editGzzjDetail, params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					// On code 0 the dialog is dismissed before message 6 finishes the activity and
					// notifies the list screen's handler.
					if (response.getInt("code") == 0) {
						Toast.makeText(AddGzzjDetailActivity.this, "新增成功", Toast.LENGTH_SHORT).show();
						Dialog.dismiss();
						mHandler.sendEmptyMessage(6);
					}else {
						showShort(getValue.toFormartHttp(response
								.getInt("code")));
						Dialog.dismiss();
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
					Dialog.dismiss();
					showShort("提交失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
					// The JSONObject cast routes this overload to the one above, so both failure
					// kinds end in the same dismiss and toast.
					onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}
}
