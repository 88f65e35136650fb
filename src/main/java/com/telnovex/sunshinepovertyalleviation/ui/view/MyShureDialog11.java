/*
 * Shows a two-button dialog sized to 60% by 18% of the screen with the window background removed,
 * and forwards each tap to a ClickListenerInterface3 callback. onCreate calls init, which inflates
 * the layout, sizes the window and wires tv_ok to dosn and tv_error to dosn1. No outside-touch
 * setting is made here, so the theme decides that behaviour.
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

public class MyShureDialog11 extends Dialog
{
	private Context context;

	private ClickListenerInterface3 inface;

	public MyShureDialog11(Context context, int theme) {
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
	 * This must be set before either text view is tapped, as the handlers call inface directly.
	 */
	public void setOnClickListener(ClickListenerInterface3 inface){
		this.inface = inface;
	}
	
	private void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_shure11,null);
		TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
		TextView tv_error  = (TextView) view.findViewById(R.id.tv_error);
		setContentView(view);
		/*声明根据获取到的Metrics来创建LayoutParams对象*/
		Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
		// 获取手机屏幕分辨率
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // A 1080x1920 screen gives 648 by 345 pixels.
        lp.width = (int) (d.widthPixels * 0.6);
        lp.height =(int) (d.heightPixels*0.18);
		window.setAttributes(lp);
		/*去除对话框背景*/
		window.setBackgroundDrawable(null);

		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inface.dosn();
			}
		});
		tv_error.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inface.dosn1();
			}
		});
	}

	/**
	 * Neither method is followed by a dismiss in this class, so implementers close the dialog if
	 * needed.
	 */
	public interface ClickListenerInterface3 {
		public void dosn();
		public void dosn1();
	}
}
