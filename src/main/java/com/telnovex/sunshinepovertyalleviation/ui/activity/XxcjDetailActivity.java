/*
 * Full-screen viewer that shows one of three drawables chosen by the "code" extra and closes when
 * the image is tapped.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.telnovex.sunshinepovertyalleviation.R;

public class XxcjDetailActivity extends MyBaseActivity {

	private ImageView iv_tx;
	private String mCode="";
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tx:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xxcjdetail);
		mCode=getIntent().getStringExtra("code");
		iv_tx=(ImageView) findViewById(R.id.iv_tx);
		iv_tx.setOnClickListener(this);
		// Codes "1", "2" and "3" pick zfl, jxt and zzt, and any other value leaves the image set
		// by the layout.
		if(mCode.equals("1")){
			iv_tx.setImageResource(R.drawable.zfl);
		}else if(mCode.equals("2")){
			iv_tx.setImageResource(R.drawable.jxt);
		}else if(mCode.equals("3")){
			iv_tx.setImageResource(R.drawable.zzt);
		}
		
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}

}
