package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.JdbgBean;

import java.util.List;

/**
 * The exposure list (曝光台) of the guide tab: title, the start of the text, and the time.
 */
public class JdbgAdapter extends TextRowAdapter<JdbgBean> {
    public JdbgAdapter(Context context, List<JdbgBean> mlist) {
        super(context, mlist, R.layout.item_jdbg, R.id.tv_title, R.id.tv_content, R.id.tv_time);
    }

    @Override
    protected CharSequence[] texts(JdbgBean item) {
        return new CharSequence[] {item.getTitle(), item.getContent(), item.getTime()};
    }
}
