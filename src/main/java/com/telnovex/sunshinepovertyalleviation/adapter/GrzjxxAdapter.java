package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.GrzjxxBean;

import java.util.ArrayList;

/**
 * The persons paid from one fund in one month: name, id number and amount.
 */
public class GrzjxxAdapter extends BaseAdapter {
    private ArrayList<GrzjxxBean> mlist = new ArrayList<>();
    private LayoutInflater mInflater;

    public GrzjxxAdapter(Context context, ArrayList<GrzjxxBean> mlist) {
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
            convertView = mInflater.inflate(R.layout.list_grzjxx_item, null);
            holder = new ViewHolder();
            holder.tv_xm = (TextView) convertView.findViewById(R.id.tv_xm);
            holder.tv_sfzhm = (TextView) convertView.findViewById(R.id.tv_sfzhm);
            holder.tv_je = (TextView) convertView.findViewById(R.id.tv_je);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_xm.setText(mlist.get(position).getXm());
        holder.tv_sfzhm.setText(mlist.get(position).getSfzhm());
        holder.tv_je.setText(mlist.get(position).getJe());
        return convertView;
    }

    class ViewHolder {
        TextView tv_xm, tv_sfzhm, tv_je;
    }
}
