/*
 * Shows a list of XmInfoVo items as editable rows built from list_srly_item1 and writes edits
 * straight back into those items. getView fills each field from the item at its position, then
 * attaches one TextWatcher per text field; each watcher copies the trimmed text into the matching
 * setter when it differs from the stored value. The two time fields take no typing: tapping them
 * calls mSearchDialog, and a date from the dialog that parses is both shown and stored. The item
 * list is a public static field, so every adapter instance, and any outside code, shares the one
 * list that the last constructor call supplied.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import static com.telnovex.sunshinepovertyalleviation.adapter.ToTheHomeAdapter.clearWatcher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.XmInfoVo;
import com.telnovex.sunshinepovertyalleviation.ui.activity.AddFloridablancaInfoActivity;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 项目
 */

public class InComeAdapter2 extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Static, so each new adapter replaces the list seen by all instances. getCount, getItem, the
     * watchers and the delete button all read this shared reference when they run, not the one
     * present when they were created.
     */
    public static ArrayList<XmInfoVo> mlist;
    /**
     * Scratch fields shared by every row: each watcher overwrites its own field with the latest
     * trimmed text before comparing. A field therefore holds the most recent edit of that field in
     * whichever row was typed into last.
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
    /**
     * Holds the dialog opened last. mSearchDialog replaces it on every tap, and the dialog
     * callbacks dismiss whatever this field refers to at the time they run.
     */
    private SearchSelectDialog2 mDialog;

    public InComeAdapter2(Context context, ArrayList<XmInfoVo> lists) {
        mContext = context;
        mlist = lists;
        this.mInflater = LayoutInflater.from(context);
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
        // The position doubles as the id, so after a delete, every row below it gets an id one
        // lower than before.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row arrives as convertView and is filled again. No holder is cached, so every
        // call looks all the views up again.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.list_srly_item1, null);
        }
        final TextView tv_bz = (TextView) convertView.findViewById(R.id.tv_bz);
        final TextView tv_xmmc = (TextView) convertView.findViewById(R.id.tv_xmmc);
        final TextView tv_xmdd = (TextView) convertView.findViewById(R.id.tv_xmdd);
        final TextView tv_sszt = (TextView) convertView.findViewById(R.id.tv_sszt);
        final TextView tv_zynr = (TextView) convertView.findViewById(R.id.tv_zynr);
        final TextView tv_qsj = (TextView) convertView.findViewById(R.id.tv_qsj);
        final TextView tv_zsj = (TextView) convertView.findViewById(R.id.tv_zsj);
        final TextView tv_xmjz = (TextView) convertView.findViewById(R.id.tv_xmjz);
        final TextView tv_mqsy = (TextView) convertView.findViewById(R.id.tv_mqsy);
        final TextView tv_yjnsy = (TextView) convertView.findViewById(R.id.tv_yjnsy);
        final TextView tv_syfp = (TextView) convertView.findViewById(R.id.tv_syfp);
        final TextView tv_jxpg = (TextView) convertView.findViewById(R.id.tv_jxpg);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        ImageView iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
        // Must come before the setText calls below. setText fires afterTextChanged on every
        // watcher still attached, and a recycled row's earlier watchers captured a different
        // position, so they would copy this item's text into another item. tv_qsj and tv_zsj get
        // no watcher and are not cleared.
        clearWatcher(tv_bz);
        clearWatcher(tv_xmmc);
        clearWatcher(tv_xmdd);
        clearWatcher(tv_sszt);
        clearWatcher(tv_zynr);
        clearWatcher(tv_xmjz);
        clearWatcher(tv_mqsy);
        clearWatcher(tv_yjnsy);
        clearWatcher(tv_syfp);
        clearWatcher(tv_jxpg);
        tv_bz.setText(mlist.get(position).getBz());
        tv_jxpg.setText(mlist.get(position).getJxpg());
        tv_mqsy.setText(mlist.get(position).getMqsy());
        tv_qsj.setText(mlist.get(position).getXmkssj());
        tv_sszt.setText(mlist.get(position).getXmsszt());
        tv_syfp.setText(mlist.get(position).getSyfp());
        tv_xmdd.setText(mlist.get(position).getXmdd());
        tv_xmjz.setText(mlist.get(position).getXmjz());
        tv_xmmc.setText(mlist.get(position).getXmmc());
        tv_yjnsy.setText(mlist.get(position).getYqnsy());
        tv_zsj.setText(mlist.get(position).getXmjssj());
        tv_zynr.setText(mlist.get(position).getXmzynr());

        // The title number is 1-based: position 0 shows 收入来源1.
        tv_title.setText("收入来源" + (position + 1));
        // Code 0 sends the picked date to the start-time setter; the end-time field below passes
        // 1.
        tv_qsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchDialog(tv_qsj, position, 0);
            }
        });
        tv_zsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchDialog(tv_zsj, position, 1);
            }
        });
        // All ten watchers follow one pattern. The initializer block stores the watcher as the
        // view's tag, so the tag always refers to the watcher attached last. afterTextChanged
        // writes to the item only when the trimmed text differs from the stored value.
        tv_xmmc.addTextChangedListener(new TextWatcher() {
            { tv_xmmc.setTag(this); }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // position is the value captured when this watcher was attached, not the row's
                // current position.
                xmmc = tv_xmmc.getText().toString().trim();
                // The comparison uses the trimmed text, so adding only leading or trailing spaces
                // leaves the item untouched.
                if (!xmmc.equals(mlist.get(position).getXmmc())) {
                    mlist.remove(mlist.get(position).getXmmc());
                    mlist.get(position).setXmmc(xmmc);
                }
            }
        });
        tv_xmdd.addTextChangedListener(new TextWatcher() {
            { tv_xmdd.setTag(this); }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                xmdd = tv_xmdd.getText().toString().trim();
                if (!xmdd.equals(mlist.get(position).getXmdd())) {
                    mlist.remove(mlist.get(position).getXmdd());
                    mlist.get(position).setXmdd(xmdd);
                }
            }
        });
        tv_sszt.addTextChangedListener(new TextWatcher() {
            { tv_sszt.setTag(this); }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                xmsszt = tv_sszt.getText().toString().trim();
                if (!xmsszt.equals(mlist.get(position).getXmsszt())) {
                    mlist.remove(mlist.get(position).getXmsszt());
                    mlist.get(position).setXmsszt(xmsszt);
                }
            }
        });
        tv_zynr.addTextChangedListener(new TextWatcher() {
            { tv_zynr.setTag(this); }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                xmzynr = tv_zynr.getText().toString().trim();
                if (!xmzynr.equals(mlist.get(position).getXmzynr())) {
                    mlist.remove(mlist.get(position).getXmzynr());
                    mlist.get(position).setXmzynr(xmzynr);
                }
            }
        });

        tv_xmjz.addTextChangedListener(new TextWatcher() {
            { tv_xmjz.setTag(this); }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                xmjz = tv_xmjz.getText().toString().trim();
                if (!xmjz.equals(mlist.get(position).getXmjz())) {
                    mlist.remove(mlist.get(position).getXmjz());
                    mlist.get(position).setXmjz(xmjz);
                }
            }
        });
        tv_mqsy.addTextChangedListener(new TextWatcher() {
            { tv_mqsy.setTag(this); }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mqsy = tv_mqsy.getText().toString().trim();
                if (!mqsy.equals(mlist.get(position).getMqsy())) {
                    mlist.remove(mlist.get(position).getMqsy());
                    mlist.get(position).setMqsy(mqsy);
                }
            }
        });
        tv_yjnsy.addTextChangedListener(new TextWatcher() {
            { tv_yjnsy.setTag(this); }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                yqnsy = tv_yjnsy.getText().toString().trim();
                if (!yqnsy.equals(mlist.get(position).getYqnsy())) {
                    mlist.remove(mlist.get(position).getYqnsy());
                    mlist.get(position).setYqnsy(yqnsy);
                }
            }
        });
        tv_syfp.addTextChangedListener(new TextWatcher() {
            { tv_syfp.setTag(this); }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                syfp = tv_syfp.getText().toString().trim();
                if (!syfp.equals(mlist.get(position).getSyfp())) {
                    mlist.remove(mlist.get(position).getSyfp());
                    mlist.get(position).setSyfp(syfp);
                }
            }
        });
        tv_jxpg.addTextChangedListener(new TextWatcher() {
            { tv_jxpg.setTag(this); }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                jxpg = tv_jxpg.getText().toString().trim();
                if (!jxpg.equals(mlist.get(position).getJxpg())) {
                    mlist.remove(mlist.get(position).getJxpg());
                    mlist.get(position).setJxpg(jxpg);
                }
            }
        });
        tv_bz.addTextChangedListener(new TextWatcher() {
            { tv_bz.setTag(this); }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bz = tv_bz.getText().toString().trim();
                if (!bz.equals(mlist.get(position).getBz())) {
                    mlist.remove(mlist.get(position).getBz());
                    mlist.get(position).setBz(bz);
                }
            }
        });
        // Delete acts on the position captured at bind time.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by index, so every later item moves up by one. Rows still on screen keep
                // their old captured positions until getView binds them again.
                mlist.remove(position);
                // The adapter does not refresh itself. Message 2 on the activity's static handler
                // is the only notice sent after a removal.
                AddFloridablancaInfoActivity.mhandler.sendEmptyMessage(2);
            }
        });
        return convertView;
    }


    /**
     * Opens a new date dialog for one row. Code 0 stores the date as the start time; any other
     * value stores it as the end time. The TextView and position come from the row that was
     * tapped.
     */
    private void mSearchDialog(final TextView tv, final int position, final int code) {
        mDialog = new SearchSelectDialog2(mContext);
        mDialog.show();
        mDialog.setOnClickListener(new SearchSelectDialog2.SetClickListenerInterface() {
            @Override
            public void dosn2() {
                // Cancel path: closes the dialog and changes nothing.
                mDialog.dismiss();
            }

            @Override
            public void dosn1(String data) {

                // The pattern needs year-month-day with hyphens. A string that fails to parse
                // throws ParseException, which leaves the dialog open and both the view and the
                // item unchanged.
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date d2 = sdf2.parse(data);
                    // Dismissing, showing and storing all run only after a successful parse, so on
                    // this path the view and the item get the same text.
                    mDialog.dismiss();
                    tv.setText(data);
                    if (code == 0) {
                        mlist.remove(mlist.get(position).getXmkssj());
                        mlist.get(position).setXmkssj(data);
                    } else {
                        mlist.remove(mlist.get(position).getXmjssj());
                        mlist.get(position).setXmjssj(data);
                    }

                    // Logs the parsed Date under the tag zxddata. The item stores the raw string,
                    // not this Date.
                    Log.i("zxddata", d2.toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        });
    }


}
