package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.QdBean;

import java.util.ArrayList;

/**
 * The sign-in history: where and when each sign-in was made.
 */
public class QdAdapter extends BaseAdapter {

    private ArrayList<QdBean> mlist;
    private LayoutInflater mInflater;

    public QdAdapter(Context context, ArrayList<QdBean> mlist) {
        this.mlist = mlist;
        mInflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_qd, null);
            holder = new ViewHolder();
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_address.setText(mlist.get(position).getAddress());
        holder.tv_time.setText(mlist.get(position).getTime());
        return convertView;
    }

    class ViewHolder {
        TextView tv_address, tv_time;
    }
}
