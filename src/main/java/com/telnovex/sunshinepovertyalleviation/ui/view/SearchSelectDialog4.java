package com.telnovex.sunshinepovertyalleviation.ui.view;

import android.content.Context;

/**
 * 日期选择对话框, the same picker as SearchSelectDialog2 under the listener name its callers use.
 */
public class SearchSelectDialog4 extends SearchSelectDialog2 {

    public SearchSelectDialog4(Context context) {
        super(context);
    }

    public interface SetonClickListenerInterface extends SearchSelectDialog2.SetClickListenerInterface {
    }
}
