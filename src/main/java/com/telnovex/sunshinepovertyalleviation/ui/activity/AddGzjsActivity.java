/*
 * Loads a record from the server, fills a form of text fields and up to three photo slots, and
 * lets the user add, view, delete and submit. Network callbacks and photo processing never touch
 * the screen directly: each posts a numbered message to the static mHandler, which redraws the
 * form (2), redraws only the photos (1 or 4), reloads after a delete (3), opens the photo chooser
 * screen (0) or closes after submitting (6). mBean holds the last loaded record and drives every
 * slot decision. The slot being filled is kept in code between the tap and onActivityResult.
 * initView must run before any request, since prefs and mHandler are created there.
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
import com.telnovex.sunshinepovertyalleviation.bean.GzjsDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.ImageUri2;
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
 * Screen for editing a record with three image slots, backed by GET/POST calls through
 * AsyncHttpClient and a token kept in default shared preferences.
 */
public class AddGzjsActivity extends MyBaseActivity {
	private ImageView im_gh_photo_first, im_gh_photo_two,
			im_gh_photo_three;
	private ImageView iv_delete_one, iv_delete_two, iv_delete_three;
	/**
	 * Set only when the camera option is chosen with storage mounted; onActivityResult returns
	 * early while it is still null.
	 */
	private File tempFile;
	/* 用来标识请求照相功能的activity */
	private static final int PHOTO_REQUEST_CAREMA = 1;
	/* 用来标识请求gallery的activity */
	private static final int PHOTO_REQUEST_GALLERY = 2;
	/**
	 * Fixed name in the external storage root, so each camera capture overwrites the previous one.
	 */
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Public and static, so it always refers to the handler of the most recently created instance;
	 * a new one replaces it on each initView.
	 */
	public static Handler mHandler;
	/**
	 * Last processed image, written by SavePhoto just before message 0 is sent.
	 */
	public static Bitmap newbitmap;
	/**
	 * Slot number 1 to 3 chosen in onClick; it stays in this field while the picker or camera
	 * runs, and onActivityResult passes it to SavePhoto.
	 */
	private int code = 0; // 0:更改头像，1更改第一张，2更改第二张，3更改第三张

	private byte[] mContent;// 图片字节

	private TextView title, release;
	private ImageView back;
	private TextView et_zfr, et_xzcj, et_zfsj;
	private EditText et_zfdd, et_zfsx;
	private SharedPreferences prefs;
	/**
	 * Base name of the private output file; ".jpg" is appended, so every slot writes to the same
	 * file and each save replaces the last.
	 */
	public static String NewBitmapUrl = "dwpxImage";
	/**
	 * Replaced by each successful load; its murllist size decides which slots show photos, which
	 * show the add icon and which long-presses reveal a delete badge.
	 */
	private GzjsDetailBean mBean = new GzjsDetailBean();
	private LoadingDialog Dialog;
	/**
	 * False while a delete badge is showing; the back key then hides the badge instead of closing
	 * the screen.
	 */
	private boolean isFristTime = true;
	/**
	 * Static and only ever set to true in this class; while it is true, tapping any visible slot
	 * starts a new pick instead of viewing the stored photo.
	 */
	public static boolean ismFrist = true;
	/**
	 * Copied from the loaded record in setData, then sent by getData1 and deletePhoto to identify
	 * the record.
	 */
	public static String mId = "";
	/**
	 * getJsonData reads dwcy straight from mBean, not from this copy.
	 */
	public static String mdwcy = "";
	private SearchSelectDialog3 mDialog;

