package com.telnovex.sunshinepovertyalleviation.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter that keeps one Holder per row view: subclasses create the holder in
 * onCreateViewHolder and fill it in onBindViewHolder with the row's item and position.
 */
public abstract class BaseAdapter<T, H extends BaseAdapter.Holder> extends android.widget.BaseAdapter {
    private List<T> mList;

    public BaseAdapter(List<T> list) {
        this.mList = list;
    }

    /** Swaps in the given list and redraws. */
    public void onDateChange(List<T> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public abstract H onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(H holder, T item, int position);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            holder = onCreateViewHolder(parent, getItemViewType(position));
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        onBindViewHolder(holder, getItem(position), position);
        return convertView;
    }

    /**
     * The row view and the child views looked up in it, each found once.
     */
    public static class Holder {
        public final View itemView;
        private final SparseArray<View> mViews = new SparseArray<>();

        public Holder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V get(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }
    }
}
