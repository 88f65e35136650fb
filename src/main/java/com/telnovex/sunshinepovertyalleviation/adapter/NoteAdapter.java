package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.NoteListBean;

import java.util.ArrayList;

/**
 * Households of the helper's notes: head of household, place and family size.
 */
public class NoteAdapter extends BaseAdapter {
    private ArrayList<NoteListBean> mlist = new ArrayList<>();
    private LayoutInflater mInflater;

    public NoteAdapter(Context context, ArrayList<NoteListBean> mlist) {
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
            convertView = mInflater.inflate(R.layout.list_note_item, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(mlist.get(position).getHz());
        holder.tv_address.setText(mlist.get(position).getSsxq() + mlist.get(position).getSsxz() + mlist.get(position).getSsc());
        holder.tv_num.setText("家庭人口：" + mlist.get(position).getJtrks());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_address, tv_num;
    }
}
