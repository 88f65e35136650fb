package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.GrzjxxBean;

import java.util.ArrayList;

/**
 * The persons paid from one fund in one month: name, id number and amount.
 */
public class GrzjxxAdapter extends TextRowAdapter<GrzjxxBean> {
    public GrzjxxAdapter(Context context, ArrayList<GrzjxxBean> mlist) {
        super(context, mlist, R.layout.list_grzjxx_item, R.id.tv_xm, R.id.tv_sfzhm, R.id.tv_je);
    }

    @Override
    protected CharSequence[] texts(GrzjxxBean item) {
        return new CharSequence[] {item.getXm(), item.getSfzhm(), item.getJe()};
    }
}
