/*
 * Offers two text options in a small animated dialog and forwards each tap to one of two callback
 * methods. init first applies windowDeploy, which sets the animation, background and zero offsets.
 * It then sets the content view and shrinks the window to half the screen width and 16% of its
 * height. Neither click dismisses the dialog.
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

public class ChooseInfoDialog extends Dialog {
    private Context context;
    private OnClickListenerInterface inface;
    /**
     * Holds the dialog window once windowDeploy has run.
     */
    private Window window = null;

    public ChooseInfoDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public interface OnClickListenerInterface {
        /**
         * dosn is fired by tv_ckxx and dosn1 by tv_cksjz.
         */
        void dosn();

        void dosn1();
    }

    public void setOnClickListener(OnClickListenerInterface interf) {
        this.inface = interf;
    }

    private void init() {

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_userinfo_choose2, null);

        // Offsets of 0,0 leave the window at its gravity position.
        windowDeploy(0, 0); // 设置window属性
        TextView tvCkxx = view.findViewById(R.id.tv_ckxx);// 查看信息
        TextView tvCksjz = view.findViewById(R.id.tv_cksjz);

        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        p.width = (int) (d.widthPixels * 0.5); // 宽度设置为屏幕的0.5
        // For example, a 1080x1920 screen gives a 540x307 pixel window, the height truncated from
        // 307.2.
        p.height = (int) (d.heightPixels * 0.16);    // 高度设置为屏幕的0.16
        dialogWindow.setAttributes(p);
        setCanceledOnTouchOutside(true);


        tvCkxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inface.dosn();
            }
        });

        tvCksjz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inface.dosn1();
            }
        });
    }

    /**
     * 设置window属性
     */
    private void windowDeploy(int x, int y) {
        window = getWindow(); // 得到对话框
        window.setWindowAnimations(R.style.choosedialogWindowAnim); // 设置窗口弹出动画
        window.setBackgroundDrawableResource(R.color.vifrification); // 设置对话框背景
        // These attributes are read again in init after setContentView, so the x and y set here
        // carry into the later size change.
        WindowManager.LayoutParams wl = window.getAttributes();
        // 根据x，y坐标设置窗口需要显示的位置
        wl.x = x;
        wl.y = y;
        window.setAttributes(wl);
    }
}
