/*
 * Shows the three kinds of object the user helps, each in its own section: households (pkh),
 * villages (pkc) and projects (tcxm). initData posts the stored token to Globle.GETBFDXLIST and
 * parses the response's "result" into mBean. mHandler then either renders mBean through setData or
 * shows a failure toast. The row click listeners read mBean's lists by position to build the
 * intent for the matching detail activity. All three sections stay hidden until setData runs, so
 * nothing but the header shows before a successful load or after a failed one.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import com.telnovex.sunshinepovertyalleviation.adapter.MyInfoObjectAdapter;
import com.telnovex.sunshinepovertyalleviation.adapter.TcsyddObjectListAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.HelpObjectBean;
import com.telnovex.sunshinepovertyalleviation.bean.ObjectBean;
import com.telnovex.sunshinepovertyalleviation.bean.PkcListBean;
import com.telnovex.sunshinepovertyalleviation.bean.PkhListBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮扶对象一览
 */
public class HelpingObjectActivity extends MyBaseActivity {
    private ImageView back;
    private TextView title;
    /**
     * This screen does not use the year chooser, so it is hidden in initView.
     */
    private TextView tv_chooseyear;
    /**
     * Each hint pairs with one list: tv_zwsj1 with lv_ruhu, tv_zwsj2 with lv_rucun and tv_zwsj3
     * with lv_tcxm.
     */
    private TextView tv_zwsj1, tv_zwsj2, tv_zwsj3;//暂无数据
    private ListView lv_ruhu, lv_rucun, lv_tcxm;
    private RelativeLayout rl_basicInfo, rl_rucun, rl_xm;
    private TextView view1;
    private View view;

