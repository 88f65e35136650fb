package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.QZDWBean;

import java.util.ArrayList;

/**
 * 求助单位选择列表，每行显示 getValue()
 */
public class mChooseQzdwAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<QZDWBean> mlist;

	public mChooseQzdwAdapter(Context mContext, ArrayList<QZDWBean> mlist) {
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
