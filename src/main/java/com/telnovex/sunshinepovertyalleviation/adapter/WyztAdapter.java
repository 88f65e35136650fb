/*
 * Shows visit-status rows, each giving a unit name, a type name and whether it has been visited.
 * It uses the view-holder pattern: a row is inflated and its views are looked up once, then the
 * holder is reused through the view tag when the row is recycled.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.PBrcZsxmzt;

import java.util.List;

/**
 * @描述: 为您走访adapter
 */
public class WyztAdapter extends android.widget.BaseAdapter {
    private List<PBrcZsxmzt> mList;
    private Context mContext;
    private LayoutInflater mInflater;

    public WyztAdapter(Context context, List<PBrcZsxmzt> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder in the tag, so the lookups are skipped.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.list_wyzt_item, null);
            holder = new ViewHolder();
            holder.tv_dw = (TextView) convertView.findViewById(R.id.tv_dw);
            holder.tv_ztlx = (TextView) convertView.findViewById(R.id.tv_ztlx);
            holder.tv_sfzf = (TextView) convertView.findViewById(R.id.tv_sfzf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_dw.setText(mList.get(position).getZtmc());
        holder.tv_ztlx.setText(mList.get(position).getZtlxName());
        // Only the exact string "1" shows 已走访; any other value shows 未走访. A null status would
        // throw at equals.
        if(mList.get(position).getSfzf().equals("1")){
        	holder.tv_sfzf.setText("已走访");
        }else{
        	holder.tv_sfzf.setText("未走访");
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_dw, tv_ztlx, tv_sfzf;

    }
}
