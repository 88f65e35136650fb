package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;

import java.util.ArrayList;

/**
 * The units found by ChooseDwActivity's search, drawn with list_county_item. Each row shows the
 * unit name (getValue()).
 */
public class XzDwAdapter extends TextRowAdapter<GetKeys> {
    public XzDwAdapter(Context mContext, ArrayList<GetKeys> mlist) {
        super(mContext, mlist, R.layout.list_county_item, R.id.tv_county);
    }

    @Override
    protected CharSequence[] texts(GetKeys item) {
        return new CharSequence[] {item.getValue()};
    }
}
