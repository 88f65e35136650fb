/*
 * Lets the user narrow a search through three chained pick dialogs (xq, then xz under it, then cun
 * under that) plus an ls choice, then fetches matching entries page by page from Globle.GETBFRDWXX
 * and lists them. Each dialog callback stores the picked key and records in mIndex how deep the
 * selection goes, and SearchDW turns that depth into the dwCode and type parameters. Network
 * callbacks post to mHandler, which dismisses the loading dialog and either fills the list or
 * shows the empty view. Tapping a row publishes its key and name in static fields, notifies
 * MyPolicyFragment.mHandler and closes the screen.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.XzDwAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.fragment.MyPolicyFragment;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseLSialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchXZCResultDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchXZCResultDialog2;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchXZCResultDialog3;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseDwActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    private ImageView back;
    private TextView title;
    private TextView tv_xq;
    private TextView tv_xz;
    private TextView tv_cun;
    private TextView tv_ls;
    private ImageView iv_search;
    private ScrollView sv_search;
    private RelativeLayout rl_move;
    private TextView tv_zwsj;
    private ListView lv_result;
    private SearchXZCResultDialog mxzcDialog;
    private SearchXZCResultDialog2 mxzcDialog1;
    private SearchXZCResultDialog3 mxzcDialog2;
    private XzDwAdapter madapter;
    /**
     * Keys picked in the three dialogs. A new xq pick empties xz and cun, and each pick resets
     * mIndex, so a lower key left over from an earlier branch is not sent.
     */
    private String xq = "";
    private String xz = "";
    private String cun = "";
    /**
     * Paging cursor sent as the index parameter. "0" asks for the first page, and the value the
     * server returns is used for the next request. "-1" makes SearchDW refuse further loads, and
     * "-2" marks an empty result.
     */
    private String index = "0";
    private SharedPreferences prefs;
    private LoadingDialog mDialog;
    private Handler mHandler;
    /**
     * Accumulates every page loaded since the last search-icon tap; the adapter is given this same
     * list.
     */
    private ArrayList<GetKeys> mlist = new ArrayList<>();
    String dwCode = "";
    String type = "";
    /**
     * Depth of the most specific pick (0 none, 1 xq, 2 xz, 3 cun); SearchDW uses it to choose
     * dwCode and type.
     */
    private int mIndex;
    /**
     * Result of a row tap, public and static so the values stay reachable after this activity
     * finishes.
     */
    public static String mdwCode = "";
    public static String mdwName = "";

    @Override
    protected void initView() {

        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_choosedw);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        back = ((ImageView) findViewById(R.id.back));
        title = ((TextView) findViewById(R.id.title));
        tv_xq = (TextView) findViewById(R.id.tv_xq);
        tv_xz = (TextView) findViewById(R.id.tv_xz);
        tv_cun = (TextView) findViewById(R.id.tv_cun);
        tv_ls = (TextView) findViewById(R.id.tv_ls);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        sv_search = (ScrollView) findViewById(R.id.sv_search);
        tv_zwsj = (TextView) findViewById(R.id.tv_zwsj);
        lv_result = ((ListView) findViewById(R.id.lv_result));
        tv_xq.setOnClickListener(this);
        tv_xz.setOnClickListener(this);
        tv_cun.setOnClickListener(this);
        tv_ls.setOnClickListener(this);
        back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        sv_search.setVisibility(View.GONE);

        rl_move = ((RelativeLayout) findViewById(R.id.rl_move));
        rl_move.setOnClickListener(this);
        lv_result.setOnItemClickListener(this);
        // Created without an explicit Looper, so it binds to the thread running initView. what 0
        // means a page arrived and what 1 means nothing matched; both cases close the loading
        // dialog.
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
                        setLayt();
                        break;
                }
            }
        };
    }

    /**
     * Shows results when mlist has entries, otherwise the empty view tv_zwsj. The adapter is
     * created once, and later pages only reach it through onDateChange, so earlier rows stay. The
     * height helper is rerun after every update because the row count grows.
     */
    private void setData() {
        if (mlist.size() > 0) {
            sv_search.setVisibility(View.VISIBLE);
            lv_result.setVisibility(View.VISIBLE);
            rl_move.setVisibility(View.VISIBLE);
            tv_zwsj.setVisibility(View.GONE);
            if (madapter == null) {
                madapter = new XzDwAdapter(ChooseDwActivity.this, mlist);
                lv_result.setAdapter(madapter);
            } else {
                madapter.onDateChange(mlist);
            }
            getValue.setListViewHeightBasedOnChildren(lv_result);
        } else {
            tv_zwsj.setVisibility(View.VISIBLE);
            sv_search.setVisibility(View.VISIBLE);
            lv_result.setVisibility(View.GONE);
            rl_move.setVisibility(View.GONE);
        }
    }

    /**
     * Empty-result layout: sv_search stays visible so tv_zwsj can show, while the list and the
     * load-more row rl_move are hidden.
     */
    private void setLayt() {
        tv_zwsj.setVisibility(View.VISIBLE);
        sv_search.setVisibility(View.VISIBLE);
        lv_result.setVisibility(View.GONE);
        rl_move.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_xq:
                // A new dialog is built on every tap, and its listener is attached after show().
                mxzcDialog = new SearchXZCResultDialog(ChooseDwActivity.this, R.style.DialogTheme);
                mxzcDialog.show();
                mxzcDialog.setonClickListener(new SearchXZCResultDialog.onItemClickListenerInterface() {
                    @Override
                    public void dosn(int position) {
                        tv_xz.setText("点击选择");
                        tv_cun.setText("点击选择");
                        // The key is read by position from the dialog class's static mlist.
                        String s = SearchXZCResultDialog.mlist.get(position).getKey();
                        Log.i("s", s);
                        // Choosing an xq invalidates the lower levels: their labels return to the
                        // placeholder and xz and cun are emptied. mIndex 1 then makes a search
                        // filter on xq alone.
                        xq = "";
                        xz = "";
                        cun = "";

                        xq = s;
                        mIndex = 1;
                        tv_xq.setText(SearchXZCResultDialog.mlist.get(position).getValue());
                        tv_xz.setText("点击选择");
                        tv_cun.setText("点击选择");
                        mxzcDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_xz:
                // The xz dialog opens only once tv_xq shows a real choice (not empty and not the
                // placeholder), and it receives the xq key.
                if (!tv_xq.getText().toString().equals("点击选择") && !tv_xq.getText().toString().isEmpty()) {
                    mxzcDialog1 = new SearchXZCResultDialog2(ChooseDwActivity.this, R.style.DialogTheme, xq);
                    mxzcDialog1.show();
                    mxzcDialog1.setonClickListener(new SearchXZCResultDialog2.onItemonClickListenerInterface() {
                        @Override
                        public void dosn(int position) {
                            // Picking an xz resets the cun label and sets mIndex to 2. The cun
                            // variable keeps its old value but is not sent while mIndex is 2.
                            tv_cun.setText("点击选择");
                            String s = SearchXZCResultDialog2.mlist.get(position).getKey();
                            Log.i("s", s);
                            xz = s;
                            mIndex = 2;
                            tv_xz.setText(SearchXZCResultDialog2.mlist.get(position).getValue());
                            tv_cun.setText("点击选择");
                            mxzcDialog1.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(ChooseDwActivity.this, "请先选择县区！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_cun:
                // Both upper labels must hold real choices; the dialog receives the xz key.
                if (!tv_xq.getText().toString().equals("点击选择") && !tv_xq.getText().toString().isEmpty() && !tv_xz.getText().toString().equals("点击选择") && !tv_xz.getText().toString().isEmpty()) {
                    mxzcDialog2 = new SearchXZCResultDialog3(ChooseDwActivity.this, R.style.DialogTheme, xz);
                    mxzcDialog2.show();
                    mxzcDialog2.setonClickListener(new SearchXZCResultDialog3.onItemOnClickListenerInterface() {
                        @Override
                        public void dosn(int position) {
                            String s = SearchXZCResultDialog3.mlist.get(position).getKey();
                            Log.i("s", s);
                            cun = s;
                            // mIndex 3 makes SearchDW send cun with type "3".
                            mIndex = 3;
                            tv_cun.setText(SearchXZCResultDialog3.mlist.get(position).getValue());
                            mxzcDialog2.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(ChooseDwActivity.this, "请先选择县区和乡镇！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_ls:
                // Options come from MyPolicyFragment.mBean. The chosen text is shown in tv_ls and
                // later sent, trimmed, as the ls parameter.
                final ChooseLSialog mmDialog = new ChooseLSialog(ChooseDwActivity.this, R.style.DialogTheme, MyPolicyFragment.mBean.getMlslist());
                mmDialog.show();
                mmDialog.setonClickListener(new ChooseLSialog.OnItemOnClickListenerInterface() {
                    @Override
                    public void dosn(String s) {
                        tv_ls.setText(s);
                        mmDialog.dismiss();
                    }
                });
                break;
            case R.id.iv_search:
                // A new search restarts paging: the cursor goes back to "0" and old rows are
                // dropped before the request, so results never append to a previous query.
                index = "0";
                mlist.clear();
                SearchDW();
                break;
            case R.id.rl_move:
                // Load-more keeps index and mlist, so the next page is appended to the rows
                // already shown.
                SearchDW();
                break;
            case R.id.back:
                // The back icon clears the selection, cursor and results before closing.
                index = "0";
                xq = "";
                xz = "";
                cun = "";

                tv_xq.setText("");
                tv_xz.setText("");
                tv_cun.setText("");
                mlist.clear();
                finish();

                break;
        }
    }

    /**
     * Sends one GET for the page at index, or only shows a toast when index is "-1". Example:
     * after picking xq and then xz, mIndex is 2, so the request carries dwCode=xz and type="2"
     * along with token, ls and index.
     */
    private void SearchDW() {

        if (index.equals("-1")) {
            Toast.makeText(this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
        } else {
            mDialog = new LoadingDialog(ChooseDwActivity.this, "数据获取中...");
            // Touching outside does not cancel the loading dialog, so the user waits for the
            // response.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
            RequestParams params = new RequestParams();
            params.add("token", prefs.getString("token", ""));
            if (mIndex == 1) {
                dwCode = xq;
                type = "1";
            } else if (mIndex == 2) {
                dwCode = xz;
                type = "2";
            } else if (mIndex == 3) {
                dwCode = cun;
                type = "3";
            } else {
                dwCode = "";
                type = "";
            }
            params.add("dwCode", dwCode);
            params.add("type", type);
            params.add("ls", tv_ls.getText().toString().trim());
            params.add("index", index);
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(Globle.GETBFRDWXX, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response.getInt("code") == 0) {
                            // The server's index becomes the cursor for the next rl_move tap.
                            index = response.getJSONObject("result").getString("index");
                            // "-2" means nothing matched: a toast, then message 1 switches to the
                            // empty layout.
                            if (index.equals("-2")) {
                                mDialog.dismiss();
                                Toast.makeText(ChooseDwActivity.this, "查无数据~", Toast.LENGTH_SHORT).show();
                                mHandler.sendEmptyMessage(1);
                            } else {
                                // dwxxMap may be absent; any parsed entries are appended, and
                                // message 0 redraws with the whole accumulated list.
                                if (response.getJSONObject("result").has("dwxxMap")) {
                                    mlist.addAll(ParseJson.getkeys(response.getJSONObject("result").getJSONArray("dwxxMap")));
                                }
                                mHandler.sendEmptyMessage(0);
                            }

                        } else if (response.getInt("code") == 203) {

                            mDialog.dismiss();
                            Toast.makeText(ChooseDwActivity.this, "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ChooseDwActivity.this, LoginActivity.class);
                            intent.putExtra("isgq", true);
                            startActivity(intent);
                            finish();
                        } else {
                            mDialog.dismiss();
                            Toast.makeText(ChooseDwActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                    Log.i("statusCode", statusCode + "");
                    Log.i("headers", headers + "");
                    Log.i("throwable", throwable + "");
                    mDialog.dismiss();
                    Toast.makeText(ChooseDwActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // String-body failures are routed into the JSON overload with a null body, so
                    // both paths dismiss the dialog and show the same toast.
                    onFailure(statusCode, headers, throwable, (org.json.JSONObject) null);
                }
            });
        }
    }

    /**
     * Hardware back does the same reset as the back icon, also zeroes mIndex, and consumes the
     * event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            index = "0";
            xq = "";
            xz = "";
            cun = "";
            mIndex = 0;

            tv_xq.setText("");
            tv_xz.setText("");
            tv_cun.setText("");
            mlist.clear();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the tapped row's key and value in mdwCode and mdwName before signalling
     * MyPolicyFragment.mHandler with what 1, so both are set when that message is sent. The
     * selection is then cleared and the activity finishes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mdwCode = mlist.get(position).getKey();
        mdwName = mlist.get(position).getValue();
        MyPolicyFragment.mHandler.sendEmptyMessage(1);
        xq = "";
        xz = "";
        cun = "";

        tv_xq.setText("");
        tv_xz.setText("");
        tv_cun.setText("");
        mlist.clear();
        finish();
    }
}
