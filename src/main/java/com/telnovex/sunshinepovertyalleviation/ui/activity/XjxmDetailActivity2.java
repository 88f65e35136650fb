/*
 * Shows one inspection project record passed in as the "detail" extra, loads its server-side
 * detail, and lets the user record whether it matches reality (with a remark), manage up to three
 * photos, and save. initView wires the views and the static Handler, and initData starts getData,
 * whose callback posts message 1 so setData fills the form. Photo adding runs changeHeadIcon, then
 * onActivityResult, then SavePhoto, which scales, rotates and writes the picture before message 0
 * opens the photo screen. Deleting posts to the server, then re-fetches through getImgUrlData and
 * message 3 for setImgData. The "flag" extra "1" makes the screen read-only, and state reachable
 * by class name lives in the static fields mBean, mHandler, mImgUrlList and newbitmap.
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
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.PBrcZsxm;
import com.telnovex.sunshinepovertyalleviation.bean.UrlBean;
import com.telnovex.sunshinepovertyalleviation.bean.WyztDetailBean;
import com.telnovex.sunshinepovertyalleviation.bean.WyztImgUrlBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.photo.couse.ImageActivity2;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeleteSelectDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.UploadImgDialog;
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
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于 巡检项目详情页面 编辑返回信息
 * 详情页面
 */

public class XjxmDetailActivity2 extends MyBaseActivity {

    ImageView back;
    TextView title;
    TextView relese;

    TextView tv_xmmc, tv_xmzd, tv_kgsj, tv_jgsj, tv_shxy, tv_xmtze, tv_yjnsy, tv_nd;
    LinearLayout ll_nhjbxxbz;
    RadioButton rb_isok, rb_isno;
    EditText et_bz;

    /**
     * Slot i shows photo i of wyztDetailBean's URL list, or acts as the add button when it is the
     * first empty slot.
     */
    private ImageView im_photo_first, im_photo_two, im_photo_three;
    /**
     * Delete badges, one per slot; long clicks show at most one of them at a time.
     */
    private ImageView iv_delete_one, iv_delete_two, iv_delete_three;
    /**
     * Each network call replaces this with a new LoadingDialog, so the dismiss calls in the
     * callbacks close the most recent one.
     */
    private LoadingDialog mDialog;
    /**
     * Request codes handed to the camera and gallery intents and matched again in
     * onActivityResult.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final String PHOTO_FILE_NAME = "wyzt_photo.jpg";
    private File tempFile;
    private ImageLoader2 mImageloader;

    /**
     * Replaced from the intent in initView; its id keys the detail fetch and the photo deletion,
     * and is the fallback wyztid in getJsonData.
     */
    public static PBrcZsxm mBean = new PBrcZsxm();
    /**
     * Reassigned on every initView; handles messages 0 to 4, and the network callbacks post to it
     * instead of updating views directly.
     */
    public static Handler mHandler;
    /**
     * Base name of the private file SavePhoto writes, giving "wyztImage.jpg".
     */
    public static String NewBitmapUrl = "wyztImage";
    /**
     * Replaced by every successful fetch; its photo URL list decides slot visibility, delete
     * targets and the viewer list.
     */
    WyztDetailBean wyztDetailBean = new WyztDetailBean();
    /**
     * True while no delete badge is showing; when false, the next back press only hides the badges
     * instead of closing the screen.
     */
    private boolean isFristTime = true;
    private int code=0;
    private SharedPreferences prefs;
    /**
     * Value "1" means read-only; any other value allows editing.
     */
    String flag="";

