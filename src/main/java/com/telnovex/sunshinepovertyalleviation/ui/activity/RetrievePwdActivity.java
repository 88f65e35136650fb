/*
 * Resets a password in two steps. The code label posts the phone number to the verification
 * endpoint and starts a 60-second countdown, then the OK button posts phone, code and new password
 * to the update endpoint. A successful update posts message 0 to mHandler, which closes the
 * loading dialog created by getNum, shows a toast and finishes the screen. Errors from either
 * request appear as toasts, using the server's msg where it sends one.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;

import cz.msebera.android.httpclient.Header;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过接口获取验证码，然后根据验证码修改密码
 */
public class RetrievePwdActivity extends MyBaseActivity {
    private Handler mHandler;
    private ImageView back;
    private TextView title, tv_getTimer;
    private EditText et_new_pwd, et_yzm, et_phone;
    private Button btnOK;
    /**
     * Created anew in getNum on each submission; the handler and callbacks dismiss the most recent
     * one.
     */
    private LoadingDialog dialog;
    private SharedPreferences prefs;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnOK:
                getNewPwd();
                break;
            case R.id.tv_getTimer:
                //获取验证码
                if (isMobile(et_phone.getText().toString().trim()) && !et_phone.getText().toString().trim().isEmpty()
                        && et_phone.getText().toString().trim().length() == 11) {
                    // Reached only when the trimmed number matches isMobile, is non-empty and has
                    // 11 characters, e.g. "13812345678". The countdown starts before the request
                    // and runs its full 60 seconds, ticking once a second, whatever the reply.
                    TimeCount countDown = new TimeCount(60 * 1000, 1000);
                    countDown.start();
                    getCaptcha(et_phone.getText().toString().trim());
                } else {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }


    /**
     * Disables the code label while counting and shows the whole seconds left, then restores the
     * label text and clickability when time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tv_getTimer.setText("获取验证码");
            tv_getTimer.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv_getTimer.setClickable(false);
            // Integer division truncates, so 59999 ms left shows "59".
            tv_getTimer.setText(millisUntilFinished / 1000 + "");
        }
    }


    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_retrievepwd2);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        tv_getTimer = (TextView) findViewById(R.id.tv_getTimer);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_yzm = (EditText) findViewById(R.id.et_yzm);
        btnOK = (Button) findViewById(R.id.btnOK);

        title.setText("修改密码");
        back.setOnClickListener(this);
        btnOK.setOnClickListener(this);
        tv_getTimer.setOnClickListener(this);


        // Only message 0 is handled, and it dismisses the dialog made by getNum, so it must follow
        // a getNum call.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    dialog.dismiss();
                    Toast.makeText(RetrievePwdActivity.this, "密码修改成功,快去登录吧", Toast.LENGTH_SHORT).show();
                    finish();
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

    /**
     * Posts the trimmed phone field as lxdh with a 30000 ms timeout and reports the outcome only
     * through toasts; it does not touch the countdown.
     */
    private void getCaptcha(String phone) {
        RequestParams params = new RequestParams();
        params.add("lxdh", et_phone.getText().toString().trim());


        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30 * 1000);
        client.post(Globle.SendVerification, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Code 0 confirms sending, 204 shows the server's msg text, and any other code
                    // shows a generic failure toast. A body without code only logs the exception.
                    if (response.getInt("code") == 0) {
                        Toast.makeText(RetrievePwdActivity.this, "获取验证码成功，请查看", Toast.LENGTH_SHORT).show();
                    } else if (response.getInt("code") == 204) {
                        Toast.makeText(RetrievePwdActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RetrievePwdActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", t + "");
                Toast.makeText(RetrievePwdActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                // Delegates to the string overload, so both failure paths log and show the same
                // network toast.
                onFailure(statusCode, headers, (String) null, t);
            }
        });
    }

    private void getNewPwd() {
        // All three fields must be non-empty before any request is made.
        if (et_phone.getText().toString().isEmpty() || et_yzm.getText().toString().isEmpty() || et_new_pwd.getText().toString().isEmpty()) {
            Toast.makeText(RetrievePwdActivity.this, "该页信息为必填项，不能为空", Toast.LENGTH_SHORT).show();
        } else {
            getNum();
        }
    }

    private void getNum() {
        dialog = new LoadingDialog(this, "密码修改中...");
        dialog.show();

        RequestParams params = new RequestParams();
        params.add("lxdh", et_phone.getText().toString().trim());
        params.add("verifycode", et_yzm.getText().toString().trim());
        params.add("password", et_new_pwd.getText().toString().trim());
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30 * 1000);
        client.post(Globle.updateUserPassword, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Success goes through mHandler, so the toast and finish run in handleMessage.
                    // Any other code shows the server's msg and closes the dialog, leaving the
                    // screen open for another try.
                    if (response.getInt("code") == 0) {
                        mHandler.sendEmptyMessage(0);
                    } else {
                        showShort(response.getString("msg"));
                        dialog.dismiss();
                    }

                } catch (JSONException e) {
                    // A body without code or msg closes the dialog and only logs.
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", t + "");
                dialog.dismiss();
                Toast.makeText(RetrievePwdActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, t);
            }
        });
    }


    /**
     * 验证手机格式
     */
    public static boolean isMobile(String number) {
        // Accepts exactly 11 digits: a three-digit prefix from the listed ranges, then eight more
        // digits. The prefixes are 13x, 145, 147, 15x except 154, 166, 170, 173, 175–178, 18x, 198
        // and 199. E.g. "13812345678" matches, while "15412345678" and "12012345678" do not.
        return Pattern.compile("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\d{8}$",
                Pattern.CASE_INSENSITIVE).matcher(number).matches();
    }
}
