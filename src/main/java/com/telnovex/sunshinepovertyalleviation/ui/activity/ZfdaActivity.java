/*
 * Loads a list of PopleBean records from the server with the stored token and shows them in a
 * list. A no-data text is shown instead when the list is empty or the reply cannot be parsed. The
 * network callback parses the reply, and the list is rendered by posting message 0 to the static
 * mHandler, which calls setData. A 203 reply sends the user to the login screen and closes this
 * one. Tapping a row opens ZfdaListActivity with that row's pkhbh and sfzh.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.MyInfoAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.PopleBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 走访档案
 */
public class ZfdaActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    private ImageView back;
    private TextView title,tv_wsj;
    private ListView lv_result;
    /**
     * Replaced as a whole on each successful reply; setData builds the adapter from it, and
     * onItemClick reads rows from it by position.
     */
    private ArrayList<PopleBean> mpoplelist=new ArrayList<>();
    private LoadingDialog mDialog;
    private SharedPreferences prefs;
    /**
     * Static; onDestroy clears it, so the network callback checks it for null before posting.
     */
    public static Handler mHandler;

    @Override
    public void onClick(View v) {
         switch (v.getId()){
             case R.id.back:
                 finish();
                 break;
        }


    }

    @Override
    protected void initView() {

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zfda);
        prefs = PreferenceManager.getDefaultSharedPreferences(ZfdaActivity.this);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        tv_wsj= (TextView) findViewById(R.id.tv_wsj);
        lv_result = (ListView) findViewById(R.id.lv_result);
        title.setText("走访档案");
        back.setOnClickListener(this);
        // Starts hidden; the callback shows it for empty or unparsable replies.
        tv_wsj.setVisibility(View.GONE);
        lv_result.setOnItemClickListener(this);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0://有数据的情况
                        lv_result.setVisibility(View.VISIBLE);
                        tv_wsj.setVisibility(View.GONE);
                        setData();
                        break;


                    default:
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
        mDialog = new LoadingDialog(this, "获取数据中.....");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        // Only the stored token is sent, or an empty string when none is saved.
        params.add("token", prefs.getString("token", ""));
        final AsyncHttpClient client = new AsyncHttpClient();
        // No timeout is set here, so the client's default applies.
        client.get(Globle.REGZFDA, params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            if (response.getInt("code") == 0) {
                                Log.i("zzz",response.toString());
                                // The list key is read with getJSONArray, so a reply without it
                                // throws JSONException and falls to the no-data branch below.
                                mpoplelist=  ParseJson.getmpoplelist(response.getJSONArray("list"));
                                if (mpoplelist!=null&&mpoplelist.size()>0){
                                    // If the screen is already destroyed the handler is null, so
                                    // the dialog is still dismissed but nothing is rendered.
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessage(0);
                                    }
                                    mDialog.dismiss();
                                }else {
                                    mDialog.dismiss();
                                    lv_result.setVisibility(View.GONE);
                                    tv_wsj.setVisibility(View.VISIBLE);
                                }

                            }else if(response.getInt("code")==203){//登录信息过期
                                mDialog.dismiss();
                                Toast.makeText(ZfdaActivity.this,"登录信息已过期,请重新登录",Toast.LENGTH_SHORT).show();
                                Intent intent=new Intent(ZfdaActivity.this,LoginActivity.class);
                                intent.putExtra("isgq",true);
                                startActivity(intent);
                                finish();
                            }else {
                                // Any other code is shown as the message that
                                // getValue.toFormartHttp maps it to.
                                showShort(getValue.toFormartHttp(response.getInt("code")));
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed reply is treated like an empty result.
                            mDialog.dismiss();
                            lv_result.setVisibility(View.GONE);
                            tv_wsj.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        Log.i("statusCode", statusCode + "");
                        Log.i("headers", headers + "");
                        Log.i("throwable", throwable + "");
                        mDialog.dismiss();
                        showShort("获取数据失败");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        // JSON error bodies are routed to the text overload, so every failure
                        // shows the same toast.
                        onFailure(statusCode, headers, (String) null, throwable);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so a pending message 0 cannot reach setData after the views are
        // gone, then clears the static reference.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void setData() {
        // A new adapter is built around the current mpoplelist each time data arrives.
        MyInfoAdapter adapter=new MyInfoAdapter(ZfdaActivity.this,mpoplelist);
        lv_result.setAdapter(adapter);
        getValue.setListViewHeightBasedOnChildren(lv_result,0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(ZfdaActivity.this,ZfdaListActivity.class);
        intent.putExtra("pkhbh",mpoplelist.get(position).getPkhbh());
        intent.putExtra("msfzh",mpoplelist.get(position).getSfzh());
        startActivity(intent);
    }
}
