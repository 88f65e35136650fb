/*
 * Lets the user edit a remark in a dialog pre-filled with the text given to the constructor, and
 * returns the trimmed text through the listener. The view is built in onCreate. The confirm button
 * reads inface only when tapped, so setOnClickListener may be called at any point before that tap.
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
import android.widget.EditText;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

/**
 * 备注填写框: an edit box holding the current remark. Confirm hands the trimmed text to dosn1,
 * which dismisses the dialog; an outside tap or back cancels.
 */
public class TishiBzDialog extends Dialog {
    private Context context;
    private String bz = "";
    private onClickListenerInterface inface;

    public TishiBzDialog(Context context, int theme, String bz) {
        super(context, theme);
        this.context = context;
        this.bz = bz;
        // This has to run before setContentView in init, and doing it in the constructor
        // guarantees that, since onCreate comes later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setOnClickListener(onClickListenerInterface inface) {
        this.inface = inface;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tishi_bz, null);
        final EditText et_bz = (EditText) view.findViewById(R.id.et_bz);
        TextView tv_qd = (TextView) view.findViewById(R.id.tv_qd);
        et_bz.setText(bz);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The window takes 80% of the screen width, cut down to whole pixels: on a 1080-pixel-wide
        // screen lp.width is 864.
        lp.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);

        tv_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming drops leading and trailing spaces, so "  done " arrives as "done" and a
                // blank box arrives as an empty string. The dialog stays open unless the listener
                // closes it.
                inface.dosn1(et_bz.getText().toString().trim());
            }
        });
    }

    public interface onClickListenerInterface {
        void dosn1(String bz);
    }
}
