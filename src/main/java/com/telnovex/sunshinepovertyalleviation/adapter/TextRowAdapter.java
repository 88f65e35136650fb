package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * List adapter whose rows are one layout of text views: each row's views, given by id, show the
 * texts that texts() makes of the row's item, in the same order.
 */
public abstract class TextRowAdapter<T> extends BaseAdapter<T, BaseAdapter.Holder> {
    private final LayoutInflater mInflater;
    private final int mLayout;
    private final int[] mIds;

    public TextRowAdapter(Context context, List<T> list, int layout, int... ids) {
        super(list);
        mInflater = LayoutInflater.from(context);
        mLayout = layout;
        mIds = ids;
    }

    /** The texts of the row's views, one per id. */
    protected abstract CharSequence[] texts(T item);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(mInflater.inflate(mLayout, null));
    }

    @Override
    public void onBindViewHolder(Holder holder, T item, int position) {
        CharSequence[] texts = texts(item);
        for (int i = 0; i < mIds.length; i++) {
            ((TextView) holder.get(mIds[i])).setText(texts[i]);
        }
    }
}
