/*
 * Shows a two-button confirmation for deregistering. Its cancel and confirm labels call qxdosn and
 * qddosn on the listener, and a touch outside closes it. Closing after a choice is left to the
 * listener.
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
 * 功能：注销确认框
 */
public class RegisteroutDialog extends Dialog {
    private Context context;
    private String NumStar = "0";

    public RegisteroutDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Requested before the content is set in onCreate, which is the only point at which this
        // request is accepted.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 无title
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private SetClickListenerInterface inface;

    /**
     * Must be set before the dialog is shown, since both labels call the listener directly.
     */
    public void setOnClickListener(SetClickListenerInterface inface) {
        this.inface = inface;
    }

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_rigister_out, null);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_qx);
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_qd);
        setContentView(contentView);

        // 获取对话框所在的窗体
        Window mWindow = getWindow();
        // 获取窗体的数值
        WindowManager.LayoutParams lp = mWindow.getAttributes();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Sets the window to 60% of the screen width and 19% of its height, truncated: a 1080x1920
        // screen gives 648x364.
        lp.width = (int) (width * 0.6);
        lp.height = (int) (height * 0.19);
        mWindow.setAttributes(lp);

        // A touch outside cancels the dialog without calling either listener method.
        setCanceledOnTouchOutside(true);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inface.qxdosn();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inface.qddosn();
            }
        });

    }

    /**
     * qddosn is confirm and qxdosn is cancel; neither takes arguments.
     */
    public interface SetClickListenerInterface {
        void qddosn();

        void qxdosn();
    }

}
