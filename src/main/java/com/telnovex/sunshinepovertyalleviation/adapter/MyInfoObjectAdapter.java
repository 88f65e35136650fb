package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.PkhListBean;

import java.util.ArrayList;

/**
 * Shows one row per PkhListBean: the head of household's name, and below it the Xq, Xz and Cun
 * parts joined into one place name.
 */
public class MyInfoObjectAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<PkhListBean> mlist = new ArrayList<>();

    public MyInfoObjectAdapter(Context pContext, ArrayList<PkhListBean> mlist) {
        this.mContext = pContext;
        this.mlist = mlist;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mlist.get(arg0);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup arg2) {
        final ViewHolder holderRef;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_pkh_object_item, null);
            holderRef = new ViewHolder();
            holderRef.tv_xm = (TextView) convertView.findViewById(R.id.tv_xm);
            holderRef.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holderRef);

        } else {
            holderRef = (ViewHolder) convertView.getTag();
        }
        holderRef.tv_xm.setText(mlist.get(position).getXm());
        holderRef.tv_address.setText(mlist.get(position).getXq() + mlist.get(position).getXz() + mlist.get(position).getCun());
        return convertView;

    }

    class ViewHolder {
        TextView tv_xm;
        TextView tv_address;
    }
}
