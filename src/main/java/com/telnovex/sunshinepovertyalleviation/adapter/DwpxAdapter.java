package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.DwpxBean;

import java.util.ArrayList;

/**
 * Rows of the training record list: topic and time.
 */
public class DwpxAdapter extends BaseAdapter {
	private LayoutInflater mInfalter;
	private ArrayList<DwpxBean> mlist = new ArrayList<DwpxBean>();

	public DwpxAdapter(Context context, ArrayList<DwpxBean> list) {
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
			convertView = mInfalter.inflate(R.layout.item_dwpx_list, null);
			holder = new ViewHolder();
			holder.tv_zt = (TextView) convertView.findViewById(R.id.tv_zt);
			holder.tv_sj = (TextView) convertView.findViewById(R.id.tv_sj);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_zt.setText(mlist.get(position).getZt());
		holder.tv_sj.setText(mlist.get(position).getSj());
		return convertView;
	}

	class ViewHolder {
		TextView tv_zt, tv_sj;
	}

	/** Swaps in the given list and redraws. */
	public void onDateChange(ArrayList<DwpxBean> list) {
		this.mlist = list;
		this.notifyDataSetChanged();
	}
}
