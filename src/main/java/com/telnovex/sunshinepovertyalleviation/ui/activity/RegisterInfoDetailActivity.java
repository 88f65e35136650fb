/*
 * Loads one household visit from detailUrl(), keyed by pkhbh and createDate, fills the form with
 * it, and then fetches that year's education, medical and housing support into the static lists
 * and bean. initData depends on what initView sets up first: prefs, pkhbh, sj, the reset static
 * members and mHandler, whose message 0 starts the screen's later loading. Saving is a chain of
 * posts: the visit goes to saveUrl(), then education, medical and housing support follow, and each
 * step starts only after the one before it answers code 0. A photo is picked from the gallery,
 * written to a private file and handed to choosephotoActivity; deleting a photo posts its URL and
 * then reads the photo list again. Subclasses change only the URLs, whether the visit is new, and
 * the ids passed to other screens.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.ToTheHomeAdapter;
import com.telnovex.sunshinepovertyalleviation.adapter.WagesAddInfoAdapter;
import com.telnovex.sunshinepovertyalleviation.adapter.WagesInfoAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.FwbzBean;
import com.telnovex.sunshinepovertyalleviation.bean.JybzBean;
import com.telnovex.sunshinepovertyalleviation.bean.RegisterInfoBean;
import com.telnovex.sunshinepovertyalleviation.bean.ToTheHomeBean;
import com.telnovex.sunshinepovertyalleviation.bean.UrlBean;
import com.telnovex.sunshinepovertyalleviation.bean.WagesInfoBean;
import com.telnovex.sunshinepovertyalleviation.bean.YlbzBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ImageLoader2;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 入户走访详情: one household visit, found by the household's pkhbh and the visit's createDate
 * ("sj"). It shows the household, the helper and the visit's income, wages, to-home projects and
 * photos, and leads to the two-assurances/three-guarantees pages. With flag "0" (the visit of the
 * current quarter) everything can be edited and saved; any other flag shows it read-only.
 * AddRegisterInfoDetailActivity is the same screen for a new visit.
 *
 * The adapters and the support pages reach the open visit through the static members.
 */
public class RegisterInfoDetailActivity extends MyBaseActivity {
    /**
     * Request code for the gallery pick; onActivityResult handles only results that carry this
     * code.
     */
    private static final int PHOTO_REQUEST_GALLERY = 1;

    /** "1": read-only; anything else lets the rows and fields be edited. */
    public static String mflag = "1";
    /**
     * Created again by every initView, so it always belongs to the screen opened last. It is
     * public and static, which means code outside this class can post to it.
     */
    public static Handler mHandler;
    /**
     * Static, so its value outlives any single screen. initView swaps in a fresh bean, and a
     * successful initData swaps in the parsed one.
     */
    public static RegisterInfoBean mBean = new RegisterInfoBean();
    /**
     * Taken from the "pkhbh" intent extra. Every request sends it, and it also names the photo
     * file.
     */
    public static String pkhbh = "";
    /** createDate of the visit shown, "yyyy-MM-dd HH:mm:ss". */
    public static String sj = "";
    /** quarter of the visit, 1-4. */
    public static int jd;
    /**
     * Refilled in place by getSupport with clear() and addAll(), so this exact list object is
     * kept.
     */
    public static List<JybzBean> mJybzList = new ArrayList<>();
    /**
     * Points to the same list object as mJybzList, so a change made through either name shows
     * through both. initView sets up the alias again after it creates the new list.
     */
    public static List<JybzBean> mJylist = mJybzList;
    /**
     * Filled in place by getSupport(GETYLBZ, false), and serialized by saveSupport as the medical
     * payload.
     */
    public static List<YlbzBean> mYlbzList = new ArrayList<>();
    /**
     * getHousing fills its sfyj, yjzt and photo paths; saveSupport posts only sfyj from it.
     */
    public static FwbzBean mFwBean = new FwbzBean();
    /** The photo picked for upload, and the name of its file under getFilesDir() (without .jpg). */
    public static Bitmap newbitmap;
    /**
     * Example: when pkhbh is "A01", onActivityResult writes the photo to "rhzf_A01.jpg".
     */
    public static String newBitmapUrl = "";
    /** Stays true until a photo of a new visit has been uploaded. */
    public static boolean ismFrist = true;

