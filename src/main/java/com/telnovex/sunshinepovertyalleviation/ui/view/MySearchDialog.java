/*
 * Collects two search terms in a centered dialog and hands them to a callback when OK is pressed,
 * refusing the search only when both are empty. The constructor drops the title bar, onCreate
 * calls init, and init inflates the search layout, centers the window, sizes it to 70% by 25% of
 * the screen and wires the button.
 */
package com.telnovex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.mChooseGwxqAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.GWBean;

import java.util.ArrayList;

public class MySearchDialog extends Dialog
{
	private Context context;

	private setonItemOnClickListenerInterface inface;

	private ProgressBar pBar;

	private TextView tv_getdata;

	private mChooseGwxqAdapter madapter;

	public static ArrayList<GWBean> mlist = new ArrayList<GWBean>();

	private ListView lv_result;

	private String mtitle = "";

	public MySearchDialog(Context context, int theme) {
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
	 * The stored callback receives the two field values; it must be set before OK is pressed.
	 */
	public void setonClickListener(setonItemOnClickListenerInterface inface) {
		this.inface = inface;
	}

	private void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_search_pyq, null);

		// The field is final so the anonymous click handler below can read it when OK is tapped.
		final EditText et_xm = (EditText) view.findViewById(R.id.et_xm);

		final EditText et_dw = (EditText) view.findViewById(R.id.et_dw);
		Button bt_ok = (Button) view.findViewById(R.id.bt_ok);
		setContentView(view);
		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		// 获取手机屏幕分辨率
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// On 1080x1920 the dialog is 756 by 480 pixels.
		params.width = (int) (d.widthPixels * 0.7);
		params.height =(int) (d.heightPixels*0.25);
		window.setAttributes(params);

		setCanceledOnTouchOutside(true);

		bt_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Either field alone is enough; only when both are empty does a toast ask for
				// criteria and no callback fires. Whitespace-only text counts as non-empty here.
				if(et_xm.getText().toString().isEmpty() && et_dw.getText().toString().isEmpty()){
          Toast.makeText(context, "请输入搜索条件", Toast.LENGTH_SHORT).show();
        }else{
          // The first field goes in as name and the second as unit, exactly as typed; either one
          // may be empty.
          inface.dosn(et_xm.getText().toString(),et_dw.getText().toString());
        }
			}
		});
	}

	public interface setonItemOnClickListenerInterface {
		public void dosn(String name,String unit);

	}
}
