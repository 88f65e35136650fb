/*
 * Shows one line of text that can slide into place. next() replays a half-second animation that
 * starts the view one full height lower and moves it back to its normal position, so text set
 * right after next() seems to scroll in from below.
 */
package com.telnovex.sunshinepovertyalleviation.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * 竖向滚动的单行文字：next() 之后设置的文字从下方滚入
 */
public class AutoVerticalScrollTextView extends TextView {
    private final Animation inUp;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        inUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        inUp.setDuration(500);
    }

    /**
     * 下一条：接着设置的文字向上滚入
     */
    public void next() {
        startAnimation(inUp);
    }
}
