/*
 * Menu screen with a back button and four rows, each of which opens its own activity. initView
 * binds the rows and routes their clicks to onClick. onClick starts the matching screen without
 * passing any extras, and this screen stays on the back stack underneath it.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

public class DwcyActivity extends MyBaseActivity {
	private ImageView	back;
	private TextView	title;
	private LinearLayout ll_dwcy,ll_dwpx,ll_fpzc,ll_xxlr;

	@Override
	protected void initView() {
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dwcy);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("队伍管理");
		ll_dwcy = (LinearLayout) findViewById(R.id.ll_dwcy);
		ll_dwpx = (LinearLayout) findViewById(R.id.ll_dwpx);
		ll_fpzc = (LinearLayout) findViewById(R.id.ll_fpzc);
		ll_xxlr = (LinearLayout) findViewById(R.id.ll_xxlr);

		ll_dwcy.setOnClickListener(this);
		ll_dwpx.setOnClickListener(this);
		ll_fpzc.setOnClickListener(this);
		ll_xxlr.setOnClickListener(this);
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		// One case per clickable view registered in initView; a view registered there without a
		// case here does nothing when tapped.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.ll_dwcy:
			startActivity(new Intent(this,DwglListActivity.class));
			break;
		case R.id.ll_dwpx:
			startActivity(new Intent(this,DwpxActivity.class));
			break;
		case R.id.ll_fpzc:
			startActivity(new Intent(this,FpzcActivity.class));
			break;
		case R.id.ll_xxlr:
			startActivity(new Intent(this,XxlrActivity.class));
			break;
		}

	}
}
