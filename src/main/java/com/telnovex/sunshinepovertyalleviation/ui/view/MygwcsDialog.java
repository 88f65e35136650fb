/*
 * Shows a position query form with a county picker and one free-text field, and passes the results
 * to GwcsActivity through its static fields. The county label opens a picker fed by the list given
 * to the constructor, and the picker's callback stores the chosen code in xqcode. The confirm
 * label writes index, xq and zpxq and then calls dosn. The cancel label calls dosn1. The dialog
 * leaves dismissing to the listener.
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
import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;
import com.telnovex.sunshinepovertyalleviation.ui.activity.GwcsActivity;

import java.util.ArrayList;

/**
 * 功能：岗位查询页面
 */
public class MygwcsDialog extends Dialog {
    private Context context;
    /**
     * Stays an empty string unless a county is chosen, and that empty value is sent as is.
     */
    private String xqcode = "";
    private String xmlxcode = "";
    private ArrayList<GetKeys> mkeyslist, mcflist;

    public MygwcsDialog(Context context, int theme, ArrayList<GetKeys> mkeyslist) {
        super(context, theme);
        this.context = context;
        this.mkeyslist = mkeyslist;
        // Requested here because it is only accepted before content is set in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 无title
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private onClickListenerInterface3 inface;

    /**
     * Both action labels call this listener directly, so it must be set before the user can tap
     * them.
     */
    public void setOnClickListener(onClickListenerInterface3 inface) {
        this.inface = inface;
    }

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_my_gwcs, null);
        TextView tvOk = (TextView) contentView.findViewById(R.id.tv_ok);
        TextView tvError = (TextView) contentView.findViewById(R.id.tv_error);
        TextView tv_xq = (TextView) contentView.findViewById(R.id.tv_xq);
        EditText et_zpgz = (EditText) contentView.findViewById(R.id.et_zpgz);
        setContentView(contentView);
        // 获取对话框所在的窗体
        Window mWindow = getWindow();
        // 获取窗体的数值
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // 修改宽高
        lp.width = (int) (width * 0.6);
        lp.height = (int) (height * 0.3);
        mWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        tv_xq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's callback sets the label text and code and then dismisses only the
                // picker.
                SearchXmcsDialog xnumdialog = new SearchXmcsDialog(context, R.style.DialogTheme, mkeyslist, "选择县区");
                xnumdialog.show();
                xnumdialog.setonClickListener(new SearchXmcsDialog.onItemOnClickListenerInterface() {
                    @Override
                    public void dosn(String Code, String name) {
                        tv_xq.setText(name);
                        xqcode = Code;
                        xnumdialog.dismiss();
                    }
                });
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets index to "0" and passes the trimmed text; input made only of spaces
                // becomes empty.
                GwcsActivity.index = "0";
                GwcsActivity.xq = xqcode;//县
                GwcsActivity.zpxq = et_zpgz.getText().toString().trim();
                // Runs after the static fields are updated, so the listener sees the new values.
                inface.dosn();
            }
        });
        tvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inface.dosn1();
            }
        });
    }


    public interface onClickListenerInterface3 {
        void dosn();

        void dosn1();
    }
}
