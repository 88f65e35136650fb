package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.mManBean;

import java.util.ArrayList;

/**
 * 任务中心：入户走访与项目走访的对象（名称、地址）
 */
public class rwzxAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<mManBean> list;

    public rwzxAdapter(Context context, ArrayList<mManBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rwzx_s1, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_rw_name)).setText(list.get(position).getName());
        ((TextView) convertView.findViewById(R.id.tv_rw_address)).setText(list.get(position).getAddress());
        return convertView;
    }
}
