/*
 * Shows and edits one record whose id comes from the launch Intent. initView wires the form and
 * three image tiles, initData loads the record over HTTP, and the static mHandler turns results
 * into UI work: message 3 fills the form, 4 redraws only the tiles, 5 reloads after a deletion, 1
 * closes after a save, and 0 opens chooseDwpxphotoActivity. Tiles follow the size of mBean's image
 * list: tapping the tile just after the last image picks a new one, tapping an existing image
 * views it, and a long press shows its delete button. A picked image is downscaled, rotated by its
 * EXIF orientation, compressed, kept in newbitmap and written to a private file before message 0
 * is sent. Submitting requires six non-empty fields and posts them as JSON with the loaded bean's
 * id and dwcy.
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
import com.telnovex.sunshinepovertyalleviation.bean.DwpxDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeleteSelectDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.telnovex.sunshinepovertyalleviation.util.GetUrlFile;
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

import org.json.JSONException;
import org.json.JSONObject;

public class DwpxDetailActivity extends MyBaseActivity 
{
	/**
	 * Base name of the private file that SavePhoto writes with ".jpg" appended; every pick
	 * overwrites the same file.
	 */
	public static String NewBitmapUrl = "dwpxImage";
	//头像设置的成份
	private ImageView im_gh_photo_first,im_gh_photo_two,im_gh_photo_three;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
	 * a camera result from a gallery result.
	 */
	private static final int PHOTO_REQUEST_CAREMA = 1;
	private static final int PHOTO_REQUEST_GALLERY = 2;
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg"; 
	/**
	 * Set only when the camera option is chosen, so onActivityResult ignores a camera result while
	 * it is still null.
	 */
	private File tempFile;
	/**
	 * Tile number (1, 2 or 3) of the last add tap, set in onClick and read back in
	 * onActivityResult after the picker returns, since the result Intent does not carry it.
	 */
	private int code=0;
	private ImageView iv_delete_one,iv_delete_two,iv_delete_three;
	/**
	 * True while no delete button is showing; a long press that reveals one sets it false so that
	 * Back hides the button instead of closing the screen.
	 */
	private boolean isFristTime=true;
	
	/**
	 * Static and rebuilt by each initView; network callbacks and SavePhoto post to it instead of
	 * touching views directly.
	 */
	public static Handler mHandler;

	/**
	 * The latest processed picture, set by SavePhoto just before message 0 opens the next screen;
	 * it is public and static, so it can be read without going through the saved file.
	 */
	public static Bitmap newbitmap;

		//退出按钮
		private ImageView back;
		//标题
		private TextView title;
		//发送按钮
		private TextView release;
		
		/**
		 * Form fields that are filled by setData, checked for emptiness on submit and read by
		 * getJsonData.
		 */
		private EditText et_pxdx,et_pxdd,et_zjr,et_jtrcap;
		
		/**
		 * A TextView rather than an EditText: its text is set only by the choice made in
		 * SearchSelectDialog3.
		 */
		private TextView et_pxsj;
		
		private EditText et_pxzt;
		
		private byte[] mContent;
		
		//数据模型
		private DwpxDetailBean mBean=new DwpxDetailBean();
		
		/**
		 * One shared loading dialog, replaced by each request; callbacks dismiss whichever
		 * instance was shown last.
		 */
		private LoadingDialog Dialog;
		
		/**
		 * Id of the record being edited, taken from the "id" extra and sent with the load, reload
		 * and delete requests.
		 */
		public static String mId="";
		
		/**
		 * Default preferences, read only for the "token" sent with each request; a missing token
		 * is sent as an empty string.
		 */
		private SharedPreferences prefs;

		private ImageLoader2 mImageloader;

		/**
		 * Kept as a field so the anonymous listener can dismiss the dialog it belongs to.
		 */
		private SearchSelectDialog3 mDialog;

		@Override
		public void onClick(View v) {
			// Routes every click registered in initView; the release case returns early on the
			// first empty field.
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;

			case R.id.et_pxsj:
				mSearchDialog(et_pxsj);
				break;
			// A tile works as the add button only when the list holds exactly the images before it
			// (0 for the first tile), and shows the image when the list already reaches it.
			// Example: with one image, the first tile opens a viewer and the second starts a pick
			// with code 2.
			case R.id.im_gh_photo_first:
				// Any tile tap first clears a delete button left over from a long press.
				isFristTime=true;
				iv_delete_one.setVisibility(View.GONE);
				iv_delete_two.setVisibility(View.GONE);
				iv_delete_three.setVisibility(View.GONE);
				if(null!=mBean.getImagelist()&&mBean.getImagelist().size()==0){
					code=1;
					getPhoto(code);
				}else if(null!=mBean.getImagelist()&&mBean.getImagelist().size()>0){
					//查看图片
					final CheckPhotoDialog dialog=new CheckPhotoDialog(this, mBean.getImagelist().get(0).getImageUri());
					dialog.show();
					dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
						
						@Override
						public void dosn() {
							dialog.dismiss();
						}


					});
				}
				break;
			// Third tile: it adds when two images exist and views image index 2 when there are
			// more.
			case R.id.im_gh_photo_three:
				isFristTime=true;
				iv_delete_one.setVisibility(View.GONE);
				iv_delete_two.setVisibility(View.GONE);
				iv_delete_three.setVisibility(View.GONE);
				if(null!=mBean.getImagelist()&&mBean.getImagelist().size()==2){
					code=3;
					getPhoto(code);
				}else if(null!=mBean.getImagelist()&&mBean.getImagelist().size()>2){
					//查看图片
					final CheckPhotoDialog dialog3=new CheckPhotoDialog(this, mBean.getImagelist().get(2).getImageUri());
					dialog3.show();
					dialog3.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
						
						@Override
						public void dosn() {
							dialog3.dismiss();
						}


					});
				}
				break;
			// Second tile: it adds when one image exists and views image index 1 when there are
			// more.
			case R.id.im_gh_photo_two:
				isFristTime=true;
				iv_delete_one.setVisibility(View.GONE);
				iv_delete_two.setVisibility(View.GONE);
				iv_delete_three.setVisibility(View.GONE);
				if(null!=mBean.getImagelist()&&mBean.getImagelist().size()==1){
					code=2;
					getPhoto(code);
				}else if(null!=mBean.getImagelist()&&mBean.getImagelist().size()>1){
					//查看图片
					final CheckPhotoDialog dialog2=new CheckPhotoDialog(this, mBean.getImagelist().get(1).getImageUri());
					dialog2.show();
					dialog2.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
						
						@Override
						public void dosn() {
							dialog2.dismiss();
						}


					});
				}
				break;
			// Delete buttons are shown only by a long press that checked the list reaches that
			// index, so get(0) here has an entry; the server id of that image is sent after
			// confirmation.
			case R.id.iv_delete_one:
				final DeleteSelectDialog mdeletedialog = new DeleteSelectDialog(DwpxDetailActivity.this,R.style.DialogTheme);
				mdeletedialog.show();
				mdeletedialog.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

					@Override
					public void qddosn() {
						mdeletedialog.dismiss();
						// A success does not update mBean locally; deletePhoto triggers a reload
						// that redraws the tiles.
						deletePhoto(mBean.getImagelist().get(0).getId());
					}

					@Override
					public void qxdosn() {
						mdeletedialog.dismiss();
					}
				});
				break;

			case R.id.iv_delete_two:
				final DeleteSelectDialog mdeletedialog1 = new DeleteSelectDialog(DwpxDetailActivity.this,R.style.DialogTheme);
				mdeletedialog1.show();
				mdeletedialog1.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

					@Override
					public void qddosn() {
						mdeletedialog1.dismiss();
						deletePhoto(mBean.getImagelist().get(1).getId());
					}

					@Override
					public void qxdosn() {
						mdeletedialog1.dismiss();
					}
				});
				break;
			case R.id.iv_delete_three:
				final DeleteSelectDialog mdeletedialog2 = new DeleteSelectDialog(DwpxDetailActivity.this,R.style.DialogTheme);
				mdeletedialog2.show();
				mdeletedialog2.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

					@Override
					public void qddosn() {
						mdeletedialog2.dismiss();
						deletePhoto(mBean.getImagelist().get(2).getId());
					}

					@Override
					public void qxdosn() {
						mdeletedialog2.dismiss();
					}
				});
				break;
			// Fields are checked in screen order and only the first empty one is reported;
			// whitespace-only input counts as empty because of trim.
			case R.id.release:
				if(et_pxzt.getText().toString().trim().isEmpty()){
					Toast.makeText(DwpxDetailActivity.this, "培训主题不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if(et_pxdx.getText().toString().trim().isEmpty()){
					Toast.makeText(DwpxDetailActivity.this, "培训对象不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if(et_pxsj.getText().toString().trim().isEmpty()){
					Toast.makeText(DwpxDetailActivity.this, "培训时间不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if(et_pxdd.getText().toString().trim().isEmpty()){
					Toast.makeText(DwpxDetailActivity.this, "培训地点不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if(et_zjr.getText().toString().trim().isEmpty()){
					Toast.makeText(DwpxDetailActivity.this, "主讲人不能为空", Toast.LENGTH_SHORT).show();
					return;
				}

				if(et_jtrcap.getText().toString().trim().isEmpty()){
					Toast.makeText(DwpxDetailActivity.this, "日程安排不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				// The request goes out only when the inherited verifyClickTime returns true;
				// sumbitNewTask builds the JSON payload itself through getJsonData.
				if (verifyClickTime()) {
					getJsonData();
					sumbitNewTask();
				}	
				break;

			default:
				break;
			}
		}

		/**
		 * Opens SearchSelectDialog3 and writes the string chosen in it into the given view; dosn2
		 * only closes the dialog and leaves the text as it was.
		 */
		private void mSearchDialog(final TextView tv) {
			mDialog = new SearchSelectDialog3(DwpxDetailActivity.this);
			mDialog.show();
			mDialog.setOnClickListener(new SearchSelectDialog3.SetonClickListenerInterface() {
				
				@Override
				public void dosn2() {
					mDialog.dismiss();
				}
				
				@Override
				public void dosn1(String str) {
					mDialog.dismiss();
					tv.setText(str);
				}
			});
		}

		@Override
		protected void initView() {
			// The window feature must be requested before setContentView, or the framework throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
	        setContentView(R.layout.activity_dwpxdetail);
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			mImageloader = new ImageLoader2(DwpxDetailActivity.this);
			// Stored in the static field, so a later instance of this screen replaces the id used
			// by every request.
			mId=getIntent().getStringExtra("id");
			
			back = (ImageView) this.findViewById(R.id.back);
			title = (TextView) this.findViewById(R.id.title);
			release = (TextView) this.findViewById(R.id.release);

			back.setOnClickListener(this);
			title.setText("培训队伍详情");
			release.setVisibility(View.VISIBLE);
			release.setText("提交");
			release.setOnClickListener(this);



			et_pxzt=(EditText) findViewById(R.id.et_pxzt);
			et_pxdx=(EditText) findViewById(R.id.et_pxdx);
			et_pxdd=(EditText) findViewById(R.id.et_pxdd);
			et_zjr=(EditText) findViewById(R.id.et_zjr);
			et_jtrcap=(EditText) findViewById(R.id.et_jtrcap);
			et_pxsj=(TextView) findViewById(R.id.et_pxsj);
			et_pxsj.setOnClickListener(this);	
			//头像选择
			im_gh_photo_first=(ImageView) findViewById(R.id.im_gh_photo_first);
			im_gh_photo_two=(ImageView) findViewById(R.id.im_gh_photo_two);
			im_gh_photo_three=(ImageView) findViewById(R.id.im_gh_photo_three);
			
			iv_delete_one=(ImageView) findViewById(R.id.iv_delete_one);
			iv_delete_two=(ImageView) findViewById(R.id.iv_delete_two);
			iv_delete_three=(ImageView) findViewById(R.id.iv_delete_three);
			
			im_gh_photo_first.setOnClickListener(this);
			im_gh_photo_two.setOnClickListener(this);
			im_gh_photo_three.setOnClickListener(this);
			iv_delete_one.setOnClickListener(this);
			iv_delete_two.setOnClickListener(this);
			iv_delete_three.setOnClickListener(this);
			
			// Start state before data arrives: only the first tile is visible and no delete button
			// is shown.
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			im_gh_photo_first.setVisibility(View.VISIBLE);
			im_gh_photo_two.setVisibility(View.GONE);
			im_gh_photo_three.setVisibility(View.GONE);
			
			// Long presses reveal a single delete button, and only when that tile holds a real
			// image; on an add tile or empty tile they do nothing but still consume the event.
			im_gh_photo_first.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					if(null!=mBean.getImagelist()&&mBean.getImagelist().size()>0){
						iv_delete_one.setVisibility(View.VISIBLE);
						iv_delete_two.setVisibility(View.GONE);
						iv_delete_three.setVisibility(View.GONE);
						isFristTime=false;
					}
					return true;
				}
			});
			
			im_gh_photo_two.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					if(null!=mBean.getImagelist()&&mBean.getImagelist().size()>1){
						iv_delete_one.setVisibility(View.GONE);
						iv_delete_two.setVisibility(View.VISIBLE);
						iv_delete_three.setVisibility(View.GONE);
						isFristTime=false;
					}
					return true;
				}
			});
			
			im_gh_photo_three.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					if(null!=mBean.getImagelist()&&mBean.getImagelist().size()>2){
						iv_delete_one.setVisibility(View.GONE);
						iv_delete_two.setVisibility(View.GONE);
						iv_delete_three.setVisibility(View.VISIBLE);
						isFristTime=false;
					}
					return true;
				}
			});
			
			// Created here on the main thread, so the message handling below runs on it; message 2
			// is handled the same as 5 but is not sent anywhere in this class.
			mHandler = new Handler()
			{
				@Override
				public void handleMessage(Message msg)
				{
					super.handleMessage(msg);
					
					switch (msg.what)
					{
						case 0:
							// Opens the next screen once SavePhoto has written the picture file;
							// the "mid" extra is always "0" here.
							Intent in0=new Intent(DwpxDetailActivity.this, chooseDwpxphotoActivity.class);
							in0.putExtra("mid", "0");
							startActivity(in0);
						break;
						case 1:
							finish();
						break;
						case 2:
							getDetail1();
						break;
						case 3:
							setData();
						break;
						case 4:
							setPhoto();
						break;
						case 5:
							getDetail1();
						break;
						default:
						break;
					}
				}
			};
		
		}


		/**
		 * Called by the base activity; only the load request starts here, listeners having been
		 * set in initView.
		 */
		@Override
		protected void initData() {
			getData();
		}


		/** 加载初始化数据
		 */
		private void getData() {
			// First load of the record: on code 0 the parsed bean replaces mBean and message 3
			// fills both the text fields and the tiles.
			Dialog = new LoadingDialog(this, "获取数据中...");
			Dialog.show();
			RequestParams params = new RequestParams();
			params.add("token", prefs.getString("token", ""));
			params.add("id", mId);
			AsyncHttpClient client = new AsyncHttpClient();
			client.get(Globle.getDwpxDetail, params, new JsonHttpResponseHandler(){

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					try {
						// A code of 0 means success; other codes are turned into a message by
						// getValue.toFormartHttp and shown as a toast.
						if (response.getInt("code") == 0) {
							mBean=ParseJson.getDwpx(response.getJSONObject("result"));
							if(null!=mBean){
								Dialog.dismiss();
								mHandler.sendEmptyMessage(3);
							}
						}
						else{
							Dialog.dismiss();
							showShort(getValue.toFormartHttp(response.getInt("code")));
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
					Log.i("statusCode", "" + statusCode);
					Log.i("headers", "" + headers);
					Log.i("throwable", "" + throwable);
					Dialog.dismiss();
					showShort("获取数据失败");
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, JSONObject errorResponse) {
					// The JSON-error overload delegates to the string overload, so both failure
					// paths give the same log and toast.
					onFailure(statusCode, headers, (String) null, throwable);
				}

			});	
		
			
		}

		/**
		 * 设置数据
		 */
		private void setData() {
			// Overwrites all six fields with the loaded values, so it runs only after the first
			// load; reloads use setPhoto to keep what the user has typed.
			et_pxzt.setText(mBean.getPxzt());
			et_pxdx.setText(mBean.getPxdx());
			et_pxsj.setText(mBean.getPxsj());
			et_pxdd.setText(mBean.getPxdd());
			et_zjr.setText(mBean.getZjr());
			et_jtrcap.setText(mBean.getRcap());
			
			
			// With n images (1 to 3), the first n tiles show images resized to 50 by 50, and when
			// n is below 3 the next tile shows the add icon. Example: 2 images show tiles one and
			// two with pictures and tile three as the add tile.
			if(null!=mBean.getImagelist()&&mBean.getImagelist().size()>0){
				if(mBean.getImagelist().size()==1){
					  im_gh_photo_first.setVisibility(View.VISIBLE);
					  im_gh_photo_two.setVisibility(View.VISIBLE);
					  im_gh_photo_three.setVisibility(View.GONE);		  
					  Picasso.with(this).load(mBean.getImagelist().get(0).getImageUri()).resize(50, 50).centerCrop()
					  .placeholder(R.drawable.icon_register)
					  .error(R.drawable.icon_register).into(im_gh_photo_first);
					  Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop().into(im_gh_photo_two);
					  
				  }else if(mBean.getImagelist().size()==2){
					  im_gh_photo_first.setVisibility(View.VISIBLE);
					  im_gh_photo_two.setVisibility(View.VISIBLE);
					  im_gh_photo_three.setVisibility(View.VISIBLE);		  
					  Picasso.with(this).load(mBean.getImagelist().get(0).getImageUri()).resize(50, 50).centerCrop()
					  .placeholder(R.drawable.icon_register)
					  .error(R.drawable.icon_register).into(im_gh_photo_first);
					  Picasso.with(this).load(mBean.getImagelist().get(1).getImageUri()).resize(50, 50).centerCrop()
					  .placeholder(R.drawable.icon_register)
					  .error(R.drawable.icon_register).into(im_gh_photo_two);
					  Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop().into(im_gh_photo_three);

				  }else if(mBean.getImagelist().size()==3){
					  im_gh_photo_first.setVisibility(View.VISIBLE);
					  im_gh_photo_two.setVisibility(View.VISIBLE);
					  im_gh_photo_three.setVisibility(View.VISIBLE);		  
					  Picasso.with(this).load(mBean.getImagelist().get(0).getImageUri()).resize(50, 50).centerCrop()
					  .placeholder(R.drawable.icon_register)
					  .error(R.drawable.icon_register).into(im_gh_photo_first);
					  Picasso.with(this).load(mBean.getImagelist().get(1).getImageUri()).resize(50, 50).centerCrop()
					  .placeholder(R.drawable.icon_register)
					  .error(R.drawable.icon_register).into(im_gh_photo_two);
					  Picasso.with(this).load(mBean.getImagelist().get(2).getImageUri()).resize(50, 50).centerCrop()
					  .placeholder(R.drawable.icon_register)
					  .error(R.drawable.icon_register).into(im_gh_photo_three);
				  }
			}else{
				  im_gh_photo_first.setVisibility(View.VISIBLE);
				  im_gh_photo_two.setVisibility(View.GONE);
				  im_gh_photo_three.setVisibility(View.GONE);
				  Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop().into(im_gh_photo_first);
			  }
		}

		/**
		 * 隐藏删除按钮并选择图片
		 */
		private void getPhoto(int code) {
			// All three codes open the same source chooser; the tile number lives on in the code
			// field and is not needed here.
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if(code==1){
				changeHeadIcon();
			}else if(code==2){
				changeHeadIcon();
			}else if(code==3){
				changeHeadIcon();
			}
		}
		
		/** 加载图片删除数据
		 */
		private void deletePhoto(String tempId) {
			// Sends the image id as tempId together with the record id; the dialog cannot be
			// dismissed by touching outside while the request runs.
			Dialog = new LoadingDialog(this, "图片删除中...");
			Dialog.setCanceledOnTouchOutside(false);
			Dialog.show();
			RequestParams params = new RequestParams();
			params.add("token", prefs.getString("token", ""));
			params.add("tempId", tempId);
			params.add("id", mId);
			AsyncHttpClient client = new AsyncHttpClient();
			client.post(Globle.deleteDwpxfile, params, new JsonHttpResponseHandler(){

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					Log.i("response", response.toString());
					try {

						// On success, message 5 reloads the record so the tiles are rebuilt from
						// the server's list.
						if (response.getInt("code") == 0) {
							Dialog.dismiss();
							mHandler.sendEmptyMessage(5);
						}
						else{
							showShort(getValue.toFormartHttp(response.getInt("code")));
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
					Log.i("statusCode", "" + statusCode);
					Log.i("headers", "" + headers);
					Log.i("throwable", "" + throwable);
					Dialog.dismiss();
					showShort("图片删除失败");
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
					// Plain-text failures go to the JSON overload so both report "图片删除失败" in the
					// same way.
					onFailure(statusCode, headers, throwable, (JSONObject) null);
				}
			});		
		}
		
		/**
		 * 获取最新详情数据
		 */
		private void getDetail1() {
			// Repeats the load request of getData but ends with message 4, which redraws only the
			// tiles and leaves the text fields untouched.
			Dialog = new LoadingDialog(DwpxDetailActivity.this, "获取数据中...");
			Dialog.show();
			RequestParams params = new RequestParams();
			params.add("token", prefs.getString("token", ""));
			params.add("id", mId);
			AsyncHttpClient client = new AsyncHttpClient();
			client.get(Globle.getDwpxDetail, params, new JsonHttpResponseHandler(){

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					try {
						if (response.getInt("code") == 0) {
							mBean=ParseJson.getDwpx(response.getJSONObject("result"));
							// When parsing yields no bean, the dialog is closed and nothing is
							// redrawn.
							if(null!=mBean){
								mHandler.sendEmptyMessage(4);
								Dialog.dismiss();
							}else{
								Dialog.dismiss();
							}
						}
						else{
							showShort(getValue.toFormartHttp(response.getInt("code")));
							Dialog.dismiss();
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
					Log.i("statusCode", "" + statusCode);
					Log.i("headers", "" + headers);
					Log.i("throwable", "" + throwable);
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
		/**
		 * Same tile layout as setData; it also hides every delete button and resets isFristTime,
		 * because the image the button pointed at may be gone after a reload.
		 */
		private void setPhoto() {
			isFristTime=true;
			iv_delete_one.setVisibility(View.GONE);
			iv_delete_two.setVisibility(View.GONE);
			iv_delete_three.setVisibility(View.GONE);
			if(null!=mBean.getImagelist()&&mBean.getImagelist().size()>0){
				  if(mBean.getImagelist().size()==1){
					  im_gh_photo_first.setVisibility(View.VISIBLE);
					  im_gh_photo_two.setVisibility(View.VISIBLE);
					  im_gh_photo_three.setVisibility(View.GONE);		  
					  Picasso.with(this).load(mBean.getImagelist().get(0).getImageUri()).resize(50, 50).centerCrop()
					  .placeholder(R.drawable.icon_register)
					  .error(R.drawable.icon_register).into(im_gh_photo_first);
					  Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop().into(im_gh_photo_two);
					  
				  }else if(mBean.getImagelist().size()==2){
					  im_gh_photo_first.setVisibility(View.VISIBLE);
					  im_gh_photo_two.setVisibility(View.VISIBLE);
					  im_gh_photo_three.setVisibility(View.VISIBLE);		  
					  Picasso.with(this).load(mBean.getImagelist().get(0).getImageUri()).resize(50, 50).centerCrop()
					  .placeholder(R.drawable.icon_register)
					  .error(R.drawable.icon_register).into(im_gh_photo_first);
					  Picasso.with(this).load(mBean.getImagelist().get(1).getImageUri()).resize(50, 50).centerCrop()
					  .placeholder(R.drawable.icon_register)
					  .error(R.drawable.icon_register).into(im_gh_photo_two);
					  Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop().into(im_gh_photo_three);

				  }else if(mBean.getImagelist().size()==3){
					  im_gh_photo_first.setVisibility(View.VISIBLE);
					  im_gh_photo_two.setVisibility(View.VISIBLE);
					  im_gh_photo_three.setVisibility(View.VISIBLE);		  
					  Picasso.with(this).load(mBean.getImagelist().get(0).getImageUri()).resize(50, 50).centerCrop()
					  .placeholder(R.drawable.icon_register)
					  .error(R.drawable.icon_register).into(im_gh_photo_first);
					  Picasso.with(this).load(mBean.getImagelist().get(1).getImageUri()).resize(50, 50).centerCrop()
					  .placeholder(R.drawable.icon_register)
					  .error(R.drawable.icon_register).into(im_gh_photo_two);
					  Picasso.with(this).load(mBean.getImagelist().get(2).getImageUri()).resize(50, 50).centerCrop()
					  .placeholder(R.drawable.icon_register)
					  .error(R.drawable.icon_register).into(im_gh_photo_three);
				  }
			  }else{
				  im_gh_photo_first.setVisibility(View.VISIBLE);
				  im_gh_photo_two.setVisibility(View.GONE);
				  im_gh_photo_three.setVisibility(View.GONE);
				  Picasso.with(this).load(R.drawable.icon_addpic_focused).resize(50, 50).centerCrop().into(im_gh_photo_first);
			  }
		}
		
		/**
		 * 构建提交数据
		 * @return
		 */
		private String getJsonData() {
			// id and dwcy come from the loaded bean, the other values from the trimmed form text,
			// and isNewRecord is sent as false so the request acts on the existing record.
			JSONObject json=new JSONObject();
			
			try {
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
			
			
			return json.toString();
		}
		
		/**
		 * 提交
		 */
		private void sumbitNewTask() {
			// Posts the token and the JSON string as "data"; the dialog cannot be dismissed by
			// touching outside during the request.
			Dialog = new LoadingDialog(this, "信息修改中...");
			Dialog.setCanceledOnTouchOutside(false);
			Dialog.show();
			RequestParams params = new RequestParams();
			params.add("token", prefs.getString("token", ""));
			params.add("data", getJsonData());
			AsyncHttpClient client = new AsyncHttpClient();
			client.post(Globle.editDwpxDetail, params, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					Log.i("response", response.toString());
					try {

						// On success a toast is shown and message 1 closes the screen.
						if (response.getInt("code") == 0) {
							Toast.makeText(DwpxDetailActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
							Dialog.dismiss();
							mHandler.sendEmptyMessage(1);
						}
						else{
							showShort(getValue.toFormartHttp(response.getInt("code")));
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
					Log.i("statusCode", "" + statusCode);
					Log.i("headers", "" + headers);
					Log.i("throwable", "" + throwable);
					Dialog.dismiss();
					showShort("信息修改失败");
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
					// The text-failure overload passes a null JSON body to the other overload so
					// both share one toast.
					onFailure(statusCode, headers, throwable, (JSONObject) null);
				}
			});	
		}
		

		/**
		 * Left empty; listeners are registered in initView.
		 */
		@Override
		protected void initListener() {

		}
		
		
		//设置 头像的方法：
		/**
		 * 更换头像
		 */
		private void changeHeadIcon() {
			// Item index 0 opens the gallery picker; any other index starts the camera.
			final CharSequence[] items = { "相册", "拍照" };
			AlertDialog dlg = new AlertDialog.Builder(this)
					.setTitle("选择图片")
					.setItems(items, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							if (item == 0) {
								// 调用系统的相册；  
								Intent intent = new Intent(Intent.ACTION_PICK);  
								intent.setType("image/*");  
								// The gallery result is handled in onActivityResult under
								// PHOTO_REQUEST_GALLERY.
								startActivityForResult(intent, PHOTO_REQUEST_GALLERY);	
							} else {
								// 调用系统的相机；  
								// 判断存储卡是否可用，存储照片文件  
								if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  
									// The camera writes to one fixed file in the app's external
									// cache, handed over through the FileProvider, and each capture
									// replaces the previous one. onActivityResult reads the result
									// from tempFile, not from the returned Intent.
									tempFile = new File(getExternalCacheDir(), PHOTO_FILE_NAME);  
									// 拍照结果写入该文件
									GetUrlFile.startActionCapture(DwpxDetailActivity.this, tempFile, PHOTO_REQUEST_CAREMA);
								} else {  
									// Without mounted external storage the camera is not started
									// and no result arrives.
									Toast.makeText(DwpxDetailActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();  
								}
							}

						}
					}).create();
			dlg.show();

		}
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {  
			// The gallery branch does not check resultCode; a cancelled pick normally returns a
			// null Intent and falls through.
			super.onActivityResult(requestCode, resultCode, data);  

			// Both branches pass the tile number saved in code through to SavePhoto.
			if (requestCode == PHOTO_REQUEST_GALLERY) {  
				// 从相册返回的数据  
				if (data != null) {  
					// 得到图片的Uri  
					Uri uri = data.getData();  
					
					SavePhoto(uri, code);

				}  

			} else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK && tempFile != null) {  
				// 从相机返回的数据

				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  
					// The camera result is read from tempFile as a file Uri, which
					// getFileFromMediaUri resolves straight back to a path so its EXIF data can be
					// read.
					Uri uri = Uri.fromFile(tempFile);
					SavePhoto(uri, code);
				} else {  
					Toast.makeText(DwpxDetailActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();  
				}  

			}
		}
	
		/**
		 * 保存图片文件
		 * @param uri
		 * @param code 
		 */
		private void SavePhoto(Uri uri, int code) {
			// The three branches follow the same steps and write the same private file, so the
			// tile number does not change what is stored.
			File file;
			try {
				if(code==1){
					if(null!=uri){
						file = getFileFromMediaUri(DwpxDetailActivity.this, uri);
					}else{
						file = null ;
					}
					// Decoding uses the resolved file when there is one and otherwise the original
					// Uri through the content resolver.
					newbitmap = getBitmapFormUri(DwpxDetailActivity.this, file != null ? Uri.fromFile(file) : uri);
					// EXIF can only be read from a file path, so a Uri that does not resolve to a
					// file gets no rotation.
					int degree=file != null ? DwpxDetailActivity.getBitmapDegree(file.getAbsolutePath()) : 0;
					newbitmap=rotateBitmapByDegree(newbitmap,degree);
					try {
						ByteArrayOutputStream b = new ByteArrayOutputStream();

						// If decoding returned null, this call throws, the inner catch prints it
						// and message 0 is never sent.
						newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
						b.flush();
						// MODE_PRIVATE replaces any earlier file of the same name, leaving one
						// picture at a time in app storage.
						FileOutputStream fos = openFileOutput(NewBitmapUrl+ ".jpg", MODE_PRIVATE);
						try {
							b.writeTo(fos);
							b.close();
						} finally {
							fos.close();
						}

						// Sent only after the file has been fully written and closed, so the next
						// screen does not find a partial file.
						mHandler.sendEmptyMessage(0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if(code==2){


					if(null!=uri){
						file = getFileFromMediaUri(DwpxDetailActivity.this, uri);
					}else{
						file = null ;
					}
					newbitmap = getBitmapFormUri(DwpxDetailActivity.this, file != null ? Uri.fromFile(file) : uri);
					int degree=file != null ? DwpxDetailActivity.getBitmapDegree(file.getAbsolutePath()) : 0;
					newbitmap=rotateBitmapByDegree(newbitmap,degree);
					try {
						ByteArrayOutputStream b = new ByteArrayOutputStream();

						newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
						b.flush();
						FileOutputStream fos = openFileOutput(NewBitmapUrl+ ".jpg", MODE_PRIVATE);
						try {
							b.writeTo(fos);
							b.close();
						} finally {
							fos.close();
						}

						mHandler.sendEmptyMessage(0);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}else{


					if(null!=uri){
						file = getFileFromMediaUri(DwpxDetailActivity.this, uri);
					}else{
						file = null ;
					}
					newbitmap = getBitmapFormUri(DwpxDetailActivity.this, file != null ? Uri.fromFile(file) : uri);
					int degree=file != null ? DwpxDetailActivity.getBitmapDegree(file.getAbsolutePath()) : 0;
					newbitmap=rotateBitmapByDegree(newbitmap,degree);
					try {
						ByteArrayOutputStream b = new ByteArrayOutputStream();

						newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
						b.flush();
						FileOutputStream fos = openFileOutput(NewBitmapUrl+ ".jpg", MODE_PRIVATE);
						try {
							b.writeTo(fos);
							b.close();
						} finally {
							fos.close();
						}

						mHandler.sendEmptyMessage(0);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * 按比例缩放图片
		 * @param activity  
		 * @param uri  
		 * @return  
		 * @throws FileNotFoundException  
		 * @throws IOException  
		 */  
		public static Bitmap getBitmapFormUri(Activity activity, Uri uri) throws FileNotFoundException, IOException {    
			// The first pass reads only the header, so the whole image is never held in memory
			// just to learn its size.
			InputStream input =  activity.getContentResolver().openInputStream(uri);    
			//这一段的代码是不加载文件到内存中也得到bitmap的真是宽高，主要是设置inJustDecodeBounds为true  
			BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();    
			onlyBoundsOptions.inJustDecodeBounds = true;    
			onlyBoundsOptions.inDither = true;//optional    
			onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional    
			BitmapFactory.decodeStream(input, null, onlyBoundsOptions);    
			input.close();    
			int originalWidth = onlyBoundsOptions.outWidth;    
			int originalHeight = onlyBoundsOptions.outHeight;    
			// outWidth and outHeight stay -1 when the stream cannot be decoded, and null is
			// returned.
			if ((originalWidth == -1) || (originalHeight == -1))    
				return null;    
			//图片分辨率以480x800为标准  
			float hh = 800f;//这里设置高度为800f  
			float ww = 480f;//这里设置宽度为480f  
			//缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可  
			int be = 1;//be=1表示不缩放  
			// Square images are scaled by their width. Example: 3000x4000 portrait gives
			// be = (int)(4000 / 800)
			// = 5; 4000x3000 landscape gives (int)(4000 / 480) = 8.
			if (originalWidth >= originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放  
				// Integer division rounds the factor down. Example: 1000x900 gives be = (int)(1000
				// / 480) = 2; a 400x300 image meets neither condition and keeps be = 1.
				be = (int) (originalWidth / ww);    
			} else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放  
				be = (int) (originalHeight / hh);    
			}    
			// Guards the factor against falling below 1 before it is used as inSampleSize.
			if (be <= 0)    
				be = 1;    
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();    
			// BitmapFactory may round inSampleSize down to a power of two, so a factor of 5 can
			// decode at a quarter of each side.
			bitmapOptions.inSampleSize = be; //设置缩放比例  
			bitmapOptions.inDither = true; //optional    
			bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional    
			// The first stream was used up reading the header, so the Uri is opened again for the
			// real decode.
			input = activity.getContentResolver().openInputStream(uri);    
			Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);    
			input.close();   

			// The downscaled bitmap is then JPEG-compressed and decoded again, so the result is
			// the image after quality loss.
			return compressImage(bitmap);//再进行质量压缩
		}  

		/**
		 * 质量压缩
		 * @param bitmap
		 * @return
		 */
		public static Bitmap compressImage(Bitmap bitmap) {  
			ByteArrayOutputStream baos = new ByteArrayOutputStream();  
			// Starts from a quality-100 encoding so the loop can test the size before lowering the
			// quality.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中  
			int options = 100;  
			// The first pass encodes at 100 again, and the quality then drops by 10 for each pass
			// until the output is at most 100 KB or quality 0 has been tried. Example: when
			// quality 70 first fits, the passes run at 100, 90, 80 and 70 and stop.
			while ( baos.toByteArray().length / 1024>100 && options >= 0) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩         
				baos.reset();//重置baos即清空baos  
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中  
				options -= 10;//每次都减少10  
			}  
			// The bytes of the last encoding are decoded into a new bitmap, which is returned.
			ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中  
			return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片  
		}  

		/** 
		 * 通过Uri返回File文件 
		 * @return 
		 */  
		public static File getFileFromMediaUri(Context context,Uri uri){  
			// Only "content" and "file" schemes are handled; any other scheme returns null and
			// callers fall back to the Uri itself.
			if(uri.getScheme().toString().compareTo("content")==0){        
				ContentResolver cr = context.getContentResolver();         
				Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找            
				if (cursor != null) {  
					int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);  
					// A null path comes back when the cursor has no row or the provider has no
					// MediaStore DATA column, and null is then returned.
					String filePath = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;// 获取图片路径  
					cursor.close();                 
					if (filePath != null) {  
						return new File(filePath);  
					}  
				}  
			}else if(uri.getScheme().toString().compareTo("file")==0){         
				// Strips the scheme prefix from the Uri text to get a plain path; the rest of the
				// string is used as it is.
				return new File(uri.toString().replace("file://", ""));//替换file://            
			}  
			return null;  
		}  

		/** 
		 * 读取照片旋转角度 
		 * @param path 
		 * @return 角度 
		 */  
		public static int getBitmapDegree(String path) {  
			// Stays 0 when the file has no EXIF data or cannot be read.
			int degree = 0;  
			try {  
				// 从指定路径下读取照片，并获取其EXIF信息  
				ExifInterface exifInterface = new ExifInterface(path);  
				// 获取照片的方向属性  
				int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);  
				// Only the three plain rotations are mapped; mirrored or transposed orientations
				// give 0.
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
		 * 将照片内存里调整下方向 
		 * @param bm 
		 * @param degree 
		 * @return 
		 */  
		public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {  
			// A failed decode arrives here as null and is passed back unchanged.
			if (bm == null)
				return null;
			Bitmap returnBm = null;  
			// 根据旋转角度，生成旋转矩阵  
			Matrix matrix = new Matrix();  
			// The rotation is about the origin; createBitmap then sizes the result to the rotated
			// bounds, so 90 or 270 swaps width and height.
			matrix.postRotate(degree);  
			try {  
				// 将原始图片按照旋转矩阵进行旋转，并得到新的图片  
				returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);  
			} catch (OutOfMemoryError e) {  
			}  
			// If memory ran out, the unrotated bitmap is returned instead of null.
			if (returnBm == null) {  
				returnBm = bm;  
			}  
			// The source is recycled only when a distinct bitmap came back; if createBitmap
			// returns the source itself, recycling it would break the returned image.
			if (bm != returnBm) {  
				bm.recycle();  
			}  
			return returnBm;  
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {

			// Back first hides a delete button shown by a long press and only closes the screen
			// when none is showing; it is consumed in both cases.
			if ((keyCode == KeyEvent.KEYCODE_BACK )) {
				if(isFristTime){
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
