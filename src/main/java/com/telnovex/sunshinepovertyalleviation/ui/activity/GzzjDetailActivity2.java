/*
 * Shows one work-summary record read-only. It fetches the record the same way the editable screen
 * does, with the stored token and the id from the launching intent. It parses the "result" object
 * into mBean and posts message 2 so setData copies the text into TextViews. No submit path exists,
 * and the back button finishes the activity.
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

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.GzzjDetailBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class GzzjDetailActivity2 extends MyBaseActivity {
    private LoadingDialog Dialog;
    /**
     * Static and shared across instances; each launch overwrites it in initView, and getData sends
     * it as the "id" parameter.
     */
    public static String mId = "";
    private ImageView back;
    private TextView title;
    private SearchSelectDialog3 mDialog;
    /**
     * Reassigned in initView. It handles 2 (fill the fields) and 6 (finish). Only 2 is
     * sent from this class.
     */
    public Handler mHandler;
    private TextView et_dwcy;
    private TextView et_nr1;
    private TextView et_pj1;
    private TextView et_nr2;
    private TextView et_pj2;
    private TextView et_nr3;
    private TextView et_pj3;
    private TextView et_pj4;
    private TextView et_pj5;
    private TextView et_nr6;
    private TextView et_pj6;
    private TextView et_nr7;
    private TextView et_pj7;
    private TextView et_xjjy;
    private TextView et_gzjy;

    private GzzjDetailBean mBean = new GzzjDetailBean();
    private boolean isFristTime = true;
    /**
     * Set in initView; getData reads the "token" entry from it, defaulting to an empty string.
     */
    private SharedPreferences prefs;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Requested before setContentView, as the framework requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gzzj_detail2);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mId = getIntent().getStringExtra("id");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("工作总结详情");
        // The fields are held as TextViews and no code reads their text back, so they only display
        // the record.
        et_dwcy = (TextView) findViewById(R.id.et_dwcy);
        et_nr1 = (TextView) findViewById(R.id.et_nr1);
        et_pj1 = (TextView) findViewById(R.id.et_pj1);
        et_nr2 = (TextView) findViewById(R.id.et_nr2);
        et_pj2 = (TextView) findViewById(R.id.et_pj2);
        et_nr3 = (TextView) findViewById(R.id.et_nr3);
        et_pj3 = (TextView) findViewById(R.id.et_pj3);
        et_pj4 = (TextView) findViewById(R.id.et_pj4);
        et_pj5 = (TextView) findViewById(R.id.et_pj5);
        et_nr6 = (TextView) findViewById(R.id.et_nr6);
        et_pj6 = (TextView) findViewById(R.id.et_pj6);
        et_nr7 = (TextView) findViewById(R.id.et_nr7);
        et_pj7 = (TextView) findViewById(R.id.et_pj7);
        et_xjjy = (TextView) findViewById(R.id.et_xjjy);
        et_gzjy = (TextView) findViewById(R.id.et_gzjy);
        // Bound to the looper of the thread running initView, so setData runs there when the fetch
        // callback posts 2, not inside the callback itself.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 6:
                        finish();
                        break;
                    case 2:
                        setData();
                        break;
                }
            }

            ;
        };
    }

    /**
     * Only the back arrow is wired; no release button is bound on this screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * GETs Globle.getGzzjDetail with the token and id. Code 0 with a non-null parse result
     * dismisses the dialog and posts 2. Any other code dismisses it and shows the text
     * getValue.toFormartHttp maps that code to.
     */
    private void getData() {
        Dialog = new LoadingDialog(this, "获取数据中...");
        Dialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("id", mId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.getGzzjDetail, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        mBean = ParseJson.getGzzjDetail(response.getJSONObject("result"));
                        if (mBean != null) {
                            Dialog.dismiss();
                            mHandler.sendEmptyMessage(2);
                        }
                    } else {
                        Dialog.dismiss();
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Log.i("statusCode", "" + statusCode);
                Log.i("headers", "" + headers);
                Log.i("throwable", "" + t);
                Dialog.dismiss();
                showShort("获取数据失败");
            }

            // Forwards JSON-bodied failures to the String overload, so either failure form
            // dismisses the dialog and shows the same toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, t);
            }
        });
    }

    /**
     * Runs only through message 2, after mBean holds the parsed record. Each view gets the
     * matching getter's text, and et_dwcy shows getDwcyxm.
     */
    private void setData() {
        et_dwcy.setText(mBean.getDwcyxm());
        et_nr1.setText(mBean.getDndjtjjNr());
        et_pj1.setText(mBean.getDndjtjjPj());
        et_nr2.setText(mBean.getDxbyNr());
        et_pj2.setText(mBean.getDxbyPj());
        et_nr3.setText(mBean.getDsrNr());
        et_pj3.setText(mBean.getDsrPj());
        et_pj4.setText(mBean.getBrcyPj());
        et_pj5.setText(mBean.getPkhpxPj());
        et_nr6.setText(mBean.getGlryNr());
        et_pj6.setText(mBean.getGlryPj());
        et_nr7.setText(mBean.getSyqkNr());
        et_pj7.setText(mBean.getSyqkPj());
        et_xjjy.setText(mBean.getXjjy());
        et_gzjy.setText(mBean.getGzjy());
    }

}
