/*
 * Shows a screen with an image banner, four tabs and either an article list or an embedded web
 * page. onCreateView finds and wires the views, then starts two token-authenticated requests. One
 * fills three article lists and, through mHandler, binds the third of them to the shared adapter;
 * the other fills the banner with image paths. Tab clicks in onClick swap which list the single
 * adapter holds and record the choice in mCode, which onItemClick later reads to pick the tapped
 * article and the screen that opens it. The fourth tab hides the list and shows a web view that
 * initView loads up front.
 */
package com.telnovex.sunshinepovertyalleviation.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.DjfplistAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.DjfplistBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.activity.HtmlDjfpActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.LoginActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.MainActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.NewWebViewActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.ZzbActivity;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.GlideImageLoader;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.ProgressWebView;
import com.telnovex.sunshinepovertyalleviation.util.getValue;
import com.youth.banner.Banner;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the tabs and as the item listener for the article list.
 */
public class MyPublicityFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View view;
    private ImageView back;
    private TextView title;
    private Banner banner;
    private TextView tv_jdjy;
    private TextView tv_xfrw;
    private TextView tv_sfxm;
    private TextView tv_jpkc;
    private TextView tv_haq;
    private ListView lv_result;
    private ImageView iv_title;
    private ImageView iv_title1;
    private ImageView iv_title2;
    private TextView tv_title;
    private TextView tv_title1;
    private TextView tv_title2;
    /**
     * Each list backs one tab, and this one backs the tv_jdjy tab (mCode 1); getData replaces all
     * three with new list objects, so keep no references to the old ones.
     */
    private ArrayList<DjfplistBean> mdxjylist = new ArrayList<>();
    /**
     * Backs the tv_xfrw tab (mCode 2).
     */
    private ArrayList<DjfplistBean> mxfrwlist = new ArrayList<>();
    /**
     * Backs the tv_sfxm tab (mCode 3), which is the list bound when data first arrives.
     */
    private ArrayList<DjfplistBean> mdsfxmlist = new ArrayList<>();
    /**
     * A single adapter shared by the three list tabs; the setData methods create it on first use
     * and afterwards only swap its rows.
     */
    private DjfplistAdapter madapter;
    /**
     * Default preferences: they supply the saved token for both requests and take the isfrist
     * reset when the server reports code 203.
     */
    private SharedPreferences prefs;
    /**
     * Loading dialog for the article request; each result branch in getData dismisses it.
     */
    private LoadingDialog mDialog;
    /**
     * Receives message 0 from getData's success path and binds the list on the thread that owns
     * the views.
     */
    private Handler mHandler;
    private LinearLayout ll_title;
    private RelativeLayout rl_title;
    private View view_title;
    private ProgressWebView wv_jpkt, wv_djxf, wv_djyp, wv_djsp;
    // 初始显示的是 tv_sfxm 对应的列表
    private int mCode = 3;
    private RelativeLayout rl_pyq;
    /**
     * Image URLs for the banner, cleared and refilled on each banner reply.
     */
    List<String> urlList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment container attaches the returned view.
        view = inflater.inflate(R.layout.fragment_publicity2, null);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // initView must run first, because the requests and their callbacks use the views it
        // finds.
        initView();
        initData();
        getBannerData();
        // Created after the requests start; their replies are delivered through the main thread's
        // message queue, so they cannot be handled before this assignment is made.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 0 always binds the tv_sfxm list, whichever tab is showing.
                if (msg.what == 0) {
                    setData();
                }
            }
        };
        return view;
    }

    /**
     * Binds mdsfxmlist. The first call creates the adapter and attaches it to the list view; later
     * calls hand the new list to the same adapter.
     */
    private void setData() {
        if (madapter == null) {
            madapter = new DjfplistAdapter(getActivity(), mdsfxmlist);
            lv_result.setAdapter(madapter);
        } else {
            madapter.onDateChange(mdsfxmlist);
        }
        // Re-run after every bind so the helper works on the rows now in the list.
        getValue.setListViewHeightBasedOnChildren(lv_result);
    }

    /**
     * Same binding as setData, but for the tv_xfrw tab's list.
     */
    private void setData1() {
        if (madapter == null) {
            madapter = new DjfplistAdapter(getActivity(), mxfrwlist);
            lv_result.setAdapter(madapter);
        } else {
            madapter.onDateChange(mxfrwlist);
        }
        getValue.setListViewHeightBasedOnChildren(lv_result);
    }

    /**
     * Same binding as setData, but for the tv_jdjy tab's list.
     */
    private void setData2() {
        if (madapter == null) {
            madapter = new DjfplistAdapter(getActivity(), mdxjylist);
            lv_result.setAdapter(madapter);
        } else {
            madapter.onDateChange(mdxjylist);
        }
        getValue.setListViewHeightBasedOnChildren(lv_result);
    }

    private void initData() {
        getData();

    }

    /**
     * 获取文章列表数据
     */
    private void getData() {
        // Shown before the request and not closed by outside taps, so the user waits for a reply;
        // the success, error-code and failure branches below each dismiss it.
        mDialog = new LoadingDialog(getActivity(), "获取数据中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        // The saved login token is the only request parameter.
        params.add("token", prefs.getString("token", ""));
        final AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.getArticleList, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (getActivity() == null) {
                    return; // the main screen closed before the reply
                }
                try {
                    // Code 0 is treated as success; if any of the three arrays under result is
                    // missing, a JSONException is thrown and the catch branch handles it.
                    if (response.getInt("code") == 0) {

                        // All three lists are replaced with fresh objects, so the adapter sees
                        // them only when a later bind passes them in.
                        mdxjylist = ParseJson.getDjfplist(response.getJSONObject("result").getJSONArray("dxjyList"));
                        mxfrwlist = ParseJson.getDjfplist(response.getJSONObject("result").getJSONArray("xfrwList"));
                        mdsfxmlist = ParseJson.getDjfplist(response.getJSONObject("result").getJSONArray("sfxmList"));
                        // Binds only if at least one list has rows. For example, sizes 0, 0 and 2
                        // still post message 0. When all three are empty, the adapter keeps its
                        // earlier content and only the dialog closes.
                        if (mdxjylist.size() > 0 || mxfrwlist.size() > 0 || mdsfxmlist.size() > 0) {
                            mHandler.sendEmptyMessage(0);
                            mDialog.dismiss();
                        } else {
                            mDialog.dismiss();
                        }
                    } else if (response.getInt("code") == 203) {
                        mDialog.dismiss();
                        Toast.makeText(getActivity(), "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
                        prefs.edit().putInt("isfrist", 0).commit();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        MainActivity.mhandler.sendEmptyMessage(8);
                    } else {
                        // Any other code is turned into toast text by getValue.toFormartHttp.
                        Toast.makeText(getActivity(), getValue.toFormartHttp(response.getInt("code")), Toast.LENGTH_SHORT).show();
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mDialog.dismiss();
                    Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode,
                                  Header[] headers, String responseString, Throwable throwable) {
                // Skips all UI work once the fragment is detached, since the toast needs the
                // activity.
                if (getActivity() == null) {
                    return;
                }
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            // JSON error bodies are routed to the string overload so that both failure shapes
            // share one path; the body itself is dropped.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * Finds the views and sets a starting state that matches the tv_sfxm tab: its text is blue,
     * its title icon and text are shown, the list is shown and the web view is hidden. It then
     * registers listeners and configures and loads the course web view.
     */
    private void initView() {
        banner = (Banner) view.findViewById(R.id.banner);
        tv_jdjy = view.findViewById(R.id.tv_jdjy);
        tv_xfrw = view.findViewById(R.id.tv_xfrw);
        tv_sfxm = view.findViewById(R.id.tv_sfxm);
        tv_jpkc = view.findViewById(R.id.tv_jpkc);
        wv_jpkt = view.findViewById(R.id.wv_jpkt);
        lv_result = view.findViewById(R.id.lv_result);
        iv_title = view.findViewById(R.id.iv_title);
        iv_title1 = view.findViewById(R.id.iv_title1);
        iv_title2 = view.findViewById(R.id.iv_title2);


        tv_title = view.findViewById(R.id.tv_title);
        tv_title1 = view.findViewById(R.id.tv_title1);
        tv_title2 = view.findViewById(R.id.tv_title2);
        tv_haq = view.findViewById(R.id.tv_haq);
        iv_title2.setVisibility(View.VISIBLE);
        tv_title2.setVisibility(View.VISIBLE);
        lv_result.setVisibility(View.VISIBLE);
        ll_title = view.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);

        tv_jdjy.setOnClickListener(this);
        tv_xfrw.setOnClickListener(this);
        tv_sfxm.setOnClickListener(this);
        tv_jpkc.setOnClickListener(this);

        tv_haq.setOnClickListener(this);
        tv_jdjy.setTextColor(tv_jdjy.getResources().getColor(R.color.text_black));
        tv_xfrw.setTextColor(tv_xfrw.getResources().getColor(R.color.text_black));
        tv_sfxm.setTextColor(tv_sfxm.getResources().getColor(R.color.bg_blue));
        tv_jpkc.setTextColor(tv_jpkc.getResources().getColor(R.color.text_black));

        // Starts hidden and only the tv_jpkc tab shows it, but the page loads now so it is ready.
        wv_jpkt.setVisibility(View.GONE);
        rl_title = view.findViewById(R.id.rl_title);
        view_title = view.findViewById(R.id.view_title);
        rl_title.setVisibility(View.VISIBLE);
        view_title.setVisibility(View.VISIBLE);
        lv_result.setOnItemClickListener(this);
        WebSettings settings = wv_jpkt.getSettings();
        settings.setJavaScriptEnabled(true);  // 支持js
        settings.setGeolocationEnabled(true);// 启用地理定位
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，只从网络获取数据.
        wv_jpkt.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        // Keeps every link inside this web view instead of handing it to another app.
        wv_jpkt.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here stops the default handling from
                // loading it a second time.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The banner and tab titles show only on the starting course page. Any page
                // reached from it hides them, and returning to the start page shows them again.
                if (url.equals("http://203.0.113.54/web/views/djfp/sykc/sykc.html")) {
                    banner.setVisibility(View.VISIBLE);
                    ll_title.setVisibility(View.VISIBLE);
                } else {
                    banner.setVisibility(View.GONE);
                    ll_title.setVisibility(View.GONE);
                }

            }

        });
        // This client is set last, so it is the one the web view uses: it answers location prompts
        // and drives the progress bar.
        wv_jpkt.setWebChromeClient(new WebChromeClient() {      //进度条
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location to the requesting origin for this request, without saving the
                // choice.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides. Any lower value shows the bar again if it was hidden and
                // sets its progress; for example, 40 shows a bar at 40.
                if (newProgress == 100) {
                    // progressbar is a static field of ProgressWebView, so it is reached through
                    // the class rather than through wv_jpkt.
                    ProgressWebView.progressbar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (ProgressWebView.progressbar.getVisibility() == View.GONE) {
                        ProgressWebView.progressbar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    ProgressWebView.progressbar.setProgress(newProgress);//设置进度值
                }
            }

        });
        wv_jpkt.goBack();
        // Loading the start page here is what makes onPageFinished show the banner and titles on
        // first load.
        wv_jpkt.loadUrl("http://203.0.113.54/web/views/djfp/sykc/sykc.html");
    }

    /**
     * 获取banner图片数据
     */
    private void getBannerData() {
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        final AsyncHttpClient client = new AsyncHttpClient();
        // Banner images come in the djfpPic array of this endpoint's result. No dialog is shown,
        // and a failure is only logged.
        client.get(Globle.GETAPPVERSION, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    if (response.getInt("code") == 0) {
                        JSONArray imgPath = response.getJSONObject("result").getJSONArray("djfpPic");
                        // Cleared first so that a repeated reply replaces the images instead of
                        // appending to them.
                        urlList.clear();
                        // With no images the banner is not started and keeps whatever it showed
                        // before.
                        if (imgPath != null && imgPath.length() > 0) {
                            for (int i = 0; i < imgPath.length(); i++) {
                                // optString does not throw for an entry without picPath, so such
                                // an entry still adds a URL to the list.
                                urlList.add(imgPath.getJSONObject(i).optString("picPath"));
                            }
                            // GlideImageLoader loads each URL into the banner, and start() begins
                            // the display.
                            banner.setImages(urlList)
                                    .setImageLoader(new GlideImageLoader()).start();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode,
                                  Header[] headers, String responseString, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Each of the three list tabs sets mCode, colors its own text blue and the other tabs
        // black, shows its own title icon and text, shows the list, hides the web view and then
        // rebinds the shared adapter to its list.
        switch (view.getId()) {
            case R.id.tv_jdjy:
                // mCode 1: tv_jdjy shows mdxjylist through setData2.
                mCode = 1;
                tv_jdjy.setTextColor(tv_jdjy.getResources().getColor(R.color.bg_blue));
                tv_xfrw.setTextColor(tv_xfrw.getResources().getColor(R.color.text_black));
                tv_sfxm.setTextColor(tv_sfxm.getResources().getColor(R.color.text_black));
                tv_jpkc.setTextColor(tv_jpkc.getResources().getColor(R.color.text_black));
                iv_title.setVisibility(View.VISIBLE);
                iv_title1.setVisibility(View.GONE);
                iv_title2.setVisibility(View.GONE);
                tv_title.setVisibility(View.VISIBLE);
                tv_title1.setVisibility(View.GONE);
                tv_title2.setVisibility(View.GONE);
                ll_title.setVisibility(View.VISIBLE);
                lv_result.setVisibility(View.VISIBLE);
                wv_jpkt.setVisibility(View.GONE);


                rl_title.setVisibility(View.VISIBLE);
                view_title.setVisibility(View.VISIBLE);
                setData2();
                break;
            case R.id.tv_xfrw:
                // mCode 2: tv_xfrw shows mxfrwlist through setData1.
                mCode = 2;
                tv_jdjy.setTextColor(tv_jdjy.getResources().getColor(R.color.text_black));
                tv_xfrw.setTextColor(tv_xfrw.getResources().getColor(R.color.bg_blue));
                tv_sfxm.setTextColor(tv_sfxm.getResources().getColor(R.color.text_black));
                tv_jpkc.setTextColor(tv_jpkc.getResources().getColor(R.color.text_black));
                iv_title.setVisibility(View.GONE);
                iv_title1.setVisibility(View.VISIBLE);
                iv_title2.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                tv_title1.setVisibility(View.VISIBLE);
                tv_title2.setVisibility(View.GONE);
                ll_title.setVisibility(View.VISIBLE);
                lv_result.setVisibility(View.VISIBLE);
                wv_jpkt.setVisibility(View.GONE);

                rl_title.setVisibility(View.VISIBLE);
                view_title.setVisibility(View.VISIBLE);
                setData1();
                break;
            case R.id.tv_sfxm:
                // mCode 3: tv_sfxm shows mdsfxmlist through setData, the same state that initView
                // sets up.
                mCode = 3;
                tv_jdjy.setTextColor(tv_jdjy.getResources().getColor(R.color.text_black));
                tv_xfrw.setTextColor(tv_xfrw.getResources().getColor(R.color.text_black));
                tv_jpkc.setTextColor(tv_jpkc.getResources().getColor(R.color.text_black));
                tv_sfxm.setTextColor(tv_sfxm.getResources().getColor(R.color.bg_blue));
                iv_title.setVisibility(View.GONE);
                iv_title1.setVisibility(View.GONE);
                iv_title2.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
                tv_title1.setVisibility(View.GONE);
                ll_title.setVisibility(View.VISIBLE);
                tv_title2.setVisibility(View.VISIBLE);
                lv_result.setVisibility(View.VISIBLE);
                wv_jpkt.setVisibility(View.GONE);

                rl_title.setVisibility(View.VISIBLE);
                view_title.setVisibility(View.VISIBLE);
                setData();
                break;
            // The web tab hides the list, all title views and the title bar, and shows wv_jpkt. It
            // does not touch mCode, so the value from the last list tab stays.
            case R.id.tv_jpkc:
                tv_jdjy.setTextColor(tv_jdjy.getResources().getColor(R.color.text_black));
                tv_xfrw.setTextColor(tv_xfrw.getResources().getColor(R.color.text_black));
                tv_sfxm.setTextColor(tv_sfxm.getResources().getColor(R.color.text_black));
                tv_jpkc.setTextColor(tv_jpkc.getResources().getColor(R.color.bg_blue));
                iv_title.setVisibility(View.GONE);
                iv_title1.setVisibility(View.GONE);
                iv_title2.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                tv_title1.setVisibility(View.GONE);
                tv_title2.setVisibility(View.GONE);
                lv_result.setVisibility(View.GONE);
                wv_jpkt.setVisibility(View.VISIBLE);

                rl_title.setVisibility(View.GONE);
                view_title.setVisibility(View.GONE);
                break;
            case R.id.tv_haq:
                // Opens ZzbActivity without changing any tab state.
                intent = new Intent(getActivity(), ZzbActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Formats the current time in the device's default time zone as year-month-day followed by
     * 24-hour time, so 3:05:09 pm prints its time part as 15:05:09.
     */
    public static String getStringDate() {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent;
        // The tapped position i is looked up in the list that mCode selects.
        if (mCode == 1) {
            // Type "1" opens the entry's URL and title in NewWebViewActivity. Type "2" passes the
            // whole bean to HtmlDjfpActivity under djfpListBean, which requires DjfplistBean to be
            // Serializable or Parcelable. Any other type does nothing.
            if (mdxjylist.get(i).getType().equals("1")) {
                intent = new Intent(getActivity(), NewWebViewActivity.class);
                intent.putExtra("title", mdxjylist.get(i).getTitle());
                intent.putExtra("url", mdxjylist.get(i).getUrl());
                startActivity(intent);
            } else if (mdxjylist.get(i).getType().equals("2")) {
                intent = new Intent(getActivity(), HtmlDjfpActivity.class);
                intent.putExtra("djfpListBean", mdxjylist.get(i));
                startActivity(intent);
            }

        } else if (mCode == 2) {
            // Same dispatch as above, for the tv_xfrw list.
            if (mxfrwlist.get(i).getType().equals("1")) {
                intent = new Intent(getActivity(), NewWebViewActivity.class);
                intent.putExtra("title", mxfrwlist.get(i).getTitle());
                intent.putExtra("url", mxfrwlist.get(i).getUrl());
                startActivity(intent);
            } else if (mxfrwlist.get(i).getType().equals("2")) {
                intent = new Intent(getActivity(), HtmlDjfpActivity.class);
                intent.putExtra("djfpListBean", mxfrwlist.get(i));
                startActivity(intent);
            }
        } else if (mCode == 3) {
            // Same dispatch as above, for the tv_sfxm list.
            if (mdsfxmlist.get(i).getType().equals("1")) {
                intent = new Intent(getActivity(), NewWebViewActivity.class);
                intent.putExtra("title", mdsfxmlist.get(i).getTitle());
                intent.putExtra("url", mdsfxmlist.get(i).getUrl());
                startActivity(intent);
            } else if (mdsfxmlist.get(i).getType().equals("2")) {
                intent = new Intent(getActivity(), HtmlDjfpActivity.class);
                intent.putExtra("djfpListBean", mdsfxmlist.get(i));
                startActivity(intent);
            }
        }
    }
}
