package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.NdInfoVo;

import java.util.ArrayList;

/**
 * Choice list of NdInfoVo items, drawn with list_county_item. Each row shows getNd().
 */
public class mChooseQzdwAdapter2 extends TextRowAdapter<NdInfoVo> {
	public mChooseQzdwAdapter2(Context mContext, ArrayList<NdInfoVo> mlist) {
		super(mContext, mlist, R.layout.list_county_item, R.id.tv_county);
	}

	@Override
	protected CharSequence[] texts(NdInfoVo item) {
		return new CharSequence[] {item.getNd()};
	}
}
