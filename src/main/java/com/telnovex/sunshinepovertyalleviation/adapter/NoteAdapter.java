/*
 * Fills three text views per row, one for each text from texts().
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.NoteListBean;

import java.util.ArrayList;

/**
 * Households of the helper's notes: head of household, place and family size.
 */
public class NoteAdapter extends TextRowAdapter<NoteListBean> {
    public NoteAdapter(Context context, ArrayList<NoteListBean> mlist) {
        super(context, mlist, R.layout.list_note_item, R.id.tv_name, R.id.tv_address, R.id.tv_num);
    }

    @Override
    protected CharSequence[] texts(NoteListBean item) {
        // County, town and village are joined with no separator. The family size gets a label, so
        // getJtrks() "4" shows "家庭人口：4".
        return new CharSequence[] {item.getHz(), item.getSsxq() + item.getSsxz() + item.getSsc(), "家庭人口：" + item.getJtrks()};
    }
}
