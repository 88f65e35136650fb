package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.LsBean;

import java.util.ArrayList;

/**
 * Choice list of LsBean items (隶属), drawn with list_county_item. Each row shows getName().
 */
public class mChooseLsAdapter extends BaseAdapter{

	private ArrayList<LsBean> mlist = new ArrayList<LsBean>();
	private LayoutInflater mInflater;
	public mChooseLsAdapter(Context mContext, ArrayList<LsBean> mlist) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_county_item, null);
			holder = new ViewHolder();
			holder.tv_county = (TextView) convertView.findViewById(R.id.tv_county);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_county.setText(mlist.get(position).getName());
		return convertView;
	}
	
	class ViewHolder{
		TextView tv_county;
	}

}
