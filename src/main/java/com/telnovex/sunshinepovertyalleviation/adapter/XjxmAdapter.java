/*
 * Stands apart from the shared BaseAdapter. Its own ViewHolder finds the three text views once,
 * when a row is first inflated, and keeps them in the row's tag. Reused rows skip the lookups.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.PBrcZsxm;

import java.util.List;

/**
 * Rows of a village's projects: name, progress and whether this visit has checked it.
 */
public class XjxmAdapter extends android.widget.BaseAdapter {
	private LayoutInflater mInflater;
	private List<PBrcZsxm> mList;

	public XjxmAdapter(Context context, List<PBrcZsxm> list) {
		mList = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list must be non-null, because size() is called on it directly.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its views are found and cached. A reused row only has its tag
		// read back.
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.list_xjxm_item, null);
			holder = new ViewHolder();
			holder.tv_xmmc = (TextView) convertView.findViewById(R.id.tv_xmmc);
			holder.tv_xmjd = (TextView) convertView.findViewById(R.id.tv_xmjd);
			holder.tv_sfzf = (TextView) convertView.findViewById(R.id.tv_sfzf);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_xmmc.setText(mList.get(position).getXmmc());
		holder.tv_xmjd.setText(mList.get(position).getXmjd());
		// Only the exact string "1" counts as visited. Null, "0" or any other value shows 未走访.
		// Calling equals on the literal means a null value cannot throw here.
		if ("1".equals(mList.get(position).getSfzf())) {
			holder.tv_sfzf.setText("已走访");
		} else {
			holder.tv_sfzf.setText("未走访");
		}
		return convertView;
	}

	/**
	 * Caches the row's three text views.
	 */
	class ViewHolder {
		TextView tv_xmmc, tv_xmjd, tv_sfzf;
	}
}
