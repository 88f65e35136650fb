/*
 * Fetches a list of items from the server and shows it as a clickable list, or a no-data text when
 * the reply holds no rows. onCreateView inflates the layout, wires the views, starts the request,
 * then builds mHandler. The HTTP callbacks parse the reply into mlist and post a message to
 * mHandler, whose handleMessage dismisses the loading dialog and switches which view is visible.
 * Tapping a row opens TcddxmListActivity with that row's id. The request carries the token stored
 * in the default SharedPreferences.
 */
package com.telnovex.sunshinepovertyalleviation.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.TcsyddListAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.TcsyddzsxmListInfoVo;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.activity.LoginActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.ProjectDetailActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.TcddxmListActivity;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益界面
 */
public class IncomeFragment extends Fragment implements
		AdapterView.OnItemClickListener {
	private View view;
	private ListView lv_income;
	private SharedPreferences prefs;
	private LoadingDialog mDialog;
	private TextView tv_zwsj;
	/**
	 * Shared by the response callback, setData and onItemClick; a code 0 reply replaces the whole
	 * list, and row positions map onto it because the adapter is built from this same list.
	 */
	private ArrayList<TcsyddzsxmListInfoVo> mlist=new ArrayList<TcsyddzsxmListInfoVo>();
	public Handler mHandler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_income_list, null);
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		initView();
		// initData runs before mHandler is assigned below; this works because the reply callbacks
		// arrive later on the main thread, after onCreateView has returned.
		initData();
		// Each new view replaces it. 0 shows the fetched
		// list, 1 shows the empty-data text, 2 reloads from the server.
		mHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 0:
						//操作成功
						mDialog.dismiss();
						setData();
						break;
					case 1:
						//无数据
						mDialog.dismiss();
						tv_zwsj.setVisibility(View.VISIBLE);
						lv_income.setVisibility(View.GONE);
						break;
					case 2://刷新一次数据
						initData();
						break;
				}
			}
		};
		return view;
	}
	private void initView() {
		lv_income = (ListView) view.findViewById(R.id.lv_income);
		tv_zwsj=(TextView) view.findViewById(R.id.tv_zwsj);
		tv_zwsj.setVisibility(View.GONE);
		lv_income.setVisibility(View.VISIBLE);
		lv_income.setOnItemClickListener(this);

	}
	//加载列表数据
	private void initData() {
		// Each load creates a new dialog and stores it in mDialog, so the callbacks and handler
		// dismiss the most recent one.
		mDialog = new LoadingDialog(getActivity(),"获取数据中.....");//创建Dialog对象
		mDialog.setCanceledOnTouchOutside(false);  //设置点击框外是否消失Dialog
		mDialog.show();
		RequestParams params = new RequestParams();
		// If no token has been saved, an empty string is sent and the server's reply code decides
		// what follows.
		params.add("token", prefs.getString("token", ""));
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.GETTCSYDDLIST, params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						if (getActivity() == null) {
							return; // the project screen closed before the reply
						}
						try {
							int it_code = response.getInt("code");
							// Code 0 is success, 203 is handled as an expired login, and any other
							// code is turned into a message by getValue.toFormartHttp.
							if (it_code == 0) {
								mlist=ParseJson.getTclist(response);
								//判断数据
								if(mlist!=null&&mlist.size()>0){
									// UI changes go through the handler rather than being made
									// here; message 0 is sent when rows exist, message 1 when the
									// parsed list is null or empty.
									mHandler.sendEmptyMessage(0);
								}else{
									mHandler.sendEmptyMessage(1);
								}
							} else if(it_code == 203){
								mDialog.dismiss();
								Toast.makeText(getActivity(), "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
								Intent i=new Intent(getActivity(), LoginActivity.class);
								// Tells LoginActivity it was opened because the login expired;
								// then message 0 is sent to ProjectDetailActivity's static
								// handler.
								i.putExtra("isgq",true);
								startActivity(i);
								ProjectDetailActivity.mHandler.sendEmptyMessage(0);
							}else{
								mDialog.dismiss();
								Toast.makeText(getActivity(), getValue.toFormartHttp(response.getInt("code")), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							mDialog.dismiss();
							Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						if (getActivity() == null) {
							return;
						}
						mDialog.dismiss();
						Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
						Log.i("statusCode",statusCode+"");
						Log.i("headers",headers+"");
						Log.i("throwable",throwable+"");
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						// A failure carrying a JSON body reuses the string overload with a null
						// body, so both failure paths show the same toast and log the same fields.
						onFailure(statusCode, headers, (String) null, throwable);
					}
				});
	}
	private void  setData(){
		tv_zwsj.setVisibility(View.GONE);
		lv_income.setVisibility(View.VISIBLE);
		// A fresh adapter is set on every successful load instead of updating the old one, so the
		// list always reflects the current mlist.
		TcsyddListAdapter adapter=new TcsyddListAdapter(getActivity(),mlist);
		lv_income.setAdapter(adapter);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Intent intent = new Intent(getActivity(), TcddxmListActivity.class);
		// position indexes mlist directly, which holds because the adapter was built from the same
		// list.
		intent.putExtra("pkcbh",mlist.get(position).getId());
		startActivity(intent);
	}

}
