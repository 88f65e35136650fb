/*
 * Shows a confirmation dialog with cancel and confirm buttons that only forward the tap to a
 * callback. onCreate runs init, which inflates the layout, sizes the window to 60% of screen width
 * and 20% of height, and wires both buttons. The callback must be set through setOnClickListener
 * before either button is tapped. Neither button dismisses the dialog, so the caller has to close
 * it.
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

public class DeleteBFBJItemDialog extends Dialog {
    private Context context;
    private String NumStar = "0";

    public DeleteBFBJItemDialog(Context context, int theme
                           ) {
        super(context, theme);
        this.context = context;
        // 去掉title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private OnClickListenerInterface inface;

    /**
     * Stores the two-button callback; it is read at tap time, so it can be set any time before the
     * first tap.
     */
    public void setOnClickListener(OnClickListenerInterface inface) {

        this.inface = inface;
    }

   // 初始化对话框
    private void init() {

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_delete_item3, null);

        TextView tv_qx = (TextView) view.findViewById(R.id.tv_qx);
        TextView tv_qd = (TextView) view.findViewById(R.id.tv_qd);


        setContentView(view);


        Window window = getWindow();
        // Unlike the list dialogs, no gravity is set here, so the window keeps the position given
        // by its theme.
        WindowManager.LayoutParams lp = window.getAttributes();  //获取对话框当前的参数值

        DisplayMetrics dm = context.getResources().getDisplayMetrics();   //取得屏幕尺寸
        lp.width = (int) (dm.widthPixels * 0.6);
        // Example: 1080x1920 gives a 648 by 384 pixel dialog.
        lp.height = (int) (dm.heightPixels * 0.2);

        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(true); // 外部点击取消


        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               inface.qxdosn();
            }
        });

        tv_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inface.qddosn();
            }
        });

    }

    /**
     * qxdosn is the cancel tap and qddosn the confirm tap; neither one carries data.
     */
    public interface OnClickListenerInterface {

        void qxdosn();

        void qddosn();

    }
}
