/*
 * Shows records from the server grouped into four quarterly lists, displays one quarter at a time,
 * and lets the user add, open or delete records. initView picks the current quarter from today's
 * date and highlights its tab. initData fetches the data into mBean, and the reply reaches the UI
 * through the static mHandler, whose messages call setData. Tab clicks change wdjd and redraw from
 * the same mBean without refetching. wdcrjd keeps the quarter found at start-up, and adding or
 * deleting is only allowed while the selected tab equals it. A successful delete calls initData
 * again to reload.
 */
package com.telnovex.sunshinepovertyalleviation.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.RegisterTImeAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.ListTimeBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.activity.AddrateDetailActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.RateDetailActivity;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class rateFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private View view;
    private TextView tv_jd_one, tv_jd_two, tv_jd_three, tv_jd_fore;
    /**
     * wdjd is the quarter tab now shown (1 to 4) and changes on each tab click. wdcrjd is the
     * quarter worked out from the date in initView and is never changed afterwards. Add and delete
     * compare the two, so they only act on the current quarter's tab.
     */
    public static int wdjd, wdcrjd;
    /**
     * Raw value from getValue.getQuarterByMonth. initView maps it into bands to get quarter 1 to
     * 4.
     */
    private int mjd = 0;
    private View view1, view2, view3, view4;
    private TextView tv_zwsj, tv_add;
    private ListView lv_result;
    /**
     * Public and static, so the network callbacks here post their results to the UI through it.
     * Each onCreateView replaces the previous instance.
     */
    public static Handler mHandler;
    /**
     * Never null while the fragment is running: it starts as an empty bean and initData puts in a
     * new empty bean when parsing returns null. The click handlers can therefore call its list
     * getters at any time.
     */
    private ListTimeBean mBean = new ListTimeBean();
    private SharedPreferences prefs;
    /**
     * Holds the same quarter as wdcrjd. The add check uses it to choose which quarter's list must
     * be empty before adding is allowed.
     */
    private int wodejd = 0;
    /**
     * Only created in deleteItem, so any code that dismisses it must run after a delete has
     * started.
     */
    private LoadingDialog mDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rate, null);
        // Has to be set before initView, because initView reads "address" from these preferences.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        initView();
        initData();
        // This handler replaces the one built in initView, so from here on messages follow these
        // cases: 0 draws the selected quarter, 1 shows the empty-data view, and 2 fetches the data
        // again.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        setData();
                        break;
                    case 1:
                        tv_zwsj.setVisibility(View.VISIBLE);
                        lv_result.setVisibility(View.GONE);
                        break;
                    case 2:
                        initData();
                        break;
                }
            }
        };

        return view;
    }

    private void initView() {
        // Reads the two characters at indexes 5 and 6 of the date string as the month. For
        // example, "2021-07-15" gives 7. parseInt throws if those characters are not digits.
        mjd = getValue.getQuarterByMonth(Integer.parseInt(getValue.getStringDate().substring(5, 7)));
        tv_zwsj = (TextView) view.findViewById(R.id.tv_zwsj);
        tv_jd_one = (TextView) view.findViewById(R.id.tv_jd_one);
        tv_jd_two = (TextView) view.findViewById(R.id.tv_jd_two);
        tv_jd_three = (TextView) view.findViewById(R.id.tv_jd_three);
        tv_jd_fore = (TextView) view.findViewById(R.id.tv_jd_fore);
        view1 = view.findViewById(R.id.view1);
        view2 = view.findViewById(R.id.view2);
        view3 = view.findViewById(R.id.view3);
        view4 = view.findViewById(R.id.view4);
        tv_add = (TextView) view.findViewById(R.id.tv_add);


        lv_result = (ListView) view.findViewById(R.id.lv_result);
        // The list starts out visible and the empty-data text hidden, until setData or handler
        // message 1 decides which one to show.
        lv_result.setVisibility(View.VISIBLE);
        tv_zwsj.setVisibility(View.GONE);

        // When the stored address equals either Globle.TsName or Globle.TsName1, the add button is
        // hidden. onItemLongClick uses the same test to refuse deletes.
        if (prefs.getString("address", "").equals(Globle.TsName) || prefs.getString("address", "").equals(Globle.TsName1)) {
            tv_add.setVisibility(View.GONE);
        } else {
            tv_add.setVisibility(View.VISIBLE);
        }

        tv_add.setOnClickListener(this);
        tv_jd_one.setOnClickListener(this);
        tv_jd_two.setOnClickListener(this);
        tv_jd_three.setOnClickListener(this);
        tv_jd_fore.setOnClickListener(this);
        // mjd is split into bands of three: 0 to 2 gives quarter 1, 3 to 5 gives 2, 6 to 8 gives
        // 3, and any other value, including negatives, gives 4. The chosen tab is drawn in #1D82D0
        // and the rest in grey.
        if (mjd == 0 || mjd == 1 || mjd == 2) {
            tv_jd_one.setTextColor(Color.parseColor("#1D82D0"));
            tv_jd_two.setTextColor(Color.parseColor("#666666"));
            tv_jd_three.setTextColor(Color.parseColor("#666666"));
            tv_jd_fore.setTextColor(Color.parseColor("#666666"));
            view1.setBackgroundColor(Color.parseColor("#1D82D0"));
            view2.setBackgroundColor(Color.parseColor("#999999"));
            view3.setBackgroundColor(Color.parseColor("#999999"));
            view4.setBackgroundColor(Color.parseColor("#999999"));
            wdjd = 1;
            wdcrjd = 1;
            wodejd = 1;
        } else if (mjd == 3 || mjd == 4 || mjd == 5) {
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
        } else if (mjd == 6 || mjd == 7 || mjd == 8) {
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
        } else {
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
        }

        lv_result.setOnItemClickListener(this);
        lv_result.setOnItemLongClickListener(this);

        // This handler dismisses mDialog before drawing. onCreateView overwrites it right after
        // initView and initData return.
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
                        lv_result.setVisibility(View.GONE);
                        tv_zwsj.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        initData();
                        break;
                }
            }
        };

    }

    private void initData() {
        RequestParams params = new RequestParams();
        // An empty token is sent if none has been saved.
        params.add("token", prefs.getString("token", ""));
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.GETQTXMZFLIST, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (getActivity() == null) {
                    return; // the project screen closed before the reply
                }
                try {
                    // A reply whose code is not 0 is ignored, so the list keeps whatever it showed
                    // before.
                    if (response.getInt("code") == 0) {
                        mBean = ParseJson.getlistTimeBean(response.getJSONObject("result"));
                        // A null bean from the parser shows the empty view. mBean is reset to
                        // a new empty bean in that case.
                        if (mBean != null) {
                            // Drawing goes through the handler, so setData runs on the main thread
                            // with the newly parsed bean.
                            mHandler.sendEmptyMessage(0);
                        } else {
                            mBean = new ListTimeBean();
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed fetch is only logged. Nothing on screen changes and no retry is made.
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // Adding is only allowed while the selected tab is the quarter found at start-up.
                // Otherwise the toast says this quarter's collection is finished.
                if (wdcrjd == wdjd) {

                    //如果本季度已经采集过了

                    if (wodejd == 1 && mBean.getOneJdlist().size() > 0) {
                        Toast.makeText(getActivity(), "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
                    } else if (wodejd == 2 && mBean.getTwoJdlist().size() > 0) {
                        Toast.makeText(getActivity(), "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
                    } else if (wodejd == 3 && mBean.getThreeJdlist().size() > 0) {
                        Toast.makeText(getActivity(), "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
                    } else if (wodejd == 4 && mBean.getForeJdlist().size() > 0) {
                        Toast.makeText(getActivity(), "本季度信息采集完毕！", Toast.LENGTH_SHORT).show();
                    } else {
                        // The list is not refreshed here. New data appears only after initData
                        // runs again.
                        startActivity(new Intent(getActivity(), AddrateDetailActivity.class));
                    }

                } else {
                    Toast.makeText(getActivity(), "本季度信息已采集完毕!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_jd_one:
                // Switching tabs only recolours the tabs and redraws from the cached mBean. wdcrjd
                // stays the same, so add and delete stay locked to the start-up quarter.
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

    //设置数据
    private void setData() {
        // Picks the list that matches wdjd, fills lv_result with it, or shows tv_zwsj when it is
        // empty. A wdjd outside 1 to 4 leaves the view as it is.
        if (wdjd == 1) {

            if (mBean.getOneJdlist().size() > 0) {
                lv_result.setVisibility(View.VISIBLE);
                tv_zwsj.setVisibility(View.GONE);
                // A new adapter is built on every redraw, so the rows always match the list being
                // shown.
                RegisterTImeAdapter adapter = new RegisterTImeAdapter(getActivity(), mBean.getOneJdlist());
                lv_result.setAdapter(adapter);
                // The list height is resized to fit its rows after the adapter is set. The row
                // count must already be final at this point.
                getValue.setListViewHeightBasedOnChildren(lv_result, 0);
            } else {
                lv_result.setVisibility(View.GONE);
                tv_zwsj.setVisibility(View.VISIBLE);
            }
        } else if (wdjd == 2) {
            if (mBean.getTwoJdlist().size() > 0) {
                lv_result.setVisibility(View.VISIBLE);
                tv_zwsj.setVisibility(View.GONE);
                RegisterTImeAdapter adapter = new RegisterTImeAdapter(getActivity(), mBean.getTwoJdlist());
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
                RegisterTImeAdapter adapter = new RegisterTImeAdapter(getActivity(), mBean.getThreeJdlist());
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
                RegisterTImeAdapter adapter = new RegisterTImeAdapter(getActivity(), mBean.getForeJdlist());
                lv_result.setAdapter(adapter);
                getValue.setListViewHeightBasedOnChildren(lv_result, 0);
            } else {
                lv_result.setVisibility(View.GONE);
                tv_zwsj.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), RateDetailActivity.class);
        // position indexes the same quarter list that setData last put in the adapter, because
        // every tab change sets wdjd and redraws together.
        if (wdjd == 1) {
            intent.putExtra("id", mBean.getOneJdlist().get(position).getId());
        } else if (wdjd == 2) {
            intent.putExtra("id", mBean.getTwoJdlist().get(position).getId());
        } else if (wdjd == 3) {
            intent.putExtra("id", mBean.getThreeJdlist().get(position).getId());
        } else {
            intent.putExtra("id", mBean.getForeJdlist().get(position).getId());
        }
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // The same address test that hides the add button also blocks deleting. Those users get a
        // "no access" toast instead.
        if (prefs.getString("address", "").equals(Globle.TsName) || prefs.getString("address", "").equals(Globle.TsName1)) {
            Toast.makeText(getActivity(), "无权访问", Toast.LENGTH_SHORT).show();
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

        // Returning true consumes the long press, so the ListView does not also fire onItemClick
        // and open the detail screen.
        return true;
    }

    /**
     * Asks for confirmation before deleting. The cancel callback, qxdosn, only closes the dialog.
     * The confirm callback, qddosn, closes it and then checks the quarter.
     */
    private void getDialog(final String id) {
        final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(getActivity(), R.style.DialogTheme);
        mdialog.show();
        mdialog.setOnClickListener(new DeletePkhItemDialog.SetOnClickListenerInterface() {
            @Override
            public void qxdosn() {
                mdialog.dismiss();
            }

            @Override
            public void qddosn() {
                mdialog.dismiss();
                // A delete only happens when the selected tab is the start-up quarter. Records in
                // other quarters get a toast saying the user may not delete them.
                if (wdcrjd == wdjd) {
                    deleteItem(id);
                } else {
                    Toast.makeText(getActivity(), "无权删除此季度走访信息", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    //删除季度详情
    private void deleteItem(final String id) {
        // Created here, before the request is sent, so every callback below can dismiss it.
        // Touching outside the dialog does not close it, which keeps it up until the server
        // answers.
        mDialog = new LoadingDialog(getActivity(), "信息删除中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        // The record is identified only by the id taken from the selected quarter's list.
        params.add("id", id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.DELETETQTCDDXM, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (getActivity() == null) {
                    return;
                }
                Log.i("response", response.toString());
                try {
                    // On code 0 the dialog is closed and initData fetches the whole list again, so
                    // the deleted row disappears only after that second reply arrives.
                    if (response.getInt("code") == 0) {
                        mDialog.dismiss();
                        initData();
                    } else {

                        // A non-zero code is turned into a message by getValue.toFormartHttp and
                        // shown as a toast. The list is not reloaded.
                        Toast.makeText(getActivity(), getValue.toFormartHttp(response.getInt("code")), Toast.LENGTH_SHORT).show();
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    // If the reply has no usable "code", the user sees the same delete-failed
                    // toast as for a network failure.
                    e.printStackTrace();
                    mDialog.dismiss();
                    Toast.makeText(getActivity(), "信息删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (getActivity() == null) {
                    return;
                }
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                Toast.makeText(getActivity(), "信息删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A plain-text failure is sent to the JSON failure handler with a null body, so
                // both kinds of failure close the dialog and show the same toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }
}