    private SharedPreferences prefs;
    /**
     * Starts as an empty bean, so its list getters can be read before any fetch. It takes the
     * parse result even when that result is null. In that case message 1 is sent, setData never
     * runs, and the sections stay hidden.
     */
    private HelpObjectBean mBean = new HelpObjectBean();
    private LoadingDialog mDialog;
    private Handler mHandler;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_helpingobject);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("帮扶对象一览");
        tv_chooseyear = (TextView) findViewById(R.id.tv_chooseyear);
        tv_chooseyear.setVisibility(View.GONE);

        tv_zwsj1 = (TextView) findViewById(R.id.tv_zwsj1);
        tv_zwsj2 = (TextView) findViewById(R.id.tv_zwsj2);
        tv_zwsj3 = (TextView) findViewById(R.id.tv_zwsj3);
        lv_ruhu = (ListView) findViewById(R.id.lv_ruhu);
        lv_rucun = (ListView) findViewById(R.id.lv_rucun);
        lv_tcxm = (ListView) findViewById(R.id.lv_tcxm);
        // The hints and all three section layouts begin hidden, and only setData makes them
        // visible.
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
        view.setVisibility(View.VISIBLE);
        view1.setVisibility(View.GONE);

        TextView phone = (TextView) findViewById(R.id.tvPhone);
        // Tapping tvPhone hands a fixed number to callPhone.
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone("55500000");
            }
        });

        lv_ruhu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(HelpingObjectActivity.this, RuHuDetailActivity.class);
                // Households are identified by their pkhbh, sent as "id", and their sfzh is passed
                // alongside.
                intent.putExtra("id", mBean.getPkhList().get(i).getPkhbh());
                intent.putExtra("sfzh", mBean.getPkhList().get(i).getSfzh());
                startActivity(intent);
            }
        });

        lv_rucun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(HelpingObjectActivity.this, RuCunDetailActivity.class);
                // Villages pass their pkcbh under the same "id" key that RuHuDetailActivity uses.
                intent.putExtra("id", mBean.getPkcList().get(i).getPkcbh());
                startActivity(intent);
            }
        });

        lv_tcxm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(HelpingObjectActivity.this, TcxmDetailActivity.class);
                // Projects pass their own getId value as "id".
                intent.putExtra("id", mBean.getTcxmList().get(i).getId());
                startActivity(intent);
            }
        });

        // Message 0 renders the parsed bean. Message 1 means parsing gave no bean or failed.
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
                        Toast.makeText(HelpingObjectActivity.this, "获取数据失败,请稍后重试", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * ACTION_DIAL only opens the dialer with "tel:" plus the number filled in. The user still
     * places the call, so no call permission is needed.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // The dialog cannot be closed by touching outside it. Message 0, message 1, the 203 and
        // other-code branches and the failure callbacks each dismiss it.
        mDialog = new LoadingDialog(this, "数据获取中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        AsyncHttpClient client = new AsyncHttpClient();
        // The response's integer "code" decides the path: 0 parses the data, 203 sends the user to
        // log in again, and any other value is shown as text.
        client.post(Globle.GETBFDXLIST, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    if (response.getInt("code") == 0) {
                        // getJSONObject throws if "result" is missing or is not an object, and
                        // that leads to message 1 in the catch below.
                        mBean = ParseJson.getObjectBean(response.getJSONObject("result"));
                        if (mBean != null) {
                            mHandler.sendEmptyMessage(0);
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                    } else if (response.getInt("code") == 203) {
                        mDialog.dismiss();
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        Intent intent = new Intent(HelpingObjectActivity.this, LoginActivity.class);
                        intent.putExtra("isgq", true);
                        startActivity(intent);
                        finish();
                    } else {
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors go through the handler, so message 1 closes the dialog and
                    // shows the failure toast.
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mDialog.dismiss();
                Toast.makeText(HelpingObjectActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Sends plain-text failures to the JSON overload. The cast picks the JSONObject
                // version among the handler's onFailure overloads.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * Makes the three section layouts visible, then handles each list on its own: a non-empty list
     * gets a new adapter and a height pass, and an empty one shows its hint. For example, with 2
     * households, 0 villages and 1 project, lv_ruhu shows 2 rows, tv_zwsj2 appears and lv_tcxm
     * shows 1 row. It relies on all three getters returning non-null lists.
     */
    private void setData() {
        rl_basicInfo.setVisibility(View.VISIBLE);
        rl_rucun.setVisibility(View.VISIBLE);
        rl_xm.setVisibility(View.VISIBLE);
        if (mBean.getPkhList().size() > 0) {
            lv_ruhu.setVisibility(View.VISIBLE);
            tv_zwsj1.setVisibility(View.GONE);
            MyInfoObjectAdapter adapter = new MyInfoObjectAdapter(HelpingObjectActivity.this, mBean.getPkhList());
            lv_ruhu.setAdapter(adapter);
            getValue.setListViewHeightBasedOnChildren(lv_ruhu, 0);
        } else {
            lv_ruhu.setVisibility(View.GONE);
            tv_zwsj1.setVisibility(View.VISIBLE);
        }
        if (mBean.getPkcList().size() > 0) {
            lv_rucun.setVisibility(View.VISIBLE);
            tv_zwsj2.setVisibility(View.GONE);
            MyCunObjectlistAdapter adapter = new MyCunObjectlistAdapter(HelpingObjectActivity.this, mBean.getPkcList());
            lv_rucun.setAdapter(adapter);
            getValue.setListViewHeightBasedOnChildren(lv_rucun, 0);
        } else {
            lv_rucun.setVisibility(View.GONE);
            tv_zwsj2.setVisibility(View.VISIBLE);
        }
        if (mBean.getTcxmList().size() > 0) {
            lv_tcxm.setVisibility(View.VISIBLE);
            tv_zwsj3.setVisibility(View.GONE);
            TcsyddObjectListAdapter adapter = new TcsyddObjectListAdapter(HelpingObjectActivity.this, mBean.getTcxmList());
            lv_tcxm.setAdapter(adapter);
            getValue.setListViewHeightBasedOnChildren(lv_tcxm, 0);
        } else {
            lv_tcxm.setVisibility(View.GONE);
            tv_zwsj3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing is registered here, because every listener is attached in initView.
     */
    @Override
    protected void initListener() {

    }


}
