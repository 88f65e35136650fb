package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;

import java.util.ArrayList;

/**
 * Choice list of GetKeys items, drawn with list_county_item. Each row shows getValue(), as in
 * mChooseWtlxAdapter3.
 */
public class mChooseWtlxAdapter2 extends mChooseWtlxAdapter3 {

	public mChooseWtlxAdapter2(Context mContext,
			ArrayList<GetKeys> mgzqylist) {
		super(mContext, mgzqylist);
	}

}
