/*
 * Loads and shows the full detail of one help request opened from the list of all requests, and
 * lets the user post an answer to it. initView binds the views, reads the request id from the
 * intent and builds mHandler. initData then posts that id with the saved token, and a response
 * that parses into a bean reaches setData through mHandler. The submit button posts the trimmed
 * answer with the loaded bean's id; on success it signals HelpPlatformActivity's handler and
 * closes the screen. Each request replaces mloadDialog with a new dialog, and the callbacks of
 * that request dismiss it.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.QzjdListAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.HelpWdqzDetailBean2;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;
import com.telnovex.sunshinepovertyalleviation.util.mListView;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有求助详情Activity
 */
public class HelpPlatFormAllDetailActivity extends MyBaseActivity {

    private ImageView back;
    private TextView title;
    private SharedPreferences prefs;


    private LoadingDialog mloadDialog;
    private Handler mHandler;


    /**
     * Request id taken from the intent extra "id" in initView; initData sends it as the "id"
     * parameter, so initView has to run before initData.
     */
    private String mId = "";
    private String mState = "";

    /**
     * Starts as an empty bean and is replaced by the parsed response in initData, becoming null
     * when parsing yields null; UpDataState reads the answered request's id from this bean, not
     * from mId.
     */
    private HelpWdqzDetailBean2 mBean2 = new HelpWdqzDetailBean2();

    //一般解答
    private mListView lv_result;
    /**
     * Placeholder that setData shows, while hiding lv_result, when the loaded bean has no answers.
     */
    private TextView tv_zwjd;
    private LinearLayout ll_wdjd;
    private TextView tv_wdjd;
    private View view_wdjd;
    /**
     * Answer input; its trimmed text is used both for the emptiness check in the submit listener
     * and as the qzhdnr parameter in UpDataState.
     */
    private EditText et_wdfa;
    private LinearLayout ll_btn;
    private Button btn_tj;
    //一般解答结束

    private TextView tv_name;
    private TextView tv_num;
    private TextView tv_wtlx;
    private TextView tv_qzdw;
    private TextView et_mlkn;
    private TextView et_qzxq;


    private TextView tv_qzrlxfs;
    private TextView tv_hzxm;
    private TextView tv_pkhlxfs;
    private TextView tv_pkhdz;

    private LinearLayout ll_jdfa;


    @Override
    protected void initListener() {

    }


