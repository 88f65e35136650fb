/*
 * The writing time goes to tv_time and the note text (getQzxq) to tv_content. TextRowAdapter
 * matches the two texts to the two ids by index.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.NoteWyBean;

import java.util.ArrayList;

/**
 * The helper's notes on one household: time written and the note.
 */
public class NoteMyAdapter extends TextRowAdapter<NoteWyBean> {
    public NoteMyAdapter(Context context, ArrayList<NoteWyBean> mlist) {
        super(context, mlist, R.layout.list_notemy_item, R.id.tv_time, R.id.tv_content);
    }

    @Override
    protected CharSequence[] texts(NoteWyBean item) {
        return new CharSequence[] {item.getFbsj(), item.getQzxq()};
    }
}