    /**
     * The default SharedPreferences, read on each request for "token"; when no token is stored,
     * the request sends an empty string.
     */
    protected SharedPreferences prefs;
    /**
     * Replaced by save(); the response handlers dismiss whichever dialog this field holds at that
     * moment.
     */
    protected LoadingDialog mDialog;
    private ImageView back;
    private TextView title, tv_hzxm, tv_sfzh, tv_address, tv_jtrk, tv_lxfs, tv_zfsj, tv_bfr, tv_bflxfs;
    private TextView tv_photos, tv_add_photo, tv_add_wgsr, tv_save;
    private EditText et_jnyljtsr, et_jnylrjsr, et_jyxsr, et_gzxsr, et_ccxsr, et_zyxsr;
    private ListView lv_wgsr, lv_zjdhxm;
    private LinearLayout ll_photos;
    private ImageLoader2 mImageloader;
    private View rl_sbz;

    /** True on the screen of a new visit (AddRegisterInfoDetailActivity). */
    protected boolean isNew() {
        // Overridden by the new-visit screen. When true, initView ignores the "flag" extra and
        // makes the form editable, the title changes, initData keeps sj as createDate, and
        // setWages uses WagesAddInfoAdapter.
        return false;
    }

    /** The "ifxz" value the support pages use to find this screen's lists. */
    protected String ifxz() {
        // Sent as the "ifxz" extra when the support page is opened from rl_sbz.
        return "0";
    }

    /** The "mid" value choosephotoActivity uses to find this screen. */
    protected String photoMid() {
        // Sent as the "mid" extra to choosephotoActivity once a picked photo has been written.
        // RdRegisterInfoDetailActivity sends "2" here.
        return "0";
    }

    /** Where the visit is read (GETDETAILPOPLE) and saved (GETJJRHZF). */
    protected String detailUrl() {
        // Used for both the first load and getPhotos, so a subclass that overrides it changes both
        // reads together.
        return Globle.GETDETAILPOPLE;
    }

    protected String saveUrl() {
        return Globle.GETJJRHZF;
    }

