/*
 * Lets the user answer a yes/no question about housing safety and manage up to three house photos,
 * all held in the static bean mBean. initData makes mBean the same object as the owning detail
 * screen's static mFwBean, picked by the ifxz extra, so edits here show up there. initData relies
 * on views and ifxz set in initView, so it must run after it. A picked or captured photo is
 * scaled, compressed and rotated in SavePhoto, saved to private storage, and then handler message
 * 2 opens the photo selection screen. A delete is posted to the server; message 3 then refetches
 * the list in getFwscImage, and message 5 redraws the tiles and writes mBean back to the detail
 * screen.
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
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.FwbzBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.photo.couse.ImageActivity2;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeleteSelectDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.TishiJycyDialog;
import com.telnovex.sunshinepovertyalleviation.util.GetUrlFile;
import com.telnovex.sunshinepovertyalleviation.util.ImageLoader2;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZfbzActivity extends MyBaseActivity {

	/**
	 * Request codes for startActivityForResult. Only the camera and gallery codes are matched in
	 * onActivityResult.
	 */
	private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 结果
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";

	private File tempFile;

	private ImageView back;
	private TextView title;
	private ImageView iv_true, iv_false;// 是/否选择
	private LinearLayout ll_fwtp;// 图片列表
	private ImageView im_photo_fwsc;// 图片1
	private ImageView im_photo_fwsc1;// 图片2
	private ImageView im_photo_fwsc2;// 图片3

	/**
	 * Runs UI work requested by the HTTP callbacks and by SavePhoto. Codes: 0 dismiss the loading
	 * dialog and redraw, 2 open the picker screen, 3 refetch after a delete, 4 finish, 5 redraw
	 * and publish mBean. It is static and is replaced each time initView runs.
	 */
	public static Handler mHandler;
	/**
	 * "1" puts the screen in read-only mode. The toggles and long presses return early, the add
	 * tiles stay hidden, and back() finishes without writing anything.
	 */
	public static String mflag = "";
	private byte[] mContent;
	public static Bitmap newBitmap;
	/**
	 * Base name of the app-private file that SavePhoto writes, with ".jpg" appended.
	 */
	public static String newBitmapUrl = "registeraddImage";// 本地缓存图片文件名
	/**
	 * The most recently processed photo, after scaling, quality compression and EXIF rotation.
	 */
	public static Bitmap newbitmap;// 压缩bitmap
	private ImageLoader2 mImageloader;
	private ImageView iv_delete_fwsc;
	private ImageView iv_delete_fwsc1;
	private ImageView iv_delete_fwsc2;
	private SharedPreferences prefs;
	private LoadingDialog mDialog;

	public static String pkhbh = "";

	/**
	 * Chooses which detail screen's static mFwBean is read and written: "1" means
	 * AddRegisterInfoDetailActivity, "0" means RegisterInfoDetailActivity.
	 */
	private String ifxz = "";
	private TishiJycyDialog tishiDialog;
	/**
	 * Its wjlj list holds the photo URLs in tile order. A yjzt of "3" locks editing the same way
	 * mflag "1" does.
	 */
	public static FwbzBean mBean = new FwbzBean();
	/**
	 * Set to the slot number (1 to 3) of the add tile that was tapped, just before the source
	 * chooser opens.
	 */
	public static int code = 0;
	private String isss="";
	private String iswf="";

	/**
	 * Photo tile n (counting from 0) is the add tile when the list holds exactly n URLs, so
	 * tapping it opens the source chooser. When the list holds more than n URLs, tapping it opens
	 * ImageActivity2 at image_index n. Example: with one photo, tile 0 opens the viewer, tile 1
	 * opens the chooser, and tile 2 does nothing. Each delete badge asks for confirmation and then
	 * deletes the URL at its index.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back://返回
				back();
				break;
			case R.id.im_photo_fwsc://照片1
				// Any tile tap leaves delete mode, hiding every badge so at most one is ever
				// shown.
				isFristTime = true;
				iv_delete_fwsc.setVisibility(View.GONE);
				iv_delete_fwsc1.setVisibility(View.GONE);
				iv_delete_fwsc2.setVisibility(View.GONE);
				if(mBean.getWjljList().size()==0){
					code = 1;
					changeHeadIcon();
				}else if(mBean.getWjljList().size()>0){
					Intent intent=new Intent(ZfbzActivity.this, ImageActivity2.class);
					intent.putExtra("isadd","4");
					intent.putExtra("image_index",0);
					startActivity(intent);
				}
				break;
			case R.id.im_photo_fwsc1://照片2
				isFristTime = true;
				iv_delete_fwsc.setVisibility(View.GONE);
				iv_delete_fwsc1.setVisibility(View.GONE);
				iv_delete_fwsc2.setVisibility(View.GONE);
				if(mBean.getWjljList().size()==1){
					code = 2;
					changeHeadIcon();
				}else if(mBean.getWjljList().size()>1){
					Intent intent=new Intent(ZfbzActivity.this, ImageActivity2.class);
					intent.putExtra("isadd","4");
					intent.putExtra("image_index",1);
					startActivity(intent);

				}
				break;
			case R.id.im_photo_fwsc2://照片3
				isFristTime = true;
				iv_delete_fwsc.setVisibility(View.GONE);
				iv_delete_fwsc1.setVisibility(View.GONE);
				iv_delete_fwsc2.setVisibility(View.GONE);
				if(mBean.getWjljList().size()==2) {
					code = 3;
					changeHeadIcon();
				}else if(mBean.getWjljList().size()>2){
					Intent intent=new Intent(ZfbzActivity.this, ImageActivity2.class);
					intent.putExtra("isadd","4");
					intent.putExtra("image_index",2);
					startActivity(intent);

				}
				break;
			// A badge becomes visible only through a long press when a photo exists at its index,
			// so the get call here has an element.
			case R.id.iv_delete_fwsc://照片1
				final DeleteSelectDialog mdeletedialog = new DeleteSelectDialog(ZfbzActivity.this,R.style.DialogTheme);
				mdeletedialog.show();
				mdeletedialog.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {
					@Override
					public void qddosn() {
						mdeletedialog.dismiss();
						deleteFwscImage(mBean.getWjljList().get(0));
					}

					@Override
					public void qxdosn() {
						mdeletedialog.dismiss();
					}
				});
				break;
			case R.id.iv_delete_fwsc1://照片2
				final DeleteSelectDialog mdeletedialog1 = new DeleteSelectDialog(ZfbzActivity.this,R.style.DialogTheme);
				mdeletedialog1.show();
				mdeletedialog1.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {
					@Override
					public void qddosn() {
						mdeletedialog1.dismiss();
						deleteFwscImage(mBean.getWjljList().get(1));
					}

					@Override
					public void qxdosn() {
						mdeletedialog1.dismiss();
					}
				});
				break;
			case R.id.iv_delete_fwsc2://照片3
				final DeleteSelectDialog mdeletedialog2 = new DeleteSelectDialog(ZfbzActivity.this,R.style.DialogTheme);
				mdeletedialog2.show();
				mdeletedialog2.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {
					@Override
					public void qddosn() {
						mdeletedialog2.dismiss();
						deleteFwscImage(mBean.getWjljList().get(2));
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

	/**
	 * False while a delete badge is showing. The back key then only hides the badge instead of
	 * leaving the screen.
	 */
	private boolean isFristTime = true;

	/**
	 * Read-only or locked (yjzt "3") screens finish without touching the detail bean. Otherwise
	 * "yes" with no photo blocks leaving and shows a prompt. "Yes" with photos sets sfyj to "1".
	 * "No" sets sfyj to "0" and replaces the photo list with an empty one. If neither toggle is
	 * selected, it just finishes.
	 */
	private void back() {
		if ("1".equals(mflag)) {
			finish();
		} else if("3".equals(mBean.getYjzt())){
			finish();
		} else {
				if (iv_true.isSelected()) {//选“是”，须上传照片
					if (mBean.getWjljList().size()<1) {
						showTwo("请上传房屋图片","住房保障提醒");
					} else {
						// The answer is written into whichever detail screen's bean ifxz names.
						// With any other value of ifxz, nothing is written but the screen still
						// finishes.
						if(ifxz.equals("1")) {
							AddRegisterInfoDetailActivity.mFwBean.setSfyj("1");
						}else if(ifxz.equals("0")) {
							RegisterInfoDetailActivity.mFwBean.setSfyj("1");
						}
						finish();
					}
				} else if (iv_false.isSelected()) {//选否
					if(ifxz.equals("1")) {
						AddRegisterInfoDetailActivity.mFwBean.setSfyj("0");
						ArrayList<String> list=new ArrayList<>();
						AddRegisterInfoDetailActivity.mFwBean.setWjljList(list);
					}else if(ifxz.equals("0")) {
						RegisterInfoDetailActivity.mFwBean.setSfyj("0");
						ArrayList<String> list=new ArrayList<>();
						RegisterInfoDetailActivity.mFwBean.setWjljList(list);
					}
					finish();
				}else{
					finish();
				}
			}

	}

	/**
	 * Consumes the back key. In delete mode the first press only hides the badges, and the next
	 * press runs back().
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isFristTime) {
				back();
			} else {
				iv_delete_fwsc.setVisibility(View.GONE);
				iv_delete_fwsc1.setVisibility(View.GONE);
				iv_delete_fwsc2.setVisibility(View.GONE);
				isFristTime = true;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initView() {
		// Reads the ifxz, mflag and pkhbh extras into fields, three of them static, that later
		// methods compare against.
		setContentView(R.layout.activity_zfbz);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		mImageloader = new ImageLoader2(this);
		ifxz = getIntent().getStringExtra("ifxz");
		mflag = getIntent().getStringExtra("mflag");
		pkhbh = getIntent().getStringExtra("pkhbh");
		title = (TextView) findViewById(R.id.title);
		back = (ImageView) findViewById(R.id.back);

		ll_fwtp = (LinearLayout) findViewById(R.id.ll_fwtp);
		// The photo row stays hidden until initData or the "yes" toggle shows it.
		ll_fwtp.setVisibility(View.GONE);
		title.setText("住房安全有保障");
		back.setOnClickListener(this);

		iv_true = (ImageView) findViewById(R.id.iv_true);
		iv_false = (ImageView) findViewById(R.id.iv_false);
		iv_true.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Both toggles ignore taps in read-only mode or when yjzt is "3", so the stored
				// answer cannot change.
				if ("1".equals(mflag)) {
					return;
				}
				if("3".equals(mBean.getYjzt())){
					return;
				}

				iv_true.setSelected(true);
				iv_false.setSelected(false);
				ll_fwtp.setVisibility(View.VISIBLE);

			}
		});
		iv_false.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("1".equals(mflag)) {
					return;
				}
				if("3".equals(mBean.getYjzt())){
					return;
				}
				iv_true.setSelected(false);
				iv_false.setSelected(true);
				// Choosing "no" only hides the row. The photo list is cleared later, in back().
				ll_fwtp.setVisibility(View.GONE);

			}
		});
		im_photo_fwsc = (ImageView) findViewById(R.id.im_photo_fwsc);
		im_photo_fwsc1 = (ImageView) findViewById(R.id.im_photo_fwsc1);
		im_photo_fwsc2 = (ImageView) findViewById(R.id.im_photo_fwsc2);

		iv_delete_fwsc = (ImageView) findViewById(R.id.iv_delete_fwsc);
		iv_delete_fwsc1 = (ImageView) findViewById(R.id.iv_delete_fwsc1);
		iv_delete_fwsc2 = (ImageView) findViewById(R.id.iv_delete_fwsc2);

		im_photo_fwsc.setOnClickListener(this);
		im_photo_fwsc1.setOnClickListener(this);
		im_photo_fwsc2.setOnClickListener(this);
		iv_delete_fwsc.setOnClickListener(this);
		iv_delete_fwsc1.setOnClickListener(this);
		iv_delete_fwsc2.setOnClickListener(this);


		iv_delete_fwsc.setVisibility(View.GONE);
		iv_delete_fwsc1.setVisibility(View.GONE);
		iv_delete_fwsc2.setVisibility(View.GONE);
		// A long press on tile n shows only that tile's delete badge, and only if a photo exists
		// at index n. It returns false in locked states, so the long click is not consumed there.
		// It returns true otherwise, even when no badge was shown.
		im_photo_fwsc.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if ("1".equals(mflag))
					return false;
				if("3".equals(mBean.getYjzt())){
					return false;
				}
				if (mBean.getWjljList().size() > 0) {
					iv_delete_fwsc.setVisibility(View.VISIBLE);
					iv_delete_fwsc1.setVisibility(View.GONE);
					iv_delete_fwsc2.setVisibility(View.GONE);
					isFristTime = false;
				}
				return true;
			}
		});
		im_photo_fwsc1.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if ("1".equals(mflag))
					return false;
				if("3".equals(mBean.getYjzt())){
					return false;
				}
				if (mBean.getWjljList().size() > 1) {
					iv_delete_fwsc.setVisibility(View.GONE);
					iv_delete_fwsc1.setVisibility(View.VISIBLE);
					iv_delete_fwsc2.setVisibility(View.GONE);
					isFristTime = false;
				}
				return true;
			}
		});
		im_photo_fwsc2.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if ("1".equals(mflag))
					return false;
				if("3".equals(mBean.getYjzt())){
					return false;
				}
				if (mBean.getWjljList().size() > 2) {
					iv_delete_fwsc.setVisibility(View.GONE);
					iv_delete_fwsc1.setVisibility(View.GONE);
					iv_delete_fwsc2.setVisibility(View.VISIBLE);
					isFristTime = false;
				}
				return true;
			}
		});

		// Until setFwscImageUpdate lays out the tiles, only the first tile is shown.
		im_photo_fwsc.setVisibility(View.VISIBLE);
		im_photo_fwsc1.setVisibility(View.GONE);
		im_photo_fwsc2.setVisibility(View.GONE);

		// Created on the thread running initView, so messages sent from the network callbacks are
		// handled on that thread's looper.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 0:// 刷新图片
						mDialog.dismiss();
						setFwscImageUpdate();
						break;
					case 1:
						setFwscImage();
						break;
					case 2:// 打开照片选择页面
						Intent intent = new Intent(ZfbzActivity.this, choosephotoActivity.class);
						intent.putExtra("mid", "11");
						startActivity(intent);
						break;
					case 3:// 删除后重新获取照片
						getFwscImage();
						break;
					case 4:// 关闭页面
						finish();
						break;
					case 5:// 获取相应照片
						setFwscImageUpdate();
						// The detail screen's static bean is pointed at mBean, so both refer to
						// the freshly fetched list.
						if(ifxz.equals("1")) {
							AddRegisterInfoDetailActivity.mFwBean=mBean;
						}else if(ifxz.equals("0")) {
							RegisterInfoDetailActivity.mFwBean=mBean;
						}
						break;

				}
			}
		};
	}

	@Override
	protected void initData() {
		// Shares the detail screen's bean object instead of copying it.
		if(ifxz.equals("1")) {
			mBean=AddRegisterInfoDetailActivity.mFwBean;
		}else if(ifxz.equals("0")) {
			mBean=RegisterInfoDetailActivity.mFwBean;
		}
		// An sfyj of "1" selects "yes" and shows the photo row. "0", null or any other value
		// selects "no" and hides it.
		if ("1".equals(mBean.getSfyj())) {
			iv_true.setSelected(true);
			iv_false.setSelected(false);
			ll_fwtp.setVisibility(View.VISIBLE);
		} else if ("0".equals(mBean.getSfyj())) {
			iv_true.setSelected(false);
			iv_false.setSelected(true);
			ll_fwtp.setVisibility(View.GONE);
		} else {
			iv_true.setSelected(false);
			iv_false.setSelected(true);
			ll_fwtp.setVisibility(View.GONE);
		}
		// Focus is removed here. The click listeners block the taps separately through the same
		// yjzt check.
		if("3".equals(mBean.getYjzt())){
			iv_true.setFocusable(false);
			iv_false.setFocusable(false);
		}

		setFwscImageUpdate();
	}

	private void setFwData(FwbzBean data) {
	}

	private void setFwscImage() {
	}

	@Override
	protected void initListener() {
	}

	/**
	 * Returns true when validation fails, that is when "yes" is selected but no photo exists,
	 * after showing the prompt. It returns false otherwise.
	 */
	private boolean checkData() {
		if (iv_true.isSelected()) {
			if (mBean.getWjljList().size() < 1) {
				showTwo("请上传房屋图片","住房保障提醒");
				return true;
			}
		}
		return false;
	}

	private void showTwo(String title, String message) {
		tishiDialog = new TishiJycyDialog(ZfbzActivity.this, R.style.DialogTheme, title, message);
		tishiDialog.show();
		tishiDialog.setOnClickListener(new TishiJycyDialog.settOnClickListenerInterface() {
			@Override
			public void dosn1() {
				tishiDialog.dismiss();
			}


		});
	}

	/**
	 * 更新图片
	 */
	private void setFwscImageUpdate() {
		// Lays out the three tiles from the list size and leaves delete mode. With k photos (k
		// below 3), tiles 0 to k-1 show photos and tile k shows the add icon, unless the screen is
		// read-only or locked. Example: two photos on an editable screen give two photos plus an
		// add tile in the third slot. Three or more photos show the first three. An empty list on
		// a locked screen hides the whole row.
		isFristTime = true;
		iv_delete_fwsc.setVisibility(View.GONE);
		iv_delete_fwsc1.setVisibility(View.GONE);
		iv_delete_fwsc2.setVisibility(View.GONE);
		if (mBean.getWjljList().size() > 0){
			if (mBean.getWjljList().size() == 1) {
				im_photo_fwsc.setVisibility(View.VISIBLE);
				if("1".equals(mflag)){
					im_photo_fwsc1.setVisibility(View.GONE);
					im_photo_fwsc2.setVisibility(View.GONE);
				}else if("3".equals(mBean.getYjzt())){
					im_photo_fwsc1.setVisibility(View.GONE);
					im_photo_fwsc2.setVisibility(View.GONE);
				}else{
					im_photo_fwsc1.setVisibility(View.VISIBLE);
					im_photo_fwsc2.setVisibility(View.GONE);
					// Clearing the drawable removes any photo previously loaded into this view, so
					// the add icon set as the background shows through.
					im_photo_fwsc1.setImageDrawable(null);
					im_photo_fwsc1.setBackgroundResource(R.drawable.icon_addpic_focused);
				}
				String url = mBean.getWjljList().get(0);
				mImageloader.DisplayImage(url, im_photo_fwsc);
			} else if (mBean.getWjljList().size() == 2) {
				im_photo_fwsc.setVisibility(View.VISIBLE);
				im_photo_fwsc1.setVisibility(View.VISIBLE);
				if("1".equals(mflag)){
					im_photo_fwsc2.setVisibility(View.GONE);
				}else if("3".equals(mBean.getYjzt())){
					im_photo_fwsc2.setVisibility(View.GONE);
				}else{
					im_photo_fwsc2.setVisibility(View.VISIBLE);
					im_photo_fwsc2.setImageDrawable(null);
					im_photo_fwsc2.setBackgroundResource(R.drawable.icon_addpic_focused);
				}
				mImageloader.DisplayImage(mBean.getWjljList().get(0), im_photo_fwsc);
				mImageloader.DisplayImage(mBean.getWjljList().get(1), im_photo_fwsc1);
			} else if (mBean.getWjljList().size() == 3) {
				im_photo_fwsc.setVisibility(View.VISIBLE);
				im_photo_fwsc1.setVisibility(View.VISIBLE);
				im_photo_fwsc2.setVisibility(View.VISIBLE);
				mImageloader.DisplayImage(mBean.getWjljList().get(0), im_photo_fwsc);
				mImageloader.DisplayImage(mBean.getWjljList().get(1), im_photo_fwsc1);
				mImageloader.DisplayImage(mBean.getWjljList().get(2), im_photo_fwsc2);
			}else {
				im_photo_fwsc.setVisibility(View.VISIBLE);
				im_photo_fwsc1.setVisibility(View.VISIBLE);
				im_photo_fwsc2.setVisibility(View.VISIBLE);
				mImageloader.DisplayImage(mBean.getWjljList().get(0), im_photo_fwsc);
				mImageloader.DisplayImage(mBean.getWjljList().get(1), im_photo_fwsc1);
				mImageloader.DisplayImage(mBean.getWjljList().get(2), im_photo_fwsc2);
			}
		} else {
			if ("1".equals(mflag) || "3".equals(mBean.getYjzt())) {
				ll_fwtp.setVisibility(View.GONE);
			} else {
				im_photo_fwsc.setVisibility(View.VISIBLE);
				im_photo_fwsc1.setVisibility(View.GONE);
				im_photo_fwsc2.setVisibility(View.GONE);
				im_photo_fwsc.setImageDrawable(null);
				im_photo_fwsc.setBackgroundResource(R.drawable.icon_addpic_focused);
			}
		}
	}


	/**
	 * 获取房屋图片
	 */
	private void getFwscImage() {
		// Requests the photo list with token, pkhbh, zflx "1" and nd. nd is the first four
		// characters of the owning detail screen's date string, and it is omitted when ifxz is
		// neither "1" nor "0".
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("pkhbh", pkhbh);
		params.add("zflx", "1");
		if ("1".equals(ifxz)) {
			params.add("nd", AddRegisterInfoDetailActivity.getStringDate().substring(0, 4));
		} else if ("0".equals(ifxz)) {
			params.add("nd", RegisterInfoDetailActivity.sj.substring(0, 4));
		}
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(30000);
		client.get(Globle.GETLBCSBZ, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {
				try {
					// A code of 0 means success. Only the first entry of lbcsbzDetail is used, and
					// an entry without wjlj yields an empty list. An empty array leaves mBean and
					// the tiles unchanged. A non-zero code is shown as a short message through
					// getValue.toFormartHttp.
					if (obj.getInt("code") == 0) {
						JSONArray array = obj.getJSONArray("lbcsbzDetail");
						if (array.length() > 0) {
							JSONObject obj1 = array.getJSONObject(0);
							if (obj1.has("wjlj")) {
								JSONArray array1 = obj1.getJSONArray("wjlj");
								List<String> bm = new ArrayList<String>();
								for (int i = 0; i < array1.length(); i++) {
									bm.add(array1.get(i).toString());
								}
								mBean.setWjljList(bm);
							} else {
								ArrayList<String> bm=new ArrayList<>();
								mBean.setWjljList(bm);
							}
							// Message 5 redraws the tiles and publishes mBean back to the detail
							// screen.
							mHandler.sendEmptyMessage(5);
						}
					} else {
						try {
							showShort(getValue.toFormartHttp(obj.getInt("code")));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Toast.makeText(ZfbzActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// The JSON failure overload forwards to the string overload, so both kinds of
				// failure show the same toast.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	/**
	 * 删除图片
	 */
	private void deleteFwscImage(String url) {
		// Shows a modal loading dialog and posts the token and the URL. On success the tile is not
		// removed locally: message 3 refetches the list, so the tiles match what the server
		// returns. Each outcome dismisses the dialog, except a JSON parse error on the success
		// path.
		mDialog = new LoadingDialog(ZfbzActivity.this, "图片删除中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("url",url);

		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(30000);
		client.post(Globle.DELETELBCSBZ, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {
				try {
					if (obj.getInt("code") == 0) {
						mDialog.dismiss();
						mHandler.sendEmptyMessage(3);
					} else {
						showShort(getValue.toFormartHttp(obj.getInt("code")));
						mDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject obj) {
				mDialog.dismiss();
				Toast.makeText(ZfbzActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// Forwards to the JSON overload, so the dialog is dismissed and the toast shown
				// however the failure arrives.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}

	/**
	 * 设置照片
	 */
	private void changeHeadIcon() {
		// Item 0 picks from the gallery. Item 1 starts the camera, writing to img_zfbz.jpg in the
		// external cache. onActivityResult and SavePhoto read that same path back, so the three
		// names must stay identical.
		String[] items = new String[]{"相册", "拍照"};
		new AlertDialog.Builder(this).setTitle("选择图片").setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setType("image/*");
					startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
				} else {
					File photoFile = new File(getExternalCacheDir(), "img_zfbz.jpg");
					GetUrlFile.startActionCapture(ZfbzActivity.this, photoFile, PHOTO_REQUEST_CAREMA);
				}
			}
		}).create().show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// The gallery result is processed whenever data is non-null, without checking
			// resultCode. The camera result needs RESULT_OK.
			case PHOTO_REQUEST_GALLERY: {// 从相册选择
				if (data != null) {
					SavePhoto(data.getData(), 1);
				}
				break;
			}
			case PHOTO_REQUEST_CAREMA: {
				if (resultCode == Activity.RESULT_OK) {
					File tempFiles = new File(getExternalCacheDir() + "/img_zfbz.jpg");
					Uri uri;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						// On Android N and later, the captured file is exposed through this
						// FileProvider authority. SavePhoto ignores the URI for source 2 and
						// reopens the cache file directly.
						uri = FileProvider.getUriForFile(ZfbzActivity.this, "com.telnovex.sunshinepovertyalleviation.fileprovider", tempFiles);
					} else {
						uri = Uri.fromFile(tempFiles);
					}
					SavePhoto(uri, 2);
				}
				break;
			}

		}

	}

	/**
	 * 存储图片到本地缓存
	 *
	 * @param uri 图片的Uri
	 * @param source 1 相册，2 拍照
	 */
	private void SavePhoto(Uri uri, int source) {
		// For gallery images, the URI is resolved to a file so its EXIF rotation can be read. When
		// no file is found, the URI itself is decoded and no rotation is applied. Camera images
		// are always read from the fixed cache file. If decoding returns null, the compress call
		// throws, the inner catch logs the error, and message 2 is not sent.
		try {
			if (source == 1) {
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(ZfbzActivity.this, uri);
				}
				newbitmap = getBitmapFormUri(ZfbzActivity.this, file != null ? Uri.fromFile(file) : uri);
				int degree = file != null ? getBitmapDegree(file.getAbsolutePath()) : 0;
				newbitmap = rotateBitmapByDegree(newbitmap, degree);
			} else if (source == 2) {
				File temp = new File(getExternalCacheDir() + "/img_zfbz.jpg");
				newbitmap = getBitmapFormUri(ZfbzActivity.this, Uri.fromFile(temp));
				int degree = getBitmapDegree(temp.getAbsolutePath());
				newbitmap = rotateBitmapByDegree(newbitmap, degree);
			}
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// The final bitmap is re-encoded at quality 100 into the private file, and only
				// then does message 2 open the picker screen.
				newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				FileOutputStream fos = openFileOutput(newBitmapUrl + ".jpg", Context.MODE_PRIVATE);
				try {
					baos.writeTo(fos);
				} finally {
					fos.close();
				}
				baos.close();
				mHandler.sendEmptyMessage(2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 按比例缩放并压缩Uri指向的图片
	 */
	public static Bitmap getBitmapFormUri(Activity activity, Uri useruri) throws FileNotFoundException, IOException {
		// The image is decoded twice. The first pass reads only the bounds, allocating no pixels,
		// and the stream is reopened because that pass consumed it. A width or height of -1 means
		// the data could not be decoded, and null is returned.
		InputStream input = activity.getContentResolver().openInputStream(useruri);
		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
		onlyBoundsOptions.inJustDecodeBounds = true;
		onlyBoundsOptions.inDither = true;// optional
		onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
		input.close();
		int originalWidth = onlyBoundsOptions.outWidth;
		int originalHeight = onlyBoundsOptions.outHeight;
		if ((originalWidth == -1) || (originalHeight == -1)) {
			return null;
		}
		// 图片分辨率以480x800为标准
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		// 缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// Only the longer side is scaled. A 3000x2000 photo gives be = (int)(3000 / 480) = 6. A
		// 1000x2400 photo gives (int)(2400 / 800) = 3. A square image is scaled by its width.
		if (originalWidth >= originalHeight && originalWidth > ww)
		// 如果宽度大的话根据宽度固定大小缩放
		{
			be = (int) (originalWidth / ww);
		} else if (originalWidth < originalHeight && originalHeight > hh)
		// 如果高度高的话根据高度固定大小缩放
		{
			be = (int) (originalHeight / hh);
		}
		if (be <= 0)
			be = 1;
		// 比例压缩
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inSampleSize = be;// 设置缩放比例
		bitmapOptions.inDither = true;// optional
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		input = activity.getContentResolver().openInputStream(useruri);
		Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
		input.close();

		// The down-sampled bitmap then goes through quality compression, so the result is both
		// smaller in pixels and limited in JPEG size.
		return compressImage(bitmap);// 再进行质量压缩
	}

	public static Bitmap compressImage(Bitmap image) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int options = 100;
		// The loop always re-encodes at least once at quality 100, then steps down by 10. Integer
		// division means it stops only below 103424 bytes (101 KB); a 350 KB first encoding is
		// retried at 100, 90, 80 and so on until it fits or quality 0 has been used.
		while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩

			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		// The final JPEG bytes are decoded back into a bitmap of the same dimensions. The size of
		// the bytes is not kept, and SavePhoto re-encodes the bitmap later.
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
	}

	public static File getFileFromMediaUri(Context context, Uri uri) {
		// Content URIs are resolved through the media "_data" column. File URIs are resolved to
		// their decoded path. Any other scheme, or a missing path, returns null.
		if (uri.getScheme().toString().compareTo("content") == 0) {
			ContentResolver cr = context.getContentResolver();
			Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
			if (cursor != null) {
				String filePath = null;
				int index = cursor.getColumnIndex("_data");
				if (index >= 0 && cursor.moveToFirst()) {
					filePath = cursor.getString(index);// 获取图片路径
				}
				cursor.close();
				if (filePath != null && filePath.length() > 0) {
					return new File(filePath);
				}
			}
		} else if (uri.getScheme().toString().compareTo("file") == 0) {
			return new File(uri.getPath());
		}
		return null;
	}

	/**
	 * Maps the EXIF orientation to 90, 180 or 270 degrees. Any other orientation, including
	 * mirrored ones, and any file that cannot be read yield 0.
	 */
	public static int getBitmapDegree(String path) {
		int degree = 0;
		try {
			// 从指定路径下读取图片，并获取其EXIF信息
			ExifInterface exifInterface = new ExifInterface(path);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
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
	 * Rotates through a matrix with filtering. If memory runs out, the unrotated input is
	 * returned. The input is recycled only when a different bitmap comes back, which guards the
	 * case where createBitmap returns the source itself, as it can for a 0-degree rotation.
	 * Callers must not use the input afterwards.
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		if (bm == null) {
			return null;
		}
		Bitmap returnBm = null;
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		try {
			returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
		}
		if (returnBm == null) {
			returnBm = bm;
		}
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}


}
