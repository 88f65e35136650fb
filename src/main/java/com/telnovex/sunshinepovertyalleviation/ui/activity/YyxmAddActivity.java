/*
 * Collects a new project's fields and photos and saves them in one post. initView reads the id,
 * date and visit codes from the intent, empties the static mImgUrlList and builds mHandler;
 * initData fills the year choices. The save button checks the required fields in order, then save
 * posts getJsonData's JSON to editYjxmDetail. On code 0 it clears the photos and sends message 2
 * to YjxmListActivity's handler. Photos live only in mImgUrlList: the upload screen adds to it,
 * deletePhoto removes from it, and the PhotoSlotsActivity hooks read it.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.NdInfoVo;
import com.telnovex.sunshinepovertyalleviation.bean.UrlBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseNddialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog4;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A new project of a village visit, opened from YjxmListActivity with the id the list made for it
 * ("id") and the visit's createDate, cbh, xqbh and xzbh. Photos are uploaded under that id by
 * choosephotoActivity ("mid" -3), which adds each one to mImgUrlList and sends message 2 here.
 */
public class YyxmAddActivity extends PhotoSlotsActivity {
    /**
     * The id handed over by YjxmListActivity. It is static so choosephotoActivity can file uploads
     * under it, and both save and deletePhoto send it as "id".
     */
    public static String xmId = "";
    /**
     * This unsaved project's photos, shared with choosephotoActivity. It is cleared on open, on
     * the back button and after a successful save, so a later screen doesn't inherit them.
     */
    public static ArrayList<UrlBean> mImgUrlList = new ArrayList<UrlBean>();
    /** 0 opens the upload screen for a picked photo, 2 redraws the photo slots. */
    public static Handler mHandler;
    /**
     * Set by keep() with the last picked bitmap, in a static field for the upload screen.
     */
    public static Bitmap newbitmap;
    /**
     * Returned as photoName() to the photo-slot base.
     */
    public static String NewBitmapUrl = "yjxmAddImage";
    /**
     * Copied from the intent and sent unchanged as xq, xz, cz and createDate.
     */
    private String createDate = "", cbh = "", xqbh = "", xzbh = "";
    private EditText tv_xmmc, tv_xmtze, tv_xmzd, tv_shxy, tv_yjnsy;
    private TextView tv_kgsj, tv_jgsj, tv_nd;
    /**
     * Year choices for the tv_nd dialog, filled by initData.
     */
    private ArrayList<NdInfoVo> mNdlist = new ArrayList<NdInfoVo>();
    private SharedPreferences prefs;
    private LoadingDialog loadingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_yyxm);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        xmId = getIntent().getStringExtra("id");
        createDate = getIntent().getStringExtra("createDate");
        cbh = getIntent().getStringExtra("cbh");
        xqbh = getIntent().getStringExtra("xqbh");
        xzbh = getIntent().getStringExtra("xzbh");
        // Emptied on every open because the static list may still hold a previous screen's photos.
        mImgUrlList.clear();
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("新建项目");
        TextView release = (TextView) findViewById(R.id.release);
        release.setText("保存");
        release.setOnClickListener(this);
        tv_xmmc = (EditText) findViewById(R.id.tv_xmmc);
        tv_xmtze = (EditText) findViewById(R.id.tv_xmtze);
        tv_xmzd = (EditText) findViewById(R.id.tv_xmzd);
        tv_shxy = (EditText) findViewById(R.id.tv_shxy);
        tv_yjnsy = (EditText) findViewById(R.id.tv_yjnsy);
        tv_kgsj = (TextView) findViewById(R.id.tv_kgsj);
        tv_jgsj = (TextView) findViewById(R.id.tv_jgsj);
        tv_nd = (TextView) findViewById(R.id.tv_nd);
        tv_kgsj.setOnClickListener(this);
        tv_jgsj.setOnClickListener(this);
        tv_nd.setOnClickListener(this);
        initPhotoSlots();
        // Drawn right away; with the list just cleared, photoCount() is 0.
        setPhotos();
        // Only messages 0 and 2 act; any other what is ignored.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    Intent intent = new Intent(YyxmAddActivity.this, choosephotoActivity.class);
                    intent.putExtra("mid", "-3");
                    startActivity(intent);
                } else if (msg.what == 2) {
                    setPhotos();
                }
            }
        };
    }

    @Override
    protected void initData() {
        // The same year choices as YyxmActivity.
        for (int year = 2016; year <= 2025; year++) {
            // Ten entries, 2016 through 2025 inclusive, oldest first.
            mNdlist.add(new NdInfoVo("" + year));
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        if (onPhotoClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                // Cleared before finishing so uploads of an abandoned project don't carry into the
                // next one.
                mImgUrlList.clear();
                finish();
                break;
            case R.id.tv_kgsj:
                chooseDate(tv_kgsj);
                break;
            case R.id.tv_jgsj:
                chooseDate(tv_jgsj);
                break;
            case R.id.tv_nd:
                // The year dialog writes the picked year into tv_nd and closes itself.
                final ChooseNddialog ndDialog = new ChooseNddialog(this, R.style.DialogTheme, mNdlist);
                ndDialog.show();
                ndDialog.setonClickListener(new ChooseNddialog.OnsetItemOnClickListenerInterface() {
                    @Override
                    public void dosn(String nd) {
                        tv_nd.setText(nd);
                        ndDialog.dismiss();
                    }
                });
                break;
            case R.id.release:
                // The same required fields, in the same order, as YyxmActivity.
                if (!verifyClickTime()) {
                    return;
                }
                // Checks run top to bottom and stop at the first empty field, so at most one toast
                // shows. The 0 to 100 progress range is checked only once every field is filled.
                // Example: "100" passes; "101" and "-5" are rejected.
                if (TextUtils.isEmpty(tv_xmmc.getText().toString().trim())) {
                    Toast.makeText(this, "项目名称为必填项", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tv_xmtze.getText().toString().trim())) {
                    Toast.makeText(this, "项目投资额为必填项", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tv_xmzd.getText().toString().trim())) {
                    Toast.makeText(this, "项目进度为必填项", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tv_kgsj.getText().toString().trim())) {
                    Toast.makeText(this, "开工时间为必填项", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tv_jgsj.getText().toString().trim())) {
                    Toast.makeText(this, "竣工时间为必填项", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tv_nd.getText().toString().trim())) {
                    Toast.makeText(this, "年度为必选项！", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(tv_xmzd.getText().toString().trim()) < 0
                        || Integer.parseInt(tv_xmzd.getText().toString().trim()) > 100) {
                    Toast.makeText(this, "项目进度参数不正确，请重新填写", Toast.LENGTH_SHORT).show();
                } else {
                    save();
                }
                break;
        }
    }

    private void chooseDate(final TextView tv) {
        // Shared by both date fields; the TextView passed in is the one that receives the picked
        // date.
        final SearchSelectDialog4 dialog = new SearchSelectDialog4(this);
        dialog.show();
        dialog.setOnClickListener(new SearchSelectDialog4.SetonClickListenerInterface() {
            @Override
            public void dosn2() {
                // Cancel closes the dialog without touching tv.
                dialog.dismiss();
            }

            @Override
            public void dosn1(String time) {
                try {
                    // Parsing only validates the format. If the string doesn't begin with a
                    // yyyy-MM-dd date, the dialog stays open and tv is unchanged.
                    new SimpleDateFormat("yyyy-MM-dd").parse(time);
                    dialog.dismiss();
                    tv.setText(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** The payload of YyxmActivity, under the id this screen was given. */
    private String getJsonData() {
        JSONObject object = new JSONObject();
        try {
            // xmId is the id given by the list, the same one the uploaded photos were filed under.
            object.put("id", xmId);
            object.put("xq", xqbh);
            object.put("xz", xzbh);
            object.put("cz", cbh);
            object.put("xmmc", tv_xmmc.getText().toString().trim());
            object.put("xmtr", tv_xmtze.getText().toString().trim());
            // Progress is entered as a percent and sent as a fraction rounded half-up to two
            // places: "35" becomes "0.35" and "100" becomes "1.00". The rounding also drops the
            // binary tail that new BigDecimal(double) keeps from the division.
            BigDecimal xmjd = new BigDecimal(Double.parseDouble(tv_xmzd.getText().toString().trim()) / 100);
            object.put("xmjd", "" + xmjd.setScale(2, BigDecimal.ROUND_HALF_UP));
            object.put("shxy", tv_shxy.getText().toString().trim());
            object.put("jjxy", tv_yjnsy.getText().toString().trim());
            object.put("kssjForShow", tv_kgsj.getText().toString().trim());
            object.put("zzsjForShow", tv_jgsj.getText().toString().trim());
            object.put("nd", tv_nd.getText().toString().trim());
            object.put("createDate", createDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    private void save() {
        loadingDialog = new LoadingDialog(this, "信息保存中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("result", getJsonData());
        new AsyncHttpClient().post(Globle.editYjxmDetail, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    loadingDialog.dismiss();
                    if (response.getInt("code") == 0) {
                        Toast.makeText(YyxmAddActivity.this, "信息保存成功", Toast.LENGTH_SHORT).show();
                        // Cleared only on code 0, so a failed save keeps the uploaded photos for
                        // another try.
                        mImgUrlList.clear();
                        // The list's static handler gets message 2 before this screen closes.
                        YjxmListActivity.mHandler.sendEmptyMessage(2);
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
                loadingDialog.dismiss();
                Toast.makeText(YyxmAddActivity.this, "服务器异常，请重试...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    @Override
    protected int photoCount() {
        // Slots follow mImgUrlList, which only the upload screen and deletePhoto change.
        return mImgUrlList.size();
    }

    @Override
    protected String photoUrl(int slot) {
        return mImgUrlList.get(slot).getUrl();
    }

    @Override
    protected boolean editable() {
        // A new project is always editable.
        return true;
    }

    @Override
    protected String cameraFile() {
        return "img_yjxm_add.jpg";
    }

    @Override
    protected void keep(Bitmap bitmap) {
        newbitmap = bitmap;
    }

    @Override
    protected String photoName() {
        return NewBitmapUrl;
    }

    @Override
    protected Handler handler() {
        return mHandler;
    }

    @Override
    protected void deletePhoto(int slot) {
        // The entry is captured before the request and that same object is removed on success, so
        // the delete doesn't depend on the slot number still pointing at it.
        final UrlBean photo = mImgUrlList.get(slot);
        loadingDialog = new LoadingDialog(this, "图片删除中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        // Sends the project id where WyztDetailActivity sends wyztid.
        params.add("id", xmId);
        params.add("url", photo.getUrl());
        new AsyncHttpClient().post(Globle.deleteXmFile, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    loadingDialog.dismiss();
                    if (response.getInt("code") == 0) {
                        // No server reload here: an unsaved project's photos exist only in
                        // mImgUrlList, so the local removal and redraw are the whole update.
                        mImgUrlList.remove(photo);
                        setPhotos();
                    } else {
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                loadingDialog.dismiss();
                Toast.makeText(YyxmAddActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The string overload forwards to the JSON one, which closes the dialog and shows
                // the network toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }
}
