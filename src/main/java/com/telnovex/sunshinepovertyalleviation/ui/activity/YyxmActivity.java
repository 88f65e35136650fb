/*
 * Loads one project record from the server, shows it in a form and, unless the intent's flag is
 * "1", lets the user edit it, manage up to three photos and save it back. initView reads the
 * intent extras, wires the views and creates the static mHandler. initData builds the year list
 * and calls getData, whose HTTP callback stores the parsed record in the static YjxmDetailBean and
 * posts message 1 so setData fills the form on the main thread. Photo slots lead to camera or
 * gallery capture, then onActivityResult, then SavePhoto, which posts message 0. Deleting a photo
 * refetches the record through getImgUrlData, which posts message 3 for setImgData. Saving
 * validates the fields, then sends getJsonData to the edit endpoint.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.NdInfoVo;
import com.telnovex.sunshinepovertyalleviation.bean.PBrcZsxm;
import com.telnovex.sunshinepovertyalleviation.bean.UrlBean;
import com.telnovex.sunshinepovertyalleviation.bean.WyztImgUrlBean;
import com.telnovex.sunshinepovertyalleviation.bean.YjxmDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.photo.couse.ImageActivity2;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseNddialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeleteSelectDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog4;
import com.telnovex.sunshinepovertyalleviation.ui.view.UploadImgDialog;
import com.telnovex.sunshinepovertyalleviation.util.ImageLoader2;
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
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class YyxmActivity extends MyBaseActivity {
	/**
	 * Only the id of this bean is read, to request the full record in getData; the bean is
	 * replaced by the "detail" extra in initView.
	 */
	PBrcZsxm mBean = new PBrcZsxm();
	/**
	 * Static so the HTTP callbacks can post to it; handled codes are 0 (open choosephotoActivity),
	 * 1 (fill the form after getData), 2 (refetch photos) and 3 (redraw photo slots).
	 */
	public static Handler mHandler;
	private SearchSelectDialog4 mDialog;
	/**
	 * True while no delete icon is showing. A long-press on a filled slot sets it false, so the
	 * next back press only hides the icon instead of closing the screen; slot taps and setImgData
	 * set it back to true.
	 */
	private boolean isFristTime = true;
	TextView title, release;
	ImageView back;
	/**
	 * flag "1" makes the screen read-only: no save button, no key input, no date or photo picking.
	 * cbh, xqbh and xzbh are copied unchanged into the save payload as "cz", "xq" and "xz".
	 */
	String cbh = "", xqbh = "",xzbh = "", flag = "";
	EditText tv_xmmc, tv_xmtze, tv_xmzd, tv_shxy, tv_yjnsy;
	TextView tv_kgsj, tv_jgsj;
	/**
	 * Shared record for the whole screen; each successful fetch replaces it, and every photo slot
	 * decision reads the size of its getWyztUrl list at that moment.
	 */
	public static YjxmDetailBean YjxmDetailBean = new YjxmDetailBean();
	/**
	 * Filled by getImgUrl just before ImageActivity2 starts, and cleared when the screen is left
	 * through back.
	 */
	public static ArrayList<UrlBean> mImgUrlList = new ArrayList<UrlBean>();
	/**
	 * Target of the camera's EXTRA_OUTPUT; rebuilt from PHOTO_FILE_NAME in onActivityResult if it
	 * is null when the result arrives.
	 */
	private File tempFile;
	/**
	 * Request codes that onActivityResult uses to tell a camera result from a gallery result.
	 */
	private final static int PHOTO_REQUEST_CAREMA = 1;// 拍照
	private final static int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private final static String PHOTO_FILE_NAME = "yjxm_photo.jpg";
	private SharedPreferences prefs;
	private LoadingDialog loadingDialog;
	private ImageLoader2 mImageloader;
	private ImageView im_photo_first;
	private ImageView im_photo_two;
	private ImageView im_photo_three;
	private ImageView iv_delete_one;
	private ImageView iv_delete_two;
	private ImageView iv_delete_three;
	/**
	 * Holds the most recent rotated picture; SavePhoto writes it to the private file named
	 * NewBitmapUrl plus ".jpg", so each new photo overwrites the previous file.
	 */
	public static Bitmap newbitmap;
	public static String NewBitmapUrl = "yjxmImage";
	/**
	 * Taken from the intent and sent back unchanged in the save payload.
	 */
	private String createDate = "";  //所需保存的时间
	/**
	 * Years offered by ChooseNddialog; filled in initData before any click can open the dialog.
	 */
	private ArrayList<NdInfoVo> mNdlist = new ArrayList<NdInfoVo>();
	private TextView tv_nd;

	/**
	 * Reads every intent extra first, because flag decides which controls are visible and editable
	 * below. flag must be present, since it is compared with equals here and in the click and
	 * long-click handlers.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_yyxm);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		mImageloader = new ImageLoader2(YyxmActivity.this);
		createDate = getIntent().getStringExtra("createDate");
		flag = getIntent().getStringExtra("flag");
		cbh = getIntent().getStringExtra("cbh");
		xqbh = getIntent().getStringExtra("xqbh");
		xzbh = getIntent().getStringExtra("xzbh");
		mBean = (PBrcZsxm) getIntent().getSerializableExtra("detail");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("项目详情");
		// Hiding the release view is what blocks saving in read-only mode; onClick itself does not
		// check flag for it.
		if (flag.equals("1")) {
			release.setVisibility(View.GONE);
		} else {
			release.setVisibility(View.VISIBLE);
		}
		release.setOnClickListener(this);
		release.setText("保存");
		tv_xmmc = (EditText) findViewById(R.id.tv_xmmc);
		tv_xmtze = (EditText) findViewById(R.id.tv_xmtze);
		tv_xmzd = (EditText) findViewById(R.id.tv_xmzd);
		tv_shxy = (EditText) findViewById(R.id.tv_shxy);
		tv_yjnsy = (EditText) findViewById(R.id.tv_yjnsy);
		tv_kgsj = (TextView) findViewById(R.id.tv_kgsj);
		tv_jgsj = (TextView) findViewById(R.id.tv_jgsj);
		tv_nd = (TextView) findViewById(R.id.tv_nd); 
		
		tv_nd.setOnClickListener(this);
		tv_kgsj.setOnClickListener(this);
		tv_jgsj.setOnClickListener(this);
		im_photo_first = (ImageView) findViewById(R.id.im_gh_photo_first);
		im_photo_two = (ImageView) findViewById(R.id.im_gh_photo_two);
		im_photo_three = (ImageView) findViewById(R.id.im_gh_photo_three);
		iv_delete_one = (ImageView) findViewById(R.id.iv_delete_one);
		iv_delete_two = (ImageView) findViewById(R.id.iv_delete_two);
		iv_delete_three = (ImageView) findViewById(R.id.iv_delete_three);
		
		im_photo_first.setOnClickListener(this);
		im_photo_two.setOnClickListener(this);
		im_photo_three.setOnClickListener(this);
		iv_delete_one.setOnClickListener(this);
		iv_delete_two.setOnClickListener(this);
		iv_delete_three.setOnClickListener(this);
		
		// Initial layout before data arrives: only the first slot and no delete icons. setData
		// corrects it once the record is fetched.
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		im_photo_first.setVisibility(View.VISIBLE);
		im_photo_two.setVisibility(View.GONE);
		im_photo_three.setVisibility(View.GONE);

		// A long-press shows the delete icon of slot i only when slot i holds a photo (list size
		// greater than i) and the screen is editable. Returning true consumes the event, so no
		// click follows.
		im_photo_first
				.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View view) {
						if(!flag.equals("1")){
							if (YjxmDetailBean.getWyztUrl().size() > 0) {
								iv_delete_one.setVisibility(View.VISIBLE);
								iv_delete_two.setVisibility(View.GONE);
								iv_delete_three.setVisibility(View.GONE);
								isFristTime = false;
							}
						}
						return true;
					}
				});
		im_photo_two.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				if(!flag.equals("1")){
					if (YjxmDetailBean.getWyztUrl().size() > 1) {
						iv_delete_one.setVisibility(View.GONE);
						iv_delete_two.setVisibility(View.VISIBLE);
						iv_delete_three.setVisibility(View.GONE);
						isFristTime = false;
					}
				}
				return true;
			}
		});
		im_photo_three.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				if(!flag.equals("1")){
					if (YjxmDetailBean.getWyztUrl().size() > 2) {
						iv_delete_one.setVisibility(View.GONE);
						iv_delete_two.setVisibility(View.GONE);
						iv_delete_three.setVisibility(View.VISIBLE);
						isFristTime = false;
					}
				}
				return true;
			}
		});
		// Removing the key listener stops typing while the fields still show the fetched text.
		if (flag.equals("1")) {
			tv_xmmc.setKeyListener(null);
			tv_xmtze.setKeyListener(null);
			tv_xmzd.setKeyListener(null);
			tv_shxy.setKeyListener(null);
			tv_yjnsy.setKeyListener(null);
		}
		// Created here, on the main thread, so its handleMessage runs there. Network callbacks
		// post to it rather than touching views directly.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Posted by SavePhoto after the picture file is written; "mid" is passed as "-2".
				case 0:
					Intent intent = new Intent(YyxmActivity.this, choosephotoActivity.class);
					intent.putExtra("mid", "-2");
					startActivity(intent);
					break;
				case 1:
					loadingDialog.dismiss();
					setData();
					break;
				case 2:
					getImgUrlData();
					break;
				case 3:
					setImgData();
					break;
				}
			}
		};

	}

	public static File getFileFromMediaUri(Context context, Uri uri) {
		if (uri.getScheme().toString().compareTo("content") == 0) {
			ContentResolver cr = context.getContentResolver();
			Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
			if (cursor != null) {
				int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				String filePath = (cursor.moveToFirst() && index != -1) ? cursor
						.getString(index) : null;// 获取图片路径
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

	/**
	 * Turns the EXIF orientation into clockwise degrees. An unreadable file, a missing tag or any
	 * orientation other than the three rotations handled below (mirrored ones included) gives 0.
	 */
	public static int getBitmapDegree(String path) {
		int degree = 0;
		try {
			// 从指定路径下读取图片，并获取其EXIF信息
			ExifInterface exifInterface = new ExifInterface(path);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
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

	/*
	 * 旋转图片
	 * 
	 * @param bm
	 * 
	 * @param degree
	 * 
	 * @return Bitmap
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		// On success the input is recycled, so callers must use only the returned bitmap. If
		// createBitmap runs out of memory, or hands back the same object (as it can for degree 0),
		// the original is returned and left intact.
		Bitmap returnBm = null;
		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		try {
			// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
			returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
					bm.getHeight(), matrix, true);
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

	/**
	 * Fills every field from the fetched record. In edit mode one empty slot follows the photos so
	 * a new one can be added; read-only mode shows only filled slots.
	 */
	private void setData() {
		tv_xmmc.setText(YjxmDetailBean.getXmmc());
		if (!TextUtils.isEmpty(YjxmDetailBean.getXmjd())) {
			// Progress arrives as a fraction and is shown as a whole percent: "0.5" times 100 is
			// 50. It is rounded to the nearest whole percent. An empty value leaves the field blank.
			Double xmjd = Double.parseDouble(YjxmDetailBean.getXmjd()) * 100;
			int progress = (int) Math.round(xmjd);
			tv_xmzd.setText("" + progress);
		} else {
			tv_xmzd.setText("");
		}
		tv_kgsj.setText(YjxmDetailBean.getKssjForShow());
		tv_jgsj.setText(YjxmDetailBean.getZzsjForShow());
		tv_shxy.setText(YjxmDetailBean.getShxy());
		tv_xmtze.setText(YjxmDetailBean.getXmtr());
		tv_yjnsy.setText(YjxmDetailBean.getJjxy());
		tv_nd.setText(YjxmDetailBean.getNd());
		
		// Example: one photo in edit mode shows slots one and two; slot two stays empty and acts
		// as the add button, because onClick opens the capture dialog when the list size equals
		// the slot index.
		if (YjxmDetailBean.getWyztUrl().size() > 0) {
			if (YjxmDetailBean.getWyztUrl().size() == 1) {
				if (flag.equals("1")) {
					im_photo_first.setVisibility(View.VISIBLE);
					im_photo_two.setVisibility(View.GONE);
					im_photo_three.setVisibility(View.GONE);
				} else {
					im_photo_first.setVisibility(View.VISIBLE);
					im_photo_two.setVisibility(View.VISIBLE);
					im_photo_three.setVisibility(View.GONE);
				}
				mImageloader.DisplayImage(YjxmDetailBean.getWyztUrl().get(0)
						.getUrl(), im_photo_first);
			} else if (YjxmDetailBean.getWyztUrl().size() == 2) {
				if (flag.equals("1")) {
					im_photo_first.setVisibility(View.VISIBLE);
					im_photo_two.setVisibility(View.VISIBLE);
					im_photo_three.setVisibility(View.GONE);
				} else {
					im_photo_first.setVisibility(View.VISIBLE);
					im_photo_two.setVisibility(View.VISIBLE);
					im_photo_three.setVisibility(View.VISIBLE);
				}
				mImageloader.DisplayImage(YjxmDetailBean.getWyztUrl().get(0)
						.getUrl(), im_photo_first);
				mImageloader.DisplayImage(YjxmDetailBean.getWyztUrl().get(1)
						.getUrl(), im_photo_two);
			} else if (YjxmDetailBean.getWyztUrl().size() == 3) {
				im_photo_first.setVisibility(View.VISIBLE);
				im_photo_two.setVisibility(View.VISIBLE);
				im_photo_three.setVisibility(View.VISIBLE);
				mImageloader.DisplayImage(YjxmDetailBean.getWyztUrl().get(0)
						.getUrl(), im_photo_first);
				mImageloader.DisplayImage(YjxmDetailBean.getWyztUrl().get(1)
						.getUrl(), im_photo_two);
				mImageloader.DisplayImage(YjxmDetailBean.getWyztUrl().get(2)
						.getUrl(), im_photo_three);
			} else {
				// More than three photos: only the first three are shown, and no add slot remains.
				im_photo_first.setVisibility(View.VISIBLE);
				im_photo_two.setVisibility(View.VISIBLE);
				im_photo_three.setVisibility(View.VISIBLE);
				mImageloader.DisplayImage(YjxmDetailBean.getWyztUrl().get(0)
						.getUrl(), im_photo_first);
				mImageloader.DisplayImage(YjxmDetailBean.getWyztUrl().get(1)
						.getUrl(), im_photo_two);
				mImageloader.DisplayImage(YjxmDetailBean.getWyztUrl().get(2)
						.getUrl(), im_photo_three);
			}
		} else {
			im_photo_first.setVisibility(View.VISIBLE);
			im_photo_two.setVisibility(View.GONE);
			im_photo_three.setVisibility(View.GONE);
		}
	}

	/**
	 * Copies only the URL strings into new UrlBean objects, so the list handed to the viewer
	 * shares no objects with the record.
	 */
	private ArrayList<UrlBean> getImgUrl() {
		ArrayList<UrlBean> list = new ArrayList<UrlBean>();
		for (int i = 0; i < YjxmDetailBean.getWyztUrl().size(); i++) {
			UrlBean bean = new UrlBean();
			bean.setUrl(YjxmDetailBean.getWyztUrl().get(i).getUrl());
			list.add(bean);
		}
		return list;
	}

	/**
	 * The year list must be built before getData is called, because the loading dialog and the
	 * fetch begin right away. The years are a fixed range, 2016 to 2025.
	 */
	@Override
	protected void initData() {
		NdInfoVo nd1 = new NdInfoVo("2016");
		NdInfoVo nd2 = new NdInfoVo("2017");
		NdInfoVo nd3 = new NdInfoVo("2018");
		NdInfoVo nd4 = new NdInfoVo("2019");
		NdInfoVo nd5 = new NdInfoVo("2020");
		NdInfoVo nd6 = new NdInfoVo("2021");
		NdInfoVo nd7 = new NdInfoVo("2022");
		NdInfoVo nd8 = new NdInfoVo("2023");
		NdInfoVo nd9 = new NdInfoVo("2024");
		NdInfoVo nd10 = new NdInfoVo("2025");
		
		mNdlist.add(nd1);
		mNdlist.add(nd2);
		mNdlist.add(nd3);
		mNdlist.add(nd4);
		mNdlist.add(nd5);
		mNdlist.add(nd6);
		mNdlist.add(nd7);
		mNdlist.add(nd8);
		mNdlist.add(nd9);
		mNdlist.add(nd10);
		
		getData();
	}

	@Override
	protected void initListener() {

	}

	/**
	 * Back, through this view or the key in onKeyDown, first dismisses a showing delete icon; only
	 * a press with no icon shown clears mImgUrlList and closes the screen.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			if (isFristTime) {
				mImgUrlList.clear();
				finish();
			} else {
				iv_delete_one.setVisibility(View.GONE);
				iv_delete_two.setVisibility(View.GONE);
				iv_delete_three.setVisibility(View.GONE);
				isFristTime = true;
			}
			break;
		// Each slot follows one rule. If the photo count equals the slot index, the slot is the
		// add button and opens the capture dialog. If the count is larger, the viewer opens at
		// that index. Otherwise nothing happens. Only slot one checks flag; setData keeps the add
		// slot hidden in read-only mode.
		case R.id.im_gh_photo_first:
			isFristTime = true;
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (YjxmDetailBean.getWyztUrl().size() == 0) {
				if (flag.equals("1")) {

				} else {
					changeHeadIcon();
				}
			} else {
				if (YjxmDetailBean.getWyztUrl().size() > 0) {
					mImgUrlList = getImgUrl();
					Intent intent = new Intent(YyxmActivity.this,
							ImageActivity2.class);
					// The viewer gets "isadd" as "-2" and the tapped slot's zero-based index.
					intent.putExtra("isadd", "-2");
					intent.putExtra("image_index", 0);
					startActivity(intent);
				}
			}
			break;
		case R.id.im_gh_photo_two:
			isFristTime = true;
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (YjxmDetailBean.getWyztUrl().size() == 1) {
				changeHeadIcon();
			} else {
				if (YjxmDetailBean.getWyztUrl().size() > 1) {
					mImgUrlList = getImgUrl();
					Intent intent = new Intent(YyxmActivity.this,
							ImageActivity2.class);
					intent.putExtra("isadd", "-2");
					intent.putExtra("image_index", 1);
					startActivity(intent);
				}
			}

			break;
		case R.id.im_gh_photo_three:
			isFristTime = true;
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (YjxmDetailBean.getWyztUrl().size() == 2) {
				changeHeadIcon();
			} else {
				if (YjxmDetailBean.getWyztUrl().size() > 2) {
					mImgUrlList = getImgUrl();
					Intent intent = new Intent(YyxmActivity.this,
							ImageActivity2.class);
					intent.putExtra("isadd", "-2");
					intent.putExtra("image_index", 2);
					startActivity(intent);
				}
			}
			break;
		// The chosen year is written straight into tv_nd, which is the value that validation and
		// getJsonData read.
		case R.id.tv_nd:
			final ChooseNddialog mdialog = new ChooseNddialog(YyxmActivity.this, R.style.DialogTheme,mNdlist);
			mdialog.show();
			mdialog.setonClickListener(new ChooseNddialog.OnsetItemOnClickListenerInterface() {
				
				@Override
				public void dosn(String nd) {
					tv_nd.setText(nd);
					mdialog.dismiss();
				}
			});
			
			break;	
		// The URL is read from the record when the user confirms, not when the dialog opens. The
		// server is then asked to delete that exact URL.
		case R.id.iv_delete_one:
			final DeleteSelectDialog mdDeleteSelectDialog = new DeleteSelectDialog(YyxmActivity.this, R.style.DialogTheme);
			mdDeleteSelectDialog.show();
			mdDeleteSelectDialog
					.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {
						@Override
						public void qddosn() {
							mdDeleteSelectDialog.dismiss();
							deletePhoto(YjxmDetailBean.getWyztUrl().get(0)
									.getUrl());
						}

						@Override
						public void qxdosn() {
							mdDeleteSelectDialog.dismiss();
						}
					});
			break;
		case R.id.iv_delete_two:
			final DeleteSelectDialog mdeletedialog1 = new DeleteSelectDialog(YyxmActivity.this, R.style.DialogTheme);
			mdeletedialog1.show();
			mdeletedialog1
					.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {
						@Override
						public void qddosn() {
							mdeletedialog1.dismiss();
							deletePhoto(YjxmDetailBean.getWyztUrl().get(1)
									.getUrl());
						}

						@Override
						public void qxdosn() {
							mdeletedialog1.dismiss();
						}
					});
			break;
		case R.id.iv_delete_three:
			final DeleteSelectDialog mdeletedialog2 = new DeleteSelectDialog(YyxmActivity.this, R.style.DialogTheme);
			mdeletedialog2.show();
			mdeletedialog2
					.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {
						@Override
						public void qddosn() {
							mdeletedialog2.dismiss();
							deletePhoto(YjxmDetailBean.getWyztUrl().get(2)
									.getUrl());
						}

						@Override
						public void qxdosn() {
							mdeletedialog2.dismiss();
						}
					});
			break;
		// verifyClickTime gates repeated taps. The fields are checked in the order shown, and the
		// first empty one stops the save with its own toast.
		case R.id.release:
			if (verifyClickTime()) {
				if (TextUtils.isEmpty(tv_xmmc.getText().toString().trim())) {
					Toast.makeText(YyxmActivity.this, "项目名称为必填项", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils
						.isEmpty(tv_xmtze.getText().toString().trim())) {
					Toast.makeText(YyxmActivity.this, "项目投资额为必填项", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(tv_xmzd.getText().toString().trim())) {
					Toast.makeText(YyxmActivity.this, "项目进度为必填项", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(tv_kgsj.getText().toString().trim())) {
					Toast.makeText(YyxmActivity.this, "开工时间为必填项", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(tv_jgsj.getText().toString().trim())) {
					Toast.makeText(YyxmActivity.this, "竣工时间为必填项", Toast.LENGTH_SHORT)
							.show();
				} else if(TextUtils.isEmpty(tv_nd.getText().toString().trim())){
					Toast.makeText(YyxmActivity.this, "年度为必选项！", Toast.LENGTH_SHORT)
					.show();
				} else if (!TextUtils.isEmpty(tv_xmzd.getText().toString()
						.trim())) {
					// Progress is entered as a whole percent and must lie between 0 and 100, e.g.
					// "50" passes and "150" is rejected. getJsonData later turns it into a
					// fraction.
					if (Integer.parseInt(tv_xmzd.getText().toString().trim()) < 0
							|| Integer.parseInt(tv_xmzd.getText().toString()
									.trim()) > 100) {
						Toast.makeText(YyxmActivity.this, "项目进度参数不正确，请重新填写",
								Toast.LENGTH_SHORT).show();
					} else {
						editDetail();
					}
				} else {
					editDetail();
				}

			}
			break;
		// Both date fields open the date dialog only in edit mode; the chosen text is sent as
		// kssjForShow and zzsjForShow.
		case R.id.tv_kgsj:
			if (flag.equals("1")) {

			} else {
				mSearchDialog(tv_kgsj);
			}
			break;
		case R.id.tv_jgsj:
			if (flag.equals("1")) {

			} else {
				mSearchDialog(tv_jgsj);
			}
			break;
		}
	}

	/**
	 * Shows a blocking loading dialog, then requests the record by mBean's id with the stored
	 * token and a 60-second timeout. On code 0 the handler dismisses the dialog and fills the
	 * form; any other code dismisses it here and shows a toast.
	 */
	private void getData() {
		loadingDialog = new LoadingDialog(YyxmActivity.this, "获取数据中...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("id", mBean.getId());
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(60 * 1000);
		client.get(Globle.getYjxmDetail, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						JSONObject jsonObject = response.getJSONObject("result");
						// Replaces the shared static record before posting, so setData reads the
						// new data on the main thread.
						YjxmDetailBean = ParseJson.getYjxmDetail(jsonObject);
						mHandler.sendEmptyMessage(1);
					} else {
						loadingDialog.dismiss();
						Toast.makeText(YyxmActivity.this, "服务器异常，请重试...", Toast.LENGTH_SHORT).show();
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
				loadingDialog.dismiss();
				Toast.makeText(YyxmActivity.this, "服务器异常，请重试...", Toast.LENGTH_SHORT).show();
			}

			// Failures that carry a JSON body are sent to the string overload, so both failure
			// kinds dismiss the dialog and show the same toast.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	/**
	 * Offers camera or gallery. Both paths return through onActivityResult with their own request
	 * code, which then calls SavePhoto.
	 */
	private void changeHeadIcon() {
		final UploadImgDialog mDialog = new UploadImgDialog(
				YyxmActivity.this, R.style.DialogTheme);
		mDialog.show();
		mDialog.setOnClickListener(new UploadImgDialog.OnClickListenerInterface() {
			@Override
			public void pzdosn() {
				mDialog.dismiss();
				Intent intentFromCapture = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// 判断存储卡是否可以用，可用进行储存
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// The camera writes the full picture to this fixed file on external storage,
					// replacing any earlier one, rather than into the result intent.
					tempFile = new File(
							Environment.getExternalStorageDirectory(),
							PHOTO_FILE_NAME);
					// 从文件中创建uri
					Uri uri = Uri.fromFile(tempFile);
					intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					startActivityForResult(intentFromCapture,
							PHOTO_REQUEST_CAREMA);
				} else {
					Toast.makeText(YyxmActivity.this,
							"未找到存储盘，无法存储照片！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void qxdosn() {
				mDialog.dismiss();
			}

			@Override
			public void xcdosn() {
				mDialog.dismiss();
				Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
				intentFromGallery.setType("image/*"); // 设置文件类型
				startActivityForResult(intentFromGallery, PHOTO_REQUEST_GALLERY);
			}
		});

	}

	/**
	 * The gallery branch relies on data being non-null rather than on resultCode. The camera
	 * branch needs RESULT_OK, because its picture is in tempFile and the intent carries nothing
	 * useful.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case PHOTO_REQUEST_GALLERY:
			// 从相册返回的数据
			if (data != null) {
				Uri uri = data.getData();
				SavePhoto(uri);
			}
			break;
		case PHOTO_REQUEST_CAREMA:
			// 从相机返回的数据
			if (resultCode != RESULT_OK) {
				break;
			}
			// tempFile may be null here if the activity was recreated while the camera was open;
			// rebuilding it from the same name points at the file the camera wrote.
			if (tempFile == null) {
				tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
			}
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// 从文件中创建uri
				Uri uri1 = Uri.fromFile(tempFile);
				SavePhoto(uri1);
			} else {
				Toast.makeText(YyxmActivity.this,
						"未找到存储盘，无法存储照片！", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/**
	 * 将拍照或者从相册中选择的照片保存到本地
	 * 
	 * @param uri
	 */
	private void SavePhoto(Uri uri) {
		// Pipeline: resolve the URI to a File, decode a downscaled and quality-compressed bitmap,
		// rotate it by EXIF, re-encode it as JPEG at quality 100, and write it to app-private
		// storage. It then posts message 0. Any null step returns quietly, and I/O errors are only
		// printed.
		FileOutputStream fos = null;
		File file = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			if (uri != null) {
				file = getFileFromMediaUri(this, uri);
			}
			if (file == null) {
				return;
			}
			// Wrapping the resolved path in a file URI lets the content resolver open gallery and
			// camera pictures the same way.
			Bitmap source = getBitmapFormUri(YyxmActivity.this, Uri.fromFile(file));
			if (source == null) {
				return;
			}
			// The EXIF angle is read from the original file because the decoded bitmap, re-encoded
			// by compressImage, carries no orientation data.
			newbitmap = rotateBitmapByDegree(source,
					getBitmapDegree(file.getAbsolutePath()));
			try {
				newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				// MODE_PRIVATE truncates any existing file of the same name, so only the latest
				// picture is kept.
				fos = openFileOutput(NewBitmapUrl + ".jpg", MODE_PRIVATE);
				try {
					out.writeTo(fos);
					out.close();
				} finally {
					fos.close();
				}
				// Posted only after the file is closed, so the screen opened by message 0 finds a
				// complete file.
				mHandler.sendEmptyMessage(0);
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
	 * Posts the record id and the photo URL to the delete endpoint. On code 0 it refetches the
	 * record, which then redraws the slots; other codes show the text that getValue.toFormartHttp
	 * gives for them.
	 */
	private void deletePhoto(String url) {
		loadingDialog = new LoadingDialog(YyxmActivity.this, "图片删除中...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("id", YjxmDetailBean.getId());
		params.add("url", url);
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(60 * 1000);
		client.post(Globle.deleteXmFile, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						loadingDialog.dismiss();
						getImgUrlData();
					} else {
						showShort(getValue.toFormartHttp(response.getInt("code")));
						loadingDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				loadingDialog.dismiss();
				Toast.makeText(YyxmActivity.this, "网络异常，请稍后重试！",
						Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}

	/**
	 * Uses the same endpoint as getData but without a loading dialog, and only refreshes the photo
	 * slots through message 3. A non-zero code or a failure leaves the current display unchanged,
	 * apart from logging.
	 */
	private void getImgUrlData() {
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("id", YjxmDetailBean.getId());
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(60 * 1000);
		client.get(Globle.getYjxmDetail, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						JSONObject jsonObject = response.getJSONObject("result");
						YjxmDetailBean = ParseJson.getYjxmDetail(jsonObject);
						mHandler.sendEmptyMessage(3);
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

			}
		});

	}

	/**
	 * Unlike setData, this always uses the edit-mode layout and resets the delete state. It also
	 * clears the add slot's image, because that ImageView may still show a photo loaded before a
	 * deletion.
	 */
	private void setImgData() {
		isFristTime = true;
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		if (YjxmDetailBean.getWyztUrl().size() > 0) {
			if (YjxmDetailBean.getWyztUrl().size() == 1) {
				im_photo_first.setVisibility(View.VISIBLE);
				im_photo_two.setVisibility(View.VISIBLE);
				im_photo_three.setVisibility(View.GONE);
				mImageloader.DisplayImage(YjxmDetailBean.getWyztUrl().get(0)
						.getUrl(), im_photo_first);
				// Example: with two photos, deleting one leaves a list of size 1. Slot two still
				// shows the removed photo until its drawable is cleared here and the add icon is
				// set as its background.
				im_photo_two.setImageDrawable(null);
				im_photo_two.setBackgroundResource(R.drawable.icon_addpic_focused);
			} else if (YjxmDetailBean.getWyztUrl().size() == 2) {
				im_photo_first.setVisibility(View.VISIBLE);
				im_photo_two.setVisibility(View.VISIBLE);
				im_photo_three.setVisibility(View.VISIBLE);
				mImageloader.DisplayImage(YjxmDetailBean.getWyztUrl().get(0)
						.getUrl(), im_photo_first);
				mImageloader.DisplayImage(YjxmDetailBean.getWyztUrl().get(1)
						.getUrl(), im_photo_two);
				im_photo_three.setImageDrawable(null);
				im_photo_three.setBackgroundResource(R.drawable.icon_addpic_focused);
			} else if (YjxmDetailBean.getWyztUrl().size() == 3) {
				im_photo_first.setVisibility(View.VISIBLE);
				im_photo_two.setVisibility(View.VISIBLE);
				im_photo_three.setVisibility(View.VISIBLE);
				mImageloader.DisplayImage(YjxmDetailBean.getWyztUrl().get(0)
						.getUrl(), im_photo_first);
				mImageloader.DisplayImage(YjxmDetailBean.getWyztUrl().get(1)
						.getUrl(), im_photo_two);
				mImageloader.DisplayImage(YjxmDetailBean.getWyztUrl().get(2)
						.getUrl(), im_photo_three);
			} else {
				im_photo_first.setVisibility(View.VISIBLE);
				im_photo_two.setVisibility(View.VISIBLE);
				im_photo_three.setVisibility(View.VISIBLE);
				mImageloader.DisplayImage(YjxmDetailBean.getWyztUrl().get(0)
						.getUrl(), im_photo_first);
				mImageloader.DisplayImage(YjxmDetailBean.getWyztUrl().get(1)
						.getUrl(), im_photo_two);
				mImageloader.DisplayImage(YjxmDetailBean.getWyztUrl().get(2)
						.getUrl(), im_photo_three);
			}
		} else {
			im_photo_first.setVisibility(View.VISIBLE);
			im_photo_two.setVisibility(View.GONE);
			im_photo_three.setVisibility(View.GONE);
			// With no photos left, slot one becomes the add button and loses any photo it still
			// shows.
			im_photo_first.setImageDrawable(null);
			im_photo_first.setBackgroundResource(R.drawable.icon_addpic_focused);
		}
	}

	/**
	 * Sends the whole form as one JSON string in the "result" parameter. On code 0 the screen
	 * closes; other codes keep it open with the server's message.
	 */
	private void editDetail() {
		loadingDialog = new LoadingDialog(YyxmActivity.this, "信息保存中...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		// getJsonData is built when editDetail runs, so it holds the field values as they stood
		// when save passed validation.
		params.add("result", getJsonData());
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(60 * 1000);
		client.get(Globle.editYjxmDetail, params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							if (response.getInt("code") == 0) {
								Toast.makeText(YyxmActivity.this, "信息保存成功",
										Toast.LENGTH_SHORT).show();
								loadingDialog.dismiss();
								finish();
							} else {
								loadingDialog.dismiss();
								showShort(getValue
										.toFormartHttp(response.getInt("code")));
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
						loadingDialog.dismiss();
						Toast.makeText(YyxmActivity.this, "服务器异常，请重试...",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						onFailure(statusCode, headers, (String) null, throwable);
					}
				});

	}

	/**
	 * The picked text is accepted only if it parses as yyyy-MM-dd; otherwise the dialog stays
	 * open. SimpleDateFormat is lenient by default and parses only a leading match, so this checks
	 * the shape rather than the calendar range.
	 */
	private void mSearchDialog(final TextView tv) {
		mDialog = new SearchSelectDialog4(YyxmActivity.this);
		mDialog.show();
		mDialog.setOnClickListener(new SearchSelectDialog4.SetonClickListenerInterface() {

			@Override
			public void dosn2() {
				mDialog.dismiss();
			}

			@Override
			public void dosn1(String time) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				try {
					sdf.parse(time);
					mDialog.dismiss();
					tv.setText(time);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Only shows the toast when value is empty; it returns nothing, so it cannot stop a caller.
	 */
	private void checkisEmpty(String value, String toast) {
		if (TextUtils.isEmpty(value)) {
			Toast.makeText(YyxmActivity.this, toast, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds the save payload from the current field text plus the ids from the intent and the
	 * record. A failure while adding keys is printed, and whatever was added so far is still
	 * returned.
	 */
	private String getJsonData() {
		JSONObject object = new JSONObject();
		try {
			object.put("id", YjxmDetailBean.getId());
			object.put("xq", xqbh);
			object.put("xz", xzbh);
			object.put("cz", cbh);
			object.put("xmmc", tv_xmmc.getText().toString().trim());
			object.put("xmtr", tv_xmtze.getText().toString().trim());
			if (!TextUtils.isEmpty(tv_xmzd.getText().toString().trim())) {
				// The whole percent goes back to a two-decimal fraction, e.g. "50" gives 0.5 and
				// is sent as "0.50", and "7" gives "0.07". setScale with HALF_UP rounds away the
				// binary error of the double.
				double m = Double.parseDouble(tv_xmzd.getText().toString().trim()) / 100;
				BigDecimal bigDecimal = new BigDecimal(m);
				BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);  
				object.put("xmjd", "" + bigDecimal1);
			} else {
				object.put("xmjd", "");
			}
			object.put("shxy", tv_shxy.getText().toString().trim());
			object.put("jjxy", tv_yjnsy.getText().toString().trim());
			object.put("kssjForShow", tv_kgsj.getText().toString().trim());
			object.put("zzsjForShow", tv_jgsj.getText().toString().trim());
			object.put("nd", tv_nd.getText().toString().trim()); // 年度
			object.put("createDate", createDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object.toString();
	}

	/**
	 * Same two-step back behavior as the back view in onClick. Returning true stops the default
	 * back handling in both branches.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isFristTime) {
				mImgUrlList.clear();
				finish();
			} else {
				iv_delete_one.setVisibility(View.GONE);
				iv_delete_two.setVisibility(View.GONE);
				iv_delete_three.setVisibility(View.GONE);
				isFristTime = true;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	};

	/**
	 * 调整图片分辨率/等比缩放
	 */
	public static Bitmap getBitmapFormUri(Activity ac, Uri uri)
			throws FileNotFoundException, IOException {
		// Two passes over the stream. The first decodes only the bounds to choose a sample size;
		// the second reopens the URI, because the first stream is consumed and closed.
		InputStream input = ac.getContentResolver().openInputStream(uri);
		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
		onlyBoundsOptions.inJustDecodeBounds = true;
		onlyBoundsOptions.inDither = true;// optional
		onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
		input.close();
		int originalWidth = onlyBoundsOptions.outWidth;
		int originalHeight = onlyBoundsOptions.outHeight;
		// A size of -1 means the decoder could not read the data as an image, so null is returned
		// and SavePhoto stops.
		if ((originalWidth == -1) || (originalHeight == -1)) {
			return null;
		}
		// These caps set only the integer sample size, not an exact output size. A 4000x3000
		// landscape gives 4000 / 720 = 5, and a 3000x4000 portrait gives 4000 / 1080 = 3. A square
		// image is scaled by its width.
		int hh = 1080;// 这里设置高度为1080f，可以根据实际需要调整
		int ww = 720;// 这里设置宽度为720f，可以根据实际需要调整
		int be = 1;
		if ((originalWidth >= originalHeight) && (originalWidth > ww)) {
			be = originalWidth / ww;
		} else if ((originalWidth < originalHeight) && (originalHeight > hh)) {
			be = originalHeight / hh;
		}
		if (be <= 0) {
			be = 1;
		}
		// 比例压缩
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		// BitmapFactory may round inSampleSize down to a power of two, so a computed 5 can decode
		// like 4 and leave a larger bitmap than the division suggests.
		bitmapOptions.inSampleSize = be;// 设置缩放比例
		bitmapOptions.inDither = true;// optional
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		input = ac.getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
		input.close();
		return compressImage(bitmap);// 再进行质量压缩
	}

	/**
	 * 质量压缩
	 */

	public static Bitmap compressImage(Bitmap image) {
		// Re-encodes until the JPEG is at most 100 KB (integer KB, so up to 102399 bytes passes)
		// or quality would drop below 0. The first pass inside the loop repeats quality 100, then
		// 90, 80 and so on, so there are at most eleven encodings. Only the quality changes, never
		// the dimensions.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int options = 100;
		while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		// The decoded result is a new bitmap built from the last JPEG bytes; the input bitmap is
		// not recycled here.
		return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
	}

}
