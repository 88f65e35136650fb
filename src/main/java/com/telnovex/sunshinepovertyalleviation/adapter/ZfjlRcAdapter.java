/*
 * Shows visit records grouped by year: each outer row shows the year text and a nested list of
 * that year's visits built by ZfjlRcChildAdapter. Tapping a visit opens
 * FloridablancaInfoDetailActivity with the record's keys in the intent. A long press opens a
 * delete confirmation, unless the saved "address" preference matches either Globle.TsName value.
 * Confirming checks the current year against the group's year and the record's quarter against
 * FloridablancainfoNewListActivity2.wdjd. deleteItem then posts the delete and, on success, sends
 * message 2 to that activity's static handler.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.ZfdaBeanRc;
import com.telnovex.sunshinepovertyalleviation.bean.ZfdaRcListBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.activity.FloridablancaInfoDetailActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.FloridablancainfoNewListActivity2;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.getValue;
import com.telnovex.sunshinepovertyalleviation.util.mListView;

import cz.msebera.android.httpclient.Header;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

//走访记录
public class ZfjlRcAdapter extends BaseAdapter<ZfdaBeanRc,BaseAdapter.Holder> {

    /**
     * Static, so every instance shares it; the constructor replaces it, and binding reads rows
     * from it by position rather than from the item argument, so it holds the list of the most
     * recently built adapter.
     */
    public static ArrayList<ZfdaBeanRc> mlist = new ArrayList<>();

    // 上下文
    private Context mContext;

    // 动态加载View
    private LayoutInflater mInflater;

    TextView tv_nd;
    TextView tv_error;
    mListView lv_result;
    private LoadingDialog mDialog;

    /**
     * Default shared preferences; supplies the "address" value checked before deletion and the
     * "token" sent with the delete request.
     */
    private SharedPreferences prefs;
    private String byhType = "";

    public ZfjlRcAdapter(Context context,ArrayList<ZfdaBeanRc> list) {
        super(list);
        this.mContext = context;
        ZfjlRcAdapter.mlist = list;
        this.mInflater = LayoutInflater.from(context);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = View.inflate(parent.getContext(), R.layout.item_zfjl, null);
        return new Holder(viewItem);
    }

    @Override
    public void onBindViewHolder(Holder holder, ZfdaBeanRc o, final int position) {

        tv_nd = (TextView)holder.get(R.id.tv_nd);
        tv_error = (TextView)holder.get(R.id.tv_error);
        lv_result = (mListView)holder.get(R.id.lv_result);
        tv_nd.setText(mlist.get(position).getNd());
        // Both branches attach a child adapter and call the same height helper; only tv_error
        // differs, shown when the year has no visits.
        if (mlist.get(position).getMlist().size() > 0){
            tv_error.setVisibility(View.GONE);
            ZfjlRcChildAdapter childAdapter = new ZfjlRcChildAdapter(mContext,mlist.get(position).getMlist());
            lv_result.setAdapter(childAdapter);
            getValue.setListViewHeightBasedOnChildren(lv_result, 0);
        }else {
            tv_error.setVisibility(View.VISIBLE);
            lv_result.setAdapter(new ZfjlRcChildAdapter(mContext,mlist.get(position).getMlist()));
            getValue.setListViewHeightBasedOnChildren(lv_result, 0);
        }
        // position is the outer year row and i the tapped visit within it; the listener looks the
        // record up in mlist only when tapped.
        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, FloridablancaInfoDetailActivity.class);
                intent.putExtra("pkcbh",mlist.get(position).getMlist().get(i).getPkcbh());
                intent.putExtra("sj",mlist.get(position).getMlist().get(i).getCreateDate());
                // The record's quarter must be a decimal integer string, since Integer.parseInt
                // throws otherwise.
                intent.putExtra("wdjd", Integer.parseInt(mlist.get(position).getMlist().get(i).getJd()));
                intent.putExtra("cbh",mlist.get(position).getMlist().get(i).getCbh());
                // qfnd comes from a static field of the list activity, not from the record; flag,
                // iskn and serviceflag are fixed at "0" on this path.
                intent.putExtra("qfnd", FloridablancainfoNewListActivity2.fqnd);
                intent.putExtra("flag", "0");
                intent.putExtra("iskn", "0");
                intent.putExtra("nd", mlist.get(position).getNd());
                intent.putExtra("serviceflag","0");
                mContext.startActivity(intent);
            }
        });
        lv_result.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Either Globle.TsName value in the saved "address" blocks deletion with a toast;
                // returning true consumes the long press in both cases.
                if (prefs.getString("address", "").equals(Globle.TsName)||prefs.getString("address", "").equals(Globle.TsName1)) {
                    Toast.makeText(mContext,"无权访问",Toast.LENGTH_SHORT).show();
                } else {
                    getDialog(mlist.get(position).getMlist().get(i).getCreateDate(),mlist.get(position).getMlist().get(i).getJd(),mlist.get(position).getNd());
                }

                return true;
            }
        });
    }
    /**
     * time is the record's createDate, sent as its key to the server; jd and nd are the quarter
     * and year used only for the permission check.
     */
    private void getDialog(final String time, final String jd,final String nd) {
        final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(mContext, R.style.DialogTheme);
        mdialog.show();
        mdialog.setOnClickListener(new DeletePkhItemDialog.SetOnClickListenerInterface() {
            @Override
            public void qxdosn() {
                mdialog.dismiss();
            }

            @Override
            public void qddosn() {
                mdialog.dismiss();
                String times = getStringDate();
                // getStringDate returns "yyyy-MM-dd HH:mm:ss", so its first four characters are
                // the current year, and records of any other year are refused. Within that year
                // only the quarter equal to wdjd may be deleted: a quarter 2 record when wdjd is 3
                // gets the toast naming quarter 2.
                if (times.substring(0,4).equals(nd)){
                    if (Integer.parseInt(jd) == FloridablancainfoNewListActivity2.wdjd) {
                        deleteItem(time);
                    } else {
                        Toast.makeText(mContext, "无权删除第" + jd + "季度走访信息", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(mContext,"无权删除此条走访信息",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void deleteItem(String time) {
        mDialog = new LoadingDialog(mContext, "信息删除中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // 请求删除接口
        RequestParams params = new RequestParams();
        params.add("token", prefs.getString("token", ""));
        // pkcbh comes from the list activity's static field, not from the record; createDate picks
        // the record within it.
        params.add("pkcbh", FloridablancainfoNewListActivity2.pkcbh);
        params.add("createDate", time);

        AsyncHttpClient client = new AsyncHttpClient();
        // Milliseconds, so 30 seconds.
        client.setTimeout(30000);
        client.post(Globle.DELETERCZFXX, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    int code = response.getInt("code");
                    // Code 0 means success and the list activity is told through message 2; any
                    // other code is shown as text from getValue.toFormartHttp.
                    if (code == 0) {
                        mDialog.dismiss();

                        FloridablancainfoNewListActivity2.mHandler.sendEmptyMessage(2);
                    } else {
                        Toast.makeText(mContext, getValue.toFormartHttp(code), Toast.LENGTH_SHORT).show();
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mDialog.dismiss();
                Toast.makeText(mContext, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A non-JSON failure body is routed to the JSON overload with a null body, so both
                // failure kinds dismiss the dialog and show the same toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * Formats the current time in the device's default time zone; the delete check above reads
     * only its year prefix.
     */
    public static String getStringDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currentTime = new Date(System.currentTimeMillis());
        return dateFormat.format(currentTime);
    }

}
