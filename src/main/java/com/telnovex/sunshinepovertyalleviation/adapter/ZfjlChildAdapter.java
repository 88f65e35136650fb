/*
 * Binds ZfdaListBean records into item_rhzf_list rows for the nested list inside each ZfjlAdapter
 * row, with the same alternating marker images and label text as the ZfdaListAdapter classes. Rows
 * are created in onCreateViewHolder and filled in onBindViewHolder from the item argument rather
 * than from the static list.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.ZfdaListBean;

import java.util.ArrayList;

public class ZfjlChildAdapter extends BaseAdapter<ZfdaListBean, BaseAdapter.Holder> {
    /**
     * Static field. Every ZfjlAdapter bind creates a new child adapter, which replaces this list.
     */
    public static ArrayList<ZfdaListBean> mlist = new ArrayList<ZfdaListBean>();
    public static String time = "";
    public static String jd = "";
    private LayoutInflater mInflater;
    View view;
    private Context mContext;
    Holder holder;
    public ZfjlChildAdapter(Context context, ArrayList<ZfdaListBean> list) {
        super(list);
        this.mContext = context;
        mlist = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new row is also kept in the view field, which is overwritten on every creation.
        view= View.inflate(parent.getContext(), R.layout.item_rhzf_list, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, ZfdaListBean item, int position) {
        TextView time=holder.get(R.id.time);
        TextView name=holder.get(R.id.name);
        TextView tv_sr=holder.get(R.id.tv_sr);
        ImageView iv_position1 = (ImageView)holder.get(R.id.iv_position1);
        ImageView iv_position2 = (ImageView)holder.get(R.id.iv_position2);
        // Both images are hidden and then one is shown by parity, so a reused holder never keeps
        // both visible; position 0 shows iv_position1, position 1 shows iv_position2.
        iv_position1.setVisibility(View.GONE);
        iv_position2.setVisibility(View.GONE);
        if(position % 2==1){
            iv_position1.setVisibility(View.GONE);
            iv_position2.setVisibility(View.VISIBLE);
        }else {
            iv_position1.setVisibility(View.VISIBLE);
            iv_position2.setVisibility(View.GONE);
        }
        // Text is read from the item argument. Null values print as "null".
        time.setText("走访时间："+item.getCreateDate());
        name.setText(item.getBfrxm());
        tv_sr.setText("今年以来家庭收入:"+item.getJnyljtsr()+" / 人均收入:"+item.getJnylrjsr());
    }


}
