package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.DwcyBean;

import java.util.ArrayList;

/**
 * Rows of the team member list: name, category and phone, in the list's order.
 */
public class DwcyAdapter extends BaseAdapter {
	private LayoutInflater mInfalter;
	private ArrayList<DwcyBean> mlist = new ArrayList<DwcyBean>();

	public DwcyAdapter(Context context, ArrayList<DwcyBean> list) {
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
			convertView = mInfalter.inflate(R.layout.item_dwcy_list, null);
			holder = new ViewHolder();
			holder.tv_xm = (TextView) convertView.findViewById(R.id.tv_xm);
			holder.tv_rylb = (TextView) convertView.findViewById(R.id.tv_rylb);
			holder.tv_dh = (TextView) convertView.findViewById(R.id.tv_dh);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_xm.setText(mlist.get(position).getXm());
		holder.tv_rylb.setText(mlist.get(position).getRylb());
		holder.tv_dh.setText(mlist.get(position).getDh());
		return convertView;
	}

	class ViewHolder {
		TextView tv_xm, tv_rylb, tv_dh;
	}
}
