/*
 * Relies on TextRowAdapter for the title and byline, then adds one picture per row. A blank or
 * null picture path shows the bundled pic_news; otherwise Picasso loads the path, showing pic_news
 * while loading and on failure.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.DjfplistBean;

import java.util.ArrayList;

/**
 * The article list of the publicity tab: picture, title, and author with the issue date.
 */
public class DjfplistAdapter extends TextRowAdapter<DjfplistBean> {

    private Context mContext;

    public DjfplistAdapter(Context context, ArrayList<DjfplistBean> mlist) {
        super(context, mlist, R.layout.item_djfp, R.id.tv_title, R.id.tv_author);
        this.mContext = context;
    }

    @Override
    protected CharSequence[] texts(DjfplistBean bean) {
        // Two spaces separate author and date: author "A" and date "D" give "A  D". A null part
        // prints as "null".
        return new CharSequence[] {bean.getTitle(), bean.getAuthor() + "  " + bean.getIssueDate()};
    }

    @Override
    public void onBindViewHolder(Holder holder, DjfplistBean bean, int position) {
        // Sets the two texts first; the picture is the only extra.
        super.onBindViewHolder(holder, bean, position);
        ImageView iv_pic = holder.get(R.id.iv_pic);
        if (TextUtils.isEmpty(bean.getPicPath())) {
            iv_pic.setImageResource(R.drawable.pic_news);
        } else {
            Picasso.with(mContext).load(bean.getPicPath()).placeholder(R.drawable.pic_news)
                    .error(R.drawable.pic_news).into(iv_pic);
        }
    }
}
