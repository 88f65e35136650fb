package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.PkhListBean;

import java.util.ArrayList;

/**
 * Households of the visit archive: the head of household and the place (county, town, village).
 */
public class MyInfoZfdaObjectAdapter extends TextRowAdapter<PkhListBean> {

    public MyInfoZfdaObjectAdapter(Context pContext, ArrayList<PkhListBean> mlist) {
        super(pContext, mlist, R.layout.list_zfda_pkh_item, R.id.tv_name, R.id.tv_address);
    }

    @Override
    protected CharSequence[] texts(PkhListBean item) {
        return new CharSequence[] {item.getXm(), item.getXq() + item.getXz() + item.getCun()};
    }
}
