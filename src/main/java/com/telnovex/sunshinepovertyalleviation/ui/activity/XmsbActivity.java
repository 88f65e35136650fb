/*
 * Shows a paged list of project reports fetched from Globle.getXmsbList and lets the user open or
 * delete entries. getData sends the current paging cursor in index, appends the parsed page to
 * list, and posts message 0 to mHandler, whose setData binds list to the ListView; tapping rl_move
 * asks for the next page. Clicking an entry opens XmsbDetailActivity or XmsbDetailActivity2,
 * depending on whether its getLxdh value equals the stored "address" preference, and only matching
 * entries offer deletion on long press. A successful delete, or message 1 posted to mHandler,
 * clears list and reloads from cursor "0".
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.XmsbAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.XmsbBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目上报
 */
public class XmsbActivity extends MyBaseActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{
	
	private ImageView back;
	private TextView title,release;
	private ListView lv_result;
	private XmsbAdapter madapter;
	/**
	 * Holds every page fetched since the last reload. Pages are appended, and the list is emptied
	 * only right before a reload from cursor "0".
	 */
	private ArrayList<XmsbBean> list=new ArrayList<>();
	/**
	 * Public and static, so other classes can post to it. Message 0 rebinds the list, and message
	 * 1 clears it and reloads from the first page.
	 */
	public static Handler mHandler;
	private RelativeLayout rl_move;
	private LinearLayout ll_error;
	private SharedPreferences prefs;
	/**
	 * Paging cursor sent with each list request. initData resets it to "0", each successful
	 * response replaces it with the server's "index" value, and "-1" stops further loads from
	 * rl_move.
	 */
	private String index="";
	private LoadingDialog mDialog;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			startActivity(new Intent(this, AddXmsbDetailActivity.class));
			break;
		case R.id.rl_move:
			// Example: after a response that carried index "-1", a tap only shows the no-more-data
			// toast. With any other value, such as "20", the next page is requested from that
			// cursor and appended.
			if(index.equals("-1")){
				Toast.makeText(this,"没有更多数据啦~", Toast.LENGTH_SHORT).show();
			}else{
				getData();
			}			
			break;
		}
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dwgllist);
		prefs=PreferenceManager.getDefaultSharedPreferences(this);
		back=(ImageView) findViewById(R.id.back);
		title=(TextView) findViewById(R.id.title);
		release=(TextView) findViewById(R.id.release);
		ll_error=(LinearLayout) findViewById(R.id.ll_error);
		ll_error.setVisibility(View.GONE);
		back.setOnClickListener(this);
		title.setText("项目上报");
		release.setText("新增");
		release.setVisibility(View.VISIBLE);
		release.setOnClickListener(this);
		lv_result=(ListView) findViewById(R.id.lv_result);
		lv_result.setOnItemClickListener(this);
		rl_move=(RelativeLayout) findViewById(R.id.rl_move);
		rl_move.setOnClickListener(this);
		rl_move.setVisibility(View.VISIBLE);
		lv_result.setOnItemLongClickListener(this);
		// The handler is created on the thread running initView, so setData and the reload run
		// there even when the message comes from a network callback.
		mHandler=new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					setData();
					break;
				case 1:
					// Clearing before initData keeps the reloaded first page from being appended
					// after the old rows.
					list.clear();
					index="0";
					initData();
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		index="0";
		getData();
	}
		
	/**
	 * Each call shows a new LoadingDialog stored in mDialog, and each response path dismisses it.
	 */
	private void getData(){
		mDialog=new LoadingDialog(this, "获取数据中...");
		mDialog.show();
		RequestParams params=new RequestParams();
		params.add("token",prefs.getString("token", ""));
		params.add("index", index);
		AsyncHttpClient client=new AsyncHttpClient();
		client.get(Globle.getXmsbList, params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if(response.getInt("code")==0){
						// The server's cursor is stored before appending so the next rl_move tap
						// continues from it.
						index=response.getString("index");
						list.addAll(ParseJson.getXmsblist(response.getJSONArray("list")));
						if(list!=null){
							mDialog.dismiss();
							mHandler.sendEmptyMessage(0);
						}
					}else{
						// A nonzero code reveals ll_error and shows the message
						// getValue.toFormartHttp gives for that code. list and index keep their
						// previous values.
						ll_error.setVisibility(View.VISIBLE);
						showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();	
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mDialog.dismiss();
					showShort("数据解析失败");
				}			
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Log.i("statusCode", statusCode+"");
				Log.i("headers", headers+"");
				Log.i("throwable", throwable+"");				
				mDialog.dismiss();
				showShort("获取数据失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// Failures with a JSON body reuse the string overload, so both report the same
				// toast.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}
		
	/**
	 * The adapter is created on the first bind only, and later binds pass the same list to
	 * onDateChange. The ListView helper runs after either path so it sees the updated rows.
	 */
	private void setData(){
		if(madapter==null){
			madapter=new XmsbAdapter(this, list);
			lv_result.setAdapter(madapter);
		}else{
			madapter.onDateChange(list);
		}
		getValue.setListViewHeightBasedOnChildren(lv_result);
	}
	
	@Override
	protected void initListener() {
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// An entry whose getLxdh equals the saved "address" preference (empty string when unset)
		// opens XmsbDetailActivity, and any other entry opens XmsbDetailActivity2. Both receive
		// the entry's id as the "id" extra.
		if(list.get(position).getLxdh().equals(prefs.getString("address", ""))){
			Intent in=new Intent(this,XmsbDetailActivity.class);
			in.putExtra("id", list.get(position).getId());
			startActivity(in);
		}else{
			Intent in=new Intent(this,XmsbDetailActivity2.class);
			in.putExtra("id", list.get(position).getId());
			startActivity(in);
		}
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Only entries that pass the same getLxdh check as onItemClick get the delete dialog.
		// Returning true consumes the long press either way, so no click follows it.
		if(list.get(position).getLxdh().equals(prefs.getString("address", ""))){
			getDialog(list.get(position).getId());
		}
		return true;
	}

	private void getDialog(final String id) {
		final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(this,R.style.DialogTheme);
		mdialog.show();		
		// qddosn confirms and starts deleteItem with the captured id, while qxdosn only closes the
		// dialog.
		mdialog.setOnClickListener(new DeletePkhItemDialog.SetOnClickListenerInterface() {
			@Override
			public void qddosn() {			
				mdialog.dismiss();
				deleteItem(id);
			}

			@Override
			public void qxdosn() {
				mdialog.dismiss();
			}
		});
	}

	private void deleteItem(final String id){
		mDialog=new LoadingDialog(this, "信息删除中...");
		// The loading dialog cannot be dismissed by an outside tap while the delete is in flight.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams params = new RequestParams();
		params.add("token",prefs.getString("token",""));
		params.add("id", id);
		AsyncHttpClient client=new AsyncHttpClient();
		client.post(Globle.deleteXmsbList, params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.i("response", response.toString());
				try {
					if(response.getInt("code")==0){
						mDialog.dismiss();
						// After a successful delete, the whole list is rebuilt from the first page
						// instead of one row being removed locally.
						list.clear();
						initData();
					}else{
						showShort(getValue.toFormartHttp(response.getInt("code")));
						mDialog.dismiss();	
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mDialog.dismiss();
					showShort("信息删除失败");
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				Log.i("statusCode", statusCode+"");
				Log.i("headers", headers+"");
				Log.i("throwable", throwable+"");				
				mDialog.dismiss();
				showShort("信息删除失败");
			}		

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// String-bodied failures delegate to the JSON overload, the reverse of getData, so
				// both show the same delete-failure toast.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}
	
}
