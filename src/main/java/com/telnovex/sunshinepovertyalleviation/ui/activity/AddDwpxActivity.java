/*
 * Creates a training record against the server in steps. initData asks newDwpxDetail for a blank
 * record; the reply is parsed into mBean, and message 1 fills the form and copies its id and owner
 * into statics. The three photo slots follow mBean's image list: the add slot, or any slot while
 * ismFrist holds, picks a gallery or camera photo that savePhoto writes to a private file before
 * message 0 opens the upload screen. A confirmed delete is followed by messages 2 and 3, which
 * refetch and redraw the photos. Every request goes through answer().
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import com.telnovex.sunshinepovertyalleviation.bean.DwpxDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeleteSelectDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * New training record: newDwpxDetail hands out an empty record (id and dwcy), photos are uploaded
 * against it through chooseDwpxphotoActivity, and 提交 saves the fields with editDwpxDetail.
 */
public class AddDwpxActivity extends MyBaseActivity {
	/**
	 * Request codes told apart in onActivityResult.
	 */
	private static final int PHOTO_REQUEST_CAREMA = 1;
	private static final int PHOTO_REQUEST_GALLERY = 2;
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";

	/** Picked photo, previewed by chooseDwpxphotoActivity; saved under NewBitmapUrl + ".jpg". */
	public static Bitmap newbitmap;
	/**
	 * The photo is stored as dwpxImage.jpg in the app's private files, replacing the one before.
	 */
	public static String NewBitmapUrl = "dwpxImage";
	/** Id and owner of the record being added, sent with each photo upload. */
	public static String mId = "";
	public static String mdwcy = "";
	/** True until a photo has been uploaded on this screen: any slot then picks a photo. */
	public static boolean ismFrist = true;
	/** 0 opens chooseDwpxphotoActivity, 1 fills the form, 2 refetches the photos, 3 redraws them. */
	public static Handler mHandler;

