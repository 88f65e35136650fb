/*
 * Subclasses supply only createDate(). Each new row inflates list_time_item. Each bind resets both
 * marker images and the time text, because a recycled row still shows the previous row's state.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

import java.util.List;

/**
 * One quarter's visits of the archive: the visit time of each (createDate()), markers alternating by row.
 */
public abstract class VisitTimeAdapter<T> extends BaseAdapter<T, BaseAdapter.Holder> {

    public VisitTimeAdapter(List<T> list) {
        super(list);
    }

    /** The visit time of the item. */
    protected abstract String createDate(T item);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated from the parent's context with no root.
        return new Holder(View.inflate(parent.getContext(), R.layout.list_time_item, null));
    }

    @Override
    public void onBindViewHolder(Holder holder, T item, int position) {
        TextView time = holder.get(R.id.time);
        ImageView iv_position1 = holder.get(R.id.iv_position1);
        ImageView iv_position2 = holder.get(R.id.iv_position2);
        // Even positions show the first marker and odd ones the second: positions 0, 1, 2 give
        // first, second, first. Both views are set on every bind so a reused row never shows both
        // markers.
        iv_position1.setVisibility(position % 2 == 1 ? View.GONE : View.VISIBLE);
        iv_position2.setVisibility(position % 2 == 1 ? View.VISIBLE : View.GONE);
        // The time gets a label, so "X" shows as "走访时间：X".
        time.setText("走访时间：" + createDate(item));
    }
}
