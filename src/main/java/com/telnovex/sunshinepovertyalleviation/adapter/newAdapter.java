/*
 * Shows NewsBean items with title, date, message and an unread dot, and opens NewsDetailActivity
 * when a row is tapped. getView reuses row views through a ViewHolder in the view's tag and sets
 * the dot from the item's isread flag. A tap on an unread item hides the dot, calls sendRedMessage
 * with the item's id and marks the item "1". The local flag changes without waiting for a reply,
 * so a failed request still leaves the item shown as read.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.NewsBean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.activity.NewsDetailActivity;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class newAdapter extends BaseAdapter {


    private List<NewsBean> mlist = new ArrayList<>();
    private Context mContext;

    private LayoutInflater inflater;


    public newAdapter(List<NewsBean> mlist, Context mContext) {
        this.mlist = mlist;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        // prefs is declared further down with no initializer, so this assignment stands;
        // sendRedMessage reads the token from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_news, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.red = (TextView) convertView.findViewById(R.id.red);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_title.setText(mlist.get(position).getTitle());
        // Dates longer than 10 characters keep only their first 10, so a 19-character value shows
        // characters 0 to 9; shorter values show whole.
        if (mlist.get(position).getDate().length() > 10) {
            holder.tv_time.setText(mlist.get(position).getDate().substring(0, 10));
        } else {
            holder.tv_time.setText(mlist.get(position).getDate());
        }

        holder.tv_content.setText(mlist.get(position).getMessage());
        // The red dot is shown only when isread is "0". With an empty or null flag the dot is
        // hidden.
        if (!TextUtils.isEmpty(mlist.get(position).getIsread())) {
            if (mlist.get(position).getIsread().equals("0")) {
                //未读
                holder.red.setVisibility(View.VISIBLE);
            } else {
                holder.red.setVisibility(View.GONE);
            }
        } else {
            holder.red.setVisibility(View.GONE);
        }

        // Set anew on each getView, replacing the listener left by the row this view showed
        // before, so position refers to the row now displayed.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hidden on every tap, read or not, before the flag is checked.
                holder.red.setVisibility(View.GONE);

                // Only items whose isread is "0" send the read request; the item then counts as
                // read, so a redraw keeps the dot hidden and a second tap sends nothing.
                if ("0".equals(mlist.get(position).getIsread())) {
                    sendRedMessage(mlist.get(position).getId());
                    mlist.get(position).setIsread("1");
                }

                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                // The cast selects the Serializable overload of putExtra; the detail screen reads
                // the item under the key "newsBean".
                intent.putExtra("newsBean", (Serializable) mlist.get(position));
                mContext.startActivity(intent);

            }
        });
        return convertView;
    }

    private SharedPreferences prefs;

    /**
     * Sends a GET to Globle.redMessage with the stored token, or an empty string when none is
     * stored, and the message id, with a 30000 ms timeout.
     */
    private void sendRedMessage(String messgaeID) {
        RequestParams rp = new RequestParams();
        rp.add("token", prefs.getString("token", ""));
        rp.add("messageId", messgaeID);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30000);
        client.get(Globle.redMessage, rp,
                new JsonHttpResponseHandler() {

                    // A success reply is ignored; the item was already marked read before the
                    // request went out.
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        // Failure only logs status, headers and the throwable; nothing retries and
                        // the item stays marked read.
                        Log.i("statusCode", statusCode + "");
                        Log.i("headers", headers + "");
                        Log.i("throwable", throwable + "");

                    }
                });
    }

    /**
     * ll_item is the tap target and red is the unread dot.
     */
    class ViewHolder {
        TextView tv_title, tv_time, tv_content, red;
        LinearLayout ll_item;
    }

}
