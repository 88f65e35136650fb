/*
 * Runs the profile screen. onCreateView binds the views and calls getData. A successful GETBFRXX
 * answer is stored in the static mBean, and message 0 to mHandler copies it into the views. Saving
 * and photo upload both go through post, which calls getData again on success, so the screen shows
 * the server's copy after each change. A unit picked in ChooseDwActivity arrives by message 1,
 * read from ChooseDwActivity.mdwCode and mdwName, and dwCode holds it until the next save or
 * reload. Code 203 from any request, and any successful log-off reply, end in toLogin.
 */
package com.telnovex.sunshinepovertyalleviation.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.BfrBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.activity.ChooseDwActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.LoginActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.ShareActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.UpdatePwActivity;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseLSialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LogoffDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.UploadImgDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile tab: shows the helper's info (GETBFRXX), saves the edited name, phone, unit and 隶属
 * (GETUPDATEBFR), uploads a new photo (UPDATEPHOTO), and opens the unit search, the password
 * change and the log-off dialog (GETLOGINOUT).
 */
public class MyPolicyFragment extends Fragment implements View.OnClickListener {

    /**
     * Request codes given to startActivityForResult; onActivityResult matches them to tell a
     * camera shot from a gallery pick.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;

    /** The last profile read; ChooseDwActivity offers its 隶属 list. */
    public static BfrBean mBean = new BfrBean();
    /** What 0 shows mBean; what 1 takes the unit ChooseDwActivity picked. */
    public static Handler mHandler;

