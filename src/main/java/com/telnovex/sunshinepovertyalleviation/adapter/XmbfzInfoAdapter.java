/*
 * Shows read-only rows of help-group members. Each row has a 1-based heading and six text fields
 * taken from an XmbfzInfoVo, and uses a view holder that is stored in the row's tag.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.XmbfzInfoVo;

import java.util.ArrayList;

/**
 * @描述: 帮扶组adapter
 */
public class XmbfzInfoAdapter extends android.widget.BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * The empty list assigned here is replaced by the constructor argument, so the rows come from
	 * the caller's list.
	 */
	private ArrayList<XmbfzInfoVo> mlist = new ArrayList<XmbfzInfoVo>();

	public XmbfzInfoAdapter(Context context, ArrayList<XmbfzInfoVo> list) {
		mContext = context;
		mlist = list;
		mInflater = LayoutInflater.from(context);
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
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.list_xmbfzinfo_item, null);
			holder = new ViewHolder();
			holder.tv_id = (TextView) convertView.findViewById(R.id.tv_id);
			holder.xm = (TextView) convertView.findViewById(R.id.xm);
			holder.dw = (TextView) convertView.findViewById(R.id.dw);
			holder.zw = (TextView) convertView.findViewById(R.id.zw);
			holder.lxfs = (TextView) convertView.findViewById(R.id.lxfs);
			holder.znzw = (TextView) convertView.findViewById(R.id.znzw);
			holder.bz = (TextView) convertView.findViewById(R.id.bz);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Numbering starts at 1, so the third row (position 2) reads "帮扶组成员3".
		holder.tv_id.setText("帮扶组成员" + (position + 1));
		
		// All six fields are set on every bind, so a recycled row shows no leftover text from its
		// previous member.
		holder.xm.setText(mlist.get(position).getXm());
		holder.dw.setText(mlist.get(position).getDw());
		holder.zw.setText(mlist.get(position).getZw());
		holder.lxfs.setText(mlist.get(position).getLxfs());
		holder.znzw.setText(mlist.get(position).getZnzw());
		holder.bz.setText(mlist.get(position).getBz());
		
		return convertView;
	}

	class ViewHolder {
		TextView tv_id,xm,dw,zw,lxfs,znzw,bz;
	}
}
