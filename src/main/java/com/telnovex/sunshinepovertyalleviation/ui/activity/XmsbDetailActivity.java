/*
 * Shows, edits and resubmits one project report fetched by the id passed in the launching Intent,
 * including a row of up to three photo slots. initData calls getData, which GETs the record with
 * the stored token; the parsed XmsbDetailBean goes into mBean, and a message to the static
 * mHandler makes the UI thread fill the text fields and slots. Tapping the first empty slot opens
 * a gallery/camera picker. The chosen image is downsampled, compressed, EXIF-rotated and written
 * to a private file, then chooseXmsbphotoActivity is opened. Long-pressing a filled slot shows its
 * delete badge; confirming posts a delete and refetches only the photos. The submit button posts
 * the edited fields as a JSON string and closes the screen on success.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnLongClickListener;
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
import com.telnovex.sunshinepovertyalleviation.bean.XmsbDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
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
 * The photo row works as a list-backed strip: with n photos in mBean.getMurllist(), slots 1..n
 * show them and slot n+1 (when n < 3) shows the add icon, so the slot a tap lands on decides
 * between adding and viewing.
 */
public class XmsbDetailActivity extends MyBaseActivity {

	private ImageView back;
	private TextView title;
	private TextView release;
	private SearchSelectDialog3 mDialog;
	private ImageView im_gh_photo_first;
	private ImageView im_gh_photo_two;
	private ImageView im_gh_photo_three;
	/**
	 * Request codes passed to startActivityForResult so onActivityResult can tell a camera result
	 * from a gallery result.
	 */
	private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Target the camera writes into, set only when the camera option is chosen; onActivityResult
	 * reads it back as the photo source.
	 */
	private File tempFile;
	private byte[] mContent;
	/**
	 * Base name of the private file the processed photo is written to; ".jpg" is appended when
	 * saving, and every save overwrites the same file.
	 */
	public static String NewBitmapUrl = "dwpxImage";// 新照片地址
	/**
	 * Holds the last processed photo after SavePhoto, alongside the copy written to the private
	 * file.
	 */
	public static Bitmap newbitmap;
	private SharedPreferences prefs;
	private LoadingDialog Dialog;

	private TextView et_dwcy;
	private TextView et_xcmc;
	private EditText et_xmmc;
	private EditText et_fzr;
	private EditText et_xmjj;
	private EditText et_bzxx;
	/**
	 * Record id from the launching Intent's "id" extra; sent with the detail fetch and the photo
	 * delete request.
	 */
	public static String mId="";
	private ImageView iv_delete_one;
	private ImageView iv_delete_two;
	private ImageView iv_delete_three;
	/**
	 * Static UI-thread handler that the HTTP callbacks and SavePhoto post integer codes to: 0
	 * opens the photo chooser screen, 1 and 4 redraw the photo slots, 2 fills the whole form, 3
	 * refetches after a delete, 6 closes the screen.
	 */
	public static Handler mHandler;
	/**
	 * Slot number (1 to 3) chosen by the last tap on an empty slot; it must survive until
	 * onActivityResult, which passes it to SavePhoto.
	 */
	private int code = 0;
	/**
	 * Starts as an empty bean so slot taps made before the first response still work; every slot
	 * check also tests getMurllist() for null.
	 */
	private XmsbDetailBean mBean=new XmsbDetailBean();
	/**
	 * True while no delete badge is showing; a long press sets it false so the back key hides the
	 * badge instead of closing the screen.
	 */
	private boolean isFristTime=true;

