/*
 * Shows an editable answer form prefilled with existing text and a title given by the caller. The
 * confirm label rejects blank input with a toast and otherwise passes the trimmed text to qddosn.
 * The cancel label calls qxdosn. The dialog never dismisses itself, so the listener closes it.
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
import android.widget.Toast;

import com.telnovex.sunshinepovertyalleviation.R;

/**
 * 功能：解答方案填写
 */
public class QzptJdDialog extends Dialog {
    private Context context;
    private String NumStar = "0";
    private String mwdjd = "";
    private String mtitle = "";

    /**
     * The answer passed in becomes the initial text of the edit field, and the title is shown
     * above it.
     */
    public QzptJdDialog(Context context, int theme, String pwdjd, String ptitle) {
        super(context, theme);
        this.context = context;
        mwdjd = pwdjd;
        mtitle = ptitle;
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 无title
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private SetOnClickListenerInterface inface;

    public void setOnClickListener(SetOnClickListenerInterface inface) {
        this.inface = inface;
    }

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_qzpt_jd, null);
        TextView tv_qx = (TextView) contentView.findViewById(R.id.tv_qx);
        TextView tv_qd = (TextView) contentView.findViewById(R.id.tv_qd);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_title.setText(mtitle);
        EditText et_jd = (EditText) contentView.findViewById(R.id.et_jd);
        // Prefilling means confirming without edits resubmits the same answer, trimmed.
        et_jd.setText(mwdjd);
        setContentView(contentView);
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Sized to 80% width and 30% height of the screen, truncated: 1080x1920 gives 864x576.
        lp.width = (int) (width * 0.8);
        lp.height = (int) (height * 0.3);
        mWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inface.qxdosn();
            }
        });

        tv_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the trimmed text is empty, for example only spaces, the toast shows, the
                // listener is not called and the dialog stays open.
                if (et_jd.getText().toString().trim().isEmpty()) {
                    Toast.makeText(context,"请输入解答方案",Toast.LENGTH_SHORT).show();
                }else {
                    inface.qddosn(et_jd.getText().toString().trim());
                }
            }
        });

    }

    /**
     * qddosn receives the trimmed, non-empty answer; qxdosn carries nothing.
     */
    public interface SetOnClickListenerInterface {
        void qddosn(String jda);

        void qxdosn();
    }

}
