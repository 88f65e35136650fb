package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.DwcyBean;

import java.util.ArrayList;

/**
 * Rows of the team member list: name, category and phone, in the list's order.
 */
public class DwcyAdapter extends TextRowAdapter<DwcyBean> {
	public DwcyAdapter(Context context, ArrayList<DwcyBean> list) {
		super(context, list, R.layout.item_dwcy_list, R.id.tv_xm, R.id.tv_rylb, R.id.tv_dh);
	}

	@Override
	protected CharSequence[] texts(DwcyBean item) {
		return new CharSequence[] {item.getXm(), item.getRylb(), item.getDh()};
	}
}
