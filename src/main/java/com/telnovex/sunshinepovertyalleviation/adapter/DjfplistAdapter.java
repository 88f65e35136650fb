package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.DjfplistBean;

import java.util.ArrayList;

/**
 * The article list of the publicity tab: picture, title, and author with the issue date.
 */
public class DjfplistAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<DjfplistBean> mlist;
    private LayoutInflater mInflater;

    public DjfplistAdapter(Context context, ArrayList<DjfplistBean> mlist) {
        this.mContext = context;
        this.mlist = mlist;
        mInflater = LayoutInflater.from(context);
    }

    public void onDateChange(ArrayList<DjfplistBean> mlist) {
        this.mlist = mlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_djfp, null);
            holder = new ViewHolder();
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_author = (TextView) convertView.findViewById(R.id.tv_author);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DjfplistBean bean = mlist.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_author.setText(bean.getAuthor() + "  " + bean.getIssueDate());
        if (TextUtils.isEmpty(bean.getPicPath())) {
            holder.iv_pic.setImageResource(R.drawable.pic_s2);
        } else {
            Picasso.with(mContext).load(bean.getPicPath()).placeholder(R.drawable.pic_s2)
                    .error(R.drawable.pic_s2).into(holder.iv_pic);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_pic;
        TextView tv_title, tv_author;
    }
}
