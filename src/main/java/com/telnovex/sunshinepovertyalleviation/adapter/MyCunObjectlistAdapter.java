/*
 * Shows PkcListBean entries in list_cun_item rows, one TextView per row. Each label joins the
 * entry's xq, xz and cun values in that order with no separator, and an item's id is simply its
 * position.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.PkcListBean;

import java.util.ArrayList;

public class MyCunObjectlistAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The empty list is replaced by the constructor argument, so the caller's list is the one
     * shown, and its size and entries are read on every call.
     */
    private ArrayList<PkcListBean> mlist = new ArrayList<>();

    public MyCunObjectlistAdapter(Context pContext, ArrayList<PkcListBean> mlist) {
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
    public View getView(final int position, View convertView,
                        ViewGroup arg2) {
        final ViewHolder holderRef;

        if (convertView == null) {
            // Inflated without a parent and kept with its holder as the tag, so later binds skip
            // findViewById.
            convertView = mInflater.inflate(R.layout.list_cun_item, null);
            holderRef = new ViewHolder();
            holderRef.tv_cunName = (TextView) convertView.findViewById(R.id.tv_cunName);
            convertView.setTag(holderRef);

        } else {
            holderRef = (ViewHolder) convertView.getTag();
        }
        // Plain string concatenation, e.g. "A", "B" and "C" give "ABC"; a null value appears as
        // the text "null".
        holderRef.tv_cunName.setText(mlist.get(position).getXq() + mlist.get(position).getXz() + mlist.get(position).getCun());
        return convertView;

    }

    class ViewHolder {
        TextView tv_cunName;
    }
}
