/*
 * Each comment is one text in tv_pl: replier "A" and content "B" show as "A：B" with the full-width
 * colon.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.Hfnrlistbean;

import java.util.ArrayList;

/**
 * 朋友圈评论列表，每行显示“回复人：内容”
 */
public class mplAdater extends TextRowAdapter<Hfnrlistbean> {
	public mplAdater(Context context, ArrayList<Hfnrlistbean> list) {
		super(context, list, R.layout.item_moment_comment, R.id.tv_pl);
	}

	@Override
	protected CharSequence[] texts(Hfnrlistbean item) {
		return new CharSequence[] {item.getHfrxm() + "：" + item.getHfnr()};
	}
}