    @Override
    public void onClick(View v) {
        // Row clicks are handled here because initView registers this activity as the listener of
        // each of these views.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_sbz:
                // Forwards mflag, so the support page opens in the same read-only or editable mode
                // as this visit.
                Intent intent = new Intent(this, RegistrSanBaoZhangActivity.class);
                intent.putExtra("mflag", mflag);
                intent.putExtra("pkhbh", pkhbh);
                intent.putExtra("ifxz", ifxz());
                startActivity(intent);
                break;
            case R.id.tv_add_wgsr:
                // Adds an empty row to the end of mBean's wages list and rebuilds the list view
                // from it. The row is sent only when the visit is saved.
                mBean.getMwginfolist().add(new WagesInfoBean());
                setWages();
                break;
            case R.id.tv_add_photo:
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                // The picked image comes back to onActivityResult with this request code.
                startActivityForResult(pick, PHOTO_REQUEST_GALLERY);
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_registerinfo_detail);
        // Has to run before initData, because every request reads the token from here.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        pkhbh = getIntent().getStringExtra("pkhbh");
        if (isNew()) {
            // A new visit is always editable. Its createDate is the current time, and its quarter
            // comes from the "mwdjd" extra (0 if the extra is missing).
            mflag = "0";
            sj = getStringDate();
            jd = getIntent().getIntExtra("mwdjd", 0);
            // Set to true again here so the first-upload state carries nothing over from an
            // earlier new visit.
            ismFrist = true;
        } else {
            // Only the exact string "0" makes the form editable. A missing flag, null or any other
            // value gives "1".
            mflag = "0".equals(getIntent().getStringExtra("flag")) ? "0" : "1";
            // Must be a string of at least four characters, because getSupport, getHousing and
            // saveSupport take sj.substring(0, 4) as the year.
            sj = getIntent().getStringExtra("sj");
            jd = getIntent().getIntExtra("wdjd", 0);
        }
        // Static members outlive the activity, so each one is reset here; otherwise the lists and
        // photo of the previously opened visit would appear until the new data arrives.
        mBean = new RegisterInfoBean();
        mBean.setCreateDate(sj);
        mBean.setMwginfolist(new ArrayList<WagesInfoBean>());
        mBean.setMtohomelist(new ArrayList<ToTheHomeBean>());
        mJybzList = new ArrayList<>();
        // Binds the alias again, so that mJylist and the new mJybzList refer to one list object.
        mJylist = mJybzList;
        mYlbzList = new ArrayList<>();
        mFwBean = new FwbzBean();
        mFwBean.setWjljList(new ArrayList<String>());
        // Depends on pkhbh, so it is set only after pkhbh has been read from the intent.
        newBitmapUrl = "rhzf_" + pkhbh;

        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText(isNew() ? "新增入户走访" : "入户走访详情");
        tv_hzxm = (TextView) findViewById(R.id.tv_hzxm);
        tv_sfzh = (TextView) findViewById(R.id.tv_sfzh);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_jtrk = (TextView) findViewById(R.id.tv_jtrk);
        tv_lxfs = (TextView) findViewById(R.id.tv_lxfs);
        tv_zfsj = (TextView) findViewById(R.id.tv_zfsj);
        tv_bfr = (TextView) findViewById(R.id.tv_bfr);
        tv_bflxfs = (TextView) findViewById(R.id.tv_bflxfs);
        et_jnyljtsr = (EditText) findViewById(R.id.et_jnyljtsr);
        et_jnylrjsr = (EditText) findViewById(R.id.et_jnylrjsr);
        et_jyxsr = (EditText) findViewById(R.id.et_jyxsr);
        et_gzxsr = (EditText) findViewById(R.id.et_gzxsr);
        et_ccxsr = (EditText) findViewById(R.id.et_ccxsr);
        et_zyxsr = (EditText) findViewById(R.id.et_zyxsr);
        lv_wgsr = (ListView) findViewById(R.id.lv_wgsr);
        lv_zjdhxm = (ListView) findViewById(R.id.lv_zjdhxm);
        tv_photos = (TextView) findViewById(R.id.tv_photos);
        ll_photos = (LinearLayout) findViewById(R.id.ll_photos);
        mImageloader = new ImageLoader2(this);
        tv_add_photo = (TextView) findViewById(R.id.tv_add_photo);
        tv_add_wgsr = (TextView) findViewById(R.id.tv_add_wgsr);
        tv_save = (TextView) findViewById(R.id.tv_save);
        rl_sbz = findViewById(R.id.rl_sbz);
        rl_sbz.setOnClickListener(this);
        tv_add_photo.setOnClickListener(this);
        tv_add_wgsr.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        // In read-only mode the fields still show their text but cannot be typed into. The add,
        // photo and save controls are removed, and setPhotos adds no long-press deletion.
        if ("1".equals(mflag)) {
            for (EditText et : new EditText[]{et_jnyljtsr, et_jnylrjsr, et_jyxsr, et_gzxsr, et_ccxsr, et_zyxsr}) {
                // A null key listener blocks keyboard input but keeps the view and its text on
                // screen.
                et.setKeyListener(null);
            }
            tv_add_photo.setVisibility(View.GONE);
            tv_add_wgsr.setVisibility(View.GONE);
            tv_save.setVisibility(View.GONE);
        }

