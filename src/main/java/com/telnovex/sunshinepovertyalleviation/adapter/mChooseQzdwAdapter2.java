package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.NdInfoVo;

import java.util.ArrayList;

/**
 * Choice list of NdInfoVo items, drawn with list_county_item. Each row shows getNd().
 */
public class mChooseQzdwAdapter2 extends BaseAdapter{

	private LayoutInflater mInflater;
	private Context mContext;
	
	private ArrayList<NdInfoVo> mlist;
	
	public mChooseQzdwAdapter2(Context mContext,
			ArrayList<NdInfoVo> mlist) {
		super();
		this.mContext = mContext;
		// Keeps the caller's list itself, so the caller's later changes appear after
		// notifyDataSetChanged.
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
		// The holder is made once per inflated view and reused through the view tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_county_item, null);
			holder = new ViewHolder();
			holder.tv_county = (TextView) convertView.findViewById(R.id.tv_county);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_county.setText(mlist.get(position).getNd());
		
		
		
		return convertView;
	}
	
	class ViewHolder{
		TextView tv_county;
	}

}
