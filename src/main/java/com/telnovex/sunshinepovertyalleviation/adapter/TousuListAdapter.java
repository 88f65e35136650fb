package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.TousuBean;

import java.util.ArrayList;

/**
 * Complaints of the complaint list, by their work-order number.
 */
public class TousuListAdapter extends BaseAdapter {
    private ArrayList<TousuBean> mlist = new ArrayList<>();
    private LayoutInflater mInflater;

    public TousuListAdapter(Context context, ArrayList<TousuBean> mlist) {
        this.mlist = mlist;
        this.mInflater = LayoutInflater.from(context);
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
            convertView = mInflater.inflate(R.layout.list_tousu_item, null);
            holder = new ViewHolder();
            holder.tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_id.setText("工单号：" + mlist.get(position).getId());
        return convertView;
    }

    class ViewHolder {
        TextView tv_id;
    }
}
