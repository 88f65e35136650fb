/*
 * Shows a fixed-width notice with a title and a message, and reports the single button press
 * through settOnClickListenerInterface. Both texts are set when onCreate builds the view. The
 * button reads the listener only when tapped, so setOnClickListener must be called before the user
 * taps.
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
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

/**
 * 提醒框: a title, a message and one button that calls dosn1. Touching outside does not close
 * it, so the user has to acknowledge it with the button.
 */
public class TishiJycyDialog extends Dialog {
    private Context context;
    private String content = "";
    private String title = "";
    private settOnClickListenerInterface inface;

    public TishiJycyDialog(Context context, int theme, String content, String title) {
        super(context, theme);
        this.context = context;
        this.content = content;
        this.title = title;
        // Requested here, before init calls setContentView, because the platform rejects feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setOnClickListener(settOnClickListenerInterface inface) {
        this.inface = inface;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tishi_jycy, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_title.setText(title);
        tv_content.setText(content);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 70% of the screen width, truncated: a 1080-pixel screen gives 756 pixels.
        lp.width = (int) (dm.widthPixels * 0.7);
        window.setAttributes(lp);
        // Only outside touches are blocked. The Back key can still cancel the dialog, since a
        // Dialog stays cancelable by default.
        setCanceledOnTouchOutside(false);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself; the listener decides whether it closes.
                inface.dosn1();
            }
        });
    }

    public interface settOnClickListenerInterface {
        void dosn1();
    }
}
