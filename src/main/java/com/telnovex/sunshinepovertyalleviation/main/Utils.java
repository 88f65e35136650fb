/*
 * Static helpers for the home channel bar: measuring a view's natural width, reading the screen
 * width, and turning a drawable name into a Drawable through the application's resources.
 */
package com.telnovex.sunshinepovertyalleviation.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.telnovex.sunshinepovertyalleviation.check.application.MyApplication;

/**
 * 首页频道栏用到的尺寸与图标
 */
public class Utils {

    /**
     * 量出一个未放入布局的 View 的宽度
     */
    public static int viewWidth(View view) {
        // UNSPECIFIED with size 0 puts no limit on the view, so the measured width is the size the
        // view asks for, not a laid-out width.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getWindowsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 频道图标名转成图标
     */
    public static Drawable toFormartHy(String image) {
        Context context = MyApplication.getApp();
        int id = context.getResources().getIdentifier(image, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, so an unknown name gives null
        // instead of throwing.
        return id == 0 ? null : context.getResources().getDrawable(id);
    }
}
