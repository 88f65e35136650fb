package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.bean.ZfdaRcListBean;

import java.util.ArrayList;

/**
 * One quarter's village visits of the archive: the visit time of each, markers alternating by row.
 */
public class RegisterTImeRcAdapter extends VisitTimeAdapter<ZfdaRcListBean> {

    public RegisterTImeRcAdapter(Context context, ArrayList<ZfdaRcListBean> list) {
        super(list);
    }

    @Override
    protected String createDate(ZfdaRcListBean item) {
        return item.getCreateDate();
    }
}
