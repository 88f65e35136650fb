/*
 * Shows a read-only list of InComeBean items in rows built from list_srly_item. getView inflates a
 * row once, caches its TextViews in a ViewHolder stored as the row's tag, and on every call fills
 * them from the item at the given position. Nothing is written back to the items, and no listeners
 * are attached.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.InComeBean;

import java.util.ArrayList;

/**
 * 项目
 */

public class InComeAdapter3 extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list itself is kept, not a copy, so getCount and getView read whatever it holds
     * when they run.
     */
    private ArrayList<InComeBean> mlist;

    public InComeAdapter3(Context context, ArrayList<InComeBean> lists) {
        mContext = context;
        mlist = lists;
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row's first use inflates it and caches its views. A recycled row takes the holder from
        // its tag and skips the findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.list_srly_item, null);
            holder = new ViewHolder();
            holder.tv_xmmc = (TextView) convertView.findViewById(R.id.tv_xmmc);
            holder.tv_xmdd = (TextView) convertView.findViewById(R.id.tv_xmdd);
            holder.tv_sszt = (TextView) convertView.findViewById(R.id.tv_sszt);
            holder.tv_qsj = (TextView) convertView.findViewById(R.id.tv_qsj);
            holder.tv_zsj = (TextView) convertView.findViewById(R.id.tv_zsj);
            holder.tv_xmjz = (TextView) convertView.findViewById(R.id.tv_xmjz);
            holder.tv_mqsy = (TextView) convertView.findViewById(R.id.tv_mqsy);
            holder.tv_yjnsy = (TextView) convertView.findViewById(R.id.tv_yjnsy);
            holder.tv_syfp = (TextView) convertView.findViewById(R.id.tv_syfp);
            holder.tv_title= (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        holder.tv_mqsy.setText(mlist.get(position).getXmmqsy());
        holder.tv_qsj.setText(mlist.get(position).getXmqsj());
        holder.tv_sszt.setText(mlist.get(position).getXmsszt());
        holder.tv_syfp.setText(mlist.get(position).getXmsyfp());
        holder.tv_xmdd.setText(mlist.get(position).getXmdd());
        holder.tv_xmjz.setText(mlist.get(position).getXmjz());
        holder.tv_xmmc.setText(mlist.get(position).getXmmc());
        holder.tv_yjnsy.setText(mlist.get(position).getXmyjnsy());
        holder.tv_zsj.setText(mlist.get(position).getXmzsj());
        // The title number is 1-based: position 2 shows 项目3.
        holder.tv_title.setText("项目"+(position+1));
        return convertView;
    }

    /**
     * Stays attached to the row view as its tag for as long as the row is reused. It holds the
     * title and the nine data fields that were looked up when the row was inflated.
     */
    class ViewHolder {
        TextView tv_xmmc ;
        TextView tv_xmdd;
        TextView tv_sszt;
        TextView tv_qsj;
        TextView tv_zsj;
        TextView tv_xmjz;
        TextView tv_mqsy;
        TextView tv_yjnsy;
        TextView tv_syfp;
        TextView tv_title;

    }


}
