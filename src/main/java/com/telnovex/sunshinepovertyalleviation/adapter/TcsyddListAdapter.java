/*
 * Shows each TcsyddzsxmListInfoVo as a list_tcsydd_item row whose only text, tv_xmmc, holds
 * getXmmc. Rows are recycled through a ViewHolder kept as the view's tag, and getCount and getItem
 * read the constructor's list directly.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.TcsyddzsxmListInfoVo;

import java.util.ArrayList;

public class TcsyddListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<TcsyddzsxmListInfoVo> mlist = new ArrayList();

    class ViewHolder {
        TextView tv_xmmc;

        ViewHolder() {
        }
    }

    public TcsyddListAdapter(Context context, ArrayList<TcsyddzsxmListInfoVo> arrayList) {
        this.mContext = context;
        this.mlist = arrayList;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    public int getCount() {
        return this.mlist.size();
    }

    public Object getItem(int i) {
        return this.mlist.get(i);
    }

    /**
     * The position doubles as the item id.
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * Inflates and tags a row only when no recycled view is given, then always sets the text from
     * the bean at position i.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = this.mInflater.inflate(R.layout.list_tcsydd_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_xmmc = (TextView) view.findViewById(R.id.tv_xmmc);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_xmmc.setText(this.mlist.get(i).getXmmc());
        return view;
    }
}
