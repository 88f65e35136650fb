/*
 * Shows a single-column list of project names, using a view holder kept in the row's tag.
 * onDateChange swaps in a new list and refreshes the view.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.XmsbBean;

import java.util.ArrayList;

public class XmsbAdapter extends android.widget.BaseAdapter {
	private Context mContext;
	private LayoutInflater mInfalter;
	private ArrayList<XmsbBean> mlist = new ArrayList<XmsbBean>();

	public XmsbAdapter(Context context, ArrayList<XmsbBean> list) {
		mContext = context;
		mlist = list;
		mInfalter = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = mInfalter.inflate(R.layout.item_xmsb_list, null);
			holder = new ViewHolder();
			holder.tv_xmmc = (TextView) convertView.findViewById(R.id.tv_xmmc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Rebinds only the name; it is the only field the row layout is given.
		holder.tv_xmmc.setText(mlist.get(position).getXmmc());
		return convertView;
	}

	class ViewHolder {
		TextView tv_xmmc;
	}

	/**
	 * Keeps the reference passed in rather than a copy. Changes the caller makes to that list
	 * later appear on the next refresh.
	 */
	public void onDateChange(ArrayList<XmsbBean> list) {
		this.mlist = list;
		this.notifyDataSetChanged();
	}
}
