/*
 * Choice list of GetKeys items, drawn with list_county_item, where each row's tv_county view shows
 * the item's getValue().
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;

import java.util.List;

public class mChooseTusuAdapter extends TextRowAdapter<GetKeys> {
	public mChooseTusuAdapter(Context mContext, List<GetKeys> mgzqylist) {
		super(mContext, mgzqylist, R.layout.list_county_item, R.id.tv_county);
	}

	@Override
	protected CharSequence[] texts(GetKeys item) {
		// One text for the one id given to the constructor, since TextRowAdapter pairs texts with
		// ids by position.
		return new CharSequence[] {item.getValue()};
	}
}
