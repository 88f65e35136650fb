/*
 * Lists ZjsyBean entries, showing their skdw and bkdw values as plain text and their yt value in
 * an EditText whose watcher writes the trimmed text back into the entry at that row's position.
 * The entries sit in a static list that each constructor call replaces. On a reused view the
 * previous watcher, kept in the field's tag under the key R.id.et_yt, is removed before setText so
 * it cannot copy this row's text into the earlier row.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.ZjsyBean;

import java.util.ArrayList;

public class ZjsyListAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInfalter;
	/**
	 * Static, shared by every instance and any class that reads ZjsyListAdapter.mlist.
	 */
	public static ArrayList<ZjsyBean> mlist = new ArrayList<ZjsyBean>();
	
	public ZjsyListAdapter(Context context,ArrayList<ZjsyBean> list) {
		mContext = context;
		mInfalter = LayoutInflater.from(mContext);
		mlist = list;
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
	/**
	 * 用途
	 */
	private String yt = "";
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = mInfalter.inflate(R.layout.item_zjsy, null);
		};
		TextView tvSkdw = (TextView)convertView.findViewById(R.id.et_skdw);
		TextView tvName = (TextView)convertView.findViewById(R.id.tv_name);
		TextView tvBkdw = (TextView) convertView.findViewById(R.id.et_bkdw);
		final EditText et_yt = (EditText)convertView.findViewById(R.id.et_yt);
		
		
		
		// 1-based, so the first row reads 资金使用1.
		tvName.setText("资金使用"+(position + 1));
		tvSkdw.setText(mlist.get(position).getSkdw());
		tvBkdw.setText(mlist.get(position).getBkdw());
		Object oldWatcher = et_yt.getTag(R.id.et_yt);
		if (oldWatcher instanceof TextWatcher) {
			et_yt.removeTextChangedListener((TextWatcher) oldWatcher);
		}
		et_yt.setText(mlist.get(position).getYt());
		TextWatcher watcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				yt = et_yt.getText().toString().trim();
				// Stored only when the trimmed text differs from the entry's value.
				if (!yt.equals(mlist.get(position).getYt())) {
					mlist.remove(mlist.get(position).getYt());
					mlist.get(position).setYt(yt);
				}
			}
		};
		et_yt.addTextChangedListener(watcher);
		// Saved after adding so the next getView on this view can find and remove it.
		et_yt.setTag(R.id.et_yt, watcher);
		
		return convertView;
	}

}
