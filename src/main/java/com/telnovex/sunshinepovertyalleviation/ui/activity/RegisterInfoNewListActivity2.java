/*
 * Lists a household's visit records fetched from the server, and opens the add-record screen only
 * when the current quarter has no record yet. initView reads the household number and ID number
 * from the intent, derives the current quarter into wdjd and builds mHandler. initData then calls
 * getData, which shows a loading dialog and issues a GET whose callback posts message 0 (bind the
 * list) or 1 (show the error layout) to that handler. The release button compares the last fetched
 * year and record against the current year and wdjd before starting AddRegisterInfoDetailActivity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.ZfjlAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.ZfdaBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterInfoNewListActivity2 extends MyBaseActivity {
    public static String mNd = "123";
    private ImageView back;
    private TextView title;

    private TextView release;
    /**
     * Household number, time and ID number are static, so each new instance of this screen
     * overwrites the values left by the previous one.
     */
    public static String pkhbh = "";
    public static String mTime = "";
    public static String mSfzh = "";
    private ListView lv_result;
    private TextView tv_time1, tv_time2, tv_time3, tv_time4;
    public static Handler mHandler;
    private LoadingDialog mDialog;
    private LinearLayout ll_error;
    /**
     * Replaced wholesale by each successful fetch, and null when parsing yields null, which is why
     * the release check tests for null.
     */
    private ArrayList<ZfdaBean> mlist = new ArrayList<>();
    private SharedPreferences prefs;
    public static int mjd;//系统当前季度
    public static int wdjd;//原始季度的对应id

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.release:
                //判断当期年的当期季度是否录入，如果没有录入就进入到新增页面，如果录入了就不进入
                boolean isnewjl = true;
                if (mlist != null && mlist.size() > 0) {
                    // Only the last year entry is checked: its year must equal the first four
                    // characters of getStringDate(), which are the yyyy part of its pattern.
                    if (getStringDate().substring(0, 4).equals(mlist.get(mlist.size() - 1).getNd())) {
                        if (mlist.get(mlist.size() - 1).getMlist().size() > 0) {
                            int mzh = mlist.get(mlist.size() - 1).getMlist().size() - 1;
                            // The last record of that year blocks a new entry when its jd string
                            // equals wdjd; e.g. wdjd 3 and a last record with jd "3" set isnewjl
                            // to false, so the toast is shown instead.
                            if (("" + wdjd).equals((mlist.get(mlist.size()-1).getMlist().get(mzh)).getJd())) {
                                isnewjl = false;
                            }
                        }
                    }
                }

                if (isnewjl) {
                    // The quarter id goes out as an int extra, and the ID number is sent under
                    // "rsfzh" although it was read under "lsfzh".
                    Intent mintent = new Intent(this, AddRegisterInfoDetailActivity.class);
                    mintent.putExtra("pkhbh", pkhbh);
                    mintent.putExtra("mwdjd", wdjd);
                    mintent.putExtra("rsfzh", mSfzh);

                    startActivity(mintent);
                } else {
                    Toast.makeText(this, "本季度信息已采集完毕!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zfjl_list);


        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        pkhbh = getIntent().getStringExtra("pkhbh");
        mSfzh = getIntent().getStringExtra("lsfzh");

        // Characters 5–6 of getValue.getStringDate() are parsed as an int and passed to
        // getValue.getQuarterByMonth. The switch folds results 0–2 into 1, 3–5 into 2 and 6–8 into
        // 3, and anything else into 4; e.g. a result of 7 gives wdjd 3.
        mjd = getValue.getQuarterByMonth(Integer.parseInt(getValue.getStringDate().substring(5, 7)));
        switch (mjd){
            case 0:
            case 1:
            case 2:
                wdjd=1;
                break;
            case 3:
            case 4:
            case 5:
                wdjd=2;
                break;
            case 6:
            case 7:
            case 8:
                wdjd=3;
                break;
            default:
                wdjd=4;
                break;
        }



        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);

        title.setText("入户走访历史记录");

        back.setOnClickListener(this);

        ll_error = (LinearLayout) findViewById(R.id.ll_error);

        lv_result = (ListView) findViewById(R.id.lv_result);
        release = (TextView) findViewById(R.id.release);
        release.setOnClickListener(this);
        release.setText("新增");
        release.setVisibility(View.VISIBLE);


        ll_error.setVisibility(View.GONE);
        // Message 0 dismisses the dialog and binds the list, 1 dismisses it and shows the error
        // layout, and 2 reloads through initData. Messages 0 and 1 both assume getData has already
        // created mDialog.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        mDialog.dismiss();
                        ll_error.setVisibility(View.GONE);

                        setData();
                        break;
                    case 1:
                        mDialog.dismiss();
                        ll_error.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        initData();
                        break;

                }
            }
        };
    }

    @Override
    protected void initData() {

        getData();
    }


    /**
     * Requires prefs and mHandler from initView. The token comes from default shared preferences,
     * or an empty string when none is stored, and byhType is fixed at "0". The client waits up to
     * 30000 ms.
     */
    private void getData() {

        mDialog = new LoadingDialog(this, "获取数据中.....");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("pkhbh", pkhbh);
        params.add("byhType", "0");

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30 * 1000);
        client.get(Globle.GETPKHXXLIST, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A non-zero code shows the text getValue.toFormartHttp maps it to and only
                    // closes the dialog, leaving the error layout hidden and the old list bound. A
                    // null parse result goes to message 1 instead.
                    if (response.getInt("code") == 0) {
                        mlist.clear();
                        mlist = ParseJson.getzfdalist(response.getJSONArray("list"));
                        if (mlist != null) {
                            mHandler.sendEmptyMessage(0);
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                    } else {
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    // A body without the expected keys only closes the dialog; no message is sent.
                    e.printStackTrace();
                    mDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                // A network failure shows the error view and logs.
                mHandler.sendEmptyMessage(1);
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", t + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                // Unlike the string overload, this one logs only the throwable before showing the
                // error layout.
                mHandler.sendEmptyMessage(1);
                Log.i("throwable", t + "");
            }
        });
    }


    private void setData() {
        // A new adapter is built on every successful load, then the list view is passed with 0 to
        // getValue.setListViewHeightBasedOnChildren.
        ZfjlAdapter adapter = new ZfjlAdapter(this, mlist);
        lv_result.setAdapter(adapter);
        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
    }


    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and consumes the key; any other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss in the default locale and time zone; onClick
     * uses only its first four characters.
     */
    public static String getStringDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currentTime = new Date(System.currentTimeMillis());
        return formatter.format(currentTime);
    }
}
