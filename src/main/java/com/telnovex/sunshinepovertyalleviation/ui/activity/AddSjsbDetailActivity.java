/*
 * Edits one record: it fetches a record using only the stored token, fills the name and up to
 * three photo thumbnails, and lets the user pick a time and a place and type text. Submit posts
 * all fields back as one JSON string. Each network callback continues through the static mHandler
 * by message number: 2 fills the form, 0 opens chooseSjsbphotoActivity after a picked picture is
 * saved, 3 refetches after a photo delete, 4 redraws the thumbnails, and 6 closes the screen.
 * mBean holds the last fetched record and mId its id, and delete, refetch and submit all use them.
 * Gallery and camera pictures come back through onActivityResult, where they are downscaled,
 * JPEG-compressed, rotated by EXIF and written to a private file.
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
import com.telnovex.sunshinepovertyalleviation.bean.ImageUri2;
import com.telnovex.sunshinepovertyalleviation.bean.SjsbDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseYearDialog2;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeleteSelectDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.telnovex.sunshinepovertyalleviation.util.GetUrlFile;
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
 * 编辑脱贫信息
 * 
 */
public class AddSjsbDetailActivity extends MyBaseActivity {

	private ImageView back;
	private TextView title, release;
	private SharedPreferences prefs;
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";// 缓存文件的名称
	/**
	 * Set by SavePhoto to the decoded, compressed and rotated picture. It is static, so it
	 * outlives this screen instance and other classes can read it.
	 */
	public static Bitmap newbitmap;// 选中的图片
	/**
	 * While true, every photo tap opens the picker whatever the photo count. The back button sets
	 * it to true again, and being static its value carries across screen instances.
	 */
	public static boolean ismFrist = true;
	/**
	 * Filled by setData from the fetched record and sent as "id" by getData1 and deletePhoto. It
	 * is static, so the value lives on after this screen closes.
	 */
	public static String mId = "";// 新增三进三帮列表的id
	/**
	 * SavePhoto writes the picture to the app-private file named this plus ".jpg", replacing the
	 * previous one each time.
	 */
	public static String NewBitmapUrl = "dwpxImage";// 缓存文件名
	private static final int PHOTO_REQUEST_CAREMA = 1;// 照相
	private static final int PHOTO_REQUEST_GALLERY = 2;// 相册
	private ImageView im_gh_photo_first, im_gh_photo_two,
			im_gh_photo_three;
	private ImageView iv_delete_one, iv_delete_two, iv_delete_three;
	/**
	 * Static and replaced on every initView; case 6 posts to the handler of the list that opened
	 * this screen (FmxmActivity when the "fmxm" extra is set, else SjsbActivity) the same way.
	 */
	public static Handler mHandler;
	/**
	 * Slot number set by the last photo tap and carried through the picker to SavePhoto, because
	 * onActivityResult only receives the request code.
	 */
	private int code = 0;
	/**
	 * Shared by all four requests. Each callback dismisses whatever dialog this field holds at the
	 * moment the callback runs.
	 */
	private LoadingDialog Dialog;
	private TextView et_bfdd, et_sj;
	private EditText et_dd, et_zfqk, et_bbqk;
	private TextView et_gb;
	private SearchSelectDialog3 mDialog;
	/**
	 * Starts as an empty bean and is replaced whole by each successful fetch. The thumbnails,
	 * long-press checks, delete badges and place picker all read from it.
	 */
	private SjsbDetailBean mBean = new SjsbDetailBean();
	/**
	 * Set just before the camera starts. onActivityResult ignores a camera result while this is
	 * null.
	 */
	private File tempFile;
	private byte[] mContent;
	private boolean isFristTime = true;
	/**
	 * Code of the place picked in ChooseYearDialog2, sent as "helpId". It stays empty if no place
	 * is picked.
	 */
	private String ddCode = "";

