/*
 * Shows a web page and a paged comment section for it, switched by two tab-like text views. The
 * page loads in a JavaScript-enabled ProgressWebView from the intent's url. Comments come from
 * Globle.getTydlList in pages tracked by index, collect in mlist and are shown through
 * NewWebAdapter. Posting and deleting comments use separate requests, and on success both send
 * message 0 to mHandler, which clears mlist, resets index and reloads from the first page. A
 * server code of 203 on list loading sends the user to LoginActivity and closes this screen.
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
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.NewWebAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.NewWebviewBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog2;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.ProgressWebView;
import com.telnovex.sunshinepovertyalleviation.util.PullToRefreshView;
import com.telnovex.sunshinepovertyalleviation.util.getValue;
import com.telnovex.sunshinepovertyalleviation.util.mListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class NewWebViewActivity2 extends MyBaseActivity implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemLongClickListener{

    private ImageView back;
    private TextView title;
    /**
     * Filled from the intent extra "title" in initView and shown as the header text.
     */
    private String mtitle="";
    /**
     * Filled from the intent extra "url" in initView and loaded into the WebView.
     */
    private String murl="";
    protected ProgressWebView webView;
    private TextView tv_ydq,tv_plq;
    private mListView lv_result;
    private LinearLayout ll_fb;
    private EditText et_comment;
    private TextView tv_comment;
    private PullToRefreshView mPullToRefreshView;
    private ScrollView sl_webview;
    private SharedPreferences prefs;
    /**
     * Comments gathered across pages; the adapter is built on this same list, so reloads clear it
     * in place before refetching.
     */
    private ArrayList<NewWebviewBean> mlist = new ArrayList<NewWebviewBean>();
    private NewWebAdapter madapter;
    /**
     * Paging cursor sent with each list request: "0" asks for the first page, each reply's index
     * replaces it, and "-1" means no more pages, which getDatas and onFooterRefresh check before
     * requesting.
     */
    private String index = "0";
    private Handler mHandler;
    /**
     * Loading dialog shared by posting and deleting; each request makes a new one, and the request
     * callbacks dismiss it.
     */
    private LoadingDialog mDialog;
    /**
     * Total comment count from the last list reply, shown by setAdapter in the tab label, e.g. a
     * count of 12 gives 评论区(12).
     */
    private String mcount = "";
    private PullToRefreshView main_pull_refresh_view;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            // Reading tab: highlights this label, shows the scroll view with the page, and hides
            // the comment list, input bar and pull-to-refresh container.
            case R.id.tv_ydq:
                tv_ydq.setTextColor(tv_ydq.getResources().getColor(R.color.bg_blue));
                tv_plq.setTextColor(tv_plq.getResources().getColor(R.color.text_black));
                webView.setVisibility(View.VISIBLE);
                lv_result.setVisibility(View.GONE);
                ll_fb.setVisibility(View.GONE);
                mPullToRefreshView.setVisibility(View.GONE);
                sl_webview.setVisibility(View.VISIBLE);
                break;
            // Comment tab: the mirror of the reading tab, showing the list, input bar and pull
            // container and hiding the page.
            case R.id.tv_plq:
                tv_ydq.setTextColor(tv_ydq.getResources().getColor(R.color.text_black));
                tv_plq.setTextColor(tv_plq.getResources().getColor(R.color.bg_blue));
                webView.setVisibility(View.GONE);
                lv_result.setVisibility(View.VISIBLE);
                ll_fb.setVisibility(View.VISIBLE);
                mPullToRefreshView.setVisibility(View.VISIBLE);
                sl_webview.setVisibility(View.GONE);
                break;
            case R.id.tv_comment:
                // Whitespace-only input counts as empty; insertTydl sends the same trimmed text.
                if (et_comment.getText().toString().trim().isEmpty()){
                    Toast.makeText(NewWebViewActivity2.this,"请输入评论~",Toast.LENGTH_SHORT).show();
                }else {
                    insertTydl();
                }
                break;
        }
    }
    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Must run before setContentView, since Android refuses window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_newwebview2);
        prefs = PreferenceManager.getDefaultSharedPreferences(NewWebViewActivity2.this);
        mtitle = getIntent().getStringExtra("title");
        murl = getIntent().getStringExtra("url");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        title.setText(mtitle);
        back.setOnClickListener(this);
        lv_result = (mListView) findViewById(R.id.lv_result);
        ll_fb = (LinearLayout) findViewById(R.id.ll_fb);
        et_comment = (EditText) findViewById(R.id.et_comment);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_ydq = (TextView) findViewById(R.id.tv_ydq);
        tv_plq = (TextView) findViewById(R.id.tv_plq);
        webView = (ProgressWebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        tv_ydq.setOnClickListener(this);
        tv_plq.setOnClickListener(this);
        // Starts in the same state the reading tab sets in onClick.
        tv_ydq.setTextColor(tv_ydq.getResources().getColor(R.color.bg_blue));
        tv_plq.setTextColor(tv_plq.getResources().getColor(R.color.text_black));
        webView.setVisibility(View.VISIBLE);
        lv_result.setVisibility(View.GONE);
        ll_fb.setVisibility(View.GONE);
        sl_webview = (ScrollView) findViewById(R.id.sl_webview);
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshView.setVisibility(View.GONE);
        sl_webview.setVisibility(View.VISIBLE);
        tv_comment.setOnClickListener(this);
        // Long presses lead to the delete confirmation in onItemLongClick.
        lv_result.setOnItemLongClickListener(this);

        /* 设置WebView属性，能够执行Javascript脚本 */
        WebSettings webSettings =webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        /**
         * 网页请求定位时直接授予权限
         * */
        webView.setWebChromeClient(new WebChromeClient() {
            // Grants every origin's location request without the engine keeping the choice; the
            // client set further down replaces this one.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);// 第二个参数为是否同意定位权限，第三个为是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        // 在当前WebView中打开链接
        webView.setWebViewClient(new WebViewClient(){
            // Keeps link navigation inside this WebView; returning true tells WebView the URL has
            // already been handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        /**
         * 自定义一个webChromeClient,监听网页加载进度
         * */
        webView.setWebChromeClient(new WebChromeClient()
        {
            // Drives the static progress bar on ProgressWebView: 100 hides it, and any lower value
            // shows it if hidden and sets it, e.g. 40 shows the bar at 40.
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100)
                {
                    ProgressWebView.progressbar.setVisibility(View.GONE);
                } else
                {
                    if (ProgressWebView.progressbar.getVisibility() == View.GONE)
                    {
                        ProgressWebView.progressbar.setVisibility(View.VISIBLE);
                    }
                    ProgressWebView.progressbar.setProgress(newProgress);
                }
            }

            // Repeats the location grant because this client replaced the earlier one, and a
            // WebView holds only one chrome client.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);// 第二个参数为是否同意定位权限，第三个为是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        // 加载URL
        webView.loadUrl(murl);

        // Message 0 restarts paging from the first page; message 1 renders whatever mlist
        // currently holds.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        mlist.clear();
                        index = "0";
                        getDatas();
                        break;
                    case 1:
                        setAdapter();
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        // Loads the first page; relies on prefs and mHandler set in initView.
        getDatas();
    }

    private void getDatas() {
        // When paging has ended this only shows a toast and does not complete any refresh
        // indicator.
        if (index.equals("-1")) {
            Toast.makeText(NewWebViewActivity2.this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            // Token from default shared preferences, or an empty string if none is stored.
            params.add("token", prefs.getString("token", ""));
            params.add("index", index);
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(Globle.getTydlList, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response.getInt("code") == 0) {
                            // The reply's index becomes the next cursor and the rows are appended,
                            // so each footer refresh grows the list.
                            index = response.getString("index");
                            mcount = response.getString("count");
                            mlist.addAll(ParseJson.getNewWebList(response.getJSONArray("list")));
                            if (mlist != null) {
                                mHandler.sendEmptyMessage(1);
                            }
                            // Both indicators are completed because the request may have started
                            // from either a header or a footer pull.
                            mPullToRefreshView.onFooterRefreshComplete();
                            mPullToRefreshView.onHeaderRefreshComplete();
                        } else if (response.getInt("code") == 203) {
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }
                            Toast.makeText(NewWebViewActivity2.this,
                                    "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(NewWebViewActivity2.this, LoginActivity.class);
                            intent.putExtra("isgq", true);
                            startActivity(intent);
                            finish();
                        } else {
                            // Other codes are shown as text from getValue.toFormartHttp, and the
                            // refresh indicators are stopped.
                            Toast.makeText(NewWebViewActivity2.this, getValue.toFormartHttp(response.getInt("code")), Toast.LENGTH_SHORT).show();
                            mPullToRefreshView.onFooterRefreshComplete();
                            mPullToRefreshView.onHeaderRefreshComplete();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                    Log.i("statusCode", statusCode + "");
                    Log.i("headers", headers + "");
                    Log.i("throwable", throwable + "");
                    Toast.makeText(NewWebViewActivity2.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                    mPullToRefreshView.onFooterRefreshComplete();
                    mPullToRefreshView.onHeaderRefreshComplete();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // JSON error replies take the same path as plain failures, so both show the
                    // network toast and stop the indicators.
                    onFailure(statusCode, headers, (String) null, throwable);
                }
            });
        }
    }

    /**
     * The first call creates the adapter on mlist; later calls pass mlist to onDateChange. Refresh
     * listeners are registered here, so pulls reach onHeaderRefresh and onFooterRefresh only after
     * the first successful load.
     */
    private void setAdapter(){
        tv_plq.setText("评论区("+mcount+")");
        if (madapter == null){
            madapter = new NewWebAdapter(NewWebViewActivity2.this,mlist);
            lv_result.setAdapter(madapter);
        }else{
            madapter.onDateChange(mlist);
        }
        getValue.setListViewHeightBasedOnChildren(lv_result);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
    }

    /**
     * Posts the trimmed comment with the token; on code 0 it clears the input and sends message 0
     * so the list reloads from page one.
     */
    private void insertTydl() {
        mDialog = new LoadingDialog(NewWebViewActivity2.this,"评论中...");
        // Keeps the dialog up until a request callback dismisses it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token",prefs.getString("token",""));
        params.add("content",et_comment.getText().toString().trim());
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.insertTydl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        mDialog.dismiss();
                        et_comment.setText("");
                        mHandler.sendEmptyMessage(0);
                    } else {
                        mDialog.dismiss();
                        Toast.makeText(NewWebViewActivity2.this,getValue.toFormartHttp(response.getInt("code")),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                Toast.makeText(NewWebViewActivity2.this,"评论失败~",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Error replies with a JSON body take the same path as plain failures.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Completes the footer indicator here because getDatas would only show a toast once paging
        // has ended.
        if(index.equals("-1")){
            mPullToRefreshView.onFooterRefreshComplete();
            Toast.makeText(NewWebViewActivity2.this,"没有更多数据啦~",Toast.LENGTH_SHORT).show();
        }else {
            getDatas();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Completes the header at once with a timestamp label. Both branches then reload from page
        // one: when paging has ended, message 0 does the clearing, otherwise it happens inline.
        mPullToRefreshView.onHeaderRefreshComplete("上次刷新:" + Calendar.getInstance().getTime().toLocaleString());
        if(index.equals("-1")){
            mPullToRefreshView.onHeaderRefreshComplete();
            mHandler.sendEmptyMessage(0);
        }else {
            mlist.clear();
            index = "0";
            getDatas();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only comments flagged "1" offer deletion; returning true consumes the long press either
        // way.
        if (mlist.get(position).getFlag().equals("1")){
            getDialog(mlist.get(position).getId());
        }
        return true;
    }
    /**
     * One callback of the confirmation only dismisses it; the other dismisses it and calls
     * deleteItem with the captured id.
     */
    private void getDialog(final String id) {
        final DeletePkhItemDialog2 mdialog = new DeletePkhItemDialog2(NewWebViewActivity2.this,R.style.DialogTheme);
        mdialog.show();
        mdialog.setOnClickListener(new DeletePkhItemDialog2.SetClickListenerInterface() {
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
     * 删除评论
     *
     * @param id 评论id
     */
    private void deleteItem(String id) {
        // Same non-cancelable loading dialog pattern as insertTydl, reusing the mDialog field.
        mDialog = new LoadingDialog(NewWebViewActivity2.this,"信息删除中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("id", id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.deleteTydl, params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        Log.i("response", response.toString());
                        try {
                            // On code 0 the whole list is reloaded from page one through message
                            // 0.
                            if (response.getInt("code") == 0) {
                                mDialog.dismiss();
                                mHandler.sendEmptyMessage(0);
                            } else {
                                showShort(getValue.toFormartHttp(response.getInt("code")));
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        Log.i("statusCode", statusCode + "");
                        Log.i("headers", headers + "");
                        Log.i("throwable", throwable + "");
                        mDialog.dismiss();
                        showShort("删除失败~");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Text failures are passed to the JSON variant, the reverse of the other
                        // handlers here, so both paths dismiss the dialog and show 删除失败~.
                        onFailure(statusCode, headers, throwable, (JSONObject) null);
                    }
                });
    }
}