	private ImageView back;
	private TextView title, release, et_pxsj;
	private EditText et_pxzt, et_pxdx, et_pxdd, et_zjr, et_jtrcap;
	/**
	 * photos[i] and deletes[i] belong to the same slot i.
	 */
	private ImageView[] photos = new ImageView[3];
	private ImageView[] deletes = new ImageView[3];
	private File tempFile;
	/**
	 * True while no delete mark is shown; onKeyDown uses it to choose between hiding the mark and
	 * leaving.
	 */
	private boolean isFristTime = true;
	private SharedPreferences prefs;
	private LoadingDialog Dialog;
	private SearchSelectDialog3 mDialog;
	/**
	 * setPhoto runs before the server answers, so a null image list is read as no photos.
	 */
	private DwpxDetailBean mBean = new DwpxDetailBean();

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dwpxdetail);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The flag is static, so it is reset here in case an earlier instance left it false.
		ismFrist = true;
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		back.setOnClickListener(this);
		title.setText("新增培训记录");
		release.setText("提交");
		release.setVisibility(View.VISIBLE);
		release.setOnClickListener(this);
		et_pxzt = (EditText) findViewById(R.id.et_pxzt);
		et_pxdx = (EditText) findViewById(R.id.et_pxdx);
		et_pxdd = (EditText) findViewById(R.id.et_pxdd);
		et_zjr = (EditText) findViewById(R.id.et_zjr);
		et_jtrcap = (EditText) findViewById(R.id.et_jtrcap);
		et_pxsj = (TextView) findViewById(R.id.et_pxsj);
		et_pxsj.setOnClickListener(this);
		photos[0] = (ImageView) findViewById(R.id.im_gh_photo_first);
		photos[1] = (ImageView) findViewById(R.id.im_gh_photo_two);
		photos[2] = (ImageView) findViewById(R.id.im_gh_photo_three);
		deletes[0] = (ImageView) findViewById(R.id.iv_delete_one);
		deletes[1] = (ImageView) findViewById(R.id.iv_delete_two);
		deletes[2] = (ImageView) findViewById(R.id.iv_delete_three);
		for (int i = 0; i < 3; i++) {
			// Final copy of i for the listener below.
			final int slot = i;
			photos[i].setOnClickListener(this);
			deletes[i].setOnClickListener(this);
			// A long press on a slot holding a photo shows its delete mark.
			photos[i].setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// With 2 photos, long presses on slots 0 and 1 show their marks; one on the
					// add slot 2 does nothing.
					if (mBean.getImagelist() != null && mBean.getImagelist().size() > slot) {
						hideDeletes();
						deletes[slot].setVisibility(View.VISIBLE);
						// Lets the back key hide this mark first.
						isFristTime = false;
					}
					return true;
				}
			});
		}
		// With no photos yet, slot 0 shows the add icon and slots 1 and 2 are hidden.
		setPhoto();

		// Static and reachable from other classes; it is built here on the main thread, so its
		// messages run there.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					Intent intent = new Intent(AddDwpxActivity.this, chooseDwpxphotoActivity.class);
					intent.putExtra("mid", "1");
					startActivity(intent);
					break;
				case 1:
					setData();
					break;
				case 2:
					// Refetches the record by its id and redraws only the photos, so text typed
					// into the form is kept.
					getDetail(Globle.getDwpxDetail, 3);
					break;
				case 3:
					setPhoto();
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		// The blank-record request; what 1 leads to setData.
		getDetail(Globle.newDwpxDetail, 1);
	}

	@Override
	protected void initListener() {
	}

	/** Loads the new record (message 1) or its current photos (message 3). */
	private void getDetail(String url, final int what) {
		// Dialog is overwritten by each request and closed by answer() when a reply comes.
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		// Only the refetch names the record; the blank-record request sends just the token.
		if (what == 3) {
			params.add("id", mId);
		}
		new AsyncHttpClient().get(url, params, answer(new Runnable() {
			@Override
			public void run() {
				// A reply without a result object does nothing more; the dialog is already closed.
				JSONObject result = lastAnswer.optJSONObject("result");
				if (result != null) {
					// Replaces the whole bean, photos and fields alike.
					mBean = ParseJson.getDwpx(result);
					mHandler.sendEmptyMessage(what);
				}
			}
		}));
	}

	private void setData() {
		// Copied into the statics; deletePhoto sends mId.
		mId = mBean.getId();
		mdwcy = mBean.getDwcy();
		et_pxzt.setText(mBean.getPxzt());
		et_pxdx.setText(mBean.getPxdx());
		et_pxsj.setText(mBean.getPxsj());
		et_pxdd.setText(mBean.getPxdd());
		et_zjr.setText(mBean.getZjr());
		et_jtrcap.setText(mBean.getRcap());
		setPhoto();
	}

	/** k photos fill slots 1..k; slot k+1 (if any) shows the add icon; the rest are hidden. */
	private void setPhoto() {
		hideDeletes();
		int count = mBean.getImagelist() == null ? 0 : mBean.getImagelist().size();
		for (int i = 0; i < 3; i++) {
			// i <= count shows the add slot right after the photos: with 1 photo, slots 0 and 1
			// show and slot 2 is hidden; with 3 photos there is no add slot.
			photos[i].setVisibility(i <= count ? View.VISIBLE : View.GONE);
			if (i < count) {
				// Thumbnails are cut to 50 by 50; icon_register shows while loading and on error.
				Picasso.with(this).load(mBean.getImagelist().get(i).getImageUri()).resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register).error(R.drawable.icon_register).into(photos[i]);
			} else if (i == count) {
				Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop().into(photos[i]);
			}
		}
	}

	private void hideDeletes() {
		// Hiding the marks also resets isFristTime, so back leaves the screen again.
		isFristTime = true;
		for (ImageView d : deletes) {
			d.setVisibility(View.GONE);
		}
	}

	private void onPhotoSlot(int slot) {
		hideDeletes();
		int count = mBean.getImagelist() == null ? 0 : mBean.getImagelist().size();
		// While ismFrist holds, even a slot showing a photo picks a new one; after that only the
		// add slot does.
		if (ismFrist || count == slot) {
			changeHeadIcon();
		} else if (count > slot) {
			final CheckPhotoDialog dialog = new CheckPhotoDialog(this, mBean.getImagelist().get(slot).getImageUri());
			dialog.show();
			dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
				@Override
				public void dosn() {
					dialog.dismiss();
				}
			});
		}
	}

	private void onDeleteMark(final int slot) {
		final DeleteSelectDialog dialog = new DeleteSelectDialog(this, R.style.DialogTheme);
		dialog.show();
		dialog.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {
			@Override
			public void qddosn() {
				dialog.dismiss();
				// The photo id is read from mBean when the delete is confirmed, so it matches the
				// list on screen at that moment.
				deletePhoto(mBean.getImagelist().get(slot).getId());
			}

			@Override
			public void qxdosn() {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			ismFrist = true;
			finish();
			break;
		case R.id.et_pxsj:
			mDialog = new SearchSelectDialog3(this);
			mDialog.show();
			mDialog.setOnClickListener(new SearchSelectDialog3.SetonClickListenerInterface() {
				@Override
				public void dosn2() {
					mDialog.dismiss();
				}

				@Override
				public void dosn1(String str) {
					// dosn1 carries the chosen time text; dosn2 only closes the dialog.
					mDialog.dismiss();
					et_pxsj.setText(str);
				}
			});
			break;
		case R.id.im_gh_photo_first:
			onPhotoSlot(0);
			break;
		case R.id.im_gh_photo_two:
			onPhotoSlot(1);
			break;
		case R.id.im_gh_photo_three:
			onPhotoSlot(2);
			break;
		case R.id.iv_delete_one:
			onDeleteMark(0);
			break;
		case R.id.iv_delete_two:
			onDeleteMark(1);
			break;
		case R.id.iv_delete_three:
			onDeleteMark(2);
			break;
		case R.id.release:
			String[][] required = { { et_pxzt.getText().toString(), "培训主题不能为空" },
					{ et_pxdx.getText().toString(), "培训对象不能为空" }, { et_pxsj.getText().toString(), "培训时间不能为空" },
					{ et_pxdd.getText().toString(), "培训地点不能为空" }, { et_zjr.getText().toString(), "主讲人不能为空" },
					{ et_jtrcap.getText().toString(), "日程安排不能为空" } };
			// Checks the fields in form order and stops at the first blank one: a filled subject
			// with an empty audience shows 培训对象不能为空.
			for (String[] field : required) {
				if (field[0].trim().isEmpty()) {
					Toast.makeText(this, field[1], Toast.LENGTH_SHORT).show();
					return;
				}
			}
			if (verifyClickTime()) {
				submit();
			}
			break;
		}
	}

	private void submit() {
		JSONObject json = new JSONObject();
		try {
			// id and dwcy come from mBean, which the refetch may have replaced, not from the
			// statics.
			json.put("id", mBean.getId());
			json.put("dwcy", mBean.getDwcy());
			json.put("pxzt", et_pxzt.getText().toString().trim());
			json.put("pxdx", et_pxdx.getText().toString().trim());
			json.put("pxTime", et_pxsj.getText().toString().trim());
			json.put("pxdd", et_pxdd.getText().toString().trim());
			json.put("zjr", et_zjr.getText().toString().trim());
			json.put("jtrcap", et_jtrcap.getText().toString().trim());
			json.put("isNewRecord", false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Dialog = new LoadingDialog(this, "信息提交中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("data", json.toString());
		new AsyncHttpClient().post(Globle.editDwpxDetail, params, answer(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(AddDwpxActivity.this, "新增成功", Toast.LENGTH_SHORT).show();
				ismFrist = true;
				// Finishes first, then tells DwpxActivity through its static handler with message
				// 1.
				finish();
				DwpxActivity.mHandler.sendEmptyMessage(1);
			}
		}));
	}

	private void deletePhoto(String tempId) {
		Dialog = new LoadingDialog(this, "图片删除中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("tempId", tempId);
		// tempId names the photo, id the record.
		params.add("id", mId);
		new AsyncHttpClient().post(Globle.deleteDwpxfile, params, answer(new Runnable() {
			@Override
			public void run() {
				// Message 2 refetches the record, whose reply then redraws the photos with message
				// 3.
				mHandler.sendEmptyMessage(2);
			}
		}));
	}

	/** The last answer of the server, read by the onOk of answer(). */
	private JSONObject lastAnswer;

	/** Closes the loading dialog; runs onOk on code 0, else shows why. */
	private JsonHttpResponseHandler answer(final Runnable onOk) {
		return new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				Dialog.dismiss();
				// Stored just before onOk runs, so the onOk passed in reads the reply that
				// triggered it.
				lastAnswer = response;
				// A missing code reads as -1, so the reply takes the error branch.
				if (response.optInt("code", -1) == 0) {
					onOk.run();
				} else {
					showShort(getValue.toFormartHttp(response.optInt("code", -1)));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				Dialog.dismiss();
				showShort("网络异常，请稍后重试！");
				Log.i("throwable", throwable + "");
			}

			// Used when the body is not JSON; it ends the same way as the JSON failure.
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Dialog.dismiss();
				showShort("网络异常，请稍后重试！");
				Log.i("throwable", throwable + "");
			}
		};
	}

	/** Item 0 opens the gallery, item 1 the camera. */
	private void changeHeadIcon() {
		final CharSequence[] items = { "相册", "拍照" };
		new AlertDialog.Builder(this).setTitle("选择图片").setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				if (item == 0) {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setType("image/*");
					startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
				} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// The camera path needs mounted external storage and uses the same file name
					// in the storage root each time, so each shot overwrites the last.
					tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// With EXTRA_OUTPUT the camera writes to tempFile, so onActivityResult reads
					// that file, not the returned Intent.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
					startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
				} else {
					Toast.makeText(AddDwpxActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
				}
			}
		}).create().show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A gallery result is taken whenever data came back; a camera result needs RESULT_OK and a
		// tempFile.
		if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {
			savePhoto(data.getData());
		} else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK && tempFile != null) {
			savePhoto(Uri.fromFile(tempFile));
		}
	}

	/** Scales, turns upright and stores the picked photo, then opens the upload preview. */
	private void savePhoto(Uri uri) {
		try {
			File file = DwpxDetailActivity.getFileFromMediaUri(this, uri);
			newbitmap = DwpxDetailActivity.rotateBitmapByDegree(
					DwpxDetailActivity.getBitmapFormUri(this, Uri.fromFile(file)),
					DwpxDetailActivity.getBitmapDegree(file.getAbsolutePath()));
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			// Full-quality JPEG in memory, then copied to the private file.
			newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
			FileOutputStream fos = openFileOutput(NewBitmapUrl + ".jpg", MODE_PRIVATE);
			try {
				b.writeTo(fos);
			} finally {
				// The stream is closed even if the write fails.
				fos.close();
			}
			mHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			// Any failure, a null file or bitmap included, ends in this toast and no upload
			// screen.
			e.printStackTrace();
			Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first hides a shown delete mark; otherwise it leaves the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isFristTime) {
				ismFrist = true;
				finish();
			} else {
				hideDeletes();
				isFristTime = true;
			}
			// Back is consumed here in both cases, so the system's own handling never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
