/*
 * Builds a smaller two-button confirmation dialog whose buttons report to a
 * SetClickListenerInterface callback. The constructor drops the title bar, onCreate calls init,
 * and init inflates the layout, sizes the window to 55% by 16% of the screen through a local
 * Window reference and attaches the two click handlers. Taps do not close the dialog; a touch
 * outside cancels it with no callback.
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

public class DeletePyqxxDialog extends Dialog
{
	private Context context;

	private SetClickListenerInterface inface;

	private String NumStar = "0";
	private Window window = null;
	
	
	public DeletePyqxxDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}


	/**
	 * This must be set before any tap, since both handlers call inface directly.
	 */
	public void setOnClickListener(SetClickListenerInterface inface){
		this.inface = inface;
	}
	
	private void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_pyqxx,null);
		TextView tv_qx = (TextView) view.findViewById(R.id.tv_qx);
		TextView tv_qd  = (TextView) view.findViewById(R.id.tv_qd);
		setContentView(view);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 获取手机屏幕分辨率
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // With 1080x1920 pixels this gives 594 by 307 after truncation toward zero.
        lp.width = (int) (d.widthPixels * 0.55);
        lp.height =(int) (d.heightPixels*0.16);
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

		window.setWindowAnimations(R.style.deletePhotodialogWindowAnim); // 添加动画
		window.setBackgroundDrawableResource(R.color.vifrification); // 设置对话框背景
		// 设置显示位置
    WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = x;
		lp.y = y;
		window.setAttributes(lp);
	}

	/**
	 * qddosn is fired by tv_qd and qxdosn by tv_qx; implementers decide whether to dismiss.
	 */
	public interface SetClickListenerInterface {
		public void qddosn();
		public void qxdosn();
	}
}
