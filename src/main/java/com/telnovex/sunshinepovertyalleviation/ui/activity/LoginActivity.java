/*
 * Login screen that restores the saved account and password and opens MainActivity on success. If
 * a previous login stored "isfrist" as 1 and the "isgq" extra is false, it opens MainActivity at
 * once. login() trims and validates the input, saves it, throttles repeat clicks through the
 * static lastClickTime, shows a loading dialog and posts the credentials with device id and type
 * to Globle.LOGIN. On response code 0, the user fields are copied into Globle statics and
 * SharedPreferences, and LOGIN_OK goes to mHandler. The handler either simply finishes (isgq true)
 * or opens MainActivity first. Both clickable views do nothing while MyApplication.isWifiProxy()
 * returns true.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.check.application.MyApplication;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.mToast;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */

public class LoginActivity extends Activity implements View.OnClickListener {
    private EditText eT_userName, eT_passWord;
    private String userName = "";
    private String passWord = "";
    private LoadingDialog mDialog;
    public Handler mHandler;
    private static final int LOGIN_OK = 0;
    /**
     * Minimum gap in milliseconds between two accepted login attempts.
     */
    public static final int CLICK_TIME = 2000;
    /**
     * Static, so the throttle window is shared by every instance of this activity, not reset when
     * the screen is recreated.
     */
    public static long lastClickTime;
    private ImageView back;
    private TextView title;
    private SharedPreferences prefs;
    /**
     * Copied from the "isfrist" preference, which a successful login sets to 1.
     */
    private int mIsfrist = 0;
    private boolean isgq = false;
    private Button btn_login;
    private TextView tv_zc, tv_title, tv_wjmm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        initView();
    }

    protected void initView() {
        setContentView(R.layout.activity_login2);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
        isgq = getIntent().getBooleanExtra("isgq", false);
        mIsfrist = prefs.getInt("isfrist", 0);
        // finish() does not stop this method, so the views and handler below are still set up even
        // when the screen is skipped.
        if (!isgq && mIsfrist == 1) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/ziti.ttf");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_wjmm = (TextView) findViewById(R.id.tv_wjmm);
        tv_title.setTypeface(fontFace);
        tv_wjmm.setTypeface(fontFace);
        eT_userName = (EditText) findViewById(R.id.eT_userName);
        eT_passWord = (EditText) findViewById(R.id.eT_passWord);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        tv_wjmm.setOnClickListener(this);
        // Created without an explicit looper, so it binds to the thread running initView, the main
        // thread; LOGIN_OK is handled here instead of inside the HTTP callback.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case LOGIN_OK:
                        if (isgq) {
                            mDialog.dismiss();
                            finish();
                        } else {
                            Intent intent = new Intent(
                                    LoginActivity.this,
                                    MainActivity.class);
                            startActivity(intent);
                            mDialog.dismiss();
                            finish();
                        }
                        break;
                    case 1:
                        finish();
                        break;
                    default:
                        break;
                }
            }

        };
        isRemenberPwd();
    }

    /**
     * 记住密码
     */
    private void isRemenberPwd() {
        // Reads the same "address" and "password" keys that login() writes, so the fields show the
        // last submitted values.
        eT_userName.setText(prefs.getString("address", ""));
        eT_passWord.setText(prefs.getString("password", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_login:
                if (MyApplication.isWifiProxy()) {
                    return;
                }
                login();
                break;
            case R.id.tv_wjmm:
                if (MyApplication.isWifiProxy()) {
                    return;
                }
                startActivity(new Intent(LoginActivity.this, RetrievePwdActivity.class));
                break;
            default:
                break;
        }
    }

    private void login() {
        userName = eT_userName.getText().toString().trim();
        passWord = eT_passWord.getText().toString().trim();
        // Checked after trimming, so input of only spaces, such as "   ", becomes "" and shows the
        // empty-field toast.
        if (userName.isEmpty() || passWord.isEmpty()) {
            mToast.makeText(LoginActivity.this, "用户名或密码为空", Toast.LENGTH_SHORT)
                    .show();
        } else {
            if (userName.isEmpty() || passWord.isEmpty()) {
            } else {
                // Credentials are saved before the request and before the click throttle, so they
                // persist even when login fails or the click is rejected.
                prefs.edit().putString("address", userName).commit();
                prefs.edit().putString("password", passWord).commit();
                // Example: accepted click at t = 1000 ms and next click at t = 2500 ms gives 1500
                // ≤ 2000, so no request is sent; a click at t = 3100 ms passes.
                if (verifyClickTime()) {
                    mDialog = new LoadingDialog(this, "正在登录.....");
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.show();
                    requestLogin();
                }
            }
        }

    }

    private void requestLogin() {
        //请求参数对象
        RequestParams params = new RequestParams();
        params.add("account", userName);
        params.add("password", passWord);
        params.add("device_id", Globle.ChannelId);
        params.add("device_type", "1");
        AsyncHttpClient client = new AsyncHttpClient();
        // Connection and response timeout of 20 seconds; running past it ends in onFailure.
        client.setTimeout(20000);
        client.post(Globle.LOGIN, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCide, Header[] headers,
                                  JSONObject response) {
                try {
                    // Code 0 is success, -1 is a server error and 201 is wrong credentials; each
                    // of these three dismisses the loading dialog, code 0 doing so inside the
                    // handler.
                    if (response.getInt("code") == 0) {
                        Globle.xm = response.getJSONObject("user").optString("xm");
                        Globle.zw = response.getJSONObject("user").optString("zw");
                        Globle.dwmc = response.getJSONObject("user").optString("dwmc");
                        Globle.lxfs = response.getJSONObject("user").optString("lxdh");
                        Globle.id = response.getJSONObject("user").optString("id");
                        prefs.edit().putString("khxm", response.getJSONObject("user").optString("xm")).commit();
                        prefs.edit().putString("khdh", response.getJSONObject("user").optString("lxdh")).commit();
                        prefs.edit().putString("userId", response.getJSONObject("user").optString("id")).commit();
                        // Setting this flag makes the next launch skip the login form, unless the
                        // "isgq" extra is true.
                        prefs.edit().putInt("isfrist", 1).commit();
                        prefs.edit().putString("token", response.getString("access_token")).commit();
                        mHandler.sendEmptyMessage(LOGIN_OK);
                    } else if (response.getInt("code") == -1) {
                        mDialog.dismiss();
                        Toast.makeText(LoginActivity.this, "服务器异常", Toast.LENGTH_SHORT)
                                .show();
                    } else if (response.getInt("code") == 201) {
                        mDialog.dismiss();
                        Toast.makeText(LoginActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                mDialog.dismiss();
                Toast.makeText(LoginActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Routes JSON error responses into the string overload, so both kinds of failure
                // show the same toast and log lines.
                onFailure(statusCode, headers, (String) null, throwable);
            }

        });

    }

    /**
     * Returns true and records the time only for accepted clicks; rejected clicks do not move
     * lastClickTime, so the window is measured from the last accepted click.
     */
    public static boolean verifyClickTime() {   //在指定的事件间隔内不能再次点击...安卓的防止重复点击事件
        if (System.currentTimeMillis() - lastClickTime <= CLICK_TIME) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }

    /**
     * On Lollipop and later, lays content out under a transparent status bar and requests dark
     * status bar icons.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
