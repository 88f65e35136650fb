package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.Gzzjbean;

import java.util.ArrayList;

/**
 * Rows of the work summary list: the team member who wrote it.
 */
public class GzzjAdapter extends TextRowAdapter<Gzzjbean> {
	public GzzjAdapter(Context context, ArrayList<Gzzjbean> list) {
		super(context, list, R.layout.item_gzzj_list, R.id.tv_xm);
	}

	@Override
	protected CharSequence[] texts(Gzzjbean item) {
		return new CharSequence[] {item.getXm()};
	}
}
