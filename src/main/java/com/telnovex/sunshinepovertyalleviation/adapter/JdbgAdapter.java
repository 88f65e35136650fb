package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.JdbgBean;

import java.util.List;

/**
 * The exposure list (曝光台) of the guide tab: title, the start of the text, and the time.
 */
public class JdbgAdapter extends BaseAdapter {

    private List<JdbgBean> mlist;
    private LayoutInflater mInflater;

    public JdbgAdapter(Context context, List<JdbgBean> mlist) {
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
            convertView = mInflater.inflate(R.layout.item_jdbg, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_title.setText(mlist.get(position).getTitle());
        holder.tv_content.setText(mlist.get(position).getContent());
        holder.tv_time.setText(mlist.get(position).getTime());
        return convertView;
    }

    class ViewHolder {
        TextView tv_title, tv_content, tv_time;
    }
}
