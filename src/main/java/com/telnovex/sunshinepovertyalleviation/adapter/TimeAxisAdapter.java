/*
 * Renders each TimeAxisBean as a list_time_axis_item row: getYear and getJtxx always fill their
 * texts, while two optional sections appear only when their data is non-empty. ll_bfzj shows
 * getBfxg under a heading. ll_srzz shows getSrxg and getHzbfr, each under its own heading, and
 * hides when both are empty. Rows are recycled through a ViewHolder tag, so each bind sets section
 * visibility explicitly.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.TimeAxisBean;

import java.util.ArrayList;

public class TimeAxisAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<TimeAxisBean> mlist = new ArrayList();

    class ViewHolder {
        LinearLayout ll_bfzj;
        LinearLayout ll_srzz;
        TextView tv_bfrxx;
        TextView tv_bfzj;
        TextView tv_jtxx;
        TextView tv_nian;
        TextView tv_srzz;

        ViewHolder() {
        }
    }

    public TimeAxisAdapter(Context context, ArrayList<TimeAxisBean> arrayList) {
        this.mContext = context;
        this.mlist = arrayList;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    public int getCount() {
        return this.mlist.size();
    }

    public Object getItem(int i) {
        return this.mlist.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * A new row caches its seven views in a ViewHolder tag; a recycled row reuses them, along with
     * whatever visibility and texts the last bind left.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = this.mInflater.inflate(R.layout.list_time_axis_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_nian = (TextView) view.findViewById(R.id.tv_nian);
            viewHolder.tv_jtxx = (TextView) view.findViewById(R.id.tv_jtxx);
            viewHolder.tv_bfzj = (TextView) view.findViewById(R.id.tv_bfzj);
            viewHolder.tv_srzz = (TextView) view.findViewById(R.id.tv_srzz);
            viewHolder.tv_bfrxx = (TextView) view.findViewById(R.id.tv_bfrxx);
            viewHolder.ll_bfzj = (LinearLayout) view.findViewById(R.id.ll_bfzj);
            viewHolder.ll_srzz = (LinearLayout) view.findViewById(R.id.ll_srzz);
            // Both sections start hidden, and each bind sets their visibility
            // again.
            viewHolder.ll_bfzj.setVisibility(View.GONE);
            viewHolder.ll_srzz.setVisibility(View.GONE);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The year and family texts are set on every bind, so recycled rows never keep old values
        // for them.
        viewHolder.tv_nian.setText(this.mlist.get(i).getYear());
        viewHolder.tv_jtxx.setText(this.mlist.get(i).getJtxx());
        // ll_bfzj is visible only for a non-empty getBfxg().
        if (this.mlist.get(i).getBfxg().toString() == null || this.mlist.get(i).getBfxg().toString().equals("")) {
            viewHolder.ll_bfzj.setVisibility(View.GONE);
        } else {
            viewHolder.ll_bfzj.setVisibility(View.VISIBLE);
            // The heading and value are joined with a newline, so the value appears on the line
            // below the heading.
            viewHolder.tv_bfzj.setText("帮扶资金:\n" + this.mlist.get(i).getBfxg());
        }
        // The outer test is true when either getSrxg or getHzbfr is empty; the else branch covers
        // both being non-empty and shows both headings with their values.
        if (this.mlist.get(i).getSrxg().toString() == null || this.mlist.get(i).getSrxg().toString().equals("") || this.mlist.get(i).getHzbfr().toString() == null || this.mlist.get(i).getHzbfr().toString().equals("")) {
            // Exactly one of the two is empty here. The section shows, the non-empty value gets
            // its heading, and the other text is cleared. Example: srxg "A" and hzbfr "" give
            // tv_srzz "收入构成:\nA" and tv_bfrxx "".
            if (!(this.mlist.get(i).getSrxg().toString().equals("") && this.mlist.get(i).getHzbfr().toString().equals(""))) {
                viewHolder.ll_srzz.setVisibility(View.VISIBLE);
                if (!this.mlist.get(i).getSrxg().toString().equals("")) {
                    viewHolder.tv_srzz.setText("收入构成:\n" + this.mlist.get(i).getSrxg());
                    viewHolder.tv_bfrxx.setText("");
                }
                if (!this.mlist.get(i).getHzbfr().toString().equals("")) {
                    viewHolder.tv_bfrxx.setText("帮扶信息:\n" + this.mlist.get(i).getHzbfr());
                    viewHolder.tv_srzz.setText("");
                }
            } else if (this.mlist.get(i).getSrxg().toString().equals("") && this.mlist.get(i).getHzbfr().toString().equals("")) {
                viewHolder.ll_srzz.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ll_srzz.setVisibility(View.VISIBLE);
            viewHolder.tv_srzz.setText("收入构成:\n" + this.mlist.get(i).getSrxg());
            viewHolder.tv_bfrxx.setText("帮扶信息:\n" + this.mlist.get(i).getHzbfr());
        }
        return view;
    }
}
