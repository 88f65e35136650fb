/*
 * Edits one team member: the record's id comes from the "id" intent extra and is fetched from
 * Globle.getDwcyxx with the stored token. The JSON result is parsed into mBean, and handler
 * message 0 copies it into the form. Picker dialogs fill the category, township, village and date
 * fields, and the category, township and village pickers also record server codes next to the
 * shown labels. Submitting checks the required fields, then posts the form as one JSON string to
 * Globle.editDwcyxx. On success, handler message 1 closes the screen.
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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.DwcyDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.GWBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseYearDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseYearDialog2;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseYearDialog3;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 队伍管理-成员详情
 *
 */
public class DwcyDetailActivity extends MyBaseActivity {

	private ImageView back;
	private TextView title, release;
	private EditText et_xm, et_mz, et_jg, et_dwjzw, et_xl, et_dh;
	/**
	 * These are tapped, not typed into: picker dialogs write their text.
	 */
	private TextView et_rylb, et_xz, et_cj, et_csrq, et_gzrq, et_rdrq;
	private RadioButton rb_man, rb_women;

	private SearchSelectDialog3 mDialog;
	private Handler mHandler;
	private LoadingDialog Dialog;
	/**
	 * Assigned in initView and read for "token" on every request, so it must be set before
	 * initData runs.
	 */
	public static SharedPreferences prefs;
	private ArrayList<GWBean> mrylblist = new ArrayList<>();
	private ArrayList<GWBean> mxzlist = new ArrayList<>();
	private ArrayList<GWBean> mcjlist = new ArrayList<>();
	/**
	 * Server codes behind the category, township and village labels; getJsonData sends these
	 * codes, not the shown text. They stay empty until setData or a picker sets them.
	 */
	private String mrylbcode = "", mxzcode = "", mcjcode = "";
	private String mId = "";
	/**
	 * Replaced by the parsed server record in initData; its id and option lists are used later by
	 * getJsonData and the category and township pickers.
	 */
	private DwcyDetailBean mBean = new DwcyDetailBean();



	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dwcydetail);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		mId = getIntent().getStringExtra("id");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("成员信息");
		release.setVisibility(View.VISIBLE);
		release.setText("提交");
		release.setOnClickListener(this);

		et_xm = (EditText) findViewById(R.id.et_xm);
		et_mz = (EditText) findViewById(R.id.et_mz);
		et_jg = (EditText) findViewById(R.id.et_jg);
		et_dwjzw = (EditText) findViewById(R.id.et_dwjzw);
		et_xl = (EditText) findViewById(R.id.et_xl);
		et_dh = (EditText) findViewById(R.id.et_dh);
		et_rylb = (TextView) findViewById(R.id.et_rylb);
		et_xz = (TextView) findViewById(R.id.et_xz);
		et_cj = (TextView) findViewById(R.id.et_cj);
		et_csrq = (TextView) findViewById(R.id.et_csrq);
		et_gzrq = (TextView) findViewById(R.id.et_gzrq);
		et_rdrq = (TextView) findViewById(R.id.et_rdrq);
		rb_man = (RadioButton) findViewById(R.id.rb_man);
		rb_women = (RadioButton) findViewById(R.id.rb_women);

		et_rylb.setOnClickListener(this);
		et_xz.setOnClickListener(this);
		et_cj.setOnClickListener(this);
		et_csrq.setOnClickListener(this);
		et_gzrq.setOnClickListener(this);
		et_rdrq.setOnClickListener(this);


		// Message 0 fills the form after a load; message 1 closes the screen after a successful
		// save.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				//获取成员信息
				case 0:
					setData();
					break;
				case 1:

					finish();
					break;
				}
			}
		};
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {
		// Each branch below that finishes the request dismisses this dialog itself.
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getDwcyxx, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					// Code 0 means success; any other code is turned into a message by
					// getValue.toFormartHttp and shown, and the form stays empty.
					if (response.getInt("code") == 0) {
						JSONObject detailObject = response.getJSONObject("result");
						mBean = ParseJson.getDwcyDetail(detailObject);
						// A null parse result only closes the loading dialog, so the form stays
						// blank.
						if (mBean != null) {
							Dialog.dismiss();
							mHandler.sendEmptyMessage(0);
						} else {
							Dialog.dismiss();
						}
					} else {
						showShort(getValue.toFormartHttp(response.getInt("code")));
						Dialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				Dialog.dismiss();
				Toast.makeText(DwcyDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// The JSON-body failure delegates to the string overload so both kinds of failure
				// log and show the same toast.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	//设置界面数据
	private void setData() {
		// Fills each field from mBean.
		et_xm.setText(mBean.getXm());
		et_mz.setText(mBean.getMz());
		et_jg.setText(mBean.getJg());
		et_dwjzw.setText(mBean.getDwjzw());
		et_xl.setText(mBean.getXl());
		et_dh.setText(mBean.getDh());
		// Gender "1" checks the male button and any other value checks the female one; getJsonData
		// maps them back to "1" and "2".
		if (mBean.getXb().equals("1")) {
			rb_man.setChecked(true);
		} else {
			rb_women.setChecked(true);
		}
		et_rylb.setText(mBean.getRylb());
		et_xz.setText(mBean.getXz());
		et_cj.setText(mBean.getCj());
		et_csrq.setText(mBean.getCsrq());
		et_gzrq.setText(mBean.getGzrq());
		et_rdrq.setText(mBean.getRdrq());

		// Copying the loaded codes means a field the user never re-picks still submits its
		// original code.
		mrylbcode = mBean.getRylbCode();
		mxzcode = mBean.getXzCode();
		mcjcode = mBean.getCjCode();
	}

	//提交参数
	private String getJsonData() {
		// Builds the submit payload: the record id comes from mBean rather than mId, gender is ""
		// when neither button is checked, and the date fields are sent untrimmed as displayed.
		JSONObject object = new JSONObject();
		try {
			object.put("id",mBean.getId());
			object.put("xm", et_xm.getText().toString().trim());
			if (rb_man.isChecked()) {
				object.put("xb", "1");
			} else if (rb_women.isChecked()) {
				object.put("xb", "2");
			} else {
				object.put("xb", "");
			}
			object.put("mz", et_mz.getText().toString().trim());
			object.put("rylb", mrylbcode);
			object.put("xz", mxzcode);
			object.put("cj", mcjcode);
			object.put("csrq", et_csrq.getText().toString());
			object.put("gzrq", et_gzrq.getText().toString());
			object.put("rdrq", et_rdrq.getText().toString());
			object.put("jg", et_jg.getText().toString().trim());
			object.put("dwjzw", et_dwjzw.getText().toString().trim());
			object.put("xl", et_xl.getText().toString().trim());
			object.put("dh", et_dh.getText().toString().trim());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}

	/**
	 * Shared by the three date fields: dosn1 writes the picked string into the given TextView, and
	 * dosn2 just closes the dialog.
	 */
	private void mSearchDialog(final TextView tv) {
		mDialog = new SearchSelectDialog3(this);
		mDialog.show();
		mDialog.setOnClickListener(new SearchSelectDialog3.SetonClickListenerInterface() {
			@Override
			public void dosn2() {
				mDialog.dismiss();
			}

			@Override
			public void dosn1(String times) {
				mDialog.dismiss();
				tv.setText(times);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		//人员类别
		case R.id.et_rylb:
			// The category options come from mBean; the label goes to the TextView and the code to
			// mrylbcode.
			final ChooseYearDialog dialog = new ChooseYearDialog(this, R.style.DialogTheme, mBean.getMrylblist(), "选择类别");
			dialog.show();
			dialog.setonClickListener(new ChooseYearDialog.setonItemOnClickListenerInterface() {
				@Override
				public void dosn(String code, String value) {
					et_rylb.setText(value);
					mrylbcode = code;
					dialog.dismiss();
				}
			});
			break;
		//乡镇
		case R.id.et_xz:
			final ChooseYearDialog2 dialogxz = new ChooseYearDialog2(this, R.style.DialogTheme, mBean.getMxzlist(), "选择乡镇");
			dialogxz.show();
			dialogxz.setonClickListener(new ChooseYearDialog2.setOnClickListenerInterface() {
				@Override
				public void dosn(String code, String value) {
					et_xz.setText(value);
					// Choosing a different township clears the village label and mcjcode.
					if (!code.equals(mxzcode)) {
						et_cj.setText("");
						mcjcode = "";
					}
					// mxzcode is updated only after the comparison, so the check above sees the
					// previous township. Example: going from "A" to "B" clears the village, but
					// picking "A" again while on "A" keeps it.
					mxzcode = code;
					dialogxz.dismiss();
				}
			});
			break;
		//村居
		case R.id.et_cj:
			// The check reads the township label, not mxzcode; the current township code is then
			// passed to the village dialog.
			if (et_xz.getText().toString().isEmpty()) {
				Toast.makeText(this, "请先选择乡镇", Toast.LENGTH_SHORT).show();
				return;
			}
			final ChooseYearDialog3 dialogcj = new ChooseYearDialog3(this, R.style.DialogTheme, mxzcode, "选择村居");
			dialogcj.show();
			dialogcj.setonClickListener(new ChooseYearDialog3.setClickListenerInterface() {
				@Override
				public void dosn(String code, String value) {
					et_cj.setText(value);
					mcjcode = code;
					dialogcj.dismiss();
				}
			});
			break;

		case R.id.et_csrq:
			mSearchDialog(et_csrq);
			break;
		case R.id.et_gzrq:
			mSearchDialog(et_gzrq);
			break;
		case R.id.et_rdrq:
			mSearchDialog(et_rdrq);
			break;

		case R.id.release: // 提交
			// Required fields are checked in order and the first empty one stops submission with a
			// toast. These checks read the labels, not the codes.
			if (et_xm.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "成员姓名不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (et_rylb.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "人员类别不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (et_xz.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "乡镇不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (et_cj.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "村居不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// Submission goes ahead only when verifyClickTime() returns true.
			if (verifyClickTime()) {
				getJsonData();
				sumbitNewTask();
			}
			break;
		}
	}

	/**
	 * Posts the token plus the whole form as a JSON string in the "result" parameter. The loading
	 * dialog ignores outside touches while the request runs.
	 */
	private void sumbitNewTask() {
		Dialog = new LoadingDialog(this, "信息修改中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("result", getJsonData());
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.editDwcyxx, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				Log.i("response", response.toString());
				try {
					// On success the screen closes through message 1; any other code shows its
					// mapped message and leaves the form open for correction.
					if (response.getInt("code") == 0) {
						Toast.makeText(DwcyDetailActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
						Dialog.dismiss();
						mHandler.sendEmptyMessage(1);
					} else {
						showShort(getValue.toFormartHttp(response.getInt("code")));
						Dialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				Dialog.dismiss();
				Toast.makeText(DwcyDetailActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// The string-body failure delegates to the JSON overload so both paths dismiss the
				// dialog and show the same toast.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}
}
