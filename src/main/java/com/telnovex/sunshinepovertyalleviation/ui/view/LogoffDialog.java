/*
 * Presents a sign-out confirmation built from the shared delete-item layout, rewriting its button,
 * title and message texts, and forwards the two taps to a SetClickListenerInterface callback.
 * onCreate calls init; init first lets windowDeploy set the animation, background and offsets,
 * then installs the view, sizes the window to 60% by 18% of the screen and wires the buttons.
 * Neither button closes the dialog itself.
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

public class LogoffDialog extends Dialog
{
	private Context context;

	private SetClickListenerInterface inface;
	
	private Window window = null;

	public LogoffDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * This must be set before the first tap, since both handlers call inface directly.
	 */
	public void setOnClickListener(SetClickListenerInterface inface){
		this.inface = inface;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Offsets 0,0 keep the window at its gravity position.
		init(0,0);
	}
	
	private void init(int x, int y) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_item,null);
		// This is applied before setContentView and the resize; the resize reuses the same
		// attributes, so the offsets persist.
		windowDeploy(x, y);
		TextView tv_qx = (TextView) view.findViewById(R.id.tv_qx);
		TextView tv_qd  = (TextView) view.findViewById(R.id.tv_qd);
		TextView tv_title  = (TextView) view.findViewById(R.id.tv_title);
		TextView tv_content  = (TextView) view.findViewById(R.id.tv_content);
		// These calls replace the layout's defaults for the confirm button, title and message.
		tv_qd.setText("退出");
		tv_title.setText("退出登录");
		tv_content.setText("确定退出当前账号?");
		setContentView(view);
		
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 获取手机屏幕分辨率
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // For example, 1080x2340 gives 648 by 421 pixels.
        lp.width = (int) (d.widthPixels * 0.6);
        lp.height =(int) (d.heightPixels*0.18);
        window.setAttributes(lp);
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
				inface.qddosn();
			}
		});
	}
	
	private void windowDeploy(int x, int y) {
		window = getWindow(); // 得到对话框

		window.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
		window.setBackgroundDrawableResource(R.color.vifrification); // 设置对话框背景
    WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = x;
		lp.y = y;
		window.setAttributes(lp);
	}

	public interface SetClickListenerInterface {
		public void qddosn();
		public void qxdosn();
	}
}
