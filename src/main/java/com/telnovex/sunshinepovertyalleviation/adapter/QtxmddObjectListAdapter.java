/*
 * Lists ObjectBean items by project name only, inflating the list_tcsydd_item row layout that
 * RateListAdapter also uses but binding just its tv_xmmc view. Rows are recycled through a
 * ViewHolder stored as the view's tag, and the list passed to the constructor is read directly,
 * not copied.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.ObjectBean;

import java.util.ArrayList;

public class QtxmddObjectListAdapter extends BaseAdapter {
	private ArrayList<ObjectBean> mlist = new ArrayList<ObjectBean>();
	private Context mContext;
	private LayoutInflater mInflater;

	public QtxmddObjectListAdapter(Context context, ArrayList<ObjectBean> list) {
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
		// Inflation and the view lookup run only when the ListView offers no view to reuse;
		// otherwise the cached holder spares a findViewById on every scroll.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_tcsydd_item, null);
			holder = new ViewHolder();
			holder.tv_xmmc = (TextView) convertView.findViewById(R.id.tv_xmmc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_xmmc.setText(mlist.get(position).getXmmc());
		return convertView;
	}

	class ViewHolder {
		TextView tv_xmmc;
	}
}
