/*
 * Shows a two-button confirmation dialog with a custom window animation and background, then
 * forwards taps to a SetOnClickListenerInterface callback. init inflates the layout, lets
 * windowDeploy set the animation, background and a 0,0 offset, then installs the content and
 * resizes the window to 55% by 16% of the screen. The two handlers call qxdosn and qddosn without
 * dismissing.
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

public class DeleteSelectDialog extends Dialog
{
	private Context context;

	private SetOnClickListenerInterface inface;

	private String NumStar = "0";
	private Window window = null;
	
	
	public DeleteSelectDialog(Context context, int theme) {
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
	 * This must be called before the first tap, because the handlers use the stored callback
	 * unconditionally.
	 */
	public void setOnClickListener(SetOnClickListenerInterface inface){
		this.inface = inface;
	}
	
	private void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_photo_select,null);
		// This runs before the resize below, which reads the same window attributes back, so both
		// the offsets and the new size end up applied.
		windowDeploy(0, 0);
		TextView tv_qx = (TextView) view.findViewById(R.id.tv_qx);
		TextView tv_qd  = (TextView) view.findViewById(R.id.tv_qd);
		setContentView(view);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 获取手机屏幕分辨率
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // On a 720x1280 screen the dialog is 396 by 204 pixels.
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
	/**
	 * x and y are offsets from the gravity position; init passes 0,0, so only the animation and
	 * background alter the default look.
	 */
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

	public interface SetOnClickListenerInterface {
		public void qddosn();
		public void qxdosn();
	}
}
