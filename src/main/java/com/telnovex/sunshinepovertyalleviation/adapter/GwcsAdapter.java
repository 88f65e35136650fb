package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.GwcsBean;

import java.util.ArrayList;

/**
 * 岗位超市列表适配器，每行显示招聘需求
 */
public class GwcsAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<GwcsBean> mlist;

	public GwcsAdapter(Context context, ArrayList<GwcsBean> list) {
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
			convertView = mInflater.inflate(R.layout.list_gwcs_item, null);
			holder = new ViewHolder();
			holder.tv_zpxq = (TextView) convertView.findViewById(R.id.tv_zpxq);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_zpxq.setText(mlist.get(position).getZpxq());
		return convertView;
	}

	class ViewHolder {
		TextView tv_zpxq;
	}

	public void onDateChange(ArrayList<GwcsBean> list) {
		this.mlist = list;
		this.notifyDataSetChanged();
	}
}