    /**
     * Only the back image is registered with this listener in initView, so any other id falls to
     * the default case and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        // This has to come before setContentView, because Android rejects window features
        // requested after the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_helpplatform_detail);
        // The default preferences supply the token that both requests send.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mId = getIntent().getStringExtra("id");
        mState = getIntent().getStringExtra("state");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);

        title.setText("所有求助");
        back.setOnClickListener(this);


        tv_qzrlxfs = (TextView) findViewById(R.id.tv_qzrlxfs);
        tv_hzxm = (TextView) findViewById(R.id.tv_hzxm);
        tv_pkhlxfs = (TextView) findViewById(R.id.tv_pkhlxfs);
        tv_pkhdz = (TextView) findViewById(R.id.tv_pkhdz);


        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_wtlx = (TextView) findViewById(R.id.tv_wtlx);
        tv_qzdw = (TextView) findViewById(R.id.tv_qzdw);
        et_mlkn = (TextView) findViewById(R.id.et_mlkn);
        et_qzxq = (TextView) findViewById(R.id.et_qzxq);
        et_mlkn.setVisibility(View.VISIBLE);
        et_qzxq.setVisibility(View.VISIBLE);

        ll_jdfa = (LinearLayout) findViewById(R.id.ll_jdfa);
        lv_result = (mListView) findViewById(R.id.lv_result);
        tv_zwjd = (TextView) findViewById(R.id.tv_zwjd);

        // The list starts visible and the placeholder hidden; setData swaps them only when the
        // loaded bean has zero answers.
        lv_result.setVisibility(View.VISIBLE);
        tv_zwjd.setVisibility(View.GONE);

//一般解答开始
        tv_wdjd = (TextView) findViewById(R.id.tv_wdjd);
        view_wdjd = findViewById(R.id.view_wdjd);
        ll_wdjd = (LinearLayout) findViewById(R.id.ll_wdjd);
        et_wdfa = (EditText) findViewById(R.id.et_wdfa);

        // The heading, divider, input area and button row are made visible unconditionally, so
        // every request opened on this screen can be answered.
        tv_wdjd.setVisibility(View.VISIBLE);
        view_wdjd.setVisibility(View.VISIBLE);
        ll_wdjd.setVisibility(View.VISIBLE);
        ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
        ll_btn.setVisibility(View.VISIBLE);
        btn_tj = (Button) findViewById(R.id.btn_tj);
        btn_tj.setText("提交");
        btn_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission goes ahead only when verifyClickTime returns true; the input is
                // trimmed, so text made only of spaces counts as empty and shows the prompt
                // instead of posting.
                if (verifyClickTime()) {//两次禁用
                    if (!et_wdfa.getText().toString().trim().equals("") && !et_wdfa.getText().toString().trim().isEmpty()) {
                        UpDataState();
                    } else {
                        Toast.makeText(HelpPlatFormAllDetailActivity.this, "请输入解答方案", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

//一般解答结束


        mHandler = new Handler() {
            // Message 0 means the response parsed into a bean and triggers setData; message 1
            // means parsing gave null and only a toast is shown. Both cases dismiss the loading
            // dialog first, so it does not stay over the filled or failed screen.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0://成功
                        mloadDialog.dismiss();
                        setData();
                        break;
                    case 1://失败
                        mloadDialog.dismiss();
                        Toast.makeText(HelpPlatFormAllDetailActivity.this, "获取数据失败,请稍后重试", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };

    }


    //加载完数据后跟新页面
    private void setData() {
        tv_name.setText(mBean2.getXm());
        tv_num.setText(mBean2.getQzsj());
        tv_wtlx.setText(mBean2.getQzlx());
        tv_qzdw.setText(mBean2.getQzdw());
        et_mlkn.setText(mBean2.getCzwt());
        et_qzxq.setText(mBean2.getQzxq());

        tv_qzrlxfs.setText(mBean2.getQzrlxdh());
        tv_hzxm.setText(mBean2.getHzxm());
        tv_pkhlxfs.setText(mBean2.getPkhlxfs());
        tv_pkhdz.setText(mBean2.getDz());

        // With at least one answer, the list gets an adapter and is resized to the total height of
        // its children so every row shows inside the page; with zero answers, the list is hidden
        // and tv_zwjd shown instead.
        if (mBean2.getmPLlist().size() > 0) {
            QzjdListAdapter adapter = new QzjdListAdapter(HelpPlatFormAllDetailActivity.this, mBean2.getmPLlist());
            lv_result.setAdapter(adapter);
            getValue.setListViewHeightBasedOnChildren(lv_result);
        } else {
            lv_result.setVisibility(View.GONE);
            tv_zwjd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // An outside touch cannot close the dialog, so it stays up until one of the callbacks
        // below dismisses it.
        mloadDialog = new LoadingDialog(this, "数据获取中...");
        mloadDialog.setCanceledOnTouchOutside(false);
        mloadDialog.show();

        RequestParams params = new RequestParams();
        // A missing token is sent as an empty string rather than being left out.
        params.add("token", prefs.getString("token", ""));
        params.add("id", mId);


        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETTRQZDETAIL, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    // Only a code of 0 leads to parsing the body; any other code is turned into a
                    // message by getValue.toFormartHttp and shown, and the dialog is closed here
                    // directly rather than through mHandler.
                    if (response.getInt("code") == 0) {
                        mBean2 = ParseJson.getWdqzBean2(response);
                        if (mBean2 != null) {
                            mHandler.sendEmptyMessage(0);
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }

                    } else {
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mloadDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Covers network and HTTP failures: the dialog is closed and a toast shown, while
                // the status code, headers and throwable are only logged.
                mloadDialog.dismiss();
                Toast.makeText(HelpPlatFormAllDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A non-JSON error body is passed to the JSON overload with a null body, so both
                // failure forms are handled the same way.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }






    //提交解答
    private void UpDataState() {
        // A new dialog replaces the one created in initData; the callbacks of this request dismiss
        // this one.
        mloadDialog = new LoadingDialog(this, "提交解答...");
        mloadDialog.setCanceledOnTouchOutside(false);
        mloadDialog.show();

        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        // The qzxxbh parameter carries the id from the bean returned by the server, so submitting
        // depends on the detail load having filled mBean2.
        params.add("qzxxbh", mBean2.getId());
        params.add("qzhdnr", et_wdfa.getText().toString().trim());


        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETXZQZJD, params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        Log.i("response", response.toString());
                        try {
                            if (response.getInt("code") == 0) {

                                Toast.makeText(HelpPlatFormAllDetailActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                // Sends message 5 through HelpPlatformActivity's static handler
                                // field before this screen closes; that field has to hold a
                                // handler at this point, or the call fails.
                                HelpPlatformActivity.mHandler.sendEmptyMessage(5);
                                mloadDialog.dismiss();
                                finish();
                            } else {
                                // On a non-zero code the screen stays open and keeps the typed
                                // answer, so the user can submit again.
                                showShort(getValue.toFormartHttp(response.getInt("code")));
                                mloadDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        mloadDialog.dismiss();
                        Toast.makeText(HelpPlatFormAllDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                        Log.i("statusCode", statusCode + "");
                        Log.i("headers", headers + "");
                        Log.i("throwable", throwable + "");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        onFailure(statusCode, headers, throwable, (JSONObject) null);
                    }
                }
        );
    }
}
