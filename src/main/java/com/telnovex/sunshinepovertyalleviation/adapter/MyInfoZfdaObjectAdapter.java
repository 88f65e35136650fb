package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.PkhListBean;

import java.util.ArrayList;

/**
 * Households of the visit archive: the head of household and the place (county, town, village).
 */
public class MyInfoZfdaObjectAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<PkhListBean> mlist = new ArrayList<>();

    public MyInfoZfdaObjectAdapter(Context pContext, ArrayList<PkhListBean> mlist) {
        this.mContext = pContext;
        this.mlist = mlist;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mlist.get(arg0);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_zfda_pkh_item, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(mlist.get(position).getXm());
        holder.tv_address.setText(mlist.get(position).getXq() + mlist.get(position).getXz() + mlist.get(position).getCun());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_address;
    }
}
