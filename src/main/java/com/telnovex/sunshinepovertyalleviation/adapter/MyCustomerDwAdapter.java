/*
 * Shows GetKeys entries in sale_item rows, each with the entry's value text. While binding a row
 * it also writes that entry's key to the default SharedPreferences under "sbfdw". The stored key
 * is therefore the one of whichever row was bound last.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;

import java.util.ArrayList;

public class MyCustomerDwAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<GetKeys> mlist;
	/**
	 * The app's default preferences, opened once in the constructor and written on every getView.
	 */
	private SharedPreferences prefs;

	public MyCustomerDwAdapter(Context pContext,ArrayList<GetKeys> mlist) {
		this.mContext = pContext;
		this.mlist=mlist;
		mInflater = LayoutInflater.from(mContext);
		prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mlist.get(arg0);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup arg2) {
		final ViewHolder holderRef;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.sale_item, null);
			holderRef = new ViewHolder();
			holderRef.tv_sale = (TextView) convertView.findViewById(R.id.tv_sale);
			convertView.setTag(holderRef);

		} else {
			holderRef = (ViewHolder) convertView.getTag();
		}
		// The row shows the value; the matching key goes to preferences on the next line.
		holderRef.tv_sale.setText(mlist.get(position).getValue());
		// commit writes synchronously on the calling thread; rows bind in display and scroll
		// order, so scrolling alone changes which key is stored.
		prefs.edit().putString("sbfdw",mlist.get(position).getKey()).commit();
		return convertView;

	}

	class ViewHolder {
		TextView tv_sale;
	}

}
