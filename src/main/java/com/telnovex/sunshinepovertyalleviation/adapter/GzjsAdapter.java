package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.GzjsBean;

import java.util.ArrayList;

/**
 * Rows of the work record list: visitor and visit time.
 */
public class GzjsAdapter extends BaseAdapter {
	private LayoutInflater mInfalter;
	private ArrayList<GzjsBean> mlist = new ArrayList<GzjsBean>();

	public GzjsAdapter(Context context, ArrayList<GzjsBean> list) {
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
			convertView = mInfalter.inflate(R.layout.item_gzjs_list, null);
			holder = new ViewHolder();
			holder.tv_zfr = (TextView) convertView.findViewById(R.id.tv_zfr);
			holder.tv_zftime = (TextView) convertView.findViewById(R.id.tv_zftime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_zfr.setText(mlist.get(position).getZfr());
		holder.tv_zftime.setText(mlist.get(position).getZfTime());
		return convertView;
	}

	class ViewHolder {
		TextView tv_zfr, tv_zftime;
	}

	/** Swaps in the given list and redraws. */
	public void onDateChange(ArrayList<GzjsBean> list) {
		this.mlist = list;
		this.notifyDataSetChanged();
	}
}
