package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.bean.NdInfoVo;

import java.util.ArrayList;

/**
 * Choice list of contacts, each NdInfoVo holding one "name：phone" line: the same rows as
 * mChooseQzdwAdapter2.
 */
public class mChooseSqlxrAdapter extends mChooseQzdwAdapter2 {

	public mChooseSqlxrAdapter(Context mContext, ArrayList<NdInfoVo> mlist) {
		super(mContext, mlist);
	}
}
