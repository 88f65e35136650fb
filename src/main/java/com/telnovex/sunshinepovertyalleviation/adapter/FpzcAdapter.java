/*
 * Passes TextRowAdapter the single id tv_zcbt, so texts() must return at least one entry, the
 * policy title.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.FpzcBean;

import java.util.ArrayList;

/**
 * 扶贫政策列表适配器，每行显示政策标题
 */
public class FpzcAdapter extends TextRowAdapter<FpzcBean> {
	public FpzcAdapter(Context context, ArrayList<FpzcBean> list) {
		super(context, list, R.layout.list_fpzc_item, R.id.tv_zcbt);
	}

	@Override
	protected CharSequence[] texts(FpzcBean item) {
		return new CharSequence[] {item.getZcbt()};
	}
}
