/*
 * Loads one record by the "id" extra, lets the user edit its text fields and manage up to three
 * photos, and posts the edits back to the server. initView wires the views and a Handler, and the
 * Handler's message codes join the steps. getData fetches the record, then message 2 makes setData
 * fill the fields and photo slots. A picked or captured image is resized, rotated, saved to a
 * private file, and message 0 opens chooseGzjsphotoActivity. A confirmed delete refetches through
 * messages 3 and 4, which redraw only the photos, and a successful submit finishes through message
 * 6.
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

public class GzjsDetailActivity extends MyBaseActivity {
    /**
     * Base name of the private file SavePhoto writes. Every save uses "dwpxImage.jpg", so each new
     * pick overwrites the last one.
     */
    public static String NewBitmapUrl = "dwpxImage";
    /**
     * Record id taken from the launching intent. It is sent with every fetch and with deletePhoto.
     * It is static, so it holds the value from the most recent initView.
     */
    public static String mId = "";
    /**
     * Last bitmap produced by SavePhoto after downsampling, compression and rotation. It is static
     * and is replaced on every save.
     */
    public static Bitmap newbitmap;
    private ImageView im_gh_photo_first;
    private ImageView im_gh_photo_two;
    private ImageView im_gh_photo_three;
    /**
     * Handler that runs follow-up steps on the main thread, keyed by msg.what. Network callbacks
     * and SavePhoto post codes 0, 2, 3, 4 and 6 to it. It is created in initView, so any sender
     * needs initView to have run first.
     */
    public static Handler mHandler;
    private SharedPreferences prefs;

    private ImageView back;
    private TextView title;
    private TextView release;
    private LoadingDialog Dialog;
    private TextView et_zfr;
    private TextView et_xzcj;
    private TextView et_zfsj;
    private EditText et_zfdd;
    private EditText et_zfsx;
    private ImageView iv_delete_one;
    private ImageView iv_delete_two;
    private ImageView iv_delete_three;
    /**
     * Photo slot (1 to 3) the user last tapped to add an image. onClick sets it before getPhoto,
     * and onActivityResult passes it on to SavePhoto.
     */
    private int code = 0;
    private GzjsDetailBean mBean = new GzjsDetailBean();
    private SearchSelectDialog3 mDialog;
    private byte[] mContent;
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CAREMA = 1;// 从相机中选择
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Camera output file. It is set only when the camera option is chosen, and onActivityResult
     * skips the camera result while it is null.
     */
    private File tempFile;
    /**
     * True while no delete badge is showing. A long-press clears it, and a plain tap, setPhoto or
     * the back key sets it again, so onKeyDown can choose between finishing and hiding the badges.
     */
    private boolean isFristTime = true;

    @Override
    protected void initView() {
        // Android requires requestWindowFeature to be called before setContentView, or it throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gzjs);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // If the extra is absent, mId becomes null and is added to the request params as given.
        mId = getIntent().getStringExtra("id");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        back.setOnClickListener(this);
        title.setText("工作纪实详情");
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
        // Starting state: no delete badges, and only the first slot visible as the add button.
        // setData or setPhoto rearranges the slots once the record's photo list is known.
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
        et_zfsj.setOnClickListener(this);
        // Long-pressing slot N shows only slot N's delete badge, and only when the list has a
        // photo at index N-1. For example, with two photos, a long-press on the third slot changes
        // nothing. Returning true stops a click from also firing after the long-press.
        im_gh_photo_first.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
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
            public boolean onLongClick(View view) {
                if (mBean.getMurllist() != null && mBean.getMurllist().size() > 1) {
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
            public boolean onLongClick(View view) {
                if (mBean.getMurllist() != null && mBean.getMurllist().size() > 2) {
                    iv_delete_one.setVisibility(View.GONE);
                    iv_delete_two.setVisibility(View.GONE);
                    iv_delete_three.setVisibility(View.VISIBLE);
                    isFristTime = false;
                }
                return true;
            }
        });
        // Codes 1 and 4 both redraw the photo slots, and code 5 is not handled. Code 0 comes from
        // SavePhoto, 2 from getData, 3 from deletePhoto, 4 from getData1 and 6 from sumbitNewTask,
        // and code 1 is not sent from this class.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Passes "mid" as the string "0". The saved image itself goes through the
                    // private file and the static newbitmap, not through the intent.
                    case 0:
                        Intent intent = new Intent(GzjsDetailActivity.this, chooseGzjsphotoActivity.class);
                        intent.putExtra("mid", "0");
                        startActivity(intent);
                        break;
                    case 1:
                        setPhoto();
                        break;
                    case 2:
                        setData();
                        break;
                    // Code 3 follows a successful delete: it refetches the record, and getData1
                    // then posts code 4 to redraw the slots.
                    case 3:
                        getData1();
                        break;
                    case 4:
                        setPhoto();
                        break;
                    case 6:
                        finish();
                        break;
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Opens a picker dialog, and the chosen text is written straight into et_zfsj.
            case R.id.et_zfsj:
                mSearchDialog(et_zfsj);
                break;
            // A tap hides all delete badges and resets isFristTime. Slot i (starting at 0) acts as
            // the add button when the list size equals i, and as a preview of photo i when the
            // size is larger. With a null list nothing happens beyond hiding the badges.
            case R.id.im_gh_photo_first:
                isFristTime = true;
                iv_delete_one.setVisibility(View.GONE);
                iv_delete_two.setVisibility(View.GONE);
                iv_delete_three.setVisibility(View.GONE);
                if (mBean.getMurllist() != null && mBean.getMurllist().size() == 0) {
                    code = 1;
                    getPhoto(code);
                } else if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
                    CheckPhotoDialog dialog = new CheckPhotoDialog(GzjsDetailActivity.this, mBean.getMurllist().get(0).getImageUri());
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
                isFristTime = true;
                iv_delete_one.setVisibility(View.GONE);
                iv_delete_two.setVisibility(View.GONE);
                iv_delete_three.setVisibility(View.GONE);
                // Same rule for the second slot: add when exactly one photo exists, and preview
                // index 1 when there are two or more.
                if (mBean.getMurllist() != null && mBean.getMurllist().size() == 1) {
                    code = 2;
                    getPhoto(code);
                } else if (mBean.getMurllist() != null && mBean.getMurllist().size() > 1) {
                    CheckPhotoDialog dialog = new CheckPhotoDialog(GzjsDetailActivity.this, mBean.getMurllist().get(1).getImageUri());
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
                isFristTime = true;
                iv_delete_one.setVisibility(View.GONE);
                iv_delete_two.setVisibility(View.GONE);
                iv_delete_three.setVisibility(View.GONE);
                // Third slot: add at size 2, and preview index 2 at size 3 or more.
                if (mBean.getMurllist() != null && mBean.getMurllist().size() == 2) {
                    code = 3;
                    getPhoto(code);
                } else if (mBean.getMurllist() != null && mBean.getMurllist().size() > 2) {
                    CheckPhotoDialog dialog = new CheckPhotoDialog(GzjsDetailActivity.this, mBean.getMurllist().get(2).getImageUri());
                    dialog.show();
                    dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
                        @Override
                        public void dosn() {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            // Each delete badge asks for confirmation first. Only the confirm callback (qddosn)
            // sends the id of the photo at that slot's index to deletePhoto, and the cancel
            // callback only dismisses.
            case R.id.iv_delete_one:
                final DeleteSelectDialog mdeletedialog = new DeleteSelectDialog(GzjsDetailActivity.this, R.style.DialogTheme);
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
                final DeleteSelectDialog mdeletedialog1 = new DeleteSelectDialog(GzjsDetailActivity.this, R.style.DialogTheme);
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
                final DeleteSelectDialog mdeletedialog2 = new DeleteSelectDialog(GzjsDetailActivity.this, R.style.DialogTheme);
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
            // Checks et_zfdd, et_zfsx and et_zfsj in that order and shows a toast for the first
            // empty one. The request goes out only when all three are non-blank and
            // verifyClickTime() returns true.
            case R.id.release:
                if (et_zfdd.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "走访地点不能为空", Toast.LENGTH_SHORT).show();
                } else if (et_zfsx.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "走访事项不能为空", Toast.LENGTH_SHORT).show();
                } else if (et_zfsj.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "走访时间不能为空", Toast.LENGTH_SHORT).show();
                } else if (verifyClickTime()) {
                    getJsonData();
                    sumbitNewTask();
                }
                break;
        }
    }

    /**
     * Reuses a single mDialog field, so each call replaces the previous dialog reference. dosn1
     * delivers the selected text to the given view, and dosn2 only closes the dialog.
     */
    private void mSearchDialog(final TextView tv) {
        mDialog = new SearchSelectDialog3(this);
        mDialog.show();
        mDialog.setOnClickListener(new SearchSelectDialog3.SetonClickListenerInterface() {
            @Override
            public void dosn1(String txt) {
                mDialog.dismiss();
                tv.setText(txt);
            }

            @Override
            public void dosn2() {
                mDialog.dismiss();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * GET request carrying the stored token (empty if none) and mId. On server code 0 it replaces
     * mBean with the parsed "result" object and posts message 2 so setData fills every field and
     * photo.
     */
    private void getData() {
        Dialog = new LoadingDialog(this, "获取数据中...");
        Dialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("id", mId);
        new AsyncHttpClient().get(Globle.getGzjsDetail, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A non-zero "code" is shown to the user as text produced by
                    // getValue.toFormartHttp. A missing "code" or "result" key throws
                    // JSONException, which is only printed, and the loading dialog stays open in
                    // that case.
                    if (response.getInt("code") == 0) {
                        mBean = ParseJson.getGzjsdetail(response.getJSONObject("result"));
                        // The dialog is dismissed only when parsing returns a non-null bean.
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
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                Dialog.dismiss();
                Toast.makeText(GzjsDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            // The JSON failure overload forwards to the string overload, so both error shapes end
            // in the same log, dismiss and toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * Same request as getData, but it posts message 4. setPhoto then redraws only the photo slots,
     * so text the user has typed but not submitted stays in the fields after a delete.
     */
    private void getData1() {
        Dialog = new LoadingDialog(this, "获取数据中...");
        Dialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("id", mId);
        new AsyncHttpClient().get(Globle.getGzjsDetail, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        mBean = ParseJson.getGzjsdetail(response.getJSONObject("result"));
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
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                Dialog.dismiss();
                Toast.makeText(GzjsDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * Copies the bean's text values into the five fields and then lays out the photo slots with
     * the same size rules as setPhoto. Unlike setPhoto, it leaves the delete badges and
     * isFristTime untouched.
     */
    private void setData() {
        et_zfr.setText(mBean.getZfr());
        et_xzcj.setText(mBean.getXcmc());
        et_zfsj.setText(mBean.getZfTime());
        et_zfdd.setText(mBean.getZfdd());
        et_zfsx.setText(mBean.getZfsx());
        // The layout shows one slot per stored photo plus one add slot, up to three slots. For
        // example, size 1 shows a photo in slot one and the add icon in slot two, with slot three
        // hidden. Size 3 fills all three slots with no add icon. A size above three matches none
        // of these branches, so the slots keep their earlier state.
        if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
            if (mBean.getMurllist().size() == 1) {
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.VISIBLE);
                im_gh_photo_three.setVisibility(View.GONE);
                // Thumbnails are cropped to 50x50. icon_register is shown while loading and when a
                // load fails.
                Picasso.with(this)
                        .load(mBean.getMurllist().get(0).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_first);
                Picasso.with(this)
                        .load(R.drawable.icon_addpic_focused)
                        .resize(50, 50)
                        .centerCrop()
                        .into(im_gh_photo_two);
            } else if (mBean.getMurllist().size() == 2) {
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.VISIBLE);
                im_gh_photo_three.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(mBean.getMurllist().get(0).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_first);
                Picasso.with(this)
                        .load(mBean.getMurllist().get(1).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_two);
                Picasso.with(this)
                        .load(R.drawable.icon_addpic_focused)
                        .resize(50, 50)
                        .centerCrop()
                        .into(im_gh_photo_three);
            } else if (mBean.getMurllist().size() == 3) {
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.VISIBLE);
                im_gh_photo_three.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(mBean.getMurllist().get(0).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_first);
                Picasso.with(this)
                        .load(mBean.getMurllist().get(1).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_two);
                Picasso.with(this)
                        .load(mBean.getMurllist().get(2).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_three);
            }
        } else {
            // An empty or null list leaves only the first slot, showing the add icon.
            im_gh_photo_first.setVisibility(View.VISIBLE);
            im_gh_photo_two.setVisibility(View.GONE);
            im_gh_photo_three.setVisibility(View.GONE);
            Picasso.with(this)
                    .load(R.drawable.icon_addpic_focused)
                    .resize(50, 50)
                    .centerCrop()
                    .into(im_gh_photo_first);
        }
    }

    /**
     * Called for message codes 1 and 4. Before redrawing the slots from the current mBean, it
     * hides all delete badges and resets isFristTime, so a refresh after a delete never leaves a
     * badge pointing at a shifted index.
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
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_first);
                Picasso.with(this)
                        .load(R.drawable.icon_addpic_focused)
                        .resize(50, 50)
                        .centerCrop()
                        .into(im_gh_photo_two);
            } else if (mBean.getMurllist().size() == 2) {
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.VISIBLE);
                im_gh_photo_three.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(mBean.getMurllist().get(0).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_first);
                Picasso.with(this)
                        .load(mBean.getMurllist().get(1).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_two);
                Picasso.with(this)
                        .load(R.drawable.icon_addpic_focused)
                        .resize(50, 50)
                        .centerCrop()
                        .into(im_gh_photo_three);
            } else if (mBean.getMurllist().size() == 3) {
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.VISIBLE);
                im_gh_photo_three.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(mBean.getMurllist().get(0).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_first);
                Picasso.with(this)
                        .load(mBean.getMurllist().get(1).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_two);
                Picasso.with(this)
                        .load(mBean.getMurllist().get(2).getImageUri())
                        .resize(50, 50)
                        .centerCrop()
                        .placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register)
                        .into(im_gh_photo_three);
            }
        } else {
            im_gh_photo_first.setVisibility(View.VISIBLE);
            im_gh_photo_two.setVisibility(View.GONE);
            im_gh_photo_three.setVisibility(View.GONE);
            Picasso.with(this)
                    .load(R.drawable.icon_addpic_focused)
                    .resize(50, 50)
                    .centerCrop()
                    .into(im_gh_photo_first);
        }
    }

    /**
     * Every code from 1 to 3 leads to the same chooser dialog. The slot number itself travels
     * through the code field to onActivityResult, not through this call.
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
     * Builds the edit payload: id and dwcy come from the last fetched bean, and the other values
     * are trimmed text read from the views. If a put throws, the JSON built so far is still
     * returned.
     */
    private String getJsonData() {
        JSONObject js = new JSONObject();
        try {
            js.put("id", mBean.getId());
            js.put("dwcy", mBean.getDwcy());
            js.put("zfr", et_zfr.getText().toString().trim());
            js.put("zfdd", et_zfdd.getText().toString().trim());
            js.put("zfsx", et_zfsx.getText().toString().trim());
            js.put("xcmc", et_xzcj.getText().toString().trim());
            js.put("zfTime", et_zfsj.getText().toString().trim());
            // isNewRecord is always sent as false, because this screen only edits an existing
            // record.
            js.put("isNewRecord", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js.toString();
    }

    /**
     * POST request with the token and the JSON from getJsonData under "data". On code 0 it shows a
     * toast and posts message 6, which finishes the activity. The dialog cannot be dismissed by
     * touching outside it, so the request cannot be hidden mid-flight.
     */
    private void sumbitNewTask() {
        Dialog = new LoadingDialog(this, "信息修改中...");
        Dialog.setCanceledOnTouchOutside(false);
        Dialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("data", getJsonData());
        new AsyncHttpClient().post(Globle.editGzjsDetail, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    if (response.getInt("code") == 0) {
                        Toast.makeText(GzjsDetailActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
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
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                Dialog.dismiss();
                Toast.makeText(GzjsDetailActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
            }

            // Here the string failure overload forwards to the JSON one, the reverse of getData,
            // but both end in the same dismiss and toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * Offers two items, and the index of the tapped item picks the source. Index 0 launches
     * ACTION_PICK for any image type with PHOTO_REQUEST_GALLERY. Index 1 launches the camera with
     * PHOTO_REQUEST_CAREMA.
     */
    private void changeHeadIcon() {
        final CharSequence[] item = {"相册", "拍照"};
        AlertDialog dlg = new AlertDialog.Builder(GzjsDetailActivity.this)
                .setTitle("选择图片")
                .setItems(item, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 下标0为相册，下标1为拍照
                        if (which == 0) {
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setType("image/*");
                            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        } else {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // 判断存储卡是否可用，存储照片文件
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                // The camera writes its full-size image to temp_photo.jpg in the
                                // external storage root, overwriting any earlier capture. This
                                // only happens when external storage is mounted, and otherwise a
                                // toast is shown and nothing is launched.
                                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
                            } else {
                                Toast.makeText(GzjsDetailActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }).create();
        dlg.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result is used whenever it carries data, without checking resultCode. A camera
        // result needs RESULT_OK, a non-null tempFile and storage still mounted, because the image
        // is read back from tempFile rather than from the returned intent.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                SavePhoto(data.getData(), code);
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == Activity.RESULT_OK && tempFile != null) {
            // 判断存储卡是否可用，存储照片文件
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                SavePhoto(Uri.fromFile(tempFile), code);
            } else {
                Toast.makeText(GzjsDetailActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * All three selPhoto branches run the same steps and write the same file. They resolve a file
     * path, decode a downsampled bitmap, undo the EXIF rotation, and save it as quality-100 JPEG
     * in private storage. Message 0 is posted only after the write succeeds.
     */
    private void SavePhoto(Uri uri, int selPhoto) {
        File file = null;
        Uri fileUri = null;
        ByteArrayOutputStream baos = null;
        FileOutputStream stream = null;
        try {
            if (selPhoto == 1) {
                fileUri = uri;
                if (fileUri != null) {
                    file = getFileFromMediaUri(GzjsDetailActivity.this, fileUri);
                }
                // Decodes from the resolved file when one was found, and otherwise from the
                // original URI.
                Bitmap bitmap = getBitmapFormUri(GzjsDetailActivity.this, file != null ? Uri.fromFile(file) : fileUri);
                // EXIF rotation can be read only from a real file path, so images that resolve to
                // no file are kept unrotated.
                int degree = file != null ? getBitmapDegree(file.getAbsolutePath()) : 0;
                newbitmap = rotateBitmapByDegree(bitmap, degree);
                try {
                    baos = new ByteArrayOutputStream();
                    // If decoding returned null, this call throws inside the inner try. The
                    // exception is printed and no message 0 is sent.
                    newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    baos.flush();
                    // MODE_PRIVATE is private app storage, and each save replaces the previous file of
                    // the same name.
                    stream = openFileOutput(NewBitmapUrl + ".jpg", MODE_PRIVATE);
                    try {
                        baos.writeTo(stream);
                        baos.close();
                    } finally {
                        stream.close();
                    }
                    // Message 0 opens chooseGzjsphotoActivity, which is how a newly saved photo
                    // moves on to the next screen.
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (selPhoto == 2) {
                fileUri = uri;
                if (fileUri != null) {
                    file = getFileFromMediaUri(GzjsDetailActivity.this, fileUri);
                }
                Bitmap bitmap = getBitmapFormUri(GzjsDetailActivity.this, file != null ? Uri.fromFile(file) : fileUri);
                int degree = file != null ? getBitmapDegree(file.getAbsolutePath()) : 0;
                newbitmap = rotateBitmapByDegree(bitmap, degree);
                try {
                    baos = new ByteArrayOutputStream();
                    newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    baos.flush();
                    stream = openFileOutput(NewBitmapUrl + ".jpg", MODE_PRIVATE);
                    try {
                        baos.writeTo(stream);
                        baos.close();
                    } finally {
                        stream.close();
                    }
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The fallback branch handles any other selPhoto value, including 0 if code was
                // never set, in the same way as slots 1 and 2.
                fileUri = uri;
                if (fileUri != null) {
                    file = getFileFromMediaUri(GzjsDetailActivity.this, fileUri);
                }
                Bitmap bitmap = getBitmapFormUri(GzjsDetailActivity.this, file != null ? Uri.fromFile(file) : fileUri);
                int degree = file != null ? getBitmapDegree(file.getAbsolutePath()) : 0;
                newbitmap = rotateBitmapByDegree(bitmap, degree);
                try {
                    baos = new ByteArrayOutputStream();
                    newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    baos.flush();
                    stream = openFileOutput(NewBitmapUrl + ".jpg", MODE_PRIVATE);
                    try {
                        baos.writeTo(stream);
                        baos.close();
                    } finally {
                        stream.close();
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
     * 缩小图片尺寸,防止OOM
     */
    public static Bitmap getBitmapFormUri(Activity activity, Uri uri) throws FileNotFoundException, IOException {
        // Reads the stream twice, because the first stream is consumed by the bounds-only decode.
        // The first pass fills only outWidth and outHeight without allocating pixels. The second
        // pass decodes with a sample size chosen so the long side lands near a 480x800 frame. The
        // result is then shrunk further by compressImage.
        InputStream input = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // Dimensions of -1 mean the bounds pass could not decode the stream as an image. The
        // method returns null, and rotateBitmapByDegree later passes that null through.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比以宽和高里缩放比较大的那个为准
        int be = 1;//be=1表示不缩放
        // Sample factor from the longer side: 4000x3000 gives 4000/480 = 8.33, cast to 8, so about
        // 500x375. 3000x4000 gives 4000/800 = 5, which the decoder rounds down to the power of two
        // 4, so 750x1000. A square image takes the width branch.
        if (originalWidth >= originalHeight && originalWidth > ww) {
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {
            be = (int) (originalHeight / hh);
        }
        // This guard keeps inSampleSize at 1 when neither side is larger than its limit.
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;
        bitmapOptions.inDither = true;
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        input = activity.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        return compressImage(bitmap);
    }

    /**
     * 压缩
     */
    public static Bitmap compressImage(Bitmap image) {
        // The 100 KB limit applies only to this intermediate JPEG. The caller gets back a decoded
        // bitmap with the quality loss baked in, and SavePhoto then re-encodes it at quality 100.
        // The source bitmap passed in is not recycled here.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法,把压缩后的数据存放到baos中
        int options = 100;
        // Re-encodes at lower JPEG quality until the result is under 101 KB or quality 0 has been
        // used. Integer division
        // means anything below 103424 bytes passes. The qualities tried are 100, 100, 90, 80 and
        // so on.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {//循环判断如果压缩后图片是否大于100kb,
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * Turns a URI into a File. A content URI is queried for its "_data" column, and a file URI has
     * its scheme prefix stripped. Any other scheme, an empty cursor or a missing column gives
     * null, and SavePhoto then decodes from the URI and skips rotation.
     */
    public static File getFileFromMediaUri(Context context, Uri uri) {
        if (uri.getScheme().toString().compareTo("content") == 0) {
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
            if (cursor != null) {
                int index = cursor.getColumnIndex("_data");
                // The path is read only when the cursor has a first row and the column exists. The
                // cursor is closed either way, before the null check.
                String filePath = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;// 获取图片路径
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
     * Maps the EXIF orientation tag to clockwise degrees: ROTATE_90 gives 90, ROTATE_180 gives 180
     * and ROTATE_270 gives 270. Every other value, including mirrored orientations, a missing tag
     * and a read failure, gives 0.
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
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Rotates by the given degrees through a Matrix and returns the new bitmap. A null input
     * returns null. If the copy runs out of memory, the error is swallowed and the original is
     * returned unrotated.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        if (bm == null)
            return null;
        Bitmap returnBm = null;
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (returnBm == null) {
            returnBm = bm;
        }
        // createBitmap may return the source object itself, for example at 0 degrees with a
        // full-size region. This identity check keeps the bitmap being returned from being
        // recycled, and the source is freed only when a real copy replaced it.
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }

    /**
     * POST request with the token, the photo's id as "tempId" and the record id. On code 0 it
     * posts message 3, so getData1 reloads the list and setPhoto redraws the slots with the
     * remaining photos shifted forward.
     */
    private void deletePhoto(String tempId) {
        Dialog = new LoadingDialog(this, "图片删除中...");
        Dialog.setCanceledOnTouchOutside(false);
        Dialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("tempId", tempId);
        params.add("id", mId);
        new AsyncHttpClient().post(Globle.deleteGzjsfile, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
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
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                Dialog.dismiss();
                Toast.makeText(GzjsDetailActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * The back key is always consumed here. With no delete badge showing it finishes the activity.
     * Otherwise it only hides the badges and resets isFristTime, so a second press is needed to
     * leave.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFristTime) {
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
    }
}
