/*
 * Home screen that first loads the scrolling messages and reminders into the static arrays strxxs,
 * mflag, mh5surl and strs, and then shows four tabs in fl_main. getMainMessage calls showTabs
 * after a JSON-object reply or after any failure it handles. showTabs checks the first radio
 * button, which goes through onCheckedChanged to showTab(0). Tab fragments are built on their
 * first selection and then hidden and shown, so each keeps its state. Other code reaches this
 * screen through the static mhandler, which is replaced on each onCreate.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.fragment.MyAssistFragment;
import com.telnovex.sunshinepovertyalleviation.ui.fragment.MyGuideFragment;
import com.telnovex.sunshinepovertyalleviation.ui.fragment.MyPolicyFragment;
import com.telnovex.sunshinepovertyalleviation.ui.fragment.MyPublicityFragment;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：我的帮扶、督导、宣传、我的 四个页签；先取首页滚动消息（GETLOGSUCCESS），再显示页签
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * 实时发布的滚动标题，及每条的打开方式（"0" 详情页，"1" 网页，"2" 网页带标题）与网址
     */
    public static String[] strxxs, mflag, mh5surl;
    /**
     * 任务通道的滚动提醒
     */
    public static String[] strs;
    /**
     * 1 / -1：收到推送消息或通知，显示未读标记；-2：消息已看过，隐藏未读标记；8：登录过期，关闭首页
     */
    public static Handler mhandler;

    /**
     * TAB_IDS, TAB_TITLES and the fragment choice in showTab share one order (0 assist, 1 guide, 2
     * publicity, 3 policy), so a new tab must take the same index in all three.
     */
    private static final int[] TAB_IDS = {R.id.rb_assist, R.id.rb_guide, R.id.rb_publicity, R.id.rb_policy};
    private static final String[] TAB_TITLES = {"我的帮扶", "督导", "宣传", "我的"};
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /**
     * Holds the index of the shown tab, or -1 before the first one; showTabs reads -1 as meaning
     * the tabs have not been started.
     */
    private int current = -1;
    private TextView tv_main_title;
    private View iv_unread;
    private RadioGroup rg_tab;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        iv_unread = findViewById(R.id.iv_unread);
        rg_tab = (RadioGroup) findViewById(R.id.rg_tab);
        findViewById(R.id.rl_news).setOnClickListener(this);
        // The Handler is built without a Looper, so it runs on the creating thread, here the main
        // thread, and may touch iv_unread.
        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                    case -1:
                        iv_unread.setVisibility(View.VISIBLE);
                        break;
                    case -2:
                        iv_unread.setVisibility(View.GONE);
                        break;
                    case 8:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        };
        getMainMessage();
    }

    /**
     * 首页滚动消息；无论成败，之后显示页签（首页页签创建时读取滚动消息）
     */
    private void getMainMessage() {
        RequestParams params = new RequestParams();
        // token and userId come from the default preferences, and an empty string is sent when
        // either is absent.
        params.add("token", prefs.getString("token", ""));
        params.add("userId", prefs.getString("userId", ""));
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.GETLOGSUCCESS, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Only code 0 refreshes the arrays; any other code leaves them as they were,
                    // and a JSONException after strxxs is rebuilt (for example a missing txxxList)
                    // leaves strs with its old value.
                    if (response.getInt("code") == 0) {
                        JSONArray fbxx = response.getJSONObject("result").getJSONArray("fbxxList");
                        strxxs = new String[fbxx.length()];
                        mflag = new String[fbxx.length()];
                        mh5surl = new String[fbxx.length()];
                        for (int i = 0; i < fbxx.length(); i++) {
                            strxxs[i] = fbxx.getJSONObject(i).optString("title");
                            mflag[i] = fbxx.getJSONObject(i).optString("flag");
                            mh5surl[i] = fbxx.getJSONObject(i).optString("h5url");
                        }
                        JSONArray txxx = response.getJSONObject("result").getJSONArray("txxxList");
                        strs = new String[txxx.length()];
                        for (int i = 0; i < txxx.length(); i++) {
                            strs[i] = txxx.getJSONObject(i).optString("content");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called after the try, so a malformed reply still shows the tabs.
                showTabs();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("throwable", throwable + "");
                showTabs();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The (String) null cast picks the String overload, so a JSON error body is
                // handled like a text one.
                onFailure(statusCode, headers, (String) null, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                Log.i("statusCode", statusCode + "");
                Log.i("throwable", throwable + "");
                showTabs();
            }
        });
    }

    private void showTabs() {
        // Stops a second call, and stops a reply that arrives after the screen began finishing.
        if (isFinishing() || current != -1) {
            return;
        }
        // The listener is set before check so that checking rb_assist reaches onCheckedChanged and
        // shows tab 0; in the reverse order the frame would stay empty.
        rg_tab.setOnCheckedChangeListener(this);
        rg_tab.check(R.id.rb_assist);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: going from assist to publicity hides tabs[0], builds MyPublicityFragment into
        // tabs[2] and adds it, then sets current to 2 and the title to 宣传.
        if (current != -1) {
            transaction.hide(tabs[current]);
        }
        if (tabs[index] == null) {
            tabs[index] = index == 0 ? new MyAssistFragment() : index == 1 ? new MyGuideFragment()
                    : index == 2 ? new MyPublicityFragment() : new MyPolicyFragment();
            transaction.add(R.id.fl_main, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        // Uses commitAllowingStateLoss because the first call comes from a network callback that
        // may run after the activity saved its state, where commit would throw.
        transaction.commitAllowingStateLoss();
        current = index;
        tv_main_title.setText(TAB_TITLES[index]);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_news) {
            startActivity(new Intent(this, NewsActivity.class));
        }
    }
}
