/*
 * Shows a form for reporting a project, loads its prefilled record from the server, lets the user
 * attach up to three photos and submits the edited fields. Control runs through the static
 * mHandler. When getData's callback sends 2, setData fills the form. A picked or captured image
 * goes through onActivityResult and SavePhoto, which decode, rotate and compress it into the
 * app-private file dwpxImage.jpg and the static newbitmap; message 0 then opens
 * chooseXmsbphotoActivity. Deleting a photo sends 3, which reloads the record through getData1 and
 * then sends 4 to redraw the slots, and a successful submit sends 6. mBean holds the current
 * record and its photo list, which every slot click, long press and delete reads, while the static
 * mId and mdwcy carry the record's identity into the delete and submit requests.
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

public class AddXmsbDetailActivity extends MyBaseActivity {
	/**
	 * Request codes passed to startActivityForResult in changeHeadIcon and matched again in
	 * onActivityResult to tell a camera result from a gallery result.
	 */
	private static final int PHOTO_REQUEST_CAREMA = 1;
	private static final int PHOTO_REQUEST_GALLERY = 2;
	/**
	 * File name of the camera output, created at the root of external storage and overwritten by
	 * each capture.
	 */
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	private SharedPreferences prefs;
	/**
	 * Base name of the app-private file SavePhoto writes, set in the static block; ".jpg" is
	 * appended when the file is opened.
	 */
	public static String NewBitmapUrl;
	/**
	 * Target of the last camera capture; onActivityResult ignores a camera result while this is
	 * still null.
	 */
	private File tempFile;
	/**
	 * Photo slot (1 to 3) whose tap started the current pick; onClick sets it and onActivityResult
	 * hands it to SavePhoto after the external picker or camera returns.
	 */
	private int code = 0;
	private ImageView im_gh_photo_first, im_gh_photo_two,
			im_gh_photo_three;
	/**
	 * Last photo processed by SavePhoto, kept static so it outlives this instance; each pick
	 * replaces it.
	 */
	public static Bitmap newbitmap;
	private SearchSelectDialog3 mDialog;
	private TextView et_dwcy;
	private TextView et_xcmc;
	private EditText et_xmmc, et_fzr, et_xmjj, et_bzxx;
	private byte[] mContent;
	private ImageView back;
	private TextView title;
	private TextView release;
	private LoadingDialog Dialog;
	/**
	 * Record id and dwcy value copied from the loaded bean in setData. Being static, they persist
	 * after the activity finishes until the next setData overwrites them. getData1, deletePhoto
	 * and getJsonData read them.
	 */
	public static String mId = "";
	public static String mdwcy = "";
	/**
	 * Current record; each successful load replaces it, and its photo list decides what each of
	 * the three slots shows and does.
	 */
	private XmsbDetailBean mBean = new XmsbDetailBean();
	/**
	 * Static so other screens can post to it; created in initView, so posting before that reaches
	 * a null field. The message codes are listed in handleMessage.
	 */
	public static Handler mHandler;
	private ImageView iv_delete_one, iv_delete_three, iv_delete_two;
	/**
	 * While true, tapping any slot always opens the picker; while false, taps follow the photo
	 * count in mBean. In this class it is only ever assigned true, by the title-bar back button.
	 */
	public static boolean ismFrist = true;
	/**
	 * False while a delete icon is shown after a long press; the back key reads it to hide the
	 * icon instead of leaving.
	 */
	private boolean isFristTime = true;

	@Override
	protected void initListener() {

	}

	static {
		// Runs once when the class loads, so the file name is set before any instance can call
		// SavePhoto.
		NewBitmapUrl = "dwpxImage";
	}

	@Override
	protected void initData() {
		// Starts the first load; its callback posts to mHandler and the request reads prefs, so
		// this relies on initView having created both already.
		getData();
	}

	/**
	 * Fetches the record for a new report with only the token. On code 0 it parses result into
	 * mBean and posts 2, so setData fills the form on the main thread; any other code is shown as
	 * text through getValue.toFormartHttp.
	 */
	private void getData() {
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams params = new RequestParams();
		// The token comes from the default shared preferences, sent as an empty string when none
		// is stored.
		params.add("token", prefs.getString("token", ""));
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.newXmsbDetail, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				// 判断连接状态是否成功
				try {
					if (response.getInt("code") == 0) {
						JSONObject mObject = response.getJSONObject("result");
						mBean = ParseJson.getXmsbDetail(mObject);
						if (mBean != null) {
							Dialog.dismiss();
							mHandler.sendEmptyMessage(2);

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
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				Dialog.dismiss();
				Toast.makeText(AddXmsbDetailActivity.this, "获取数据失败",
						Toast.LENGTH_SHORT).show();
			}

			// The JSON-body failure variant forwards to the string variant, so both failure paths
			// log, dismiss the dialog and show the same toast.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});

	}

	/**
	 * Same request shape as getData, but against getXmsbDetail with the current mId; it reloads
	 * the record after a photo delete. Success posts 4, which redraws only the photo slots, so
	 * text the user has typed into the form stays as it is.
	 */
	private void getData1() {
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getXmsbDetail, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				// 判断连接状态是否成功
				try {
					if (response.getInt("code") == 0) {
						JSONObject mObject = response.getJSONObject("result");
						mBean = ParseJson.getXmsbDetail(mObject);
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
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
				Dialog.dismiss();
				Toast.makeText(AddXmsbDetailActivity.this, "获取数据失败",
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
	 * Copies the record's id and dwcy into the static fields used by later requests, fills the two
	 * read-only text views and lays out the photo slots. With n photos, slots 1 to n show the
	 * images and slot n+1, if it exists, shows the add icon; the rest are hidden. For example, two
	 * photos fill slots 1 and 2 and put the add icon in slot 3.
	 */
	private void setData() {
		mId = mBean.getId();
		mdwcy = mBean.getDwcy();
		et_dwcy.setText(mBean.getDwcyxm());
		et_xcmc.setText(mBean.getXcmc());
		// A list longer than three matches none of the size branches, so the slots keep whatever
		// state they had.
		if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
			if (mBean.getMurllist().size() == 1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);
				Picasso.with(this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(this).load(R.drawable.icon_addpic_focused)
						.resize(50, 50).centerCrop().into(im_gh_photo_two);
			} else if (mBean.getMurllist().size() == 2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_two);
				Picasso.with(this).load(R.drawable.icon_addpic_focused)
						.resize(50, 50).centerCrop().into(im_gh_photo_three);
			} else if (mBean.getMurllist().size() == 3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this)
						.load(mBean.getMurllist().get(0).getImageUri())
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
		} else {
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(this).load(R.drawable.icon_addpic_focused)
					.resize(50, 50).centerCrop().into(im_gh_photo_first);
		}
	}

	/**
	 * Same slot layout as setData, without touching the text fields. It also hides all delete
	 * icons and resets isFristTime, because it runs after a delete that began with a long press.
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
				Picasso.with(this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(this).load(R.drawable.icon_addpic_focused)
						.resize(50, 50).centerCrop().into(im_gh_photo_two);
			} else if (mBean.getMurllist().size() == 2) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(this).load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_two);
				Picasso.with(this).load(R.drawable.icon_addpic_focused)
						.resize(50, 50).centerCrop().into(im_gh_photo_three);

			} else if (mBean.getMurllist().size() == 3) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.VISIBLE);
				Picasso.with(this)
						.load(mBean.getMurllist().get(0).getImageUri())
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
		} else {
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			Picasso.with(this).load(R.drawable.icon_addpic_focused)
					.resize(50, 50).centerCrop().into(im_gh_photo_first);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Resets the static ismFrist to true before finishing, so the next instance of this
			// screen starts with every slot tap opening the picker.
			ismFrist = true;
			finish();
			break;
		case R.id.im_gh_photo_first:
			isFristTime = true;
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			// With ismFrist false, slot 1 opens the picker only when the list is empty and
			// previews the first photo otherwise; a null list does neither.
			if (ismFrist) {
				code = 1;
				getPhoto(code);
			} else {
				if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() == 0) {
					code = 1;
					getPhoto(code);
				} else if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() > 0) {
					// The preview shows the photo's URI in CheckPhotoDialog, whose single callback
					// only closes it.
					final CheckPhotoDialog dialog = new CheckPhotoDialog(this,
							mBean.getMurllist().get(0).getImageUri());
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
		// Slot 3 picks when exactly two photos exist and previews the third when there are three
		// or more. Slot 2 below follows the same rule with one photo and the second photo.
		case R.id.im_gh_photo_three:
			isFristTime = true;
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if (ismFrist) {
				code = 3;
				getPhoto(code);
			} else {
				if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() == 2) {
					code = 3;
					getPhoto(code);
				} else if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() > 2) {
					final CheckPhotoDialog dialog = new CheckPhotoDialog(this,
							mBean.getMurllist().get(2).getImageUri());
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
				if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() == 1) {
					code = 2;
					getPhoto(code);
				} else if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() > 1) {
					final CheckPhotoDialog dialog = new CheckPhotoDialog(this,
							mBean.getMurllist().get(1).getImageUri());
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

		// Each delete icon asks for confirmation first: qddosn dismisses the dialog and deletes
		// the photo at that slot's index by its server id, while qxdosn only dismisses. The icon
		// only becomes visible through a long press that found enough photos, so the index exists
		// at that moment.
		case R.id.iv_delete_one:
			final DeleteSelectDialog mdeletedialog = new DeleteSelectDialog(
					this, R.style.DialogTheme);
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
		case R.id.iv_delete_two:
			final DeleteSelectDialog mdeletedialog1 = new DeleteSelectDialog(
					this, R.style.DialogTheme);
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
		case R.id.iv_delete_three:
			final DeleteSelectDialog mdeletedialog2 = new DeleteSelectDialog(
					this, R.style.DialogTheme);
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
		// Submission needs a non-empty trimmed project name and a true result from the base
		// class's verifyClickTime. sumbitNewTask builds its own payload through getJsonData.
		case R.id.release:
			if (et_xmmc.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "项目名称不能为空", Toast.LENGTH_SHORT).show();
			} else {
				if (verifyClickTime()) {
					getJsonData();
					sumbitNewTask();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Serialises the form into the JSON string sent as the data parameter: the static mId and
	 * mdwcy from the loaded record, the two read-only views and the four edited fields. Every text
	 * is trimmed except dwcyxm, and isNewRecord is always true. On a JSONException the keys not
	 * yet put are left out, and the partial object is still returned.
	 */
	private String getJsonData() {

		JSONObject json = new JSONObject();
		try {
			json.put("id", mId);
			json.put("dwcy", mdwcy);
			json.put("dwcyxm", et_dwcy.getText().toString());
			json.put("remarks", et_bzxx.getText().toString().trim());
			json.put("xcmc", et_xcmc.getText().toString().trim());
			json.put("xmmc", et_xmmc.getText().toString().trim());
			json.put("fzr", et_fzr.getText().toString().trim());
			json.put("xmjj", et_xmjj.getText().toString().trim());
			json.put("isNewRecord", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * All three slot codes lead to the same source chooser. The slot itself travels in the code
	 * field rather than through this call, and all delete icons are hidden first.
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

	// 提交任务
	private void sumbitNewTask() {
		// Posts the form as JSON with the token. Touch-outside cancel is disabled, so the dialog
		// stays up until the server answers. Code 0 shows a toast and posts 6, which finishes this
		// screen and sends message 1 to XmsbActivity's handler.
		Dialog = new LoadingDialog(this, "信息修改中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("data", getJsonData());
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.editXmsbDetail, params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.i("response", response.toString());
						// 判断连接状态是否成功
						try {
							if (response.getInt("code") == 0) {
								Toast.makeText(AddXmsbDetailActivity.this,
										"修改成功", Toast.LENGTH_SHORT).show();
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
							Throwable throwable, JSONObject errorResponse) {
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
						Dialog.dismiss();
						Toast.makeText(AddXmsbDetailActivity.this, "修改失败",
								Toast.LENGTH_SHORT).show();
					}

					// Here the string variant forwards to the JSON variant, the reverse of the
					// load requests, so both failure kinds still show the same toast.
					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}
				});

	}

	@Override
	protected void initView() {
		// The no-title feature has to be requested before setContentView, which Android enforces
		// by throwing.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xmsb_detail);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("新增项目上报");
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
		// Initial layout before any data arrives: only slot 1 is visible and no delete icon shows;
		// setData replaces this once the record loads.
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
		// A long press on slot k shows only that slot's delete icon, and only when at least k
		// photos exist. Returning true consumes the event, so the normal click handler does not
		// also run.
		im_gh_photo_first.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() > 0) {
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
				if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() > 1) {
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
				if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() > 2) {
					iv_delete_one.setVisibility(View.GONE);
					iv_delete_two.setVisibility(View.GONE);
					iv_delete_three.setVisibility(View.VISIBLE);
					isFristTime = false;
				}
				return true;
			}
		});
		// Message codes: 0 opens the photo page with mid "1" after SavePhoto wrote the image; 1
		// and 4 redraw the slots; 2 fills the form after getData; 3 reloads after a delete; 6
		// closes after a submit. Any other code, including 5, is ignored.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:// 跳转到图片选择页
					Intent mIntent = new Intent(AddXmsbDetailActivity.this,
							chooseXmsbphotoActivity.class);
					mIntent.putExtra("mid", "1");
					startActivity(mIntent);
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
					// Finishes first and then notifies the list screen through XmsbActivity's
					// static handler, which has to be non-null at this point.
					XmsbActivity.mHandler.sendEmptyMessage(1);
					break;
				}
			}
		};

	}

	/**
	 * 处理相册或拍照返回的图片
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Gallery results are accepted whenever data is present, regardless of resultCode. Camera
		// results need RESULT_OK and a tempFile, and the storage state is checked again because it
		// can change while the camera runs.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			if (data != null) {
				// 得到图片的全路径
				Uri uri = data.getData();
				SavePhoto(uri, code);
			}

		} else if (requestCode == PHOTO_REQUEST_CAREMA) {
			// 调用照相机
			if (resultCode != RESULT_OK || tempFile == null)
				return;
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				SavePhoto(Uri.fromFile(tempFile), code);
			} else {
				Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	// 将选中的图片保存到本地并跳转到图片选择页
	private void SavePhoto(Uri uri, int upimageCode) {
		// Each branch does the same work for slot 1, slot 2 or any other code. It resolves a file
		// path for the URI, decodes a downsampled bitmap, turns it upright by the file's EXIF
		// angle, writes it as JPEG at quality 100 into the private file NewBitmapUrl + ".jpg" and
		// posts 0. Every slot writes to that one file, so each pick replaces the last.
		File mImagefile = null;
		try {
			if (upimageCode == 1) {

				// Without a file path, for example a content URI whose row has no _data column,
				// the image is decoded from the URI itself and no rotation is applied.
				if (uri != null) {
					mImagefile = getFileFromMediaUri(this, uri);
				}

					/**
					 * 把图片旋转为正的方向
					 */
					AddXmsbDetailActivity.newbitmap = AddXmsbDetailActivity
							.rotateBitmapByDegree(AddXmsbDetailActivity.getBitmapFormUri(
									this, mImagefile != null ? Uri.fromFile(mImagefile) : uri),
									mImagefile != null ? AddXmsbDetailActivity.getBitmapDegree(mImagefile
											.getAbsolutePath()) : 0);
					// If decoding gave null, compress throws; this catch logs it and message 0 is
					// not sent, so the photo page does not open.
					try {
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						AddXmsbDetailActivity.newbitmap.compress(
								Bitmap.CompressFormat.JPEG, 100, baos);
						baos.flush();
						FileOutputStream fos1 = this.openFileOutput(
								AddXmsbDetailActivity.NewBitmapUrl + ".jpg",
								Context.MODE_PRIVATE);
						try {
							baos.writeTo(fos1);
							baos.close();
						} finally {
							// Closing in finally releases the private file even when writeTo
							// fails.
							fos1.close();
						}

						mHandler.sendEmptyMessage(0);

					} catch (Exception e) {
						e.printStackTrace();
					}

				
			} else if (upimageCode == 2) {

				if (uri != null) {
					mImagefile = getFileFromMediaUri(this, uri);
				}

					/**
					 * 把图片旋转为正的方向
					 */
					AddXmsbDetailActivity.newbitmap = AddXmsbDetailActivity
							.rotateBitmapByDegree(AddXmsbDetailActivity.getBitmapFormUri(
									this, mImagefile != null ? Uri.fromFile(mImagefile) : uri),
									mImagefile != null ? AddXmsbDetailActivity.getBitmapDegree(mImagefile
											.getAbsolutePath()) : 0);
					try {
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						AddXmsbDetailActivity.newbitmap.compress(
								Bitmap.CompressFormat.JPEG, 100, baos);
						baos.flush();
						FileOutputStream fos1 = this.openFileOutput(
								AddXmsbDetailActivity.NewBitmapUrl + ".jpg",
								Context.MODE_PRIVATE);
						try {
							baos.writeTo(fos1);
							baos.close();
						} finally {
							fos1.close();
						}

						mHandler.sendEmptyMessage(0);

					} catch (Exception e) {
						e.printStackTrace();
					}

				
			} else {
				if (uri != null) {
					mImagefile = getFileFromMediaUri(this, uri);
				}

					/**
					 * 把图片旋转为正的方向
					 */
					AddXmsbDetailActivity.newbitmap = AddXmsbDetailActivity
							.rotateBitmapByDegree(AddXmsbDetailActivity.getBitmapFormUri(
									this, mImagefile != null ? Uri.fromFile(mImagefile) : uri),
									mImagefile != null ? AddXmsbDetailActivity.getBitmapDegree(mImagefile
											.getAbsolutePath()) : 0);
					try {
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						AddXmsbDetailActivity.newbitmap.compress(
								Bitmap.CompressFormat.JPEG, 100, baos);
						baos.flush();
						FileOutputStream fos1 = this.openFileOutput(
								AddXmsbDetailActivity.NewBitmapUrl + ".jpg",
								Context.MODE_PRIVATE);
						try {
							baos.writeTo(fos1);
							baos.close();
						} finally {
							fos1.close();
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
	 * Reads the image twice through fresh streams, because the first one is consumed. The first
	 * pass sets inJustDecodeBounds to learn the size, and the second decodes at the chosen
	 * inSampleSize before handing the result to compressImage. Returns null when the bounds cannot
	 * be read (width or height -1). The decoder rounds inSampleSize down to a power of two, so be
	 * = 6 actually decodes at a quarter of each side.
	 */
	public static Bitmap getBitmapFormUri(Activity ac, Uri uri)
			throws FileNotFoundException, IOException {
		InputStream input = ac.getContentResolver().openInputStream(uri);
		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
		onlyBoundsOptions.inJustDecodeBounds = true;
		onlyBoundsOptions.inDither = true;// optional
		onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
		input.close();
		int originalWidth = onlyBoundsOptions.outWidth;
		int originalHeight = onlyBoundsOptions.outHeight;
		if ((originalWidth == -1) || (originalHeight == -1))
			return null;
		// 图片分辨率以480x800为标准
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// The sample factor comes from the longer side only. For example, 3000x2000 gives 3000 /
		// 480 = 6.25, truncated to 6, and 1200x2400 gives 2400 / 800 = 3. A square image is scaled
		// by its width. Widths under 960 also truncate to 1.
		if (originalWidth >= originalHeight && originalWidth > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (originalWidth / ww);
		} else if (originalWidth < originalHeight && originalHeight > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (originalHeight / hh);
		}
		if (be <= 0)
			be = 1;
		// 比例压缩
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inSampleSize = be;// 设置缩放比例
		bitmapOptions.inDither = true;// optional
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		input = ac.getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
		input.close();
		return compressImage(bitmap);// 再进行质量压缩
	}

	/**
	 * Re-encodes the bitmap as JPEG and decodes the bytes again, so the returned bitmap is a new
	 * object carrying the JPEG loss. Its pixel size is unchanged; only the encoded quality was
	 * lowered. The input bitmap is not recycled here.
	 */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int options = 100;
		// Quality reduction: the first pass inside the loop repeats quality 100, then 90, 80 and
		// so on, until the JPEG is no larger than 100 KB or quality 0 has been used. The size test uses integer division. For
		// example, 103,423 bytes / 1024 = 100 passes, while 103,424 bytes / 1024 = 101 compresses
		// again.
		while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
	}

	// 读取uri所在的图片
	public static File getFileFromMediaUri(Context context, Uri uri) {
		if (uri.getScheme().toString().compareTo("content") == 0) {
			ContentResolver cr = context.getContentResolver();
			Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
			if (cursor != null) {
				String filePath = null;
				int dataIndex = cursor.getColumnIndex("_data");
				if (cursor.moveToFirst() && dataIndex >= 0) {
					filePath = cursor.getString(dataIndex);// 获取图片路径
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

	/**
	 * Reads the EXIF orientation tag and turns the three rotation values into 90, 180 or 270
	 * degrees. Mirrored orientations, a missing tag and an unreadable file all give 0.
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

	/**
	 * 将图片按指定角度旋转为正的方向
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		// Returns null only for null input; otherwise it returns a rotated copy, or the original
		// when createBitmap runs out of memory.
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
		if (returnBm == null) {
			returnBm = bm;
		}
		// The source is recycled only when a distinct copy was made. createBitmap can hand back
		// the source itself for an identity matrix such as degree 0, and recycling it then would
		// leave the caller holding a recycled bitmap.
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}

	/**
	 * Offers two sources. Item 0 starts an ACTION_PICK for any image type and returns under
	 * PHOTO_REQUEST_GALLERY. Item 1 asks the camera to write temp_photo.jpg at the external
	 * storage root through EXTRA_OUTPUT, so onActivityResult reads the photo from tempFile rather
	 * than from the returned Intent.
	 */
	private void changeHeadIcon() {

		final CharSequence[] items = { "相册", "拍照" };
		AlertDialog dlg = new AlertDialog.Builder(this).setTitle("选择图片")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// 这里item是根据选择的方式，
						if (item == 0) {
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setType("image/*");
							startActivityForResult(intent,
									PHOTO_REQUEST_GALLERY);

						} else {// 拍照
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// 判断存储卡是否可以用，可用进行存储
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {

								// tempFile is assigned only when storage is mounted, so
								// onActivityResult's null check skips a camera result that never
								// had a target.
								tempFile = new File(Environment
										.getExternalStorageDirectory(),
										PHOTO_FILE_NAME);

								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(tempFile));
								startActivityForResult(intent,
										PHOTO_REQUEST_CAREMA);
							} else {
								Toast.makeText(AddXmsbDetailActivity.this,
										"未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
										.show();
							}

						}

					}
				}).create();

		dlg.show();
	}

	/**
	 * 删除图片
	 * 
	 * @param tempId
	 */
	private void deletePhoto(String tempId) {
		// Posts the photo's tempId together with the record's mId. On code 0 it posts 3, which
		// refetches the record through getData1, so the slots show the photos left on the server.
		Dialog = new LoadingDialog(this, "图片删除中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("tempId", tempId);
		params.add("id", mId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.deleteXmsbfile, params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.i("response", response.toString());
						// 判断连接状态是否成功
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
							Throwable throwable, JSONObject errorResponse) {
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
						Dialog.dismiss();
						Toast.makeText(AddXmsbDetailActivity.this, "删除失败",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}
				});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back either finishes or, while a delete icon shows after a long press, only hides the
	    // icons; either way the key is consumed. Unlike the title-bar back button, this path
	    // leaves ismFrist unchanged. Other keys get the default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	if(isFristTime){
	    		finish();
	    	}else{
	    		iv_delete_one.setVisibility(View.GONE);
				iv_delete_two.setVisibility(View.GONE);
				iv_delete_three.setVisibility(View.GONE);
				isFristTime = true;
	    	}
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

}
