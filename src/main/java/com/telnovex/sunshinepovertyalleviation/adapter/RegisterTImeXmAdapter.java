package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.bean.ZfdaListBeanXm;

import java.util.ArrayList;

/**
 * One quarter's project visits of the archive: the visit time of each, markers alternating by row.
 */
public class RegisterTImeXmAdapter extends VisitTimeAdapter<ZfdaListBeanXm> {

    public RegisterTImeXmAdapter(Context context, ArrayList<ZfdaListBeanXm> list) {
        super(list);
    }

    @Override
    protected String createDate(ZfdaListBeanXm item) {
        return item.getCreateDate();
    }
}
