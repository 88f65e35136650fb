/*
 * Lists a year's 走访档案 records in three sections: households, villages and projects. Each row opens
 * ZfdaListActivity. initView builds the views and the mHandler, and initData starts the first
 * getData for the current year. getData posts the parsed HelpObjectBean to mHandler, which swaps
 * it into mBean and calls setData to fill the lists. The year dialog in onClick sets mNd and calls
 * getData again. The click listeners read mBean and mNd at click time, so they always use the
 * latest loaded data and chosen year.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.MyCunObjectlistAdapter;
import com.telnovex.sunshinepovertyalleviation.adapter.MyInfoZfdaObjectAdapter;
import com.telnovex.sunshinepovertyalleviation.adapter.TcsyddObjectListAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.HelpObjectBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseZfdaYearDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ZfdaActivity2 extends MyBaseActivity {

    private LoadingDialog mDialog;
    private SharedPreferences prefs;
    private ImageView back;
    private TextView title;
    /**
     * Holds the last successful result; the three item-click listeners index into its lists by row
     * position.
     */
    private HelpObjectBean mBean = new HelpObjectBean();
    private ListView lv_ruhu, lv_rucun, lv_tcxm;
    private Handler mHandler;
    private TextView tv_zwsj1, tv_zwsj2, tv_zwsj3;
    private RelativeLayout rl_basicInfo, rl_rucun, rl_xm;
    private View view;
    private TextView view1;
    private TextView tv_chooseyear;
    /**
     * Four-digit year shown to the user; getData sends one less than this to the server.
     */
    private String mNd = "";

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.activity_helpingobject);
        this.prefs = PreferenceManager
                .getDefaultSharedPreferences(ZfdaActivity2.this);

        back = (ImageView) this.findViewById(R.id.back);
        title = (TextView) this.findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("走访档案");

        //设置年份 传递年份需要-1变为上一年
        mNd = getStringDate().substring(0, 4);
        tv_chooseyear = (TextView) findViewById(R.id.tv_chooseyear);
        tv_chooseyear.setOnClickListener(this);
        // getStringDate starts with the yyyy field, so substring(0, 4) is the current four-digit
        // year.
        tv_chooseyear.setText(mNd + "年");

        tv_zwsj1 = (TextView) this.findViewById(R.id.tv_zwsj1);
        tv_zwsj2 = (TextView) this.findViewById(R.id.tv_zwsj2);
        tv_zwsj3 = (TextView) this.findViewById(R.id.tv_zwsj3);

        lv_ruhu = (ListView) findViewById(R.id.lv_ruhu);
        lv_rucun = (ListView) findViewById(R.id.lv_rucun);
        lv_tcxm = (ListView) findViewById(R.id.lv_tcxm);
        // The "no data" labels, sections and divider stay hidden until setData runs after a
        // successful load, so nothing shows while the first request is pending.
        tv_zwsj1.setVisibility(View.GONE);
        tv_zwsj2.setVisibility(View.GONE);
        tv_zwsj3.setVisibility(View.GONE);

        rl_basicInfo = (RelativeLayout) findViewById(R.id.rl_basicInfo);
        rl_rucun = (RelativeLayout) findViewById(R.id.rl_rucun);
        rl_xm = (RelativeLayout) findViewById(R.id.rl_xm);
        rl_basicInfo.setVisibility(View.GONE);
        rl_rucun.setVisibility(View.GONE);
        rl_xm.setVisibility(View.GONE);

        view = findViewById(R.id.view);
        view1 = (TextView) findViewById(R.id.view1);
        view.setVisibility(View.GONE);
        view1.setVisibility(View.VISIBLE);
        // setData builds the household adapter over mBean.getPkhList(), so the row position here
        // indexes that same list.
        lv_ruhu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(ZfdaActivity2.this, ZfdaListActivity.class);
                // The "pkhbh" key is used by all three lists; it carries a household number, a
                // village number or a project id depending on "type".
                intent.putExtra("pkhbh", mBean.getPkhList().get(position).getPkhbh());
                intent.putExtra("msfzh", mBean.getPkhList().get(position).getSfzh());
                intent.putExtra("type", "0");//进入走访档案时 0代表入户 1是入村 2是项目
                intent.putExtra("mNd", mNd);
                startActivity(intent);
            }
        });

        // Unlike the household list, this intent carries no "msfzh" extra.
        lv_rucun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(ZfdaActivity2.this, ZfdaListActivity.class);
                intent.putExtra("pkhbh", mBean.getPkcList().get(position).getPkcbh());
                intent.putExtra("mNd", mNd);
                intent.putExtra("type", "1");//进入走访档案时 0代表入户 1是入村 2是项目
                startActivity(intent);
            }
        });
        lv_tcxm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(ZfdaActivity2.this, ZfdaListActivity.class);
                intent.putExtra("pkhbh", mBean.getTcxmList().get(position).getId());
                intent.putExtra("mNd", mNd);
                intent.putExtra("type", "2");//进入走访档案时 0代表入户 1是入村 2是项目
                startActivity(intent);
            }
        });


        // Applies results posted from the HTTP callback: what 0 carries a HelpObjectBean in obj,
        // and what 1 signals a parse failure.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        mDialog.dismiss();
                        // The previous bean's four lists are emptied before mBean is replaced by
                        // the new result.
                        mBean.getPkcList().clear();
                        mBean.getPkhList().clear();
                        mBean.getQtxmList().clear();
                        mBean.getTcxmList().clear();
                        mBean = (HelpObjectBean) msg.obj;
                        // setData runs only after mBean points at the new bean, so the adapters
                        // are built over the fresh lists.
                        setData();
                        break;
                    case 1:
                        mDialog.dismiss();
                        Toast.makeText(ZfdaActivity2.this,
                                "获取数据失败,请稍后重试", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Relies on initView having already set mNd, prefs and mHandler, since getData reads all
        // three.
        getData(mNd);
    }


    // 获取帮扶对象数据
    private void getData(String nd) {

        // A new loading dialog is created for every request, and every outcome below dismisses it.
        mDialog = new LoadingDialog(ZfdaActivity2.this, "数据获取中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();


        RequestParams params = new RequestParams();
        // The token comes from default shared preferences; if none is stored, an empty string is
        // sent.
        params.add("token", prefs.getString("token", ""));
        // Integer.parseInt throws NumberFormatException if nd is not numeric. A year N is sent as
        // N-1, so the initial request asks for the year before the current one.
        params.add("nd", (Integer.parseInt(nd) - 1) + "");
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.REGZFDA, params,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Log.i("response", response.toString());
                        try {
                            // Three outcomes: code 0 parses and posts the result, code 203 sends
                            // the user to login, and any other code shows its message from
                            // getValue.toFormartHttp.
                            if (response.getInt("code") == 0) {
                                // Parses the new bean. A missing "result" object throws
                                // JSONException and reaches the catch below.
                                HelpObjectBean bean = ParseJson.getObjectBean(response.getJSONObject("result"));
                                // A null parse result is treated like a parse error and posts what
                                // 1.
                                if (bean != null) {
                                    mHandler.obtainMessage(0, bean).sendToTarget();
                                } else {
                                    mHandler.sendEmptyMessage(1);
                                }
                            } else if (response.getInt("code") == 203) {
                                // On code 203 the dialog is dismissed here and LoginActivity is
                                // started with isgq set to true. This screen then finishes, so the
                                // user does not return to it.
                                mDialog.dismiss();
                                showShort(getValue.toFormartHttp(response.getInt("code")));
                                Intent intent = new Intent(ZfdaActivity2.this, LoginActivity.class);
                                intent.putExtra("isgq", true);
                                startActivity(intent);
                                finish();
                            } else {
                                // Other non-zero codes only show the message; the lists keep
                                // whatever they showed before.
                                showShort(getValue.toFormartHttp(response.getInt("code")));
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(1);
                        }
                    }

                    // Covers failures whose body is not JSON; the overload below covers JSON error
                    // bodies. Both only dismiss the dialog, show a toast and log.
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        mDialog.dismiss();
                        Toast.makeText(ZfdaActivity2.this, "网络异常，请稍后重试！",
                                Toast.LENGTH_SHORT).show();
                        Log.i("statusCode", statusCode + "");
                        Log.i("throwable", throwable + "");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        mDialog.dismiss();
                        Toast.makeText(ZfdaActivity2.this, "网络异常，请稍后重试！",
                                Toast.LENGTH_SHORT).show();
                        Log.i("statusCode", statusCode + "");
                        Log.i("headers", headers + "");
                        Log.i("throwable", throwable + "");
                    }
                });
    }


    // 为控件赋值
    private void setData() {

        // Reveals the three sections. Each list is then either shown with a new adapter or hidden
        // in favour of its tv_zwsj label when empty.
        rl_basicInfo.setVisibility(View.VISIBLE);
        rl_rucun.setVisibility(View.VISIBLE);
        rl_xm.setVisibility(View.VISIBLE);


        if (mBean.getPkhList().size() > 0) {
            lv_ruhu.setVisibility(View.VISIBLE);
            tv_zwsj1.setVisibility(View.GONE);
            MyInfoZfdaObjectAdapter adaper = new MyInfoZfdaObjectAdapter(
                    ZfdaActivity2.this, mBean.getPkhList());
            lv_ruhu.setAdapter(adaper);
            // getValue.setListViewHeightBasedOnChildren is applied after setAdapter, because it
            // needs the adapter's rows to size the list.
            getValue.setListViewHeightBasedOnChildren(lv_ruhu, 0);
        } else {
            lv_ruhu.setVisibility(View.GONE);
            tv_zwsj1.setVisibility(View.VISIBLE);
        }


        if (mBean.getPkcList().size() > 0) {
            lv_rucun.setVisibility(View.VISIBLE);
            tv_zwsj2.setVisibility(View.GONE);
            MyCunObjectlistAdapter adaper2 = new MyCunObjectlistAdapter(
                    ZfdaActivity2.this, mBean.getPkcList());
            lv_rucun.setAdapter(adaper2);
            getValue.setListViewHeightBasedOnChildren(lv_rucun, 0);
        } else {
            lv_rucun.setVisibility(View.GONE);
            tv_zwsj2.setVisibility(View.VISIBLE);
        }


        if (mBean.getTcxmList().size() > 0) {
            lv_tcxm.setVisibility(View.VISIBLE);
            tv_zwsj3.setVisibility(View.GONE);
            TcsyddObjectListAdapter adaper3 = new TcsyddObjectListAdapter(ZfdaActivity2.this, mBean.getTcxmList());
            lv_tcxm.setAdapter(adaper3);
            getValue.setListViewHeightBasedOnChildren(lv_tcxm, 0);
        } else {
            lv_tcxm.setVisibility(View.GONE);
            tv_zwsj3.setVisibility(View.VISIBLE);
        }
    }

    //得到系统时间
    public static String getStringDate() {
        // The formatter uses the device's default time zone, so near midnight on 31 December the
        // year can differ from the server's.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_chooseyear:
                // A new dialog is built on each tap. Cancel (qxdosn) only dismisses it, while
                // confirm (qddosn) updates the label, mNd and reloads.
                final ChooseZfdaYearDialog mzfdialog = new ChooseZfdaYearDialog(this, R.style.DialogTheme, "年份选择");
                mzfdialog.show();
                mzfdialog.setonClickListener(new ChooseZfdaYearDialog.SetOnClickListenerInterface() {
                    @Override
                    public void qxdosn() {
                        mzfdialog.dismiss();
                    }

                    @Override
                    public void qddosn(String year) {
                        tv_chooseyear.setText(year + "年");
                        // The year is both displayed and parsed as an integer in getData.
                        mNd = year;
                        mzfdialog.dismiss();
                        // Reloads with the chosen year, which getData again shifts back by one.
                        getData(mNd);
                    }
                });
                break;
        }
    }
}
