package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.ZfdaRcListBean;

import java.util.ArrayList;

/**
 * One quarter's village visits of the archive: the visit time of each, markers alternating by row.
 */
public class RegisterTImeRcAdapter extends BaseAdapter<ZfdaRcListBean, BaseAdapter.Holder> {

    public RegisterTImeRcAdapter(Context context, ArrayList<ZfdaRcListBean> list) {
        super(list);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(View.inflate(parent.getContext(), R.layout.list_time_item, null));
    }

    @Override
    public void onBindViewHolder(Holder holder, ZfdaRcListBean item, int position) {
        TextView time = holder.get(R.id.time);
        ImageView iv_position1 = holder.get(R.id.iv_position1);
        ImageView iv_position2 = holder.get(R.id.iv_position2);
        iv_position1.setVisibility(position % 2 == 1 ? View.GONE : View.VISIBLE);
        iv_position2.setVisibility(position % 2 == 1 ? View.VISIBLE : View.GONE);
        time.setText("走访时间：" + item.getCreateDate());
    }
}
