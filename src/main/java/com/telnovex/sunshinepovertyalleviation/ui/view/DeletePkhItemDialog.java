/*
 * Shows a title-less confirmation dialog sized as a fraction of the screen and hands each of its
 * two button taps to a caller-supplied callback. onCreate runs init, which inflates the layout,
 * resizes the window and wires the buttons; nothing here dismisses the dialog, so the callback has
 * to.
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

public class DeletePkhItemDialog extends Dialog
{
	private Context context;

	private SetOnClickListenerInterface inface;
	
	private String NumStar = "0";

	public DeletePkhItemDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		// Window features must be requested before content is set, so this runs in the
		// constructor, ahead of init.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * Call this before the dialog can be tapped, because both click handlers call the stored
	 * callback directly.
	 */
	public void setOnClickListener(SetOnClickListenerInterface inface){
		this.inface = inface;
	}
	
	private void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_item,null);
		TextView tv_qx = (TextView) view.findViewById(R.id.tv_qx);
		TextView tv_qd  = (TextView) view.findViewById(R.id.tv_qd);
		setContentView(view);
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// 获取手机屏幕分辨率
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// These are truncated fractions of the display: a 1080x1920 screen gives 648 by 345
		// pixels.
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
	

	public interface SetOnClickListenerInterface {
		public void qddosn();
		public void qxdosn();
	}
}
