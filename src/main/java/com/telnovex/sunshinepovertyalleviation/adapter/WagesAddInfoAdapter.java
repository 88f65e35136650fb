/*
 * Edits a static list of WagesInfoBean worker rows: name, work type, work place and income, with a
 * delete button. Each edit is trimmed and written into the bean at the row's position. Name and
 * income edits also send message 4 to AddRegisterInfoDetailActivity.mHandler, and a delete sends
 * message 2, so the activity can react to changes. The income field rejects input that starts with
 * '.' or holds a second '.'.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.WagesInfoBean;
import com.telnovex.sunshinepovertyalleviation.ui.activity.AddRegisterInfoDetailActivity;

import java.util.ArrayList;

/**
 * 务工收入人员信息
 *
 */
public class WagesAddInfoAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private String xm="",gz="",gzdd="",sr="";
	private Context mContext;
	/**
	 * Static and reassigned by each constructor, so every instance shares the list most recently
	 * passed in.
	 */
	public static ArrayList<WagesInfoBean> mlist = new ArrayList<WagesInfoBean>();

	public WagesAddInfoAdapter(Context context, ArrayList<WagesInfoBean> list) {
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

	/**
	 * Each row binds one worker's name, work type, work place and income. The watchers copy
	 * trimmed edits back into the bean at the position captured at bind time; every bind inflates
	 * a new row, so a view's watchers serve its one position and are added after its texts are set.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = mInflater.inflate(R.layout.list_gwsr_item, null);
		final EditText et_gz = (EditText) convertView.findViewById(R.id.et_gz);
		final EditText et_xm = (EditText) convertView.findViewById(R.id.et_xm);
		final EditText et_gzdw = (EditText) convertView.findViewById(R.id.et_gzdw);
		final EditText et_sr = (EditText) convertView.findViewById(R.id.et_sr);
		TextView tv_id=(TextView) convertView.findViewById(R.id.tv_id);
		ImageView iv_delete= (ImageView) convertView.findViewById(R.id.iv_delete);
		
		et_xm.setText(mlist.get(position).getXm());
		et_gz.setText(mlist.get(position).getGz());
		et_gzdw.setText(mlist.get(position).getGzdd());
		et_sr.setText(mlist.get(position).getSr());
		tv_id.setText("务工收入人员"+(position+1));
		et_xm.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// Message 4 is sent on every name change, including changes that leave the value
				// the same after trimming.
				AddRegisterInfoDetailActivity.mHandler.sendEmptyMessage(4);
				xm = et_xm.getText().toString().trim();
				if (!xm.equals(mlist.get(position).getXm())) {
					mlist.remove(mlist.get(position).getXm());
					mlist.get(position).setXm(xm);
				}
			}
		});
		et_gz.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				gz = et_gz.getText().toString().trim();
				if (!gz.equals(mlist.get(position).getGz())) {
					mlist.remove(mlist.get(position).getGz());
					mlist.get(position).setGz(gz);
				}
			}
		});
		et_gzdw.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				gzdd = et_gzdw.getText().toString().trim();
				if (!gzdd.equals(mlist.get(position).getGzdd())) {
					mlist.remove(mlist.get(position).getGzdd());
					mlist.get(position).setGzdd(gzdd);
				}
			}
		});
		et_sr.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
		
				//如果字符长度大于0，而且第一个字符不等于小数点
				if(et_sr.getText().toString().length()>0&&!et_sr.getText().toString().substring(0, 1).equals(".")){
					if (et_sr.getText().toString().trim()!=null
							&&!et_sr.getText().toString().trim().equals("")
							&&et_sr.getText().toString().indexOf(".") >= 0
							&& et_sr.getText().toString().indexOf(".", (et_sr.getText().toString().indexOf(".") + 1)) > 0) {
						Toast.makeText(mContext,"输入非法字符，请重新输入",Toast.LENGTH_SHORT).show();
						// Removes the '.' just typed at the cursor if there is one, otherwise the
						// last character. Typing '.' into "1.52" after the first '.' gives "1..52"
						// with the cursor at 3; charAt(2) is '.', so it is deleted and "1.52"
						// remains. Editing s runs this watcher again.
						int cut = et_sr.getSelectionStart();
						if (cut <= 0 || s.charAt(cut - 1) != '.') cut = s.length();
						s.delete(cut - 1, cut);
					}
				} else {
					if(!et_sr.getText().toString().equals("")){
						Toast.makeText(mContext,"输入非法字符，请重新输入",Toast.LENGTH_SHORT).show();										
						// Text that starts with '.' is cleared entirely.
						et_sr.setText("");
					}
				}
				// Sent after validation, so message 4 follows the corrected income.
				AddRegisterInfoDetailActivity.mHandler.sendEmptyMessage(4);
				sr = et_sr.getText().toString().trim();
				if (!sr.equals(mlist.get(position).getSr())) {
					mlist.remove(mlist.get(position).getSr());
					mlist.get(position).setSr(sr);
				}
			}
		});
		iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removing by index shifts later beans down one place. Watchers of rows already
				// bound keep their old positions until getView binds those rows again.
				mlist.remove(position);
				// Message 2 tells the activity a row was deleted.
				AddRegisterInfoDetailActivity.mHandler.sendEmptyMessage(2);
			}
		});
		return convertView;
	}
}
