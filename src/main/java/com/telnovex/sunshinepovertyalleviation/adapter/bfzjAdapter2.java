/*
 * Displays Zjsyqk entries read-only in the same row layout as bfzjAdapter, with four text fields
 * and a numbered title. New views get their TextViews looked up once and cached in a ViewHolder
 * set as the tag; reused views read the holder back and only have their texts replaced.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.Zjsyqk;

import java.util.ArrayList;

public class  bfzjAdapter2 extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflager;
	/**
	 * The empty initial list is always replaced by the constructor's argument.
	 */
	private ArrayList<Zjsyqk> mlist = new ArrayList<Zjsyqk>();
	public bfzjAdapter2(Context mContext, ArrayList<Zjsyqk> list) {
		super();
		this.mContext = mContext;
		this.mlist = list;
		mInflager = LayoutInflater.from(mContext);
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
			convertView = mInflager.inflate(R.layout.list_bfzj_item, null);
			
			holder = new ViewHolder();
			holder.et_zjmc = (TextView)convertView.findViewById(R.id.et_zjmc);
			holder.et_zjly = (TextView)convertView.findViewById(R.id.et_zjly);
			holder.et_zjsl = (TextView)convertView.findViewById(R.id.et_zjsl);
			holder.et_syqk = (TextView)convertView.findViewById(R.id.et_syqk);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Label plus a 1-based number, so position 0 shows 使用项目1.
		holder.tv_title.setText("使用项目"+ (position+1 ));
		holder.et_zjmc.setText(mlist.get(position).getZjmc());
		holder.et_zjly.setText(mlist.get(position).getZjly());
		holder.et_zjsl.setText(mlist.get(position).getZjsl());
		// The fourth slot takes getZjsyqk here, where bfzjAdapter fills the same slot from
		// getSyqk.
		holder.et_syqk.setText(mlist.get(position).getZjsyqk());
		return convertView;
	}
	class ViewHolder{
		TextView et_zjmc,et_zjly,et_zjsl,et_syqk,tv_title;
		
	}
}
