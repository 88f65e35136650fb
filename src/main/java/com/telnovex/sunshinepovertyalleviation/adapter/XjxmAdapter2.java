/*
 * Lists yearly groups, each row showing a year and a nested mListView filled by XjxmAdapter with
 * that year's items. Tapping an inner item opens XjxmDetailActivity2, carrying the flag given to
 * the constructor and the tapped item.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.XjxmListBean;
import com.telnovex.sunshinepovertyalleviation.ui.activity.XjxmDetailActivity2;
import com.telnovex.sunshinepovertyalleviation.util.getValue;
import com.telnovex.sunshinepovertyalleviation.util.mListView;

import java.util.List;

/**
 * @描述: 县级项目adapter 
 */
public class XjxmAdapter2 extends android.widget.BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<XjxmListBean> mList;
	/**
	 * Not used for display; it is passed unchanged to the detail screen as the "flag" extra.
	 */
	private String flag = "";

	public XjxmAdapter2(Context context, List<XjxmListBean> list,String flag) {
		mContext = context;
		mList = list;
		this.flag = flag;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_zfjl, null);
			holder = new ViewHolder();
			holder.tv_nd = (TextView) convertView.findViewById(R.id.tv_nd);
			holder.tv_error = (TextView) convertView.findViewById(R.id.tv_error);
			holder.lv_result = (mListView) convertView.findViewById(R.id.lv_result);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_nd.setText(mList.get(position).getNd());
		// A non-empty year hides the error text and an empty one shows it. Both branches set a
		// fresh inner adapter and call getValue on the nested list, so a recycled row never keeps
		// the previous year's items.
		if(mList.get(position).getmData().size()>0){
			holder.tv_error.setVisibility(View.GONE);
			XjxmAdapter adapter = new XjxmAdapter(mContext,mList.get(position).getmData());
			holder.lv_result.setAdapter(adapter);
			getValue.setListViewHeightBasedOnChildren(holder.lv_result);
		}else{
			holder.tv_error.setVisibility(View.VISIBLE);
			holder.lv_result.setAdapter(new XjxmAdapter(mContext,mList.get(position).getmData()));
			getValue.setListViewHeightBasedOnChildren(holder.lv_result);
		}
		// Set again on every bind so that the captured position belongs to the row now shown; i is
		// the index within that year's items.
		holder.lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Intent mIntent = new Intent(mContext, XjxmDetailActivity2.class);
				mIntent.putExtra("flag",flag);
				mIntent.putExtra("detail",mList.get(position).getmData().get(i));
				mContext.startActivity(mIntent);

			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tv_nd,tv_error;
	    mListView lv_result;
	}
}
