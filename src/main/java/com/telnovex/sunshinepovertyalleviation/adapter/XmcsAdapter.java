/*
 * Five ids and five texts, matched by index: project name, county, type, contact and contact
 * details.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.XmcsBean;

import java.util.ArrayList;

/**
 * 项目超市列表适配器：项目名称、县区、类型、联系人、联系方式
 */
public class XmcsAdapter extends TextRowAdapter<XmcsBean> {
	public XmcsAdapter(Context context, ArrayList<XmcsBean> list) {
		super(context, list, R.layout.list_xmcs_item, R.id.tv_xmmc, R.id.tv_xq, R.id.tv_xmlx, R.id.tv_xmlxr, R.id.tv_lxfs);
	}

	@Override
	protected CharSequence[] texts(XmcsBean item) {
		return new CharSequence[] {item.getXmmc(), item.getXq(), item.getXmlx(), item.getXmlxr(), item.getLxfs()};
	}
}
