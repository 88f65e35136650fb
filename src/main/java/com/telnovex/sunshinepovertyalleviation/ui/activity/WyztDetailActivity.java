/*
 * Loads and saves one market player's check within a village visit. initView puts the "detail"
 * extra into the static mBean, fills the player's fixed fields and builds mHandler. initData then
 * calls getData(true), whose result lands in mDetail and reaches the screen through handler
 * messages 1 and 3. Save posts the match choice and the remark through editDetail, sends message 2
 * to WyztListActivity's handler, then finishes. Photo slots come from PhotoSlotsActivity through
 * the hook methods at the end, which read mDetail's URL list; a finished upload arrives as message
 * 2 and reloads only the photos.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One market player of a village visit ("detail" extra, from WyztListActivity): whether its
 * information matches what the visit found, the reason when it does not, and up to three photos.
 * flag "1" opens it read-only. Photos are picked here and uploaded by choosephotoActivity ("mid"
 * -1), which reads mBean and NewBitmapUrl and then sends message 2 to mHandler.
 */
public class WyztDetailActivity extends PhotoSlotsActivity {
    /**
     * Static so choosephotoActivity can read the player's wyztid. initView replaces it with the
     * "detail" extra each time this screen opens.
     */
    public static PBrcZsxmzt mBean = new PBrcZsxmzt();
    /** 0 opens the upload screen, 1 shows the loaded detail, 2 reloads the photos, 3 shows them. */
    public static Handler mHandler;
    /**
     * Set by keep() with the last picked bitmap, in a static field for the upload screen to read.
     */
    public static Bitmap newbitmap;
    /**
     * Returned as photoName() to the photo-slot base.
     */
    public static String NewBitmapUrl = "wyztImage";
    private TextView release;
    private RadioButton rb_isok, rb_isno;
    private LinearLayout ll_nhjbxxbz;
    private EditText et_bz;
    /**
     * The server's check of this player. Each successful getData replaces it, and photoCount and
     * photoUrl read its URL list.
     */
    private WyztDetailBean mDetail = new WyztDetailBean();
    private LoadingDialog mDialog;
    private SharedPreferences prefs;
    /**
     * "1" makes the screen read-only: no save button, disabled radios, a remark that can't be
     * typed into, and editable() returning false.
     */
    private String flag = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_wyzt_detail);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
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
        // Match is the default until the loaded check says otherwise, so the remark area starts
        // hidden.
        rb_isok.setChecked(true);
        ll_nhjbxxbz.setVisibility(View.GONE);
        // Attached before setData can run, so checking rb_isno for a loaded mismatch also reveals
        // the remark area. The area hides again whenever rb_isno loses its check.
        rb_isno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ll_nhjbxxbz.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        initPhotoSlots();
        if (flag.equals("1")) {
            rb_isok.setEnabled(false);
            rb_isno.setEnabled(false);
            // Removing the key listener blocks typing while the loaded remark stays visible.
            et_bz.setKeyListener(null);
        }
        // Built in initView because initData's getData(true) posts to it. choosephotoActivity and
        // the photo-slot base (through handler()) reach it through the static field.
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
                        // An upload finished: refetch without a dialog, so message 3 redraws only
                        // the photos.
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
        // A sixty-second timeout is set only for this fetch; the save and delete posts use the
        // client's default.
        client.setTimeout(60 * 1000);
        client.get(Globle.getWyztDetail, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        mDetail = ParseJson.getWyztDetail(response.getJSONObject("result"));
                        // The first load goes through message 1, which closes the dialog and runs
                        // setData. Reloads send 3, which redraws photos only, so the user's
                        // unsaved radio choice and remark are left untouched.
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
                // Likewise, only the first load has a dialog to close and a toast to show;
                // background reloads fail silently.
                if (first) {
                    mDialog.dismiss();
                    Toast.makeText(WyztDetailActivity.this, "服务器异常，请重试...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Both failure overloads end in the string one, so the dialog and toast handling
                // lives in one place.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * Runs only after the first successful load (message 1). It fills the radios and remark from
     * mDetail, then draws the photo slots.
     */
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

    @Override
    public void onClick(View v) {
        // Clicks that the photo-slot base handles stop here; only the remaining ids reach the
        // switch.
        if (onPhotoClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.release:
                if (verifyClickTime()) {
                    // A mismatch needs a reason. Trimming makes a remark of only spaces count as
                    // empty.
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
            // id is the one returned by getData; wyztid identifies the player from the extra.
            object.put("id", mDetail.getId());
            object.put("wyztid", mBean.getWyztid());
            // Example: a mismatch with remark " 面积不符 " sends sfxf "0" and remarks "面积不符". A match
            // sends "1" and an empty remark, even if text is left in et_bz.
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
                        // Before closing, the list screen's static handler gets message 2, then
                        // this screen finishes. A non-zero code keeps the screen open with the
                        // mapped message.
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

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    @Override
    protected int photoCount() {
        // Counted from mDetail's URL list, so the slots reflect the last successful getData.
        return mDetail.getWyztUrl().size();
    }

    @Override
    protected String photoUrl(int slot) {
        return mDetail.getWyztUrl().get(slot).getUrl();
    }

    @Override
    protected boolean editable() {
        // Photo editing follows the same read-only flag as the save button and radios.
        return !flag.equals("1");
    }

    @Override
    protected String cameraFile() {
        return "img_wyzt.jpg";
    }

    @Override
    protected void keep(Bitmap bitmap) {
        // Stored in the static field that the upload screen reads.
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
        // Read before the request from the slot's current URL, so the request names the photo that
        // was tapped.
        String url = photoUrl(slot);
        mDialog = new LoadingDialog(this, "图片删除中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        // Sends wyztid with the photo URL. On code 0 it refetches rather than editing locally, so
        // the slots follow the server's list.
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

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The string overload forwards to the JSON one, which closes the dialog and shows
                // the network toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }
}
