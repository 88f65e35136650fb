/*
 * Lets the user change the login password. getJsonData checks the three fields in a fixed order
 * and stops at the first failure with a short message. If verifyClickTime allows it, sumbitNewTask
 * POSTs token, the old password as dlmm and the new one as newPassword. On code 0 the new value
 * replaces the "password" preference and the screen closes. initView must have run before any
 * click, since it sets prefs and the EditText fields.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwActivity extends MyBaseActivity {

    private TextView title, btnOK;

    private EditText old_pwd, new_pwd, new_pwd2;
    private ImageView back;
    private SharedPreferences prefs;
    private LoadingDialog mDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The soft keyboard is hidden before finish so it does not stay on screen over the
                // previous activity.
                hintKbTwo();
                finish();
                break;
            case R.id.btnOK:
                getJsonData();
                break;
        }
    }

    private void getJsonData() {
        // Every check uses trimmed text, so "  abc123 " is treated as "abc123".
        if (old_pwd.getText().toString().trim().isEmpty()) {
            showShort("请输入之前的密码");
            return;
        }
        if (new_pwd.getText().toString().trim().isEmpty()) {
            showShort("请输入新密码");
            return;
        }
        if (new_pwd2.getText().toString().trim().isEmpty()) {
            showShort("请确认输入新密码");
            return;
        }
        // Lengths under 6 are rejected, so 6 characters pass. For example, "abc12" (5) stops here,
        // while "abc123" goes on.
        if (old_pwd.getText().toString().trim().length() < 6) {
            showShort("密码必须大于6位");
            return;
        }
        if (new_pwd.getText().toString().trim().length() < 6) {
            showShort("密码必须大于6位");
            return;
        }
        if (new_pwd2.getText().toString().trim().length() < 6) {
            showShort("密码必须大于6位");
            return;
        }
        // The old password must equal the stored "password" preference. If none is stored, the
        // default "" never matches, because the field was already checked to be non-empty.
        if (!prefs.getString("password", "").equals(old_pwd.getText().toString().trim())) {
            showShort("旧密码和登录密码不相同！");
            return;
        }

        if (!new_pwd2.getText().toString().trim().isEmpty() && !new_pwd.getText().toString().trim().isEmpty()) {
            // Both new-password fields must be identical after trimming.
            if (!new_pwd2.getText().toString().trim().equals(new_pwd.getText().toString().trim())) {
                showShort("两次输入的密码不相同！");
                return;
            }
        }

        if (!old_pwd.getText().toString().trim().isEmpty() && !new_pwd.getText().toString().trim().isEmpty()) {
            // A new password equal to the old one is rejected.
            if (old_pwd.getText().toString().trim().equals(new_pwd.getText().toString().trim())) {
                showShort("新密码不能与之前密码相同！");
                return;
            }
        }
        // The request is sent only when the base class's verifyClickTime returns true.
        if (verifyClickTime())
            sumbitNewTask();

    }

    private void sumbitNewTask() {
        mDialog = new LoadingDialog(this, "修改中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        /**
         * token（登录凭证）【是】
         * dlmm（登录密码）【是】
         * newPassword（新登录密码）【是】
         */
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        // The trimmed values are sent, the same ones that passed validation.
        params.add("dlmm", old_pwd.getText().toString().trim());
        params.add("newPassword", new_pwd.getText().toString().trim());

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETYPDATAPW, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    if (response.getInt("code") == 0) {
                        // Storing the new password keeps the old-password check in getJsonData in
                        // step with the server. apply writes it asynchronously.
                        prefs.edit().putString("password", new_pwd.getText().toString().trim()).apply();
                        showShort("密码修改成功！");
                        mDialog.dismiss();
                        finish();
                    } else {
                        // A non-zero code is shown through getValue.toFormartHttp and the screen
                        // stays open for another try.
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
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
                mDialog.dismiss();
                showShort("网络异常，请稍后重试！");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The string failure variant forwards to the JSON one so both kinds dismiss the
                // dialog and show the same message.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }


    /**
     * 安卓隐藏键盘
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is skipped when no view has focus or the focused view has no window token, so
        // neither getter result is dereferenced while null.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @Override
    protected void initView() {
        // This must run before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置主界面布局文件
        setContentView(R.layout.activity_pwsetting);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);

        title.setText("修改密码");

        back.setOnClickListener(this);


        old_pwd = (EditText) findViewById(R.id.old_pwd);
        new_pwd = (EditText) findViewById(R.id.new_pwd);
        new_pwd2 = (EditText) findViewById(R.id.new_pwd2);

        btnOK = (TextView) findViewById(R.id.btnOK);
        btnOK.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

}
