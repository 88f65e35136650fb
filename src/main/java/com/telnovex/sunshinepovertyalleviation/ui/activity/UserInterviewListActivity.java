/*
 * Shows the signed-in helper's visit list in one of two modes chosen by the "iszf" intent extra:
 * "0" loads households and "1" loads villages. initView sets the header text, hides the list and
 * builds the Handler. initData opens a loading dialog and sends one GET request with the stored
 * token. The response callback parses rows into mpoplelist or mCunlist and posts a message number,
 * and the handler then installs the matching adapter and resizes the list. Tapping a row reads the
 * header text back to decide which list the position indexes and which screen to open.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.MyCunlistAdapter;
import com.telnovex.sunshinepovertyalleviation.adapter.MyInfoAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.CunListBean;
import com.telnovex.sunshinepovertyalleviation.bean.NewRegisterInfoBean;
import com.telnovex.sunshinepovertyalleviation.bean.PopleBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInterviewListActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
	private SharedPreferences prefs;
	private ImageView back;
	    /**
	     * Static, so one object is shared by every instance of this screen and outlives any single
	     * one.
	     */
	    public static NewRegisterInfoBean bean = new NewRegisterInfoBean();


	private int mcode = 0;
	private final int HTTP_OK = 0;
	private View view1;
	private TextView tv_interView, tv_wsj, tv_zbtitle, tv_add;
	private RelativeLayout rl_tishi;
	private View view_tishi;
	private boolean isfrist = true;
	/**
	 * Village rows, replaced wholesale by the parsed response in getruzfData and indexed by row
	 * position in onItemClick.
	 */
	private ArrayList<CunListBean> mCunlist = new ArrayList<>();
	/**
	 * Household rows, replaced wholesale by the parsed response in getData and indexed by row
	 * position in onItemClick.
	 */
	private ArrayList<PopleBean> mpoplelist = new ArrayList<>();
	private ListView lv_result;
	private LoadingDialog mDialog;
	/**
	 * Overwritten in initView by the "iszf" extra: "0" selects households, "1" selects villages,
	 * and any other value only sets the household header.
	 */
	private String iszf = "0";

	@Override
	protected void initView() {
		// Android requires window features to be requested before setContentView, so this call has
		// to stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_userinterview);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		iszf = getIntent().getStringExtra("iszf");
		back = (ImageView) findViewById(R.id.back);
		tv_interView = (TextView) findViewById(R.id.tv_interView);
		lv_result = (ListView) findViewById(R.id.lv_result);
		back.setOnClickListener(this);
		lv_result.setOnItemClickListener(this);
		tv_wsj = (TextView) findViewById(R.id.tv_wsj);
		rl_tishi = (RelativeLayout) findViewById(R.id.rl_tishi);
		view_tishi = findViewById(R.id.view_tishi);
		rl_tishi.setOnClickListener(this);
		// Both hint views start hidden, and the branch below decides whether they appear.
		rl_tishi.setVisibility(View.GONE);
		view_tishi.setVisibility(View.GONE);
		// The header text set in each branch is also what onItemClick compares against, so editing
		// these strings changes how row taps are routed.
		if (iszf.equals("0")) {
			tv_interView.setText("入户走访");
			tv_wsj.setText("您作为帮扶责任人没有入户走访任务");
			rl_tishi.setVisibility(View.VISIBLE);
			view_tishi.setVisibility(View.VISIBLE);
		} else if (iszf.equals("1")) {
			tv_interView.setText("入村走访");
			tv_wsj.setText("您作为帮扶责任人没有入村走访任务");
			rl_tishi.setVisibility(View.GONE);
			view_tishi.setVisibility(View.GONE);
		} else {
			tv_interView.setText("入户走访");
			rl_tishi.setVisibility(View.VISIBLE);
			view_tishi.setVisibility(View.VISIBLE);
		}

		tv_zbtitle = (TextView) findViewById(R.id.tv_zbtitle);
		view1 = findViewById(R.id.view1);
		// Whatever the branch above chose, the empty text, divider and list stay hidden until a
		// response arrives and shows one of them.
		tv_wsj.setVisibility(View.GONE);
		view1.setVisibility(View.GONE);
		lv_result.setVisibility(View.GONE);
		tv_add = (TextView) findViewById(R.id.tv_add);
		tv_add.setOnClickListener(this);
		// This handler is created on the main thread, so its messages update views there. Message
		// 0 shows households, 1 shows villages, and 2 shows the empty text.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					mDialog.dismiss();
					lv_result.setVisibility(View.VISIBLE);
					view1.setVisibility(View.VISIBLE);
					tv_wsj.setVisibility(View.GONE);
					MyInfoAdapter myInfoAdapter = new MyInfoAdapter(UserInterviewListActivity.this, mpoplelist);
					lv_result.setAdapter(myInfoAdapter);
					getValue.setListViewHeightBasedOnChildren(lv_result, 0);
					break;
				case 1:
					lv_result.setVisibility(View.VISIBLE);
					view1.setVisibility(View.VISIBLE);
					tv_wsj.setVisibility(View.GONE);
					mDialog.dismiss();
					MyCunlistAdapter mMyCunlistAdapter = new MyCunlistAdapter(UserInterviewListActivity.this,
							mCunlist);
					lv_result.setAdapter(mMyCunlistAdapter);
					getValue.setListViewHeightBasedOnChildren(lv_result, 0);
					break;
				case 2:
					lv_result.setVisibility(View.GONE);
					view1.setVisibility(View.GONE);
					tv_wsj.setVisibility(View.VISIBLE);
					mDialog.dismiss();
					break;
				default:
					break;
				}
			}
		};

	}

	@Override
	protected void initData() {
		// The dialog opens before the request, and each success, error-code and failure path below
		// dismisses it.
		mDialog = new LoadingDialog(UserInterviewListActivity.this, "获取数据中.....");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		if (iszf.equals("0")) {
			getData();
		} else if (iszf.equals("1")) {
			getruzfData();
		}
	}

	@Override
	protected void initListener() {

	}

	private void getData() {
		RequestParams params = new RequestParams();
		// If no token is stored, an empty string is sent and the server's reply code decides the
		// outcome.
		params.add("token", prefs.getString("token", ""));
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.REGISTERINFO, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					// Code 0 means success and 203 means the login has expired. Any other code is
					// turned into a message by getValue.toFormartHttp.
					if (response.getInt("code") == 0) {
						Log.i("zzz", response.toString());
						mpoplelist = ParseJson.getmpoplelist(response.getJSONArray("list"));
						// An empty household list is handled here in the callback instead of
						// through handler message 2, giving the same visible result: only the
						// empty text is shown.
						if (mpoplelist == null || mpoplelist.size() <= 0) {
							mDialog.dismiss();
							lv_result.setVisibility(View.GONE);
							view1.setVisibility(View.GONE);
							tv_wsj.setVisibility(View.VISIBLE);
							return;
						}
						mHandler.sendEmptyMessage(0);
					} else if (response.getInt("code") == 203) {
						mDialog.dismiss();
						Toast.makeText(UserInterviewListActivity.this, "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(UserInterviewListActivity.this, LoginActivity.class);
						intent.putExtra("isgq", true);
						UserInterviewListActivity.this.startActivity(intent);
						// finish removes this screen, so pressing back on the login screen does
						// not return here.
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
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				mDialog.dismiss();
				showShort("获取数据失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// The JSON-body failure overload forwards to the string overload, so both kinds of
				// failure share one path that dismisses the dialog and shows a toast.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	private void getruzfData() {
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.GETJJBRCUN_YL, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				Log.i("zzz", response.toString());
				try {
					if (response.getInt("code") == 0) {
						mCunlist = ParseJson.getCunlist(response.getJSONArray("jjbrclist"));
						// Unlike getData, this path reports an empty village list through handler
						// message 2.
						if (mCunlist.size() > 0) {
							mHandler.sendEmptyMessage(1);
						} else {
							mHandler.sendEmptyMessage(2);
						}

					} else if (response.getInt("code") == 203) {
						mDialog.dismiss();
						Toast.makeText(UserInterviewListActivity.this, "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(UserInterviewListActivity.this, LoginActivity.class);
						intent.putExtra("isgq", true);
						UserInterviewListActivity.this.startActivity(intent);
						finish();
					} else {
						showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();
						// For other error codes the list is hidden but the divider stays visible.
						lv_result.setVisibility(View.GONE);
						view1.setVisibility(View.VISIBLE);
						tv_wsj.setVisibility(View.GONE);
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
				mDialog.dismiss();
				showShort("获取数据失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});

	}

	/**
	 * Assigned in initView; any response that arrives before then would find it unset.
	 */
	public Handler mHandler;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.rl_tishi:
			startActivity(new Intent(this, TbznActivity.class));
			break;

		default:
			break;
		}

	}

	/**
	 * Mirrors handler case 0 but does not touch the loading dialog.
	 */
	private void setData() {
		lv_result.setVisibility(View.VISIBLE);
		view1.setVisibility(View.VISIBLE);
		tv_wsj.setVisibility(View.GONE);
		MyInfoAdapter myInfoAdapter = new MyInfoAdapter(UserInterviewListActivity.this, mpoplelist);
		lv_result.setAdapter(myInfoAdapter);
		getValue.setListViewHeightBasedOnChildren(lv_result, 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Routing follows the header text. For example, iszf "1" sets "入村走访", so position indexes
		// mCunlist and that row's pkcbh and cbh are passed on, with getFqnd sent under the key
		// "qfnd".
		if (tv_interView.getText().toString().trim().equals("入户走访")) {
			Intent intent = new Intent(UserInterviewListActivity.this, RegisterInfoNewListActivity2.class);
			intent.putExtra("pkhbh", mpoplelist.get(position).getPkhbh());
			intent.putExtra("lsfzh", mpoplelist.get(position).getSfzh());
			intent.putExtra("byhType", mpoplelist.get(position).getByhType());
			intent.putExtra("rdType", mpoplelist.get(position).getRdType());
			UserInterviewListActivity.this.startActivity(intent);

		} else if (tv_interView.getText().toString().trim().equals("入村走访")) {
			Intent intent = new Intent(UserInterviewListActivity.this, FloridablancainfoNewListActivity2.class);
			intent.putExtra("pkcbh", mCunlist.get(position).getPkcbh());
			intent.putExtra("cbh", mCunlist.get(position).getCbh());
			intent.putExtra("qfnd", mCunlist.get(position).getFqnd());
			UserInterviewListActivity.this.startActivity(intent);
		} else {
			openActivity(ProjectDetailActivity.class);
		}

	}

}
