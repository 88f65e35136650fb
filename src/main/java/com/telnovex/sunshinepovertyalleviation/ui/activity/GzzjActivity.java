/*
 * Lists work summaries page by page and lets the user open or delete entries. initData resets the
 * page cursor to "0" and calls getData, whose response supplies the next cursor and a page that is
 * appended to list. Message 0 on mHandler then makes setData create or refresh the adapter. The
 * rl_move button fetches further pages until the server returns the cursor "-1". Item clicks
 * choose between two detail screens, and long clicks offer deletion; both decide by comparing the
 * entry's getLxdh with the saved "address" preference.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.GzzjAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.Gzzjbean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GzzjActivity extends MyBaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
    private ListView lv_result;
    private LoadingDialog mDialog;
    private SharedPreferences prefs;
    private GzzjAdapter madapter;
    /**
     * Accumulates every fetched page. It is cleared before each reload from the first page so that
     * entries are not repeated.
     */
    private ArrayList<Gzzjbean> list = new ArrayList<>();
    /**
     * Paging cursor sent as "index". It is "0" for the first page and is replaced by the server's
     * value after each success; "-1" means there are no more pages.
     */
    private String index = "";
    private ImageView back;
    private TextView title;
    private TextView release;
    private LinearLayout ll_error;

    private RelativeLayout rl_move;

    /**
     * Static and rebuilt on each initView. Message 0 renders list, and message 1 clears list,
     * resets the cursor and reloads from the first page.
     */
    public static Handler mHandler;

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dwgllist);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        back = (ImageView)findViewById(R.id.back);
        title = (TextView)findViewById(R.id.title);
        release = (TextView)findViewById(R.id.release);
        ll_error = (LinearLayout)findViewById(R.id.ll_error);
        // The error panel starts hidden and is shown only when the server returns a non-zero code
        // or the request fails.
        ll_error.setVisibility(View.GONE);
        back.setOnClickListener(this);
        title.setText("工作总结");
        // The header's release text is reused as an "add" button that opens AddGzzjDetailActivity.
        release.setText("新增");
        release.setVisibility(View.VISIBLE);
        release.setOnClickListener(this);
        lv_result = (ListView) findViewById(R.id.lv_result);
        lv_result.setOnItemClickListener(this);

        rl_move = (RelativeLayout) findViewById(R.id.rl_move);
        rl_move.setOnClickListener(this);
        rl_move.setVisibility(View.VISIBLE);

        lv_result.setOnItemLongClickListener(this);

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        setData();
                        break;
                    case 1:
                        list.clear();
                        index = "0";
                        initData();
                        break;
                }
            }
        };
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.release:
                Intent intent = new Intent(this,AddGzzjDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_move:
                // A "-1" cursor means the server has reported its last page, so a toast is shown
                // instead of sending another request.
                if (index.equals("-1")){
                    Toast.makeText(this,"没有更多数据啦~",Toast.LENGTH_SHORT).show();
                }else{
                    getData();
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Resetting the cursor makes getData fetch the first page; the callers that reload clear
        // list beforehand.
        index = "0";
        getData();
    }

    @Override
    protected void initListener() {

    }

    /**
     * GETs Globle.getGzzjList with the saved token and the current cursor, behind a loading
     * dialog.
     */
    private void getData(){
        mDialog = new LoadingDialog(this, "获取数据中...");
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token",prefs.getString("token",""));
        params.add("index",index);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.getGzzjList, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0){
                        // The cursor is stored before the rows are appended, so the next rl_move
                        // tap asks for the following page. For example, a reply carrying index
                        // "20" makes the next request send "20".
                        index = response.getString("index");
                        ll_error.setVisibility(View.GONE);
                        // New rows are appended after the earlier pages instead of replacing them.
                        list.addAll(ParseJson.getGzzjlist(response.getJSONArray("list")));
                        if (list != null){
                            mDialog.dismiss();
                            mHandler.sendEmptyMessage(0);
                        }
                    }else{
                        ll_error.setVisibility(View.VISIBLE);
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                mDialog.dismiss();
                ll_error.setVisibility(View.VISIBLE);
                Log.i("statusCode",""+statusCode);
                Log.i("headers",""+headers);
                Log.i("throwable",""+t);
            }

            // JSON-body failures delegate to the string variant, so they get the same dialog
            // dismissal, error panel and logging.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject e) {
                onFailure(statusCode, headers, (String) null, t);
            }

        });
    }

    /**
     * Creates the adapter on first use and afterwards passes the grown list through onDateChange.
     * It then recomputes the ListView height from its children.
     */
    private void setData(){
        if (madapter == null){
            madapter = new GzzjAdapter(this,list);
            lv_result.setAdapter(madapter);
        }else{
            madapter.onDateChange(list);
        }
        getValue.setListViewHeightBasedOnChildren(lv_result);
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only entries whose getLxdh matches the stored "address" preference offer deletion.
        // Returning true consumes the long press, so onItemClick does not also fire.
        if (list.get(position).getLxdh().equals(prefs.getString("address",""))){
            getDialog(list.get(position).getId());
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same ownership test sends the user's own entries to GzzjDetailActivity and all
        // others to GzzjDetailActivity2, each with the entry's id.
        if (list.get(position).getLxdh().equals(prefs.getString("address",""))){
            Intent intent = new Intent(GzzjActivity.this,GzzjDetailActivity.class);
            intent.putExtra("id",list.get(position).getId());
            startActivity(intent);
        }else{
            Intent intent = new Intent(GzzjActivity.this,GzzjDetailActivity2.class);
            intent.putExtra("id",list.get(position).getId());
            startActivity(intent);
        }

    }
    /**
     * Confirmation dialog: cancel only closes it, while confirm closes it and calls deleteItem
     * with the captured id.
     */
    private void getDialog(final String id) {
        final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(this, R.style.DialogTheme);
        mdialog.show();
        mdialog.setOnClickListener(new DeletePkhItemDialog.SetOnClickListenerInterface() {
            @Override
            public void qxdosn() {
                mdialog.dismiss();
            }
            @Override
            public void qddosn() {
                mdialog.dismiss();
                deleteItem(id);
            }
        });
    }

    /**
     * POSTs the id to Globle.deleteGzzjList behind a loading dialog that a touch outside it cannot
     * dismiss.
     */
    private void deleteItem(String id){
        mDialog = new LoadingDialog(this, "信息删除中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token",prefs.getString("token",""));
        params.add("id",id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.deleteGzzjList,params,new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response",response.toString());
                try {
                    if (response.getInt("code") == 0){
                        mDialog.dismiss();
                        // After a successful delete, the whole list is cleared and reloaded from
                        // the first page rather than removing the single row locally.
                        list.clear();
                        initData();
                    }else{
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject e) {
                mDialog.dismiss();
                showShort("删除失败");
                Log.i("statusCode",""+statusCode);
                Log.i("headers",""+headers);
                Log.i("throwable",""+t);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Here the string failure delegates to the JSON variant, so both failure shapes
                // show the "delete failed" toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }
}
