/*
 * Uses the same row layout and status mapping as QzptAllListAdapter, except that the constructor
 * flag ii decides whether the status label is used: 0 shows it, any other value hides it. Rows are
 * recycled through a ViewHolder tag and rebound from the bean at the position on each call. No
 * method here replaces the list after construction.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.QzptListBean;

import java.util.ArrayList;

/**
 * 求助列表，ii 为 0 时显示求助状态，否则隐藏
 * 
 */
public class QzptListAdapter extends BaseAdapter {
	private int ii = 0;

	private ArrayList<QzptListBean> mlist = new ArrayList<QzptListBean>();
	private Context mContext;

	private LayoutInflater mInflater;

	public QzptListAdapter(Context context, ArrayList<QzptListBean> list, int i) {
		this.mContext = context;
		this.mlist = list;

		mInflater = LayoutInflater.from(mContext);

		this.ii = i;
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
			convertView = mInflater.inflate(R.layout.list_qzpt_item, null);
			holder = new ViewHolder();
			holder.xm = (TextView) convertView.findViewById(R.id.xm);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.qzdw = (TextView) convertView.findViewById(R.id.qzdw);
			holder.qznr = (TextView) convertView.findViewById(R.id.qznr);
			holder.state = (TextView) convertView.findViewById(R.id.state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.xm.setText(mlist.get(position).getWtlx());
		holder.time.setText(mlist.get(position).getSj());
		holder.qzdw.setText(mlist.get(position).getQzdw());
		holder.qznr.setText(mlist.get(position).getQznr());

		// ii never changes after construction, so every view this adapter inflates takes the same
		// branch and a hidden status view is never reused for a row that must show it.
		if (ii == 0) {
			// getState must be non-null; "1" gets the orange-red "未解答", while "2", "3" and
			// anything else get blue labels.
			if (mlist.get(position).getState().equals("1")) {
				holder.state.setText("未解答");
				holder.state.setTextColor(Color.parseColor("#EE4000"));
			} else if (mlist.get(position).getState().equals("2")) {
				holder.state.setText("已解答");
				holder.state.setTextColor(Color.parseColor("#1D82D0"));
			} else if (mlist.get(position).getState().equals("3")) {
				holder.state.setText("已确认");
				holder.state.setTextColor(Color.parseColor("#1D82D0"));
			} else {
				holder.state.setText("已评价");
				holder.state.setTextColor(Color.parseColor("#1D82D0"));
			}
		} else {
			holder.state.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder {
		TextView xm;
		TextView time;
		TextView qzdw;
		TextView qznr;
		TextView state;
	}
}