        // 0: the visit arrived; 1: no such visit; 2: a wages row was removed; 4: a wages amount
        // changed, so the wage income is summed again; 5: a photo was uploaded.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Closes the loading dialog, fills the form, and only after that starts
                        // the three support loads. Those loads depend on pkhbh and sj, not on the
                        // answer to the visit request.
                        mDialog.dismiss();
                        setData();
                        getSupport(Globle.GETJYBZ, true);
                        getSupport(Globle.GETYLBZ, false);
                        getHousing();
                        break;
                    case 1:
                        mDialog.dismiss();
                        showShort("暂无数据");
                        break;
                    case 2:
                        setWages();
                        sumWages();
                        break;
                    case 4:
                        sumWages();
                        break;
                    case 5:
                        getPhotos();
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
        // The dialog stays up until mHandler handles message 0 or 1, or until an error path
        // dismisses it.
        mDialog = new LoadingDialog(this, "数据获取中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("pkhbh", pkhbh);
        params.add("createDate", sj);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(detailUrl(), params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Code 0 with a parsable bean leads to message 0. Code 0 whose bean parses to
                    // null leads to message 1, "暂无数据". Any other code shows the text getValue
                    // gives for that code.
                    if (response.getInt("code") == 0) {
                        RegisterInfoBean bean = ParseJson.getRegisterBean(response);
                        if (bean != null) {
                            // Replaces the bean that initView set up, so the lists in it may be
                            // null; setData replaces null lists with empty ones.
                            mBean = bean;
                            if (isNew()) {
                                // For a new visit, createDate is set back to the sj that initView
                                // assigned, so mBean carries the new visit's time whatever the
                                // answer held.
                                mBean.setCreateDate(sj);
                            }
                            mHandler.sendEmptyMessage(0);
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                    } else {
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mDialog.dismiss();
                Toast.makeText(RegisterInfoDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Sends the JSON-bodied failure to the String overload, so both kinds of failure
                // close the dialog and show the same toast.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /** Reads the visit again for its photos only, keeping what has been typed. */
    private void getPhotos() {
        // Sends the same parameters as initData. Only the image list of the answer is used, so
        // typed fields, wages rows and projects stay as they are.
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("pkhbh", pkhbh);
        params.add("createDate", sj);
        new AsyncHttpClient().get(detailUrl(), params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The code of the answer is not checked, and the request has no failure callback.
                // When the bean parses to null, the photo strip is left unchanged.
                RegisterInfoBean bean = ParseJson.getRegisterBean(response);
                if (bean != null) {
                    mBean.setImagelist(bean.getImagelist());
                    setPhotos();
                }
            }
        });
    }

    /** Loads the education (GETJYBZ) or medical (GETYLBZ) support of the visit's year. */
    private void getSupport(String url, final boolean jybz) {
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("pkhbh", pkhbh);
        // The year, taken as the first four characters of sj in "yyyy-MM-dd HH:mm:ss" format.
        params.add("nd", sj.substring(0, 4));
        new AsyncHttpClient().get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        if (jybz) {
                            // Cleared and refilled instead of replaced, so mJylist and any other
                            // holder of this list object see the new rows. Nothing changes when
                            // the code is not 0 or the JSON is malformed.
                            mJybzList.clear();
                            mJybzList.addAll(ParseJson.getJybzList(response.getJSONArray("list")));
                        } else {
                            mYlbzList.clear();
                            mYlbzList.addAll(ParseJson.getYlbzList(response.getJSONArray("list")));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Loads the housing support (GETLBCSBZ) of the visit's year: its answer and photos. */
    private void getHousing() {
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("pkhbh", pkhbh);
        // Sends "1" as zflx.
        params.add("zflx", "1");
        params.add("nd", sj.substring(0, 4));
        new AsyncHttpClient().get(Globle.GETLBCSBZ, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Only the first entry of lbcsbzDetail is used. An empty array, or a code
                    // other than 0, leaves mFwBean as initView created it.
                    if (response.getInt("code") == 0 && response.getJSONArray("lbcsbzDetail").length() > 0) {
                        JSONObject housing = response.getJSONArray("lbcsbzDetail").getJSONObject(0);
                        // optString gives "" instead of throwing when the key is missing.
                        mFwBean.setSfyj(housing.optString("sfyj"));
                        mFwBean.setYjzt(housing.optString("yjzt"));
                        List<String> photos = new ArrayList<>();
                        JSONArray wjlj = housing.optJSONArray("wjlj");
                        // A missing wjlj array gives an empty photo list, because the null check
                        // is part of the loop condition.
                        for (int i = 0; wjlj != null && i < wjlj.length(); i++) {
                            photos.add(wjlj.getString(i));
                        }
                        mFwBean.setWjljList(photos);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setData() {
        // Makes sure both lists exist, so setWages, sumWages, save and the add-row click never
        // iterate a null list.
        if (mBean.getMwginfolist() == null) {
            mBean.setMwginfolist(new ArrayList<WagesInfoBean>());
        }
        if (mBean.getMtohomelist() == null) {
            mBean.setMtohomelist(new ArrayList<ToTheHomeBean>());
        }
        tv_hzxm.setText(mBean.getHzxm());
        tv_sfzh.setText(mBean.getSfzh());
        tv_address.setText(mBean.getXq() + mBean.getXz() + mBean.getCj());
        tv_jtrk.setText(mBean.getJtrk());
        tv_lxfs.setText(mBean.getLxfs());
        // Adds the quarter to the visit time; for example, with jd 2 the text ends with "（第2季度）".
        tv_zfsj.setText(sj + "（第" + jd + "季度）");
        tv_bfr.setText(mBean.getBfxm() + " " + mBean.getBfdw() + " " + mBean.getBfzw());
        tv_bflxfs.setText(mBean.getBflxfs());
        et_jnyljtsr.setText(mBean.getJnyljtsr());
        et_jnylrjsr.setText(mBean.getJnylrjsr());
        et_jyxsr.setText(mBean.getJyxsr());
        et_gzxsr.setText(mBean.getGzxsr());
        et_ccxsr.setText(mBean.getCcxsr());
        et_zyxsr.setText(mBean.getZyxsr());
        setPhotos();
        setWages();
        // Set up once per load; unlike the wages list, no click handled here adds or removes
        // project rows.
        lv_zjdhxm.setAdapter(new ToTheHomeAdapter(this, mBean.getMtohomelist()));
        // Called after setAdapter, so it works on the rows of the adapter that was just set.
        getValue.setListViewHeightBasedOnChildren(lv_zjdhxm, 0);
    }

    /** One thumbnail per uploaded photo; on an editable visit a long press deletes it. */
    private void setPhotos() {
        // A missing image list is treated as empty, so the count reads "0张" and the strip is
        // cleared.
        ArrayList<UrlBean> list = mBean.getImagelist() == null ? new ArrayList<UrlBean>() : mBean.getImagelist();
        tv_photos.setText("已上传照片：" + list.size() + "张");
        // Clears the old thumbnails first, so calling this again after an upload or deletion never
        // leaves duplicates.
        ll_photos.removeAllViews();
        // 96 dp converted to pixels; for example, at density 2.0 each thumbnail is 192 px square.
        // The margins of 8 are raw pixels.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        for (final UrlBean photo : list) {
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(8, 8, 8, 8);
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Shows the placeholder until the loader puts the downloaded image into the same view.
            iv.setImageResource(R.drawable.icon_addpic_focused);
            mImageloader.DisplayImage(photo.getUrl(), iv);
            if (!"1".equals(mflag)) {
                iv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        new AlertDialog.Builder(RegisterInfoDetailActivity.this).setMessage("删除这张照片？")
                                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // photo is final, so each thumbnail's listener deletes the
                                        // URL of that thumbnail.
                                        deletePhoto(photo.getUrl());
                                    }
                                }).setNegativeButton("取消", null).show();
                        return true;
                    }
                });
            }
            ll_photos.addView(iv);
        }
    }

    private void deletePhoto(String url) {
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("url", url);
        // No loading dialog is shown for this post. On code 0 the list is read again from the
        // server instead of being edited locally, so the strip matches what the server keeps.
        new AsyncHttpClient().post(Globle.DELITEPHOTO, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        getPhotos();
                    } else {
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(RegisterInfoDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    private void setWages() {
        // A new adapter is built over mBean's wages list each time it is called, after a row is
        // added, after a row is removed, and on load. New visits get WagesAddInfoAdapter.
        BaseAdapter adapter = isNew() ? new WagesAddInfoAdapter(this, mBean.getMwginfolist())
                : new WagesInfoAdapter(this, mBean.getMwginfolist());
        lv_wgsr.setAdapter(adapter);
        getValue.setListViewHeightBasedOnChildren(lv_wgsr, 0);
    }

    /** The wage income is the sum of the wages rows; a row without a number counts 0. */
    private void sumWages() {
        double sum = 0;
        // Example: amounts "1200", "" and "350.5" add up to 1550.5. The empty amount throws
        // NumberFormatException and counts as 0, and a null amount throws NullPointerException and
        // also counts as 0.
        for (WagesInfoBean w : mBean.getMwginfolist()) {
            try {
                sum += Double.parseDouble(w.getSr());
            } catch (NumberFormatException | NullPointerException e) {
                // an empty or unfinished amount adds nothing
            }
        }
        // A whole sum is shown without a decimal part: 1500.0 becomes "1500", while 1550.5 stays
        // "1550.5". The text typed in this field is overwritten.
        et_gzxsr.setText(sum == Math.floor(sum) ? String.valueOf((long) sum) : String.valueOf(sum));
    }

    /** Saves the visit, then its education, medical and housing support. */
    private void save() {
        // A new dialog replaces the field's old one. It stays up through the whole save chain, and
        // the final step or the first failure closes it.
        mDialog = new LoadingDialog(this, "保存中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("pkhbh", pkhbh);
        params.add("createDate", sj);
        // Each field is sent as trimmed text; nothing here checks that it is a number or that it
        // is not empty.
        params.add("jnyljtsr", et_jnyljtsr.getText().toString().trim());
        params.add("jnylrjsr", et_jnylrjsr.getText().toString().trim());
        params.add("jyxsr", et_jyxsr.getText().toString().trim());
        params.add("gzxsr", et_gzxsr.getText().toString().trim());
        params.add("ccxsr", et_ccxsr.getText().toString().trim());
        params.add("zyxsr", et_zyxsr.getText().toString().trim());
        try {
            JSONArray wages = new JSONArray();
            for (WagesInfoBean w : mBean.getMwginfolist()) {
                // The server's keys differ from the getter names here: gzdd is sent as "gzdw", and
                // sr is sent as "jnylsr".
                wages.put(new JSONObject().put("id", w.getId()).put("xm", w.getXm()).put("gz", w.getGz())
                        .put("gzdw", w.getGzdd()).put("jnylsr", w.getSr()));
            }
            params.add("wgsr", wages.toString());
            JSONArray projects = new JSONArray();
            for (ToTheHomeBean t : mBean.getMtohomelist()) {
                // Also renamed on the way out: xmmc goes as "xxmc", xmlb as "xmlx", xmjdxsy as
                // "xmsy", and cznd as "xmsskn".
                projects.put(new JSONObject().put("id", t.getId()).put("xmbh", t.getXmbh()).put("xxmc", t.getXmmc())
                        .put("xmlx", t.getXmlb()).put("xmdd", t.getXmdd()).put("qdsj", t.getQdsj())
                        .put("xmjz", t.getXmjz()).put("xmsy", t.getXmjdxsy()).put("xmsskn", t.getCznd()));
            }
            params.add("zjdhxm", projects.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The support lists are posted only after this post answers code 0; any other code, or a
        // failure, ends the chain with the dialog closed.
        new AsyncHttpClient().post(saveUrl(), params, then(new Runnable() {
            @Override
            public void run() {
                saveSupport();
            }
        }));
    }

    /** Saves the education list (SAVEJYBZ), then the medical list (SAVEYLBZ), then housing (SAVELBCSBZ). */
    private void saveSupport() {
        // The year of the visit, in the same form as the "nd" used when the support was loaded.
        String nd = sj.substring(0, 4);
        try {
            // The three payloads are all built before the first post, so a JSONException stops the
            // save before any support data is sent.
            JSONArray jy = new JSONArray();
            for (JybzBean b : mJybzList) {
                JSONArray mx = new JSONArray();
                // A person without detail rows is still sent, with an empty mxMap.
                if (b.getMlist() != null) {
                    for (JybzBean.Data d : b.getMlist()) {
                        mx.put(new JSONObject().put("id", d.getId()).put("sfyj", d.getSfyj()).put("zjbz", d.getZjbz())
                                .put("yjbz", d.getYjbz()).put("yjzt", d.getYjzt()).put("xxmc", d.getXxmc())
                                .put("yjms", d.getYjms()));
                    }
                }
                jy.put(new JSONObject().put("id", b.getId()).put("xm", b.getXm()).put("sfzh", b.getSfzh())
                        .put("mxMap", mx));
            }
            final JSONArray yl = new JSONArray();
            for (YlbzBean b : mYlbzList) {
                JSONArray mx = new JSONArray();
                if (b.getMlist() != null) {
                    for (YlbzBean.Data d : b.getMlist()) {
                        mx.put(new JSONObject().put("id", d.getId()).put("jbmc", d.getJbmc()).put("jkzk", d.getJkzk())
                                .put("sfzfxx", d.getSfzfxx()).put("yjzt", d.getYjzt()));
                    }
                }
                yl.put(new JSONObject().put("id", b.getId()).put("xm", b.getXm()).put("sfzh", b.getSfzh())
                        .put("qyyljg", b.getQyyljg()).put("mxMap", mx)
                        .put("cjlbList", new JSONArray(b.getCjlbList() == null ? new ArrayList<String>() : b.getCjlbList())));
            }
            // Housing sends only sfyj, and an empty string when it is null.
            final String sfyj = mFwBean.getSfyj() == null ? "" : mFwBean.getSfyj();
            // The nesting fixes the order as education, then medical, then housing. A step that
            // fails stops the steps after it, and the steps already done stay saved.
            postSupport(Globle.SAVEJYBZ, nd, "list", jy.toString(), new Runnable() {
                @Override
                public void run() {
                    postSupport(Globle.SAVEYLBZ, nd, "list", yl.toString(), new Runnable() {
                        @Override
                        public void run() {
                            postSupport(Globle.SAVELBCSBZ, nd, "sfyj", sfyj, new Runnable() {
                                @Override
                                public void run() {
                                    mDialog.dismiss();
                                    Toast.makeText(RegisterInfoDetailActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                    // The list screen is told to refresh, through message 2, only
                                    // when its handler exists.
                                    if (RegisterInfoNewListActivity2.mHandler != null) {
                                        RegisterInfoNewListActivity2.mHandler.sendEmptyMessage(2);
                                    }
                                    finish();
                                }
                            });
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            mDialog.dismiss();
        }
    }

    /** Posts one support value of the visit's household and year; runs next on code 0. */
    private void postSupport(String url, String nd, String key, String value, final Runnable next) {
        // Each support post carries the same token, household and year; only the key ("list" or
        // "sfyj") and its value change.
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("pkhbh", pkhbh);
        params.add("nd", nd);
        params.add(key, value);
        new AsyncHttpClient().post(url, params, then(next));
    }

    /** Runs next on code 0; else, and on failure, closes the dialog and says why. */
    private JsonHttpResponseHandler then(final Runnable next) {
        // The callback for code 0 runs inside onSuccess, so the next post starts only after this
        // one has answered.
        return new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        next.run();
                    } else {
                        mDialog.dismiss();
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    // An answer without an integer "code" ends the chain silently, with the dialog
                    // closed.
                    e.printStackTrace();
                    mDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mDialog.dismiss();
                Toast.makeText(RegisterInfoDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, throwable);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result does nothing; resultCode itself is not checked.
        if (requestCode == PHOTO_REQUEST_GALLERY && data != null && data.getData() != null) {
            try {
                newbitmap = ZfbzActivity.getBitmapFormUri(this, data.getData());
                // Written to the app's private files directory as newBitmapUrl plus ".jpg". The
                // file is replaced each time, and newbitmap keeps the decoded image.
                java.io.FileOutputStream fos = openFileOutput(newBitmapUrl + ".jpg", MODE_PRIVATE);
                try {
                    newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } finally {
                    // Closes the stream even if compress throws.
                    fos.close();
                }
                // Opened only after the file has been written, and it passes photoMid().
                Intent intent = new Intent(this, choosephotoActivity.class);
                intent.putExtra("mid", photoMid());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static String getStringDate() {
        // The current time in the default time zone, formatted as "yyyy-MM-dd HH:mm:ss". A new
        // formatter is made on each call, so no SimpleDateFormat instance is shared between
        // callers.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(System.currentTimeMillis()));
    }
}
