/*
 * Shows one bitmap in a zoomable pager and, when the release button is pressed, uploads the
 * matching JPG from the app's files directory to a server. The "mid" intent extra picks which
 * caller activity's static fields supply the bitmap, the file name and the upload parameters, and
 * which of three upload methods runs. Each upload method builds multipart params with the stored
 * "token", posts them with AsyncHttpClient and shows a LoadingDialog that each response path
 * dismisses. On success the caller is notified through its static Handler and this activity
 * finishes. For "-3" the server's returned path is first passed through this activity's own
 * Handler, which appends it to a list on the caller.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.UrlBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.photo.zoom.PhotoView;
import com.telnovex.sunshinepovertyalleviation.photo.zoom.ViewPagerFixed;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The caller must fill its static bitmap, file-name and parameter fields before starting this
 * activity with a "mid" extra, because every value used here is read from those fields.
 */
public class choosephotoActivity extends MyBaseActivity {
    private ImageView back, iv_image;
    private TextView release;
    private ViewPagerFixed gallery01;
    /**
     * Holds the "mid" extra: "0" to "3" upload through updataUserInfo, "-1", "-2", "-3" and "-5"
     * through UploadImgFile, and "11" through updataUserFwscInfo; any other value shows no page
     * and makes release do nothing.
     */
    private String mId = "";
    private MyPageAdapter adapter;
    /**
     * A new dialog is created for each upload and is shared with that upload's callbacks and with
     * mHandler, which dismiss it.
     */
    private LoadingDialog mDialog;
    private SharedPreferences prefs;
    /**
     * Created lazily by initListViews; it stays null when "mid" matches no branch, which gives the
     * adapter zero pages.
     */
    private ArrayList<View> listViews = null;
    private File file;
    /**
     * Used only on the "-3" path, where it delivers message 0 after imgUrl has been set.
     */
    Handler mHandler;
    /**
     * Set from the upload response just before message 0 is sent, and reset to "" once it has been
     * handed to the caller's list.
     */
    String imgUrl = "";

    @Override
    protected void initView() {
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features requested after the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_imageload2);
        // The default preferences are kept so that each upload can read the saved "token".
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // "mid" is compared with equals in every branch below and in every upload method.
        mId = getIntent().getStringExtra("mid");
        back = (ImageView) findViewById(R.id.back);
        release = (TextView) findViewById(R.id.release);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        gallery01 = (ViewPagerFixed) findViewById(R.id.gallery01);
        // Each branch shows the static newbitmap of the activity that "mid" names, so
        // initListViews is called at most once and the pager holds at most one page.
        if (mId.equals("0")) {
            initListViews(RegisterInfoDetailActivity.newbitmap);
        } else if (mId.equals("1")) {
            initListViews(AddRegisterInfoDetailActivity.newbitmap);
        } else if (mId.equals("2")) {
            initListViews(RdRegisterInfoDetailActivity.newbitmap);
        } else if (mId.equals("3")) {
            initListViews(AddRdRegisterInfoDetailActivity.newbitmap);
        } else if (mId.equals("-1")) {
            initListViews(WyztDetailActivity.newbitmap);
        } else if (mId.equals("-2")) {
            initListViews(YyxmActivity.newbitmap);
        } else if (mId.equals("-3")) {
            initListViews(YyxmAddActivity.newbitmap);
        } else if (mId.equals("-5")) {
            initListViews(XjxmDetailActivity2.newbitmap);
        } else if (mId.equals("11")) {
            initListViews(ZfbzActivity.newbitmap);
        }
        // The adapter reads the list size once here, so it sees the single page that was just
        // added, or zero pages when listViews is still null.
        adapter = new MyPageAdapter(listViews);
        gallery01.setAdapter(adapter);
        back.setOnClickListener(this);
        release.setOnClickListener(this);

