package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.WTLXBean;

import java.util.ArrayList;

/**
 * 问题类型选择列表，每行显示 getValue()
 */
public class mChooseWtlxAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<WTLXBean> mlist;

	public mChooseWtlxAdapter(Context mContext, ArrayList<WTLXBean> mlist) {
		super();
		this.mlist = mlist;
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_county_item, null);
			holder = new ViewHolder();
			holder.tv_county = (TextView) convertView.findViewById(R.id.tv_county);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_county.setText(mlist.get(position).getValue());
		return convertView;
	}

	class ViewHolder {
		TextView tv_county;
	}
}
