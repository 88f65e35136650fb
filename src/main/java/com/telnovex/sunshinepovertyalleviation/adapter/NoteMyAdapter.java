package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.NoteWyBean;

import java.util.ArrayList;

/**
 * The helper's notes on one household: time written and the note.
 */
public class NoteMyAdapter extends BaseAdapter {
    private ArrayList<NoteWyBean> mlist = new ArrayList<>();
    private LayoutInflater mInflater;

    public NoteMyAdapter(Context context, ArrayList<NoteWyBean> mlist) {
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
            convertView = mInflater.inflate(R.layout.list_notemy_item, null);
            holder = new ViewHolder();
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_time.setText(mlist.get(position).getFbsj());
        holder.tv_content.setText(mlist.get(position).getQzxq());
        return convertView;
    }

    class ViewHolder {
        TextView tv_time, tv_content;
    }
}
