/*
 * The public constructor uses item_rwzx_home. The package-private one lets this package pass
 * another layout, which must hold tv_rw_name and tv_rw_address. Each bind sets the name and the
 * address.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.mManBean;

import java.util.ArrayList;

/**
 * 任务中心：入户走访与项目走访的对象（名称、地址）
 */
public class rwzxAdapter extends BaseAdapter<mManBean, BaseAdapter.Holder> {
    private Context context;
    private int layout;

    public rwzxAdapter(Context context, ArrayList<mManBean> list) {
        this(context, list, R.layout.item_rwzx_home);
    }

    rwzxAdapter(Context context, ArrayList<mManBean> list, int layout) {
        super(list);
        this.context = context;
        this.layout = layout;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps its layout parameters.
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    /**
     * Both texts are set on every bind, replacing a recycled row's old values.
     */
    @Override
    public void onBindViewHolder(Holder holder, mManBean item, int position) {
        ((TextView) holder.get(R.id.tv_rw_name)).setText(item.getName());
        ((TextView) holder.get(R.id.tv_rw_address)).setText(item.getAddress());
    }
}
