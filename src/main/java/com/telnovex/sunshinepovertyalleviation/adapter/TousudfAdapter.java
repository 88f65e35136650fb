/*
 * Lists the reply records of a complaint in rows showing who handled it, the action taken, the two
 * times and the written opinion, all read-only. getView inflates a row layout only when no
 * recycled view is given. It stores the row's five TextViews in a ViewHolder set as the view's
 * tag, so reused rows skip the lookups. Only the texts are refreshed from the bean at the
 * position.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.TousuHFBean;

import java.util.ArrayList;

/**
 * 信访投诉-对方回复Adapter
 *
 */
public class TousudfAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * This initial list is replaced by the constructor argument.
	 */
	private ArrayList<TousuHFBean> mlist = new ArrayList<TousuHFBean>();

	public TousudfAdapter(Context context, ArrayList<TousuHFBean> list) {
		this.mContext = context;
		mlist = list;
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
		ViewHolder mHolder=null;
		// A new view gets its holder built once; a recycled view returns the holder from its tag.
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.item_tousu_detail_list, null);
			mHolder = new ViewHolder();
			mHolder.tv_clry = (TextView)convertView.findViewById(R.id.tv_clry);
			mHolder.tv_clzt = (TextView)convertView.findViewById(R.id.tv_clzt);
			mHolder.tv_qssj = (TextView)convertView.findViewById(R.id.tv_qssj);
			mHolder.tv_clsj = (TextView)convertView.findViewById(R.id.tv_clsj);
			mHolder.tv_clyj = (TextView)convertView.findViewById(R.id.tv_clyj);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder) convertView.getTag();
		}
		mHolder.tv_clry.setText(mlist.get(position).getAdviceCreatorName());
		mHolder.tv_clzt.setText(mlist.get(position).getAdviceDoAction());
		mHolder.tv_qssj.setText(mlist.get(position).getAdviceCreateTime());
		mHolder.tv_clsj.setText(mlist.get(position).getAdviceUpdateTime());
		mHolder.tv_clyj.setText(mlist.get(position).getAdviceAdvContent());
		return convertView;
	}
	
	/**
	 * Caches the five looked-up TextViews so later binds of a reused row skip findViewById.
	 */
	class ViewHolder{
		TextView tv_clry;
		TextView tv_clzt;
		TextView tv_qssj;
		TextView tv_clsj;
		TextView tv_clyj;
	}
}
