package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.XmcsBean;

import java.util.ArrayList;

/**
 * 项目超市列表适配器：项目名称、县区、类型、联系人、联系方式
 */
public class XmcsAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<XmcsBean> mlist;

	public XmcsAdapter(Context context, ArrayList<XmcsBean> list) {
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
			convertView = mInflater.inflate(R.layout.list_xmcs_item, null);
			holder = new ViewHolder();
			holder.tv_xmmc = (TextView) convertView.findViewById(R.id.tv_xmmc);
			holder.tv_xq = (TextView) convertView.findViewById(R.id.tv_xq);
			holder.tv_xmlx = (TextView) convertView.findViewById(R.id.tv_xmlx);
			holder.tv_xmlxr = (TextView) convertView.findViewById(R.id.tv_xmlxr);
			holder.tv_lxfs = (TextView) convertView.findViewById(R.id.tv_lxfs);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_xmmc.setText(mlist.get(position).getXmmc());
		holder.tv_xq.setText(mlist.get(position).getXq());
		holder.tv_xmlx.setText(mlist.get(position).getXmlx());
		holder.tv_xmlxr.setText(mlist.get(position).getXmlxr());
		holder.tv_lxfs.setText(mlist.get(position).getLxfs());
		return convertView;
	}

	class ViewHolder {
		TextView tv_xmmc;
		TextView tv_xq;
		TextView tv_xmlx;
		TextView tv_xmlxr;
		TextView tv_lxfs;
	}

	public void onDateChange(ArrayList<XmcsBean> list) {
		this.mlist = list;
		this.notifyDataSetChanged();
	}
}
