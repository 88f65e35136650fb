/*
 * Binds each visit of one year to a list_time_item row showing its creation time, with two image
 * views alternating by row parity. ZfjlRcAdapter builds one of these per year group and sets it on
 * the nested list.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.ZfdaRcListBean;

import java.util.ArrayList;

public class ZfjlRcChildAdapter extends BaseAdapter<ZfdaRcListBean,BaseAdapter.Holder> {

    /**
     * Static and replaced by each constructor call. Binding reads the item argument rather than
     * this list, so rows show this adapter's own data.
     */
    public static ArrayList<ZfdaRcListBean> mlist = new ArrayList<>();

    // 上下文
    private Context mContext;

    // 动态加载View
    private LayoutInflater mInflater;

    public ZfjlRcChildAdapter(Context context,ArrayList<ZfdaRcListBean> list) {
        super(list);
        this.mContext = context;
        ZfjlRcChildAdapter.mlist = list;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Keep the last holder and inflated view; onCreateViewHolder overwrites view on each call.
     */
    BaseAdapter.Holder holder;
    View view;
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = View.inflate(parent.getContext(), R.layout.list_time_item, null);
        return new Holder(view);
    }


    public static String time = "";
    public static String jd = "";
    @Override
    public void onBindViewHolder(Holder holder, ZfdaRcListBean o, final int po) {

        TextView time = (TextView)holder.get(R.id.time);
        ImageView iv_position1 = (ImageView)holder.get(R.id.iv_position1);
        ImageView iv_position2 = (ImageView)holder.get(R.id.iv_position2);
        iv_position1.setVisibility(View.GONE);
        iv_position2.setVisibility(View.GONE);
        // Odd positions show iv_position2 and even ones iv_position1, so rows 0, 1, 2 show images
        // 1, 2, 1.
        if (po%2 == 1){
            iv_position1.setVisibility(View.GONE);
            iv_position2.setVisibility(View.VISIBLE);
        }else {
            iv_position1.setVisibility(View.VISIBLE);
            iv_position2.setVisibility(View.GONE);
        }

        time.setText("走访时间：" + o.getCreateDate());

    }

}
