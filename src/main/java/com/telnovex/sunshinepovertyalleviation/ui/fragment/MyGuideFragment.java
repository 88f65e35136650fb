/*
 * Shows five tabbed panes, one at a time: a native list fetched over HTTP with the stored token,
 * and four WebViews that each load a fixed page. onCreateView inflates the layout, starts the list
 * request, sets up the WebViews and installs mHandler. The request's success callback posts
 * message 1 to mHandler, and setData then binds the parsed list. Because mHandler is static, other
 * code can post message 0 to pass the token into the zxyj page's wave function again. Tab labels
 * swap visible panes, list rows open HtmlBgtActivity, and onDestroy drops pending messages and
 * releases the WebViews.
 */
package com.telnovex.sunshinepovertyalleviation.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.JdbgAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.JdbgBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.activity.HtmlBgtActivity;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGuideFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * This constant is both the page loaded into wv_zxyj and the reference origin for
     * isZxyjOrigin, so changing its scheme, host or port also changes which pages get the token
     * passed to wave.
     */
    private static final String ZXYJ_URL = "http://203.0.113.10/web/views/jdbg/zxyj.html";

    private View view;
    /**
     * Static and reassigned on every onCreateView. The request, the page-finished hook and the
     * handler all read "token" from it, with an empty string when the key is missing.
     */
    private static SharedPreferences prefs;
    private TextView tv_bgt,tv_zxyj,tv_qnjb,tv_lzqd,tv_phb; //标签按钮
    private WebView wv_zxyj,wv_jddt,wv_qnjb,wv_lzqd,wv_phb;
    private ScrollView sl_jdbg; //列表页面
    private ListView lv_jdbg; //列表

    /**
     * Public and static so code outside this fragment can post message 0. The list request's
     * callback posts message 1 here.
     */
    public static Handler mHandler;
    /**
     * Remembers the handler this instance created, so onDestroy resets the shared mHandler only
     * while it still points at this instance's handler and not at one installed by a later
     * instance.
     */
    private Handler ownHandler;

    private JdbgAdapter mAdapter;
    /**
     * Starts empty and is replaced wholesale when a response parses. The adapter and onItemClick
     * both index this same list object.
     */
    private List<JdbgBean> mList = new ArrayList<JdbgBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.activity_policyorservice4, null);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        sl_jdbg=(ScrollView) view.findViewById(R.id.sl_jdbg);
        lv_jdbg=(ListView) view.findViewById(R.id.lv_jdbg);
        lv_jdbg.setOnItemClickListener(this);
        sl_jdbg.setVisibility(View.VISIBLE);
        // The request is asynchronous, and its callbacks are delivered through the main looper
        // after this method returns, so mHandler, assigned further down, is in place before the
        // success callback posts to it.
        initData();
        tv_bgt=(TextView) view.findViewById(R.id.tv_bgt);
        tv_zxyj=(TextView) view.findViewById(R.id.tv_zxyj);
        tv_qnjb=(TextView) view.findViewById(R.id.tv_qnjb);
        tv_lzqd=(TextView) view.findViewById(R.id.tv_lzqd);
        tv_phb=(TextView) view.findViewById(R.id.tv_phb);
        wv_zxyj=(WebView) view.findViewById(R.id.wv_zxyj);
        wv_jddt=(WebView) view.findViewById(R.id.wv_jddt);
        wv_qnjb=(WebView) view.findViewById(R.id.wv_qnjb);
        wv_lzqd=(WebView) view.findViewById(R.id.wv_lzqd);
        wv_phb=(WebView) view.findViewById(R.id.wv_phb);
        tv_bgt.setOnClickListener(this);
        tv_zxyj.setOnClickListener(this);
        tv_qnjb.setOnClickListener(this);
        tv_lzqd.setOnClickListener(this);
        tv_phb.setOnClickListener(this);
        wv_zxyj.setVisibility(View.GONE);
        wv_jddt.setVisibility(View.GONE);
        wv_lzqd.setVisibility(View.GONE);
        wv_qnjb.setVisibility(View.GONE);
        wv_phb.setVisibility(View.GONE);
        // Highlights the list label to match the list pane, which is the pane left visible at
        // start.
        tv_bgt.setTextColor(Color.parseColor("#1D82D0"));

        WebSettings webSettings1=wv_zxyj.getSettings();
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setGeolocationEnabled(true);
        webSettings1.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_zxyj.setWebChromeClient(new WebChromeClient(){
            //启用地理定位
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location access to whatever origin asks, without prompting the user; the
                // false last argument means the grant is not retained and is asked for again next
                // time.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        wv_zxyj.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links load inside this same WebView, and returning true stops the system from
                // handing the URL to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Passes the token only to pages whose scheme, host and port match ZXYJ_URL.
                // Another path on that host still gets it, while a link that navigated to a
                // different host does not.
                if (isZxyjOrigin(url)) {
                    // The token is spliced between single quotes into a javascript: URL, which
                    // calls the page's wave function with it as a string argument.
                    wv_zxyj.loadUrl("javascript:wave('"+prefs.getString("token","")+"')");
                }
            }
        });
        wv_zxyj.goBack();
        wv_zxyj.loadUrl(ZXYJ_URL);


        WebSettings webSettings3=wv_qnjb.getSettings();
        webSettings3.setJavaScriptEnabled(true);
        webSettings3.setGeolocationEnabled(true);
        webSettings3.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_qnjb.setWebChromeClient(new WebChromeClient(){
            //启用地理定位
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        // Unlike wv_zxyj, this pane and the two below have no onPageFinished hook, so their pages
        // never receive the token.
        wv_qnjb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wv_qnjb.loadUrl("http://203.0.113.10/web/views/jdbg/qnjb.html");

        WebSettings webSettings4=wv_lzqd.getSettings();
        webSettings4.setJavaScriptEnabled(true);
        webSettings4.setGeolocationEnabled(true);
        webSettings4.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_lzqd.setWebChromeClient(new WebChromeClient(){
            //启用地理定位
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        wv_lzqd.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wv_lzqd.goBack();
        wv_lzqd.loadUrl("http://203.0.113.10/web/views/jdbg/lzqd.html");

        WebSettings webSettings5=wv_phb.getSettings();
        webSettings5.setJavaScriptEnabled(true);
        webSettings5.setGeolocationEnabled(true);
        webSettings5.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_phb.setWebChromeClient(new WebChromeClient(){
            //启用地理定位
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        wv_phb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wv_phb.goBack();
        wv_phb.loadUrl("http://203.0.113.10/web/views/jdbg/phb.html");

        mHandler =new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        // getUrl can be null before any page has loaded; isZxyjOrigin returns
                        // false for null, so nothing is injected until the page exists.
                        if (isZxyjOrigin(wv_zxyj.getUrl())) {
                            wv_zxyj.loadUrl("javascript:wave('"+prefs.getString("token","")+"')");
                        }
                        break;
                    case 1:
                        // Runs on the main thread, which is where the adapter must be set on
                        // lv_jdbg.
                        setData();
                        break;
                }
            }
        };
        ownHandler = mHandler;

        return view;
    }

    private void initData() {
        // The token goes as a query parameter; with no stored token an empty value is still sent.
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30000);
        client.get(Globle.getBgtList, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Only a body with code 0 is used. Other codes, a missing "list" array or a
                    // parse error leave mList as it was, and no message is posted.
                    if(response.getInt("code")==0){
                        JSONArray array = response.getJSONArray("list");
                        mList= ParseJson.getBgtList(array);
                        // An empty result posts nothing, so no adapter is ever set and the list
                        // pane stays blank.
                        if(mList.size()>0){
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures are only logged; no retry follows and the list stays empty.
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }
        });
    }

    /**
     * Compares scheme and host ignoring case, and compares ports exactly. Uri.getPort returns -1
     * when no port is written, and ZXYJ_URL has none, so a page at the same host with an explicit
     * ":80" gives 80 against -1 and fails. A URL with no scheme or host yields null there, and
     * equalsIgnoreCase(null) returns false.
     */
    private static boolean isZxyjOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(ZXYJ_URL);
        return base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    private void setData() {
        // Builds a fresh adapter over the current mList each time message 1 arrives, rather than
        // updating an existing one.
        mAdapter = new JdbgAdapter(getActivity(), mList);
        lv_jdbg.setAdapter(mAdapter);
        // Runs after setAdapter so the helper works on the new adapter's rows.
        getValue.setListViewHeightBasedOnChildren(lv_jdbg);
    }

    /** 按钮点击监听 */
    @Override
    public void onClick(View v) {
        // Each case colours its own label #1D82D0 and the rest black, then shows exactly one pane.
        // Adding a tab means touching every case.
        switch (v.getId()){
            case R.id.tv_bgt:
                tv_bgt.setTextColor(Color.parseColor("#1D82D0"));
                tv_zxyj.setTextColor(Color.parseColor("#000000"));
                tv_qnjb.setTextColor(Color.parseColor("#000000"));
                tv_lzqd.setTextColor(Color.parseColor("#000000"));
                tv_phb.setTextColor(Color.parseColor("#000000"));
                sl_jdbg.setVisibility(View.VISIBLE);
                wv_zxyj.setVisibility(View.GONE);
                wv_jddt.setVisibility(View.GONE);
                wv_lzqd.setVisibility(View.GONE);
                wv_qnjb.setVisibility(View.GONE);
                wv_phb.setVisibility(View.GONE);
                break;
            case R.id.tv_zxyj:
                tv_bgt.setTextColor(Color.parseColor("#000000"));
                tv_zxyj.setTextColor(Color.parseColor("#1D82D0"));
                tv_qnjb.setTextColor(Color.parseColor("#000000"));
                tv_lzqd.setTextColor(Color.parseColor("#000000"));
                tv_phb.setTextColor(Color.parseColor("#000000"));
                sl_jdbg.setVisibility(View.GONE);
                wv_zxyj.setVisibility(View.VISIBLE);
                wv_jddt.setVisibility(View.GONE);
                wv_lzqd.setVisibility(View.GONE);
                wv_qnjb.setVisibility(View.GONE);
                wv_phb.setVisibility(View.GONE);
                break;
            case R.id.tv_qnjb:
                tv_bgt.setTextColor(Color.parseColor("#000000"));
                tv_zxyj.setTextColor(Color.parseColor("#000000"));
                tv_qnjb.setTextColor(Color.parseColor("#1D82D0"));
                tv_lzqd.setTextColor(Color.parseColor("#000000"));
                tv_phb.setTextColor(Color.parseColor("#000000"));
                sl_jdbg.setVisibility(View.GONE);
                wv_zxyj.setVisibility(View.GONE);
                wv_jddt.setVisibility(View.GONE);
                wv_lzqd.setVisibility(View.GONE);
                wv_qnjb.setVisibility(View.VISIBLE);
                wv_phb.setVisibility(View.GONE);
                break;
            case R.id.tv_lzqd:
                tv_bgt.setTextColor(Color.parseColor("#000000"));
                tv_zxyj.setTextColor(Color.parseColor("#000000"));
                tv_qnjb.setTextColor(Color.parseColor("#000000"));
                tv_lzqd.setTextColor(Color.parseColor("#1D82D0"));
                tv_phb.setTextColor(Color.parseColor("#000000"));
                sl_jdbg.setVisibility(View.GONE);
                wv_zxyj.setVisibility(View.GONE);
                wv_jddt.setVisibility(View.GONE);
                wv_qnjb.setVisibility(View.GONE);
                wv_lzqd.setVisibility(View.VISIBLE);
                wv_phb.setVisibility(View.GONE);
                break;
            case R.id.tv_phb:
                tv_bgt.setTextColor(Color.parseColor("#000000"));
                tv_zxyj.setTextColor(Color.parseColor("#000000"));
                tv_qnjb.setTextColor(Color.parseColor("#000000"));
                tv_lzqd.setTextColor(Color.parseColor("#000000"));
                tv_phb.setTextColor(Color.parseColor("#1D82D0"));
                sl_jdbg.setVisibility(View.GONE);
                wv_zxyj.setVisibility(View.GONE);
                wv_jddt.setVisibility(View.GONE);
                wv_lzqd.setVisibility(View.GONE);
                wv_qnjb.setVisibility(View.GONE);
                wv_phb.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing callbacks with a null token drops every pending message 0 and 1 before the
        // views go away.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (mHandler == ownHandler) {
                // Swapping in a plain Handler with no handleMessage cases means later posts from
                // other code are accepted but do nothing, instead of reaching this destroyed
                // fragment's views.
                mHandler = new Handler();
            }
            ownHandler = null;
        }
        // This runs in onDestroy, not onDestroyView, so it releases the WebViews found in the last
        // onCreateView.
        wv_zxyj.destroy();
        wv_jddt.destroy();
        wv_qnjb.destroy();
        wv_lzqd.destroy();
        wv_phb.destroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), HtmlBgtActivity.class);
        // The row position indexes the same mList the adapter was built from, so rows and beans
        // line up. putExtra has no plain Object overload, so JdbgBean must be Serializable or
        // Parcelable for this call to compile.
        intent.putExtra("list", mList.get(position));
        getActivity().startActivity(intent);
    }
}
