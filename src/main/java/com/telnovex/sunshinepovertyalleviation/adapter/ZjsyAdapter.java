/*
 * Lists one detail record's fund-usage entries as editable rows of four text fields, each written
 * back into the matching Zjsyqk in the static list as the user types. The delete icon removes an
 * entry and sends message 4 to FloridablancaInfoDetailActivity.mhandler. When that activity's
 * static flag is "1", rows are made read-only.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import static com.telnovex.sunshinepovertyalleviation.adapter.ToTheHomeAdapter.addWatcher;
import static com.telnovex.sunshinepovertyalleviation.adapter.ToTheHomeAdapter.clearWatcher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.Zjsyqk;
import com.telnovex.sunshinepovertyalleviation.ui.activity.FloridablancaInfoDetailActivity;

import java.util.ArrayList;

//资金使用适配器
public class ZjsyAdapter extends android.widget.BaseAdapter {
	// 资金使用情况列表
	public static ArrayList<Zjsyqk> list = new ArrayList<Zjsyqk>();

	// 上下文
	private Context mContext;

	// 动态加载View
	private LayoutInflater mInflater;

	/**
	 * The afterTextChanged handlers store the last trimmed text of their field in these before
	 * comparing it with the item.
	 */
	private String pkcbh;
	private String zjmc;
	private String zjly;
	private String zjsl;
	private String zjsyqk;
	private String id;


	public ZjsyAdapter(Context context,
					   ArrayList<Zjsyqk> list) {
		this.mContext = context;
		// Assigning through this still sets the static field, so every instance counts and edits
		// the list of the most recently built adapter.
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(final int position) {
		return list.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when given, so its fields may still show another position's
		// text until reset below.
		View view=convertView;
		if (view == null) {
			view = mInflater
					.inflate(R.layout.list_zjsy_item, null);
		}
		final EditText tv_zjmc = (EditText) view.findViewById(R.id.tv_zjmc);
		final EditText tv_zjly = (EditText) view.findViewById(R.id.tv_zjly);
		final EditText tv_zjsl = (EditText) view.findViewById(R.id.tv_zjsl);
		final EditText tv_zjsyqk = (EditText) view.findViewById(R.id.tv_zjsyqk);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
		// Read-only mode: removing the key listener stops typing, and the delete icon is hidden.
		if (FloridablancaInfoDetailActivity.flag.equals("1")){
			iv_delete.setVisibility(View.GONE);
			tv_zjmc.setKeyListener(null);
			tv_zjly.setKeyListener(null);
			tv_zjsl.setKeyListener(null);
			tv_zjsyqk.setKeyListener(null);
		}

		// Titles are 1-based, so position 0 shows "使用情况1".
		tv_title.setText("使用情况"+(position+1));
		// The clear calls come before setText and the add calls after it, so this position's
		// values are filled in before the new watchers are attached.
		clearWatcher(tv_zjmc);
		clearWatcher(tv_zjly);
		clearWatcher(tv_zjsl);
		clearWatcher(tv_zjsyqk);
		tv_zjmc.setText(list.get(position).getZjmc());
		tv_zjly.setText(list.get(position).getZjly());
		tv_zjsl.setText(list.get(position).getZjsl());
		tv_zjsyqk.setText(list.get(position).getZjsyqk());

		addWatcher(tv_zjmc, new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				zjmc=tv_zjmc.getText().toString().trim();
				// Writes back only when the trimmed text differs from the stored value; position
				// is the index captured when the row was bound.
				if (!zjmc.equals(list.get(position).getZjmc())){
					list.remove(list.get(position).getZjmc());
					list.get(position).setZjmc(zjmc);;
				}
			}
		});

		addWatcher(tv_zjly, new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				zjly=tv_zjly.getText().toString().trim();
				if (!zjly.equals(list.get(position).getZjly())){
					list.remove(list.get(position).getZjly());
					list.get(position).setZjly(zjly);;
				}
			}
		});

		addWatcher(tv_zjsl, new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Amount validation: text starting with "." is cleared. When a second "." appears,
				// the dot just typed is dropped, so "1.2." becomes "1.2". The delete fires
				// this watcher again, which then sees valid text.
				if (tv_zjsl.getText().toString().length()>0) {
					if (tv_zjsl.getText().toString().substring(0,1).equals(".")) {
						if (!tv_zjsl.getText().toString().equals("")) {
							Toast.makeText(mContext, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
							tv_zjsl.setText("");
						}
					}else {
						if ((tv_zjsl.getText().toString().trim() != null) && !(tv_zjsl.getText().toString().trim().equals(""))) {
							// 判断小数点的个数
							if (tv_zjsl.getText().toString().indexOf(".") >= 0) {
								if (tv_zjsl.getText().toString().indexOf(".", tv_zjsl.getText().toString().indexOf(".") + 1) > 0) {
									Toast.makeText(mContext, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
									int cut = tv_zjsl.getSelectionStart();
									// cut is the cursor position; when the character before it
									// isn't a dot, the last dot is removed instead. For "1..5"
									// with the cursor after the 5, charAt(3) is '5', so cut
									// becomes 3 and delete(2,3) leaves "1.5".
									if (cut <= 0 || s.charAt(cut - 1) != '.') cut = s.toString().lastIndexOf(".") + 1;
									s.delete(cut - 1, cut);
								}
							}
						}
					}
				}

				// Runs after validation, so the stored amount is whatever text remains once a
				// leading dot or extra dot was handled.
				zjsl=tv_zjsl.getText().toString().trim();
				if (!zjsl.equals(list.get(position).getZjsl())){
					list.remove(list.get(position).getZjsl());
					list.get(position).setZjsl(zjsl);;
				}
			}
		});

		addWatcher(tv_zjsyqk, new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				zjsyqk=tv_zjsyqk.getText().toString().trim();
				if (!zjsyqk.equals(list.get(position).getZjsyqk())){
					list.remove(list.get(position).getZjsyqk());
					list.get(position).setZjsyqk(zjsyqk);
				}
			}
		});

		iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// position is the index this row had when last bound; removing it shifts later
				// entries down by one.
				list.remove(position);
				FloridablancaInfoDetailActivity.mhandler.sendEmptyMessage(4);
			}
		});

		return view;
	}



}
