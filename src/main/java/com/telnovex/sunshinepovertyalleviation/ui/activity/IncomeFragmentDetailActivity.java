/*
 * Shows one project's detail record, fetched by id, and lets the user edit several progress fields
 * and yes/no choices and post them back, unless the screen is opened read-only. initView binds the
 * views, reads the "flag" and "id" intent extras and wires the listeners. initData sends a GET
 * with the stored token; on code 0 the parsed bean goes into mTcsyBean, and message 0 on mHandler
 * shows ll_all and runs setData to fill the views. The release button builds a JSON string in
 * getJsonData from the bean, the edited fields, the checkbox pairs and ZjsyListAdapter.mlist, then
 * posts it. On success it sends message 2 to TcddxmListActivity's handler and finishes.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.XmbfzInfoAdapter;
import com.telnovex.sunshinepovertyalleviation.adapter.ZjsyListAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.TcsyddzsxmDetailInfoVo;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统筹收益项目详情
 *
 */
public class IncomeFragmentDetailActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title, release;
	private TextView et_xmjgsj,et_xmdd;
	private EditText  et_bxfbz,et_xmjz,et_sjsy,et_sjfpnh,et_pgfx,et_qkpj;
	/**
	 * Scratch holders that only getJsonData writes. id, skdw, bkdw and yt are overwritten for each
	 * fund row, and xmmc ends up holding the "2"/"1" code for the name checkbox pair, not a name.
	 */
	private String xmmc,bkdw,skdw,yt,id;
	private LinearLayout ll_all,ll_info,ll_content,ll_bxfbz;
	private RelativeLayout rl_basicInfo,rl_bfxmz;
	private ImageView iv_down,iv_up,iv_down_two,iv_up_two;
	private TextView et_lczt,et_xmmc, et_xmnr, et_xmzt,  et_xmkgsj, et_nsy, et_sjje, et_shijje, et_ptje, et_fpnhs, et_qt;
	private CheckBox cb_xmmcs,cb_xmmcf,cb_zynrs,cb_zynrf,cb_sszts,cb_ssztf,cb_ssdds,cb_ssddf;
	private TextView tv_xmmcs,tv_xmmcf,tv_zynrs,tv_zynrf,tv_sszts,tv_ssztf,tv_ssdds,tv_ssddf;
	private ListView lv_zjsy,lv_fplxr;
	/**
	 * These hold the "2"/"1" codes that getJsonData derives from the content, organisation and
	 * location checkbox pairs.
	 */
	private String zynr, sszt, ssdd;
	private View view_bxfbz;
	private RadioButton rb_yes,rb_no;
	private SharedPreferences prefs;
	/**
	 * Expand/collapse state of the two sections: true means collapsed, matching initView, which
	 * hides ll_info and ll_content at start.
	 */
	private boolean isflase1 = true,isflase2 = true;
	private Handler mHandler;
	private LoadingDialog mDialog;
	/**
	 * Starts as an empty bean and is replaced only when the detail request returns code 0 and
	 * ParseJson yields a non-null bean. getJsonData reads the fixed project fields from it, so a
	 * submit before the load completes sends the empty bean's values.
	 */
	private TcsyddzsxmDetailInfoVo mTcsyBean = new TcsyddzsxmDetailInfoVo();
	private String xmid = "";
	/**
	 * Overwritten in initView by the "flag" intent extra; the value "1" puts the screen in
	 * read-only mode.
	 */
	private String flag = "0";
	@Override
	protected void initListener() {

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			// Submission runs only when verifyClickTime() returns true. The first getJsonData
			// result is discarded, and sumbitNewTask builds the JSON again for the request.
			if (verifyClickTime()) {
				getJsonData();
				Log.i("zxd", getJsonData());
				sumbitNewTask();
			}
			break;
		case R.id.rl_basicInfo:
			// Each tap on a header flips its section: while collapsed, it shows the up arrow and
			// the content and clears the flag, and the next tap reverses all three.
			if (isflase1) {
				iv_down.setVisibility(View.GONE);
				iv_up.setVisibility(View.VISIBLE);
				ll_info.setVisibility(View.VISIBLE);
				isflase1 = false;
			} else {
				iv_down.setVisibility(View.VISIBLE);
				iv_up.setVisibility(View.GONE);
				ll_info.setVisibility(View.GONE);
				isflase1 = true;
			}
			break;
		case R.id.rl_bfxmz:
			if (isflase2) {
				iv_down_two.setVisibility(View.GONE);
				iv_up_two.setVisibility(View.VISIBLE);
				ll_content.setVisibility(View.VISIBLE);
				isflase2 = false;
			} else {
				iv_down_two.setVisibility(View.VISIBLE);
				iv_up_two.setVisibility(View.GONE);
				ll_content.setVisibility(View.GONE);
				isflase2 = true;
			}
			break;
		default:
			break;
		}

	}
	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tcxmdetail_add2);
		// prefs supplies the "address" value checked below and the "token" sent with both
		// requests, so it must be set before initData runs.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		flag = getIntent().getStringExtra("flag");
		xmid = getIntent().getStringExtra("id");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		release.setText("提交");
		// The submit button is hidden when the stored address equals either Globle.TsName or
		// Globle.TsName1, and also when flag is "1". Otherwise it is shown.
		if(prefs.getString("address", "").equals(Globle.TsName) || prefs.getString("address", "").equals(Globle.TsName1)){
			release.setVisibility(View.GONE);
		}else{
			release.setVisibility(View.VISIBLE);
		}
		if(flag.equals("1")){
			release.setVisibility(View.GONE);
		}
		back.setOnClickListener(this);
		title.setText("统筹到户项目详情");
		release.setOnClickListener(this);
		lv_fplxr = (ListView) findViewById(R.id.lv_fplxr);
		iv_down = (ImageView) findViewById(R.id.iv_down);
		iv_up = (ImageView) findViewById(R.id.iv_up);
		iv_down_two = (ImageView) findViewById(R.id.iv_down_two);
		iv_up_two = (ImageView) findViewById(R.id.iv_up_two);
		ll_info = (LinearLayout) findViewById(R.id.ll_info);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		iv_down.setVisibility(View.VISIBLE);
		iv_down_two.setVisibility(View.VISIBLE);
		iv_up.setVisibility(View.GONE);
		iv_up_two.setVisibility(View.GONE);
		ll_info.setVisibility(View.GONE);
		ll_content.setVisibility(View.GONE);
		rl_basicInfo = (RelativeLayout) findViewById(R.id.rl_basicInfo);
		rl_bfxmz = (RelativeLayout) findViewById(R.id.rl_bfxmz);
		rl_basicInfo.setOnClickListener(this);
		rl_bfxmz.setOnClickListener(this);
		ll_all = (LinearLayout) findViewById(R.id.ll_all);
		// The whole content stays hidden until the detail loads; mHandler's message 0 makes it
		// visible.
		ll_all.setVisibility(View.GONE);
		et_xmmc = (TextView) findViewById(R.id.et_xmmc);
		et_xmnr = (TextView) findViewById(R.id.et_xmnr);
		et_xmzt = (TextView) findViewById(R.id.et_xmzt);
		et_xmdd = (TextView) findViewById(R.id.et_xmdd);
		et_lczt = (TextView) findViewById(R.id.et_lczt);
		et_xmkgsj = (TextView) findViewById(R.id.et_xmkgsj);
		et_xmjgsj = (TextView) findViewById(R.id.et_xmjgsj);
		et_nsy = (TextView) findViewById(R.id.et_nsy);
		et_sjje = (TextView) findViewById(R.id.et_sjje);
		et_shijje = (TextView) findViewById(R.id.et_shijje);
		et_ptje = (TextView) findViewById(R.id.et_ptje);
		et_fpnhs = (TextView) findViewById(R.id.et_fpnhs);
		et_qt = (TextView) findViewById(R.id.et_qt);
		et_xmjz = (EditText) findViewById(R.id.et_xmjz);
		et_sjsy = (EditText) findViewById(R.id.et_sjsy);
		et_sjfpnh = (EditText) findViewById(R.id.et_sjfpnh);
		et_pgfx = (EditText) findViewById(R.id.et_pgfx);
		et_qkpj = (EditText) findViewById(R.id.et_qkpj);
		cb_xmmcs = (CheckBox) findViewById(R.id.cb_xmmcs);
		cb_xmmcf = (CheckBox) findViewById(R.id.cb_xmmcf);
		cb_zynrs = (CheckBox) findViewById(R.id.cb_zynrs);
		cb_zynrf = (CheckBox) findViewById(R.id.cb_zynrf);
		cb_sszts = (CheckBox) findViewById(R.id.cb_sszts);
		cb_ssztf = (CheckBox) findViewById(R.id.cb_ssztf);
		cb_ssdds = (CheckBox) findViewById(R.id.cb_ssdds);
		cb_ssddf = (CheckBox) findViewById(R.id.cb_ssddf);
		tv_xmmcs = (TextView) findViewById(R.id.tv_xmmcs);
		tv_xmmcf = (TextView) findViewById(R.id.tv_xmmcf);
		tv_zynrs = (TextView) findViewById(R.id.tv_zynrs);
		tv_zynrf = (TextView) findViewById(R.id.tv_zynrf);
		tv_sszts = (TextView) findViewById(R.id.tv_sszts);
		tv_ssztf = (TextView) findViewById(R.id.tv_ssztf);
		tv_ssdds = (TextView) findViewById(R.id.tv_ssdds);
		tv_ssddf = (TextView) findViewById(R.id.tv_ssddf);
		tv_xmmcs.setTextColor(Color.parseColor("#666666"));
		tv_xmmcf.setTextColor(Color.parseColor("#666666"));
		tv_zynrs.setTextColor(Color.parseColor("#666666"));
		tv_zynrf.setTextColor(Color.parseColor("#666666"));
		tv_sszts.setTextColor(Color.parseColor("#666666"));
		tv_ssztf.setTextColor(Color.parseColor("#666666"));
		tv_ssdds.setTextColor(Color.parseColor("#666666"));
		tv_ssddf.setTextColor(Color.parseColor("#666666"));
		lv_zjsy = (ListView) findViewById(R.id.lv_zjsy);
		view_bxfbz = findViewById(R.id.view_bxfbz);
		ll_bxfbz = (LinearLayout) findViewById(R.id.ll_bxfbz);
		et_bxfbz = (EditText) findViewById(R.id.et_bxfbz);
		rb_yes = (RadioButton) findViewById(R.id.rb_yes);
		rb_no = (RadioButton) findViewById(R.id.rb_no);
		// The remark row starts hidden with "yes" checked, which is also what remains if the
		// server's sssjytxf is neither "1" nor "0".
		view_bxfbz.setVisibility(View.GONE);
		ll_bxfbz.setVisibility(View.GONE);
		rb_yes.setChecked(true);
		// Checking "yes" hides the remark row and clears its text, so a stale remark is never
		// shown. In read-only mode the listener does nothing.
		rb_yes.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean ischeck) {
				if(!flag.equals("1")){
					if (ischeck) {
						view_bxfbz.setVisibility(View.GONE);
						ll_bxfbz.setVisibility(View.GONE);
						et_bxfbz.setText("");
					}
				}
			}
		});
		// Checking "no" reveals the remark row with empty text; setData fills the text only after
		// checking this button, so the clearing here runs first.
		rb_no.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean ischeck) {
				if(!flag.equals("1")){
					if (ischeck) {
						view_bxfbz.setVisibility(View.VISIBLE);
						ll_bxfbz.setVisibility(View.VISIBLE);
						et_bxfbz.setText("");
					}
				}
			}
		});
		// Each of the four checkbox pairs behaves as an exclusive choice: checking one box
		// unchecks its partner and swaps the highlight colours. Unchecking a box leaves its
		// partner alone, so both can end up unchecked, and getJsonData then sends "1" for that
		// pair.
		cb_xmmcs.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean ischeck) {
				if(!flag.equals("1")){
					if (cb_xmmcs.isChecked()) {
						cb_xmmcf.setChecked(false);
						tv_xmmcs.setTextColor(Color.parseColor("#1D82D0"));
						tv_xmmcf.setTextColor(Color.parseColor("#666666"));
					}
				}
			}
		});
		cb_xmmcf.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if(!flag.equals("1")){
					if (cb_xmmcf.isChecked()) {
						cb_xmmcs.setChecked(false);
						tv_xmmcs.setTextColor(Color.parseColor("#666666"));
						tv_xmmcf.setTextColor(Color.parseColor("#1D82D0"));
					}
				}
			}
		});
		cb_zynrs.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean ischeck) {
				if(!flag.equals("1")){
					if (cb_zynrs.isChecked()) {
						cb_zynrf.setChecked(false);
						tv_zynrs.setTextColor(Color.parseColor("#1D82D0"));
						tv_zynrf.setTextColor(Color.parseColor("#666666"));
					}
				}
			}
		});
		cb_zynrf.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if(!flag.equals("1")){
					if (cb_zynrf.isChecked()) {
						cb_zynrs.setChecked(false);
						tv_zynrf.setTextColor(Color.parseColor("#1D82D0"));
						tv_zynrs.setTextColor(Color.parseColor("#666666"));
					}
				}
			}
		});
		cb_sszts.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean ischeck) {
				if(!flag.equals("1")){
					if (cb_sszts.isChecked()) {
						cb_ssztf.setChecked(false);
						tv_sszts.setTextColor(Color.parseColor("#1D82D0"));
						tv_ssztf.setTextColor(Color.parseColor("#666666"));
					}
				}
			}
		});
		cb_ssztf.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if(!flag.equals("1")){
					if (cb_ssztf.isChecked()) {
						cb_sszts.setChecked(false);
						tv_sszts.setTextColor(Color.parseColor("#666666"));
						tv_ssztf.setTextColor(Color.parseColor("#1D82D0"));
					}
				}
			}
		});
		cb_ssdds.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean ischeck) {
				if(!flag.equals("1")){
					if (cb_ssdds.isChecked()) {
						cb_ssddf.setChecked(false);
						tv_ssdds.setTextColor(Color.parseColor("#1D82D0"));
						tv_ssddf.setTextColor(Color.parseColor("#666666"));
					}
				}
			}
		});
		cb_ssddf.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean ischeck) {
				if(!flag.equals("1")){
					if (cb_ssddf.isChecked()) {
						cb_ssdds.setChecked(false);
						tv_ssdds.setTextColor(Color.parseColor("#666666"));
						tv_ssddf.setTextColor(Color.parseColor("#1D82D0"));
					}
				}
			}
		});
		// Read-only mode disables every choice control and removes the key listeners from the
		// editable fields, so they show text but cannot be typed into.
		if(flag.equals("1")){
			release.setVisibility(View.GONE);
			rb_yes.setEnabled(false);
			rb_no.setEnabled(false);
			cb_xmmcs.setEnabled(false);
			cb_xmmcf.setEnabled(false);
			cb_zynrs.setEnabled(false);
			cb_zynrf.setEnabled(false);
			cb_sszts.setEnabled(false);
			cb_ssztf.setEnabled(false);
			cb_ssdds.setEnabled(false);
			cb_ssddf.setEnabled(false);
			et_bxfbz.setKeyListener(null);
			et_xmjz.setKeyListener(null);
			et_sjsy.setKeyListener(null);
			et_sjfpnh.setKeyListener(null);
			et_pgfx.setKeyListener(null);
			et_qkpj.setKeyListener(null);
		}
		
		// The handler is created on the UI thread, and the request callback only posts message 0
		// to it; it makes the content visible before filling it in setData.
		mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if (msg.what == 0) {
					ll_all.setVisibility(View.VISIBLE);
					setData();
				}
			};
		};
	
	}
	@Override
	protected void initData() {
		// Depends on initView having set xmid, prefs and mHandler, because all three are used in
		// this request or its callback.
		RequestParams param = new RequestParams();
		param.add("id", xmid);
		param.add("token", prefs.getString("token", ""));
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.GETTCSYDDDETAIL, param, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// A code of 0 means success. Any other code hides the content and shows the
					// message that getValue.toFormartHttp maps from the code.
					if (response.getInt("code") == 0) {
						TcsyddzsxmDetailInfoVo bean = ParseJson.getTcsyDetail(response);
						if (bean != null) {
							mTcsyBean = bean;
							// Views are not touched here. Filling is deferred to mHandler, which
							// calls setData.
							mHandler.sendEmptyMessage(0);
						}
					} else {
						ll_all.setVisibility(View.GONE);
						showShort(getValue.toFormartHttp(response.getInt("code")));

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String str, Throwable throwable) {
				// Any failure only shows a network-error toast and logs the details; the content
				// remains hidden.
				Toast.makeText(IncomeFragmentDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT)
						.show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// The JSON-body failure overload forwards to the string overload with a null body,
				// so both paths show the same toast.
				onFailure(statusCode, headers, (String) null, throwable);
			}

		});

	}
	/**
	 * Copies the bean into the views, then sets each checkbox pair and the yes/no buttons from
	 * their codes, fills the two lists, and attaches the input check for the actual-beneficiaries
	 * field.
	 */
	private void setData() {
		et_xmmc.setText(mTcsyBean.getXmmc());
		et_xmnr.setText(mTcsyBean.getZynr());
		et_xmzt.setText(mTcsyBean.getSszt());
		et_xmdd.setText(mTcsyBean.getSsdd());
		et_lczt.setText(mTcsyBean.getLczt());
		et_xmkgsj.setText(mTcsyBean.getKgsj());
		et_xmjgsj.setText(mTcsyBean.getJhjgsj());
		et_nsy.setText(mTcsyBean.getNsy());
		et_sjje.setText(mTcsyBean.getSjje());
		et_shijje.setText(mTcsyBean.getShijje());
		et_ptje.setText(mTcsyBean.getXqptje());
		et_fpnhs.setText(mTcsyBean.getFphs());
		et_qkpj.setText(mTcsyBean.getXmyxqkfx());
		et_qt.setText(mTcsyBean.getQtje());
		et_xmjz.setText(mTcsyBean.getXmjz());
		et_sjsy.setText(mTcsyBean.getSjsy());
		et_sjfpnh.setText(mTcsyBean.getSjfpnh());
		et_pgfx.setText(mTcsyBean.getPgfx());
		et_qkpj.setText(mTcsyBean.getXmyxqkfx());
		// A code of "1" checks the second box of the pair; any other value checks the first.
		// getJsonData sends "2" for the first box, so a loaded "0", for example, is sent back as
		// "2".
		if(mTcsyBean.getXmmcbg().equals("1")){
			cb_xmmcs.setChecked(false);
			cb_xmmcf.setChecked(true);
			tv_xmmcs.setTextColor(Color.parseColor("#666666"));
			tv_xmmcf.setTextColor(Color.parseColor("#1D82D0"));
		}else{
			cb_xmmcs.setChecked(true);
			cb_xmmcf.setChecked(false);
			tv_xmmcs.setTextColor(Color.parseColor("#1D82D0"));
			tv_xmmcf.setTextColor(Color.parseColor("#666666"));
		}
		if(mTcsyBean.getZynrbg().equals("1")){
			cb_zynrs.setChecked(false);
			cb_zynrf.setChecked(true);
			tv_zynrs.setTextColor(Color.parseColor("#666666"));
			tv_zynrf.setTextColor(Color.parseColor("#1D82D0"));
		}else{
			cb_zynrs.setChecked(true);
			cb_zynrf.setChecked(false);
			tv_zynrs.setTextColor(Color.parseColor("#1D82D0"));
			tv_zynrf.setTextColor(Color.parseColor("#666666"));
		}
		if(mTcsyBean.getSsztbg().equals("1")){
			cb_sszts.setChecked(false);
			cb_ssztf.setChecked(true);
			tv_sszts.setTextColor(Color.parseColor("#666666"));
			tv_ssztf.setTextColor(Color.parseColor("#1D82D0"));
		}else{
			cb_sszts.setChecked(true);
			cb_ssztf.setChecked(false);
			tv_sszts.setTextColor(Color.parseColor("#1D82D0"));
			tv_ssztf.setTextColor(Color.parseColor("#666666"));
		}
		if(mTcsyBean.getSsddbg().equals("1")){
			cb_ssdds.setChecked(false);
			cb_ssddf.setChecked(true);
			tv_ssdds.setTextColor(Color.parseColor("#666666"));
			tv_ssddf.setTextColor(Color.parseColor("#1D82D0"));
		}else{
			cb_ssdds.setChecked(true);
			cb_ssddf.setChecked(false);
			tv_ssdds.setTextColor(Color.parseColor("#1D82D0"));
			tv_ssddf.setTextColor(Color.parseColor("#666666"));
		}
		// A null sssjytxf leaves the buttons as initView set them, with "yes" checked. The remark
		// is loaded only for "1".
		if(mTcsyBean.getSssjytxf() != null){
			if(mTcsyBean.getSssjytxf().equals("1")){
				rb_yes.setChecked(false);
				rb_no.setChecked(true);
				view_bxfbz.setVisibility(View.VISIBLE);
				ll_bxfbz.setVisibility(View.VISIBLE);
				// The remark is set after rb_no is checked, because that button's listener clears
				// the remark field in edit mode and would otherwise wipe the loaded text.
				et_bxfbz.setText(mTcsyBean.getBz());
			}else if(mTcsyBean.getSssjytxf().equals("0")){
				rb_no.setChecked(false);
				rb_yes.setChecked(true);
				view_bxfbz.setVisibility(View.GONE);
				ll_bxfbz.setVisibility(View.GONE);
			}
		}
		// Each list gets an adapter only when its data is non-null and non-empty; otherwise the
		// ListView keeps no adapter.
		if (mTcsyBean.getXmbfz() != null && mTcsyBean.getXmbfz().size() > 0) {
			XmbfzInfoAdapter adapter = new XmbfzInfoAdapter(this, mTcsyBean.getXmbfz());
			lv_fplxr.setAdapter(adapter);
			getValue.setListViewHeightBasedOnChildren(lv_fplxr, 0);
		}
		if(mTcsyBean.getZjsylist() != null && mTcsyBean.getZjsylist().size() > 0 ){
			ZjsyListAdapter adapter = new ZjsyListAdapter(this, mTcsyBean.getZjsylist());
			lv_zjsy.setAdapter(adapter);
			getValue.setListViewHeightBasedOnChildren(lv_zjsy, 0);
		}
		// The watcher is added after the text has been filled, so loading the server value does
		// not trigger the check.
		et_sjsy.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void afterTextChanged(Editable s) {
				// Non-empty text that does not start with a point goes on to the second-point
				// check; text that does start with one, such as ".5", falls to the else branch.
				if (et_sjsy.getText().toString().length() > 0&&!et_sjsy.getText().toString().substring(0, 1).equals(".")) {
					// a second decimal point is rejected
					if (et_sjsy.getText().toString().trim() != null
							&& !et_sjsy.getText().toString().trim().equals("")
							&& et_sjsy.getText().toString()
									.indexOf(".") >= 0
							&& et_sjsy.getText().toString().indexOf(".",
									et_sjsy.getText().toString().indexOf(".") + 1) > 0) {

						Toast.makeText(IncomeFragmentDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
						// The point just typed (before the cursor) is dropped, or the second point
						// when the cursor is not after one, so no digits are lost. For example,
						// "12.5." becomes "12.5".
						String text = et_sjsy.getText().toString();
						int dot = et_sjsy.getSelectionStart() - 1;
						// If the character before the cursor is not a point, the fallback removes
						// the second point in the string. For example, in "1.2.3" with the cursor
						// at the end it removes the point at index 3, giving "1.23".
						if (dot < 0 || dot >= text.length() || text.charAt(dot) != '.') {
							dot = text.indexOf(".", text.indexOf(".") + 1);
						}
						// setText runs this watcher again, but the new text has only one point, so
						// the second pass changes nothing.
						et_sjsy.setText(text.substring(0, dot) + text.substring(dot + 1));
						et_sjsy.setSelection(et_sjsy.getText()
								.toString().length());
						return;
					}
				} else {
					// The empty check stops a second pass: setText("") calls the watcher again
					// with empty text, which lands here and does nothing, so only one toast is
					// shown.
					if(!et_sjsy.getText().toString().equals("")){
						Toast.makeText(IncomeFragmentDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
						et_sjsy.setText("");
					}
				}
			}

		});
	}
	/** 提交信息 */
	private void sumbitNewTask() {
		// The loading dialog blocks outside touches until a response arrives; every branch of the
		// callbacks dismisses it except a JSONException while reading the code.
		mDialog = new LoadingDialog(this, "数据上传中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams param = new RequestParams();
		param.add("token", prefs.getString("token", ""));
		// The whole form goes as a single "result" string parameter holding the JSON that
		// getJsonData builds.
		param.add("result", getJsonData());
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.SAVETCSYDDDETAIL, param,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.i("response", response.toString());
						try {
							if (response.getInt("code") == 0) {
								mDialog.dismiss();
								Toast.makeText(IncomeFragmentDetailActivity.this, "信息上传成功", Toast.LENGTH_SHORT).show();
								// Before finishing, message 2 goes to TcddxmListActivity's static
								// handler.
								TcddxmListActivity.mHandler.sendEmptyMessage(2);
								finish();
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
							Throwable throwable, JSONObject error) {
						mDialog.dismiss();
						Toast.makeText(IncomeFragmentDetailActivity.this, "网络异常，请稍后重试！",
								Toast.LENGTH_SHORT).show();
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						// The string-body failure overload forwards to the JSON overload with a
						// null body, so both dismiss the dialog and show the same toast.
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}

				});
	}
	/**
	 * json串
	 */
	private String getJsonData(){
		JSONObject object = new JSONObject();
		JSONArray array = new JSONArray();
		// Fund rows are taken from ZjsyListAdapter's static mlist, not from mTcsyBean, and only
		// when the bean's own list is non-empty. Otherwise "zjsy" is sent as an empty array.
		if(mTcsyBean.getZjsylist() != null && mTcsyBean.getZjsylist().size() > 0 &&
				ZjsyListAdapter.mlist != null && ZjsyListAdapter.mlist.size() > 0){
			for (int i = 0; i < ZjsyListAdapter.mlist.size(); i++) {
				id = ZjsyListAdapter.mlist.get(i).getId();
				skdw = ZjsyListAdapter.mlist.get(i).getSkdw();
				bkdw = ZjsyListAdapter.mlist.get(i).getBkdw();
				yt = ZjsyListAdapter.mlist.get(i).getYt();
				JSONObject row = new JSONObject();
				try {
					row.put("id", id);
					row.put("skdw", skdw);
					row.put("skje", bkdw);
					// The key "skje" is given the value returned by getBkdw().
					row.put("yt", yt);
					array.put(row);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		}
	
		try {
			object.put("zjsy", array);
			// The id sent is the one from the intent, not one read from the bean.
			object.put("id", xmid);//项目ID
			object.put("xmbh", mTcsyBean.getXmbh());//项目编号
			object.put("xmmc", mTcsyBean.getXmmc());//项目名称
			object.put("xmlx", mTcsyBean.getXmlx());//项目类型
			object.put("zynr", mTcsyBean.getZynr());//主要内容
			object.put("sszt", mTcsyBean.getSszt());//所属组织
			object.put("ssdd", mTcsyBean.getSsdd());//所属地点
			object.put("kgsj", mTcsyBean.getKgsj());//开工时间
			object.put("jhjgsj", mTcsyBean.getJhjgsj());//预计竣工时间
			object.put("lczt", mTcsyBean.getLczt());//流程状态
			object.put("nsy", mTcsyBean.getNsy());//拟受益贫困户数
			object.put("fphs", mTcsyBean.getFphs());//分配户数
			object.put("sjje", mTcsyBean.getSjje());//实际到账总额
			object.put("shijje", mTcsyBean.getShijje());//实际到户补贴金额
			object.put("xqptje", mTcsyBean.getXqptje());//项目群平台金额
			object.put("qt", mTcsyBean.getQtje());//其他金额
			object.put("zc", mTcsyBean.getZc());//支出
			// Only these five values come from the editable fields, trimmed of surrounding spaces;
			// all other top-level values are resent as loaded.
			object.put("xmjz", et_xmjz.getText().toString().trim());//项目进展情况
			object.put("sjsy", et_sjsy.getText().toString().trim());//实际受益贫困户数
			object.put("sjfpnh", et_sjfpnh.getText().toString().trim());//实际分配（农户/企业/协会等）
			object.put("xmyxqkfx", et_qkpj.getText().toString().trim());//项目运行情况分析（经营利润,运作使用情况等）
			object.put("pgfx", et_pgfx.getText().toString().trim());//项目收益评估和分析（可实现分析）
			// A checked first box becomes "2" and anything else becomes "1". For example, if both
			// boxes are unchecked, "1" is sent, the same as checking the second box.
			if(cb_xmmcs.isChecked()){
				xmmc = "2";
			}else{
				xmmc = "1";
			}
			object.put("xmmcbg", xmmc);
			if(cb_zynrs.isChecked()){
				zynr = "2";
			}else{
				zynr = "1";
			}
			object.put("zynrbg", zynr);
			if(cb_sszts.isChecked()){
				sszt = "2";
			}else{
				sszt = "1";
			}
			object.put("ssztbg", sszt);
			if(cb_ssdds.isChecked()){
				ssdd = "2";
			}else{
				ssdd = "1";
			}
			// "yes" sends "0" with an empty remark, and "no" sends "1" with the trimmed remark. If
			// neither is checked, both keys are left out.
			if(rb_yes.isChecked()){
				object.put("sssjytxf", "0");
				object.put("bz", "");
			}else if(rb_no.isChecked()){
				object.put("sssjytxf", "1");
				object.put("bz", et_bxfbz.getText().toString().trim());
			}
			
			object.put("ssddbg", ssdd);
			object.put("xmycbh", mTcsyBean.getXmycbh());
		} catch (JSONException e) {
			// A put failure is only logged, and the string returned holds whatever keys were added
			// before it.
			e.printStackTrace();
		}
		return object.toString();
	}
	/**
	 * 转换时间格式
	 * @param date
	 */
	public static String getStringDate(long date) {  
	      // Formats epoch milliseconds as a calendar date in the device's default time zone; for
	      // example, 0 gives "1970-01-01" when the zone is UTC.
	      Date d = new Date(date);  
	      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
	      return sdf.format(d);  
	  }  
}
