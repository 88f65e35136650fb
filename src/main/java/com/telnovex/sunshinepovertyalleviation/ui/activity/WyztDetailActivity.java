package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.PBrcZsxmzt;
import com.telnovex.sunshinepovertyalleviation.bean.WyztDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeleteSelectDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.UploadImgDialog;
import com.telnovex.sunshinepovertyalleviation.util.GetUrlFile;
import com.telnovex.sunshinepovertyalleviation.util.ImageLoader2;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One market player of a village visit ("detail" extra, from WyztListActivity): whether its
 * information matches what the visit found, the reason when it does not, and up to three photos.
 * flag "1" opens it read-only. Photos are picked here and uploaded by choosephotoActivity ("mid"
 * -1), which reads mBean and NewBitmapUrl and then sends message 2 to mHandler.
 */
public class WyztDetailActivity extends MyBaseActivity {
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    public static PBrcZsxmzt mBean = new PBrcZsxmzt();
    /** 0 opens the upload screen, 1 shows the loaded detail, 2 reloads the photos, 3 shows them. */
    public static Handler mHandler;
    public static Bitmap newbitmap;
    public static String NewBitmapUrl = "wyztImage";
    private TextView release;
    private RadioButton rb_isok, rb_isno;
    private LinearLayout ll_nhjbxxbz;
    private EditText et_bz;
    private ImageView[] photos = new ImageView[3];
    private ImageView[] deletes = new ImageView[3];
    private WyztDetailBean mDetail = new WyztDetailBean();
    private LoadingDialog mDialog;
    private ImageLoader2 mImageloader;
    private SharedPreferences prefs;
    private String flag = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_wyzt_detail);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mImageloader = new ImageLoader2(this);
        flag = getIntent().getStringExtra("flag");
        mBean = (PBrcZsxmzt) getIntent().getSerializableExtra("detail");
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("主体详情");
        release = (TextView) findViewById(R.id.release);
        release.setText("保存");
        release.setVisibility(flag.equals("1") ? View.GONE : View.VISIBLE);
        release.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_ztmc)).setText(mBean.getZtmc());
        ((TextView) findViewById(R.id.tv_ztlx)).setText(mBean.getZtlxName());
        ((TextView) findViewById(R.id.tv_czf)).setText(mBean.getCzf());
        ((TextView) findViewById(R.id.tv_nzj)).setText(mBean.getNzj());
        ((TextView) findViewById(R.id.tv_zlmj)).setText(mBean.getZlmj());
        rb_isok = (RadioButton) findViewById(R.id.rb_isok);
        rb_isno = (RadioButton) findViewById(R.id.rb_isno);
        ll_nhjbxxbz = (LinearLayout) findViewById(R.id.ll_nhjbxxbz);
        et_bz = (EditText) findViewById(R.id.et_bz);
        rb_isok.setChecked(true);
        ll_nhjbxxbz.setVisibility(View.GONE);
        rb_isno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ll_nhjbxxbz.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        int[] photoIds = {R.id.im_gh_photo_first, R.id.im_gh_photo_two, R.id.im_gh_photo_three};
        int[] deleteIds = {R.id.iv_delete_one, R.id.iv_delete_two, R.id.iv_delete_three};
        for (int i = 0; i < 3; i++) {
            final int slot = i;
            photos[i] = (ImageView) findViewById(photoIds[i]);
            deletes[i] = (ImageView) findViewById(deleteIds[i]);
            photos[i].setOnClickListener(this);
            deletes[i].setOnClickListener(this);
            deletes[i].setVisibility(View.GONE);
            // A long press on a photo shows its delete badge, in edit mode only.
            photos[i].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!flag.equals("1") && mDetail.getWyztUrl().size() > slot) {
                        for (int j = 0; j < 3; j++) {
                            deletes[j].setVisibility(j == slot ? View.VISIBLE : View.GONE);
                        }
                    }
                    return true;
                }
            });
        }
        if (flag.equals("1")) {
            rb_isok.setEnabled(false);
            rb_isno.setEnabled(false);
            et_bz.setKeyListener(null);
        }
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        Intent intent = new Intent(WyztDetailActivity.this, choosephotoActivity.class);
                        intent.putExtra("mid", "-1");
                        startActivity(intent);
                        break;
                    case 1:
                        mDialog.dismiss();
                        setData();
                        break;
                    case 2:
                        getData(false);
                        break;
                    case 3:
                        setPhotos();
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        getData(true);
    }

    @Override
    protected void initListener() {
    }

    /** Loads the visit's check of this player; first with a dialog, later (photos only) without. */
    private void getData(final boolean first) {
        if (first) {
            mDialog = new LoadingDialog(this, "获取数据中...");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("wyztid", mBean.getWyztid());
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60 * 1000);
        client.get(Globle.getWyztDetail, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        mDetail = ParseJson.getWyztDetail(response.getJSONObject("result"));
                        mHandler.sendEmptyMessage(first ? 1 : 3);
                    } else if (first) {
                        mDialog.dismiss();
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i("throwable", throwable + "");
                if (first) {
                    mDialog.dismiss();
                    Toast.makeText(WyztDetailActivity.this, "服务器异常，请重试...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setData() {
        // Only "0" is a mismatch; anything else, empty included, reads as a match.
        if (mDetail.getSfxf().equals("0")) {
            rb_isno.setChecked(true);
            et_bz.setText(mDetail.getBz());
        } else {
            rb_isok.setChecked(true);
        }
        setPhotos();
    }

    /** Fills the slots with the photos; in edit mode the next free slot is the add tile. */
    private void setPhotos() {
        int count = mDetail.getWyztUrl().size();
        for (int i = 0; i < 3; i++) {
            deletes[i].setVisibility(View.GONE);
            boolean shown = i < count || (i == count && !flag.equals("1")) || i == 0;
            photos[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            if (i < count) {
                mImageloader.DisplayImage(mDetail.getWyztUrl().get(i).getUrl(), photos[i]);
            } else {
                photos[i].setImageResource(R.drawable.icon_addpic_focused);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int[] photoIds = {R.id.im_gh_photo_first, R.id.im_gh_photo_two, R.id.im_gh_photo_three};
        int[] deleteIds = {R.id.iv_delete_one, R.id.iv_delete_two, R.id.iv_delete_three};
        for (int i = 0; i < 3; i++) {
            if (v.getId() == photoIds[i]) {
                if (i < mDetail.getWyztUrl().size()) {
                    Intent intent = new Intent(this, CkPhotoActivity.class);
                    intent.putExtra("murl", mDetail.getWyztUrl().get(i).getUrl());
                    startActivity(intent);
                } else if (!flag.equals("1")) {
                    choosePhoto();
                }
                return;
            }
            if (v.getId() == deleteIds[i]) {
                confirmDelete(mDetail.getWyztUrl().get(i).getUrl());
                return;
            }
        }
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.release:
                if (verifyClickTime()) {
                    if (rb_isno.isChecked() && TextUtils.isEmpty(et_bz.getText().toString().trim())) {
                        Toast.makeText(this, "请填写与实际信息不吻合原因", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    editDetail();
                }
                break;
        }
    }

    private String getJsonData() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", mDetail.getId());
            object.put("wyztid", mBean.getWyztid());
            object.put("sfxf", rb_isno.isChecked() ? "0" : "1");
            object.put("remarks", rb_isno.isChecked() ? et_bz.getText().toString().trim() : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    private void editDetail() {
        mDialog = new LoadingDialog(this, "信息保存中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("result", getJsonData());
        new AsyncHttpClient().post(Globle.editWyztDetail, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    mDialog.dismiss();
                    if (response.getInt("code") == 0) {
                        Toast.makeText(WyztDetailActivity.this, "信息保存成功", Toast.LENGTH_SHORT).show();
                        WyztListActivity.mHandler.sendEmptyMessage(2);
                        finish();
                    } else {
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mDialog.dismiss();
                Toast.makeText(WyztDetailActivity.this, "服务器异常，请重试...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void confirmDelete(final String url) {
        final DeleteSelectDialog dialog = new DeleteSelectDialog(this, R.style.DialogTheme);
        dialog.show();
        dialog.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {
            @Override
            public void qddosn() {
                dialog.dismiss();
                deletePhoto(url);
            }

            @Override
            public void qxdosn() {
                dialog.dismiss();
            }
        });
    }

    private void deletePhoto(String url) {
        mDialog = new LoadingDialog(this, "图片删除中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("wyztid", mBean.getWyztid());
        params.add("url", url);
        new AsyncHttpClient().post(Globle.deleteXmFile, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    mDialog.dismiss();
                    if (response.getInt("code") == 0) {
                        getData(false);
                    } else {
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mDialog.dismiss();
                Toast.makeText(WyztDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void choosePhoto() {
        final UploadImgDialog dialog = new UploadImgDialog(this, R.style.DialogTheme);
        dialog.show();
        dialog.setOnClickListener(new UploadImgDialog.OnClickListenerInterface() {
            @Override
            public void pzdosn() {
                dialog.dismiss();
                GetUrlFile.startActionCapture(WyztDetailActivity.this,
                        new File(getExternalCacheDir(), "img_wyzt.jpg"), PHOTO_REQUEST_CAREMA);
            }

            @Override
            public void xcdosn() {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
            }

            @Override
            public void qxdosn() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file = null;
        if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {
            file = XjxmDetailActivity2.getFileFromMediaUri(this, data.getData());
        } else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK) {
            file = new File(getExternalCacheDir(), "img_wyzt.jpg");
        }
        if (file != null) {
            savePhoto(file);
        }
    }

    /** Keeps the picked photo, turned upright, as NewBitmapUrl.jpg for choosephotoActivity. */
    private void savePhoto(File file) {
        try {
            Bitmap bitmap = XjxmDetailActivity2.getBitmapFormUri(this, Uri.fromFile(file));
            newbitmap = XjxmDetailActivity2.rotateBitmapByDegree(bitmap,
                    XjxmDetailActivity2.getBitmapDegree(file.getAbsolutePath()));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            FileOutputStream out = openFileOutput(NewBitmapUrl + ".jpg", Context.MODE_PRIVATE);
            bytes.writeTo(out);
            out.close();
            mHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
