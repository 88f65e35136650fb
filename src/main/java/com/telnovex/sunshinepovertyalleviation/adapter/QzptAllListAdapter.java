/*
 * Shows help requests of QzptListBean with problem type, time, unit, content and a status label
 * that is always filled in. Each bind maps getState to a label and a color, and onDateChange
 * replaces the list and redraws.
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
 * 求助列表，始终显示求助状态
 * 
 */
public class QzptAllListAdapter extends BaseAdapter {
	private int ii = 0;

	private ArrayList<QzptListBean> mlist = new ArrayList<QzptListBean>();
	private Context mContext;

	private LayoutInflater mInflater;

	public QzptAllListAdapter(Context context, ArrayList<QzptListBean> list) {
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

		// getState must be non-null; "1" shows "未解答" in orange-red, "2" "已解答", "3" "已确认", and any
		// other value, an empty string included, "已评价", the last three in blue. Text and color are
		// both set each time because the row may come from a row with another status.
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

		return convertView;
	}

	class ViewHolder {
		TextView xm;
		TextView time;
		TextView qzdw;
		TextView qznr;
		TextView state;
	}

	/**
	 * The new list replaces the reference rather than being merged, and notifyDataSetChanged makes
	 * the ListView call getCount and getView again for its visible rows.
	 */
	public void onDateChange(ArrayList<QzptListBean> list) {
		this.mlist = list;
		this.notifyDataSetChanged();
	}
}