    /**
     * Default preferences of the host activity. The "token" entry goes with every request made
     * here, as an empty string when it is absent, and toLogin removes it.
     */
    private SharedPreferences prefs;
    /**
     * Dialog of the current post call. Each call replaces it, and both the success and the failure
     * path dismiss it.
     */
    private LoadingDialog mDialog;
    private ImageView iv_photo;
    private EditText et_xm, et_lxdh;
    private TextView tv_zw, tv_dw, tv_ls, tv_ssdq;
    /**
     * Unit code that saveData sends. It is empty until message 1 stores a pick, and each
     * successful load clears it again, so after a reload a save sends an empty code unless a unit
     * is picked anew.
     */
    private String dwCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mypolicy, null);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
        et_xm = (EditText) view.findViewById(R.id.et_xm);
        et_lxdh = (EditText) view.findViewById(R.id.et_lxdh);
        tv_zw = (TextView) view.findViewById(R.id.tv_zw);
        tv_dw = (TextView) view.findViewById(R.id.tv_dw);
        tv_ls = (TextView) view.findViewById(R.id.tv_ls);
        tv_ssdq = (TextView) view.findViewById(R.id.tv_ssdq);
        // Every tap target shares onClick, which switches on the view id.
        iv_photo.setOnClickListener(this);
        tv_dw.setOnClickListener(this);
        tv_ls.setOnClickListener(this);
        view.findViewById(R.id.tv_save).setOnClickListener(this);
        view.findViewById(R.id.tv_ewm).setOnClickListener(this);
        view.findViewById(R.id.tv_updatepw).setOnClickListener(this);
        view.findViewById(R.id.tv_logoff).setOnClickListener(this);

        // The no-argument Handler binds to the looper of the thread running onCreateView, the main
        // thread, so handleMessage may touch views. It is kept in a public static field so code
        // outside this fragment can post to it.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // getData sends 0 only after it has stored a new mBean.
                        setData();
                        break;
                    case 1:
                        // Only the code is kept for saveData; the name is only displayed.
                        dwCode = ChooseDwActivity.mdwCode;
                        tv_dw.setText(ChooseDwActivity.mdwName);
                        break;
                }
            }
        };
        // The profile loads every time the view is created. The answer arrives asynchronously and
        // reaches the views through message 0.
        getData();
        return view;
    }

    /**
     * Copies the shown fields of mBean into the views. The photo loads only when a URL is present
     * and the fragment is still attached, because Picasso needs the activity as its context.
     */
    private void setData() {
        et_xm.setText(mBean.getXm());
        et_lxdh.setText(mBean.getLxdh());
        tv_zw.setText(mBean.getZwmc());
        tv_dw.setText(mBean.getDwmc());
        tv_ls.setText(mBean.getLs());
        tv_ssdq.setText(mBean.getSdqName());
        if (getActivity() != null && !TextUtils.isEmpty(mBean.getmUrl())) {
            Picasso.with(getActivity()).load(mBean.getmUrl()).into(iv_photo);
        }
    }

    /**
     * Fetches the profile with the stored token.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        new AsyncHttpClient().get(Globle.GETBFRXX, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Code 0 with a bean that parses replaces mBean, drops any unsaved unit pick
                    // and refreshes through the handler; a null bean changes nothing. Code 203
                    // signs out. Any other code is toasted as the text that getValue.toFormartHttp
                    // gives for it.
                    if (response.getInt("code") == 0) {
                        BfrBean bean = ParseJson.getMyInfo(response);
                        if (bean != null) {
                            mBean = bean;
                            dwCode = "";
                            mHandler.sendEmptyMessage(0);
                        }
                    } else if (response.getInt("code") == 203) {
                        toLogin();
                    } else {
                        toast(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    // An answer without an integer "code" is only logged, with no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Log.i("throwable", throwable + "");
                toast("获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure whose body is not JSON is routed to the JSON failure handler, so both
                // cases show the same toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * Nothing is sent when either edit field is blank after trimming, for example a name of three
     * spaces.
     */
    private void saveData() {
        if (et_xm.getText().toString().trim().isEmpty() || et_lxdh.getText().toString().trim().isEmpty()) {
            toast("姓名和联系电话不能为空");
            return;
        }
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("xm", et_xm.getText().toString().trim());
        params.add("lxdh", et_lxdh.getText().toString().trim());
        // The value comes from the text on screen, which setData or a ChooseLSialog pick filled
        // in.
        params.add("ls", tv_ls.getText().toString().trim());
        // An empty string goes out when no unit has been picked since the last load.
        params.add("dwCode", dwCode);
        post(Globle.GETUPDATEBFR, params, "保存中...", "保存成功");
    }

    /**
     * Sends the JPEG that onActivityResult wrote, as a multipart file part. A missing file makes
     * put throw FileNotFoundException, which the caller catches as an IOException.
     */
    private void uploadPhoto(File file) throws FileNotFoundException {
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.put("file", file, "image/jpeg");
        post(Globle.UPDATEPHOTO, params, "上传中...", "上传成功");
    }

    /** Posts params with a loading dialog; on code 0 toasts done and reloads, on 203 signs out. */
    private void post(String url, RequestParams params, String loading, final String done) {
        // A new dialog is made for each call. Outside touches do not cancel it, so the user waits
        // for the answer.
        mDialog = new LoadingDialog(getActivity(), loading);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        new AsyncHttpClient().post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The dialog is dismissed before parsing, so a JSON error cannot leave it showing.
                mDialog.dismiss();
                try {
                    if (response.getInt("code") == 0) {
                        toast(done);
                        // Reloading makes mBean and the views show the server's copy after the
                        // change.
                        getData();
                    } else if (response.getInt("code") == 203) {
                        toLogin();
                    } else {
                        toast(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mDialog.dismiss();
                toast("网络异常，请稍后重试！");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * Ends the session on the server. Any successful HTTP reply signs out locally, whatever code
     * it carries. A network failure keeps the session and only shows a toast.
     */
    private void logOff() {
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        new AsyncHttpClient().post(Globle.GETLOGINOUT, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                toLogin();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                toast("网络异常，请稍后重试！");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /** Drops the session and opens the login screen in place of the main screen. */
    private void toLogin() {
        // commit writes synchronously, so the token is gone before LoginActivity starts. It is
        // removed even when the fragment is detached.
        prefs.edit().remove("token").commit();
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("isgq", true);
        startActivity(intent);
        // Finishing the host stops the user from going back to the signed-out profile.
        getActivity().finish();
    }

    /**
     * Toasts only while the fragment is attached, because network callbacks can arrive after it
     * has left its activity.
     */
    private void toast(String s) {
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo:
                // Offers camera or gallery; onActivityResult tells the two results apart by their
                // request codes.
                final UploadImgDialog mImgDialog = new UploadImgDialog(getActivity(), R.style.DialogTheme);
                mImgDialog.show();
                mImgDialog.setOnClickListener(new UploadImgDialog.OnClickListenerInterface() {
                    @Override
                    public void pzdosn() {
                        mImgDialog.dismiss();
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PHOTO_REQUEST_CAREMA);
                    }

                    @Override
                    public void xcdosn() {
                        mImgDialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                    }

                    @Override
                    public void qxdosn() {
                        mImgDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_dw:
                startActivity(new Intent(getActivity(), ChooseDwActivity.class));
                break;
            case R.id.tv_ls:
                // The choices come from the last loaded mBean. A pick changes only the tv_ls text,
                // which saveData later sends.
                final ChooseLSialog mLsDialog = new ChooseLSialog(getActivity(), R.style.DialogTheme, mBean.getMlslist());
                mLsDialog.show();
                mLsDialog.setonClickListener(new ChooseLSialog.OnItemOnClickListenerInterface() {
                    @Override
                    public void dosn(String s) {
                        tv_ls.setText(s);
                        mLsDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_save:
                saveData();
                break;
            case R.id.tv_ewm:
                // Passes the two download URLs from the last loaded profile to ShareActivity.
                startActivity(new Intent(getActivity(), ShareActivity.class)
                        .putExtra("androidUrl", mBean.getAndroidUrl()).putExtra("iosUrl", mBean.getIosUrl()));
                break;
            case R.id.tv_updatepw:
                startActivity(new Intent(getActivity(), UpdatePwActivity.class));
                break;
            case R.id.tv_logoff:
                // Log-off asks for confirmation first; only the confirm button calls logOff.
                final LogoffDialog mLogoffDialog = new LogoffDialog(getActivity(), R.style.DialogTheme);
                mLogoffDialog.show();
                mLogoffDialog.setOnClickListener(new LogoffDialog.SetClickListenerInterface() {
                    @Override
                    public void qddosn() {
                        mLogoffDialog.dismiss();
                        logOff();
                    }

                    @Override
                    public void qxdosn() {
                        mLogoffDialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no intent, ends here with no upload.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The picture goes to a file first: an upload of a known length.
        File file = new File(getActivity().getCacheDir(), "photo.jpg");
        try {
            // For a gallery pick, the stream of the chosen content URI is copied into photo.jpg in
            // 8 KB chunks. The nested finally blocks close both streams even if the copy throws.
            if (requestCode == PHOTO_REQUEST_GALLERY && data.getData() != null) {
                InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                try {
                    OutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    try {
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
            } else if (requestCode == PHOTO_REQUEST_CAREMA && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                // Without EXTRA_OUTPUT the camera hands back a small bitmap in the "data" extra.
                OutputStream out = new FileOutputStream(file);
                // The bitmap is written as JPEG at quality 90 over the same cache file.
                try {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
            } else {
                // Any other case uploads nothing: an unknown request code, a gallery result with
                // no URI, or a camera result with no bitmap.
                return;
            }
            // Both branches write the same cache file, so each upload overwrites the previous
            // picture.
            uploadPhoto(file);
        } catch (IOException e) {
            // This also covers the missing-file exception from uploadPhoto.
            toast("图片读取失败");
        }
    }
}
