package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.CzzjListBean;

import java.util.ArrayList;

/**
 * A household's fund payments, one row each: year, payment time, fund name and amount, under the
 * column header of CzzjListDetailActivity.
 */
public class CzzjListAdapter extends TextRowAdapter<CzzjListBean> {
    public CzzjListAdapter(ArrayList<CzzjListBean> mlist, Context context) {
        super(context, mlist, R.layout.list_czzj_item, R.id.tv_nd, R.id.tv_bksj, R.id.tv_zjmc, R.id.tv_je);
    }

    @Override
    protected CharSequence[] texts(CzzjListBean item) {
        return new CharSequence[] {item.getNd(), item.getBksj(), item.getZjmc(), item.getJe()};
    }
}
