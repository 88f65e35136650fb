package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.TimeBean;

import java.util.ArrayList;

/**
 * Visit records of one quarter: the visit time and the helper who made it.
 */
public class RegisterTImeAdapter extends android.widget.BaseAdapter {
    private ArrayList<TimeBean> mlist = new ArrayList<TimeBean>();
    private LayoutInflater mInflater;

    public RegisterTImeAdapter(Context context, ArrayList<TimeBean> list) {
        this.mlist = list;
        this.mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return mlist.size();
    }

    public Object getItem(int position) {
        return mlist.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_registertime_item, null);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.time.setText("走访时间：" + mlist.get(position).getTime());
        holder.name.setText(mlist.get(position).getBfrxm());
        return convertView;
    }

    class ViewHolder {
        TextView time;
        TextView name;
    }
}
