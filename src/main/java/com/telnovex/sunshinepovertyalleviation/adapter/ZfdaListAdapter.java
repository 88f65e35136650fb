/*
 * Uses item_rhzf_list, whose rows also hold tv_sr. Each bind fills the visit time and helper name
 * and alternates the two markers by row. Everything that varies is reset on every bind.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.TimeBean;

import java.util.ArrayList;

/**
 * One quarter's household visits of the archive: visit time and helper's name, markers
 * alternating by row.
 */
public class ZfdaListAdapter extends BaseAdapter<TimeBean, BaseAdapter.Holder> {

    public ZfdaListAdapter(Context context, ArrayList<TimeBean> list) {
        super(list);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated from the parent's context with no root.
        return new Holder(View.inflate(parent.getContext(), R.layout.item_rhzf_list, null));
    }

    @Override
    public void onBindViewHolder(Holder holder, TimeBean item, int position) {
        TextView time = holder.get(R.id.time);
        TextView name = holder.get(R.id.name);
        TextView tv_sr = holder.get(R.id.tv_sr);
        ImageView iv_position1 = holder.get(R.id.iv_position1);
        ImageView iv_position2 = holder.get(R.id.iv_position2);
        // Even positions show iv_position1 and odd ones iv_position2. Position 3, for example,
        // shows only the second marker.
        iv_position1.setVisibility(position % 2 == 1 ? View.GONE : View.VISIBLE);
        iv_position2.setVisibility(position % 2 == 1 ? View.VISIBLE : View.GONE);
        // tv_sr is hidden on every bind, so no row ever shows it.
        tv_sr.setVisibility(View.GONE);
        // The time is labelled, so "X" shows as "走访时间：X". The name goes unlabelled.
        time.setText("走访时间：" + item.getTime());
        name.setText(item.getBfrxm());
    }
}
