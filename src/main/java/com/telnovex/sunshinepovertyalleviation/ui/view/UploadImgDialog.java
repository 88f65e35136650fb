/*
 * Offers three choices in a full-width sheet at the bottom of the screen, and forwards each tap to
 * one method of OnClickListenerInterface. The buttons are wired in onCreate but read the listener
 * only at tap time, so setOnClickListener must have been called before the first tap. None of the
 * handlers closes the dialog; only an outside tap or Back does that by itself.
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
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

/**
 * 上传图片方式: take a photo (pzdosn), pick from the album (xcdosn) or cancel (qxdosn), shown at
 * the bottom of the screen. The listener dismisses the dialog.
 */
public class UploadImgDialog extends Dialog {
    private Context context;
    private OnClickListenerInterface inface;

    public UploadImgDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Placed in the constructor so the feature is requested before init sets the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setOnClickListener(OnClickListenerInterface inface) {
        this.inface = inface;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upload_img, null);
        TextView tv_pz = (TextView) view.findViewById(R.id.tv_pz);
        TextView tv_xc = (TextView) view.findViewById(R.id.tv_xc);
        TextView tv_qx = (TextView) view.findViewById(R.id.tv_qx);
        setContentView(view);

        Window window = getWindow();
        // Gravity is set on the window, so the sheet sits along the bottom edge instead of the
        // centre.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Full screen width in pixels; the height is left as the layout and theme give it.
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);

        tv_pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inface.pzdosn();
            }
        });
        tv_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inface.xcdosn();
            }
        });
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is forwarded like the other two choices, so the listener has to dismiss
                // the dialog itself.
                inface.qxdosn();
            }
        });
    }

    public interface OnClickListenerInterface {
        void pzdosn();

        void xcdosn();

        void qxdosn();
    }
}
