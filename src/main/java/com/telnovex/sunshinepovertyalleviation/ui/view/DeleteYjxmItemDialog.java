/*
 * Reuses the generic delete layout as a confirmation dialog, replacing its title text before
 * display, and reports the two button taps to a ClickListenerInterface callback. The constructor
 * drops the title bar, and onCreate calls init, which sets the text, installs the view, sizes the
 * window to 60% by 18% of the screen and attaches the handlers.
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

public class DeleteYjxmItemDialog extends Dialog
{
	private Context context;

	private ClickListenerInterface inface;

	
	private String NumStar = "0";
	
	public DeleteYjxmItemDialog(Context context, int theme) {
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
	 * Set this before the dialog is shown; a tap calls the stored callback directly.
	 */
	public void setOnClickListener(ClickListenerInterface inface){
		this.inface = inface;
	}
	
	private void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_item,null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		TextView tv_qx = (TextView) view.findViewById(R.id.tv_qx);
		TextView tv_qd  = (TextView) view.findViewById(R.id.tv_qd);
		// Overrides the layout's default title with a fixed delete prompt.
		tv_title.setText("确定删除此条信息?");
		setContentView(view);
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// 获取手机屏幕分辨率
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// A 1440x2560 screen yields 864 by 460 pixels.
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
	

	public interface ClickListenerInterface {
		public void qddosn();
		public void qxdosn();
	}
}
