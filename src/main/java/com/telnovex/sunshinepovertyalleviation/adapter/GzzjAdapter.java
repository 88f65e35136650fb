package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.Gzzjbean;

import java.util.ArrayList;

/**
 * Rows of the work summary list: the team member who wrote it.
 */
public class GzzjAdapter extends BaseAdapter {
	private LayoutInflater mInfalter;
	private ArrayList<Gzzjbean> mlist = new ArrayList<Gzzjbean>();

	public GzzjAdapter(Context context, ArrayList<Gzzjbean> list) {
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
			convertView = mInfalter.inflate(R.layout.item_gzzj_list, null);
			holder = new ViewHolder();
			holder.tv_xm = (TextView) convertView.findViewById(R.id.tv_xm);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_xm.setText(mlist.get(position).getXm());
		return convertView;
	}

	class ViewHolder {
		TextView tv_xm;
	}

	/** Swaps in the given list and redraws. */
	public void onDateChange(ArrayList<Gzzjbean> list) {
		this.mlist = list;
		this.notifyDataSetChanged();
	}
}
