/*
 * Builds a two-button confirmation dialog from its own layout resource and reports each tap to a
 * SetClickListenerInterface callback. The constructor removes the title bar, onCreate calls init
 * to inflate, size and wire the view, and the handlers leave closing the dialog to the callback.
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

public class DeletePkhItemDialog2 extends Dialog
{
	private Context context;

	private SetClickListenerInterface inface;
	
	private String NumStar = "0";

	public DeletePkhItemDialog2(Context context, int theme) {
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
	 * Store the callback before the dialog is shown; tv_qx calls qxdosn and tv_qd calls qddosn.
	 */
	public void setOnClickListener(SetClickListenerInterface inface){
		this.inface = inface;
	}
	
	private void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_item2,null);
		TextView tv_qx = (TextView) view.findViewById(R.id.tv_qx);
		TextView tv_qd  = (TextView) view.findViewById(R.id.tv_qd);
		setContentView(view);
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// 获取手机屏幕分辨率
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// The window takes 0.6 of the width and 0.18 of the height, truncated: 720x1280 yields 432
		// by 230 pixels.
		lp.width = (int) (d.widthPixels * 0.6);
		lp.height =(int) (d.heightPixels*0.18);
		window.setAttributes(lp);
		// A touch outside cancels the dialog without reaching either callback.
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

	public interface SetClickListenerInterface {
		public void qddosn();
		public void qxdosn();
	}
}