	@Override
	protected void initView() {
		// requestWindowFeature must run before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sjsb_detail);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);

		back.setOnClickListener(this);

		title.setText("新增三进三帮");
		release.setText("提交");
		release.setVisibility(View.VISIBLE);
		release.setOnClickListener(this);

		et_gb = (TextView) findViewById(R.id.et_gb);
		et_bfdd = (TextView) findViewById(R.id.et_bfdd);
		et_sj = (TextView) findViewById(R.id.et_sj);
		et_dd = (EditText) findViewById(R.id.et_dd);
		et_zfqk = (EditText) findViewById(R.id.et_zfqk);
		et_bbqk = (EditText) findViewById(R.id.et_bbqk);

		et_sj.setOnClickListener(this);
		et_bfdd.setOnClickListener(this);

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

		// Start state: only the first slot shows and no delete badge is visible, until setData
		// redraws from the fetched list.
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);
		im_gh_photo_first.setVisibility(View.VISIBLE);
		im_gh_photo_two.setVisibility(View.GONE);
		im_gh_photo_three.setVisibility(View.GONE);

		// 第一张图片的长按事件
		im_gh_photo_first.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Shows only this slot's delete badge, and only when the slot holds a real photo
				// (list size above index 0). Returning true consumes the long press, so onClick
				// does not also fire.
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

		// 第二张图片的长按事件
		im_gh_photo_two.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Same rule for index 1: the badge needs at least two photos.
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
		// 第三张图片的长按事件
		im_gh_photo_three
				.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						// Same rule for index 2: the badge needs three photos.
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

