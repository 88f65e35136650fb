package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.LsBean;

import java.util.ArrayList;

/**
 * Choice list of LsBean items (隶属), drawn with list_county_item. Each row shows getName().
 */
public class mChooseLsAdapter extends TextRowAdapter<LsBean> {
	public mChooseLsAdapter(Context mContext, ArrayList<LsBean> mlist) {
		super(mContext, mlist, R.layout.list_county_item, R.id.tv_county);
	}

	@Override
	protected CharSequence[] texts(LsBean item) {
		return new CharSequence[] {item.getName()};
	}
}
