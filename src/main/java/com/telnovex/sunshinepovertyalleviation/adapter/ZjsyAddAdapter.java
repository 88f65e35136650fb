/*
 * Shows an editable list of Zjsyqk entries, each row holding four EditText fields whose
 * TextWatchers copy the trimmed text back into the entry at that row's position. Rows are
 * recycled, so getView first removes the watchers a reused view still carries (kept in each
 * field's tag by track), then fills the fields, then attaches new watchers. The entries live in a
 * static list that the constructor replaces. A delete tap removes the entry and sends message 4 to
 * AddFloridablancaInfoActivity's static handler.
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
import com.telnovex.sunshinepovertyalleviation.bean.Zjsyqk;
import com.telnovex.sunshinepovertyalleviation.ui.activity.AddFloridablancaInfoActivity;

import java.util.ArrayList;

public class ZjsyAddAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Static, so every instance and any class reading ZjsyAddAdapter.list share it; each
	 * constructor call swaps in the list it is given.
	 */
	public static ArrayList<Zjsyqk> list = new ArrayList<Zjsyqk>();
	
	private  String id;
	private  String zjmc;
	private  String pkcbh;
	private  String zjly;
	private  String zjsyqk;
	private  String zjsl;
	public ZjsyAddAdapter(Context mContext, ArrayList<Zjsyqk> list) {
		super();
		this.mContext = mContext;
		ZjsyAddAdapter.list = list;
		mInflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
		
	}
	/**
	 * Records the watcher in the field's tag so untrack can find it when the view is reused, and
	 * returns it so the call can go straight into addTextChangedListener.
	 */
	private static TextWatcher track(EditText et, TextWatcher watcher) {
		et.setTag(watcher);
		return watcher;
	}
	/**
	 * The tag is not cleared here; the next track call overwrites it.
	 */
	private static void untrack(EditText et) {
		if (et.getTag() instanceof TextWatcher) {
			et.removeTextChangedListener((TextWatcher) et.getTag());
		}
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView ==null) {
			convertView = mInflater.inflate(R.layout.list_zjsy_item, null);
		}
		final EditText tv_zjmc = (EditText) convertView.findViewById(R.id.tv_zjmc);
		final EditText tv_zjly = (EditText) convertView.findViewById(R.id.tv_zjly);
		final EditText tv_zjsl = (EditText) convertView.findViewById(R.id.tv_zjsl);
		final EditText tv_zjsyqk = (EditText) convertView.findViewById(R.id.tv_zjsyqk);
		ImageView ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
		TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
		
		// The label is followed by a 1-based number, so position 0 reads 使用情况1.
		tvTitle.setText("使用情况"+(position+1));
		// Must run before the setText calls below, otherwise they fire the old watchers and write
		// this row's text into the row the view showed before.
		untrack(tv_zjmc);
		untrack(tv_zjly);
		untrack(tv_zjsl);
		untrack(tv_zjsyqk);
		tv_zjmc.setText(list.get(position).getZjmc());
		tv_zjly.setText(list.get(position).getZjly());
		tv_zjsl.setText(list.get(position).getZjsl());
		tv_zjsyqk.setText(list.get(position).getZjsyqk());
		
		tv_zjmc.addTextChangedListener(track(tv_zjmc, new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Writes only when the trimmed text differs from the entry, so typing a trailing
				// space stores nothing new.
				zjmc = tv_zjmc.getText().toString().trim();
				if (!zjmc.equals(list.get(position).getZjmc())) {
					list.remove(list.get(position).getZjmc());
					list.get(position).setZjmc(zjmc);
				}
			}
		}));
		/**
		 *  资金来源
		 */
		tv_zjly.addTextChangedListener(track(tv_zjly, new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				zjly = tv_zjly.getText().toString().trim();
				if (!zjly.equals(list.get(position).getZjly())) {
					list.remove(list.get(position).getZjly());
					list.get(position).setZjly(zjly);
				}
			}
		}));
		
		tv_zjsl.addTextChangedListener(track(tv_zjsl, new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				
				// The quantity checks run only on non-empty text. A leading "." clears the field.
				// A second "." drops the dot just typed, so "1.2." becomes "1.2".
				if ((tv_zjsl.getText().toString()).length()>0) {
					// A leading dot goes to the else branch; any other non-empty text is checked
					// for a second dot.
					if (!(tv_zjsl.getText().toString()).substring(0, 1).equals(".")) {
						
						//判断是否有非法字符
						if( tv_zjsl.getText().toString().trim() != null && !tv_zjsl.getText().toString().trim().equals(""))
						{
							  //判断eidtiet中是否有.点
							if (tv_zjsl.getText().toString().indexOf(".") >= 0) {
								  //判断editext中是否有两个带有.点
							   if (tv_zjsl.getText().toString().indexOf(".",
								tv_zjsl.getText().toString().indexOf(".")+1) >0) {
								Toast.makeText(mContext,
										"输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
								// Only the dot just typed (or else the second dot) is removed,
								// so "1..2" becomes "1.2".
								int cut = tv_zjsl.getSelectionStart();
								// When the cursor does not follow a dot, the last dot is cut
								// instead: pasting "1.2.5" leaves the cursor at 5 after '5', so
								// cut becomes 4 and index 3 goes, giving "1.25".
								if (cut <= 0 || s.charAt(cut - 1) != '.') cut = s.toString().lastIndexOf(".") + 1;
								// Editing s re-enters this watcher; the nested pass sees one dot
								// and stores the value, then this outer pass stores the same value
								// again.
								s.delete(cut - 1, cut);
							  }
						}
				}
					}else{
						if (!tv_zjsl.getText().toString().equals("")) {
							Toast.makeText(mContext,
									"输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
							// Clearing re-enters this watcher with empty text, which skips every
							// check and stores an empty quantity.
							tv_zjsl.setText("");
						}
					}
				}
				
				// Runs for every change after any correction above, so the entry takes the field's
				// current trimmed text.
				zjsl = tv_zjsl.getText().toString().trim();
				if (!zjsl.equals(list.get(position).getZjsl())) {
					list.remove(list.get(position).getZjsl());
					list.get(position).setZjsl(zjsl);
				}
			}
		}));
		/**
		 *  资金使用情况
		 */
		tv_zjsyqk.addTextChangedListener(track(tv_zjsyqk, new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				zjsyqk = tv_zjsyqk.getText().toString().trim();
				if (!zjsyqk.equals(list.get(position).getZjsyqk())) {
					list.remove(list.get(position).getZjsyqk());
					list.get(position).setZjsyqk(zjsyqk);
				}
			}
		}));
		
		
		ivDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Removes by index, so later entries shift down one place while other visible
				// rows' watchers keep their old positions until getView runs for them again; the
				// adapter itself does not call notifyDataSetChanged.
				list.remove(position);
				AddFloridablancaInfoActivity.mhandler.sendEmptyMessage(4);
			}
		});
		
		return convertView;
	}
	
	
	
}
