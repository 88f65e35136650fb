/*
 * Shows help-request rows of NoteYJJListBean: type, unit, details, time and, when code is 0, a
 * confirmation label. code is fixed at construction, so the label's visibility is set only when a
 * row view is first inflated and stays right for every reuse of that view. Each getView call
 * rebinds all text from the bean at the position.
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
import com.telnovex.sunshinepovertyalleviation.bean.NoteYJJListBean;

import java.util.ArrayList;

public class NoteYjjAdapter extends BaseAdapter {

	private ArrayList<NoteYJJListBean> mlist;
	private Context mContext;

	private LayoutInflater mInflater;

	private int code = 0;

	public NoteYjjAdapter(Context mContext, ArrayList<NoteYJJListBean> mlist,
			int code) {
		super();
		this.mContext = mContext;
		this.mlist = mlist;
		this.code = code;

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
			convertView = mInflater.inflate(R.layout.list_yjj_or_wjj_item, null);
			holder = new ViewHolder();

			holder.tv_qzlx = (TextView) convertView.findViewById(R.id.tv_qzlx);// 问题类型
			holder.tv_jj = (TextView) convertView.findViewById(R.id.tv_jj);
			holder.tv_qzdw = (TextView) convertView.findViewById(R.id.tv_qzdw);
			holder.tv_qzxq = (TextView) convertView.findViewById(R.id.tv_qzxq);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

			if (code == 0) {
				holder.tv_jj.setVisibility(View.VISIBLE);
			} else {
				holder.tv_jj.setVisibility(View.GONE);
			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_qzlx.setText(mlist.get(position).getWtlx());
		holder.tv_time.setText(mlist.get(position).getQzsj());

		// A null or empty unit falls back to the literal "求助单位" text, so a recycled row does not
		// keep the previous row's unit.
		if (mlist.get(position).getQzdw() != null
				&& !mlist.get(position).getQzdw().equals("")) {
			holder.tv_qzdw.setText(mlist.get(position).getQzdw());
		} else {
			holder.tv_qzdw.setText("求助单位");
		}

		if (code == 0) {
			// getQzzt must be non-null here; "2" shows "未确认" in red and any other value shows
			// "已确认" in blue, with text and color both set on every bind because views are reused.
			if (mlist.get(position).getQzzt().equals("2")) {
				holder.tv_jj.setText("未确认");
				holder.tv_jj.setTextColor(Color.parseColor("#FF0000"));
			} else {
				holder.tv_jj.setText("已确认");
				holder.tv_jj.setTextColor(Color.parseColor("#1D82D0"));
			}
		}

		holder.tv_qzxq.setText(mlist.get(position).getQzxq());
		holder.tv_time.setText(mlist.get(position).getQzsj());

		return convertView;
	}

	class ViewHolder {
		TextView tv_qzlx;
		TextView tv_jj;
		TextView tv_qzdw;
		TextView tv_qzxq;
		TextView tv_time;
	}

}