		// Handles messages on the thread that built it. Each case is the next step of an action: 0
		// after SavePhoto has written the picture, 2 after the first fetch, 3 after a delete and 4
		// after the refetch. Cases 1 and 4 do the same redraw.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					Intent intent = new Intent(AddSjsbDetailActivity.this,
							chooseSjsbphotoActivity.class);
					// chooseSjsbphotoActivity is started without a request code, so its outcome
					// does not come back through onActivityResult.
					intent.putExtra("mid", "1");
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
					// finish() only schedules the close, so the list's handler still receives
					// message 1 within this same call.
					AddSjsbDetailActivity.this.finish();
					(getIntent().getBooleanExtra("fmxm", false) ? FmxmActivity.mHandler
							: SjsbActivity.mHandler).sendEmptyMessage(1);
					break;
				default:
					break;
				}
			}

		};

	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {
		getData();
	}

	/***第一次进来初始化**/
	private void getData() {
		// Sends only the token, and the server decides which record comes back; setData then takes
		// that record's id into mId. On code 0 with a parsed bean the form is filled through
		// message 2. Any other code is shown as the text getValue.toFormartHttp returns for it.
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));

		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.newSjsbhdDetail, params,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							if (response.getInt("code") == 0) {
								mBean = ParseJson.getsjsbDetail(response
										.getJSONObject("result"));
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
							Dialog.dismiss();
							showShort("数据解析失败");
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
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						// The library calls this overload when the error body parsed as JSON.
						// Forwarding to the String overload gives both kinds of failure one
						// message, and the cast selects that overload.
						onFailure(statusCode, headers, (String) null, throwable);
					}
				});

	}

	/**
	 * Refetches the record by mId through a different endpoint than getData. Message 4 then
	 * redraws only the thumbnails, leaving the typed fields as they are.
	 */
	private void getData1() {
		Dialog = new LoadingDialog(this, "获取数据中...");
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("id", mId);

		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.getSjsbhdDetail, params,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							if (response.getInt("code") == 0) {
								mBean = ParseJson.getsjsbDetail(response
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
							showShort("数据解析失败");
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
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						onFailure(statusCode, headers, (String) null, throwable);
					}
				});

	}

	/**** 设置基本资料***/
	private void setData() {
		// mId is taken from the record here, so delete and refetch use the id from the latest
		// first fetch.
		mId = mBean.getId();
		et_gb.setText(mBean.getThreename());

		// 设置网络图片
		if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
			if (mBean.getMurllist().size() == 1) {
				im_gh_photo_first.setVisibility(View.VISIBLE);
				im_gh_photo_two.setVisibility(View.VISIBLE);
				im_gh_photo_three.setVisibility(View.GONE);

				// Picasso scales and crops to 50x50 and shows the register icon while loading or
				// on error.
				Picasso.with(this)
						.load(mBean.getMurllist().get(0).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register)
						.into(im_gh_photo_first);
				Picasso.with(this)
						.load(R.drawable.icon_addpic_focused)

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
				Picasso.with(this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_two);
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
				Picasso.with(this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this)
						.load(mBean.getMurllist().get(2).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_three);
			}

		} else {

			// With no list, or an empty one, only slot one shows, as the add button.
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);

			Picasso.with(this).load(R.drawable.icon_addpic_focused)
					.resize(50, 50).centerCrop().into(im_gh_photo_first);
		}

	}

	/*** 设置图片 **/
	private void setPhoto() {

		// Differs from setData only in hiding every delete badge first and leaving mId and the
		// name untouched. This lets it redraw after a delete without touching the form fields.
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
				Picasso.with(this)
						.load(R.drawable.icon_addpic_focused)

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
				Picasso.with(this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_two);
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
				Picasso.with(this)
						.load(mBean.getMurllist().get(1).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_two);
				Picasso.with(this)
						.load(mBean.getMurllist().get(2).getImageUri())
						.resize(50, 50).centerCrop()
						.placeholder(R.drawable.icon_register)
						.error(R.drawable.icon_register).into(im_gh_photo_three);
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
	 * 获取照片
	 * 
	 * @param type
	 */
	private void getPhoto(int type) {
		iv_delete_one.setVisibility(View.GONE);
		iv_delete_two.setVisibility(View.GONE);
		iv_delete_three.setVisibility(View.GONE);

		// Types 1 to 3 all open the same chooser, because the slot is kept in code and not used
		// here. Any other value only hides the badges.
		if (type == 1) {
			changeHeadIcon();
		} else if (type == 2) {
			changeHeadIcon();
		} else if (type == 3) {
			changeHeadIcon();
		}
	}

	/** 删除图片 **/
	private void deletePhoto(String tempId) {
		// Posts the photo's tempId together with the record id. On code 0, message 3 refetches the
		// record so the slots follow the server's new list. The dialog cannot be dismissed by
		// tapping outside while the post runs.
		Dialog = new LoadingDialog(this, "图片删除中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("tempId", tempId);
		params.add("id", mId);

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.deleteSjsbhdfile, params,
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
							Dialog.dismiss();
							showShort("图片删除失败");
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
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// Mirror of getData's handler: here the String overload forwards to the
						// JSON one, so both failures show "图片删除失败".
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}
				});
	}

	/***上传的数据格式**/
	private String getJsonData() {
		// Fields are read from the views at call time and trimmed; id comes from mBean rather than
		// mId. If a put throws, the catch returns whatever fields were added before it.
		JSONObject json = new JSONObject();
		try {
			json.put("id", mBean.getId());// 加入当前列表的id
			json.put("threename", et_gb.getText().toString().trim());// 加入当前名称的内容
			json.put("hdsj", et_sj.getText().toString().trim());// 加入当前时间
			json.put("dd", et_dd.getText().toString().trim());// 加入当前地点
			json.put("zfqk", et_zfqk.getText().toString().trim());// 加入当前走访情况
			json.put("bbqk", et_bbqk.getText().toString().trim());// 加入当前帮办情况
			// helpId carries the place code, not the place name shown in et_bfdd.
			json.put("helpId", ddCode);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * 发布新的列表记录
	 * 
	 */
	private void sumbitNewTask() {

		// Posts the string from getJsonData as the "data" parameter. On code 0 the toast shows
		// before message 6 closes the screen.
		Dialog = new LoadingDialog(this, "信息修改中...");
		Dialog.setCanceledOnTouchOutside(false);
		Dialog.show();
		RequestParams params = new RequestParams();
		params.add("token", prefs.getString("token", ""));
		params.add("data", getJsonData());

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.editSjsbhdDetail, params,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.i("response", response.toString());

						try {
							if (response.getInt("code") == 0) {

								Toast.makeText(AddSjsbDetailActivity.this,
										"修改成功", Toast.LENGTH_SHORT).show();
								Dialog.dismiss();
								// Message 6 closes this screen and tells the list that opened it to refresh.
								mHandler.sendEmptyMessage(6);
							} else {
								showShort(getValue.toFormartHttp(response
										.getInt("code")));
								Dialog.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Dialog.dismiss();
							showShort("信息修改失败");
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
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.release:
			// verifyClickTime comes from the base class, and the submit runs only when it returns
			// true. sumbitNewTask builds the JSON it sends itself.
			if (verifyClickTime()) {
				getJsonData();
				sumbitNewTask();
			}
			break;
		case R.id.back:
			// Resetting ismFrist makes the next opening of this screen start with direct picker
			// taps.
			ismFrist = true;
			finish();
			break;
		case R.id.et_sj:
			// A new SearchSelectDialog3 is made on each tap. The chosen text goes straight into
			// et_sj and is sent as "hdsj".
			mDialog = new SearchSelectDialog3(
					AddSjsbDetailActivity.this);
			mDialog.show();
			mDialog.setOnClickListener(new SearchSelectDialog3.SetonClickListenerInterface() {

				@Override
				public void dosn1(String name) {
					mDialog.dismiss();
					et_sj.setText(name);
				}

				@Override
				public void dosn2() {
					mDialog.dismiss();
				}
			});
			break;
		case R.id.et_bfdd:
			// If the fetched record has no place list, the tap does nothing.
			if(mBean.getMddlist() != null) {
				final ChooseYearDialog2 mddialog = new ChooseYearDialog2(
						AddSjsbDetailActivity.this, R.style.DialogTheme,
						mBean.getMddlist(), "选择地点");
				mddialog.show();
				mddialog.setonClickListener(new ChooseYearDialog2.setOnClickListenerInterface() {

					@Override
					public void dosn(String code, String name) {
						ddCode = code;
						et_bfdd.setText(name);
						mddialog.dismiss();
					}
				});
			}
			
			break;
		case R.id.im_gh_photo_first:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			//如果是第一次进入直接拍照或者相册
			if(ismFrist){
				code = 1;
				getPhoto(code);
			}else{//否则根据图片张数判断
				//当前图片张数为0张直接调用相机或者相册
				if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() == 0) {
					code = 1;
					getPhoto(code);
				}else if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() > 0) {
					final CheckPhotoDialog dialog = new CheckPhotoDialog(
							AddSjsbDetailActivity.this,
							mBean.getMurllist().get(0).getImageUri());
					dialog.show();
					dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
						
						@Override
						public void dosn() {
							//图片隐藏
							dialog.dismiss();
						}
					});
				}
			}

			break;
		case R.id.im_gh_photo_two:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			// Slot two follows the same rule one place later. A count of exactly 1 opens the
			// picker, more than 1 previews photo 1, and 0 matches no branch.
			if(ismFrist){
				code = 2;
				getPhoto(code);
			}else{
				//当前存在一张图片再次点击弹出相机或者相册
				if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() == 1) {
					code = 2;
					getPhoto(code);
				}else if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() > 1) {
					final CheckPhotoDialog dialog = new CheckPhotoDialog(
							AddSjsbDetailActivity.this,
							mBean.getMurllist().get(1).getImageUri());
					dialog.show();
					dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
						
						@Override
						public void dosn() {
							//图片隐藏
							dialog.dismiss();
						}
					});
				}
				
			}
			break;
		case R.id.im_gh_photo_three:
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			// Slot three: outside the ismFrist path, a count of exactly 2 opens the picker and
			// more than 2 previews photo 2.
			if(ismFrist){
				code = 1;
				getPhoto(code);
			}else{
				//当前存在两张图片的情况在次点击弹出相机或者相册
				if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() == 2) {
					code = 3;
					getPhoto(code);
				}else if (mBean.getMurllist() != null
						&& mBean.getMurllist().size() > 2) {
					final CheckPhotoDialog dialog = new CheckPhotoDialog(
							AddSjsbDetailActivity.this,
							mBean.getMurllist().get(2).getImageUri());
					dialog.show();
					dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
						
						@Override
						public void dosn() {
							//图片隐藏
							dialog.dismiss();
						}
					});
				}
				
			}
			break;
		case R.id.iv_delete_one:
			// Confirm (qddosn) deletes the photo in slot one by its item id, and cancel only
			// closes the dialog. The badge becomes visible only after the long-press check, so
			// index 0 exists when it can be tapped.
			final DeleteSelectDialog mdeletedialog = new DeleteSelectDialog(AddSjsbDetailActivity.this, R.style.DialogTheme);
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
			// Same confirm flow for slot two, deleting the item at index 1.
			final DeleteSelectDialog mdeletedialog1 = new DeleteSelectDialog(AddSjsbDetailActivity.this, R.style.DialogTheme);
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
			// Same confirm flow for slot three, deleting the item at index 2.
			final DeleteSelectDialog mdeletedialog2 = new DeleteSelectDialog(AddSjsbDetailActivity.this, R.style.DialogTheme);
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

	/**
	 * 弹出选择框
	 * 
	 */

	private void changeHeadIcon() {

		// Item 0 is the gallery and any other item is the camera; the two request codes let
		// onActivityResult tell them apart. The camera needs mounted external storage, otherwise a
		// toast shows and nothing starts.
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
							// 判断存储卡是否可以用，可用进行存储
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {
								// 设置固定拍照图片文件位置名称
								// The camera gets it through the FileProvider, which serves the
								// app's cache folders.
								tempFile = new File(getExternalCacheDir(),
										PHOTO_FILE_NAME);
								GetUrlFile.startActionCapture(AddSjsbDetailActivity.this,
										tempFile, PHOTO_REQUEST_CAREMA);
							} else {
								Toast.makeText(AddSjsbDetailActivity.this,
										"未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
										.show();
							}
						}
					}
				}).create();
		dlg.show();
	}

	/**
	 * 保存并且上传审核的方法入口
	 **/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 相册选择图片
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			// Gallery results are accepted whatever the result code. A cancelled pick returns null
			// data and is skipped here.
			if (data != null) {
				// 得到图片的全路径
				Uri uri = data.getData();
				// code still holds the slot from the tap that opened the chooser.
				SavePhoto(uri, code);
			}
		} else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK && tempFile != null) {// 相机拍照得到的图片
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// tempFile was set in changeHeadIcon before the camera was launched; a screen
				// made anew meanwhile has none, and the photo is dropped.
				Uri uri = Uri.fromFile(tempFile);
				SavePhoto(uri, code);
			} else {
				Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/** 保存图片到本地缓存 **/
	private void SavePhoto(Uri uri, int type) {
		Uri urinew;
		File file = null;
		try {
			// Each branch runs the same steps, and type only picks the branch. The steps are:
			// resolve a file path when possible, decode a downscaled bitmap, rotate it by EXIF,
			// write it as JPEG at quality 100 into the private file, then send message 0. An
			// exception while writing, including one from a null bitmap, is caught, and message 0
			// is not sent.
			if (type == 1) {
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				// file is null when the uri is null, its scheme is neither content nor file, or
				// the _data column has no path; the picture is then read from the uri itself.
				urinew = file != null ? Uri.fromFile(file) : uri;
				newbitmap = getBitmapFormUri(this, urinew);
				// EXIF can only be read from a real path. When only the uri is known, the picture
				// stays unrotated.
				int degreee = file != null ? getBitmapDegree(file.getAbsolutePath()) : 0;
				newbitmap = rotateBitmapByDegree(newbitmap, degreee);

				try {
					// 将选择的图片缓存到本地
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// 将位图信息写进baos
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					baos.flush();
					// openFileOutput with MODE_PRIVATE writes into the app's own files directory
					// and replaces the file each time.
					FileOutputStream fos = this.openFileOutput(
							NewBitmapUrl + ".jpg", Context.MODE_PRIVATE);
					// 将选择的图片写到缓存中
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
			} else if (type == 2) {
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				urinew = file != null ? Uri.fromFile(file) : uri;
				newbitmap = getBitmapFormUri(this, urinew);
				int degreee = file != null ? getBitmapDegree(file.getAbsolutePath()) : 0;
				newbitmap = rotateBitmapByDegree(newbitmap, degreee);

				try {
					// 将选择的图片缓存到本地
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// 将位图信息写进baos
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					baos.flush();
					FileOutputStream fos = this.openFileOutput(
							NewBitmapUrl + ".jpg", Context.MODE_PRIVATE);
					// 将选择的图片写到缓存中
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
				if (uri != null) {
					file = getFileFromMediaUri(this, uri);
				}
				urinew = file != null ? Uri.fromFile(file) : uri;
				newbitmap = getBitmapFormUri(this, urinew);
				int degreee = file != null ? getBitmapDegree(file.getAbsolutePath()) : 0;
				newbitmap = rotateBitmapByDegree(newbitmap, degreee);

				try {
					// 将选择的图片缓存到本地
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// 将位图信息写进baos
					newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					baos.flush();
					FileOutputStream fos = this.openFileOutput(
							NewBitmapUrl + ".jpg", Context.MODE_PRIVATE);
					// 将选择的图片写到缓存中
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
			// Reached when getBitmapFormUri cannot open or read the uri. The picture is then
			// dropped with only a stack trace.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the stream twice: the first pass decodes only width and height, the second decodes
	 * with a sample size. Each pass opens a fresh stream because decoding consumes it. Returns
	 * null when the bounds cannot be read, otherwise passes the decoded bitmap through
	 * compressImage.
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
		// outWidth and outHeight stay -1 when the stream is not a decodable image.
		if ((originalWidth == -1) || (originalHeight == -1))
			return null;
		// 图片分辨率以480x800为标准
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// Example: 4000x3000 landscape gives be = (int)(4000/480) = 8, so the decode is 500x375.
		// 3000x4000 portrait gives be = 5; BitmapFactory rounds that down to 4, giving 750x1000. A
		// square image is scaled by its width.
		if (originalWidth >= originalHeight && originalWidth > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (originalWidth / ww);
		} else if (originalWidth < originalHeight && originalHeight > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (originalHeight / hh);
		}
		if (be <= 0)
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
	 * 图像处理
	 */
	public static Bitmap compressImage(Bitmap image) {

		// Re-encodes as JPEG and lowers quality by 10 until the encoded size is within 100 KB or
		// quality falls below 0, then decodes those bytes back. The first loop pass repeats
		// quality 100, and the last possible try is quality 0. Pixel size does not change; only
		// detail is lost.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// The division truncates, so up to 103423 bytes counts as 100 KB. Example: 103000 / 1024
		// is 100, which is not above 100, so the loop stops.
		while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
	}

	public static File getFileFromMediaUri(Context context, Uri uri) {
		// Returns a File only for file uris and for content uris whose provider has a _data column
		// holding a path. Any other scheme, a missing column or an empty cursor gives null.
		if (uri.getScheme().toString().compareTo("content") == 0) {
			ContentResolver cr = context.getContentResolver();
			Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
			if (cursor != null) {
				int index = cursor.getColumnIndex("_data");
				String filePath = cursor.moveToFirst() && index >= 0 ? cursor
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
	 * 读取图片属性：旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return degree 旋转的角度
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
			// Only the four plain rotations are mapped. Flipped or transposed orientations, and
			// read errors, leave 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_NORMAL:
				degree = 0;
				break;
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
		if (bm == null)
			return null;
		Bitmap returnBm = null;
		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		// postRotate turns around the origin; createBitmap shifts the result so it starts at 0,0.
		// Example: 90 degrees on 500x375 gives 375x500.
		matrix.postRotate(degree);
		try {
			// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
			returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
					bm.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
		}
		// An out-of-memory error leaves returnBm null, so the original comes back unrotated.
		if (returnBm == null) {
			returnBm = bm;
		}
		// createBitmap may return the source itself, for example at 0 degrees. Recycling only when
		// a new bitmap was made keeps the returned one usable.
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}
}
