/*
 * Shows each XmInfoVo in a list as a read-only income-source row built from list_srly_item2.
 * getView fills the same twelve fields and numbered title as the editable adapter but attaches no
 * watchers or listeners, so displaying rows never changes the beans. Rows come from mItems, the
 * list this instance was built with, while mSearchDialog reads and writes the static mlist.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.XmInfoVo;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InComeAdapter5 extends BaseAdapter {
    private Context mContext;
    /**
     * Static and shared by all InComeAdapter5 instances. Each constructor call replaces it with
     * the list passed in; each instance shows its own list, kept in mItems.
     */
    public static ArrayList<XmInfoVo> mlist = new ArrayList<>();
    /**
     * Per-instance list used by getCount, getItem and getView, so a later constructor call does
     * not change what this adapter shows.
     */
    private ArrayList<XmInfoVo> mItems;
    private LayoutInflater mInflater;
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
     * Set by mSearchDialog; its callbacks dismiss the dialog this field points to when they run.
     */
    private SearchSelectDialog2 mDialog;

    /**
     * Stores the list in two places: the shared static mlist and this instance's mItems.
     */
    public InComeAdapter5(Context mContext, ArrayList<XmInfoVo> mlist) {
        this.mContext = mContext;
        this.mlist = mlist;
        this.mItems = mlist;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it shifts when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // This local shadows the static field, so every read below uses this adapter's own mItems.
        ArrayList<XmInfoVo> mlist = mItems;
        if (v == null) {
            v = mInflater.inflate(R.layout.list_srly_item2, null);
        }
        TextView tv_bz = (TextView) v.findViewById(R.id.tv_bz);
        TextView tv_xmmc = (TextView) v.findViewById(R.id.tv_xmmc);
        TextView tv_xmdd = (TextView) v.findViewById(R.id.tv_xmdd);
        TextView tv_sszt = (TextView) v.findViewById(R.id.tv_sszt);
        TextView tv_zynr = (TextView) v.findViewById(R.id.tv_zynr);
        TextView tv_qsj = (TextView) v.findViewById(R.id.tv_qsj);
        TextView tv_zsj = (TextView) v.findViewById(R.id.tv_zsj);
        TextView tv_xmjz = (TextView) v.findViewById(R.id.tv_xmjz);
        TextView tv_mqsy = (TextView) v.findViewById(R.id.tv_mqsy);
        TextView tv_yjnsy = (TextView) v.findViewById(R.id.tv_yjnsy);
        TextView tv_syfp = (TextView) v.findViewById(R.id.tv_syfp);
        TextView tv_jxpg = (TextView) v.findViewById(R.id.tv_jxpg);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
      ImageView iv_delete = (ImageView) v.findViewById(R.id.iv_delete);
        // The delete icon is hidden and gets no listener in this adapter.
        iv_delete.setVisibility(View.GONE);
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
        // Titles are 1-based: position 0 reads 收入来源1.
        tv_title.setText("收入来源" + (position + 1));
        return v;
    }

    /**
     * code 0 stores the picked string as the start time, and any other value stores it as the end
     * time. This method works on the static mlist, which points at the list given to the most
     * recently built InComeAdapter5, so it can differ from this instance's mItems.
     */
    private void mSearchDialog(TextView tv, int position, int code) {
        mDialog = new SearchSelectDialog2(mContext);
        mDialog.show();
        mDialog.setOnClickListener(new SearchSelectDialog2.SetClickListenerInterface() {
            @Override
            public void dosn2() {
                mDialog.dismiss();
            }

            @Override
            public void dosn1(String string) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date d2;
                try {
                    // A string that fails to parse as yyyy-MM-dd throws before dismiss, so the
                    // dialog stays open and the view and bean keep their old value; only the stack
                    // trace is printed.
                    d2 = sdf.parse(string);
                    mDialog.dismiss();
                    tv.setText(string);
                    if (code == 0) {
                        mlist.remove(mlist.get(position).getXmkssj());
                        mlist.get(position).setXmkssj(string);
                    } else {
                        mlist.remove(mlist.get(position).getXmjssj());
                        mlist.get(position).setXmjssj(string);
                    }
                    // d2 is only logged; the stored value is the picked string itself.
                    Log.i("zxddata", d2.toString());
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }
}
