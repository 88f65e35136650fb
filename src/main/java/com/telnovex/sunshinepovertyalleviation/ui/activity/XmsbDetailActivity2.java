/*
 * Shows one project report read-only. The id comes from the launching Intent's "id" extra, getData
 * fetches that report's detail from Globle.getXmsbDetail into mBean, and posting message 2 to
 * mHandler makes setData fill the text fields and up to three photo thumbnails. Tapping a visible
 * thumbnail opens a CheckPhotoDialog with that photo's URI. The static mHandler can be reached by
 * other classes, so onDestroy clears it only when it still belongs to this instance, and the
 * network callback checks it for null before posting.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.XmsbDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class XmsbDetailActivity2 extends MyBaseActivity {

	private ImageView back,iv_delete_one,iv_delete_two,iv_delete_three;
	private TextView title,et_dwcy,et_xcmc,et_xmmc,et_fzr,et_xmjj,et_bzxx,release,tv_zwtp;
	/**
	 * Public and static. Message 0 opens chooseXmsbphotoActivity, message 2 fills the views from
	 * mBean, and message 6 closes this screen.
	 */
	public static Handler mHandler;
	/**
	 * This instance's own handler, kept so onDestroy can tell whether the static mHandler has
	 * since been replaced by another instance.
	 */
	private Handler selfHandler;
	private ImageView im_gh_photo_first,im_gh_photo_two,im_gh_photo_three;
	public static Bitmap newbitmap;
	public static String NewBitmapUrl="dwpxImage";
	private LoadingDialog Dialog;
	private SearchSelectDialog3 mDialog;
	private SharedPreferences prefs;
	/**
	 * Static id of the report shown. Each new instance overwrites it in initView, and it is sent
	 * as the "id" request parameter.
	 */
	public static String mId="";
	/**
	 * Non-null from the start, so the photo click handlers can call getMurllist before any fetch
	 * completes. A successful response replaces it with the parsed detail.
	 */
	private XmsbDetailBean mBean=new XmsbDetailBean(); 
	private boolean isFristTime=true;
	private LinearLayout ll_image;
	private int code=0;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.im_gh_photo_first:
			// Each photo tap hides all three delete icons, then checks that the photo list has an
			// entry at that position (index 0 here, 1 and 2 for the other thumbnails). A tap with
			// too few photos does nothing else.
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if(mBean.getMurllist()!=null&&mBean.getMurllist().size()>0){
				final CheckPhotoDialog dialog=new CheckPhotoDialog(XmsbDetailActivity2.this, mBean.getMurllist().get(0).getImageUri());
				dialog.show();
				dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
					@Override
					public void dosn() {
						dialog.dismiss();
					}
				});
			}
			break;
		case R.id.im_gh_photo_two:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if(mBean.getMurllist()!=null&&mBean.getMurllist().size()>1){
				final CheckPhotoDialog dialog=new CheckPhotoDialog(XmsbDetailActivity2.this, mBean.getMurllist().get(1).getImageUri());
				dialog.show();
				dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
					@Override
					public void dosn() {
						dialog.dismiss();
					}
				});
			}			
			break;
		case R.id.im_gh_photo_three:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if(mBean.getMurllist()!=null&&mBean.getMurllist().size()>2){
				final CheckPhotoDialog dialog=new CheckPhotoDialog(XmsbDetailActivity2.this, mBean.getMurllist().get(2).getImageUri());
				dialog.show();
				dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
					@Override
					public void dosn() {
						dialog.dismiss();
					}
				});
			}		
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xmsb_detail2);
		prefs=PreferenceManager.getDefaultSharedPreferences(this);
		mId=getIntent().getStringExtra("id");
		back=(ImageView) findViewById(R.id.back);
		title=(TextView) findViewById(R.id.title);
		release=(TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("项目上报详情");
		im_gh_photo_first=(ImageView) findViewById(R.id.im_gh_photo_first);
		im_gh_photo_two=(ImageView) findViewById(R.id.im_gh_photo_two);
		im_gh_photo_three=(ImageView) findViewById(R.id.im_gh_photo_three);
		iv_delete_one=(ImageView) findViewById(R.id.iv_delete_one);
		iv_delete_two=(ImageView) findViewById(R.id.iv_delete_two);
		iv_delete_three=(ImageView) findViewById(R.id.iv_delete_three);
		im_gh_photo_first.setOnClickListener(this);
		im_gh_photo_two.setOnClickListener(this);
		im_gh_photo_three.setOnClickListener(this);
		// The thumbnails, the image row and the no-photo label start hidden, and setData decides
		// which to show once the detail arrives.
		im_gh_photo_first.setVisibility(View.GONE);
		im_gh_photo_two.setVisibility(View.GONE);
		im_gh_photo_three.setVisibility(View.GONE);
		et_dwcy=(TextView) findViewById(R.id.et_dwcy);
		et_xcmc=(TextView) findViewById(R.id.et_xcmc);
		et_xmmc=(TextView) findViewById(R.id.et_xmmc);
		et_fzr=(TextView) findViewById(R.id.et_fzr);
		et_xmjj=(TextView) findViewById(R.id.et_xmjj);
		et_bzxx=(TextView) findViewById(R.id.et_bzxx);
		tv_zwtp=(TextView) findViewById(R.id.tv_zwtp);
		ll_image=(LinearLayout) findViewById(R.id.ll_image);
		tv_zwtp.setVisibility(View.GONE);
		ll_image.setVisibility(View.GONE);
		mHandler=new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					// The "mid" extra is fixed at "0" for this route.
					Intent in=new Intent(XmsbDetailActivity2.this,chooseXmsbphotoActivity.class);
					in.putExtra("mid", "0");
					startActivity(in);
					break;
				case 2:
					setData();
					break;
				case 6:
					finish();
					break;
				default:
					break;
				}
			}
		};
		selfHandler=mHandler;
	}

	@Override
	protected void initData() {
			getData();
	}
		
	private void getData(){
		Dialog=new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams params=new RequestParams();
		params.add("token",prefs.getString("token", ""));
		params.add("id", mId);
		AsyncHttpClient client=new AsyncHttpClient();
		client.get(Globle.getXmsbDetail, params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if(response.getInt("code")==0){
						// mBean is replaced before message 2 is posted, so setData reads the fresh
						// detail.
						mBean=ParseJson.getXmsbDetail(response.getJSONObject("result"));
						if(mBean!=null){
							Dialog.dismiss();
							// onDestroy may have nulled mHandler while the request was pending,
							// and in that case the post is skipped.
							if(mHandler!=null){
								mHandler.sendEmptyMessage(2);
							}
						}
					}else{
						// A nonzero code closes the loading dialog and shows the text
						// getValue.toFormartHttp gives for that code. The views keep their initial
						// hidden state.
						Dialog.dismiss();	
						showShort(getValue.toFormartHttp(response.getInt("code")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}			
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				showLoadFailed();
				Log.i("statusCode", statusCode+"");
				Log.i("headers", headers+"");
				Log.i("throwable", throwable+"");				
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// JSON-bodied failures reuse the string overload, so both network failure paths
				// end in showLoadFailed.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	private void showLoadFailed(){
		Dialog.dismiss();
		showShort("获取数据失败");
	}
		
	private void setData(){
		et_dwcy.setText(mBean.getDwcyxm());
		et_xcmc.setText(mBean.getXcmc());
		et_xmmc.setText(mBean.getXmmc());
		et_fzr.setText(mBean.getFzr());
		et_xmjj.setText(mBean.getXmjj());
		et_bzxx.setText(mBean.getRemarks());
		// Example: a list of two URIs shows the image row and the first two thumbnails, loads
		// entries 0 and 1 into them, and hides the third. An empty or null list shows tv_zwtp
		// instead. A list longer than three matches none of the size branches and leaves the
		// thumbnails' visibility as it was.
		if(mBean.getMurllist()!=null&&mBean.getMurllist().size()>0){
			tv_zwtp.setVisibility(View.GONE);
			ll_image.setVisibility(View.VISIBLE);
			if(mBean.getMurllist().size()==1){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.GONE);
				im_gh_photo_three.setVisibility(View.GONE);
				// Each thumbnail is decoded at 50 by 50 pixels and center-cropped, with
				// icon_register shown while loading and on error.
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50).centerCrop().placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
			}else if(mBean.getMurllist().size()==2){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50).centerCrop().placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri()).resize(50, 50).centerCrop().placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_two);
			}else if(mBean.getMurllist().size()==3){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50).centerCrop().placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri()).resize(50, 50).centerCrop().placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this).load(mBean.getMurllist().get(2).getImageUri()).resize(50, 50).centerCrop().placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_three);
			}
		}else{
			tv_zwtp.setVisibility(View.VISIBLE);
			ll_image.setVisibility(View.GONE);
			im_gh_photo_first.setVisibility(View.GONE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void initListener() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending messages so none reach this destroyed activity.
		if(selfHandler!=null){
			selfHandler.removeCallbacksAndMessages(null);
		}
		// Another instance may already have installed its own handler in the static field, so only
		// this instance's own handler is cleared.
		if(mHandler==selfHandler){
			mHandler=null;
		}
	}
}
