/*
 * Shows a title-less message dialog whose one button closes it. The constructor only keeps the
 * context and text. Each showDialog call inflates a new view and builds a new Dialog, so two calls
 * put up two dialogs.
 */
package com.telnovex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

/**
 * 脱贫攻坚提醒：显示一条提醒消息，点“知道了”关闭
 */
public class ShakeOffPovertyDialog {
    private Context context;
    private String content;

    public ShakeOffPovertyDialog(Context context, String content) {
        this.context = context;
        this.content = content;
    }

    public void showDialog() {
        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, which the platform
        // enforces by throwing.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shakeoffpoverty_home, null);
        ((TextView) view.findViewById(R.id.tv_tx_content)).setText(content);
        view.findViewById(R.id.tv_tx_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
