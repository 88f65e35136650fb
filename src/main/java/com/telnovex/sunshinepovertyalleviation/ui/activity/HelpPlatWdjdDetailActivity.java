/*
 * Loads and shows the detail of a help request the user has answered, and allows another answer
 * only when the intent's state is "2". initView reads the id and state, binds the detail views
 * inside the branch for "2" or "3", and builds mHandler. initData posts the id with the saved
 * token, and a response that parses into a bean reaches setData through mHandler. With state "3",
 * the answer section and submit button are hidden and no click listener is set. A successful
 * submission signals HelpPlatformActivity's handler and closes the screen.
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
 * 我的解答详情Activity
 */
public class HelpPlatWdjdDetailActivity extends MyBaseActivity {

    private ImageView back;
    private TextView title;
    private SharedPreferences prefs;

    private LoadingDialog mloadDialog;
    private Handler mHandler;


    /**
     * Request id taken from the intent extra "id"; initData sends it, so initView must have run
     * first.
     */
    private String mId = "";
    /**
     * Read from the intent extra "state" and compared with "2" and "3"; setData relies on the
     * detail views that are bound only inside those two branches of initView.
     */
    private String mState = "";

    /**
     * Empty until initData replaces it with the parsed bean, or with null when parsing yields
     * null; UpDataState takes the request id it posts from this bean.
     */
    private HelpWdqzDetailBean2 mBean2 = new HelpWdqzDetailBean2();

