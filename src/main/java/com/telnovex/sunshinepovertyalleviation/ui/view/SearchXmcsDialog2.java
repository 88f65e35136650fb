/*
 * Subclasses SearchXmcsDialog without changing its behaviour: the constructor passes every
 * argument up, and the nested interface only extends onItemOnClickListenerInterface, adding no
 * methods.
 */
package com.telnovex.sunshinepovertyalleviation.ui.view;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;

import java.util.ArrayList;

/**
 * 项目类型选择弹窗：列出 GetKeys，点击回传其编码和名称
 */
public class SearchXmcsDialog2 extends SearchXmcsDialog {

    public SearchXmcsDialog2(Context context, int theme, ArrayList<GetKeys> mlist, String mtitle) {
        super(context, theme, mlist, mtitle);
    }

    public interface setItemOnClickListenerInterface extends onItemOnClickListenerInterface {
    }
}
