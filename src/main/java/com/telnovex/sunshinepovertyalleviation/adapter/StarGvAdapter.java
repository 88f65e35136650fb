/*
 * A grid with no backing list. The count is the whole data set, getItem returns the position
 * itself, and every cell is the same item_star_home view. A count of 3 draws three identical
 * stars.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnovex.sunshinepovertyalleviation.R;

/**
 * 提醒等级：count 颗星
 */
public class StarGvAdapter extends BaseAdapter {
    private Context context;
    private int count;

    public StarGvAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the cell keeps its layout
            // parameters. A recycled cell is returned as is, because nothing in it depends on
            // position.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_star_home, parent, false);
        }
        return convertView;
    }
}
