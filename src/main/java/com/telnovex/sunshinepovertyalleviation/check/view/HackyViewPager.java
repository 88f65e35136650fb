package com.telnovex.sunshinepovertyalleviation.check.view;

import android.content.Context;
import android.util.AttributeSet;

import com.telnovex.sunshinepovertyalleviation.photo.zoom.ViewPagerFixed;

/**
 * The pager of the full-screen photo viewer (CkPhotoActivity): a ViewPagerFixed, which drops the
 * IllegalArgumentException that a pinch on a zoomable page can make ViewPager throw.
 */
public class HackyViewPager extends ViewPagerFixed {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
