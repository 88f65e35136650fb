package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.ZthdBean;

import java.util.ArrayList;

/**
 * The special-topic list (专题活动): title and release time of each topic.
 */
public class ZthdAdapter extends BaseAdapter {

    private ArrayList<ZthdBean> mlist;
    private LayoutInflater mInflater;

    public ZthdAdapter(Context context, ArrayList<ZthdBean> mlist) {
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
            convertView = mInflater.inflate(R.layout.item_zthd, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_title.setText(mlist.get(position).getTitle());
        holder.tv_time.setText(mlist.get(position).getReleaseTime());
        return convertView;
    }

    class ViewHolder {
        TextView tv_title, tv_time;
    }
}
