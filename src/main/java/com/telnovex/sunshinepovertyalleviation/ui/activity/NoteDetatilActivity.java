/*
 * Detail screen for one note, opened with "Id" and "code" extras. initView reads both extras, and
 * the "code" value decides whether the tv_jdfa heading and the ll_jdfa section are shown. initData
 * then posts the token and id to the detail endpoint. On response code 0 the callback posts a
 * message to mHandler. Other codes and network failures show a toast and dismiss the loading
 * dialog instead.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.NoteDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class NoteDetatilActivity extends MyBaseActivity {

    private ImageView back;
    private TextView title;
    private Handler mHandler;
    private LoadingDialog mDialog;
    private SharedPreferences prefs;
    private TextView tv_name;
    private TextView tv_num;
    private TextView tv_address;
    private TextView ed_ask;
    private TextView tv_wtlx;
    private TextView tv_qzdw;
    private TextView et_qzxq;
    private TextView tv_jdfa;
    private LinearLayout ll_jdfa;
    private ListView lv_result;
    /**
     * Both defaults are replaced in initView by getStringExtra, which returns null when the extra
     * is missing.
     */
    private String mId = "";
    private String mCode = "";
    private NoteDetailBean bean = new NoteDetailBean();

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initView() {
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_notedetatil);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mId = getIntent().getStringExtra("Id");
        mCode = getIntent().getStringExtra("code");
        back = (ImageView) this.findViewById(R.id.back);
        title = (TextView) this.findViewById(R.id.title);
        tv_name = (TextView) this.findViewById(R.id.tv_name);
        tv_num = (TextView) this.findViewById(R.id.tv_num);
        tv_address = (TextView) this.findViewById(R.id.tv_address);

        ed_ask = (TextView) this.findViewById(R.id.ed_ask);
        tv_wtlx = (TextView) this.findViewById(R.id.tv_wtlx);
        tv_qzdw = (TextView) this.findViewById(R.id.tv_qzdw);

        et_qzxq = (TextView) this.findViewById(R.id.et_qzxq);

        tv_jdfa = (TextView) this.findViewById(R.id.tv_jdfa);
        ll_jdfa = (LinearLayout) this.findViewById(R.id.ll_jdfa);

        lv_result = (ListView) this.findViewById(R.id.lv_result);

        // Callers must pass a "code" extra, because equals is called on it. The value "1" hides
        // both the heading and the section, and any other value shows them.
        if (mCode.equals("1")) {
            tv_jdfa.setVisibility(View.GONE);
            ll_jdfa.setVisibility(View.GONE);
        } else {
            tv_jdfa.setVisibility(View.VISIBLE);
            ll_jdfa.setVisibility(View.VISIBLE);
        }

        // handleMessage only forwards to the default Handler implementation, so the messages 0 and
        // 1 that getData posts are received without further action here.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // Touches outside the dialog do not close it while the detail request is running.
        mDialog = new LoadingDialog(this, "数据获取中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        // The id comes from the "Id" extra read in initView.
        params.add("id", mId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETBFBJDETAIL, params
                , new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Log.i("response", response.toString());
                        try {
                            if (response.getInt("code") == 0) {
                                // With code 0, this sends message 0 when bean is non-null, and
                                // message 1 otherwise.
                                if (bean != null) {
                                    mHandler.sendEmptyMessage(0);
                                } else
                                    mHandler.sendEmptyMessage(1);
                            } else {
                                // Non-zero codes are turned into display text by
                                // getValue.toFormartHttp, and the dialog is closed.
                                showShort(getValue.toFormartHttp(response.getInt("code")));
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode,
                                          Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        Log.i("statusCode", statusCode + "");
                        Log.i("headers", headers + "");
                        Log.i("throwable", throwable + "");
                        // Failures close the dialog and show a generic network-error toast,
                        // without posting to mHandler.
                        mDialog.dismiss();
                        showShort("网络异常，请稍后重试！");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // A failure whose body is not JSON is forwarded to the JSON overload with
                        // a null body, so both failure paths show the same toast.
                        onFailure(statusCode, headers, throwable, (JSONObject) null);
                    }

                });
    }

}
