/*
 * The title goes to tv_title and the release time to tv_time, matched by index in TextRowAdapter's
 * bind loop.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.ZthdBean;

import java.util.ArrayList;

/**
 * The special-topic list (专题活动): title and release time of each topic.
 */
public class ZthdAdapter extends TextRowAdapter<ZthdBean> {
    public ZthdAdapter(Context context, ArrayList<ZthdBean> mlist) {
        super(context, mlist, R.layout.item_zthd, R.id.tv_title, R.id.tv_time);
    }

    @Override
    protected CharSequence[] texts(ZthdBean item) {
        return new CharSequence[] {item.getTitle(), item.getReleaseTime()};
    }
}
