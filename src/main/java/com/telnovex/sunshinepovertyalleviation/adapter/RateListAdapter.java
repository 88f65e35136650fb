/*
 * Lists QtxmListInfoVo items with project name and a status text, both read straight from the bean
 * into the two views of list_tcsydd_item. Views are inflated only when the ListView has none to
 * reuse and are found once through a ViewHolder kept as the view's tag. The constructor's list
 * replaces the empty field list and is read directly, so changes show after notifyDataSetChanged.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.QtxmListInfoVo;

import java.util.ArrayList;

public class RateListAdapter extends BaseAdapter {

	private ArrayList<QtxmListInfoVo> mlist = new ArrayList<QtxmListInfoVo>();
	private Context mContext;

	private LayoutInflater mInflater;

	public RateListAdapter(Context context, ArrayList<QtxmListInfoVo> list) {
		this.mContext = context;
		this.mlist = list;

		mInflater = LayoutInflater.from(mContext);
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
			convertView = mInflater.inflate(R.layout.list_tcsydd_item, null);
			holder = new ViewHolder();
			holder.tv_xmmc = (TextView) convertView.findViewById(R.id.tv_xmmc);
			holder.tv_sszt = (TextView) convertView.findViewById(R.id.tv_sszt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both texts are set on every bind, so a reused row never shows the previous item's
		// values.
		holder.tv_xmmc.setText(mlist.get(position).getXmmc());
		holder.tv_sszt.setText(mlist.get(position).getSszt());

		return convertView;
	}

	class ViewHolder {
		TextView tv_xmmc;
		TextView tv_sszt;
	}
}
