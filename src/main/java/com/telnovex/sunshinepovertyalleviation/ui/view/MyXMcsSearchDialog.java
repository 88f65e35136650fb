/*
 * Shows a centered project search form and passes its criteria to XmcsActivity through that
 * activity's static fields. Tapping the county or project-type label opens a picker dialog filled
 * from the list passed in. The picker's callback fills in the label and stores the chosen code in
 * xqcode or xmlxcode. The search label then writes every criterion and calls dosn, and the cancel
 * label calls dosn1. The dialog never dismisses itself, so the registered listener must close it.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.mChooseGwxqAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.GWBean;
import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;
import com.telnovex.sunshinepovertyalleviation.ui.activity.XmcsActivity;

import java.util.ArrayList;

/**
 * 功能：查询项目
 */
public class MyXMcsSearchDialog extends Dialog {
    private TextView tv_getdata;
    private ListView lv_result;
    private Context context;
    private ProgressBar pBar;
    private String mtitle = "";
    /**
     * Static, so a single list is shared by every instance of this dialog and by any class that
     * reaches it, and it outlives each dialog.
     */
    public static ArrayList<GWBean> mlist = new ArrayList<>();
    private mChooseGwxqAdapter madapter;
    /**
     * Holds the county code chosen in the picker; if the user never picks one, the search receives
     * this empty string.
     */
    private String xqcode = "";
    private String xmlxcode = "";
    private ArrayList<GetKeys> mkeyslist, mcflist;
    /**
     * The two lists are kept by reference and only read later, when a picker is opened.
     */
    public MyXMcsSearchDialog(Context context, int theme, ArrayList<GetKeys> mkeyslist,
                              ArrayList<GetKeys> mcflist) {
        super(context, theme);
        this.context = context;
        this.mkeyslist = mkeyslist;
        this.mcflist = mcflist;
        // Must run before setContentView, which happens later in onCreate; requesting a window
        // feature after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 无title
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private setonItemOnClickListenerInterface inface;

    /**
     * Must be called before the user taps cancel or search, because both handlers call the
     * listener directly.
     */
    public void setonClickListener(setonItemOnClickListenerInterface inface) {
        this.inface = inface;
    }

    private EditText et_xmmc, et_lxr, et_lxfs;

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_search_xmcs, null);
        TextView tv_xq = (TextView) contentView.findViewById(R.id.tv_xq);
        TextView tv_xmlx = (TextView) contentView.findViewById(R.id.tv_xmlx);
        TextView tvQx = (TextView) contentView.findViewById(R.id.tv_qx);
        TextView tvSs = (TextView) contentView.findViewById(R.id.tv_ss);
        et_xmmc = (EditText) contentView.findViewById(R.id.et_xmmc);
        et_lxr = (EditText) contentView.findViewById(R.id.et_lxr);
        et_lxfs = (EditText) contentView.findViewById(R.id.et_lxfs);
        setContentView(contentView);
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Takes fractions of the screen size in pixels and truncates them: a 1080x1920 screen
        // gives a 756x960 window.
        lp.width = (int) (width * 0.7);
        lp.height = (int) (height * 0.5);
        mWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        tv_xq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is registered right after show but only fires on a selection. It
                // shows the chosen name, stores its code and closes just the picker, leaving this
                // form open.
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

        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inface.dosn1();
            }
        });
        tvSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes six static fields on each search; whitespace-only text becomes an empty
                // string after trim.
                XmcsActivity.index="0";
                XmcsActivity.xq = xqcode;
                XmcsActivity.xmlx = xmlxcode;
                XmcsActivity.xmmc = et_xmmc.getText().toString().trim();
                XmcsActivity.xmlxr = et_lxr.getText().toString().trim();
                XmcsActivity.lxfs = et_lxfs.getText().toString().trim();
                // Runs only after the fields are written, so the listener can read the new
                // criteria at once.
                inface.dosn();
            }
        });

    }

    /**
     * Neither method carries data, since the criteria travel through XmcsActivity's static fields.
     */
    public interface setonItemOnClickListenerInterface {
        void dosn();

        void dosn1();
    }
}
