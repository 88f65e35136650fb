/*
 * Shows a message given by the caller with two action labels. tv_ok calls dosn1 and tv_error calls
 * dosn2 on the registered listener. Touches outside are ignored, so a choice, or the back key that
 * Dialog handles by default, is needed to leave it.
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
 * 功能：显示提示文字的确认框
 */
public class SaveErrorDialog extends Dialog {
    private Context context;
    private String Tishi = "";

    /**
     * The message is stored here and shown only when onCreate builds the view.
     */
    public SaveErrorDialog(Context context, int theme, String pTishi) {
        super(context, theme);
        this.context = context;
        Tishi = pTishi;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private setOnClickListenerInterface inface;

    public void setOnClickListener(setOnClickListenerInterface inface) {
        this.inface = inface;
    }

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_saveerror, null);
        TextView tvOk = (TextView) contentView.findViewById(R.id.tv_ok);
        TextView tvError = (TextView) contentView.findViewById(R.id.tv_error);
        TextView tvDesc = (TextView) contentView.findViewById(R.id.tv_desc);
        // Sets the text before setContentView, so the caller's message is in place when the window
        // first draws.
        tvDesc.setText(Tishi);
        setContentView(contentView);
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Uses 70% of the screen width and 30% of its height, truncated: 1080x1920 gives 756x576.
        lp.width = (int) (width * 0.7);
        lp.height = (int) (height * 0.3);
        mWindow.setAttributes(lp);
        // Unlike the other dialogs, outside touches do not close this one, so the user has to
        // answer through a label.
        setCanceledOnTouchOutside(false);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inface.dosn1();
            }
        });
        tvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inface.dosn2();
            }
        });
    }

    /**
     * dosn1 matches tv_ok and dosn2 matches tv_error; the dialog dismisses neither way itself.
     */
    public interface setOnClickListenerInterface {
        void dosn1();

        void dosn2();
    }
}
