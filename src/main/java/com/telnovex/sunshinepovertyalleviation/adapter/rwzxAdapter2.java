/*
 * Binds a list of mManBean items through rwzxAdapter and fixes only the row layout,
 * item_rwzx2_home. It adds no methods, so all other row behaviour comes from the superclass.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.mManBean;

import java.util.ArrayList;

/**
 * 任务中心：入村走访的村（名称、地址）
 */
public class rwzxAdapter2 extends rwzxAdapter {
    public rwzxAdapter2(Context context, ArrayList<mManBean> list) {
        super(context, list, R.layout.item_rwzx2_home);
    }
}
