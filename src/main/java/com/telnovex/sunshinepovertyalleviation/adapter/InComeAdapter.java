/*
 * Binds each income-source entry of a shared XmInfoVo list to an editable row of text fields and
 * two date pickers. Every edit is written straight back into that list. getView fills a new or
 * recycled row from the item at its position, then attaches per-field TextWatchers through
 * bindWatcher, which keeps the active watcher in the field's tag so a recycled row drops its
 * previous row's watcher. Start and end dates come from SearchSelectDialog4 through mSearchDialog
 * and are stored only if they parse as strict yyyy-MM-dd. When
 * FloridablancaInfoDetailActivity.flag equals "1", rows are read-only, and deleting a row removes
 * it and posts message 2 to that activity's handler.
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
import com.telnovex.sunshinepovertyalleviation.bean.XmInfoVo;
import com.telnovex.sunshinepovertyalleviation.ui.activity.FloridablancaInfoDetailActivity;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog4;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class InComeAdapter extends BaseAdapter {
	/**
	 * Static, so other classes can reach the list without this adapter instance. The constructor
	 * replaces it with the caller's list reference, so edits here change the caller's objects, and
	 * the adapter created last decides which list is shared.
	 */
	public static ArrayList<XmInfoVo> mlist = new ArrayList<XmInfoVo>();
	private LayoutInflater mInflater;
	private Context mContext;
	private SearchSelectDialog4 mDialog;
	
	/**
	 * Scratch copies of the most recently edited value of each field. They are shared by all rows
	 * and only hold text between reading it from a field and storing it in an item.
	 */
	private String xmmc = "";
	private String xmdd = "";
	private String xmsszt = "";
	private String xmzynr = "";
	private String xmkssj = "";
	private String xmjssj = "";
	private String xmjz = "";
	private String mqsy = "";
	private String yqnsy = "";
	private String syfp = "";
	private String jxpg = "";
	private String bz = "";
	private String lspj = "";
	
	public InComeAdapter(Context context, ArrayList<XmInfoVo> list) {
		
		mContext = context;
		mlist = list;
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
		
		// The row's index doubles as its id, so ids shift when an earlier item is deleted.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// Inflated without a parent, so the root layout params of list_srly_item1 are not
			// applied. A non-null convertView is reused as is, and every field is refilled below.
			view = mInflater.inflate(R.layout.list_srly_item1, null);
		}
		final EditText et_bz = (EditText) view.findViewById(R.id.tv_bz);
		final EditText tv_xmmc = (EditText) view.findViewById(R.id.tv_xmmc);
		final EditText tv_xmdd = (EditText) view.findViewById(R.id.tv_xmdd);
		final EditText tv_sszt = (EditText) view.findViewById(R.id.tv_sszt);
		final EditText tv_zynr = (EditText) view.findViewById(R.id.tv_zynr);
		final TextView tv_qsj = (TextView) view.findViewById(R.id.tv_qsj);
		final TextView tv_zsj = (TextView) view.findViewById(R.id.tv_zsj);
		final EditText tv_xmjz = (EditText) view.findViewById(R.id.tv_xmjz);
		final EditText tv_mqsy = (EditText) view.findViewById(R.id.tv_mqsy);
		final EditText tv_yjnsy = (EditText) view.findViewById(R.id.tv_yjnsy);
		final EditText tv_syfp = (EditText) view.findViewById(R.id.tv_syfp);
		final EditText tv_jxpg = (EditText) view.findViewById(R.id.tv_jxpg);
		final EditText et_kjpj = (EditText) view.findViewById(R.id.et_kjpj);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);

		// Read-only mode: a null KeyListener stops keyboard edits of each EditText while still
		// showing its text. The two date TextViews stay clickable, but their listeners check the
		// same flag.
		if (FloridablancaInfoDetailActivity.flag.equals("1")) {
			iv_delete.setVisibility(View.GONE);
			et_bz.setKeyListener(null);
			tv_xmmc.setKeyListener(null);
			tv_xmdd.setKeyListener(null);
			tv_sszt.setKeyListener(null);
			tv_zynr.setKeyListener(null);
			tv_xmjz.setKeyListener(null);
			tv_mqsy.setKeyListener(null);
			tv_yjnsy.setKeyListener(null);
			tv_syfp.setKeyListener(null);
			tv_jxpg.setKeyListener(null);
			et_kjpj.setKeyListener(null);
		}

		// Detach watchers left from an earlier binding of this row view before refilling it.
		for (EditText et : new EditText[] { et_bz, tv_xmmc, tv_xmdd, tv_sszt, tv_zynr, tv_xmjz, tv_mqsy, tv_yjnsy, tv_syfp, tv_jxpg, et_kjpj }) {
			bindWatcher(et, null);
		}
		// Watchers are detached first because setText fires afterTextChanged. With the old watcher
		// still attached, this row's new text would be written into the item the view showed
		// before, at its old position.
		et_bz.setText(mlist.get(position).getBz());
		tv_jxpg.setText(mlist.get(position).getJxpg());
		tv_mqsy.setText(mlist.get(position).getMqsy());
		// An empty start date shows a placeholder prompt instead. getXmkssj must not return null
		// here, or equals throws; the end date below follows the same rule.
		if (mlist.get(position).getXmkssj().equals("")) {
			tv_qsj.setText("点击选择");
		}else{
			tv_qsj.setText(mlist.get(position).getXmkssj());
		}
		
		tv_sszt.setText(mlist.get(position).getXmsszt());
		tv_syfp.setText(mlist.get(position).getSyfp());
		tv_xmdd.setText(mlist.get(position).getXmdd());
		tv_xmjz.setText(mlist.get(position).getXmjz());
		tv_xmmc.setText(mlist.get(position).getXmmc());
		tv_yjnsy.setText(mlist.get(position).getYqnsy());
		if (mlist.get(position).getXmjssj().equals("")) {
			tv_zsj.setText("点击选择");
		}else{
			tv_zsj.setText(mlist.get(position).getXmjssj());
		}
		
		tv_zynr.setText(mlist.get(position).getXmzynr());
		et_kjpj.setText(mlist.get(position).getLspj());
		// Titles are numbered from 1, so the item at position 0 shows 1.
		tv_title.setText("收入来源" + (position + 1));

		tv_qsj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!FloridablancaInfoDetailActivity.flag.equals("1")) {
					// code 0 routes the picked date to this item's start date.
					mSearchDialog(tv_qsj, position,0);
				}
			}
		});
		
		
		tv_zsj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!FloridablancaInfoDetailActivity.flag.equals("1")) {
					mSearchDialog(tv_zsj, position,1);
				}
			}
		});
		
		// Each watcher captures the final position of this binding. bindWatcher replaces it on the
		// next binding, so a watcher writes only to the item this view shows until the view is
		// rebound.
		bindWatcher(et_kjpj, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// The trimmed text is stored, so leading or trailing spaces never reach the item,
				// and the item is updated only when that trimmed text differs from its current
				// value.
				lspj = et_kjpj.getText().toString().trim();
				if (!lspj.equals(mlist.get(position).getLspj())) {
					mlist.remove(mlist.get(position).getLspj());
					mlist.get(position).setLspj(lspj);
				}
			}
		});

		bindWatcher(tv_xmmc, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				xmmc = tv_xmmc.getText().toString().trim();
				if (!xmmc.equals(mlist.get(position).getXmmc())) {
					mlist.remove(mlist.get(position).getXmmc());
					mlist.get(position).setXmmc(xmmc);
				}
			}
		});
		
		bindWatcher(tv_xmdd, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				xmdd = tv_xmdd.getText().toString().trim();
				if (!xmdd.equals(mlist.get(position).getXmdd())) {
					mlist.remove(mlist.get(position).getXmdd());
					mlist.get(position).setXmdd(xmdd);
				}
			}
		});
		
		bindWatcher(tv_sszt, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				xmsszt = tv_sszt.getText().toString().trim();
				if (!xmsszt.equals(mlist.get(position).getXmsszt())) {
					mlist.remove(mlist.get(position).getXmsszt());
					mlist.get(position).setXmsszt(xmsszt);
				}
			}
		});
		
		bindWatcher(tv_zynr, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				xmzynr = tv_zynr.getText().toString().trim();
				if (!xmzynr.equals(mlist.get(position).getXmzynr())) {
					mlist.remove(mlist.get(position).getXmzynr());
					mlist.get(position).setXmzynr(xmzynr);
				}
			}
		});
		
		bindWatcher(tv_xmjz, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				xmjz = tv_xmjz.getText().toString().trim();
				if (!xmjz.equals(mlist.get(position).getXmjz())) {
					mlist.remove(mlist.get(position).getXmjz());
					mlist.get(position).setXmjz(xmjz);
				}
			}
		});
		
		bindWatcher(tv_mqsy, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Only a number with at most one "." is kept. Text that starts with "." is cleared
				// whole. For input with a second ".", the dot just typed is dropped: "12.5."
				// becomes "12.5". Either edit fires this watcher again, and that second
				// pass finds valid text.
				if (tv_mqsy.getText().toString().length() > 0 && !tv_mqsy.getText().toString().substring(0, 1).equals(".")) {
					if (tv_mqsy.getText().toString().trim() != null && !tv_mqsy.getText().toString().trim().equals("")) {
						if (tv_mqsy.getText().toString().indexOf(".") >= 0 && tv_mqsy.getText().toString().indexOf(".", tv_mqsy.getText().toString().indexOf(".") + 1) > 0) {
							Toast.makeText(mContext, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
							int cut = tv_mqsy.getSelectionStart();
							// The cursor normally sits just after the dot just typed. If it does
							// not, for example after a paste, the last dot is removed instead: for
							// "1.2.3" with the cursor at the end, the character before it is '3',
							// so cut becomes 3 + 1 = 4 and index 3 is deleted, giving "1.23".
							if (cut <= 0 || s.charAt(cut - 1) != '.') cut = s.toString().lastIndexOf(".") + 1;
							s.delete(cut - 1, cut);
						}
					}
				} else {
					if (!tv_mqsy.getText().toString().equals("")) {
						Toast.makeText(mContext, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
						tv_mqsy.setText("");
					}
				}
				// Read after the checks. The nested afterTextChanged fired by the delete or
				// setText has already stored the corrected text, so this pass reads and stores the
				// same corrected value.
				mqsy = tv_mqsy.getText().toString().trim();
				if (!mqsy.equals(mlist.get(position).getMqsy())) {
					mlist.remove(mlist.get(position).getMqsy());
					mlist.get(position).setMqsy(mqsy);
				}
			}
		});
		
		bindWatcher(tv_yjnsy, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Same decimal check as the field above: empty text is allowed, a leading "."
				// clears the field, and a second "." is deleted.
				if (tv_yjnsy.getText().toString().length() > 0 && !tv_yjnsy.getText().toString().substring(0, 1).equals(".")) {
					if (tv_yjnsy.getText().toString().trim() != null && !tv_yjnsy.getText().toString().trim().equals("")) {
						if (tv_yjnsy.getText().toString().indexOf(".") >= 0 && tv_yjnsy.getText().toString().indexOf(".", tv_yjnsy.getText().toString().indexOf(".") + 1) > 0) {
							Toast.makeText(mContext, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
							int cut = tv_yjnsy.getSelectionStart();
							if (cut <= 0 || s.charAt(cut - 1) != '.') cut = s.toString().lastIndexOf(".") + 1;
							s.delete(cut - 1, cut);
						}
					}
				} else {
					if (!tv_yjnsy.getText().toString().equals("")) {
						Toast.makeText(mContext, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
						tv_yjnsy.setText("");
					}
				}
				yqnsy = tv_yjnsy.getText().toString().trim();
				if (!yqnsy.equals(mlist.get(position).getYqnsy())) {
					mlist.remove(mlist.get(position).getYqnsy());
					mlist.get(position).setYqnsy(yqnsy);
				}
			}
		});
		
		bindWatcher(tv_syfp, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				syfp = tv_syfp.getText().toString().trim();
				if (!syfp.equals(mlist.get(position).getSyfp())) {
					mlist.remove(mlist.get(position).getSyfp());
					mlist.get(position).setSyfp(syfp);
				}
			}
		});
		
		bindWatcher(tv_jxpg, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				jxpg = tv_jxpg.getText().toString().trim();
				if (!jxpg.equals(mlist.get(position).getJxpg())) {
					mlist.remove(mlist.get(position).getJxpg());
					mlist.get(position).setJxpg(jxpg);
				}
			}
		});
		
		bindWatcher(et_bz, new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				bz = et_bz.getText().toString().trim();
				if (!bz.equals(mlist.get(position).getBz())) {
					mlist.remove(mlist.get(position).getBz());
					mlist.get(position).setBz(bz);
				}
			}
		});
		
		iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes by index, so later items shift up one position. This adapter does not
				// call notifyDataSetChanged itself, so redrawing depends on the receiver of the
				// message below.
				mlist.remove(position);
				// Message code 2 tells the detail activity's handler that a row was removed.
				FloridablancaInfoDetailActivity.mhandler.sendEmptyMessage(2);
			}
		});
		return view;
	}
	
	private void bindWatcher(EditText et, TextWatcher watcher) {
		// The tag holds the watcher this helper added last. Only a TextWatcher tag is removed, so
		// a field whose tag holds something else loses that tag value but keeps its listeners.
		if (et.getTag() instanceof TextWatcher) {
			et.removeTextChangedListener((TextWatcher) et.getTag());
		}
		// Storing null after removal marks the field as having no watcher, which the clearing loop
		// in getView relies on before it refills the texts.
		et.setTag(watcher);
		if (watcher != null) {
			et.addTextChangedListener(watcher);
		}
	}

	private void mSearchDialog(final TextView tv, final int position , final int code){
		// A new dialog is created per click and kept in mDialog so both callbacks can dismiss the
		// one that is showing.
		mDialog = new SearchSelectDialog4(mContext);
		mDialog.show();
		mDialog.setOnClickListener(new SearchSelectDialog4.SetonClickListenerInterface() {
			@Override
			public void dosn2() {
				mDialog.dismiss();
			}
			@Override
			public void dosn1(String date) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				try {
					// only accept input that parses as a date
					dateFormat.setLenient(false);
					// Non-lenient parsing rejects out-of-range fields such as month 13. The
					// ParsePosition check rejects text that has characters left over after a valid
					// date. Both cases throw, so the catch skips the update.
					ParsePosition pos = new ParsePosition(0);
					if (dateFormat.parse(date, pos) == null || pos.getIndex() != date.length()) {
						throw new ParseException(date, pos.getErrorIndex());
					}
					// The dialog is dismissed only on valid input, so an invalid date leaves it
					// open with nothing stored.
					mDialog.dismiss();
					tv.setText(date);
					// code 0 is the start date. Any other code, which the end-date row passes as
					// 1, sets the end date.
					if (code == 0) {
						mlist.remove(mlist.get(position).getXmkssj());
						mlist.get(position).setXmkssj(date);
					}else{
						mlist.remove(mlist.get(position).getXmjssj());
						mlist.get(position).setXmjssj(date);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
