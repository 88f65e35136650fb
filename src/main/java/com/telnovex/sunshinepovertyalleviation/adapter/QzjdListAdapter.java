/*
 * Shows progress entries of QzptPLListBean with name, time and content, plus a row of up to five
 * stars for the rating string from getHdpj. getView inflates qzjd_list_item once per reused view,
 * caches its views in a ViewHolder, and on each bind decides how many stars and whether the star
 * row appear. Ratings "1" to "5" show that many stars from the left; null, the text "null" or any
 * other value hides the whole row.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.QzptPLListBean;

import java.util.ArrayList;

/**
 * 进度列表适配器，按评价显示星级
 */
public class QzjdListAdapter extends BaseAdapter {
	private ArrayList<QzptPLListBean> mlist;
	private Context mContext;

	private LayoutInflater mInflater;

	public QzjdListAdapter(Context mContext, ArrayList<QzptPLListBean> mlist) {
		super();
		this.mContext = mContext;
		this.mlist = mlist;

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
			convertView = mInflater.inflate(R.layout.qzjd_list_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.sj = (TextView) convertView.findViewById(R.id.sj);
			holder.nr = (TextView) convertView.findViewById(R.id.nr);
			holder.ll_wxpj = (LinearLayout) convertView.findViewById(R.id.ll_wxpj);
			holder.iv_star1 = (ImageView) convertView.findViewById(R.id.iv_star1);
			holder.iv_star2 = (ImageView) convertView.findViewById(R.id.iv_star2);
			holder.iv_star3 = (ImageView) convertView.findViewById(R.id.iv_star3);
			holder.iv_star4 = (ImageView) convertView.findViewById(R.id.iv_star4);
			holder.iv_star5 = (ImageView) convertView.findViewById(R.id.iv_star5);

			// All five stars are marked selected once at inflate and nothing here clears it, so
			// the selected state holds for every star and only visibility changes per row.
			holder.iv_star1.setSelected(true);
			holder.iv_star2.setSelected(true);
			holder.iv_star3.setSelected(true);
			holder.iv_star4.setSelected(true);
			holder.iv_star5.setSelected(true);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.name.setText(mlist.get(position).getName());
		holder.sj.setText(mlist.get(position).getSj());
		holder.nr.setText(mlist.get(position).getJdnr());

		// The literal string "null" is treated like a missing rating, just as a real null is.
		if (mlist.get(position).getHdpj() != null
				&& !mlist.get(position).getHdpj().equals("null")) {
			if (mlist.get(position).getHdpj().equals("1")) {
				// Each branch sets the container and all five stars, since a recycled view may
				// carry another count from its previous row; for "3", stars 1 to 3 are shown and 4
				// and 5 are gone.
				holder.ll_wxpj.setVisibility(View.VISIBLE);
				holder.iv_star1.setVisibility(View.VISIBLE);
				holder.iv_star2.setVisibility(View.GONE);
				holder.iv_star3.setVisibility(View.GONE);
				holder.iv_star4.setVisibility(View.GONE);
				holder.iv_star5.setVisibility(View.GONE);
			} else if (mlist.get(position).getHdpj().equals("2")) {
				holder.ll_wxpj.setVisibility(View.VISIBLE);
				holder.iv_star1.setVisibility(View.VISIBLE);
				holder.iv_star2.setVisibility(View.VISIBLE);
				holder.iv_star3.setVisibility(View.GONE);
				holder.iv_star4.setVisibility(View.GONE);
				holder.iv_star5.setVisibility(View.GONE);
			} else if (mlist.get(position).getHdpj().equals("3")) {
				holder.ll_wxpj.setVisibility(View.VISIBLE);
				holder.iv_star1.setVisibility(View.VISIBLE);
				holder.iv_star2.setVisibility(View.VISIBLE);
				holder.iv_star3.setVisibility(View.VISIBLE);
				holder.iv_star4.setVisibility(View.GONE);
				holder.iv_star5.setVisibility(View.GONE);
			} else if (mlist.get(position).getHdpj().equals("4")) {
				holder.ll_wxpj.setVisibility(View.VISIBLE);
				holder.iv_star1.setVisibility(View.VISIBLE);
				holder.iv_star2.setVisibility(View.VISIBLE);
				holder.iv_star3.setVisibility(View.VISIBLE);
				holder.iv_star4.setVisibility(View.VISIBLE);
				holder.iv_star5.setVisibility(View.GONE);
			} else if (mlist.get(position).getHdpj().equals("5")) {
				holder.ll_wxpj.setVisibility(View.VISIBLE);
				holder.iv_star1.setVisibility(View.VISIBLE);
				holder.iv_star2.setVisibility(View.VISIBLE);
				holder.iv_star3.setVisibility(View.VISIBLE);
				holder.iv_star4.setVisibility(View.VISIBLE);
				holder.iv_star5.setVisibility(View.VISIBLE);
			} else {
				// Values such as "0" or "6" hide the container; the stars inside keep whatever the
				// last row set, hidden along with it.
				holder.ll_wxpj.setVisibility(View.GONE);
			}
		} else {
			holder.ll_wxpj.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView sj;
		TextView nr;
		ImageView iv_star1;
		ImageView iv_star2;
		ImageView iv_star3;
		ImageView iv_star4;
		ImageView iv_star5;
		LinearLayout ll_wxpj;
	}
}