	@Override
	protected void initView() {

		// Must come before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gzjs);
		// Source of the "token" value added to every request below; a missing token is sent as an
		// empty string.
		prefs = PreferenceManager.getDefaultSharedPreferences(AddGzjsActivity.this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("新增工作纪实");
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
		// Initial state before data arrives: no delete badges and only the first slot visible as
		// an add button.
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);

		im_gh_photo_first.setVisibility(View.VISIBLE);
		im_gh_photo_two.setVisibility(View.GONE);
		im_gh_photo_three.setVisibility(View.GONE);

		et_zfr = (TextView) findViewById(R.id.et_zfr);
		et_xzcj = (TextView) findViewById(R.id.et_xzcj);
		et_zfsj = (TextView) findViewById(R.id.et_zfsj);
		et_zfdd = (EditText) findViewById(R.id.et_zfdd);
		et_zfsx = (EditText) findViewById(R.id.et_zfsx);
		
		// The time field is a TextView rather than an EditText, so a tap opens the selection
		// dialog instead of the keyboard.
		et_zfsj.setOnClickListener(this);

		// A badge appears only over a slot that holds a server photo: slot 1 needs at least one
		// entry in murllist, slot 2 at least two, slot 3 three. Showing a badge hides the others,
		// so at most one is visible.
		im_gh_photo_first
				.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if (mBean.getMurllist()!=null&&mBean.getMurllist().size() > 0) {
							iv_delete_one.setVisibility(View.VISIBLE);
							iv_delete_two.setVisibility(View.GONE);
							iv_delete_three.setVisibility(View.GONE);
							isFristTime = false;
						}
						return true;
					}
				});
		// Same rule for the second slot: needs two or more stored photos.
		im_gh_photo_two.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (mBean.getMurllist()!=null&&mBean.getMurllist().size() > 1) {
					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.VISIBLE);
					iv_delete_three.setVisibility(View.GONE);
					isFristTime = false;
				}
				return true;
			}
		});
		// Same rule for the third slot: needs all three stored photos.
		im_gh_photo_three
				.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if (mBean.getMurllist()!=null&&mBean.getMurllist().size() > 2) {
							iv_delete_one.setVisibility(View.GONE);
							iv_delete_two.setVisibility(View.GONE);
							iv_delete_three.setVisibility(View.VISIBLE);
							isFristTime = false;
						}
						return true;
					}
				});

		// The no-argument Handler binds to the thread running initView, the main thread, so every
		// case below runs where view changes are allowed.
		mHandler = new Handler() {

			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					// Sent from SavePhoto after the processed image has been written to the
					// private file.
					Intent intent = new Intent(AddGzjsActivity.this,
							chooseGzjsphotoActivity.class);
					intent.putExtra("mid", "1");
					startActivity(intent);
					break;
				// Cases 1 and 4 both redraw only the photo slots; 4 comes from getData1 after a
				// reload.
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
				// Sent after a successful submit; the list screen's handler gets message 1 after
				// this screen is finished.
				case 6:
					finish();
					GzjsActivity.mHandler.sendEmptyMessage(1);
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		// Only the initial load happens here; later reloads go through getData1 with the stored
		// mId.
		getData();
	}

	/**
	 * GETs the record using only the token. On code 0 the "result" object is parsed into mBean and
	 * message 2 fills the whole form; any other code is turned into a message by
	 * getValue.toFormartHttp. The loading dialog is dismissed on every path shown.
	 */
	private void getData() {
		Dialog = new LoadingDialog(AddGzjsActivity.this,"获取数据中...");
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.newGzjsDetail, params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							if (response.getInt("code") == 0) {
								mBean = ParseJson.getGzjsdetail(response
										.getJSONObject("result"));
								Dialog.dismiss();
								// If parsing gives null, no message is sent and the form keeps the
								// state set in initView.
								if (mBean != null) {
									mHandler.sendEmptyMessage(2);
								}
							} else {
								Dialog.dismiss();
								showShort(getValue.toFormartHttp(response
										.getInt("code")));
							}
						} catch (JSONException e) {
							Dialog.dismiss();
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						Dialog.dismiss();
						Toast.makeText(AddGzjsActivity.this, "网络异常，请稍后重试！",
								Toast.LENGTH_SHORT)
								.show();
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
					}

					// Failures carrying a JSON body go through the string overload, so both kinds
					// show the same toast and logs.
					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						onFailure(statusCode, headers, (String) null, throwable);
					}
				});
	}

	/**
	 * Reloads the record by mId after a photo delete. It sends message 4, which redraws only the
	 * photos, so text the user has already typed in the fields is left as it is.
	 */
	private void getData1() {
		Dialog = new LoadingDialog(AddGzjsActivity.this,"获取数据中...");
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getGzjsDetail, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						mBean = ParseJson.getGzjsdetail(response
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
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Dialog.dismiss();
				Toast.makeText(AddGzjsActivity.this, "网络异常，请稍后重试！",
						Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	/**
	 * Copies id and dwcy into the statics, fills all text fields, then lays out the slots: with n
	 * stored photos, slots 1..n show them and slot n+1 shows the add icon. For 2 photos, slots 1
	 * and 2 load their URIs and slot 3 shows the add icon; with 3, all slots are photos.
	 */
	private void setData() {
		mId = mBean.getId();
		mdwcy = mBean.getDwcy();
		et_zfr.setText(mBean.getZfr());
		et_xzcj.setText(mBean.getXcmc());
		et_zfsj.setText(mBean.getZfTime());
		et_zfdd.setText(mBean.getZfdd());
		et_zfsx.setText(mBean.getZfsx());
		// A list longer than three matches none of the branches, and the slots keep their current
		// state.
		if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
			if (mBean.getMurllist().size() == 1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				// Each image is scaled and cropped to 50x50; the register icon stands in while
				// loading and if loading fails.
				Picasso.with(AddGzjsActivity.this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(AddGzjsActivity.this)
						.load(R.drawable.icon_addpic_focused).resize(50, 50)
						.centerCrop().into(im_gh_photo_two);
			} else if (mBean.getMurllist().size() == 2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(AddGzjsActivity.this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(AddGzjsActivity.this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_two);
				Picasso.with(AddGzjsActivity.this)
						.load(R.drawable.icon_addpic_focused).resize(50, 50)
						.centerCrop().into(im_gh_photo_three);
			} else if (mBean.getMurllist().size() == 3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(AddGzjsActivity.this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(AddGzjsActivity.this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_two);
				Picasso.with(AddGzjsActivity.this)
						.load(mBean.getMurllist().get(2).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_three);
			}
		} else {
			// No stored photos: only the first slot is shown, as the add icon.
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(AddGzjsActivity.this)
					.load(R.drawable.icon_addpic_focused).resize(50, 50)
					.centerCrop().into(im_gh_photo_first);
		}
	}

	/**
	 * Same slot layout as setData but leaves the text fields alone; it also hides all badges and
	 * sets isFristTime, so the back key closes the screen again.
	 */
	private void setPhoto() {
		isFristTime = true;
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
			if (mBean.getMurllist().size() == 1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				Picasso.with(AddGzjsActivity.this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(AddGzjsActivity.this)
						.load(R.drawable.icon_addpic_focused).resize(50, 50)
						.centerCrop().into(im_gh_photo_two);
			} else if (mBean.getMurllist().size() == 2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(AddGzjsActivity.this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(AddGzjsActivity.this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_two);
				Picasso.with(AddGzjsActivity.this)
						.load(R.drawable.icon_addpic_focused).resize(50, 50)
						.centerCrop().into(im_gh_photo_three);
			} else if (mBean.getMurllist().size() == 3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(AddGzjsActivity.this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(AddGzjsActivity.this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_two);
				Picasso.with(AddGzjsActivity.this)
						.load(mBean.getMurllist().get(2).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_three);
			}
		} else {
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(AddGzjsActivity.this)
					.load(R.drawable.icon_addpic_focused).resize(50, 50)
					.centerCrop().into(im_gh_photo_first);
		}
	}

	/**
	 * Hides all badges and opens the source dialog for slots 1 to 3; any other value does nothing.
	 * The slot itself is already stored in the code field.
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
	 * Serialises the form for submission: id and dwcy come from the loaded record, the other
	 * fields are read from the views with surrounding spaces trimmed, and isNewRecord is always
	 * false. If a put fails, the fields added so far are still returned.
	 */
	private String getJsonData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", mBean.getId());
			jsonObject.put("dwcy", mBean.getDwcy());
			jsonObject.put("zfr", et_zfr.getText().toString().trim());
			jsonObject.put("zfdd", et_zfdd.getText().toString().trim());
			jsonObject.put("zfsx", et_zfsx.getText().toString().trim());
			jsonObject.put("xcmc", et_xzcj.getText().toString().trim());
			jsonObject.put("zfTime", et_zfsj.getText().toString().trim());
			jsonObject.put("isNewRecord", false);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return jsonObject.toString();
	}

	/**
	 * POSTs the token and the JSON from getJsonData. On code 0 it shows a toast and sends message
	 * 6 to close the screen; other codes show the mapped message and leave the form open.
	 */
	private void sumbitNewTask() {
		Dialog = new LoadingDialog(this,"信息修改中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("data", getJsonData());
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.editGzjsDetail, params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.i("response", response.toString());
						try {
							if (response.getInt("code") == 0) {
								Toast.makeText(AddGzjsActivity.this, "新增成功",
										Toast.LENGTH_SHORT).show();
								Dialog.dismiss();
								mHandler.sendEmptyMessage(6);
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
						Dialog.dismiss();
						Toast.makeText(AddGzjsActivity.this, "网络异常，请稍后重试！",
								Toast.LENGTH_SHORT).show();
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
					}

					// A failure with a plain-text body is routed to the JSON overload so both
					// report the same way.
					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}
				});
	}

	// 选择图片来源：相册或拍照
	private void changeHeadIcon() {
		// Item 0 opens the gallery picker; item 1 opens the camera with EXTRA_OUTPUT pointing at
		// tempFile, so the full-size photo is written to that file instead of a thumbnail being
		// returned in the result. Without mounted storage the camera is never started and tempFile
		// keeps its previous value.
		final CharSequence[] items = { "相册", "拍照" };
		AlertDialog dlg = new AlertDialog.Builder(this).setTitle("选择图片")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {

						if (item == 0) {
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setType("image/*");
							startActivityForResult(intent,
									PHOTO_REQUEST_GALLERY);

						} else {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// 判断存储卡是否可以用，可用进行存储
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {
								tempFile = new File(Environment
										.getExternalStorageDirectory(),
										PHOTO_FILE_NAME);
								// 从文件中创建uri
								Uri uri = Uri.fromFile(tempFile);
								intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
								startActivityForResult(intent,
										PHOTO_REQUEST_CAREMA);
							} else {
								Toast.makeText(AddGzjsActivity.this,
										"未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
										.show();
							}
						}
					}
				}).create();
		dlg.show();
	}

	/**
	 * Routes both sources to SavePhoto with the slot stored in code. A gallery result is used
	 * whenever it carries data; a camera result needs RESULT_OK and a tempFile, and storage is
	 * checked again because it may have been unmounted while the camera was open.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			if (data != null) {

				SavePhoto(data.getData(), this.code);
			}
		} else if (requestCode == PHOTO_REQUEST_CAREMA) {
			if (resultCode != RESULT_OK || tempFile == null) {
				return;
			}
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				SavePhoto(Uri.fromFile(tempFile), this.code);
			} else {
				Toast.makeText(AddGzjsActivity.this, "未找到存储卡，无法存储照片！",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * All three branches run the same steps, so the slot number does not change the output:
	 * resolve a file path, decode a downscaled copy, rotate it by its EXIF angle, write it as JPEG
	 * quality 100 to the private file, then send message 0. Any failure after decoding lands in
	 * the inner catch, so message 0 is not sent.
	 */
	private void SavePhoto(Uri uri, int code) {
		try {
			if (code == 1) {
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				// EXIF can only be read from a real path. When the URI has no resolvable file, the
				// image is decoded from the URI itself and rotated by 0 degrees.
				newbitmap = rotateBitmapByDegree(
						getBitmapFormUri(this, file != null ? Uri.fromFile(file) : uri),
						file != null ? getBitmapDegree(file.getAbsolutePath()) : 0);
				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					baos.flush();
					// MODE_PRIVATE truncates the existing file, so only the latest image remains.
					FileOutputStream fos = openFileOutput(NewBitmapUrl + ".jpg",
							MODE_PRIVATE);// 命名图片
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
			} else if (code == 2) {
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				newbitmap = rotateBitmapByDegree(
						getBitmapFormUri(this, file != null ? Uri.fromFile(file) : uri),
						file != null ? getBitmapDegree(file.getAbsolutePath()) : 0);
				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					baos.flush();
					FileOutputStream fos = openFileOutput(NewBitmapUrl + ".jpg",
							MODE_PRIVATE);// 命名图片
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
				File file = null;
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				newbitmap = rotateBitmapByDegree(
						getBitmapFormUri(this, file != null ? Uri.fromFile(file) : uri),
						file != null ? getBitmapDegree(file.getAbsolutePath()) : 0);
				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					baos.flush();
					FileOutputStream fos = openFileOutput(NewBitmapUrl + ".jpg",
							MODE_PRIVATE);// 命名图片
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
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decodes in two passes from the same URI. The first reads only the dimensions; the second
	 * decodes with inSampleSize; the result then goes through compressImage. Returns null when the
	 * first pass cannot read a size.
	 */
	public static Bitmap getBitmapFormUri(Activity ac, Uri uri)
			throws FileNotFoundException, IOException {
		InputStream input = ac.getContentResolver().openInputStream(uri);
		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
		onlyBoundsOptions.inJustDecodeBounds = true;
		onlyBoundsOptions.inDither = true;// optional
		onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		// With inJustDecodeBounds set, no pixels are allocated; only outWidth and outHeight are
		// filled. The stream is used up, so it is reopened for the second pass.
		BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
		input.close();
		int originalWidth = onlyBoundsOptions.outWidth;
		int originalHeight = onlyBoundsOptions.outHeight;
		if ((originalWidth == -1) || (originalHeight == -1))
			return null;
		// 图片大小的一个范围
		int hh = 800;// 这个参数设置为你想要的大小
		int ww = 480;// 这个参数设置为你想要的大小
		// 比例压缩
		int be = 1;// be=1表示不缩放
		// Only the longer side is scaled against its own limit: 480 for landscape, 800 for
		// portrait. A 4000x3000 image gives be = 4000/480 = 8 (truncated), and a 3000x4000 image
		// gives be = 4000/800 = 5. A square image is scaled by its width. The
		// decoder may round inSampleSize down to a power of two, so the result can be larger than
		// be implies.
		if (originalWidth >= originalHeight && originalWidth > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (originalWidth / (float) ww);
		} else if (originalWidth < originalHeight && originalHeight > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (originalHeight / (float) hh);
		}

		// Keeps inSampleSize at least 1, the value meaning no downscaling.
		if (be <= 0)// 设置缩放比例
			be = 1;
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inSampleSize = be;// 设置缩放比例
		bitmapOptions.inDither = true;// optional
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		input = ac.getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
		input.close();
		return compressImage(bitmap);

	}

	/**
	 * Reduces the JPEG size by lowering quality and returns a bitmap decoded from the final bytes.
	 */
	public static Bitmap compressImage(Bitmap image) {

		// Size is checked by integer division, so the loop stops once the JPEG is under 101 × 1024
		// = 103424 bytes; an encode of 103423 bytes already counts as 100 KB.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int quality = 100;// 首先判断100质量时的大小是否大于100K,不是则不进行压缩
		// The loop re-encodes at 100 once more before quality starts dropping, so the tried
		// qualities run 100, 100, 90, 80 and so on until the JPEG is 100 KB or less, or quality 0
		// has been tried. A 250 KB
		// first pass takes at least two more encodes. The 100 KB limit applies to the JPEG bytes
		// only: the returned Bitmap is decoded again at full pixel size.
		while (baos.toByteArray().length / 1024 > 100 && quality >= 0) {
			// 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 按quality%压缩，把压缩后的数据存放到baos中
			quality -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		return BitmapFactory.decodeStream(isBm, null, null);
	}

	public static File getFileFromMediaUri(Context context, Uri uri) {
		if (uri.getScheme().toString().compareTo("content") == 0) {
			ContentResolver cr = context.getContentResolver();
			Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
			if (cursor != null) {
				// getColumnIndex returns -1 when the provider has no DATA column; the index >= 0
				// test then leaves filePath null.
				int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				String filePath = cursor.moveToFirst() && index >= 0 ? cursor
						.getString(index) : null;// 获取图片路径
				cursor.close();

				if (filePath != null) {
					return new File(filePath);
				}
			}
		} else if (uri.getScheme().toString().compareTo("file") == 0) {
			// content 是别的app传来的，file 是自己的拍照传来的
			return new File(uri.toString().replace("file://", ""));
		}
		return null;
	}

	/**
	 * 读取图片文件旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return 图片旋转的角度
	 */
	public static int getBitmapDegree(String path) {
		// Only the three plain rotation values are mapped; normal, flipped, transposed or missing
		// orientations and read errors all give 0.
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

	/**
	 * 将图片按照某个角度进行旋转
	 * 
	 * @param bm
	 *            需要旋转的图片
	 * @param degree
	 *            旋转角度
	 * @return 旋转后的图片
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		// Null input gives null, which lets SavePhoto pass along a failed decode. The rotated copy
		// is built with filtering turned on.
		if (bm == null)
			return null;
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
		// If memory runs out while building the copy, the original is returned unrotated.
		if (returnBm == null) {
			returnBm = bm;
		}
		// The source is recycled only when a separate bitmap was created; createBitmap can return
		// the same object, for example for a 0 degree rotation, and recycling it would destroy the
		// result.
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}

	/**
	 * Handles every click registered in initView.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			ismFrist = true;
			finish();
			break;
		// Tapping a slot hides all badges. While ismFrist is true it starts a pick for that slot.
		// Otherwise slot n starts a pick only when exactly n-1 photos are stored, and shows the
		// stored photo when more exist. With 2 photos, slot 3 picks and slot 2 opens the viewer.
		case R.id.im_gh_photo_first:
			isFristTime = true;
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (ismFrist) {
				code = 1;
				getPhoto(code);
			} else {
				// With ismFrist false and a null list, neither branch runs and the tap does
				// nothing.
				if (mBean.getMurllist() != null && mBean.getMurllist().size() == 0) {
					code = 1;
					getPhoto(code);
				} else if (mBean.getMurllist()!=null&&mBean.getMurllist().size() > 0) {
					final CheckPhotoDialog dialog = new CheckPhotoDialog(
							AddGzjsActivity.this, mBean.getMurllist().get(0).getImageUri());
					dialog.show();
					dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
						@Override
						public void dosn() {
							dialog.dismiss();
						}
					});
				}
			}
			break;
		case R.id.im_gh_photo_two:
			isFristTime = true;
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (ismFrist) {
				code = 2;
				getPhoto(code);
			} else {
				if (mBean.getMurllist()!=null&&mBean.getMurllist().size() == 1) {
					code = 2;
					getPhoto(code);
				} else if (mBean.getMurllist()!=null&&mBean.getMurllist().size() > 1) {
					final CheckPhotoDialog dialog = new CheckPhotoDialog(
							AddGzjsActivity.this, mBean.getMurllist().get(1).getImageUri());
					dialog.show();
					dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
						@Override
						public void dosn() {
							dialog.dismiss();
						}
					});
				}
			}
			break;
		case R.id.im_gh_photo_three:
			isFristTime = true;
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (ismFrist) {
				code = 3;
				getPhoto(code);
			} else {
				if (mBean.getMurllist()!=null&&mBean.getMurllist().size() == 2) {
					code = 3;
					getPhoto(code);
				} else if (mBean.getMurllist()!=null&&mBean.getMurllist().size() > 2) {
					final CheckPhotoDialog dialog = new CheckPhotoDialog(
							AddGzjsActivity.this, mBean.getMurllist().get(2).getImageUri());
					dialog.show();
					dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
						@Override
						public void dosn() {
							dialog.dismiss();
						}
					});
				}
			}
			break;
		// Deletes only after the dialog is confirmed. The badge is shown only when the long-press
		// check found an entry at that index, so get(0) here and get(1) and get(2) below refer to
		// existing entries.
		case R.id.iv_delete_one:// 删除第一张图
			final DeleteSelectDialog mdeletedialog = new DeleteSelectDialog(AddGzjsActivity.this,
					R.style.DialogTheme);
			mdeletedialog.show();
			mdeletedialog
					.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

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
		case R.id.iv_delete_two:// 删除第二张图
			final DeleteSelectDialog mdeletedialog1 = new DeleteSelectDialog(AddGzjsActivity.this,
					R.style.DialogTheme);
			mdeletedialog1.show();
			mdeletedialog1
					.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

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
		case R.id.iv_delete_three:// 删除第三张图

			final DeleteSelectDialog mdeletedialog2 = new DeleteSelectDialog(AddGzjsActivity.this,
					R.style.DialogTheme);
			mdeletedialog2.show();
			mdeletedialog2
					.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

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
		// The chosen value from the dialog is written straight into the time field.
		case R.id.et_zfsj:
			mSearchDialog(et_zfsj);
			break;	
		// Fields are checked in order zfdd, zfsx, zfsj, and the first empty one stops the submit
		// with its own toast. Submission then also needs verifyClickTime() to return true.
		case R.id.release:// 提交工作纪实
			if (et_zfdd.getText().toString().trim().isEmpty()) {
				Toast.makeText(AddGzjsActivity.this, "走访地点不能为空", Toast.LENGTH_SHORT)
						.show();
				return;
			} else if (et_zfsx.getText().toString().trim().isEmpty()) {
				Toast.makeText(AddGzjsActivity.this, "走访事项不能为空", Toast.LENGTH_SHORT)
						.show();
				return;
			} else if (et_zfsj.getText().toString().trim().isEmpty()) {
				Toast.makeText(AddGzjsActivity.this, "走访时间不能为空", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				if (verifyClickTime()) {
					getJsonData();
					sumbitNewTask();
				}
			}
			break;
		}
	}

	// 删除照片
	private void deletePhoto(String tempId) {
		// POSTs the photo's tempId with the record's mId. On success, message 3 reloads the record
		// through getData1, and the slots are redrawn from the server's updated list.
		Dialog = new LoadingDialog(this,"图片删除中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("tempId", tempId);
		params.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.deleteGzjsfile, params,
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
						Dialog.dismiss();
						Toast.makeText(AddGzjsActivity.this, "网络异常，请稍后重试！",
								Toast.LENGTH_SHORT)
								.show();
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
	 * Every listener is attached in initView, so nothing is needed here.
	 */
	@Override
	protected void initListener() {

	}

	 
	// 点击屏幕的返回按钮
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed. With no badge showing it closes the screen; otherwise
		// it only hides the badges and resets both flags, so a second press closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isFristTime) {
				finish();
			} else {
				iv_delete_one.setVisibility(View.GONE);
				iv_delete_two.setVisibility(View.GONE);
				iv_delete_three.setVisibility(View.GONE);
				isFristTime = true;
				ismFrist = true;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Opens the selection dialog for the given field: dosn1 writes the chosen text into it and
	 * closes, dosn2 only closes.
	 */
	private void mSearchDialog(final TextView tv) {
		mDialog = new SearchSelectDialog3(this);
		mDialog.show();
		mDialog.setOnClickListener(new SearchSelectDialog3.SetonClickListenerInterface() {
							@Override
							public void dosn1(String txtSelect) {
								mDialog.dismiss();
								tv.setText(txtSelect);
							}
							@Override
							public void dosn2() {
								mDialog.dismiss();
							}
						});
	}
}
