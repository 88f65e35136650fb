/*
 * Shows each SjsbBean as an item_sjsb_list row, with getXm in tv_xm and getAddress in tv_dz, and
 * reuses recycled rows through a ViewHolder tag. onDateChange swaps in a new list and asks the
 * list view to redraw.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.SjsbBean;

import java.util.ArrayList;

public class SjsbAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<SjsbBean> mlist = new ArrayList();

    class ViewHolder {
        TextView dz;
        TextView xm;

        ViewHolder() {
        }
    }

    public SjsbAdapter(Context context, ArrayList<SjsbBean> arrayList) {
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

    public long getItemId(int i) {
        return i;
    }

    /**
     * A new row finds its two text views once and stores them as its tag; a recycled row reads
     * them back. Both texts are set on every bind, so no old values remain.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = this.mInflater.inflate(R.layout.item_sjsb_list, null);
            viewHolder = new ViewHolder();
            viewHolder.xm = (TextView) view.findViewById(R.id.tv_xm);
            viewHolder.dz = (TextView) view.findViewById(R.id.tv_dz);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.xm.setText(this.mlist.get(i).getXm());
        viewHolder.dz.setText(this.mlist.get(i).getAddress());
        return view;
    }

    /**
     * Replaces the held list by reference and calls notifyDataSetChanged, so getCount and getView
     * read the new rows.
     */
    public void onDateChange(ArrayList<SjsbBean> arrayList) {
        this.mlist = arrayList;
        notifyDataSetChanged();
    }
}