    //一般解答
    private mListView lv_result;
    /**
     * Placeholder for an empty answer list; both branches of initView hide it and setData never
     * shows it.
     */
    private TextView tv_zwjd;
    private LinearLayout ll_wdjd;
    private TextView tv_wdjd;
    private View view_wdjd;
    /**
     * Answer input; only the state "2" branch gives it a submit path, and its trimmed text is both
     * the emptiness check and the posted answer.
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
    private LinearLayout main;


    @Override
    protected void initListener() {

    }


    /**
     * Only the back image is registered with this listener, so other ids reach the default case
     * and do nothing.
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
        // Window features have to be requested before setContentView, or Android rejects them.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_helpplatform_detail);
        // The default preferences hold the token sent with both requests.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mId = getIntent().getStringExtra("id");
        mState = getIntent().getStringExtra("state");
        //上级根布局

               main=(LinearLayout)findViewById(R.id.main);

        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);

        title.setText("我的解答");
        back.setOnClickListener(this);


        // The contact and household fields are bound before the state check, so they are filled by
        // setData in either state.
        tv_qzrlxfs = (TextView) findViewById(R.id.tv_qzrlxfs);
        tv_hzxm = (TextView) findViewById(R.id.tv_hzxm);
        tv_pkhlxfs = (TextView) findViewById(R.id.tv_pkhlxfs);
        tv_pkhdz = (TextView) findViewById(R.id.tv_pkhdz);


        //状态2可继续解答,状态3只读

        if (mState.equals("2")) {

            // The detail text fields, the answer list and the whole answer section are bound and
            // made visible here, with the list shown and the placeholder hidden.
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

            lv_result.setVisibility(View.VISIBLE);
            tv_zwjd.setVisibility(View.GONE);

//一般解答开始
            tv_wdjd = (TextView) findViewById(R.id.tv_wdjd);
            view_wdjd = findViewById(R.id.view_wdjd);
            ll_wdjd = (LinearLayout) findViewById(R.id.ll_wdjd);
            et_wdfa = (EditText) findViewById(R.id.et_wdfa);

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
                    // Posting goes ahead only when verifyClickTime returns true; whitespace-only
                    // input is trimmed to empty and triggers the prompt instead of a request.
                    if (verifyClickTime()) {//两次禁用
                        if (!et_wdfa.getText().toString().trim().equals("") && !et_wdfa.getText().toString().trim().isEmpty()) {
                            UpDataState();
                        } else {
                            Toast.makeText(HelpPlatWdjdDetailActivity.this, "请输入解答方案", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

//一般解答结束


        } else if (mState.equals("3")) {

            // The same detail views are bound so setData can fill them, with the existing answers
            // listed; only the writing section differs from the state "2" branch.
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

            lv_result.setVisibility(View.VISIBLE);
            tv_zwjd.setVisibility(View.GONE);
//一般解答开始
            tv_wdjd = (TextView) findViewById(R.id.tv_wdjd);
            view_wdjd = findViewById(R.id.view_wdjd);
            ll_wdjd = (LinearLayout) findViewById(R.id.ll_wdjd);
            et_wdfa = (EditText) findViewById(R.id.et_wdfa);

            // The heading, divider and input area are hidden, and the button row below is hidden
            // too; the button is labelled but given no listener, so UpDataState cannot be reached
            // in this state.
            tv_wdjd.setVisibility(View.GONE);
            view_wdjd.setVisibility(View.GONE);
            ll_wdjd.setVisibility(View.GONE);

            ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
            btn_tj = (Button) findViewById(R.id.btn_tj);
            btn_tj.setText("提交");
            ll_btn.setVisibility(View.GONE);

//一般解答结束
        }


        mHandler = new Handler() {
            // Message 0 means the response parsed into a bean and fills the views through setData;
            // message 1 means parsing returned null and only a toast is shown. Either way the
            // loading dialog is dismissed first.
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
                        Toast.makeText(HelpPlatWdjdDetailActivity.this, "获取数据失败,请稍后重试", Toast.LENGTH_SHORT).show();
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
        // its children so all rows show in the page; with zero answers nothing changes, so the
        // list stays visible but empty and tv_zwjd stays hidden.
        if (mBean2.getmPLlist().size() > 0) {
            QzjdListAdapter adapter = new QzjdListAdapter(HelpPlatWdjdDetailActivity.this, mBean2.getmPLlist());
            lv_result.setAdapter(adapter);
            getValue.setListViewHeightBasedOnChildren(lv_result);
        }
    }

    @Override
    protected void initData() {
        mloadDialog = new LoadingDialog(this, "数据获取中...");
        // Outside touches cannot close the dialog; it stays until a callback below dismisses it.
        mloadDialog.setCanceledOnTouchOutside(false);
        mloadDialog.show();

        RequestParams params = new RequestParams();
        // A missing token is sent as an empty string.
        params.add("token", prefs.getString("token", ""));
        params.add("id", mId);


        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETTRQZDETAIL, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    // A code of 0 is the only case that parses the body; other codes are shown as
                    // the message from getValue.toFormartHttp, and the dialog is dismissed here
                    // without going through mHandler.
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
                // Failures close the dialog and show a toast; status code, headers and throwable
                // are only logged.
                mloadDialog.dismiss();
                Toast.makeText(HelpPlatWdjdDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A plain-text error body is passed on with a null JSON body, so both failure
                // callbacks behave the same.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }






    //提交解答
    private void UpDataState() {
        // This dialog replaces the loading dialog from initData, and the callbacks of this request
        // dismiss it.
        mloadDialog = new LoadingDialog(this, "提交解答...");
        mloadDialog.setCanceledOnTouchOutside(false);
        mloadDialog.show();

        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        // The request id comes from the loaded bean, not from mId, so an answer can be posted only
        // after initData has filled mBean2.
        params.add("qzxxbh", mBean2.getId());
        params.add("qzhdnr", et_wdfa.getText().toString().trim());


        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETXZQZJD, params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        Log.i("response", response.toString());
                        try {
                            if (response.getInt("code") == 0) {

                                Toast.makeText(HelpPlatWdjdDetailActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                // Sends message 5 to the handler held in HelpPlatformActivity's
                                // static field, then closes this screen; that field must hold a
                                // handler when this runs.
                                HelpPlatformActivity.mHandler.sendEmptyMessage(5);
                                mloadDialog.dismiss();
                                finish();
                            } else {
                                // A non-zero code keeps the screen open with the typed answer, so
                                // the user can retry.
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
                        Toast.makeText(HelpPlatWdjdDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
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
