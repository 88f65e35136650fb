/*
 * The visitor goes to tv_zfr and the visit time to tv_zftime. Ids and texts are matched by
 * position, so reordering one list swaps the columns.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.GzjsBean;

import java.util.ArrayList;

/**
 * Rows of the work record list: visitor and visit time.
 */
public class GzjsAdapter extends TextRowAdapter<GzjsBean> {
	public GzjsAdapter(Context context, ArrayList<GzjsBean> list) {
		super(context, list, R.layout.item_gzjs_list, R.id.tv_zfr, R.id.tv_zftime);
	}

	@Override
	protected CharSequence[] texts(GzjsBean item) {
		return new CharSequence[] {item.getZfr(), item.getZfTime()};
	}
}
