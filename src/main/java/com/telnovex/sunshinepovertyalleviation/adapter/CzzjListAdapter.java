package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.CzzjListBean;

import java.util.ArrayList;

/**
 * A household's fund payments, one row each: year, payment time, fund name and amount, under the
 * column header of CzzjListDetailActivity.
 */
public class CzzjListAdapter extends BaseAdapter {
    private ArrayList<CzzjListBean> mlist = new ArrayList<>();
    private LayoutInflater mInflater;

    public CzzjListAdapter(ArrayList<CzzjListBean> mlist, Context context) {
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
            convertView = mInflater.inflate(R.layout.list_czzj_item, null);
            holder = new ViewHolder();
            holder.tv_nd = (TextView) convertView.findViewById(R.id.tv_nd);
            holder.tv_bksj = (TextView) convertView.findViewById(R.id.tv_bksj);
            holder.tv_zjmc = (TextView) convertView.findViewById(R.id.tv_zjmc);
            holder.tv_je = (TextView) convertView.findViewById(R.id.tv_je);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_nd.setText(mlist.get(position).getNd());
        holder.tv_bksj.setText(mlist.get(position).getBksj());
        holder.tv_zjmc.setText(mlist.get(position).getZjmc());
        holder.tv_je.setText(mlist.get(position).getJe());
        return convertView;
    }

    class ViewHolder {
        TextView tv_nd, tv_bksj, tv_zjmc, tv_je;
    }
}