	/**
	 * Routes every registered click. Slot taps first hide any delete badge, then either start
	 * adding a photo or open CheckPhotoDialog on the existing one, depending on how many photos
	 * the bean holds.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			// A blank project name (after trim) stops the submit with a toast before any request
			// is sent.
			if (et_xmmc.getText().toString().trim().isEmpty()) {
				Toast.makeText(XmsbDetailActivity.this, "项目名称不能为空",
						Toast.LENGTH_SHORT).show();
				return ;
			}
			// The request is sent only when verifyClickTime() returns true; otherwise the tap does
			// nothing.
			if (verifyClickTime()) {
				getJsonData();
				sumbitNewTask();
			}
			
			break;
		// Slot 1 adds a photo only when the list is empty (size 0, code 1); with one or more
		// photos it shows photo 0 full size. A null list does neither.
		case R.id.im_gh_photo_first:
			isFristTime=true;
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (mBean.getMurllist()!=null && mBean.getMurllist().size()==0) {
				code = 1;
				getPhoto(code);
			}else if(mBean.getMurllist()!=null && mBean.getMurllist().size()>0){
				final CheckPhotoDialog dialog=new CheckPhotoDialog(this, mBean.getMurllist().get(0).getImageUri());
				dialog.show();
				dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
					
					@Override
					public void dosn() {
						dialog.dismiss();
						
					}
				});
			}
			break;
		// Same rule shifted by one: size 1 means slot 2 is the add slot (code 2), size 2 or more
		// views photo 1.
		case R.id.im_gh_photo_two:
			isFristTime=true;
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (mBean.getMurllist()!=null && mBean.getMurllist().size()==1) {
				code = 2;
				getPhoto(code);
			}else if(mBean.getMurllist()!=null && mBean.getMurllist().size()>1){
				final CheckPhotoDialog dialog=new CheckPhotoDialog(this, mBean.getMurllist().get(1).getImageUri());
				dialog.show();
				dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
					
					@Override
					public void dosn() {
						dialog.dismiss();
						
					}
				});
			}
			break;
		// Size 2 makes slot 3 the add slot (code 3); size 3 views photo 2.
		case R.id.im_gh_photo_three:
			isFristTime=true;
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (mBean.getMurllist()!=null && mBean.getMurllist().size()==2) {
				code = 3;
				getPhoto(code);
			}else if(mBean.getMurllist()!=null && mBean.getMurllist().size()>2){
				final CheckPhotoDialog dialog=new CheckPhotoDialog(this, mBean.getMurllist().get(2).getImageUri());
				dialog.show();
				dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
					
					@Override
					public void dosn() {
						dialog.dismiss();
						
					}
				});
			}
			break;
		// The photo id is read from the list only when the user confirms, so it uses the list as
		// it is at that moment; cancelling just closes the dialog.
		case R.id.iv_delete_one:
			final DeleteSelectDialog mdeletedialog = new DeleteSelectDialog(this,
					R.style.DialogTheme);
			mdeletedialog.show();
			mdeletedialog
					.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

						@Override
						public void qxdosn() {
							mdeletedialog.dismiss();

						}

						@Override
						public void qddosn() {
							mdeletedialog.dismiss();
							deletePhoto( mBean.getMurllist().get(0).getId());
						}
					});
			break;
		case R.id.iv_delete_two:
			final DeleteSelectDialog mdeletedialog1 = new DeleteSelectDialog(this,
					R.style.DialogTheme);
			mdeletedialog1.show();
			mdeletedialog1
					.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

						@Override
						public void qxdosn() {
							mdeletedialog1.dismiss();

						}

						@Override
						public void qddosn() {
							mdeletedialog1.dismiss();
							deletePhoto(mBean.getMurllist().get(1).getId());
							
						}
					});
			break;
case R.id.iv_delete_three:
	final DeleteSelectDialog mdeletedialog2 = new DeleteSelectDialog(this,
			R.style.DialogTheme);
	mdeletedialog2.show();
	mdeletedialog2
			.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

				@Override
				public void qxdosn() {
					mdeletedialog2.dismiss();

				}

				@Override
				public void qddosn() {
					mdeletedialog2.dismiss();
					deletePhoto( mBean.getMurllist().get(2).getId());
					
				}
			});
	break;
		default:
			break;
		}

	}

	@Override
	protected void initView() {
		// The window feature has to be requested before setContentView, because Android rejects
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xmsb_detail);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Taken once at creation; getData and deletePhoto both send it as "id".
		mId=getIntent().getStringExtra("id");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("项目上报详情");
		release.setText("提交");
		release.setVisibility(View.VISIBLE);
		release.setOnClickListener(this);

		im_gh_photo_first = (ImageView) findViewById(R.id.im_gh_photo_first);
		im_gh_photo_two = (ImageView) findViewById(R.id.im_gh_photo_two);
		im_gh_photo_three = (ImageView) findViewById(R.id.im_gh_photo_three);
		iv_delete_one = (ImageView) findViewById(R.id.iv_delete_one);
		iv_delete_two = (ImageView) findViewById(R.id.iv_delete_two);
		iv_delete_three = (ImageView) findViewById(R.id.iv_delete_three);
		im_gh_photo_first.setOnClickListener(this);
		im_gh_photo_two.setOnClickListener(this);
		im_gh_photo_three.setOnClickListener(this);
		iv_delete_one.setOnClickListener(this);
		iv_delete_two.setOnClickListener(this);
		iv_delete_three.setOnClickListener(this);
		// Before data arrives only slot 1 is visible and no delete badge shows; setData then sets
		// the real layout.
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		im_gh_photo_first.setVisibility(View.VISIBLE);
		im_gh_photo_two.setVisibility(View.GONE);
		im_gh_photo_three.setVisibility(View.GONE);
		et_dwcy = (TextView) findViewById(R.id.et_dwcy);
		et_xcmc = (TextView) findViewById(R.id.et_xcmc);
		et_xmmc = (EditText) findViewById(R.id.et_xmmc);
		et_fzr = (EditText) findViewById(R.id.et_fzr);
		et_xmjj = (EditText) findViewById(R.id.et_xmjj);
		et_bzxx = (EditText) findViewById(R.id.et_bzxx);
		// A long press on a slot that holds a photo shows only that slot's badge; returning true
		// consumes the press so no normal click follows it.
		im_gh_photo_first.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (mBean.getMurllist()!=null && mBean.getMurllist().size()>0) {
					iv_delete_one.setVisibility(View.VISIBLE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.GONE);
					isFristTime=false;
				}
				return true;
			}
		});
		im_gh_photo_two.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (mBean.getMurllist()!=null && mBean.getMurllist().size()>1) {

					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.VISIBLE);
					iv_delete_three.setVisibility(View.GONE);
					isFristTime=false;
				}
				return true;
			}
		});
		im_gh_photo_three.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (mBean.getMurllist()!=null && mBean.getMurllist().size()>2) {

					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.VISIBLE);
					isFristTime=false;
				}
				return true;
			}
		});
		// Created here rather than at field initialisation so it binds to the UI thread's looper;
		// the network callbacks and SavePhoto post to it instead of touching views directly.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:// 图片保存后打开选择页面
	
					Intent intent = new Intent(XmsbDetailActivity.this,
							chooseXmsbphotoActivity.class);
					intent.putExtra("mid", "0");
					startActivity(intent);
					break;
				// Codes 1 and 4 both redraw only the photo slots and leave the text fields alone.
				case 1:
					setPhoto();
					break;
				case 2:
					setData();
					break;
				case 3://删除图片
					// A successful delete lands here, so the slots are rebuilt from a fresh server
					// copy rather than by editing the local list.
					getData1();
					break;
				case 4:
					setPhoto();
					break;
				case 6:
					finish();
				default:
					break;
				}
			}

		};
		
	}
 
	@Override
	protected void initData() {
		// The first load is sent as soon as the views exist.
		getData();
	}

	@Override
	protected void initListener() {

	}

	/**
	 * Loads the record for mId with the stored token (empty string when none is stored) and, on
	 * code 0 with a non-null parsed bean, posts message 2 so setData fills the form.
	 */
	private void getData() {
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("id", mId);
		new AsyncHttpClient().get(Globle.getXmsbDetail, params,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							// Only a "code" of 0 counts as success; a missing "code" key throws
							// JSONException and falls into the catch below.
							if (response.getInt("code") == 0) {
								mBean = ParseJson
										.getXmsbDetail(response
												.getJSONObject("result"));

								if (mBean != null) {
									Dialog.dismiss();
									mHandler.sendEmptyMessage(2);
								}
							} else {
								// Non-zero codes are turned into user text by
								// getValue.toFormartHttp and shown with showShort.
								Dialog.dismiss();

								showShort(getValue.toFormartHttp(response
										.getInt("code")));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Dialog.dismiss();
							Toast.makeText(XmsbDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String res, Throwable throwable) {
						Log.i("statusCode", "" + statusCode);
						Log.i("headers", "" + headers);
						Log.i("throwable", "" + throwable);
						Dialog.dismiss();
						Toast.makeText(XmsbDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject response) {
						// A failure that arrives with a JSON body is routed to the String
						// overload, so both failure kinds log, dismiss the dialog and toast the
						// same way.
						onFailure(statusCode, headers, (String) null, throwable);
					}

				});
	}
	/**
	 * Same request and parsing as getData, but posts message 4, which redraws only the photos, so
	 * text the user has typed but not submitted stays in the fields.
	 */
	private void getData1() {
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("id", mId);
		new AsyncHttpClient().get(Globle.getXmsbDetail, params,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							if (response.getInt("code") == 0) {
								mBean = ParseJson
										.getXmsbDetail(response
												.getJSONObject("result"));

								if (mBean != null) {
									Dialog.dismiss();
									mHandler.sendEmptyMessage(4);
								}
							} else {
								Dialog.dismiss();

								showShort(getValue.toFormartHttp(response
										.getInt("code")));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Dialog.dismiss();
							Toast.makeText(XmsbDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String res, Throwable throwable) {
						Log.i("statusCode", "" + statusCode);
						Log.i("headers", "" + headers);
						Log.i("throwable", "" + throwable);
						Dialog.dismiss();
						Toast.makeText(XmsbDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject response) {
						onFailure(statusCode, headers, (String) null, throwable);
					}

				});
	}
	/**
	 * Copies the bean's text values into the six fields and then lays out the photo row from the
	 * list size.
	 */
	private void setData() {
		et_dwcy.setText(mBean.getDwcyxm());
		et_xcmc.setText(mBean.getXcmc());
		et_xmmc.setText(mBean.getXmmc());
		et_fzr.setText(mBean.getFzr());
		et_xmjj.setText(mBean.getXmjj());
		et_bzxx.setText(mBean.getRemarks());
		// Worked cases: 1 photo shows slots 1-2 (photo, add icon); 2 photos show slots 1-3 (photo,
		// photo, add icon); 3 show three photos. A size above 3 matches no branch, so the slots
		// keep their previous state.
		if (mBean.getMurllist()!=null && mBean.getMurllist().size()>0) {
			if(mBean.getMurllist().size()==1){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				// Thumbnails are fetched and center-cropped to 50x50 by Picasso, with the register
				// icon shown while loading and on error.
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(this).load(R.drawable.icon_addpic_focused)
				.resize(50, 50).centerCrop().into(im_gh_photo_two);
			}else if(mBean.getMurllist().size()==2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri())
				.resize(50, 50).centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(im_gh_photo_two);
				Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop().into(im_gh_photo_three);
			}else if(mBean.getMurllist().size()==3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri())
				.resize(50, 50).centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(im_gh_photo_two);
				Picasso.with(this).load(mBean.getMurllist().get(2).getImageUri())
				.resize(50, 50).centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(im_gh_photo_three);
			}
		}else{
			// A null or empty list leaves only slot 1, showing the add icon.
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(this).load(R.drawable.icon_addpic_focused)
			.resize(50, 50).centerCrop().into(im_gh_photo_first);
		}
	}
	/**
	 * Redraws the photo row with the same layout rules as setData, and also resets the delete
	 * badges and isFristTime so no stale badge points at a removed photo.
	 */
	private void setPhoto() {
		isFristTime=true;
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		if (mBean.getMurllist()!=null && mBean.getMurllist().size()>0) {
			if(mBean.getMurllist().size()==1){
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(this).load(R.drawable.icon_addpic_focused)
				.resize(50, 50).centerCrop().into(im_gh_photo_two);
			}else if(mBean.getMurllist().size()==2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri())
				.resize(50, 50).centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(im_gh_photo_two);
				Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop().into(im_gh_photo_three);
			}else if(mBean.getMurllist().size()==3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this).load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri())
				.resize(50, 50).centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(im_gh_photo_two);
				Picasso.with(this).load(mBean.getMurllist().get(2).getImageUri())
				.resize(50, 50).centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(im_gh_photo_three);
			}
		} else{
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(this).load(R.drawable.icon_addpic_focused)
			.resize(50, 50).centerCrop().into(im_gh_photo_first);
		}
	}

	/**
	 * Every accepted code (1 to 3) opens the same picker; the slot is not passed on, since the
	 * caller has already stored it in the field code for onActivityResult.
	 */
	private void getPhoto(int code) {
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		if (code == 1) {
			changeHeadIcon();
			
		} else if (code == 2) {
			changeHeadIcon();

		} else if (code == 3) {
			changeHeadIcon();
		}

	}

	/**
	 * Builds the submit payload as a JSON string; a JSONException is printed and whatever was put
	 * before it is still returned.
	 */
	private String getJsonData() {
		JSONObject map = new JSONObject();
		try {
			// id and dwcy come from the loaded bean, not from the screen, so they reach the server
			// unchanged by editing.
			map.put("id", mBean.getId());
			map.put("dwcy", mBean.getDwcy());
			// dwcyxm is sent untrimmed; the other text fields are trimmed.
			map.put("dwcyxm", et_dwcy.getText().toString());
			map.put("remarks", et_bzxx.getText().toString().trim());
			map.put("xcmc", et_xcmc.getText().toString().trim());
			map.put("xmmc", et_xmmc.getText().toString().trim());
			map.put("fzr", et_fzr.getText().toString().trim());
			map.put("xmjj", et_xmjj.getText().toString().trim());
			// Always sent as false, since this screen only edits an existing record.
			map.put("isNewRecord", false);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map.toString();

	}

	/**
	 * Posts the token and the JSON built by getJsonData; the dialog cannot be dismissed by an
	 * outside touch while the request runs.
	 */
	private void sumbitNewTask() {
		Dialog = new LoadingDialog(this, "信息修改中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("data", getJsonData());
		new AsyncHttpClient().post(Globle.editXmsbDetail, params,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.i("response", response.toString());
						try {
							if (response.getInt("code") == 0) {
								Toast.makeText(XmsbDetailActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
								Dialog.dismiss();
								// Message 6 closes the screen after the success toast.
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
							Throwable throwable, JSONObject response) {
						Log.i("statusCode", "" + statusCode);
						Log.i("headers", "" + headers);
						Log.i("throwable", "" + throwable);
						Dialog.dismiss();
						Toast.makeText(XmsbDetailActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String res, Throwable throwable) {
						// A failure with a String body is passed on to the JSONObject overload,
						// which does the logging, dismissal and toast.
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}

				});

	}

	

	/**
	 * Offers gallery (item 0) or camera (any other item); both return through onActivityResult
	 * with their own request code.
	 */
	private void changeHeadIcon() {

		final CharSequence[] items = new CharSequence[] { "相册", "拍照", };
		AlertDialog dlg = new AlertDialog.Builder(XmsbDetailActivity.this)
				.setTitle("选择图片")
				.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {

						if (item == 0) {
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setType("image/*");
							startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
						} else {

							// The camera path needs mounted external storage, because the photo is
							// written to a file in its root.
							Intent intent = new Intent(
									"android.media.action.IMAGE_CAPTURE");
							// 判断存储卡是否可用，存储照片文件
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {

								// Fixed name in the storage root, so each camera shot replaces the
								// previous temp file.
								tempFile = new File(
										Environment
												.getExternalStorageDirectory(),
										PHOTO_FILE_NAME);
								// 指定调用相机拍照后照片的储存路径
								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(tempFile));
								startActivityForResult(intent,
										PHOTO_REQUEST_CAREMA);
							} else {
								Toast.makeText(XmsbDetailActivity.this,
										"未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
										.show();
							}
						}
					}
				}).create();
		dlg.show();

	}

	/**
	 * Hands the chosen image's Uri to SavePhoto together with the slot stored in code.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == PHOTO_REQUEST_GALLERY) {
			// The gallery path checks only for a returned Intent, not resultCode; a cancel that
			// returns no Intent is skipped here.
			if (data != null) {

				SavePhoto(data.getData(), code);
			}
		} else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK && tempFile != null) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				SavePhoto(Uri.fromFile(tempFile), code);
			} else {
				Toast.makeText(this, "未找到存储卡，无法存储照片！",Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * Turns a Uri into a File, decodes and shrinks it, fixes EXIF rotation, then writes it as JPEG
	 * quality 100 to the private file and posts message 0. Each code value runs the same sequence,
	 * and any failure to resolve or decode the image toasts and stops before a file is written.
	 */
	private void SavePhoto(Uri uri, int code) {
		File mpath = null;
		try {
			if (code == 1) {
				if (uri != null) {
					// A Uri that no file path can be found for gives null, and the method stops
					// with a toast.
					mpath = getFileFromMediaUri(this, uri);
				}
				if (mpath == null) {
					Toast.makeText(this, "无法读取该图片", Toast.LENGTH_SHORT).show();
					return;
				}
				newbitmap = getBitmapFormUri(XmsbDetailActivity.this, Uri.fromFile(mpath));
				if (newbitmap == null) {
					Toast.makeText(this, "无法读取该图片", Toast.LENGTH_SHORT).show();
					return;
				}
				// 根据拍摄的照片旋转角度旋转照片
				int degree = XmsbDetailActivity.getBitmapDegree(mpath.getAbsolutePath());
				// The rotation is read from the file's own EXIF data, since the decoded bitmap
				// carries none; rotateBitmapByDegree recycles the bitmap it was given when it
				// returns a new one, which is why the field is reassigned.
				newbitmap = XmsbDetailActivity.rotateBitmapByDegree(newbitmap,degree);

				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();

					// The stream is fully written before the file is opened, and the finally block
					// closes the file even if writeTo throws.
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					baos.flush();
					FileOutputStream fos = openFileOutput(
							NewBitmapUrl + ".jpg", MODE_PRIVATE);
					try {
						baos.writeTo(fos);
						baos.close();
					} finally {
						fos.close();
					}
					// Sent only after the file is closed, so the screen opened by message 0 finds
					// the complete image.
					mHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (code == 2) {
				if (uri != null) {
					mpath = getFileFromMediaUri(this, uri);
				}
				if (mpath == null) {
					Toast.makeText(this, "无法读取该图片", Toast.LENGTH_SHORT).show();
					return;
				}
				newbitmap = getBitmapFormUri(XmsbDetailActivity.this, Uri.fromFile(mpath));
				if (newbitmap == null) {
					Toast.makeText(this, "无法读取该图片", Toast.LENGTH_SHORT).show();
					return;
				}
				// 根据拍摄的照片旋转角度旋转照片
				int degree = XmsbDetailActivity.getBitmapDegree(mpath.getAbsolutePath());
				newbitmap = XmsbDetailActivity.rotateBitmapByDegree(newbitmap,degree);

				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();

					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					baos.flush();
					FileOutputStream fos = openFileOutput(
							NewBitmapUrl + ".jpg", MODE_PRIVATE);
					try {
						baos.writeTo(fos);
						baos.close();
					} finally {
						fos.close();
					}
					mHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Any code other than 1 or 2 takes this branch, including 3.
				if (uri != null) {
					mpath = getFileFromMediaUri(this, uri);
				}
				if (mpath == null) {
					Toast.makeText(this, "无法读取该图片", Toast.LENGTH_SHORT).show();
					return;
				}
				newbitmap = getBitmapFormUri(XmsbDetailActivity.this, Uri.fromFile(mpath));
				if (newbitmap == null) {
					Toast.makeText(this, "无法读取该图片", Toast.LENGTH_SHORT).show();
					return;
				}
				// 根据拍摄的照片旋转角度旋转照片
				int degree = XmsbDetailActivity.getBitmapDegree(mpath.getAbsolutePath());
				newbitmap = XmsbDetailActivity.rotateBitmapByDegree(newbitmap,degree);

				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();

					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					baos.flush();
					FileOutputStream fos = openFileOutput(
							NewBitmapUrl + ".jpg", MODE_PRIVATE);
					try {
						baos.writeTo(fos);
						baos.close();
					} finally {
						fos.close();
					}
					mHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e) {
			// Exceptions thrown by getBitmapFormUri while opening or decoding land here and are
			// only printed; no toast is shown and no message is sent.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Decodes in two passes: the first reads only the dimensions to choose a sample size against a
	 * 480x800 target, and the second decodes at that size before compressImage.
	 */
	public static Bitmap getBitmapFormUri(Activity ac, Uri uri)
			throws FileNotFoundException, IOException {
		// The stream is consumed by the bounds pass, so it is closed and the Uri opened again for
		// the real decode.
		InputStream input = ac.getContentResolver().openInputStream(uri);
		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
		onlyBoundsOptions.inJustDecodeBounds = true;
		onlyBoundsOptions.inDither = true;// optional
		onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
		input.close();
		int originalWidth = onlyBoundsOptions.outWidth;
		int originalHeight = onlyBoundsOptions.outHeight;
		// A dimension of -1 means the data could not be decoded as an image, so null is returned
		// and the caller shows its error toast.
		if ((originalWidth == -1) || (originalHeight == -1))
			return null;
		// 图片分辨率以480x800为标准
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// Worked example: a 3000×2000 landscape photo gives 3000 / 480 = 6.25, so be = 6. A
		// 1080×1920 portrait gives 1920 / 800 = 2.4, so be = 2. A square image is scaled by its
		// width.
		if (originalWidth >= originalHeight && originalWidth > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (originalWidth / ww);
		} else if (originalWidth < originalHeight && originalHeight > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (originalHeight / hh);
		}
		if (be <= 0)
			be = 1;
		// 比例压缩
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		// Each dimension is divided by this factor during decoding; Android uses powers of two for
		// this, so a computed 6 decodes at 1/4 and 2 at 1/2.
		bitmapOptions.inSampleSize = be;// 设置缩放比例
		bitmapOptions.inDither = true;// optional
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		input = ac.getContentResolver().openInputStream(uri);
		Bitmap mbitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
		input.close();

		// The downsampled bitmap is passed through quality compression before it is returned.
		return compressImage(mbitmap);

	}

	/**
	 * 压缩图片（质量压缩）
	 * 
	 * @param image
	 */
	public static Bitmap compressImage(Bitmap image) {

		// Encodes at quality 100 first to measure the JPEG size in kilobytes.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		int mMaxSize = 100;
		// While the JPEG is over 100 KB (integer KB, so up to 103,423 bytes still passes), it is
		// re-encoded at 100, 90, 80 and so on down to 0. For example, a 250 KB first encode loops
		// until some quality gives 100 KB or less, or until the quality-0 attempt is done.
		while (baos.toByteArray().length / 1024 > mMaxSize && options >= 0) { // 循环
																// 判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 清空
			// baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到
			// baos
			// 中
			options -= 10;// 每次都减少10
		}
		// The smallest JPEG reached is decoded back into a Bitmap, so the result carries the
		// compression artifacts but is a full pixel bitmap again.
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据
		// baos
		// 存放到
		// ByteArrayInputStream
		// 中
		return BitmapFactory.decodeStream(isBm, null, null);// 把
		// ByteArrayInputStream
		// 数据生成图片
	}

	/***
	 * 通过uri获取文件路径
	 * 
	 * @param context
	 * @param uri
	 * @return
	 */
	public static File getFileFromMediaUri(Context context, Uri uri) {
		// For content URIs the path comes from the media store's "_data" column. A file URI
		// becomes a path by stripping its scheme prefix. Any other scheme, no row, or a row with no
		// path gives null.
		if (uri.getScheme().toString().compareTo("content") == 0) {
			ContentResolver cr = context.getContentResolver();
			Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
			if (cursor != null) {
				try {
					// getColumnIndex returns -1 when the provider has no "_data" column, and the
					// index >= 0 check then turns the result into null.
					int index = cursor.getColumnIndex("_data");
					String filePath = cursor.moveToFirst() && index >= 0 ? cursor
							.getString(index) : null;// 获取图片路径
					if (filePath != null) {
						return new File(filePath);
					}
				} finally {
					// The cursor is closed in finally, so it is released on the early return as
					// well.
					cursor.close();
				}
			}

		} else if (uri.getScheme().toString().compareTo("file") == 0) {
			return new File(uri.toString().replace("file://", ""));
		}
		return null;
	}

	/**
	 * 旋转照片所需
	 */
	public static int getBitmapDegree(String path) {
		// Stays 0 when the tag is absent, is normal or is any value not matched below, and when
		// reading the EXIF data throws.
		int degree = 0;
		try {
			// 从指定路径下读取图片，并获取其EXIF信息
			ExifInterface exifInterface = new ExifInterface(path);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotations are mapped; mirrored orientations give 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 将图片按照指定的角度进行旋转
	 * 
	 * @param bitmap
	 *            需要旋转的图片
	 * @param degree
	 *            指定的旋转角度
	 * @return 旋转后的图片
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		// The rotation is clockwise, matching how the EXIF values were mapped to 90, 180 or 270.
		matrix.postRotate(degree);
		// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
		Bitmap newBitmap = null;
		try {
			// The final true filters the pixels while transforming; for a degree of 0 Android may
			// hand back the same bitmap instance.
			newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
		}
		// When memory runs out, the original unrotated bitmap is returned rather than null.
		if(newBitmap == null){
			newBitmap = bitmap;
		}
		// The source is recycled only when a separate bitmap was produced, so callers must not use
		// the argument afterwards unless they got it back.
		if(bitmap != newBitmap){
			bitmap.recycle();
		}
		return newBitmap;
	}
	/**
	 * 删除照片
	 */
	private void deletePhoto(String tempId) {
		// Deletes the server photo whose id is given, together with the record id, and on code 0
		// posts message 3, which refetches the photo list through getData1.
		Dialog = new LoadingDialog(this, "图片删除中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		// tempId names the photo and id the owning record.
		params.add("tempId", tempId);
		params.add("id", mId);
		new AsyncHttpClient().post(Globle.deleteXmsbfile, params,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.i("response", response.toString());
						try {
							if (response.getInt("code") == 0) {
								Dialog.dismiss();
								mHandler.sendEmptyMessage(3);
							} else {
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
							Throwable throwable, JSONObject response) {
						Log.i("statusCode", "" + statusCode);
						Log.i("headers", "" + headers);
						Log.i("throwable", "" + throwable);
						Dialog.dismiss();
						Toast.makeText(XmsbDetailActivity.this, "图片删除失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						// A failure with a String body is passed on to the JSONObject overload for
						// logging, dismissal and the failure toast.
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}

				});

	}
	// 重写onKeyDown,对返回键进行监听
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// With a delete badge showing, the first back press only hides the badges and resets
			// isFristTime; the next one closes the screen. Returning true keeps the default back
			// handling from running as well.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (isFristTime) {
					finish();
				}else{
					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.GONE);
					isFristTime=true;
				}
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
}
