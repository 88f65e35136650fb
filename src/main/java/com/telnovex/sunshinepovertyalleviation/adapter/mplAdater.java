package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.Hfnrlistbean;

import java.util.ArrayList;

/**
 * 朋友圈评论列表，每行显示“回复人：内容”
 */
public class mplAdater extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<Hfnrlistbean> mlist;

	public mplAdater(Context context, ArrayList<Hfnrlistbean> list) {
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_moment_comment, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv_pl);
		tv.setText(mlist.get(position).getHfrxm() + "：" + mlist.get(position).getHfnr());
		return convertView;
	}
}
