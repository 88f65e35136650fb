/*
 * Extends BaseAdapter directly because each cell holds only an image. Every new cell inflates
 * item_grid_image, and every bind asks Picasso to fetch the item's URL into iv_image.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.UrlBean;

import java.util.ArrayList;

/**
 * 朋友圈图片九宫格，每格按地址加载一张图片
 */
public class GridViewAdapter extends BaseAdapter<UrlBean, BaseAdapter.Holder> {
	private Context mContext;

	public GridViewAdapter(Context context, ArrayList<UrlBean> list) {
		super(list);
		this.mContext = context;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With a null root, the layout's own root layout parameters are dropped, and the grid
		// sizes the cell.
		return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, null));
	}

	@Override
	public void onBindViewHolder(Holder holder, UrlBean item, int position) {
		// The image is scaled to 90×90 and cropped on its longer side. icon_register shows while
		// loading and on error.
		Picasso.with(mContext)
				.load(item.getUrl())
				.resize(90, 90)
				.centerCrop()
				.placeholder(R.drawable.icon_register)
				.error(R.drawable.icon_register)
				.into((ImageView) holder.get(R.id.iv_image));
	}
}
