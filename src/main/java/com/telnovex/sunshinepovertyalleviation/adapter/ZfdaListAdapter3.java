/*
 * Feeds a ListView from ZfdaListBean records, one item_rhzf_list row per record, reusing rows
 * through a ViewHolder kept in each view's tag. The list is a static field, so constructing any
 * instance replaces the data that every instance of this class reads. getCount, getItem and
 * getView all index into that shared list, and rows alternate between two marker images by
 * position parity.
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

public class ZfdaListAdapter3 extends android.widget.BaseAdapter{
    /**
     * The constructor stores the caller's list reference here, not a copy, so later edits to that
     * list are what getView reads.
     */
    public static ArrayList<ZfdaListBean> mlist = new ArrayList<ZfdaListBean>();
    public static String time = "";
    public static String jd = "";
    private LayoutInflater mInflater;
    private Context mContext;
    public ZfdaListAdapter3(Context context, ArrayList<ZfdaListBean> list) {
        this.mContext = context;
        mlist = list;
        this.mInflater = LayoutInflater.from(context);
    }

    public int getCount()
    {
        return mlist.size();
    }

    public Object getItem(int position)
    {
        return mlist.get(position);
    }

    public long getItemId(int position)
    {
        // The position doubles as the id, so an id follows the slot rather than the record.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // No recycled row is given, so one is inflated and its child views are cached in the tag
        // so later binds skip findViewById.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.item_rhzf_list, null);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.tv_sr = (TextView) convertView.findViewById(R.id.tv_sr);
            holder.iv_position1 = (ImageView) convertView.findViewById(R.id.iv_position1);
            holder.iv_position2 = (ImageView) convertView.findViewById(R.id.iv_position2);
            holder.iv_position1.setVisibility(View.GONE);
            holder.iv_position2.setVisibility(View.GONE);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both images are set on every bind because a recycled row keeps the visibility from its
        // previous position; position 0 shows iv_position1, position 3 shows iv_position2.
        if(position % 2==1){
            holder.iv_position1.setVisibility(View.GONE);
            holder.iv_position2.setVisibility(View.VISIBLE);
        }else {
            holder.iv_position1.setVisibility(View.VISIBLE);
            holder.iv_position2.setVisibility(View.GONE);
        }
        // Each value is appended to a fixed label, so a null getter result prints as the text
        // null.
        holder.time.setText("走访时间："+mlist.get(position).getCreateDate());
        holder.name.setText(mlist.get(position).getBfrxm());
        holder.tv_sr.setText("今年以来家庭收入:"+mlist.get(position).getJnyljtsr()+" / 人均收入:"+mlist.get(position).getJnylrjsr());
        return convertView;
    }

    class ViewHolder
    {
        TextView time;
        TextView name;
        TextView tv_sr;
        ImageView iv_position1;
        ImageView iv_position2;
    }
}
