/*
 * Shows CunListBean entries in list_cun_item rows, one TextView per row. Each label is xq, xz and
 * cun concatenated in that order without separators, and an item's id is its position.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.CunListBean;

import java.util.ArrayList;

public class MyCunlistAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list by reference, so size and entries are read from it on each call.
     */
    private ArrayList<CunListBean> mlist;

    public MyCunlistAdapter(Context pContext,ArrayList<CunListBean> mlist) {
        this.mContext = pContext;
        this.mlist=mlist;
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
            // Inflated without a parent; the holder goes into the tag so recycled rows reuse the
            // found TextView.
            convertView = mInflater.inflate(R.layout.list_cun_item, null);
            holderRef = new ViewHolder();
            holderRef.tv_cunName = (TextView) convertView.findViewById(R.id.tv_cunName);
            convertView.setTag(holderRef);

        } else {
            holderRef = (ViewHolder) convertView.getTag();
        }
        // Concatenation only: "A", "B" and "C" become "ABC", and a null part shows as the text
        // "null".
        holderRef.tv_cunName.setText(mlist.get(position).getXq()+mlist.get(position).getXz()+mlist.get(position).getCun());
        return convertView;

    }

    class ViewHolder {
        TextView tv_cunName;
    }
}