    /**
     * Rebuilt by getImgUrl just before the image viewer opens and cleared when the screen closes.
     */
    public static ArrayList<UrlBean> mImgUrlList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_xjxm);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Every flag.equals call below dereferences this, so callers must always supply the "flag"
        // extra.
        flag=getIntent().getStringExtra("flag");
        mImageloader = new ImageLoader2(this);
        mBean = (PBrcZsxm) getIntent().getSerializableExtra("detail");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("详情");
        relese = (TextView) findViewById(R.id.release);
        // In read-only mode the save action is hidden, so editDetail can't be reached.
        if(flag.equals("1")){
            relese.setVisibility(View.GONE);
        }else{
            relese.setVisibility(View.VISIBLE);
        }
        relese.setText("保存");
        relese.setOnClickListener(this);

        tv_xmmc = (TextView) findViewById(R.id.tv_xmmc);
        tv_xmzd = (TextView) findViewById(R.id.tv_xmzd);
        tv_kgsj = (TextView) findViewById(R.id.tv_kgsj);
        tv_jgsj = (TextView) findViewById(R.id.tv_jgsj);
        tv_shxy = (TextView) findViewById(R.id.tv_shxy);
        tv_xmtze = (TextView) findViewById(R.id.tv_xmtze);
        tv_yjnsy = (TextView) findViewById(R.id.tv_yjnsy);
        tv_nd = (TextView) findViewById(R.id.tv_nd);

        rb_isok = (RadioButton) findViewById(R.id.rb_isok);
        rb_isno = (RadioButton) findViewById(R.id.rb_isno);
        ll_nhjbxxbz = (LinearLayout) findViewById(R.id.ll_nhjbxxbz);
        et_bz = (EditText) findViewById(R.id.et_bz);
        ll_nhjbxxbz.setVisibility(View.GONE);
        // Defaults to "matches" with the remark row hidden; setData may flip this once the detail
        // arrives.
        rb_isok.setChecked(true);
        // Each listener acts only when its own button becomes checked, so the remark row follows
        // whichever answer is currently selected.
        rb_isok.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_nhjbxxbz.setVisibility(View.GONE);
                }
            }
        });
        rb_isno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_nhjbxxbz.setVisibility(View.VISIBLE);
                }
            }
        });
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
        iv_delete_one.setVisibility(View.GONE);
        iv_delete_two.setVisibility(View.GONE);
        iv_delete_three.setVisibility(View.GONE);


        // Until data arrives only the first slot is shown.
        im_photo_first.setVisibility(View.VISIBLE);
        im_photo_two.setVisibility(View.GONE);
        im_photo_three.setVisibility(View.GONE);

        // A long click shows this slot's badge only when editing and the slot holds a photo;
        // returning true consumes the gesture so the plain click that opens the viewer does not
        // also fire.
        im_photo_first.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (!flag.equals("1")){
                    if (wyztDetailBean.getWyztUrl().size() > 0) {
                        iv_delete_one.setVisibility(View.VISIBLE);
                        iv_delete_two.setVisibility(View.GONE);
                        iv_delete_three.setVisibility(View.GONE);
                        isFristTime = false;
                    }
                }

                return true;
            }
        });

        // Slot two needs at least two photos before its badge can appear.
        im_photo_two.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (!flag.equals("1")){
                    if (wyztDetailBean.getWyztUrl().size() > 1) {
                        iv_delete_one.setVisibility(View.GONE);
                        iv_delete_two.setVisibility(View.VISIBLE);
                        iv_delete_three.setVisibility(View.GONE);
                        isFristTime = false;
                    }
                }
                return true;
            }
        });

        // Slot three needs at least three photos before its badge can appear.
        im_photo_three.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (!flag.equals("1")){
                    if (wyztDetailBean.getWyztUrl().size() > 2) {
                        iv_delete_one.setVisibility(View.GONE);
                        iv_delete_two.setVisibility(View.GONE);
                        iv_delete_three.setVisibility(View.VISIBLE);
                        isFristTime = false;
                    }
                }

                return true;
            }
        });
        // Read-only mode disables both answers, and a null key listener stops typing in the remark
        // field while still showing its text.
        if (flag.equals("1")){
            rb_isok.setEnabled(false);
            rb_isno.setEnabled(false);
            et_bz.setKeyListener(null);
        }

        // Message codes: 0 opens the photo screen after SavePhoto, 1 shows fetched detail, 2
        // re-fetches photos, 3 shows refreshed photos, and 4 finishes after a successful save.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Sent only after SavePhoto has written the private image file; the "-5"
                        // mid is passed on as given.
                        Intent intent = new Intent(XjxmDetailActivity2.this, choosephotoActivity.class);
                        intent.putExtra("mid", "-5");
                        startActivity(intent);
                        break;
                    case 1:
                        // Posted by getData on success; this is where the loading dialog from
                        // getData closes.
                        mDialog.dismiss();
                        setData();
                        break;
                    case 2:
                        // getImgUrlData posts message 3 in turn, so this refreshes the photo slots
                        // without touching the answer or remark.
                        getImgUrlData();
                        break;
                    case 3:
                        setImgData();
                        break;
                    case 4:
                        // Message 2 goes to the list screen's handler before this screen closes.
                        XjxmListActivity.mHandler.sendEmptyMessage(2);
                        mDialog.dismiss();
                        finish();

                        break;

                }
            }
        };

    }

    @Override
    protected void initData() {
        // getData is asynchronous, so the text fields below are filled from mBean immediately,
        // before any detail arrives.
        getData();
        tv_xmmc.setText(mBean.getXmmc());
        tv_xmzd.setText(mBean.getXmjd());
        tv_kgsj.setText(mBean.getKssjForShow());
        tv_jgsj.setText(mBean.getZzsjForShow());
        tv_shxy.setText(mBean.getShxy());
        tv_xmtze.setText(mBean.getXmtr());
        tv_yjnsy.setText(mBean.getJjxy());
        tv_nd.setText(mBean.getNd());
    }

    @Override
    protected void initListener() {

    }

    /**
     * Sends token and record id by GET. A code of 0 replaces wyztDetailBean and posts message 1; a
     * non-zero code or a network failure closes the dialog and shows a retry toast.
     */
    private void getData() {

        mDialog = new LoadingDialog(XjxmDetailActivity2.this, "获取数据中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();

        params.add("token", prefs.getString("token", ""));
        params.add("id", mBean.getId());

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60 * 1000);
        client.get(Globle.getXjxmDetail, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A JSONException is only printed here, so a malformed body leaves the dialog
                    // open.
                    if (response.getInt("code") == 0) {
                        wyztDetailBean = ParseJson.getWyztDetail(response.getJSONObject("result"));
                        mHandler.sendEmptyMessage(1);
                    } else {
                        mDialog.dismiss();
                        Toast.makeText(XjxmDetailActivity2.this, "服务器异常，请重试...", Toast.LENGTH_SHORT).show();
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
                mDialog.dismiss();
                Toast.makeText(XjxmDetailActivity2.this, "服务器异常，请重试...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The JSON failure overload delegates to the string one, so both failure paths
                // share the dismiss and toast.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * Repeats getData's request without a dialog or toasts; on code 0 it replaces wyztDetailBean
     * and posts message 3, and it only logs otherwise.
     */
    private void getImgUrlData() {
        RequestParams params = new RequestParams();

        params.add("token", prefs.getString("token", ""));
        params.add("id", mBean.getId());

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60 * 1000);
        client.get(Globle.getXjxmDetail, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        wyztDetailBean = ParseJson.getWyztDetail(response.getJSONObject("result"));
                        mHandler.sendEmptyMessage(3);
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

            }
        });
    }

    /**
     * An sfxf of "0" selects "does not match", shows the remark row and fills it; any other value
     * selects "matches". In edit mode one slot after the last photo stays visible as the add
     * button, but not in read-only mode. For example, two photos show slots one to three when
     * editing, but only slots one and two when read-only.
     */
    private void setData() {

        if (wyztDetailBean.getSfxf().equals("0")) {
            rb_isno.setChecked(true);
            ll_nhjbxxbz.setVisibility(View.VISIBLE);
            et_bz.setText(wyztDetailBean.getBz());
        } else {
            rb_isok.setChecked(true);
            ll_nhjbxxbz.setVisibility(View.GONE);
        }
        if (wyztDetailBean.getWyztUrl().size() > 0) {
            if (wyztDetailBean.getWyztUrl().size() == 1) {
                if (flag.equals("1")){
                    im_photo_first.setVisibility(View.VISIBLE);
                    im_photo_two.setVisibility(View.GONE);
                    im_photo_three.setVisibility(View.GONE);
                }else{
                    im_photo_first.setVisibility(View.VISIBLE);
                    im_photo_two.setVisibility(View.VISIBLE);
                    im_photo_three.setVisibility(View.GONE);
                }

                mImageloader.DisplayImage(wyztDetailBean.getWyztUrl().get(0).getUrl(), im_photo_first);
            } else if (wyztDetailBean.getWyztUrl().size() == 2) {
                if (flag.equals("1")){
                    im_photo_first.setVisibility(View.VISIBLE);
                    im_photo_two.setVisibility(View.VISIBLE);
                    im_photo_three.setVisibility(View.GONE);
                }else{
                    im_photo_first.setVisibility(View.VISIBLE);
                    im_photo_two.setVisibility(View.VISIBLE);
                    im_photo_three.setVisibility(View.VISIBLE);
                }

                mImageloader.DisplayImage(wyztDetailBean.getWyztUrl().get(0).getUrl(), im_photo_first);
                mImageloader.DisplayImage(wyztDetailBean.getWyztUrl().get(1).getUrl(), im_photo_two);
            } else if (wyztDetailBean.getWyztUrl().size() == 3) {
                // With three photos every slot holds a photo, so no add slot remains in either
                // mode.
                im_photo_first.setVisibility(View.VISIBLE);
                im_photo_two.setVisibility(View.VISIBLE);
                im_photo_three.setVisibility(View.VISIBLE);

                mImageloader.DisplayImage(wyztDetailBean.getWyztUrl().get(0).getUrl(), im_photo_first);
                mImageloader.DisplayImage(wyztDetailBean.getWyztUrl().get(1).getUrl(), im_photo_two);
                mImageloader.DisplayImage(wyztDetailBean.getWyztUrl().get(2).getUrl(), im_photo_three);
            } else {
                // More than three photos: only the first three URLs are shown.
                im_photo_first.setVisibility(View.VISIBLE);
                im_photo_two.setVisibility(View.VISIBLE);
                im_photo_three.setVisibility(View.VISIBLE);

                mImageloader.DisplayImage(wyztDetailBean.getWyztUrl().get(0).getUrl(), im_photo_first);
                mImageloader.DisplayImage(wyztDetailBean.getWyztUrl().get(1).getUrl(), im_photo_two);
                mImageloader.DisplayImage(wyztDetailBean.getWyztUrl().get(2).getUrl(), im_photo_three);
            }
        } else {
            // No photos: only the first slot stays visible, as the add button.
            im_photo_first.setVisibility(View.VISIBLE);
            im_photo_two.setVisibility(View.GONE);
            im_photo_three.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after a deletion re-fetch. It hides all badges, resets isFristTime, and turns the slot
     * after the last photo back into the add icon, since that slot may still hold the deleted
     * photo's image. For example, deleting one of three photos gives size 2, which clears slot
     * three.
     */
    private void setImgData() {

        iv_delete_one.setVisibility(View.GONE);
        iv_delete_two.setVisibility(View.GONE);
        iv_delete_three.setVisibility(View.GONE);
        isFristTime = true;
        if (wyztDetailBean.getWyztUrl().size() > 0) {
            if (wyztDetailBean.getWyztUrl().size() == 1) {
                im_photo_first.setVisibility(View.VISIBLE);
                im_photo_two.setVisibility(View.VISIBLE);
                im_photo_three.setVisibility(View.GONE);
                mImageloader.DisplayImage(wyztDetailBean.getWyztUrl().get(0).getUrl(), im_photo_first);
                // The drawable is cleared first because it would otherwise cover the add-icon
                // background.
                im_photo_two.setImageDrawable(null);
                im_photo_two.setBackgroundResource(R.drawable.icon_addpic_focused);
            } else if (wyztDetailBean.getWyztUrl().size() == 2) {
                im_photo_first.setVisibility(View.VISIBLE);
                im_photo_two.setVisibility(View.VISIBLE);
                im_photo_three.setVisibility(View.VISIBLE);
                mImageloader.DisplayImage(wyztDetailBean.getWyztUrl().get(0).getUrl(), im_photo_first);
                mImageloader.DisplayImage(wyztDetailBean.getWyztUrl().get(1).getUrl(), im_photo_two);
                im_photo_three.setImageDrawable(null);
                im_photo_three.setBackgroundResource(R.drawable.icon_addpic_focused);
            } else if (wyztDetailBean.getWyztUrl().size() == 3) {
                im_photo_first.setVisibility(View.VISIBLE);
                im_photo_two.setVisibility(View.VISIBLE);
                im_photo_three.setVisibility(View.VISIBLE);

                mImageloader.DisplayImage(wyztDetailBean.getWyztUrl().get(0).getUrl(), im_photo_first);
                mImageloader.DisplayImage(wyztDetailBean.getWyztUrl().get(1).getUrl(), im_photo_two);
                mImageloader.DisplayImage(wyztDetailBean.getWyztUrl().get(2).getUrl(), im_photo_three);
            } else {
                im_photo_first.setVisibility(View.VISIBLE);
                im_photo_two.setVisibility(View.VISIBLE);
                im_photo_three.setVisibility(View.VISIBLE);

                mImageloader.DisplayImage(wyztDetailBean.getWyztUrl().get(0).getUrl(), im_photo_first);
                mImageloader.DisplayImage(wyztDetailBean.getWyztUrl().get(1).getUrl(), im_photo_two);
                mImageloader.DisplayImage(wyztDetailBean.getWyztUrl().get(2).getUrl(), im_photo_three);
            }
        } else {
            // No photos left: the first slot is cleared and becomes the add button.
            im_photo_first.setVisibility(View.VISIBLE);
            im_photo_two.setVisibility(View.GONE);
            im_photo_three.setVisibility(View.GONE);
            im_photo_first.setImageDrawable(null);
            im_photo_first.setBackgroundResource(R.drawable.icon_addpic_focused);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // With a badge showing, the first back press only hides the badges; the next one
                // clears the shared URL list and closes.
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
            case R.id.release:
                if (verifyClickTime()) {
                    // A "does not match" answer needs a non-blank remark before anything is sent.
                    if (rb_isno.isChecked() && TextUtils.isEmpty(et_bz.getText().toString().trim())) {
                        Toast.makeText(this, "请填写与实际信息不吻合原因", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    editDetail();
                }
                break;
            case R.id.iv_delete_one:
                // Confirming (qddosn) deletes the URL at index 0 of the current list; cancelling
                // (qxdosn) only closes the dialog.
                final DeleteSelectDialog mdDeleteSelectDialog = new DeleteSelectDialog(XjxmDetailActivity2.this, R.style.DialogTheme);
                mdDeleteSelectDialog.show();
                mdDeleteSelectDialog.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

                    @Override
                    public void qddosn() {
                        mdDeleteSelectDialog.dismiss();
                        deletePhoto(wyztDetailBean.getWyztUrl().get(0).getUrl());

                    }

                    @Override
                    public void qxdosn() {
                        mdDeleteSelectDialog.dismiss();
                    }
                });
                break;
            case R.id.iv_delete_two:
                // Same confirmation flow for the photo at index 1.
                final DeleteSelectDialog mdeletedialog1 = new DeleteSelectDialog(XjxmDetailActivity2.this, R.style.DialogTheme);
                mdeletedialog1.show();
                mdeletedialog1.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

                    @Override
                    public void qddosn() {
                        mdeletedialog1.dismiss();

                        deletePhoto(wyztDetailBean.getWyztUrl().get(1).getUrl());

                    }

                    @Override
                    public void qxdosn() {
                        mdeletedialog1.dismiss();
                    }
                });
                break;
            case R.id.iv_delete_three:
                // Same confirmation flow for the photo at index 2.
                final DeleteSelectDialog mdeletedialog2 = new DeleteSelectDialog(XjxmDetailActivity2.this, R.style.DialogTheme);
                mdeletedialog2.show();
                mdeletedialog2.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {

                    @Override
                    public void qddosn() {
                        mdeletedialog2.dismiss();
                        deletePhoto(wyztDetailBean.getWyztUrl().get(2).getUrl());

                    }

                    @Override
                    public void qxdosn() {
                        mdeletedialog2.dismiss();
                    }
                });
                break;
            case R.id.im_gh_photo_first:
                // A plain click on any slot first hides all badges.
                isFristTime = true;
                iv_delete_one.setVisibility(View.GONE);
                iv_delete_two.setVisibility(View.GONE);
                iv_delete_three.setVisibility(View.GONE);

                // An empty first slot opens the picker only in edit mode; a filled one opens the
                // viewer at index 0.
                if (wyztDetailBean.getWyztUrl().size() == 0) {
                    if (flag.equals("1")){
                        break;
                    }else{
                        changeHeadIcon();
                    }

                } else if (wyztDetailBean.getWyztUrl().size() > 0) {
                    // The intent carries only the "isadd" mode and the start index; the URL list
                    // is left in the static mImgUrlList.
                    mImgUrlList=getImgUrl();
                    Intent intentone = new Intent(XjxmDetailActivity2.this, ImageActivity2.class);
                    intentone.putExtra("isadd", "-5");
                    intentone.putExtra("image_index", 0);
                    startActivity(intentone);
                }
                break;
            case R.id.im_gh_photo_two:
                isFristTime = true;
                iv_delete_one.setVisibility(View.GONE);
                iv_delete_two.setVisibility(View.GONE);
                iv_delete_three.setVisibility(View.GONE);
                // Size 1 makes slot two the add slot. In read-only mode setData hides slot two in
                // that case, so no flag check is needed here.
                if (wyztDetailBean.getWyztUrl().size() == 1) {
                    changeHeadIcon();
                } else if (wyztDetailBean.getWyztUrl().size() > 1) {
                    mImgUrlList=getImgUrl();
                    Intent intentone = new Intent(XjxmDetailActivity2.this, ImageActivity2.class);
                    intentone.putExtra("isadd", "-5");
                    intentone.putExtra("image_index", 1);
                    startActivity(intentone);

                }
                break;
            case R.id.im_gh_photo_three:
                isFristTime = true;
                iv_delete_one.setVisibility(View.GONE);
                iv_delete_two.setVisibility(View.GONE);
                iv_delete_three.setVisibility(View.GONE);
                // Size 2 makes slot three the add slot; with three or more photos it opens the
                // viewer at index 2.
                if (wyztDetailBean.getWyztUrl().size() == 2) {
                    changeHeadIcon();
                } else if (wyztDetailBean.getWyztUrl().size() > 2) {
                    mImgUrlList=getImgUrl();
                    Intent intentone = new Intent(XjxmDetailActivity2.this, ImageActivity2.class);
                    intentone.putExtra("isadd", "-5");
                    intentone.putExtra("image_index", 2);
                    startActivity(intentone);

                }
                break;
        }
    }

    /**
     * Copies each photo URL into a new UrlBean in the same order; no photos give an empty list.
     */
    private ArrayList<UrlBean> getImgUrl() {
        ArrayList<UrlBean> list = new ArrayList<>();
        for (int i = 0; i < wyztDetailBean.getWyztUrl().size(); i++) {
            UrlBean bean = new UrlBean();
            bean.setUrl(wyztDetailBean.getWyztUrl().get(i).getUrl());
            list.add(bean);
        }
        return list;
    }

    /**
     * Shows a saving dialog and sends the token plus getJsonData's JSON text as the "result"
     * parameter by GET. On code 0 the dialog is closed through message 4; otherwise it is closed
     * here.
     */
    private void editDetail() {


        mDialog = new LoadingDialog(XjxmDetailActivity2.this, "信息保存中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();

        params.add("token", prefs.getString("token", ""));
        params.add("result", getJsonData());

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60 * 1000);
        client.get(Globle.editXjxmDetail, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // On success the dialog is dismissed by message 4, which also finishes the
                    // screen.
                    if (response.getInt("code") == 0) {
                        Toast.makeText(XjxmDetailActivity2.this, "信息保存成功", Toast.LENGTH_SHORT).show();

                        mHandler.sendEmptyMessage(4);
                    } else {
                        mDialog.dismiss();
                        // A non-zero code is turned into a message text by getValue.toFormartHttp
                        // before display.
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
                mDialog.dismiss();
                Toast.makeText(XjxmDetailActivity2.this, "服务器异常，请重试...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });

    }

    /**
     * POSTs the token, the record id as "wyztid" and the photo URL. On code 0 it closes the dialog
     * and re-fetches through getImgUrlData, so the slots refresh only once that second request
     * returns.
     */
    private void deletePhoto(String url) {

        mDialog = new LoadingDialog(XjxmDetailActivity2.this, "图片删除中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();

        params.add("token", prefs.getString("token", ""));
        params.add("wyztid", mBean.getId());
        params.add("url", url);


        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60 * 1000);
        client.post(Globle.deleteXmFile, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    if (response.getInt("code") == 0) {
                        mDialog.dismiss();

                        getImgUrlData();
                    } else {

                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mDialog.dismiss();
                Toast.makeText(XjxmDetailActivity2.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The string failure overload delegates to the JSON one, so both paths close the
                // dialog and show the same toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    private void changeHeadIcon() {
        // This local dialog shadows the mDialog field, so the loading dialog field is left
        // untouched. pzdosn captures with the camera, xcdosn picks from the gallery and qxdosn
        // cancels.
        final UploadImgDialog mDialog = new UploadImgDialog(XjxmDetailActivity2.this, R.style.DialogTheme);
        mDialog.show();
        mDialog.setOnClickListener(new UploadImgDialog.OnClickListenerInterface() {

            @Override
            public void pzdosn() {
                mDialog.dismiss();
                // The capture file name must match the one SavePhoto reads back for the camera
                // case (source == 2).
                File file = new File(XjxmDetailActivity2.this.getExternalCacheDir(), "img_xjxm" + ".jpg");
                GetUrlFile.startActionCapture(XjxmDetailActivity2.this, file, PHOTO_REQUEST_CAREMA);
            }

            @Override
            public void xcdosn() {
                mDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
            }

            @Override
            public void qxdosn() {
                mDialog.dismiss();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The gallery result carries its URI in data.getData(); a null intent, as on a cancelled
        // pick, is skipped.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (data != null) {
                SavePhoto(data.getData(), 1);
            }

        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // A cancelled camera capture is ignored, whereas the gallery
            // branch above only requires non-null data.
            if (resultCode == RESULT_OK) {
                // 从相机返回的数据
                File file = new File(getExternalCacheDir() + "/img_zfbz" + ".jpg");
                // On Android N and later this builds a FileProvider content URI, and a plain file
                // URI before that. With source 2, SavePhoto reads the capture file from the cache
                // itself and does not use the URI passed here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    SavePhoto(FileProvider.getUriForFile(XjxmDetailActivity2.this,
                            "com.telnovex.sunshinepovertyalleviation.fileprovider", file), 2);
                } else {
                    SavePhoto(Uri.fromFile(file), 2);
                }
            }


        }
    }


    /**
     * source == 1 means the picture came from the gallery URI, and source == 2 means the camera
     * capture file in the external cache. The rotated result is kept in the static newbitmap and
     * also written as a private file before message 0 opens the photo screen.
     */
    private void SavePhoto(Uri uri, int source) {
        Bitmap mBitmap;
        try {

            // The gallery URI is first resolved to a file path, because the EXIF orientation is
            // read from a path.
            if (source == 1) {
                File file = null;
                if (uri != null) {
                    file = getFileFromMediaUri(this, uri);
                }
                if (file == null) {
                    // An unresolvable URI or an undecodable image ends the save silently, with no
                    // message 0.
                    return;
                }
                mBitmap = getBitmapFormUri(XjxmDetailActivity2.this, Uri.fromFile(file));
                if (mBitmap == null) {
                    return;
                }
                // Decoding does not apply the EXIF orientation, so the rotation is read from the
                // original file and applied to the decoded bitmap.
                int degree = getBitmapDegree(file.getAbsolutePath());
                newbitmap = rotateBitmapByDegree(mBitmap, degree);
            } else if (source == 2) {
                // Must be the same name the camera capture wrote in changeHeadIcon.
                File file = new File(getExternalCacheDir() + "/img_xjxm" + ".jpg");
                mBitmap = getBitmapFormUri(XjxmDetailActivity2.this, Uri.fromFile(file));
                if (mBitmap == null) {
                    return;
                }
                int degree = getBitmapDegree(file.getAbsolutePath());
                newbitmap = rotateBitmapByDegree(mBitmap, degree);
            }
            try {
                ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
                // Re-encoded at quality 100, so the stored file adds no further loss beyond
                // compressImage's.
                newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, mByteArrayOutputStream);
                mByteArrayOutputStream.flush();
                // MODE_PRIVATE overwrites the same "wyztImage.jpg" on every save, so only the
                // latest picture is kept.
                FileOutputStream mFileOutputStream = openFileOutput(NewBitmapUrl + ".jpg", Context.MODE_PRIVATE);

                try {
                    mByteArrayOutputStream.writeTo(mFileOutputStream);  //把压缩后的数据写入文件
                    mByteArrayOutputStream.close();
                } finally {
                    mFileOutputStream.close();
                }

                // Posted only after the file is fully written and closed; any exception above
                // skips it, so the photo screen never opens.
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
     * Holds the latest scaled and rotated picture, reachable by class name.
     */
    public static Bitmap newbitmap;


    /**
     * Builds the save payload. When an id exists it updates that record with its stored wyztid;
     * when the id is empty or the text "null" it sends an empty id with mBean's id as wyztid. For
     * example, id "null" with mBean id "42" gives id "" and wyztid "42".
     */
    private String getJsonData() {
        JSONObject mJsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(wyztDetailBean.getId()) && !wyztDetailBean.getId().equals("null")) {
                mJsonObject.put("id", wyztDetailBean.getId());
                mJsonObject.put("wyztid", wyztDetailBean.getWyztid());
            } else {
                mJsonObject.put("id", "");
                mJsonObject.put("wyztid", mBean.getId());
            }
            // "Matches" sends sfxf "1" with an empty remark; "does not match" sends "0" with the
            // trimmed remark.
            if (rb_isok.isChecked()) {
                mJsonObject.put("sfxf", "1");
                mJsonObject.put("remarks", "");
            } else if (rb_isno.isChecked()) {
                mJsonObject.put("sfxf", "0");
                mJsonObject.put("remarks", et_bz.getText().toString().trim());
            } else {
                // If neither answer is checked, the payload falls back to "matches".
                mJsonObject.put("sfxf", "1");
                mJsonObject.put("remarks", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJsonObject.toString();
    }

    /**
     * 根据Uri获取图片并进行压缩
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        // The first pass decodes bounds only, to pick a sample size without allocating pixels.
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // A width or height of -1 means the stream could not be decoded, and the caller gets null.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以720x1080为标准
        float hh = 1080f;//这里设置高度为1080f
        float ww = 720f;//这里设置宽度为720f
        //缩放比例
        int be = 1;//be=1表示不缩放
        // A 4000x3000 landscape image gives 4000 / 720 = 5.5, truncated to 5; the decoder rounds
        // that down to a power of two and decodes at 1/4 size.
        if (originalWidth >= originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            // A 3000x4000 portrait image gives 4000 / 1080 = 3.7, truncated to 3, which decodes at
            // 1/2 size. A square image takes the width branch.
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // The first stream was consumed by the bounds pass, so it is reopened for the real decode.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        // Sampling only shrinks the pixel count; compressImage then lowers the JPEG quality.
        return compressImage(bitmap);//再进行质量压缩
    }

    /**
     * 质量压缩
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中

        int options = 100;
        // The loop's first pass re-encodes at quality 100 and only then steps down, so a 300 KB
        // result is tried at 100, 90, 80 and so on until it fits or quality 0 has been used. The
        // integer division means the
        // loop stops once the size drops below 101 × 1024 = 103,424 bytes. For example, 103,000
        // bytes gives 103000 / 1024 = 100, which does not exceed 100.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }

        // The returned Bitmap carries the quality loss but keeps the sampled pixel dimensions.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
    }

    public static File getFileFromMediaUri(Context context, Uri uri) {
        if (uri.getScheme().toString().compareTo("content") == 0) {
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
            if (cursor != null) {
                String filePath = null;
                try {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // moveToFirst is false for an empty result, and index is -1 when the provider
                    // has no DATA column; either leaves filePath null.
                    if (cursor.moveToFirst() && index != -1) {
                        filePath = cursor.getString(index);// 获取图片路径
                    }
                } finally {
                    cursor.close();
                }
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
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    public static int getBitmapDegree(String path) {
        // Stays 0 for the normal orientation, for mirrored or transposed values, for a missing tag
        // and when the file can't be read.
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息  
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息  
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,  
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
        Bitmap returnBm = null;  
        // 根据旋转角度，生成旋转矩阵  
        Matrix matrix = new Matrix();
        // The rotation is about the origin; createBitmap then sizes the result to the rotated
        // bounds, so 90 degrees swaps width and height.
        matrix.postRotate(degree);
        try {  
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片  
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        // An OutOfMemoryError leaves returnBm null, so the unrotated input is returned instead.
        if (returnBm == null) {  
            returnBm = bm;  
        }
        // createBitmap can return the same object when nothing changes, such as at 0 degrees, so
        // the input is recycled only when a new bitmap was made.
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key follows the same two-step rule as the back button and returns true
        // so the default back handling does not also close the screen.
        if (keyCode == event.KEYCODE_BACK) {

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
    }

}
