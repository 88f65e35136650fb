package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.PopleBean;

import java.util.ArrayList;

/**
 * Shows one row per PopleBean, a household to visit: the head of household's name, and below it
 * the Xq, Xz and Cun parts joined into one place name.
 */
public class MyInfoAdapter extends TextRowAdapter<PopleBean> {

    public MyInfoAdapter(Context pContext, ArrayList<PopleBean> mlist) {
        super(pContext, mlist, R.layout.list_pkh_object_item, R.id.tv_xm, R.id.tv_address);
    }

    @Override
    protected CharSequence[] texts(PopleBean item) {
        return new CharSequence[] {item.getXm(), item.getXq() + item.getXz() + item.getCun()};
    }
}
