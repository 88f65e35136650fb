/*
 * Shows the details of one project entry, chosen by the id extra, across nine text views. initView
 * reads the id, binds the views and builds mhandler. initData then shows a loading dialog and
 * requests the detail with the token and id. A successful reply's result object is parsed into
 * mbean, and message 0 on mhandler dismisses the dialog and lets setData copy the bean's fields
 * into the views. initData reads prefs, id and mhandler, which only initView sets, so initView
 * must run first.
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
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.XmcsDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class XmcsDetailActivity extends MyBaseActivity {

    private ImageView back;
    private TextView title, tv_xq, tv_xmlx, tv_xmmc, tv_xmzynr, tv_xmssyq, tv_xmtzzt, tv_xmxsdw, tv_xmlxr, tv_lxfs;



    private LoadingDialog mDialog;

    private SharedPreferences prefs;
    private Handler mhandler;
    private String id;
    /**
     * Starts as an empty bean and is replaced by the parsed reply; setData reads only this field.
     */
    private XmcsDetailBean mbean = new XmcsDetailBean();

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    protected void initView() {
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_xmcsdetail);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Sent as the id request parameter in initData.
        id = getIntent().getStringExtra("id");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);

        back.setOnClickListener(this);

        title.setText("项目超市详情");

        tv_xq = (TextView) findViewById(R.id.tv_xq);
        tv_xmlx = (TextView) findViewById(R.id.tv_xmlx);
        tv_xmmc = (TextView) findViewById(R.id.tv_xmmc);
        tv_xmzynr = (TextView) findViewById(R.id.tv_xmzynr);
        tv_xmssyq = (TextView) findViewById(R.id.tv_xmssyq);
        tv_xmtzzt = (TextView) findViewById(R.id.tv_xmtzzt);
        tv_xmxsdw = (TextView) findViewById(R.id.tv_xmxsdw);
        tv_xmlxr = (TextView) findViewById(R.id.tv_xmlxr);
        tv_lxfs = (TextView) findViewById(R.id.tv_lxfs);

        // Only message 0 is acted on. It dismisses the dialog and fills the views, so the reply
        // callback never touches the views itself.
        mhandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == 0) {

                    mDialog.dismiss();
                    setData();

                }

            }

        };
    }

    @Override
    protected void initData() {
        // Touching outside does not cancel the dialog, so it stays until a reply or failure
        // handler dismisses it.
        mDialog = new LoadingDialog(XmcsDetailActivity.this, "获取数据中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        RequestParams requestParams = new RequestParams();
        requestParams.add("token", prefs.getString("token", ""));
        requestParams.add("id", id);

        AsyncHttpClient client = new AsyncHttpClient();

        client.get(Globle.getHelpXmcsDetail, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                try {
                    int code = response.getInt("code");
                    if (code == 0) {

                        // getJSONObject throws when result is missing, which lands in the catch
                        // below.
                        mbean = ParseJson.getBean(response.getJSONObject("result"));

                        // A null bean posts no message, so the views keep their layout text.
                        if (mbean != null) {
                            mhandler.sendEmptyMessage(0);
                        }

                    } else {
                        // Any code other than 0 is reported as a failed load.
                        mDialog.dismiss();
                        Toast.makeText(XmcsDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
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
                //下载失败
                mDialog.dismiss();
                Toast.makeText(XmcsDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                // Error replies with a JSON body go through the same text failure path.
                onFailure(statusCode, headers, (String) null, t);
            }
        });
    }


    private void setData() {

        // Each bean field is copied into its matching view bound in initView.
        tv_xq.setText(mbean.getXq());
        tv_xmlx.setText(mbean.getXmlx());
        tv_xmmc.setText(mbean.getXmmc());
        tv_xmzynr.setText(mbean.getXmzynr());
        tv_xmssyq.setText(mbean.getXmssyq());
        tv_xmtzzt.setText(mbean.getXmtzzt());
        tv_xmxsdw.setText(mbean.getXmxsdw());
        tv_xmlxr.setText(mbean.getXmlxr());
        tv_lxfs.setText(mbean.getLxfs());

    }

    @Override
    protected void initListener() {

    }
}
