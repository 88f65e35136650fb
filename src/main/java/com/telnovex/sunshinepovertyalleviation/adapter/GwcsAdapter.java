/*
 * Each row shows getZpxq() in the only id, tv_zpxq. texts() must keep returning at least one
 * entry.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.GwcsBean;

import java.util.ArrayList;

/**
 * 岗位超市列表适配器，每行显示招聘需求
 */
public class GwcsAdapter extends TextRowAdapter<GwcsBean> {
	public GwcsAdapter(Context context, ArrayList<GwcsBean> list) {
		super(context, list, R.layout.list_gwcs_item, R.id.tv_zpxq);
	}

	@Override
	protected CharSequence[] texts(GwcsBean item) {
		return new CharSequence[] {item.getZpxq()};
	}
}
