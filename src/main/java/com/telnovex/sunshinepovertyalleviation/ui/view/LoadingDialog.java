/*
 * Shows a dialog in the loadingDialogStyle theme, displaying text supplied to the constructor.
 */
package com.telnovex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

public class LoadingDialog extends Dialog {
	private String tvstr;
	private TextView tv;
	public LoadingDialog(Context context, String str) {
		super(context, R.style.loadingDialogStyle);
		// The text is held until onCreate, when the TextView first exists.
		this.tvstr=str;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_dialog);
		tv=(TextView) findViewById(R.id.tv);
		tv.setText(tvstr);
		LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.LinearLayout);
		// 210 of 255 leaves the background about 82% opaque.
		linearLayout.getBackground().setAlpha(210);
	}
}
