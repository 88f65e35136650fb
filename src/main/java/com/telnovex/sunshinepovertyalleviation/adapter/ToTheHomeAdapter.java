/*
 * Shows each ToTheHomeBean of a static list as an editable project row, and copies each trimmed
 * edit back into the bean at the row's position. Rows are recycled, so getView removes the
 * watchers a reused view still carries (kept in its tag through addWatcher and clearWatcher)
 * before it sets the new texts. Only then does it attach fresh watchers bound to the current
 * position. When RegisterInfoDetailActivity.mflag equals "1" the fields take no typing and the
 * date dialog does not open. The start date is set only through SearchSelectDialog3, and its
 * watcher stores the date like a typed edit.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.ToTheHomeBean;
import com.telnovex.sunshinepovertyalleviation.ui.activity.RegisterInfoDetailActivity;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 直接到户项目列表
 *
 */
public class ToTheHomeAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Hold the latest trimmed text each watcher read, which is then compared with the bean's
	 * value.
	 */
	private String xmmc="",xmlb="",xmdd="",qdsj="",xmjz="",xmjdxsy="",cznd="";
	private Context mContext;
	/**
	 * Static, so every instance and any other class sees the list given to the most recent
	 * constructor.
	 */
	public static ArrayList<ToTheHomeBean> mlist;
	private SearchSelectDialog3 mDialog;

	public ToTheHomeAdapter(Context context, ArrayList<ToTheHomeBean> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view keeps the watchers of the row it showed before, which is why the
		// clearing below is needed.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_zdxm_item, null);
		}
		final EditText et_czkn = (EditText) convertView.findViewById(R.id.et_czkn);
		TextView tv_xmmc= (TextView) convertView.findViewById(R.id.et_xmmc);
		final EditText et_xmlb = (EditText) convertView.findViewById(R.id.et_xmlb);
		final EditText et_xmdd = (EditText) convertView.findViewById(R.id.et_xmdd);
		final EditText et_xmjz = (EditText) convertView.findViewById(R.id.et_xmjz);
		final EditText et_jdxsy = (EditText) convertView.findViewById(R.id.et_jdxsy);
		final TextView et_qdsj = (TextView) convertView.findViewById(R.id.et_qdsj);
		TextView tv_id=(TextView) convertView.findViewById(R.id.tv_id);
		// Read-only mode removes the key listeners so the fields ignore typing; the date field is
		// guarded in its click handler instead.
		if(RegisterInfoDetailActivity.mflag.equals("1")){
			et_czkn.setKeyListener(null);
			et_xmlb.setKeyListener(null);
			et_xmdd.setKeyListener(null);
			et_xmjz.setKeyListener(null);
			et_jdxsy.setKeyListener(null);
		}
		// Clearing has to come before the setText calls. Otherwise the old watchers would fire
		// with their earlier position and write this row's values into another bean.
		clearWatcher(et_xmlb);
		clearWatcher(et_xmdd);
		clearWatcher(et_qdsj);
		clearWatcher(et_xmjz);
		clearWatcher(et_jdxsy);
		clearWatcher(et_czkn);
		// Labels are 1-based: position 0 shows "直接到户项目1".
		tv_id.setText("直接到户项目"+(position+1));
		tv_xmmc.setText(mlist.get(position).getXmmc());
		et_xmlb.setText(mlist.get(position).getXmlb());
		et_xmdd.setText(mlist.get(position).getXmdd());
		et_qdsj.setText(mlist.get(position).getQdsj());
		et_xmjz.setText(mlist.get(position).getXmjz());
		et_jdxsy.setText(mlist.get(position).getXmjdxsy());
		et_czkn.setText(mlist.get(position).getCznd());
		// The date is never typed; a click opens the picker unless the screen is read-only.
		et_qdsj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!RegisterInfoDetailActivity.mflag.equals("1")){
					mSearchDialog(et_qdsj);
				}
			}
		});
		// Watchers are added after the texts are set, so binding a row does not write back into
		// the bean.
		addWatcher(et_xmlb, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				xmlb = et_xmlb.getText().toString().trim();
				// The bean is written only when the text differs from its stored value.
				if (!xmlb.equals(mlist.get(position).getXmlb())) {
					mlist.remove(mlist.get(position).getXmlb());
					mlist.get(position).setXmlb(xmlb);
				}
			}
		});
		addWatcher(et_xmdd, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				xmdd = et_xmdd.getText().toString().trim();
				if (!xmdd.equals(mlist.get(position).getXmdd())) {
					mlist.remove(mlist.get(position).getXmdd());
					mlist.get(position).setXmdd(xmdd);
				}
			}
		});
		addWatcher(et_qdsj, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				qdsj = et_qdsj.getText().toString().trim();
				if (!qdsj.equals(mlist.get(position).getQdsj())) {
					mlist.remove(mlist.get(position).getQdsj());
					mlist.get(position).setQdsj(qdsj);
				}
			}
		});
		addWatcher(et_xmjz, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				xmjz = et_xmjz.getText().toString().trim();
				if (!xmjz.equals(mlist.get(position).getXmjz())) {
					mlist.remove(mlist.get(position).getXmjz());
					mlist.get(position).setXmjz(xmjz);
				}
			}
		});
		addWatcher(et_jdxsy, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				//如果字符长度大于0，而且第一个字符不等于小数点
				if(et_jdxsy.getText().toString().length()>0&&!et_jdxsy.getText().toString().substring(0, 1).equals(".")){
					// Catches a second '.' after the first. For "1.2." the first index is 1 and
					// the next is 3, so the last character is dropped, leaving "1.2". That setText
					// runs this watcher again, and the nested call finds valid text.
					if (et_jdxsy.getText().toString().trim()!=null
							&&!et_jdxsy.getText().toString().trim().equals("")
							&&et_jdxsy.getText().toString().indexOf(".") >= 0
							&& et_jdxsy.getText().toString().indexOf(".", (et_jdxsy.getText().toString().indexOf(".") + 1)) > 0) {
						Toast.makeText(mContext,"输入非法字符，请重新输入",Toast.LENGTH_SHORT).show();
						et_jdxsy.setText(et_jdxsy.getText().toString().substring(0, et_jdxsy.getText().toString().length()-1));
						et_jdxsy.setSelection(et_jdxsy.getText().toString().length());
					}
				} else {
					// Reached when the text is empty or starts with '.', so ".5" is cleared to "".
					if(!et_jdxsy.getText().toString().equals("")){
						Toast.makeText(mContext,"输入非法字符，请重新输入",Toast.LENGTH_SHORT).show();
						et_jdxsy.setText("");
					}
				}
				// The value is read after any correction, so the bean gets the cleaned text.
				xmjdxsy = et_jdxsy.getText().toString().trim();
				if (!xmjdxsy.equals(mlist.get(position).getXmjdxsy())) {
					mlist.remove(mlist.get(position).getXmjdxsy());
					mlist.get(position).setXmjdxsy(xmjdxsy);
				}
			}
		});
		addWatcher(et_czkn, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				cznd = et_czkn.getText().toString().trim();
				if (!cznd.equals(mlist.get(position).getCznd())) {
					mlist.remove(mlist.get(position).getCznd());
					mlist.get(position).setCznd(cznd);
				}
			}
		});
		return convertView;
	}

	/** Removes the watcher that addWatcher kept in the view's tag, if any. */
	static void clearWatcher(TextView view) {
		Object old = view.getTag();
		if (old instanceof TextWatcher) {
			view.removeTextChangedListener((TextWatcher) old);
		}
	}

	/** Adds the watcher and keeps it in the view's tag, so clearWatcher can take it off again. */
	static void addWatcher(TextView view, TextWatcher watcher) {
		view.addTextChangedListener(watcher);
		view.setTag(watcher);
	}

	/**
	 * Function :设置日期
	 * @param mtv  日期显示
	 */
	private void mSearchDialog(final TextView mtv){
		mDialog = new SearchSelectDialog3(mContext);		
		mDialog.show();
		mDialog.setOnClickListener(new SearchSelectDialog3.SetonClickListenerInterface() {
			@Override
			public void dosn2() {
				// The second callback only closes the dialog and leaves the date unchanged.
				mDialog.dismiss();
			}
			@Override
			public void dosn1(String time) {
				// The picked time must parse as yyyy-MM-dd. Only then is the dialog closed and the
				// text set, which triggers the date watcher to store it. If parsing fails, the
				// stack trace is printed and the dialog stays open.
				SimpleDateFormat mformat = new SimpleDateFormat("yyyy-MM-dd");
				Date mDate;
				try {
					mDate = mformat.parse(time);
					mDialog.dismiss();
					mtv.setText(time);
					Log.i("zxddata", mDate.toString());
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
