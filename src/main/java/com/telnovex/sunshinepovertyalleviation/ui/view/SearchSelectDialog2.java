/*
 * Date picker dialog. onCreate inflates the picker layout, widens the window and wires the cancel
 * and confirm buttons to the listener set by setOnClickListener. Confirm reads the picker's year,
 * month and day at the moment of the tap and formats them; cancel passes no value.
 */
package com.telnovex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

import java.util.Locale;

/**
 * 日期选择对话框: a date picker set to today. Confirm hands the picked date to dosn1 as
 * yyyy-MM-dd, cancel calls dosn2; neither dismisses the dialog, the listener does.
 */
public class SearchSelectDialog2 extends Dialog {
    private Context context;
    private SetClickListenerInterface inface;

    public SearchSelectDialog2(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        // This must come before setContentView, which init calls later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The listener must be set before either button is tapped, because both click handlers call it
     * directly.
     */
    public void setOnClickListener(SetClickListenerInterface inface) {
        this.inface = inface;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_search_select, null);
        final DatePicker dp_date = (DatePicker) view.findViewById(R.id.dp_date);
        TextView tv_qx = (TextView) view.findViewById(R.id.tv_qx);
        TextView tv_qd = (TextView) view.findViewById(R.id.tv_qd);
        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width is 80% of the screen, for example 864 pixels on a 1080-pixel-wide screen; the
        // height stays as the window attributes had it.
        lp.width = (int) (dm.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);

        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inface.dosn2();
            }
        });
        tv_qd.setOnClickListener(new View.OnClickListener() {
            // Each part is zero-padded, so month index 2 with day 5 gives "-03-05" at the end of a
            // 10-character string.
            @Override
            public void onClick(View v) {
                // DatePicker months count from 0
                inface.dosn1(String.format(Locale.CHINA, "%04d-%02d-%02d",
                        dp_date.getYear(), dp_date.getMonth() + 1, dp_date.getDayOfMonth()));
            }
        });
    }

    /**
     * dosn1 gets the formatted date and dosn2 the cancel. SearchSelectDialog3 and
     * SearchSelectDialog4 extend this interface under their own names.
     */
    public interface SetClickListenerInterface {
        void dosn1(String date);

        void dosn2();
    }
}
