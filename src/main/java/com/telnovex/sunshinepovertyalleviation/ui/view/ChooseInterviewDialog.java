/*
 * Offers three choices in a title-less dialog and reports each through its own callback method
 * with a fixed code. tv_ruhu sends "1" to dosn, tv_rucun sends "2" to dosn1 and tv_xm sends "3" to
 * dosn2. The code field keeps the last choice. The window takes 70% of the screen width and 25% of
 * its height.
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

public class ChooseInterviewDialog extends Dialog {
    private Context context;
    private OnClickListenerInterface inface;
    /**
     * Holds the last tapped choice, with "3" coming from tv_xm; it is empty until a tap.
     */
    private String code = "";//1代表入户  2代表入村

    public ChooseInterviewDialog(Context context, int style) {
        super(context, style);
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
         * Each method gets a fixed code, so the method called already tells the listener which
         * option was chosen.
         */
        void dosn(String code);

        void dosn1(String code);

        void dosn2(String code);
    }

    public void setOnClickListener(
            OnClickListenerInterface onClickListenerInterface) {
        this.inface = onClickListenerInterface;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_userinterview_choose, null);

        TextView tvRuhu = (TextView) view.findViewById(R.id.tv_ruhu);
        TextView tvRucun = (TextView) view.findViewById(R.id.tv_rucun);
        TextView tvXm = (TextView) view.findViewById(R.id.tv_xm);

        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        p.width = (int) (d.widthPixels * 0.7); // 宽度设置为屏幕的0.7
        // For example, a 1080x1920 screen gives a 756x480 pixel window.
        p.height = (int) (d.heightPixels * 0.25);    // 高度设置为屏幕的0.25
        dialogWindow.setAttributes(p);
        setCanceledOnTouchOutside(true);

        //入户
        tvRuhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                code = "1";
                inface.dosn(code);
            }
        });

        //入村
        tvRucun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                code = "2";
                inface.dosn1(code);
            }
        });

        tvXm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                code = "3";
                inface.dosn2(code);
            }
        });
    }
}
