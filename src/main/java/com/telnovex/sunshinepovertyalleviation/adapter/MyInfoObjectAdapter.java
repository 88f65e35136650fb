package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.PkhListBean;

import java.util.ArrayList;

/**
 * Shows one row per PkhListBean: the head of household's name, and below it the Xq, Xz and Cun
 * parts joined into one place name.
 */
public class MyInfoObjectAdapter extends TextRowAdapter<PkhListBean> {

    public MyInfoObjectAdapter(Context pContext, ArrayList<PkhListBean> mlist) {
        super(pContext, mlist, R.layout.list_pkh_object_item, R.id.tv_xm, R.id.tv_address);
    }

    @Override
    protected CharSequence[] texts(PkhListBean item) {
        return new CharSequence[] {item.getXm(), item.getXq() + item.getXz() + item.getCun()};
    }
}
