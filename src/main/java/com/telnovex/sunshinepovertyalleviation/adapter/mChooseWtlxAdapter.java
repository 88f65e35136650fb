/*
 * Each problem type shows getValue() in tv_county of list_county_item, the layout shared with the
 * other choice lists.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.WTLXBean;

import java.util.ArrayList;

/**
 * 问题类型选择列表，每行显示 getValue()
 */
public class mChooseWtlxAdapter extends TextRowAdapter<WTLXBean> {
	public mChooseWtlxAdapter(Context mContext, ArrayList<WTLXBean> mlist) {
		super(mContext, mlist, R.layout.list_county_item, R.id.tv_county);
	}

	@Override
	protected CharSequence[] texts(WTLXBean item) {
		return new CharSequence[] {item.getValue()};
	}
}
