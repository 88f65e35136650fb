/*
 * Shows a list of note entries fetched from the server for the stored login token, and opens the
 * per-entry screen when a row is tapped. initData calls getData, which shows a loading dialog and
 * posts the token. The async callbacks either parse the "list" array into mNotelist, handle an
 * expired login, or show an error text for any other code. Outcomes are passed as message codes to
 * the Handler built in initView, which dismisses the dialog and either binds the adapter through
 * setData or swaps the list for the placeholder. The callbacks send to mHandler, so initView must
 * have created it before getData's response arrives.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.NoteAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.NoteListBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row taps come through onItemClick. The back arrow registers this activity with
 * setOnClickListener, so the base class must supply the View.OnClickListener side that routes to
 * onClick.
 */
public class NoteActiviity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    private ImageView back;
    private TextView title;
    private SharedPreferences prefs;
    private TextView tv_zwsj;
    /**
     * A new dialog is created on every getData call; the handler and callbacks dismiss whichever
     * instance is current.
     */
    private LoadingDialog mDialog;
    private Handler mHandler;
    /**
     * Stays null until a code-0 response is parsed. The adapter and onItemClick both index this
     * same list, so row positions line up with its elements.
     */
    private ArrayList<NoteListBean> mNotelist;
    private ListView lv_result;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void initView() {
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_note);
        // Source of the "token" sent with each request; a missing token is sent as an empty
        // string.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        back = (ImageView) this.findViewById(R.id.back);
        title = (TextView) this.findViewById(R.id.title);
        lv_result = (ListView) this.findViewById(R.id.lv_result);
        tv_zwsj = (TextView) this.findViewById(R.id.tv_zwsj);

        // Starts with the list showing. Only message 1 flips these, and nothing in this class
        // flips them back.
        lv_result.setVisibility(View.VISIBLE);
        tv_zwsj.setVisibility(View.GONE);

        back.setOnClickListener(this);
        title.setText("帮扶笔记");
        lv_result.setOnItemClickListener(this);

        // Handler messages: 0 means a non-empty list was parsed and is bound to the ListView; 1
        // means the result was null or empty and the placeholder is shown. Both dismiss the
        // loading dialog first. Message 1 is also sent when the request fails.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        mDialog.dismiss();
                        setData();
                        break;
                    case 1:
                        mDialog.dismiss();
                        lv_result.setVisibility(View.GONE);
                        tv_zwsj.setVisibility(View.VISIBLE);
                        break;
                }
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
        // Touches outside the dialog do not close it while the request is running.
        mDialog = new LoadingDialog(this, "数据获取中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETPKH, params
                , new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Log.i("response", response.toString());
                        try {
                            // A response without an int "code", or a code-0 response without a
                            // "list" array, throws JSONException; it is only printed, so no
                            // handler message is sent.
                            if (response.getInt("code") == 0) {
                                mNotelist = ParseJson.getNotelist(response.getJSONArray("list"));
                                // The null check covers a null return from ParseJson; an empty
                                // list takes the same message-1 path as a failed request.
                                if (mNotelist != null && mNotelist.size() > 0) {
                                    mHandler.sendEmptyMessage(0);
                                } else
                                    mHandler.sendEmptyMessage(1);
                            } else if (response.getInt("code") == 203) {
                                mDialog.dismiss();
                                Toast.makeText(NoteActiviity.this,"登录信息已过期,请重新登录",Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(NoteActiviity.this, LoginActivity.class);
                                intent.putExtra("isgq", true);
                                startActivity(intent);
                                finish();
                            } else {
                                // Any other code is turned into display text by
                                // getValue.toFormartHttp; the list and placeholder visibility are
                                // left unchanged.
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
                        // Network or HTTP failures reuse message 1, so the user sees the
                        // placeholder rather than a separate error.
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // A failure whose body is not JSON is forwarded to the JSON overload with
                        // a null body, so both failure paths behave the same.
                        onFailure(statusCode, headers, throwable, (JSONObject) null);
                    }

                });
    }

    private void setData() {
        // A fresh adapter is built over mNotelist each time a load succeeds.
        NoteAdapter adapter = new NoteAdapter(this, mNotelist);
        lv_result.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(NoteActiviity.this, NoteClassActivity.class);
        Bundle bundle = new Bundle();
        // NoteClassActivity reads this bean under the same "noteBean" key, so the two keys must
        // stay in step.
        bundle.putSerializable("noteBean", mNotelist.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
