package com.telnovex.sunshinepovertyalleviation.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.ui.activity.MomentsActivity;

/**
 * The like / comment pop-up beside a moment. Opening it makes that moment the current one:
 * name (its author), id and position (its index in MomentsActivity's list) stay set for
 * MomentsActivity, which "like" (message 4) and "comment" (message 0) hand on to.
 */
public class AddPopWindow extends PopupWindow {

    public static String name = "";
    public static String id = "";
    public static int position = 0;

    private final View contentView;

    public AddPopWindow(Context context, String name, String id, int position) {
        super(context);
        AddPopWindow.name = name;
        AddPopWindow.id = id;
        AddPopWindow.position = position;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_add_widget, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView.findViewById(R.id.pop_like_widget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                MomentsActivity.mHandler.sendEmptyMessage(4);
            }
        });
        contentView.findViewById(R.id.pop_comment_widget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                MomentsActivity.mHandler.sendEmptyMessage(0);
            }
        });
    }

    /** Shows the pop-up to the left of parent, level with it; a tap outside closes it. */
    public void showPopupWindow(View parent) {
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int xoff = -contentView.getMeasuredWidth();
        int yoff = -(parent.getHeight() + contentView.getMeasuredHeight()) / 2;
        showAsDropDown(parent, xoff, yoff);
    }
}
