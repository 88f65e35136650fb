/*
 * Loads one record from the server by the id in the launching intent, fills an editable form with
 * up to three photo thumbnails, and posts the edited fields back. initView builds the views and a
 * Handler, and each successful server reply sends a message code to it that runs the next step. An
 * empty photo slot opens a gallery-or-camera chooser. The picked image is resolved to a file,
 * downsampled, JPEG-compressed, rotated by its EXIF angle and written to the private file
 * dwpxImage.jpg, after which another screen is opened. Long-pressing a filled slot reveals its
 * delete button, which removes the photo on the server and then refetches the record. mId,
 * mHandler, NewBitmapUrl and newbitmap are public static, so they outlive the instance and are
 * visible to other classes.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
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
import com.squareup.picasso.Picasso;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.SjsbDetailBean;
import com.telnovex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseYearDialog2;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeleteSelectDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onClick is the single listener for the back, time, place, three photo, three delete and release
 * views, all registered in initView.
 */
public class SjsbDetailActivity extends MyBaseActivity{
	private ImageView back;
	private TextView title;
	private ImageView im_gh_photo_first,im_gh_photo_two,im_gh_photo_three;
	private ImageView iv_delete_one,iv_delete_two,iv_delete_three;
	private byte[] mContent;
	/**
	 * Default shared preferences; only the "token" entry is read, and an absent token is sent as
	 * an empty string.
	 */
	private SharedPreferences prefs;
	/**
	 * changeHeadIcon passes these request codes to startActivityForResult; onActivityResult matches on them.
	 */
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CAREMA = 1;// 从相机中选择
	/**
	 * Camera output file name, created by changeHeadIcon in the external storage root.
	 */
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Set only when the camera is chosen; onActivityResult accepts a camera result only if this is
	 * non-null.
	 */
	private File tempFile;
	/**
	 * Slot number, 1 to 3, whose tap started the picker; onActivityResult passes it to SavePhoto,
	 * and it keeps its last value between picks.
	 */
	private int code = 0;
	/**
	 * Base name of the private file SavePhoto writes; ".jpg" is appended, giving dwpxImage.jpg in
	 * the app's files directory.
	 */
	public static String NewBitmapUrl = "dwpxImage";
	/**
	 * Last rotated and compressed pick, held in a static field so it outlives this instance.
	 */
	public static Bitmap newbitmap ;
	/**
	 * initView replaces this on every creation, and onDestroy swaps in an empty Handler if it
	 * still points to this instance's handler.
	 */
	public static Handler mHandler;
	/**
	 * This instance's own handler, so onDestroy can clear its queue even after another instance
	 * has replaced mHandler.
	 */
	private Handler myHandler;
	/**
	 * Current loading dialog; each request replaces it, and reply callbacks dismiss whichever
	 * dialog the field holds when they run.
	 */
	private LoadingDialog Dialog;
	/**
	 * Record id from the launching intent's "id" extra; being static, a later instance overwrites
	 * it for every reader.
	 */
	public static String mId = "";
	private EditText et_bbqk,et_zfqk,et_dd;
	private TextView et_bfdd,et_sj,et_gb;
	private TextView release;
	/**
	 * Kept in a field because the date picker's own callbacks dismiss it through this reference.
	 */
	private SearchSelectDialog3 mDialog;
	/**
	 * Parsed record, replaced wholesale by each successful fetch; indexes 0 to 2 of its photo list
	 * match the three slots and drive their visibility, taps and deletes.
	 */
	private SjsbDetailBean mBean = new  SjsbDetailBean();
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.et_sj:
			//选择时间
			mDialog = new SearchSelectDialog3(SjsbDetailActivity.this);
			mDialog.show();
			// dosn1 delivers the chosen date string into et_sj; dosn2 closes without changing it.
			mDialog.setOnClickListener(new SearchSelectDialog3.SetonClickListenerInterface() {
				@Override
				public void dosn2() {
					mDialog.dismiss();
				}
				@Override
				public void dosn1(String Date) {
					mDialog.dismiss();
					et_sj.setText(Date);
					
				}
			});
			break;
		case R.id.et_bfdd:
			// Lists the place options from mBean.getMddlist(); a pick stores its code in ddCode,
			// which getJsonData sends as helpId, and shows its name.
			ChooseYearDialog2 mddialog = new ChooseYearDialog2(SjsbDetailActivity.this,R.style.DialogTheme,
					mBean.getMddlist(),"选择地点");
			mddialog.show();
			mddialog.setonClickListener(new ChooseYearDialog2.setOnClickListenerInterface(){
				@Override
				public void dosn(String s,String name) {
					ddCode = s;
					et_bfdd.setText(name);
					mddialog.dismiss();
				} 
			});
			break;
		case R.id.im_gh_photo_first:
			//查看图片
			iv_delete_one.setVisibility(View.GONE);
			// Any tap on a slot hides all delete buttons, which cancels a pending long-press
			// delete.
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			// A slot acts as the add button when the list holds exactly as many photos as there
			// are slots before it. With zero photos, slot one opens the picker; otherwise it shows
			// photo 0. A null list makes the tap do nothing.
			if(mBean.getMurllist()!=null&&mBean.getMurllist().size()==0){
				// code records the slot so SavePhoto receives which tap started the pick.
				code=1;
				getPhoto(code);
			}else if(mBean.getMurllist()!=null&&mBean.getMurllist().size()>0)
			{
				final CheckPhotoDialog dialog = new CheckPhotoDialog(SjsbDetailActivity.this, mBean.getMurllist().get(0).getImageUri());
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
			//查看图片
			//按弹起会把删除按钮消除
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			// Slot two is only visible once there is at least one photo. Exactly one photo makes
			// it the add button; two or more make it show photo 1.
			if(mBean.getMurllist()!=null&&mBean.getMurllist().size()==1){
				code=2;
				getPhoto(code);
			}else if(mBean.getMurllist()!=null&&mBean.getMurllist().size()>1)
			{
				final CheckPhotoDialog dialog1 = new CheckPhotoDialog(SjsbDetailActivity.this, mBean.getMurllist().get(1).getImageUri());
				dialog1.show();
				dialog1.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
					@Override
					public void dosn() {
						dialog1.dismiss();
					}
				});
			}
			break;
		case R.id.im_gh_photo_three:
			//查看图片
			//按弹起会把删除按钮消除
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			// Exactly two photos make slot three the add button; three show photo 2.
			if(mBean.getMurllist()!=null&&mBean.getMurllist().size()==2){
				code=3;
				getPhoto(code);
			}else if(mBean.getMurllist()!=null&&mBean.getMurllist().size()>2)
			{
				final CheckPhotoDialog dialog2 = new CheckPhotoDialog(SjsbDetailActivity.this, mBean.getMurllist().get(2).getImageUri());
				dialog2.show();
				dialog2.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
					@Override
					public void dosn() {
						dialog2.dismiss();
					}
				});
			}
			break;
		case R.id.release:
			// The submit runs only when verifyClickTime, from the base class, returns true.
			if(verifyClickTime()){
				getJsonData();
				// sumbitNewTask reads the current field values when it builds its payload.
				sumbitNewTask();
			}
			break;
		case R.id.iv_delete_one:
			// Confirming deletes photo 0 on the server by its id, and the refetch and redraw
			// follow through message 3. Cancel only closes the dialog.
			final DeleteSelectDialog mdeletedialog = new DeleteSelectDialog(this,R.style.DialogTheme);
			mdeletedialog.show();
			mdeletedialog.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {
				@Override
				public void qddosn() {
					  mdeletedialog.dismiss();
					  deletePhoto(mBean.getMurllist().get(0).getId());
				}
				@Override
				public void qxdosn() {
					 mdeletedialog.dismiss();
				}
			});
			break;
		case R.id.iv_delete_two:
			// Same flow as the first delete button, for photo 1.
			final DeleteSelectDialog mdeletedialog1= new DeleteSelectDialog(this,R.style.DialogTheme);
			mdeletedialog1.show();
			mdeletedialog1.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {
				@Override
				public void qddosn() {
					mdeletedialog1.dismiss();
					deletePhoto(mBean.getMurllist().get(1).getId());
				}
				@Override
				public void qxdosn() {
					mdeletedialog1.dismiss();
				}
			});
			break;
		case R.id.iv_delete_three:
			// Same flow as the first delete button, for photo 2.
			final DeleteSelectDialog mdeletedialog2 = new DeleteSelectDialog(this,R.style.DialogTheme);
			mdeletedialog2.show();
			mdeletedialog2.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {
				@Override
				public void qddosn() {
					mdeletedialog2.dismiss();
					deletePhoto(mBean.getMurllist().get(2).getId());
				}
				@Override
				public void qxdosn() {
					mdeletedialog2.dismiss();
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		// The title feature must be removed before setContentView; Android rejects window feature
		// requests after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sjsb_detail);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);	
		// Every request in this class reads mId, which comes only from this extra.
		mId = getIntent().getStringExtra("id");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("三进三帮详情");
		release.setText("提交");
		release.setVisibility(View.VISIBLE);
		release.setOnClickListener(this);
		// et_gb only displays threename, yet getJsonData still sends its text back.
		et_gb = (TextView) findViewById(R.id.et_gb);
		//帮扶地点（下拉选择）
		et_bfdd = (TextView) findViewById(R.id.et_bfdd);
		//时间（弹窗选择）
		et_sj = (TextView) findViewById(R.id.et_sj);
		//地点
		et_dd = (EditText) findViewById(R.id.et_dd);
		et_zfqk = (EditText) findViewById(R.id.et_zfqk);
		et_bbqk = (EditText) findViewById(R.id.et_bbqk);
		et_sj.setOnClickListener(this);
		et_bfdd.setOnClickListener(this);
		//三张图
		im_gh_photo_first = (ImageView) findViewById(R.id.im_gh_photo_first);
		im_gh_photo_two = (ImageView) findViewById(R.id.im_gh_photo_two);
		im_gh_photo_three = (ImageView) findViewById(R.id.im_gh_photo_three);
		//三个删除
		iv_delete_one = (ImageView) findViewById(R.id.iv_delete_one);
		iv_delete_two = (ImageView) findViewById(R.id.iv_delete_two);
		iv_delete_three = (ImageView) findViewById(R.id.iv_delete_three);
		im_gh_photo_first.setOnClickListener(this);
		im_gh_photo_two.setOnClickListener(this);
		im_gh_photo_three.setOnClickListener(this);
		iv_delete_one.setOnClickListener(this);
		iv_delete_two.setOnClickListener(this);
		iv_delete_three.setOnClickListener(this);
		// Start state before data arrives: no delete buttons and only slot one visible. setData
		// then widens this to match the fetched photos.
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		im_gh_photo_first.setVisibility(View.VISIBLE);
		im_gh_photo_two.setVisibility(View.GONE);
		im_gh_photo_three.setVisibility(View.GONE);
		// A long-press on a filled slot shows only that slot's delete button, and on an add slot
		// it does nothing. Returning true consumes the event, so a click does not also fire after
		// the long press.
		im_gh_photo_first.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(mBean.getMurllist()!=null&&mBean.getMurllist().size()>0){
					iv_delete_one.setVisibility(View.VISIBLE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.GONE);
					isFristTime = false;
				}
				return true;
			}
		});
		im_gh_photo_two.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(mBean.getMurllist()!=null&&mBean.getMurllist().size()>1){
					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.VISIBLE);
					iv_delete_three.setVisibility(View.GONE);
					isFristTime = false;
				}
				return true;
			}
		});
		im_gh_photo_three.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(mBean.getMurllist()!=null&&mBean.getMurllist().size()>2){
					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.VISIBLE);
					isFristTime = false;
				}
				return true;
			}
		});
		// Message codes: 0 opens chooseSjsbphotoActivity with mid "0", 1 and 4 redraw only the
		// thumbnails, 2 fills the whole form, 3 refetches after a delete, and 6 closes the screen.
		// Other codes are ignored.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					Intent intent=new Intent (SjsbDetailActivity.this,chooseSjsbphotoActivity.class);
					intent.putExtra("mid", "0");
					startActivity(intent);
					break;
				case 1:
					setPhoto();
					break;
				case 2:
					setData();
					break;
				case 3:
					getData1();
					break;
				case 4:
					setPhoto();
					break;
				case 6:
					finish();
					break;
				default:
					break;
				}
			}
		};
		myHandler = mHandler;
	}

	@Override
	protected void initData() {
		getData();
		}
	
	//获取详情
	private void getData(){
		// Fetches the record with the token and mId. On code 0 it replaces mBean and posts 2, so
		// setData fills every field; a non-zero code is turned into toast text by
		// getValue.toFormartHttp.
		Dialog = new LoadingDialog(SjsbDetailActivity.this, "获取数据中...");
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("id",mId);
		new AsyncHttpClient().get(
				com.telnovex.sunshinepovertyalleviation.globle.Globle.getSjsbhdDetail,
				params, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							int code=response.getInt("code");
							if (code == 0) {
								mBean = ParseJson.getsjsbDetail(response.getJSONObject("result"));
								if (mBean != null) {
									Dialog.dismiss();
									mHandler.sendEmptyMessage(2);
								}
								
							} else {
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
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
						Dialog.dismiss();
						showShort("获取数据失败");
					}

					// JSON-bodied failures forward to the string overload, so both failure kinds
					// close the dialog and show the same toast.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						onFailure(statusCode, headers, (String) null, throwable);
					}
				});
	}
	//获取详情
		private void getData1(){
			// Same request as getData, but success posts 4, which redraws only the thumbnails and
			// keeps text typed into the fields instead of overwriting it through setData.
			Dialog = new LoadingDialog(SjsbDetailActivity.this, "获取数据中...");
			Dialog.show();
			RequestParams params = new RequestParams();
			params.add("token", prefs.getString("token", ""));
			params.add("id",mId);
			new AsyncHttpClient().get(
					com.telnovex.sunshinepovertyalleviation.globle.Globle.getSjsbhdDetail,
					params, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							try {
								int code=response.getInt("code");
								if (code == 0) {
									mBean = ParseJson.getsjsbDetail(response.getJSONObject("result"));
									if (mBean != null) {
										Dialog.dismiss();
										mHandler.sendEmptyMessage(4);
									}
									
								} else {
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
							Log.i("statusCode", statusCode + "");
							Log.i("headers", headers + "");
							Log.i("throwable", throwable + "");
							Dialog.dismiss();
							showShort("获取数据失败");
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
							onFailure(statusCode, headers, (String) null, throwable);
						}
					});
		}
	/**
	 * Copies mBean into the form. ddCode is seeded from helpId, so an unchanged place is sent back
	 * as it came.
	 */
	private void setData(){
		ddCode = mBean.getHelpId();
		et_gb.setText(mBean.getThreename());
		et_bfdd.setText(mBean.getHelpname());
		et_sj.setText(mBean.getSj());
		et_dd.setText(mBean.getDd());
		et_zfqk.setText(mBean.getZfqk());
		et_bbqk.setText(mBean.getBbqk());
		//加载图片
		if(mBean.getMurllist() != null && mBean.getMurllist().size() > 0){
			if(mBean.getMurllist().size() == 1){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri()).resize(50,50).centerCrop().placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50,50).centerCrop().into(im_gh_photo_two);
			}else if(mBean.getMurllist().size() == 2){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri()).resize(50,50).centerCrop().placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri()).resize(50,50).centerCrop().placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50,50).centerCrop().into(im_gh_photo_three);
			}else if(mBean.getMurllist().size() == 3){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri()).resize(50,50).centerCrop().placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri()).resize(50,50).centerCrop().placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this).load(mBean.getMurllist().get(2).getImageUri()).resize(50,50).centerCrop().placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_three);
			}
		}else{
			// No photos: only slot one is shown, as the add button.
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50,50).centerCrop().into(im_gh_photo_first);
		}
	}
	/**
	 * Same thumbnail rules as setData without touching the text fields. It also hides every delete
	 * button, because after a delete the photo indexes have shifted.
	 */
	private void setPhoto(){
		//加载图片
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		if(mBean.getMurllist() != null && mBean.getMurllist().size() > 0){
			if(mBean.getMurllist().size() == 1){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri()).resize(50,50).centerCrop().placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50,50).centerCrop().into(im_gh_photo_two);
			}else if(mBean.getMurllist().size() == 2){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri()).resize(50,50).centerCrop().placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri()).resize(50,50).centerCrop().placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50,50).centerCrop().into(im_gh_photo_three);
			}else if(mBean.getMurllist().size() == 3){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri()).resize(50,50).centerCrop().placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri()).resize(50,50).centerCrop().placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this).load(mBean.getMurllist().get(2).getImageUri()).resize(50,50).centerCrop().placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(im_gh_photo_three);
			}
		}else{
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50,50).centerCrop().into(im_gh_photo_first);
		}
	}
	//获取图片
	private void getPhoto(int code){
		// Every slot number from 1 to 3 opens the same chooser; the slot is kept in the code
		// field, and other numbers do nothing.
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		if(code == 1)
		{
			changeHeadIcon();
		}
		else if(code == 2)
		{
			changeHeadIcon();
		}
		else if(code == 3)
		{
			changeHeadIcon();
		}
	}
	 //删除图片的接口
    private void deletePhoto(String mPhotoId){
     	// Posts tempId, the photo's id, with the record id. On code 0 it posts 3, so the record is
     	// refetched and the slots are rebuilt from the server's copy. Touching outside does not
     	// close the dialog.
     	Dialog = new LoadingDialog(this, "图片删除中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token",""));
		params.add("tempId", mPhotoId);
		params.add("id",mId);
		new AsyncHttpClient().post(
				com.telnovex.sunshinepovertyalleviation.globle.Globle.deleteSjsbhdfile,
				params, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.i("response",response.toString());
						try {
							if (response.getInt("code") == 0) {
								Dialog.dismiss();
								mHandler.sendEmptyMessage(3);
							} else {
								showShort(getValue.toFormartHttp(response.getInt("code")));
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
						showShort("图片删除失败");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						// String-bodied failures forward to the JSON overload, so both close the
						// dialog and show the delete failure toast.
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}
				});
    }
    /**
     * Place code sent as helpId. It is set from the fetched record in setData and from the place
     * picker, and stays empty until one of them runs.
     */
    private String ddCode ="";
    /**
     * 获得提交数据json
     */
    private String getJsonData(){
		// Builds the edit payload from the record id in mBean, the trimmed text of each field and
		// ddCode. The keys are the server's field names; for example, the time field goes out as
		// hdsj.
		JSONObject object = new JSONObject();
		try {
			object.put("id", mBean.getId());
			object.put("threename",  et_gb.getText().toString().trim());
			object.put("hdsj",  et_sj.getText().toString().trim());
			object.put("dd",  et_dd.getText().toString().trim());
			object.put("zfqk",  et_zfqk.getText().toString().trim());
			object.put("bbqk",  et_bbqk.getText().toString().trim());
			object.put("helpId",  ddCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}
    private void sumbitNewTask(){
    	// Sends the token and getJsonData's string as the data parameter. On code 0 it shows a
    	// success toast and posts 6 to close the screen; on a non-zero code or a failure the
    	// screen stays open with the edits intact.
    	Dialog = new LoadingDialog(this, "信息修改中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("data", getJsonData());
		new AsyncHttpClient().post(
				com.telnovex.sunshinepovertyalleviation.globle.Globle.editSjsbhdDetail,
				params, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.i("response",response.toString());
						try {
							if (response.getInt("code") == 0) {
								Toast.makeText(SjsbDetailActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
								Dialog.dismiss();
								mHandler.sendEmptyMessage(6);
							} else {
								showShort(getValue.toFormartHttp(response.getInt("code")));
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
						showShort("信息修改失败");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}
				});
    }
    /**
     * 长按显示删除按钮
     */
	private boolean isFristTime = true;
	// 弹出选择图片对话框
	private void changeHeadIcon()
	{
		// Item 0 picks from the gallery and item 1 takes a photo; the index decides which request
		// code onActivityResult later matches.
		CharSequence[] item = {"相册", "拍照"};
		new AlertDialog.Builder(this).setTitle("选择图片")
				.setItems(item, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							// 从相册中选
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setType("image/*");
							startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
						} else {
							// 拍照
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// 判断存储卡是否可以用，可用进行存储
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {
								// The camera writes its output to this fixed file name, so each
								// capture replaces the previous one. onActivityResult reads it
								// back through tempFile.
								tempFile = new File(
										Environment.getExternalStorageDirectory(),
										PHOTO_FILE_NAME);
								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(tempFile));
								startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
							} else {
								// Without mounted external storage the camera is never started.
								Toast.makeText(SjsbDetailActivity.this,
										"未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}).create().show();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A gallery result is processed whenever data is non-null; resultCode is not checked on
		// this branch.
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			if (data != null) {
				// 得到图片的Uri
				Uri uri = data.getData();
				SavePhoto(uri,code);
			}
		} else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK && tempFile != null) {
			// Storage is checked again because it may have been unmounted while the camera ran.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				SavePhoto(Uri.fromFile(tempFile),code);
			} else {
				Toast.makeText(SjsbDetailActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * The three slot branches run identical steps and write the same file, so code does not change
	 * the outcome. Each branch turns the URI into a file, decodes and downsamples it with
	 * getBitmapFormUri, rotates it by its EXIF angle, writes it as JPEG at quality 100 to
	 * dwpxImage.jpg, and then posts message 0.
	 */
	private void SavePhoto(Uri uri, int code){
		try{
		if(code == 1){
			File file =null;
			if (uri != null) {
				file =getFileFromMediaUri(this, uri);
			}
			// Only content URIs with a _data column and file URIs resolve; anything else ends here
			// with a toast.
			if (file == null) {
				showShort("无法读取该图片");
				return;
			}
			// The EXIF angle is read from the file's path, since orientation is stored in the
			// original image file rather than in the decoded bitmap.
			newbitmap=rotateBitmapByDegree(getBitmapFormUri(this, Uri.fromFile(file)), getBitmapDegree(file.getAbsolutePath()));
			ByteArrayOutputStream bAOS=null;
			try{
				bAOS=new ByteArrayOutputStream();
				// If decoding returned null, this call throws; the inner catch logs it and message
				// 0 is not sent.
				newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, bAOS);
				bAOS.flush();
				// MODE_PRIVATE replaces any earlier content, so only the latest pick is stored.
				FileOutputStream fos=openFileOutput(NewBitmapUrl+".jpg", MODE_PRIVATE);
				try{
					bAOS.writeTo(fos);
					bAOS.close();
				}finally{
					fos.close();
				}
				// Posted only after the file has been written and closed, so the next screen reads
				// complete data.
				mHandler.sendEmptyMessage(0);
			}catch ( Exception e ) {
				e.printStackTrace();
			}
		}else if(code == 2){
			File file =null;
			if (uri != null) {
				file =getFileFromMediaUri(this, uri);
			}
			if (file == null) {
				showShort("无法读取该图片");
				return;
			}
			newbitmap=rotateBitmapByDegree(getBitmapFormUri(this, Uri.fromFile(file)), getBitmapDegree(file.getAbsolutePath()));
			ByteArrayOutputStream bAOS=null;
			try{
				bAOS=new ByteArrayOutputStream();
				newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, bAOS);
				bAOS.flush();
				FileOutputStream fos=openFileOutput(NewBitmapUrl+".jpg", MODE_PRIVATE);
				try{
					bAOS.writeTo(fos);
					bAOS.close();
				}finally{
					fos.close();
				}
				mHandler.sendEmptyMessage(0);
			}catch ( Exception e ) {
				e.printStackTrace();
			}
		}else{
			File file =null;
			if (uri != null) {
				file =getFileFromMediaUri(this, uri);
			}
			if (file == null) {
				showShort("无法读取该图片");
				return;
			}
			newbitmap=rotateBitmapByDegree(getBitmapFormUri(this, Uri.fromFile(file)), getBitmapDegree(file.getAbsolutePath()));
			ByteArrayOutputStream bAOS=null;
			try{
				bAOS=new ByteArrayOutputStream();
				newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, bAOS);
				bAOS.flush();
				FileOutputStream fos=openFileOutput(NewBitmapUrl+".jpg", MODE_PRIVATE);
				try{
					bAOS.writeTo(fos);
					bAOS.close();
				}finally{
					fos.close();
				}
				mHandler.sendEmptyMessage(0);
			}catch ( Exception e ) {
				e.printStackTrace();
			}
		}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Decodes in two passes. The first reads only the bounds; the second decodes with a
	 * whole-number inSampleSize that brings the long side near 480 for landscape or 800 for
	 * portrait. Example: 3000x2000 gives 3000/480 = 6. A square image is scaled by its width. If
	 * the bounds cannot be read, it returns null.
	 */
	public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException 
	{
		InputStream input = ac.getContentResolver().openInputStream(uri);
		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
		onlyBoundsOptions.inJustDecodeBounds = true;
		onlyBoundsOptions.inDither = true;//optional
		onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
		BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
		input.close();
		int originalWidth = onlyBoundsOptions.outWidth;
		int originalHeight = onlyBoundsOptions.outHeight;
		// outWidth and outHeight stay -1 when the stream holds nothing decodable.
		if ((originalWidth == -1) || (originalHeight == -1))
			return null;
		int hh = 800;
		int ww = 480;
		int be = 1;
		if (originalWidth >= originalHeight && originalWidth > ww) {
			be = originalWidth / ww;
		} else if (originalWidth < originalHeight && originalHeight > hh) {
			be = originalHeight / hh;
		}
		if (be <= 0) be = 1;
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inSampleSize = be;
		bitmapOptions.inDither = true;//optional
		bitmapOptions.inPreferredConfig=Bitmap.Config.ARGB_8888;//optional
		// The stream is reopened because the bounds pass has already consumed the first one.
		input = ac.getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
		input.close();
		if (bitmap == null) return null;
		return compressImage(bitmap);
	}
	/**
	 * Re-encodes as JPEG and lowers quality by 10 each pass until the result is at most 100 KB
	 * or quality 0 has been used, then decodes that back into a bitmap. The first retry is still at quality 100, because
	 * options drops only after each compress.
	 */
	public static Bitmap compressImage(Bitmap image) {  
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// Size is counted in whole kilobytes by integer division: 103,000 bytes gives 100 and ends
		// the loop, although that is above 102,400 bytes. After the quality 0 pass, options is -10
		// and the loop ends whatever the size.
		while ( baos.toByteArray().length / 1024>100 && options >= 0) {
			baos.reset(); 
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// This returns a newly decoded bitmap; the input image is not recycled here.
		return BitmapFactory.decodeStream(isBm, null, null);
	}
	public static File getFileFromMediaUri(Context context, Uri uri) {
		// For content URIs the path comes from the _data column of the first row; a null cursor,
		// an empty cursor or a missing column all give null.
		if (uri.getScheme().toString().compareTo("content") == 0) { 
			ContentResolver cr = context.getContentResolver();
			Cursor cursor = cr.query(uri, null, null, null, null);
			if (cursor != null) {
				String filePath = null;
				int dataIndex = cursor.getColumnIndex("_data");
				if (cursor.moveToFirst() && dataIndex != -1) {
					filePath = cursor.getString(dataIndex);
				}
				cursor.close();
				if (filePath != null) {
					return new File(filePath);
				}
			}
		} else if (uri.getScheme().toString().compareTo("file") == 0) { 
			return new File(uri.toString().replace("file://", ""));
		}
		return null;
	}

	public static int getBitmapDegree(String path) {
		int degree = 0;
		try {
			// Only the three rotation tags map to an angle; flips, transposes, an absent tag and
			// an unreadable file all give 0.
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90: // 顺时针旋转90度
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180; // 顺时针旋转180度
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:// 顺时针旋转270度
					degree = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
		if (bitmap == null) return null;
		Matrix matrix = new Matrix();
		// createBitmap shifts the rotated result so its bounds start at 0,0. A 90 degree turn of a
		// 400x300 bitmap therefore gives 300x400.
		matrix.postRotate(degree);
		Bitmap newBitmap = null;
		try {
			newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {

		}
		// Out of memory leaves newBitmap null, and the unrotated bitmap is returned instead.
		if (newBitmap == null) {
			newBitmap = bitmap;
		}
		// createBitmap can hand back the source itself, for example with a 0 degree matrix, so the
		// source is recycled only when a distinct copy was made.
		if (bitmap != newBitmap) {
			bitmap.recycle();
		}
		return newBitmap;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears this handler's pending messages. If the static mHandler is still this instance's
		// handler, it becomes a plain Handler, so later posts do nothing rather than acting on a
		// finished activity.
		if (myHandler != null) {
			myHandler.removeCallbacksAndMessages(null);
			if (mHandler == myHandler) {
				mHandler = new Handler();
			}
		}
	}

	/**
	 * No listeners are attached here; initView attaches all of them.
	 */
	@Override
	protected void initListener() {
	}
}
