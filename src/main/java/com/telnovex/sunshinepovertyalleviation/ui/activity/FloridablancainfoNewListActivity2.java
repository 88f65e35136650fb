/*
 * Lists visit history records fetched from the server by the pkcbh and cbh values passed in the
 * intent, and lets the user start a new record for the current quarter. initView reads the intent,
 * computes the quarter number wdjd and builds the static handler. initData then runs getData,
 * whose response posts message 0 to show the list or 1 to show the error panel. onClick refuses to
 * open the add screen when the last record already covers this year and quarter.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.ZfjlRcAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.ZfdaBeanRc;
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

public class FloridablancainfoNewListActivity2 extends MyBaseActivity {

    private ImageView back;
    private TextView title;
    private TextView release;
    /**
     * Static, as are mTime, wdjd, mjd, fqnd and mHandler, so the values set by the last initView
     * can be read without an instance.
     */
    public static String pkcbh = "";
    private String cbh = "";
    private LoadingDialog mDialog;
    private ListView lv_result;
    private ArrayList<ZfdaBeanRc> mlist = new ArrayList<ZfdaBeanRc>();

    private LinearLayout ll_error;
    private SharedPreferences prefs;
    public static String mTime = "";
    private String mmNd = "";
    /**
     * Quarter number from 1 to 4, derived in initView and sent as the "jd" extra when adding a
     * record.
     */
    public static int wdjd;

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zfjl_list);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Extras are read under the keys "pkcbh", "cbh" and "qfnd"; the last is stored in fqnd and
        // passed on unchanged.
        pkcbh = getIntent().getStringExtra("pkcbh");
        cbh = getIntent().getStringExtra("cbh");
        fqnd = getIntent().getStringExtra("qfnd");
        // Characters 5 to 7 of getValue.getStringDate() are parsed as the month number; a
        // non-numeric slice throws NumberFormatException here.
        mjd = getValue.getQuarterByMonth(Integer.parseInt(getValue.getStringDate().substring(5, 7)));
        // Folds mjd into four buckets of three: 0 to 2 give 1, 3 to 5 give 2, 6 to 8 give 3, and
        // any other value, including negatives, gives 4. For example, mjd 7 yields wdjd 3.
        switch (mjd) {
            case 0:
            case 1:
            case 2:
                wdjd = 1;
                break;
            case 3:
            case 4:
            case 5:
                wdjd = 2;
                break;
            case 6:
            case 7:
            case 8:
                wdjd = 3;
                break;
            default:
                wdjd = 4;
                break;
        }
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        title.setText("入村走访历史记录");
        back.setOnClickListener(this);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        lv_result = (ListView) findViewById(R.id.lv_result);
        release = (TextView) findViewById(R.id.release);
        release.setOnClickListener(this);
        release.setText("新增");
        // The add button is hidden only when the stored "address" equals Globle.TsName or
        // Globle.TsName1; a missing address compares as an empty string.
        if (!prefs.getString("address", "").equals(Globle.TsName) && !prefs.getString("address", "").equals(Globle.TsName1)) {
            release.setVisibility(View.VISIBLE);
        } else {
            release.setVisibility(View.GONE);
        }

        ll_error.setVisibility(View.GONE);
        // Messages 0 and 1 both dismiss the loading dialog, then either draw the list or show the
        // error panel; message 2 starts a fresh fetch. Because the field is static, a message
        // posted from elsewhere reaches the handler of whichever instance last ran initView.
        mHandler = new Handler() {
            @Override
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

    public static int mjd;
    public static String fqnd = "";

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.release:
                // Adding is blocked when the last year group's nd equals the current year and its
                // last entry's jd equals wdjd, for example wdjd 2 against a last entry with jd
                // "2". The && order matters: each size check runs before the get that would throw
                // on an empty list.
                if (mlist.size() > 0
                        && getStringDate().substring(0, 4).equals(mlist.get(mlist.size() - 1).getNd())
                        && mlist.get(mlist.size() - 1).getMlist().size() > 0
                        && (wdjd + "").equals(mlist.get(mlist.size() - 1).getMlist().get(mlist.get(mlist.size() - 1).getMlist().size() - 1).getJd())) {

                    Toast.makeText(this, "本季度信息已采集完毕!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Otherwise the add screen receives pkcbh, qfnd and cbh as strings, plus jd as an
                // int.
                Intent mIntent = new Intent(this, AddFloridablancaInfoActivity.class);
                mIntent.putExtra("pkcbh", pkcbh);
                mIntent.putExtra("jd", wdjd);
                mIntent.putExtra("qfnd", fqnd);
                mIntent.putExtra("cbh", cbh);
                startActivity(mIntent);
                break;
        }
    }

    private void getData() {
        mDialog = new LoadingDialog(this, "获取数据中.....");
        // Outside taps cannot dismiss the dialog, so it stays until a handler message or a
        // response branch closes it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("pkcbh", pkcbh);
        params.add("cbh", cbh);
        AsyncHttpClient client = new AsyncHttpClient();
        // Requests give up after 30000 ms, that is 30 seconds.
        client.setTimeout(30000);
        client.get(Globle.GETPKCXXLIST, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        // The old list is cleared before parsing, so a null parse result leaves an
                        // empty list behind the error panel. A good result replaces mlist with the
                        // parsed object rather than copying into it.
                        mlist.clear();
                        ArrayList<ZfdaBeanRc> list = ParseJson.getzfdaRclist(response.getJSONArray("list"));
                        if (list != null) {
                            mlist = list;
                            mHandler.sendEmptyMessage(0);
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                    } else {
                        // A non-zero code only toasts the mapped message and dismisses the dialog;
                        // the list and the error panel stay as they were.
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors show the error panel through message 1.
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mDialog.dismiss();
                Toast.makeText(FloridablancainfoNewListActivity2.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Forwards the JSON-body failure to the string variant with a null body, so both
                // failure kinds share one dismiss-and-toast path.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });

    }

    /**
     * A new adapter wraps the current mlist on every load, so a reload after message 2 shows the
     * replaced list.
     */
    private void setData() {
        ZfjlRcAdapter adapter = new ZfjlRcAdapter(this, mlist);
        lv_result.setAdapter(adapter);
        getValue.setListViewHeightBasedOnChildren(lv_result);
    }

    public static String mNd = "123";
    public static Handler mHandler;
    public static String mSfzh = "";
    public static String pkhbh = "";


    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss in the default time zone; onClick compares
     * its first four characters, the year, with the last group's nd.
     */
    public static String getStringDate() {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }

}
