/*
 * Shows a five-star rating picker in a title-less dialog sized to a fraction of the screen and
 * reports the chosen count through a callback. The constructor keeps the context and drops the
 * title bar, then onCreate builds the view. In that view each star's click handler selects that
 * star and every star before it and records the count in NumStar. The confirm text hands the
 * current count, as a string, to the listener registered with setOnClickListener, so that listener
 * has to be set before the user can tap it.
 */
package com.telnovex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

/**
 * Description: 星级选择弹窗
 */

public class ApplySelectDialog extends Dialog{
    private Context context;
    private SetOnClickListenerInterface inface;
    /**
     * Selected star count as a string; it stays "0" if the user confirms without tapping any star.
     */
    private String NumStar = "0";


    public ApplySelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Runs in the constructor because window features must be requested before onCreate calls
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public interface SetOnClickListenerInterface {
        /**
         * Receives the star count as a string from "0" to "5".
         */
        void dosn(String NumStar);
    }

    public void setOnClickListener(SetOnClickListenerInterface inface) {
        this.inface = inface;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_apple_select, null);
        ImageView iv_star1 = view.findViewById(R.id.iv_star1);
        ImageView iv_star2 = view.findViewById(R.id.iv_star2);
        ImageView iv_star3 = view.findViewById(R.id.iv_star3);
        ImageView iv_star4 = view.findViewById(R.id.iv_star4);
        ImageView iv_star5 = view.findViewById(R.id.iv_star5);
        TextView tvShure = view.findViewById(R.id.tv_shure);

        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Both sizes are fractions of the display, e.g. a 1080x1920 screen gives a 594x384 pixel
        // window.
        p.width = (int) (d.widthPixels * 0.55);
        p.height = (int) (d.heightPixels * 0.2);
        dialogWindow.setAttributes(p);
        setCanceledOnTouchOutside(true);

        iv_star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each star handler selects stars 1 through N and clears the rest, so tapping star
                // 2 after star 4 shrinks the highlight back to two stars.
                iv_star1.setSelected(true);
                iv_star2.setSelected(false);
                iv_star3.setSelected(false);
                iv_star4.setSelected(false);
                iv_star5.setSelected(false);

                NumStar = "1";
            }
        });

        iv_star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_star1.setSelected(true);
                iv_star2.setSelected(true);
                iv_star3.setSelected(false);
                iv_star4.setSelected(false);
                iv_star5.setSelected(false);

                NumStar = "2";
            }
        });

        iv_star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_star1.setSelected(true);
                iv_star2.setSelected(true);
                iv_star3.setSelected(true);
                iv_star4.setSelected(false);
                iv_star5.setSelected(false);

                NumStar = "3";
            }
        });

        iv_star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_star1.setSelected(true);
                iv_star2.setSelected(true);
                iv_star3.setSelected(true);
                iv_star4.setSelected(true);
                iv_star5.setSelected(false);

                NumStar = "4";
            }
        });

        iv_star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_star1.setSelected(true);
                iv_star2.setSelected(true);
                iv_star3.setSelected(true);
                iv_star4.setSelected(true);
                iv_star5.setSelected(true);

                NumStar = "5";
            }
        });


        tvShure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes whatever count was last tapped; the dialog is not dismissed here.
                inface.dosn(NumStar);
            }
        });

    }
}
