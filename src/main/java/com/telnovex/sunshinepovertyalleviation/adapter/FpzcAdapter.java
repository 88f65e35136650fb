package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.FpzcBean;

import java.util.ArrayList;

/**
 * 扶贫政策列表适配器，每行显示政策标题
 */
public class FpzcAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<FpzcBean> mlist;

	public FpzcAdapter(Context context, ArrayList<FpzcBean> list) {
		this.mlist = list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_fpzc_item, null);
			holder = new ViewHolder();
			holder.tv_zcbt = (TextView) convertView.findViewById(R.id.tv_zcbt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_zcbt.setText(mlist.get(position).getZcbt());
		return convertView;
	}

	class ViewHolder {
		TextView tv_zcbt;
	}

	public void onDateChange(ArrayList<FpzcBean> list) {
		this.mlist = list;
		this.notifyDataSetChanged();
	}
}