        // Message 0 is sent only from UploadImgFile on the "-3" path, after the response's "wjlj"
        // value has been stored in imgUrl.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // The returned path is wrapped in a UrlBean and appended to
                        // YyxmAddActivity.mImgUrlList, and message 2 then tells that activity its
                        // list has grown.
                        UrlBean bean = new UrlBean();
                        bean.setUrl(imgUrl);
                        YyxmAddActivity.mImgUrlList.add(bean);
                        YyxmAddActivity.mHandler.sendEmptyMessage(2);
                        // Clearing imgUrl means a later upload cannot hand over the previous path
                        // by mistake.
                        imgUrl = "";
                        // Dismissing the dialog and finishing happen here, not in the upload
                        // callback, because the "-3" branch of UploadImgFile leaves both to this
                        // handler.
                        mDialog.dismiss();
                        finish();
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.release:
                // Nothing happens when verifyClickTime() returns false, so no file lookup or
                // upload runs for that click.
                if (!verifyClickTime()) {
                    return;
                }
                // Each branch builds the file name from the caller's static newBitmapUrl plus
                // ".jpg" inside getFilesDir(). For example, a value of "abc" gives
                // filesDir/abc.jpg. A missing file shows a toast and no upload is started.
                if (mId.equals("0")) {
                    file = new File(getFilesDir(), RegisterInfoDetailActivity.newBitmapUrl + ".jpg");
                    if (file.exists()) {
                        updataUserInfo(file);
                    } else {
                        Toast.makeText(this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
                    }
                } else if (mId.equals("1")) {
                    file = new File(getFilesDir(), AddRegisterInfoDetailActivity.newBitmapUrl + ".jpg");
                    if (file.exists()) {
                        updataUserInfo(file);
                    } else {
                        Toast.makeText(this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
                    }
                } else if (mId.equals("2")) {
                    file = new File(getFilesDir(), RdRegisterInfoDetailActivity.newBitmapUrl + ".jpg");
                    if (file.exists()) {
                        updataUserInfo(file);
                    } else {
                        Toast.makeText(this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
                    }
                } else if (mId.equals("3")) {
                    file = new File(getFilesDir(), AddRdRegisterInfoDetailActivity.newBitmapUrl + ".jpg");
                    if (file.exists()) {
                        updataUserInfo(file);
                    } else {
                        Toast.makeText(this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
                    }
                } else if (mId.equals("-1")) {
                    // The negative "mid" values read the caller's NewBitmapUrl field, with a
                    // capital N, and send the file through UploadImgFile.
                    file = new File(getFilesDir(), WyztDetailActivity.NewBitmapUrl + ".jpg");
                    if (file.exists()) {
                        UploadImgFile(file);
                    } else {
                        Toast.makeText(this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
                    }
                } else if (mId.equals("-2")) {
                    file = new File(getFilesDir(), YyxmActivity.NewBitmapUrl + ".jpg");
                    if (file.exists()) {
                        UploadImgFile(file);
                    } else {
                        Toast.makeText(this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
                    }
                } else if (mId.equals("-3")) {
                    file = new File(getFilesDir(), YyxmAddActivity.NewBitmapUrl + ".jpg");
                    if (file.exists()) {
                        UploadImgFile(file);
                    } else {
                        Toast.makeText(this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
                    }
                } else if (mId.equals("-5")) {
                    file = new File(getFilesDir(), XjxmDetailActivity2.NewBitmapUrl + ".jpg");
                    if (file.exists()) {
                        UploadImgFile(file);
                    } else {
                        Toast.makeText(this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
                    }
                } else if (mId.equals("11")) {
                    // "11" is the only value that posts to the UPDATELBCSBZ endpoint, through
                    // updataUserFwscInfo.
                    file = new File(getFilesDir(), ZfbzActivity.newBitmapUrl + ".jpg");
                    if (file.exists()) {
                        updataUserFwscInfo(file);
                    } else {
                        Toast.makeText(this, "请选择一张图片作为头像", Toast.LENGTH_SHORT).show();
                    }
                }


                break;

        }
    }

    /**
     * Posts token, file and ZfbzActivity.pkhbh to Globle.UPDATELBCSBZ. A response code of 0 sends
     * message 3 to ZfbzActivity.mHandler and finishes this activity. Any other code is turned into
     * text by getValue.toFormartHttp and the screen stays open, so release can be pressed again.
     */
    private void updataUserFwscInfo(File file) {
        // Touches outside the dialog cannot close it, so it stays up until a callback dismisses
        // it.
        mDialog = new LoadingDialog(this, "上传图片中.....");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        try {
            params.add("token", prefs.getString("token", ""));
            params.put("file", file);
            params.add("pkhbh", ZfbzActivity.pkhbh);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The loopj response handler delivers its callbacks on the thread that made the call, here
        // the UI thread, which is why the callbacks show toasts, dismiss the dialog and call
        // finish() directly.
        new AsyncHttpClient().post(Globle.UPDATELBCSBZ, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // JSONObject 是解析得到的Json对象
                try {
                    // Only code 0 counts as success; a missing "code" key throws JSONException and
                    // lands in the catch below.
                    if (response.getInt("code") == 0) {
                        Toast.makeText(choosephotoActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                        ZfbzActivity.mHandler.sendEmptyMessage(3);
                        mDialog.dismiss();
                        finish();
                    } else {
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mDialog.dismiss();
                    Toast.makeText(choosephotoActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mDialog.dismiss();
                Toast.makeText(choosephotoActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failure that carries a JSON body is passed to the String overload with a null
                // body, so both kinds of failure share one dismiss, toast and log path.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * Handles "mid" "0" to "3". It adds "jd", "createDate" and "pkcbh" taken from whichever caller
     * "mid" names, then posts to Globle.POSTUPDATAFILE. On code 0 it sends message 5 to that
     * caller's handler and finishes.
     */
    private void updataUserInfo(File file) {
        mDialog = new LoadingDialog(this, "上传图片中.....");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        try {
            params.add("token", prefs.getString("token", ""));
            params.put("file", file);
            // For "0" and "2", jd is the caller's jd field turned into a string; for "1" and "3"
            // an empty jd is sent.
            if (mId.equals("0")) {
                params.add("jd", RegisterInfoDetailActivity.jd + "");
            } else if (mId.equals("1")) {
                params.add("jd", "");
            } else if (mId.equals("2")) {
                params.add("jd", RdRegisterInfoDetailActivity.jd + "");
            } else if (mId.equals("3")) {
                params.add("jd", "");
            }
            // For "0" and "2" the caller's sj value is used as createDate; for "1" and "3" it
            // comes from the caller's mBean.getCreateDate().
            if (mId.equals("0")) {
                params.put("createDate", RegisterInfoDetailActivity.sj);
            } else if (mId.equals("1")) {
                params.put("createDate", AddRegisterInfoDetailActivity.mBean.getCreateDate());
            } else if (mId.equals("2")) {
                params.put("createDate", RdRegisterInfoDetailActivity.sj);
            } else if (mId.equals("3")) {
                params.put("createDate", AddRdRegisterInfoDetailActivity.mBean.getCreateDate());
            }
            // For "0" and "2" pkcbh comes from the caller's mBean.getPkhbh(); for "1" and "3" it
            // comes from the caller's static pkhbh.
            if (mId.equals("0")) {
                params.add("pkcbh", RegisterInfoDetailActivity.mBean.getPkhbh());
            } else if (mId.equals("1")) {
                params.add("pkcbh", AddRegisterInfoDetailActivity.pkhbh);
            } else if (mId.equals("2")) {
                params.add("pkcbh", RdRegisterInfoDetailActivity.mBean.getPkhbh());
            } else if (mId.equals("3")) {
                params.add("pkcbh", AddRdRegisterInfoDetailActivity.pkhbh);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        new AsyncHttpClient().post(Globle.POSTUPDATAFILE, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // JSONObject 是解析得到的Json对象
                try {
                    if (response.getInt("code") == 0) {
                        Toast.makeText(choosephotoActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                        // Message 5 goes to the handler of the caller that "mid" names; for "1"
                        // the ismFrist flag is cleared first, so the flag is already false when
                        // that message is handled.
                        if (mId.equals("0")) {
                            RegisterInfoDetailActivity.mHandler.sendEmptyMessage(5);
                        } else if (mId.equals("1")) {
                            AddRegisterInfoDetailActivity.ismFrist = false;
                            AddRegisterInfoDetailActivity.mHandler.sendEmptyMessage(5);
                        } else if (mId.equals("2")) {
                            RdRegisterInfoDetailActivity.mHandler.sendEmptyMessage(5);
                        } else if (mId.equals("3")) {
                            AddRdRegisterInfoDetailActivity.mHandler.sendEmptyMessage(5);
                        }
                        mDialog.dismiss();
                        finish();
                    } else {
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mDialog.dismiss();
                    Toast.makeText(choosephotoActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On a network failure the dialog is closed, a message shown and the status,
                // headers and throwable logged.
                mDialog.dismiss();
                Toast.makeText(choosephotoActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Sends a JSON-bodied failure into the String overload above, so the logging and
                // the network-error toast stay in one place.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * 上传图片文件
     */
    private void UploadImgFile(File file) {
        // Handles the negative "mid" values. It tags the upload with a "type" and a "key" from the
        // caller and posts to Globle.uploadFile. Most successes send message 2 to the caller and
        // finish, but "-3" first routes the returned path through mHandler.
        mDialog = new LoadingDialog(this, "上传图片中.....");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        RequestParams params = new RequestParams();
        try {
            params.add("token", prefs.getString("token", ""));
            params.put("file", file);
            // The type values are 1 for "-1", 2 for both "-2" and "-3", and 3 for "-5". The final
            // else sends type 0 with no key, but onClick calls this method only for the four
            // values above.
            if (mId.equals("-1")) {
                params.put("key", WyztDetailActivity.mBean.getWyztid());
                params.put("type", 1);
            } else if (mId.equals("-2")) {
                params.put("type", 2);
                params.put("key", YyxmActivity.YjxmDetailBean.getId());
            } else if (mId.equals("-3")) {
                params.put("type", 2);
                params.put("key", YyxmAddActivity.xmId);
            } else if (mId.equals("-5")) {
                params.put("type", 3);
                params.put("key", XjxmDetailActivity2.mBean.getId());
            } else {
                params.put("type", 0);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        new AsyncHttpClient().post(Globle.uploadFile, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // JSONObject 是解析得到的Json对象
                try {
                    // On code 0 with "-3", the dialog is left open and the activity keeps running
                    // here; mHandler closes and finishes both after it stores the URL.
                    if (response.getInt("code") == 0) {
                        Toast.makeText(choosephotoActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                        if (mId.equals("-1")) {
                            WyztDetailActivity.mHandler.sendEmptyMessage(2);
                            mDialog.dismiss();
                            finish();
                        } else if (mId.equals("-2")) {
                            YyxmActivity.mHandler.sendEmptyMessage(2);
                            mDialog.dismiss();
                            finish();
                        } else if (mId.equals("-3")) {
                            // The path is read from result.wjlj; if either key is missing,
                            // JSONException sends control to the catch, which dismisses the dialog
                            // and shows the failure toast.
                            imgUrl = response.getJSONObject("result").getString("wjlj");
                            mHandler.sendEmptyMessage(0);
                        } else if (mId.equals("-5")) {
                            XjxmDetailActivity2.mHandler.sendEmptyMessage(2);
                            mDialog.dismiss();
                            finish();
                        }

                    } else {
                        // A nonzero code leaves the activity open after dismissing the dialog, so
                        // the same file can be uploaded again.
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mDialog.dismiss();
                    Toast.makeText(choosephotoActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mDialog.dismiss();
                Toast.makeText(choosephotoActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Gives JSON-bodied failures the same handling as plain-text ones by forwarding
                // them with a null string body.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void initListViews(Bitmap newbitmap) {
        if (listViews == null)
            listViews = new ArrayList<View>();
        PhotoView img = new PhotoView(this);
        // The area not covered by the image shows as black.
        img.setBackgroundColor(Color.BLACK);
        img.setImageBitmap(newbitmap);
        // FILL_PARENT is the deprecated name for MATCH_PARENT, which is why the method suppresses
        // deprecation warnings.
        img.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        listViews.add(img);// 添加view
    }

    /**
     * Returns the current local time as a 19-character "yyyy-MM-dd HH:mm:ss" string, created with
     * a new formatter on each call.
     */
    public static String getStringDate() {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }

    /**
     * Pages are views kept in a list. size is cached when the adapter is built or when
     * setListViews is called, so a list changed in place is not seen until setListViews runs
     * again.
     */
    class MyPageAdapter extends PagerAdapter {

        private ArrayList<View> listViews;// content
        private int size;// page 页
        public MyPageAdapter(ArrayList<View> listViews) {
            this.listViews = listViews;
            // A null list gives zero pages, so the pager never asks for an item and the modulo in
            // the methods below never divides by zero.
            size = listViews == null ? 0 : listViews.size();
        }

        /**
         * Replaces the list and recomputes size; the pager only redraws its pages after
         * notifyDataSetChanged is called.
         */
        public void setListViews(ArrayList<View> listViews) {// 自己写的一个方法用来添加数据
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getCount() {// 返回数量
            return size;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so all pages are recreated from the current list.
            return POSITION_NONE;
        }

        /**
         * The position is wrapped by size; for example, position 2 with one page removes index 0.
         */
        @Override
        public void destroyItem(View container, int position,
                                Object object) {// 销毁view对象
            ((ViewPagerFixed) container).removeView(listViews.get(position % size));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public Object instantiateItem(View container, int position) {// 返回view对象
            // The view is inserted at child index 0, and any exception from addView is swallowed,
            // so the same view is still returned as the page key.
            try {
                ((ViewPagerFixed) container).addView(listViews.get(position % size), 0);
            } catch (Exception e) {
            }
            // Returning the view itself as the page key is what allows isViewFromObject to match
            // by identity.
            return listViews.get(position % size);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page belongs to a view only when they are the same object, which matches the keys
            // returned by instantiateItem.
            return view == object;
        }
    }


}
