/*
 * Binds each YlbzBean to an item_sbz row with four toggles (iv_jk, iv_cqmxb, iv_hydb, iv_cj) that
 * mirror the getMlist entries whose getJkzk is "0", "1", "2" or "3". getView drops entries with an
 * empty code, lights toggles and fills texts from getJbmc, then attaches click handlers that add
 * and remove entries in that same list. That list is the state shared by rendering and editing.
 * Turning a selected toggle off goes through isKxg, and choosing text goes through the getBz or
 * setCjbz dialogs, which write back with setJbmc. While YlbzActivity.mflag equals "1", every
 * handler returns without changes.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.YlbzBean;
import com.telnovex.sunshinepovertyalleviation.bean.YlbzBean.Data;
import com.telnovex.sunshinepovertyalleviation.ui.activity.YlbzActivity;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseCjbzDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.ChooseCjbzDialog.setItemOnClickListenerInterface;
import com.telnovex.sunshinepovertyalleviation.ui.view.TishiBzDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.TishiBzDialog.onClickListenerInterface;

import java.util.ArrayList;
import java.util.List;

public class SbzAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Replaced by the constructor's list, which is held by reference; getCount and getItem read it
     * directly.
     */
    private List<YlbzBean> mlist = new ArrayList<>();

    /**
     * Takes the adapter's rows by reference and builds the inflater once from the given context.
     */
    public SbzAdapter(Context context, List<YlbzBean> list) {
        this.mContext = context;
        this.mlist = list;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    public int getCount() {
        return this.mlist.size();
    }

    public Object getItem(int i) {
        return this.mlist.get(i);
    }

    /**
     * Returns the position itself as the id.
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * Builds or recycles the row, resets it and applies this position's entries. It then installs
     * fresh click handlers on every call, so they close over this position's list rather than one
     * bound earlier to the recycled row.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View rowView;
        // A new row looks up its views once and caches them in a ViewHolder tag; a recycled row
        // reuses that tag.
        if (view == null) {
            rowView = this.mInflater.inflate(R.layout.item_sbz, null);
            viewHolder = new ViewHolder();
            viewHolder.et_xm = (TextView) rowView.findViewById(R.id.et_xm);
            viewHolder.et_jtysqy = (TextView) rowView.findViewById(R.id.et_jtysqy);
            viewHolder.tv_xzcqmxb = (TextView) rowView.findViewById(R.id.tv_xzcqmxb);
            viewHolder.tv_xzdb = (TextView) rowView.findViewById(R.id.tv_xzdb);
            viewHolder.ll_jk = (LinearLayout) rowView.findViewById(R.id.ll_jk);
            viewHolder.ll_cqmxb = (LinearLayout) rowView.findViewById(R.id.ll_cqmxb);
            viewHolder.ll_hydb = (LinearLayout) rowView.findViewById(R.id.ll_hydb);
            viewHolder.ll_cj = (LinearLayout) rowView.findViewById(R.id.ll_cj);
            viewHolder.iv_jk = (ImageView) rowView.findViewById(R.id.iv_jk);
            viewHolder.iv_cqmxb = (ImageView) rowView.findViewById(R.id.iv_cqmxb);
            viewHolder.iv_hydb = (ImageView) rowView.findViewById(R.id.iv_hydb);
            viewHolder.iv_cj = (ImageView) rowView.findViewById(R.id.iv_cj);
            viewHolder.tv_cjbz = (TextView) rowView.findViewById(R.id.tv_cjbz);
            rowView.setTag(viewHolder);
        } else {
            rowView = view;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.et_xm.setText(this.mlist.get(i).getXm());
        viewHolder.et_jtysqy.setText(this.mlist.get(i).getQyyljg());
        // mDatas is the list that all handlers below edit; cjbzList supplies the choices of the
        // setCjbz dialog.
        List mDatas = this.mlist.get(i).getMlist();
        List cjbzList = this.mlist.get(i).getCjlbList();
        // A recycled row still shows the previous position's selections and texts, so every toggle
        // and text is cleared before this position's entries are applied.
        viewHolder.iv_jk.setSelected(false);
        viewHolder.iv_cqmxb.setSelected(false);
        viewHolder.iv_hydb.setSelected(false);
        viewHolder.iv_cj.setSelected(false);
        viewHolder.tv_xzcqmxb.setText("");
        viewHolder.tv_xzdb.setText("");
        viewHolder.tv_cjbz.setText("");
        // Entries with an empty code are removed from the list itself, not just skipped. k is
        // stepped back after each removal so the element that slid into slot k is checked too.
        // Example: codes ["", "", "1"] become ["1"], with both blanks removed.
        if (mDatas.size() > 0) {
            int j;
            for (int k = 0; k < mDatas.size(); k++) {
                if (((Data) mDatas.get(k)).getJkzk().isEmpty()) {
                    mDatas.remove(k);
                    k--;
                }
            }
            // Each remaining entry lights the toggle for its code. Codes "1", "2" and "3" also
            // show getJbmc, and a later entry with the same code overwrites the text of an earlier
            // one.
            for (j = 0; j < mDatas.size(); j++) {
                if (((Data) mDatas.get(j)).getJkzk().equals("0")) {
                    viewHolder.iv_jk.setSelected(true);
                }
                if (((Data) mDatas.get(j)).getJkzk().equals("1")) {
                    viewHolder.iv_cqmxb.setSelected(true);
                    viewHolder.tv_xzcqmxb.setText(((Data) mDatas.get(j)).getJbmc());
                }
                if (((Data) mDatas.get(j)).getJkzk().equals("2")) {
                    viewHolder.iv_hydb.setSelected(true);
                    viewHolder.tv_xzdb.setText(((Data) mDatas.get(j)).getJbmc());
                }
                if (((Data) mDatas.get(j)).getJkzk().equals("3")) {
                    viewHolder.iv_cj.setSelected(true);
                    viewHolder.tv_cjbz.setText(((Data) mDatas.get(j)).getJbmc());
                }
            }
        }
        // The handlers need final references, so the holder and the list are copied into final
        // locals; every *Datas local below points to the same list.
        final ViewHolder holder = viewHolder;
        final List<Data> jkDatas = mDatas;
        // Toggle "0": with an empty list it adds a blank "0" entry and lights iv_jk. With a "0"
        // entry present it removes that entry and turns iv_jk off. With other entries but no "0",
        // it only shows a refusal toast. Example: [] becomes ["0"], then [] again.
        viewHolder.ll_jk.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (!"1".equals(YlbzActivity.mflag)) {
                    if (jkDatas.size() > 0) {
                        int isHaveData = SbzAdapter.this.isHaveData(jkDatas, "0");
                        if (isHaveData != -1) {
                            holder.iv_jk.setSelected(false);
                            jkDatas.remove(isHaveData);
                            return;
                        }
                        Toast.makeText(SbzAdapter.this.mContext, "不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    holder.iv_jk.setSelected(true);
                    jkDatas.add(new Data("", "0", "", "", ""));
                }
            }
        });
        final List<Data> cqmxbDatas = mDatas;
        // Toggle "1": an existing "1" entry is removed only if isKxg passes; otherwise a refusal
        // toast appears. With no "1" entry, any "0" entry is removed and iv_jk turned off, then a
        // blank "1" entry is added and getBz opens on it with the current text. Example: ["0"]
        // loses index 0 and becomes ["1"], and the dialog edits index 0.
        viewHolder.ll_cqmxb.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                int isHaveData;
                if (!"1".equals(YlbzActivity.mflag)) {
                    if (cqmxbDatas.size() > 0) {
                        isHaveData = SbzAdapter.this.isHaveData(cqmxbDatas, "1");
                        if (isHaveData != -1) {
                            // isKxg is checked on the entry that would be removed, so an entry it
                            // rejects stays selected.
                            if (SbzAdapter.this.isKxg(cqmxbDatas.get(isHaveData).getSfzfxx(), cqmxbDatas.get(isHaveData).getYjzt())) {
                                holder.iv_cqmxb.setSelected(false);
                                holder.tv_xzcqmxb.setText("");
                                cqmxbDatas.remove(isHaveData);
                                return;
                            }
                            Toast.makeText(SbzAdapter.this.mContext, "不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        isHaveData = SbzAdapter.this.isHaveData(cqmxbDatas, "0");
                        if (isHaveData != -1) {
                            holder.iv_jk.setSelected(false);
                            cqmxbDatas.remove(isHaveData);
                        }
                        holder.iv_cqmxb.setSelected(true);
                        cqmxbDatas.add(new Data("", "1", "", "", ""));
                        // The index is looked up after the add, and this branch is reached only
                        // when no "1" entry existed before, so the lookup finds the new entry.
                        SbzAdapter.this.getBz(holder.tv_xzcqmxb, SbzAdapter.this.isHaveData(cqmxbDatas, "1"), holder.tv_xzcqmxb.getText().toString().trim(), cqmxbDatas);
                        return;
                    }
                    // An empty list has no "0" or "1" entry to check, so the new "1" entry lands
                    // at index 0 and is edited directly.
                    holder.iv_cqmxb.setSelected(true);
                    cqmxbDatas.add(new Data("", "1", "", "", ""));
                    SbzAdapter.this.getBz(holder.tv_xzcqmxb, SbzAdapter.this.isHaveData(cqmxbDatas, "1"), holder.tv_xzcqmxb.getText().toString().trim(), cqmxbDatas);
                }
            }
        });
        final List<Data> hydbDatas = mDatas;
        // Same flow as the "1" toggle, for code "2", using iv_hydb, tv_xzdb and getBz.
        viewHolder.ll_hydb.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                int isHaveData;
                if (!"1".equals(YlbzActivity.mflag)) {
                    if (hydbDatas.size() > 0) {
                        isHaveData = SbzAdapter.this.isHaveData(hydbDatas, "2");
                        if (isHaveData != -1) {
                            if (SbzAdapter.this.isKxg(hydbDatas.get(isHaveData).getSfzfxx(), hydbDatas.get(isHaveData).getYjzt())) {
                                holder.iv_hydb.setSelected(false);
                                holder.tv_xzdb.setText("");
                                hydbDatas.remove(isHaveData);
                                return;
                            }
                            Toast.makeText(SbzAdapter.this.mContext, "不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        isHaveData = SbzAdapter.this.isHaveData(hydbDatas, "0");
                        if (isHaveData != -1) {
                            holder.iv_jk.setSelected(false);
                            hydbDatas.remove(isHaveData);
                        }
                        holder.iv_hydb.setSelected(true);
                        hydbDatas.add(new Data("", "2", "", "", ""));
                        SbzAdapter.this.getBz(holder.tv_xzdb, SbzAdapter.this.isHaveData(hydbDatas, "2"), holder.tv_xzdb.getText().toString().trim(), hydbDatas);
                        return;
                    }
                    holder.iv_hydb.setSelected(true);
                    hydbDatas.add(new Data("", "2", "", "", ""));
                    SbzAdapter.this.getBz(holder.tv_xzdb, SbzAdapter.this.isHaveData(hydbDatas, "2"), holder.tv_xzdb.getText().toString().trim(), hydbDatas);
                }
            }
        });
        final List<Data> cjDatas = mDatas;
        // Same flow for code "3", except the text is picked from cjbzList through setCjbz instead
        // of typed into getBz.
        viewHolder.ll_cj.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                int isHaveData;
                if (!"1".equals(YlbzActivity.mflag)) {
                    if (cjDatas.size() > 0) {
                        isHaveData = SbzAdapter.this.isHaveData(cjDatas, "3");
                        if (isHaveData != -1) {
                            if (SbzAdapter.this.isKxg(cjDatas.get(isHaveData).getSfzfxx(), cjDatas.get(isHaveData).getYjzt())) {
                                holder.iv_cj.setSelected(false);
                                holder.tv_cjbz.setText("");
                                cjDatas.remove(isHaveData);
                                return;
                            }
                            Toast.makeText(SbzAdapter.this.mContext, "不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        isHaveData = SbzAdapter.this.isHaveData(cjDatas, "0");
                        if (isHaveData != -1) {
                            holder.iv_jk.setSelected(false);
                            cjDatas.remove(isHaveData);
                        }
                        holder.iv_cj.setSelected(true);
                        cjDatas.add(new Data("", "3", "", "", ""));
                        SbzAdapter.this.setCjbz(holder.tv_cjbz, SbzAdapter.this.isHaveData(cjDatas, "3"), holder.tv_cjbz.getText().toString(), cjDatas, cjbzList);
                        return;
                    }
                    holder.iv_cj.setSelected(true);
                    cjDatas.add(new Data("", "3", "", "", ""));
                    SbzAdapter.this.setCjbz(holder.tv_cjbz, SbzAdapter.this.isHaveData(cjDatas, "3"), holder.tv_cjbz.getText().toString(), cjDatas, cjbzList);
                }
            }
        });
        final List<Data> xzcqmxbDatas = mDatas;
        // Tapping the text reopens getBz only when a "1" entry exists and isKxg allows changes;
        // otherwise the tap does nothing and shows no toast.
        viewHolder.tv_xzcqmxb.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (!"1".equals(YlbzActivity.mflag)) {
                    int isHaveData = SbzAdapter.this.isHaveData(xzcqmxbDatas, "1");
                    if (isHaveData != -1) {
                        if (SbzAdapter.this.isKxg(xzcqmxbDatas.get(isHaveData).getSfzfxx(), xzcqmxbDatas.get(isHaveData).getYjzt())) {
                            SbzAdapter.this.getBz(holder.tv_xzcqmxb, isHaveData, holder.tv_xzcqmxb.getText().toString().trim(), xzcqmxbDatas);
                        }
                    }
                }
            }
        });
        final List<Data> xzdbDatas = mDatas;
        // Same as the tv_xzcqmxb tap, for the "2" entry and tv_xzdb.
        viewHolder.tv_xzdb.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (!"1".equals(YlbzActivity.mflag)) {
                    int isHaveData = SbzAdapter.this.isHaveData(xzdbDatas, "2");
                    if (isHaveData != -1) {
                        if (SbzAdapter.this.isKxg(xzdbDatas.get(isHaveData).getSfzfxx(), xzdbDatas.get(isHaveData).getYjzt())) {
                            SbzAdapter.this.getBz(holder.tv_xzdb, isHaveData, holder.tv_xzdb.getText().toString().trim(), xzdbDatas);
                        }
                    }
                }
            }
        });
        final List<Data> cjbzDatas = mDatas;
        // Same for the "3" entry, reopening the setCjbz choice list.
        holder.tv_cjbz.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (!"1".equals(YlbzActivity.mflag)) {
                    int isHaveData = SbzAdapter.this.isHaveData(cjbzDatas, "3");
                    if (isHaveData != -1) {
                        if (SbzAdapter.this.isKxg(cjbzDatas.get(isHaveData).getSfzfxx(), cjbzDatas.get(isHaveData).getYjzt())) {
                            SbzAdapter.this.setCjbz(holder.tv_cjbz, isHaveData, holder.tv_cjbz.getText().toString(), cjbzDatas, cjbzList);
                        }
                    }
                }
            }
        });
        return rowView;
    }

    /**
     * Opens a TishiBzDialog prefilled with str. When its dosn1 callback fires, the text goes to
     * textView and to setJbmc of entry i, and the dialog closes. Entry i is fixed when the dialog
     * opens. The return value is always null, because the result arrives later through the
     * callback.
     */
    private String getBz(TextView textView, int i, String str, final List<Data> list) {
        final TishiBzDialog tishiBzDialog = new TishiBzDialog(this.mContext, R.style.DialogTheme, str);
        tishiBzDialog.show();
        tishiBzDialog.setOnClickListener(new onClickListenerInterface() {
            public void dosn1(String str) {
                textView.setText(str);
                list.get(i).setJbmc(str);
                tishiBzDialog.dismiss();
            }
        });
        return null;
    }

    /**
     * Opens a ChooseCjbzDialog listing typeList under the title "类型选择". The string passed to dosn
     * is written to textView and to setJbmc of entry i, then the dialog closes.
     */
    private void setCjbz(TextView textView, int i, String str, final List<Data> list, List<String> typeList) {
        final ChooseCjbzDialog chooseCjbzDialog = new ChooseCjbzDialog(this.mContext, R.style.DialogTheme, typeList, "类型选择");
        chooseCjbzDialog.show();
        chooseCjbzDialog.setonClickListener(new setItemOnClickListenerInterface() {
            public void dosn(String str) {
                textView.setText(str);
                list.get(i).setJbmc(str);
                chooseCjbzDialog.dismiss();
            }
        });
    }

    /**
     * Returns the index of the first entry whose getJkzk equals str, or -1 if none. Calling equals
     * on str means a null code simply does not match.
     */
    private int isHaveData(List<Data> list, String str) {
        for (int i = 0; i < list.size(); i++) {
            if (str.equals(list.get(i).getJkzk())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * False when sfzfxx is "1" or yjzt is "3", true otherwise, including for nulls. Example: ("0",
     * "2") gives true; ("1", "2") and ("0", "3") give false.
     */
    private boolean isKxg(String sfzfxx, String yjzt) {
        return ("1".equals(sfzfxx) || "3".equals(yjzt)) ? false : true;
    }

    /**
     * Holds the row's views, found once per inflated row and stored as the row's tag.
     */
    class ViewHolder {
        TextView et_jtysqy;
        TextView et_xm;
        ImageView iv_cj;
        ImageView iv_cqmxb;
        ImageView iv_hydb;
        ImageView iv_jk;
        LinearLayout ll_cj;
        LinearLayout ll_cqmxb;
        LinearLayout ll_hydb;
        LinearLayout ll_jk;
        TextView tv_cjbz;
        TextView tv_xzcqmxb;
        TextView tv_xzdb;
    }
}
