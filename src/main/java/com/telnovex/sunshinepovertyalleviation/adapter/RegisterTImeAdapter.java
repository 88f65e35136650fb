package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.TimeBean;

import java.util.ArrayList;

/**
 * Visit records of one quarter: the visit time and the helper who made it.
 */
public class RegisterTImeAdapter extends TextRowAdapter<TimeBean> {

    public RegisterTImeAdapter(Context context, ArrayList<TimeBean> list) {
        super(context, list, R.layout.list_registertime_item, R.id.time, R.id.name);
    }

    @Override
    protected CharSequence[] texts(TimeBean item) {
        return new CharSequence[] {"走访时间：" + item.getTime(), item.getBfrxm()};
    }
}
