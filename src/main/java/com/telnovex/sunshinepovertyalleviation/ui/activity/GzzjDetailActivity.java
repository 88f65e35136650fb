/*
 * Shows one work-summary record for editing and sends the edited version back to the server.
 * initView inflates the layout, reads the record id from the launching intent into the static mId
 * and builds mHandler. initData calls getData, which fetches the record with the stored token,
 * parses it into mBean and posts message 2 so setData fills the fields. Tapping release runs
 * sumbitNewTask, which posts the fields as JSON built by getJsonData and posts message 6 to close
 * the screen once the server answers code 0. Both requests show a LoadingDialog held in the shared
 * Dialog field.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class GzzjDetailActivity extends MyBaseActivity {
    private LoadingDialog Dialog;
    /**
     * Static, so every instance of this class shares it and each launch overwrites it in initView;
     * it holds null when the intent carries no "id" extra.
     */
    public static String mId = "";
    private ImageView back;
    private TextView title;
    private SearchSelectDialog3 mDialog;
    /**
     * Reassigned in initView. The network callbacks post here: 2 fills the fields, 6
     * closes the screen, and 0 opens chooseXmsbphotoActivity with mid "0".
     */
    public Handler mHandler;
    private TextView et_dwcy;
    private EditText et_nr1;
    private EditText et_pj1;
    private EditText et_nr2;
    private EditText et_pj2;
    private EditText et_nr3;
    private EditText et_pj3;
    private EditText et_pj4;
    private EditText et_pj5;
    private EditText et_nr6;
    private EditText et_pj6;
    private EditText et_nr7;
    private EditText et_pj7;
    private EditText et_xjjy;
    private EditText et_gzjy;


    private TextView release;
    /**
     * Starts as an empty bean and is replaced by the parsed server record; getJsonData takes id
     * and dwcy from it rather than from the screen.
     */
    private GzzjDetailBean mBean = new GzzjDetailBean();
    private boolean isFristTime = true;
    /**
     * Default shared preferences, set in initView; both requests read the "token" entry from it,
     * falling back to an empty string when it is absent.
     */
    private SharedPreferences prefs;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Must come before setContentView, because the framework rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gzzj_detail);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // getData sends this value as the "id" parameter, so it has to be set before that request
        // is made.
        mId = getIntent().getStringExtra("id");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        back.setOnClickListener(this);
        title.setText("工作总结详情");
        release.setText("提交");
        release.setVisibility(View.VISIBLE);
        release.setOnClickListener(this);
        // Cast to TextView, unlike the fields below; getJsonData reads its text back untrimmed
        // under "dwcyxm".
        et_dwcy = (TextView) findViewById(R.id.et_dwcy);
        et_nr1 = (EditText) findViewById(R.id.et_nr1);
        et_pj1 = (EditText) findViewById(R.id.et_pj1);
        et_nr2 = (EditText) findViewById(R.id.et_nr2);
        et_pj2 = (EditText) findViewById(R.id.et_pj2);
        et_nr3 = (EditText) findViewById(R.id.et_nr3);
        et_pj3 = (EditText) findViewById(R.id.et_pj3);
        et_pj4 = (EditText) findViewById(R.id.et_pj4);
        et_pj5 = (EditText) findViewById(R.id.et_pj5);
        et_nr6 = (EditText) findViewById(R.id.et_nr6);
        et_pj6 = (EditText) findViewById(R.id.et_pj6);
        et_nr7 = (EditText) findViewById(R.id.et_nr7);
        et_pj7 = (EditText) findViewById(R.id.et_pj7);
        et_xjjy = (EditText) findViewById(R.id.et_xjjy);
        et_gzjy = (EditText) findViewById(R.id.et_gzjy);
        // Created on the thread running initView and bound to that thread's looper, so the HTTP
        // callbacks hand their results over here instead of touching views themselves.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Nothing in this class sends 0; the "mid" extra is always the fixed string
                    // "0".
                    case 0:
                        Intent intent = new Intent(GzzjDetailActivity.this, chooseXmsbphotoActivity.class);
                        intent.putExtra("mid", "0");
                        startActivity(intent);
                        break;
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.release:
                // Only when verifyClickTime returns true does a submit start, so a rejected tap
                // sends nothing.
                if (verifyClickTime()) {
                    getJsonData();
                    sumbitNewTask();
                }
                break;
        }
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Fetches the record for mId with a GET to Globle.getGzzjDetail. A response with code 0 has
     * its "result" object parsed into mBean, and message 2 is posted. Any other code dismisses the
     * dialog and shows the text getValue.toFormartHttp returns for that code.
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

            // JsonHttpResponseHandler reports a failure through one of two overloads, depending on
            // whether the error body parsed as JSON. This one forwards to the String overload, so
            // both cases dismiss the dialog and show the same toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * Copies mBean's text into the views. et_dwcy shows getDwcyxm, while getDwcy stays only in the
     * bean and goes back to the server through getJsonData.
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

    /**
     * Builds the submit payload from three sources: id and dwcy from mBean, dwcyxm from et_dwcy as
     * shown, and the fourteen EditText values trimmed. Those values go under keys named after the
     * bean getters that filled them, for example dndjtjjNr. A JSONException stops further puts,
     * and the object is still serialized with the keys added so far.
     */
    private String getJsonData() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", mBean.getId());
            json.put("dwcy", mBean.getDwcy());
            json.put("dwcyxm", et_dwcy.getText().toString());
            json.put("dndjtjjNr", et_nr1.getText().toString().trim());
            json.put("dndjtjjPj", et_pj1.getText().toString().trim());
            json.put("dxbyNr", et_nr2.getText().toString().trim());
            json.put("dxbyPj", et_pj2.getText().toString().trim());
            json.put("dsrNr", et_nr3.getText().toString().trim());
            json.put("dsrPj", et_pj3.getText().toString().trim());
            json.put("brcyPj", et_pj4.getText().toString().trim());
            json.put("pkhpxPj", et_pj5.getText().toString().trim());
            json.put("glryNr", et_nr6.getText().toString().trim());
            json.put("glryPj", et_pj6.getText().toString().trim());
            json.put("syqkNr", et_nr7.getText().toString().trim());
            json.put("syqkPj", et_pj7.getText().toString().trim());
            json.put("xjjy", et_xjjy.getText().toString().trim());
            json.put("gzjy", et_gzjy.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    /**
     * Posts the token and a "data" parameter holding getJsonData's JSON string to
     * Globle.editGzzjDetail. Code 0 shows a success toast and posts 6 so the screen closes. Other
     * codes show the mapped error text and leave the form open for another try.
     */
    private void sumbitNewTask() {
        Dialog = new LoadingDialog(this, "信息修改中...");
        // A touch outside the dialog cannot dismiss it while the post is pending.
        Dialog.setCanceledOnTouchOutside(false);
        Dialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("data", getJsonData());
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.editGzzjDetail, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    if (response.getInt("code") == 0) {
                        Toast.makeText(GzzjDetailActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        Dialog.dismiss();
                        mHandler.sendEmptyMessage(6);
                    } else {
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        Dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Log.i("statusCode", "" + statusCode);
                Log.i("headers", "" + headers);
                Log.i("throwable", "" + throwable);
                Dialog.dismiss();
                showShort("信息修改失败");
            }

            // Routes string-bodied failures into the JSON overload above, the reverse of getData's
            // delegation, so both paths end in the same dismiss and toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

}
