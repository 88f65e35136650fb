/*
 * The complaint's id becomes the only text, shown in tv_id.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.TousuBean;

import java.util.ArrayList;

/**
 * Complaints of the complaint list, by their work-order number.
 */
public class TousuListAdapter extends TextRowAdapter<TousuBean> {
    public TousuListAdapter(Context context, ArrayList<TousuBean> mlist) {
        super(context, mlist, R.layout.list_tousu_item, R.id.tv_id);
    }

    @Override
    protected CharSequence[] texts(TousuBean item) {
        // An id of 12 shows "工单号：12".
        return new CharSequence[] {"工单号：" + item.getId()};
    }
}
