/*
 * Shows the detail of one published notice, whose title arrives in the "tv" intent extra. initView
 * reads that extra and finds the views. initData shows a loading dialog and sends an asynchronous
 * GET with the stored token and that title. On success the callback stores the title, time and
 * content in fields and posts message 0 to mhandler, which dismisses the dialog and copies the
 * fields into the views through setData. Every other outcome dismisses the dialog directly, and an
 * expired login sends the user to LoginActivity.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实时发布
 */
public class SSfbActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title;
	private SharedPreferences prefs;
	private String mtitle="";
	private LoadingDialog mDialog;
	private Handler mhandler;
	private TextView tv_title,tv_time,tv_content;
	private String mytitle="";
	private String mytime="";
	private String mycontent="";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		}
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ssfb);
		prefs=PreferenceManager.getDefaultSharedPreferences(this);
		mtitle=getIntent().getStringExtra("tv");
		back=(ImageView)findViewById(R.id.back);
		title=(TextView)findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("实时发布详情");
		tv_title=(TextView)findViewById(R.id.tv_title);
		tv_time=(TextView)findViewById(R.id.tv_time);
		tv_content=(TextView)findViewById(R.id.tv_content);

		// Created in initView, so it already exists when initData's request callback posts to it.
		mhandler= new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what==0){
					mDialog.dismiss();
					setData();
				}
			}
		};

	}


	@Override
	protected void initData() {
		// Tapping outside does not close the dialog; each response path below dismisses it
		// instead.
		mDialog = new LoadingDialog(this, "获取数据中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams parm=new RequestParams();
		// A missing token is sent as an empty string.
		parm.add("token",prefs.getString("token",""));
		parm.add("title",mtitle);

		AsyncHttpClient client=new AsyncHttpClient();
		client.get(Globle.getfbDetail,parm,new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					// getInt and getJSONObject throw JSONException when "code" or "result" is
					// missing, which lands in the catch block; optString returns "" for a missing
					// field instead of throwing.
					if (response.getInt("code")==0){
						mytitle = response.getJSONObject("result").optString("title");
						mytime = response.getJSONObject("result").optString("fbsj");
						mycontent = response.getJSONObject("result").optString("xxnr");
						// An empty title counts as no data, so only the dialog closes and the
						// views keep the text they started with.
						if (!mytitle.isEmpty()){
							mhandler.sendEmptyMessage(0);

						}else {
							mDialog.dismiss();
						}
					}else if (response.getInt("code")==203){
						mDialog.dismiss();
						Toast.makeText(SSfbActivity.this, "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
						Intent mIntent= new Intent(SSfbActivity.this, LoginActivity.class);
						mIntent.putExtra("isgq",true);
						startActivity(mIntent);
						finish();
					}else {
						mDialog.dismiss();
						Toast.makeText(SSfbActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mDialog.dismiss();
					Toast.makeText(SSfbActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.i("statusCode",statusCode+"");
				Log.i("headers",headers+"");
				Log.i("throwable",""+throwable);
				mDialog.dismiss();
				Toast.makeText(SSfbActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// A failure with a JSON body is passed to the string overload, so both kinds of
				// failure log and report the same way.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}
	/**
	 * Uses the three fields filled by the success callback; it is reached only through mhandler,
	 * after the dialog has been dismissed.
	 */
	private void setData() {
		tv_title.setText(mytitle);
		tv_time.setText(mytime);
		tv_content.setText(mycontent);
	}

	@Override
	protected void initListener() {

	}

}
