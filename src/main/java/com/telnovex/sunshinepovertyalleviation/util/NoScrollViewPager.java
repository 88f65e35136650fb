/*
 * Wraps ViewPager with one flag that, while set, makes both touch hooks decline every event, so
 * swipes never turn pages. The flag is read on each event, so a change takes effect from the next
 * touch.
 */
package com.telnovex.sunshinepovertyalleviation.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off with setNoScroll(true); pages then change only
 * through setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            // Returning false means the pager does not consume the gesture, so it never starts a
            // page drag.
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            // Not intercepting lets the pages' own views keep every touch, so buttons and inner
            // scrolling still work.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
