/*
 * Lists project entries from the server page by page, filtered by search values held in static
 * fields. getDatas sends the token, the cursor and six filters. On success it stores the returned
 * cursor, appends parsed rows to mXmcslist and replaces the two option lists used by the search
 * dialog, then posts to mHandler so setData or setLayt updates the screen. The search icon opens
 * MyXmcsDialog, whose confirm clears the rows and refetches. The load-more bar fetches the next
 * page with the current cursor. A 203 reply resets the shared state and opens LoginActivity, and
 * tapping a row opens XmcsDetailActivity with that row's id.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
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
import com.telnovex.sunshinepovertyalleviation.adapter.XmcsAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;
import com.telnovex.sunshinepovertyalleviation.bean.XmcsBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.MyXmcsDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class XmcsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    private ImageView back;

    private ImageView iv_search;
    private TextView title;
    private LoadingDialog mDialog;
    private SharedPreferences prefs;
    private View parentView;

    /**
     * Every page is appended here, and the adapter is built over this list, so list positions
     * match adapter positions.
     */
    private ArrayList<XmcsBean> mXmcslist = new ArrayList<XmcsBean>();
    /**
     * Options parsed from the reply's areaMap array; mcflist holds those from xmlxMap. Each reply
     * that carries them replaces the lists instead of merging, and they are handed to the search
     * dialog when it opens.
     */
    private ArrayList<GetKeys> mkeyslist = new ArrayList<GetKeys>();
    private ArrayList<GetKeys> mcflist = new ArrayList<GetKeys>();
    private ListView lv_result;
    private Handler mHandler;
    private XmcsAdapter madapter;
    private RelativeLayout rl_move;
    /**
     * Paging cursor. "-1" stops requests, and "-2" in a reply means no match. It is reset to "0"
     * when a search starts, and when leaving the screen, which clears the filters too.
     */
    public static String index = "0";

    private PopupWindow pop = null;
    private String xqcode = "", xmlxcode = "";
    private LinearLayout ll_error;
    private long mExitTime = 0;

    /**
     * Search filters, set by the search dialog. Being static they keep their values across
     * instances until back clears them.
     */
    public static String type = "";
    public static String xq = "";
    public static String xmlx = "";
    public static String xmmc = "";
    public static String xmlxr = "";
    public static String lxfs = "";

    private TextView tv_xq;
    private TextView tv_xmlx;
    private EditText et_xmmc;
    private EditText et_lxr;
    private EditText et_lxfs;
    private TextView tv_ss;
    private TextView tv_qx;
    private LinearLayout ll_popup;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:

                index = "0";
                // The chained assignment empties all six static filters, so the next visit starts
                // unfiltered.
                type = xq = xmlx = xmmc = xmlxr = lxfs = "";
                finish();

                break;

            case R.id.iv_search:

                // The dialog gets the option lists as they stand at this click. Before any reply
                // has replaced them, they are the empty lists set at construction.
                final MyXmcsDialog dialog = new MyXmcsDialog(XmcsActivity.this, R.style.DialogTheme, mkeyslist, mcflist);
                dialog.show();
                dialog.setOnClickListener(new MyXmcsDialog.onClickListenerInterface3() {
                    @Override
                    public void dosn1() {
                        // Cancel closes the dialog without fetching.
                        dialog.dismiss();
                    }

                    @Override
                    public void dosn() {
                        // Confirm drops the current rows so the new results replace them rather
                        // than follow them.
                        dialog.dismiss();

                        mXmcslist.clear();
                        getDatas();

                    }
                });
                break;

            case R.id.rl_move:

                // Load more reuses the cursor from the last reply and appends the next page to the
                // rows already shown.
                getDatas();

                break;
        }
    }

    @Override
    protected void initView() {
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        parentView = getLayoutInflater().inflate(R.layout.activity_xmcs, null);
        setContentView(parentView);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        back = (ImageView) findViewById(R.id.back);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        title = (TextView) findViewById(R.id.title);


        back.setOnClickListener(this);
        title.setText("项目超市");
        iv_search.setOnClickListener(this);


        lv_result = (ListView) findViewById(R.id.lv_result);
        rl_move = (RelativeLayout) findViewById(R.id.rl_move);
        rl_move.setOnClickListener(this);

        lv_result.setOnItemClickListener(this);

        // The list and the load-more bar stay hidden until setData finds rows.
        lv_result.setVisibility(View.GONE);
        rl_move.setVisibility(View.GONE);

        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        ll_error.setVisibility(View.GONE);

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 0 follows appended rows and redraws them. Message 1 follows a "-2"
                // reply, whose branch has already dismissed the dialog.
                switch (msg.what) {
                    case 0:
                        mDialog.dismiss();
                        setData();


                        break;

                    case 1:

                        setLayt();

                        break;
                }
            }
        };

    }

    @Override
    protected void initData() {
        // The first request uses whatever cursor and filters the static fields hold when the
        // screen is created.
        getDatas();

    }

    @Override
    protected void initListener() {

    }

    private void getDatas() {

        // In the stop case no request is sent, and the dialog from the previous request is
        // dismissed again.
        if (index.equals("-1")) {
            mDialog.dismiss();
            Toast.makeText(XmcsActivity.this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
        } else {

            mDialog = new LoadingDialog(XmcsActivity.this, "获取数据中...");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();

            RequestParams requestParams = new RequestParams();
            requestParams.add("token", prefs.getString("token", ""));
            requestParams.add("index", index);
            requestParams.add("xq", xq);
            requestParams.add("xmlx", xmlx);
            requestParams.add("xmmc", xmmc);
            requestParams.add("xmlxr", xmlxr);
            requestParams.add("lxfs", lxfs);
            requestParams.add("type", type);

            // No timeout is set here, so the client's default applies.
            AsyncHttpClient client = new AsyncHttpClient();

            client.get(Globle.getHelpXmcs, requestParams, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                    try {
                        int code = response.getInt("code");
                        if (code == 0) {
                            // The cursor is stored before the "-2" check, so after a no-match
                            // reply index holds "-2" for the next call.
                            index = response.getString("index");
                            if (index.equals("-2")) {
                                mDialog.dismiss();
                                Toast.makeText(XmcsActivity.this, "查无数据~", Toast.LENGTH_SHORT).show();
                                mHandler.sendEmptyMessage(1);
                            } else {
                                // A reply without list adds nothing, but message 0 still redraws
                                // the rows already held.
                                if (response.has("list")) {
                                    mXmcslist.addAll(ParseJson.getXmcslist(response.getJSONArray("list")));
                                }

                                if (response.has("xmlxMap")) {
                                    // New lists are assigned rather than merged, so the next
                                    // search dialog sees these instead of the older ones.
                                    mcflist = ParseJson.getkeys(response.getJSONArray("xmlxMap"));
                                }
                                if (response.has("areaMap")) {
                                    mkeyslist = ParseJson.getkeys(response.getJSONArray("areaMap"));
                                }

                                mHandler.sendEmptyMessage(0);
                            }
                        } else if (code == 203) {
                            // 203 is handled as an expired login. Cursor and filters are reset
                            // before leaving so a later instance starts clean.
                            mDialog.dismiss();
                            index = "0";
                            type = xq = xmlx = xmmc = xmlxr = lxfs = "";

                            Toast.makeText(
                                    XmcsActivity.this,
                                    "登录信息已过期,请重新登录",
                                    Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(XmcsActivity.this,
                                    LoginActivity.class);

                            // The isgq extra goes with the intent. Finishing this screen takes it
                            // off the back stack, so back from login does not return here.
                            intent.putExtra("isgq", true);
                            XmcsActivity.this.startActivity(intent);
                            XmcsActivity.this.finish();

                        } else {
                            mDialog.dismiss();
                            Toast.makeText(XmcsActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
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
                    // Failure only reports the error; rows and layouts stay as they were.
                    mDialog.dismiss();
                    Toast.makeText(XmcsActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                    onFailure(statusCode, headers, (String) null, t);
                }
            });

        }

    }

    private void setData() {

        // With no rows, the list and the load-more bar are hidden and the error layout is shown
        // instead.
        if (mXmcslist.size() > 0) {
            lv_result.setVisibility(View.VISIBLE);
            rl_move.setVisibility(View.VISIBLE);
            ll_error.setVisibility(View.GONE);


            // The adapter is built once. Later pages go through onDateChange with the same list
            // object.
            if (madapter == null) {
                madapter = new XmcsAdapter(XmcsActivity.this, mXmcslist);
                lv_result.setAdapter(madapter);
            } else {
                madapter.onDateChange(mXmcslist);
            }

            // Runs after the adapter update so it works on the current rows.
            getValue.setListViewHeightBasedOnChildren(lv_result);

        } else {
            lv_result.setVisibility(View.GONE);
            rl_move.setVisibility(View.GONE);
            ll_error.setVisibility(View.VISIBLE);
        }
    }

    private void setLayt() {

        lv_result.setVisibility(View.GONE);
        rl_move.setVisibility(View.GONE);

        ll_error.setVisibility(View.VISIBLE);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mXmcslist directly, which holds because the adapter was built over this
        // same list.
        Intent intent = new Intent(XmcsActivity.this, XmcsDetailActivity.class);

        // XmcsDetailActivity sends this extra to the server as its id parameter.
        intent.putExtra("id", mXmcslist.get(position).getId());

        startActivity(intent);

    }

    /**
     * Back resets the cursor and clears the static filters.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            index = "0";
            type = xq = xmlx = xmmc = xmlxr = lxfs = "";
            finish();

            // Returning true consumes the key so the default back handling does not also run.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
