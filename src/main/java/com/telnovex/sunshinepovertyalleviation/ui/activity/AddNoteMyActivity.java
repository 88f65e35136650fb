/*
 * Screen for writing a note against a NoteListBean passed in the launching intent. It shows the
 * bean's hz, jtrks and joined address, and the user types the visit details. On submit, non-blank
 * text plus the bean's fields are serialized to JSON and POSTed with the stored token. A success
 * reply goes through the local handler, which closes the screen and sends message 6 to
 * NoteClassActivity's static handler.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.telnovex.sunshinepovertyalleviation.bean.NoteListBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNoteMyActivity extends MyBaseActivity{
	private TextView title,tv_name,tv_num,tv_address,tv_tj;
	private ImageView back;
	private LoadingDialog mDialog;
	private EditText et_ask;
	/**
	 * Replaced in initView by the intent extra; all header text and most payload fields are read
	 * from it.
	 */
	private NoteListBean mNoteBean = new NoteListBean();
	private SharedPreferences prefs;
	private Handler mHandler;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_tj:
			// Text that is empty after trimming, including whitespace-only text, blocks the submit
			// with a toast.
			if(et_ask.getText().toString().trim()==null||et_ask.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "请填写走访详情后提交", Toast.LENGTH_SHORT).show();
				return;
			}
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
		setContentView(R.layout.activity_addnote);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The launching intent must carry a NoteListBean under noteBean, since the lines below
		// call its getters at once.
		mNoteBean = (NoteListBean) getIntent().getSerializableExtra("noteBean");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		this.tv_name = (TextView) findViewById(R.id.tv_name);
		this.tv_num = (TextView) findViewById(R.id.tv_num);
		this.tv_address = (TextView) findViewById(R.id.tv_address);
		this.tv_tj = (TextView) findViewById(R.id.tv_tj);
		this.et_ask = (EditText) findViewById(R.id.et_ask);
		
		title.setText("添加笔记");
		back.setOnClickListener(this);
		tv_tj.setOnClickListener(this);
		
		tv_name.setText(mNoteBean.getHz());
		tv_num.setText(mNoteBean.getJtrks());
		// The address is ssxq, ssxz and ssc joined with no separator; getJsonData sends the same
		// string as dz.
		tv_address.setText(mNoteBean.getSsxq()+mNoteBean.getSsxz()+mNoteBean.getSsc());

		et_ask.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				String contents = s.toString();
				int len = contents.length();
				// Only warns: at 1000 or more characters a toast shows on each edit, e.g. on
				// typing the 1000th character, and the text is left unchanged.
				if (len >= 1000) {
					Toast.makeText(AddNoteMyActivity.this, "限制1000字以内", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Created on the UI thread; message 0, sent after a successful submit, finishes this
		// screen and sends 6 to NoteClassActivity's handler.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what==0){
					finish();
					NoteClassActivity.mHandler.sendEmptyMessage(6);
				}
			}
		};
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListener() {
		
	}
	/**
	 * Payload keys are pkhbh, xm (from getHz), dz, jtrks and bfxq (the trimmed note text), with
	 * qzzt fixed at "0".
	 */
	private String getJsonData() {
		JSONObject json = new JSONObject();
		try {
			json.put("pkhbh", mNoteBean.getPkhbh());
			json.put("xm", mNoteBean.getHz());
			json.put("dz", mNoteBean.getSsxq()+mNoteBean.getSsxz()+mNoteBean.getSsc());
			json.put("jtrks", mNoteBean.getJtrks());
			json.put("bfxq",et_ask.getText().toString().trim());
			json.put("qzzt","0");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return json.toString();
	}
	private void sumbitNewTask() {
		mDialog = new LoadingDialog(this, "正在发布...");

		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		// The JSON string is sent under the parameter name result, next to the token.
		params.add("result", getJsonData());
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.EDITJJBRCDETAIL, params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {

				Log.i("response", response.toString());
				try {
					if (response.getInt("code") == 0) {
						Toast.makeText(AddNoteMyActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
						mDialog.dismiss();
						mHandler.sendEmptyMessage(0);
					} else {
						showShort(getValue.toFormartHttp(response
								.getInt("code")));


						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mDialog.dismiss();
					showShort("提交失败");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {

				mDialog.dismiss();
				Toast.makeText(AddNoteMyActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// The JSONObject cast selects the overload above, so both failure kinds dismiss
				// the dialog and show the network toast.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}
}
