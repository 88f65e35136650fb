/*
 * Shows the visit records of one project, split into four quarter tabs, and lets the user add a
 * record for the current quarter or delete one from it. initView works out the current quarter,
 * highlights its tab and sets wdjd, wdcrjd and wodejd. initData fetches all four quarters in one
 * request into mBean and posts to mHandler, which calls setData to fill the list for the tab held
 * in wdjd. Switching tabs only changes wdjd and redraws from the cached mBean; only initData and a
 * successful delete contact the server. Adding and deleting both require the shown tab to equal
 * the collecting quarter, and both are blocked when the stored "address" equals Globle.TsName or
 * Globle.TsName1.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.RegisterTImeAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.ListTimeBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for view clicks, row clicks and row long clicks, so onClick,
 * onItemClick and onItemLongClick below all route through this instance.
 */
public class TcddxmListActivity extends MyBaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private ImageView back;
    private TextView title, tv_zwsj, tv_jd_one, tv_jd_two, tv_jd_three, tv_jd_fore, tv_add;
    private ListView lv_result;
    private SharedPreferences prefs;
    /**
     * xmbh is filled from the "pkcbh" intent extra. It is sent both as the list request's "xmbh"
     * parameter and as the extra for the add screen.
     */
    private String xmbh = "", cbh = "", mTime = "", fqnd = "";
    /**
     * One loading dialog field serves both the list fetch and the delete. Each request replaces it
     * with a new dialog, so every dismiss acts on whichever dialog was created last.
     */
    private LoadingDialog mDialog;
    /**
     * Starts as an empty bean rather than null, so a tab click, add click or setData call made
     * before the first response reads this object instead of failing on null.
     */
    private ListTimeBean mBean = new ListTimeBean();
    /**
     * mjd holds the raw value from getQuarterByMonth; wodejd holds the collecting quarter (1 to 4)
     * and, unlike the static wdcrjd, is set only in initView.
     */
    private int mjd = 0, wodejd = 0;
    private View view1, view2, view3, view4;
    public static int wdjd;//当前显示的季度
    public static int wdcrjd;//我的采集季度（即正在采集的季度）
    /**
     * Static, so code holding only the class can post to it. Message 0 shows the fetched lists,
     * message 1 shows the empty-data text, and message 2 refetches through initData.
     */
    public static Handler mHandler;

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_registerinfolist);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("统筹项目走访");

        xmbh = getIntent().getStringExtra("pkcbh");
        // Characters 5 and 6 of getStringDate() are parsed as the month. The string must be at
        // least 7 characters long with digits at those positions, or substring or parseInt throws
        // and initView stops here.
        mjd = getValue.getQuarterByMonth(Integer.parseInt(getValue.getStringDate().substring(5, 7)));

        tv_zwsj = (TextView) findViewById(R.id.tv_zwsj);
        tv_jd_one = (TextView) findViewById(R.id.tv_jd_one);
        tv_jd_two = (TextView) findViewById(R.id.tv_jd_two);
        tv_jd_three = (TextView) findViewById(R.id.tv_jd_three);
        tv_jd_fore = (TextView) findViewById(R.id.tv_jd_fore);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        tv_add = (TextView) findViewById(R.id.tv_add);
        lv_result = (ListView) findViewById(R.id.lv_result);
        lv_result.setVisibility(View.VISIBLE);
        tv_zwsj.setVisibility(View.GONE);
        // Users whose stored address equals either Globle.TsName value never see the add button.
        // onItemLongClick repeats the same check to block deletes.
        if (prefs.getString("address", "").equals(Globle.TsName)||prefs.getString("address", "").equals(Globle.TsName1)) {
            tv_add.setVisibility(View.GONE);
        } else {
            tv_add.setVisibility(View.VISIBLE);
        }
        tv_add.setOnClickListener(this);
        tv_jd_one.setOnClickListener(this);
        tv_jd_two.setOnClickListener(this);
        tv_jd_three.setOnClickListener(this);
        tv_jd_fore.setOnClickListener(this);
        // The mapping is by value ranges: 0 to 2 selects tab one, 3 to 5 tab two, 6 to 8 tab
        // three, and default catches every other value, including negatives and anything above 8,
        // as tab four. For example, mjd = 4 lands in case 4 and sets all three quarter fields to
        // 2.
        switch (mjd) {
            case 0:
            case 1:
            case 2:
                // The selected tab gets blue text and a blue underline view; the other tabs get
                // grey text and grey underlines. The same colour pattern is repeated in onClick
                // for each tab.
                tv_jd_one.setTextColor(Color.parseColor("#1D82D0"));
                tv_jd_two.setTextColor(Color.parseColor("#666666"));
                tv_jd_three.setTextColor(Color.parseColor("#666666"));
                tv_jd_fore.setTextColor(Color.parseColor("#666666"));
                view1.setBackgroundColor(Color.parseColor("#1D82D0"));
                view2.setBackgroundColor(Color.parseColor("#999999"));
                view3.setBackgroundColor(Color.parseColor("#999999"));
                view4.setBackgroundColor(Color.parseColor("#999999"));
                // At start the shown quarter and the collecting quarter are equal, so add and
                // delete are allowed until the user switches to another tab.
                wdjd = 1;
                wdcrjd = 1;
                wodejd = 1;
                break;
            case 3:
            case 4:
            case 5:
                tv_jd_one.setTextColor(Color.parseColor("#666666"));
                tv_jd_two.setTextColor(Color.parseColor("#1D82D0"));
                tv_jd_three.setTextColor(Color.parseColor("#666666"));
                tv_jd_fore.setTextColor(Color.parseColor("#666666"));
                view1.setBackgroundColor(Color.parseColor("#999999"));
                view2.setBackgroundColor(Color.parseColor("#1D82D0"));
                view3.setBackgroundColor(Color.parseColor("#999999"));
                view4.setBackgroundColor(Color.parseColor("#999999"));
                wdjd = 2;
                wdcrjd = 2;
                wodejd = 2;
                break;
            case 6:
            case 7:
            case 8:
                tv_jd_one.setTextColor(Color.parseColor("#666666"));
                tv_jd_two.setTextColor(Color.parseColor("#666666"));
                tv_jd_three.setTextColor(Color.parseColor("#1D82D0"));
                tv_jd_fore.setTextColor(Color.parseColor("#666666"));
                view1.setBackgroundColor(Color.parseColor("#999999"));
                view2.setBackgroundColor(Color.parseColor("#999999"));
                view3.setBackgroundColor(Color.parseColor("#1D82D0"));
                view4.setBackgroundColor(Color.parseColor("#999999"));
                wdjd = 3;
                wdcrjd = 3;
                wodejd = 3;
                break;
            default:
                tv_jd_one.setTextColor(Color.parseColor("#666666"));
                tv_jd_two.setTextColor(Color.parseColor("#666666"));
                tv_jd_three.setTextColor(Color.parseColor("#666666"));
                tv_jd_fore.setTextColor(Color.parseColor("#1D82D0"));
                view1.setBackgroundColor(Color.parseColor("#999999"));
                view2.setBackgroundColor(Color.parseColor("#999999"));
                view3.setBackgroundColor(Color.parseColor("#999999"));
                view4.setBackgroundColor(Color.parseColor("#1D82D0"));
                wdjd = 4;
                wdcrjd = 4;
                wodejd = 4;
                break;
        }
        lv_result.setOnItemClickListener(this);
        lv_result.setOnItemLongClickListener(this);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // mDialog is read when the message is handled, so this dismisses the
                        // dialog most recently assigned to the field.
                        mDialog.dismiss();
                        setData();
                        break;
                    case 1:
                        mDialog.dismiss();
                        lv_result.setVisibility(View.GONE);
                        tv_zwsj.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // Refetches everything and shows a new loading dialog. No call in this
                        // class sends what = 2.
                        initData();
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
        // Created before the request and dismissed through the success, error-code or failure
        // paths. A JSONException in onSuccess only prints the stack trace.
        mDialog = new LoadingDialog(this, "获取数据中.....");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        // An absent token is sent as an empty string rather than being left out.
        params.add("token", prefs.getString("token", ""));
        params.add("xmbh", xmbh);
        AsyncHttpClient client = new AsyncHttpClient();
        // One GET returns the records for all four quarters, so later tab switches need no further
        // request.
        client.get(Globle.GETTCDDXM, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                try {
                    // Any nonzero code is turned into a message by getValue.toFormartHttp and
                    // shown as a short toast; mBean and the list stay as they were.
                    if (response.getInt("code") == 0) {
                        ListTimeBean bean = ParseJson.getlistTimeBean(response.getJSONObject("result"));
                        // mBean is replaced only by a non-null result. A null result keeps the
                        // earlier bean and shows the empty text.
                        if (bean != null) {
                            mBean = bean;
                            // Drawing is done by mHandler's case 0 rather than directly in this
                            // callback, and that case also dismisses the dialog.
                            mHandler.sendEmptyMessage(0);
                        } else {
                            // Case 1 hides the list and shows the empty text, whatever tab is
                            // selected.
                            mHandler.sendEmptyMessage(1);
                        }
                    } else {
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                Toast.makeText(TcddxmListActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                // The JSON-bodied failure delegates to the String variant, so both failure forms
                // log, dismiss the dialog and show the same toast.
                onFailure(statusCode, headers, (String) null, throwable);
            }

        });

    }

    /**
     * Picks the list of the quarter in wdjd. A non-empty list gets a fresh RegisterTImeAdapter and
     * a height fix from setListViewHeightBasedOnChildren; an empty list hides the ListView and
     * shows tv_zwsj. A wdjd outside 1 to 4 matches no branch and leaves the view unchanged.
     */
    private void setData() {
        if (wdjd == 1) {
            if (mBean.getOneJdlist().size() > 0) {
                lv_result.setVisibility(View.VISIBLE);
                tv_zwsj.setVisibility(View.GONE);
                RegisterTImeAdapter adapter = new RegisterTImeAdapter(this, mBean.getOneJdlist());
                lv_result.setAdapter(adapter);
                // Recomputed after every adapter change so the list's height matches the new row
                // count.
                getValue.setListViewHeightBasedOnChildren(lv_result, 0);
            } else {
                lv_result.setVisibility(View.GONE);
                tv_zwsj.setVisibility(View.VISIBLE);
            }
        } else if (wdjd == 2) {
            if (mBean.getTwoJdlist().size() > 0) {
                lv_result.setVisibility(View.VISIBLE);
                tv_zwsj.setVisibility(View.GONE);
                RegisterTImeAdapter adapter = new RegisterTImeAdapter(this, mBean.getTwoJdlist());
                lv_result.setAdapter(adapter);
                getValue.setListViewHeightBasedOnChildren(lv_result, 0);
            } else {
                lv_result.setVisibility(View.GONE);
                tv_zwsj.setVisibility(View.VISIBLE);
            }
        } else if (wdjd == 3) {
            if (mBean.getThreeJdlist().size() > 0) {
                lv_result.setVisibility(View.VISIBLE);
                tv_zwsj.setVisibility(View.GONE);
                RegisterTImeAdapter adapter = new RegisterTImeAdapter(this, mBean.getThreeJdlist());
                lv_result.setAdapter(adapter);
                getValue.setListViewHeightBasedOnChildren(lv_result, 0);
            } else {
                lv_result.setVisibility(View.GONE);
                tv_zwsj.setVisibility(View.VISIBLE);
            }
        } else if (wdjd == 4) {
            if (mBean.getForeJdlist().size() > 0) {
                lv_result.setVisibility(View.VISIBLE);
                tv_zwsj.setVisibility(View.GONE);
                RegisterTImeAdapter adapter = new RegisterTImeAdapter(this, mBean.getForeJdlist());
                lv_result.setAdapter(adapter);
                getValue.setListViewHeightBasedOnChildren(lv_result, 0);
            } else {
                lv_result.setVisibility(View.GONE);
                tv_zwsj.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // Adding is allowed only while the shown tab is the collecting quarter. For
                // example, with wdcrjd = 2 and wdjd = 3 the else branch shows a toast and opens
                // nothing.
                if (wdcrjd == wdjd) {
                    // Each quarter allows one record: if the collecting quarter's list already
                    // holds any entry, the method returns after a toast. With wodejd = 2 and an
                    // empty two-list, control falls through to open the add screen.
                    if (wodejd == 1) {
                        if (mBean.getOneJdlist().size() > 0) {
                            Toast.makeText(this, "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (wodejd == 2) {
                        if (mBean.getTwoJdlist().size() > 0) {
                            Toast.makeText(this, "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (wodejd == 3) {
                        if (mBean.getThreeJdlist().size() > 0) {
                            Toast.makeText(this, "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (wodejd == 4) {
                        if (mBean.getForeJdlist().size() > 0) {
                            Toast.makeText(this, "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // The add screen receives only the project number. This list is not reloaded
                    // when the user comes back; a refresh needs initData, for example through
                    // mHandler message 2.
                    Intent i = new Intent(this, TcxmAddDetailActivity.class);
                    i.putExtra("xmbh", xmbh);
                    startActivity(i);
                } else {
                    Toast.makeText(this, "本季度信息已采集完毕!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_jd_one:
                // Tab clicks change only the shown quarter wdjd, never wdcrjd, and redraw from the
                // cached mBean without a network call.
                tv_jd_one.setTextColor(Color.parseColor("#1D82D0"));
                tv_jd_two.setTextColor(Color.parseColor("#666666"));
                tv_jd_three.setTextColor(Color.parseColor("#666666"));
                tv_jd_fore.setTextColor(Color.parseColor("#666666"));
                view1.setBackgroundColor(Color.parseColor("#1D82D0"));
                view2.setBackgroundColor(Color.parseColor("#999999"));
                view3.setBackgroundColor(Color.parseColor("#999999"));
                view4.setBackgroundColor(Color.parseColor("#999999"));
                wdjd = 1;
                setData();
                break;
            case R.id.tv_jd_two:
                tv_jd_one.setTextColor(Color.parseColor("#666666"));
                tv_jd_two.setTextColor(Color.parseColor("#1D82D0"));
                tv_jd_three.setTextColor(Color.parseColor("#666666"));
                tv_jd_fore.setTextColor(Color.parseColor("#666666"));
                view1.setBackgroundColor(Color.parseColor("#999999"));
                view2.setBackgroundColor(Color.parseColor("#1D82D0"));
                view3.setBackgroundColor(Color.parseColor("#999999"));
                view4.setBackgroundColor(Color.parseColor("#999999"));
                wdjd = 2;
                setData();
                break;
            case R.id.tv_jd_three:
                tv_jd_one.setTextColor(Color.parseColor("#666666"));
                tv_jd_two.setTextColor(Color.parseColor("#666666"));
                tv_jd_three.setTextColor(Color.parseColor("#1D82D0"));
                tv_jd_fore.setTextColor(Color.parseColor("#666666"));
                view1.setBackgroundColor(Color.parseColor("#999999"));
                view2.setBackgroundColor(Color.parseColor("#999999"));
                view3.setBackgroundColor(Color.parseColor("#1D82D0"));
                view4.setBackgroundColor(Color.parseColor("#999999"));
                wdjd = 3;
                setData();
                break;
            case R.id.tv_jd_fore:
                tv_jd_one.setTextColor(Color.parseColor("#666666"));
                tv_jd_two.setTextColor(Color.parseColor("#666666"));
                tv_jd_three.setTextColor(Color.parseColor("#666666"));
                tv_jd_fore.setTextColor(Color.parseColor("#1D82D0"));
                view1.setBackgroundColor(Color.parseColor("#999999"));
                view2.setBackgroundColor(Color.parseColor("#999999"));
                view3.setBackgroundColor(Color.parseColor("#999999"));
                view4.setBackgroundColor(Color.parseColor("#1D82D0"));
                wdjd = 4;
                setData();
                break;
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list chosen by wdjd. This lines up because setData built the
        // current adapter from that same list. Any wdjd other than 1 to 3 falls to the
        // fourth-quarter list here.
        Intent i1 = new Intent(this, IncomeFragmentDetailActivity.class);
        if (wdjd == 1) {
            i1.putExtra("id", mBean.getOneJdlist().get(position).getId());
        } else if (wdjd == 2) {
            i1.putExtra("id", mBean.getTwoJdlist().get(position).getId());
        } else if (wdjd == 3) {
            i1.putExtra("id", mBean.getThreeJdlist().get(position).getId());
        } else {
            i1.putExtra("id", mBean.getForeJdlist().get(position).getId());
        }
        // The record id and flag "0" are the only extras passed to the detail screen.
        i1.putExtra("flag", "0");
        startActivity(i1);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Same address check that hides the add button in initView, so these users can view
        // records but cannot start a delete.
        if (prefs.getString("address", "").equals(Globle.TsName)||prefs.getString("address", "").equals(Globle.TsName1)) {
            Toast.makeText(this, "无权访问", Toast.LENGTH_SHORT).show();
        } else {
            if (wdjd == 1) {
                getDialog(mBean.getOneJdlist().get(position).getId());
            } else if (wdjd == 2) {
                getDialog(mBean.getTwoJdlist().get(position).getId());
            } else if (wdjd == 3) {
                getDialog(mBean.getThreeJdlist().get(position).getId());
            } else if (wdjd == 4) {
                getDialog(mBean.getForeJdlist().get(position).getId());
            }
        }
        // Returning true consumes the long press, so onItemClick does not also fire and open the
        // detail screen.
        return true;
    }

    /**
     * id is the record id taken from the list. It goes unchanged into the delete request as
     * "id".
     */
    private void getDialog(final String id) {
        // The dialog is shown before its callbacks are set; it calls qxdosn for cancel and qddosn
        // for confirm, and the dialog is dismissed in both cases.
        final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(this, R.style.DialogTheme);
        mdialog.show();
        mdialog.setOnClickListener(new DeletePkhItemDialog.SetOnClickListenerInterface() {
            @Override
            public void qxdosn() {
                mdialog.dismiss();
            }

            @Override
            public void qddosn() {
                mdialog.dismiss();
                // Checked at confirm time, not at long-press time, so deletion is refused whenever
                // the shown tab is not the collecting quarter.
                if (wdcrjd == wdjd) {
                    deleteItem(id);
                } else {
                    Toast.makeText(TcddxmListActivity.this, "无权删除此季度走访信息", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the record id with the token as a POST to Globle.DELETETCDDXM. On code 0 it reloads
     * all quarters; any other code shows a toast of the formatted code and leaves the list
     * unchanged.
     */
    private void deleteItem(final String id) {
        mDialog = new LoadingDialog(this, "信息删除中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        //获取参数
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        params.add("id", id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.DELETETCDDXM, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                Log.i("response", response.toString());
                try {
                    if (response.getInt("code") == 0) {
                        // The delete dialog must be dismissed before initData assigns a new
                        // LoadingDialog to mDialog, or the old one could no longer be reached.
                        mDialog.dismiss();
                        // A full refetch rather than removing the row locally, so mBean and every
                        // quarter tab reflect the server's state.
                        initData();
                    } else {
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                Toast.makeText(TcddxmListActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The String-bodied failure delegates to the JSON variant here, the reverse of
                // initData, so both failure forms end in the same log, dismiss and "delete failed"
                // toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }

        });
    }
}
