/*
 * Shows a paged list of job postings fetched from Globle.getHelpJygwcs, with a search dialog that
 * restarts the listing and a tap that opens GwcsDetailActivity for one posting. getDatas sends the
 * token, the page cursor index and the filters zpxq and xq. On success it appends rows to
 * mGwcslist, replaces mkeyslist from areaMap and posts message 0 to mHandler, which dismisses the
 * loading dialog and calls setData to show either the list or the empty view. index, zpxq and xq
 * are static, so they survive between instances. The back button, the back key and an
 * expired-login reply each reset them to "0" and empty before finishing.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.GwcsAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;
import com.telnovex.sunshinepovertyalleviation.bean.GwcsBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.MygwcsDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GwcsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
    private ImageView back, iv_search;
    private TextView title, tv_xq, tv_ss, tv_qx;
    private ListView lv_result;
    private RelativeLayout rl_move;
    private EditText et_zpgz;
    private LinearLayout ll_error, ll_popup;
    /**
     * Rows from every page loaded so far. Each successful page is appended, and only a search
     * clears the list. The adapter and onItemClick both index into this same list.
     */
    private ArrayList<GwcsBean> mGwcslist = new ArrayList<>();
    /**
     * Area choices for the search dialog. Each response that carries areaMap replaces the whole
     * list, and it stays empty until the first such response.
     */
    private ArrayList<GetKeys> mkeyslist = new ArrayList<>();
    private GwcsAdapter madapter;
    private SharedPreferences prefs;
    private Handler mHandler;
    private LoadingDialog mDialog;
    /**
     * Page cursor sent as index. "0" asks for the first page, and each successful reply stores the
     * server's next value here. "-1" stops getDatas from sending any request, and "-2" is the
     * reply for a query with no matches.
     */
    public static String index = "0";

    /**
     * Filters sent with every page request. They are public and static, so they keep their values
     * across requests and across instances until back clears them.
     */
    public static String zpxq = "";
    public static String xq = "";

    private PopupWindow pop = null;
    private View parentView;
    private String xqcode = "";
    private String xmlxcode = "";

    private long mExitTime;

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        parentView = getLayoutInflater().inflate(R.layout.activity_gwcs, null);
        setContentView(parentView);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("岗位超市");

        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        lv_result = (ListView) findViewById(R.id.lv_result);
        rl_move = (RelativeLayout) findViewById(R.id.rl_move);
        rl_move.setOnClickListener(this);
        lv_result.setOnItemClickListener(this);
        lv_result.setVisibility(View.GONE);
        rl_move.setVisibility(View.GONE);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        ll_error.setVisibility(View.GONE);
        // Message 0 follows a page with data: it dismisses the loading dialog and renders. Message
        // 1 follows a "-2" reply, whose caller has already dismissed the dialog, so it only
        // switches to the empty view.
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
                        setLayt();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        getDatas();
    }

    private void getDatas() {
        // With no more pages, only a toast is shown and no loading dialog is opened, so there is
        // nothing left to dismiss.
        if (index.equals("-1")) {
            Toast.makeText(this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
        } else {
            // A new dialog is made for each request and stored in mDialog, and every callback
            // below dismisses it.
            mDialog = new LoadingDialog(this, "获取数据中...");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
            RequestParams params = new RequestParams();
            // The stored login token goes with each request; if none is saved, an empty string is
            // sent.
            params.add("token", prefs.getString("token", ""));
            params.add("index", index);
            params.add("zpxq", zpxq);
            params.add("xq", xq);
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(Globle.getHelpJygwcs, params,
                    new JsonHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              JSONObject response) {

                            try {
                                if (response.getInt("code") == 0) {
                                    index = response.getString("index");//当index="-2"查询无此数据页面不显示
                                    if (index.equals("-2")){
                                        mDialog.dismiss();
                                        Toast.makeText(GwcsActivity.this, "查无数据~", Toast.LENGTH_SHORT).show();
                                        mHandler.sendEmptyMessage(1);
                                    } else {
                                        // Rows are appended rather than replacing the list, so
                                        // pressing load more grows the listing page by page. A
                                        // reply without list still posts message 0 and re-renders
                                        // the rows already held.
                                        if (response.has("list")) {
                                            mGwcslist.addAll(ParseJson.getGwlist(response.getJSONArray("list")));
                                        }
                                        if (response.has("areaMap")) {
                                            mkeyslist = ParseJson.getkeys(response.getJSONArray("areaMap"));
                                        }
                                        mHandler.sendEmptyMessage(0);
                                    }
                                } else if (response.getInt("code") == 203) {
                                    mDialog.dismiss();
                                    Toast.makeText(GwcsActivity.this,
                                            "登录信息已过期,请重新登录", Toast.LENGTH_SHORT)
                                            .show();
                                    Intent i = new Intent(GwcsActivity.this,
                                            LoginActivity.class);
                                    i.putExtra("isgq", true);
                                    startActivity(i);
                                    index = "0";
                                    zpxq = xq = "";
                                    finish();
                                } else {
                                    mDialog.dismiss();
                                    Toast.makeText(GwcsActivity.this,
                                            "获取数据失败", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mDialog.dismiss();
                                Toast.makeText(GwcsActivity.this,
                                        "获取数据失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            Log.i("statusCode", statusCode + "");
                            Log.i("headers", headers + "");
                            Log.i("throwable", throwable + "");
                            mDialog.dismiss();
                            Toast.makeText(GwcsActivity.this,
                                    "获取数据失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            // Failures with a JSON body are routed to the string overload, so
                            // every failure dismisses the dialog and shows the same toast.
                            onFailure(statusCode, headers, (String) null, throwable);
                        }
                    });
        }
    }

    /**
     * Chooses between the list and the empty view from the accumulated rows, not from the last
     * page. For example, with 10 rows held, a page that adds none still shows all 10. The adapter
     * is created once and later given the same list through onDateChange.
     */
    private void setData() {
        if (mGwcslist.size() > 0) {
            lv_result.setVisibility(View.VISIBLE);
            rl_move.setVisibility(View.VISIBLE);
            ll_error.setVisibility(View.GONE);
            if (madapter == null) {
                madapter = new GwcsAdapter(GwcsActivity.this, mGwcslist);
                lv_result.setAdapter(madapter);
            } else {
                madapter.onDateChange(mGwcslist);
            }
            getValue.setListViewHeightBasedOnChildren(lv_result);
        } else {
            lv_result.setVisibility(View.GONE);
            rl_move.setVisibility(View.GONE);
            ll_error.setVisibility(View.VISIBLE);
        }
    }

    private void setLayt(){
        lv_result.setVisibility(View.GONE);
        rl_move.setVisibility(View.GONE);
        ll_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back resets the shared cursor and filters before leaving. Without this, the next
            // GwcsActivity would resume from the stored page and filters.
            case R.id.back:
                index = "0";
                zpxq = xq = "";
                finish();
                break;
            case R.id.iv_search:
                // The dialog gets the area list from the latest response. dosn1 only closes it,
                // while dosn starts a new search.
                final MygwcsDialog dialog = new MygwcsDialog(GwcsActivity.this, R.style.DialogTheme,
                        mkeyslist);
                dialog.show();
                dialog.setOnClickListener(new MygwcsDialog.onClickListenerInterface3() {

                    @Override
                    public void dosn1() {
                        dialog.dismiss();
                    }

                    @Override
                    public void dosn() {
                        dialog.dismiss();
                        // A new search drops the loaded rows, empties the adapter at once and
                        // resets the cursor to "0". The request below then fetches the first page
                        // with whatever zpxq and xq hold at that moment.
                        mGwcslist.clear();
                        if (madapter != null) {
                            madapter.onDateChange(mGwcslist);
                        }
                        index = "0";
                        getDatas();
                    }

                });
                break;
            // Load more: fetches the page named by the current index, or only shows a toast when
            // it is "-1".
            case R.id.rl_move:
                getDatas();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(GwcsActivity.this, GwcsDetailActivity.class);
        // The position maps straight into mGwcslist because the adapter was built over that list.
        // The posting's id is passed as the "id" extra that GwcsDetailActivity reads.
        intent.putExtra("id", mGwcslist.get(position).getId());
        startActivity(intent);
    }

    /**
     * Shows the popup anchored to the bottom of the root view, but only when both exist and the
     * popup is not already showing; disappear below makes the mirror check.
     */
    public void show() {
        if (parentView != null && pop != null && !pop.isShowing()) {
            pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
    }

    public void disappear() {
        if (parentView != null && pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 点击返回键
        // Resets the cursor and clears the filters just as the back button does, so the next visit
        // starts from the first page of all jobs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            index = "0";
            zpxq = xq = "";
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
