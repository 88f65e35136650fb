package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.UrlBean;

import java.util.ArrayList;

/**
 * 朋友圈图片九宫格，每格按地址加载一张图片
 */
public class GridViewAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<UrlBean> mlist;

	public GridViewAdapter(Context context, ArrayList<UrlBean> list) {
		this.mContext = context;
		this.mlist = list;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.iv_image);
		Picasso.with(mContext)
				.load(mlist.get(position).getUrl())
				.resize(90, 90)
				.centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into(image);
		return convertView;
	}
}
