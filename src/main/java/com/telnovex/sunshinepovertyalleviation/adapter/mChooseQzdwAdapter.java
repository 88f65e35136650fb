/*
 * Each unit shows getValue() in tv_county of list_county_item, the same row layout the other
 * choice lists use.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.QZDWBean;

import java.util.ArrayList;

/**
 * 求助单位选择列表，每行显示 getValue()
 */
public class mChooseQzdwAdapter extends TextRowAdapter<QZDWBean> {
	public mChooseQzdwAdapter(Context mContext, ArrayList<QZDWBean> mlist) {
		super(mContext, mlist, R.layout.list_county_item, R.id.tv_county);
	}

	@Override
	protected CharSequence[] texts(QZDWBean item) {
		return new CharSequence[] {item.getValue()};
	}
}
