/*
 * Backs a selection list of plain strings, each row showing one string in the tv_county text of
 * list_county_item. Views are inflated once and reused through a ViewHolder kept in the view's
 * tag. getItem returns the string itself and getItemId the position, so a click handler can get
 * the chosen string from either.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

import java.util.ArrayList;
import java.util.List;

public class mChooseCjbzAdapter  extends BaseAdapter{

	private LayoutInflater mInflater;
	private Context mContext;
	private List<String> mgzqylist = new ArrayList<String>();
	
	public mChooseCjbzAdapter(Context mContext,
			List<String> mgzqylist) {
		super();
		this.mContext = mContext;
		this.mgzqylist = mgzqylist;
		mInflater = LayoutInflater.from(mContext);
		
	}

	@Override
	public int getCount() {
		return mgzqylist.size();
	}

	@Override
	public Object getItem(int position) {
		return mgzqylist.get(position);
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
		holder.tv_county.setText(mgzqylist.get(position));
		
		return convertView;
	}
	
	/**
	 * Caches the single TextView so reused rows skip findViewById.
	 */
	class ViewHolder{
		TextView tv_county;
	}

}
