/*
 * Binds one row per ZfdaBean, showing its nd and a nested mListView filled by a new
 * ZfjlChildAdapter over that bean's record list. Tapping a nested record opens
 * RegisterInfoDetailActivity with a flag that is "0" only for a current-year record whose jd
 * matches RegisterInfoNewListActivity2.wdjd, and long-pressing offers to delete it. Deletion
 * applies the same year and jd check, posts token, pkhbh and createDate to Globle.DELETERHZFXX
 * and, on code 0, sends message 2 to RegisterInfoNewListActivity2.mHandler. Several static fields
 * of that activity and the token in default shared preferences are read during clicks and deletes.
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
import com.telnovex.sunshinepovertyalleviation.bean.ZfdaBean;
import com.telnovex.sunshinepovertyalleviation.bean.ZfdaListBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.activity.RegisterInfoDetailActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.RegisterInfoNewListActivity2;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.util.getValue;
import com.telnovex.sunshinepovertyalleviation.util.mListView;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ZfjlAdapter extends BaseAdapter<ZfdaBean, BaseAdapter.Holder> {
    /**
     * Static and replaced by the constructor; the bind and both listeners read rows from here by
     * position rather than from the item argument.
     */
    public static ArrayList<ZfdaBean> mlist = new ArrayList<ZfdaBean>();
    /**
     * Overwritten on every bind, so these only point at the most recently bound row; the listeners
     * are attached to that row's list within the same bind.
     */
    TextView tv_nd,tv_error;
    mListView lv_result;
    private LayoutInflater mInflater;
    private Context mContext;
    private SharedPreferences prefs;
    private LoadingDialog mDialog;
    public ZfjlAdapter(Context context, ArrayList<ZfdaBean> list) {
        super(list);
        this.mContext = context;
        mlist = list;
        this.mInflater = LayoutInflater.from(context);
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout root's own layout parameters are not applied by
        // inflation.
        View view= View.inflate(parent.getContext(), R.layout.item_zfjl, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final ZfdaBean item, final int position) {
        tv_nd=holder.get(R.id.tv_nd);
        tv_error=holder.get(R.id.tv_error);
        lv_result=holder.get(R.id.lv_result);
        tv_nd.setText(mlist.get(position).getNd());
        // Both branches set a child adapter and call the height helper after it; only tv_error
        // differs, shown when the year's record list is empty.
        if (mlist.get(position).getMlist().size() > 0) {
            tv_error.setVisibility(View.GONE);
            // Each bind builds a new child adapter, which also replaces ZfjlChildAdapter's static
            // list.
            ZfjlChildAdapter childAdapter = new ZfjlChildAdapter(mContext, mlist.get(position).getMlist());
            lv_result.setAdapter(childAdapter);
            getValue.setListViewHeightBasedOnChildren(lv_result);
        }else {
            tv_error.setVisibility(View.VISIBLE);
            lv_result.setAdapter(new ZfjlChildAdapter(mContext, mlist.get(position).getMlist()));
            getValue.setListViewHeightBasedOnChildren(lv_result);
        }
        /**
         * listview的每个item的点击事件
         */
        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int index, long id) {
                Intent mIntent = new Intent(mContext,
                        RegisterInfoDetailActivity.class);
                // position is the year row captured at bind time, index the tapped record inside
                // that row's list.
                mIntent.putExtra("pkhbh", mlist.get(position).getMlist().get(index).getPkhbh());
                // Characters 0 to 3 of the yyyy-MM-dd HH:mm:ss timestamp are the current year;
                // flag1 holds when nd equals it, flag2 when nd is exactly one less. nd must be
                // numeric text, since flag2 parses it even when flag1 already holds.
                boolean flag1 = getStringDate().substring(0, 4).equals(mlist.get(position).getNd());
                boolean flag2 = Integer.parseInt(getStringDate().substring(0, 4)) - 1 == (Integer.parseInt(mlist.get(position).getNd()));
                    // Only the current-year case with a matching jd yields "0"; every other path,
                    // both flag2 branches included, yields "1". The match compares strings, so a
                    // record jd of "3" matches wdjd 3 but " 3" does not.
                    if(flag1){
                        if (mlist.get(position).getMlist().get(index).getJd().equals(""+RegisterInfoNewListActivity2.wdjd)){
                            mIntent.putExtra("flag", "0");
                        }else{
                            mIntent.putExtra("flag", "1");
                        }
                    }else if(flag2){
                        if (RegisterInfoNewListActivity2.wdjd == 1&&Integer.parseInt(mlist.get(position).getMlist().get(index).getJd())==4){
                            mIntent.putExtra("flag", "1");
                        }else{
                            mIntent.putExtra("flag", "1");
                        }
                    }else{
                        mIntent.putExtra("flag", "1");
                    }
                mIntent.putExtra("sj", mlist.get(position).getMlist().get(index).getCreateDate());
                // This wdjd extra is the tapped record's own jd parsed to int, not the activity's
                // wdjd; a non-numeric jd throws here.
                mIntent.putExtra("wdjd",Integer.parseInt(mlist.get(position).getMlist().get(index).getJd()));
                // rsfzh and mmNd come from the list activity's static state, not from the tapped
                // record.
                mIntent.putExtra("rsfzh", RegisterInfoNewListActivity2.mSfzh);
                mIntent.putExtra("mmNd", RegisterInfoNewListActivity2.mNd);
                mIntent.putExtra("serviceflag","0");
                ZfjlAdapter.this.mContext.startActivity(mIntent);
            }
        });
        /**
         * 长点击事件
         */
        lv_result.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int itemLongIndex, long id) {
                // Returning true consumes the long press, so the tap listener does not also fire
                // for it.
                getDialog(mlist.get(position).getMlist().get(itemLongIndex).getCreateDate(),mlist.get(position).getMlist().get(itemLongIndex).getJd(),mlist.get(position).getNd());
                return true;
            }
        });



    }

    /**
     * Shows the delete confirmation. jd is the record's quarter and nd the row's year.
     */
    private void getDialog(final String createDate, final String jd, final String nd){
        // A fresh dialog is built for each long press, and its button callbacks capture this
        // record's createDate, jd and nd.
        final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(mContext,R.style.DialogTheme);
        mdialog.show();
        mdialog.setOnClickListener(new DeletePkhItemDialog.SetOnClickListenerInterface() {
            @Override
            public void qxdosn() {
                // Cancelling only closes the dialog; nothing is sent.
                mdialog.dismiss();
            }

            @Override
            public void qddosn() {
                // The dialog closes before the permission check, so a refusal is reported only by
                // a toast.
                mdialog.dismiss();
                boolean flag1 = getStringDate().substring(0, 4).equals(nd);
                if(flag1){
                    // Here jd is parsed to int, unlike the string match on tap; jd "2" with wdjd 2
                    // deletes, jd "3" with wdjd 2 shows a refusal naming jd 3.
                    if (Integer.parseInt(jd)==RegisterInfoNewListActivity2.wdjd){
                        deleteItem(createDate);
                    }else{
                        Toast.makeText(mContext, "无权删除第"+jd+"季度走访信息", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContext, "无权删除此条走访信息", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 删除
     */
    private void deleteItem(final String createDate) {
        // Kept in a field so the response callbacks can dismiss it; touches outside it do not
        // close it.
        mDialog = new LoadingDialog(mContext, "信息删除中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams params = new RequestParams();
        // A missing token is sent as an empty string, and pkhbh comes from the list activity, so
        // the delete targets that pkhbh plus this createDate.
        params.add("token", prefs.getString("token", ""));
        params.add("pkhbh", RegisterInfoNewListActivity2.pkhbh);
        params.add("createDate", createDate);
        AsyncHttpClient client = new AsyncHttpClient();
        // 30 * 1000 ms gives a 30-second timeout.
        client.setTimeout(30 * 1000);
        client.post(Globle.DELETERHZFXX, params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Log.i("response", response.toString());
                        int resultCode = 0;
                        try {
                            resultCode = response.getInt("code");
                            // Code 0 is success: the adapter's own list is not changed here, and
                            // any refresh is left to whatever handles message 2 in
                            // RegisterInfoNewListActivity2.mHandler.
                            if (resultCode == 0) {
                                mDialog.dismiss();
                                RegisterInfoNewListActivity2.mHandler.sendEmptyMessage(2);
                            }else {
                                // Any other code is turned into the toast text by
                                // getValue.toFormartHttp.
                                Toast.makeText(mContext, getValue.toFormartHttp(response.getInt("code")),
                                        Toast.LENGTH_SHORT).show();
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject jsonObject) {
                        Log.i("statusCode", statusCode + "");
                        Log.i("headers", headers + "");
                        Log.i("throwable", throwable + "");
                        mDialog.dismiss();
                        Toast.makeText(mContext, "信息删除失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        // A non-JSON failure body is routed to the JSON overload with null, so
                        // both failure kinds dismiss the dialog and show the same toast.
                        onFailure(statusCode, headers, throwable, (JSONObject) null);
                    }
                });
    }

    /**
     * 获取当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getStringDate() {
        Date currentTime = new Date(System.currentTimeMillis());
        // Formatted in the default time zone; callers take substring(0, 4) as the year, so the
        // pattern must keep starting with yyyy.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }


}
