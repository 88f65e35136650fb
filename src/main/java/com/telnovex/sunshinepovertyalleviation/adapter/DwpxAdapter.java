/*
 * Topic goes to tv_zt and time to tv_sj. TextRowAdapter pairs ids and texts by index, so both
 * lists must stay in the same order.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.DwpxBean;

import java.util.ArrayList;

/**
 * Rows of the training record list: topic and time.
 */
public class DwpxAdapter extends TextRowAdapter<DwpxBean> {
	public DwpxAdapter(Context context, ArrayList<DwpxBean> list) {
		super(context, list, R.layout.item_dwpx_list, R.id.tv_zt, R.id.tv_sj);
	}

	@Override
	protected CharSequence[] texts(DwpxBean item) {
		return new CharSequence[] {item.getZt(), item.getSj()};
	}
}
