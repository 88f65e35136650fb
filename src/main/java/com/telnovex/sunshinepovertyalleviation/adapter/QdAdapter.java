/*
 * The address goes to tv_address and the time to tv_time, matched by index in TextRowAdapter's
 * bind loop.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.QdBean;

import java.util.ArrayList;

/**
 * The sign-in history: where and when each sign-in was made.
 */
public class QdAdapter extends TextRowAdapter<QdBean> {
    public QdAdapter(Context context, ArrayList<QdBean> mlist) {
        super(context, mlist, R.layout.item_qd, R.id.tv_address, R.id.tv_time);
    }

    @Override
    protected CharSequence[] texts(QdBean item) {
        return new CharSequence[] {item.getAddress(), item.getTime()};
    }
}
