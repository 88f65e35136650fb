package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;

import java.util.List;

/**
 * Choice list of GetKeys items, drawn with list_county_item. Each row shows getValue().
 */
public class mChooseTusuAdapter extends BaseAdapter{

	private LayoutInflater mInflater;
	private Context mContext;
	
	private List<GetKeys> mgzqylist;
	
	public mChooseTusuAdapter(Context mContext,
			List<GetKeys> mgzqylist) {
		super();
		this.mContext = mContext;
		// Keeps the caller's list itself, so the caller's later changes appear after
		// notifyDataSetChanged.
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
		// The holder is made once per inflated view and reused through the view tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_county_item, null);
			holder = new ViewHolder();
			holder.tv_county = (TextView) convertView.findViewById(R.id.tv_county);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_county.setText(mgzqylist.get(position).getValue());
		
		
		
		return convertView;
	}
	
	class ViewHolder{
		TextView tv_county;
	}

}
