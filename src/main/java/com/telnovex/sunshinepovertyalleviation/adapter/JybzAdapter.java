/*
 * Renders each JybzBean as a row with its name and a nested list of its Data entries. getView
 * builds a JybzAdapter2 for the nested list on every bind, then uses getValue to size that list to
 * its children, since it sits inside another list. An empty nested list gets no adapter and zero
 * height.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.JybzBean;
import com.telnovex.sunshinepovertyalleviation.ui.view.TishiBzDialog;
import com.telnovex.sunshinepovertyalleviation.util.getValue;
import com.telnovex.sunshinepovertyalleviation.util.mListView;

import java.util.ArrayList;
import java.util.List;

public class JybzAdapter extends android.widget.BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<JybzBean> mlist = new ArrayList<>();

    /**
     * The outer list, kept so setNotify can resize it after a refresh.
     */
    ListView lv_jybz;

    public JybzAdapter(Context context, List<JybzBean> list, ListView listView) {
        mContext = context;
        mlist = list;
        this.lv_jybz = listView;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int i) {
        return mlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    class ViewHolder {
        TextView et_jybz_xm;
        mListView lv_result;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_jybz, null);

            holder.et_jybz_xm = convertView.findViewById(R.id.et_jybz_xm);
            holder.lv_result = convertView.findViewById(R.id.lv_result);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.et_jybz_xm.setText(mlist.get(position).getXm());

        // A recycled row may still carry the previous row's nested adapter and height, so both
        // branches reset them. A non-empty list gets a new adapter and a measured height; an empty
        // one gets a null adapter and height 0.
        List<JybzBean.Data> list2 = mlist.get(position).getMlist();
        if (list2.size() > 0) {
            JybzAdapter2 mAdapter2 = new JybzAdapter2(mContext, list2,holder.lv_result);
            holder.lv_result.setAdapter(mAdapter2);
            getValue.setListViewHeightBasedOnChildren(holder.lv_result);
        } else {
            holder.lv_result.setAdapter(null);
            ViewGroup.LayoutParams params = holder.lv_result.getLayoutParams();
            params.height = 0;
            holder.lv_result.setLayoutParams(params);
        }


        return convertView;
    }

    /**
     * 更新备注
     *
     * @return
     */
    private String getBz(final TextView tv, final int position, final String bz) {
        // Opens the remark dialog prefilled with bz. The chosen remark goes only into tv, not into
        // the bean, and the method returns null before any choice is made.
        final TishiBzDialog dialog = new TishiBzDialog(mContext, R.style.DialogTheme, bz);
        dialog.show();
        dialog.setOnClickListener(new TishiBzDialog.onClickListenerInterface() {

            @Override
            public void dosn1(String remark) {
                //获取传过来的备注
                tv.setText(remark);
                dialog.dismiss();
            }
        });
        return null;
    }

    /**
     * Refresh first, then re-measure lv_jybz, because its height is computed from its children.
     */
    private void setNotify() {
        notifyDataSetChanged();
        getValue.setListViewHeightBasedOnChildren(lv_jybz);
    }
}
