/*
 * Shows a project query form that collects a county code and a project-type code from picker
 * dialogs, three trimmed text fields and a yes/no choice. The confirm label copies all of these
 * into XmcsActivity's static fields, including type, and then calls dosn. The cancel label calls
 * dosn1. Pickers are opened on demand from the lists given to the constructor, and their callbacks
 * keep the chosen codes in xqcode and xmlxcode. The dialog never closes itself, so the listener is
 * responsible for dismissing it.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;
import com.telnovex.sunshinepovertyalleviation.ui.activity.XmcsActivity;

import java.util.ArrayList;

/**
 * 功能：项目查询页面
 */
public class MyXmcsDialog extends Dialog {
    private Context context;
    /**
     * Remains empty until a county is picked, and that empty string is what the query receives.
     */
    private String xqcode = "";
    private String xmlxcode = "";
    private ArrayList<GetKeys> mkeyslist, mcflist;

    public MyXmcsDialog(Context context, int theme, ArrayList<GetKeys> mkeyslist,
                        ArrayList<GetKeys> mcflist) {
        super(context, theme);
        this.context = context;
        this.mkeyslist = mkeyslist;
        this.mcflist = mcflist;
        // Has to come before setContentView in onCreate, or the window rejects the feature
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 无title
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private onClickListenerInterface3 inface;

    /**
     * Needs to be set before either action label is tapped, since both handlers call it without
     * checking.
     */
    public void setOnClickListener(onClickListenerInterface3 inface) {
        this.inface = inface;
    }

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_my_xmcs, null);
        TextView tvOk = (TextView) contentView.findViewById(R.id.tv_ok);
        TextView tvError = (TextView) contentView.findViewById(R.id.tv_error);
        TextView tv_xq = (TextView) contentView.findViewById(R.id.tv_xq);
        TextView tv_xmlx = (TextView) contentView.findViewById(R.id.tv_xmlx);
        EditText et_xmmc = (EditText) contentView.findViewById(R.id.et_xmmc);
        EditText et_lxr = (EditText) contentView.findViewById(R.id.et_lxr);
        EditText et_lxfs = (EditText) contentView.findViewById(R.id.et_lxfs);
        RadioButton rb_yes = (RadioButton) contentView.findViewById(R.id.rb_yes);
        RadioButton rb_no = (RadioButton) contentView.findViewById(R.id.rb_no);
        setContentView(contentView);
        // 获取对话框所在的窗体
        Window mWindow = getWindow();
        // 获取窗体的数值
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // 修改宽高
        lp.width = (int) (width * 0.8);
        lp.height = (int) (height * 0.5);
        mWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        tv_xq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fills in the label, stores the code and dismisses only the picker;
                // tapping again opens a new picker and replaces the earlier choice.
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
        tv_xmlx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchXmcsDialog2 xnumdialog = new SearchXmcsDialog2(context, R.style.DialogTheme, mcflist, "选择项目类型");
                xnumdialog.show();
                xnumdialog.setonClickListener(new SearchXmcsDialog2.setItemOnClickListenerInterface() {
                    @Override
                    public void dosn(String Code, String name) {
                        tv_xmlx.setText(name);
                        xmlxcode = Code;
                        xnumdialog.dismiss();
                    }
                });
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets index and overwrites every criterion from the current form, so each query
                // starts from these values.
                XmcsActivity.index = "0";
                XmcsActivity.xq = xqcode;//县
                XmcsActivity.xmlx = xmlxcode;//类型
                XmcsActivity.xmmc = et_xmmc.getText().toString().trim();//名称
                XmcsActivity.xmlxr = et_lxr.getText().toString().trim();//联系人
                XmcsActivity.lxfs = et_lxfs.getText().toString().trim();//联系方式
                // Maps the radio pair to "1" for yes and "0" for no, and to an empty string when
                // neither is checked, for example when the user never touches the pair.
                if (rb_yes.isChecked()) {
                    XmcsActivity.type = "1";
                } else if (rb_no.isChecked()) {
                    XmcsActivity.type = "0";
                } else {
                    XmcsActivity.type = "";
                }
                // Called after all static fields are set, so the listener can start the query
                // straight away.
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


    /**
     * dosn means confirm and dosn1 means cancel; the data is passed through static fields, not
     * through arguments.
     */
    public interface onClickListenerInterface3 {
        void dosn();

        void dosn1();
    }
}
