/*
 * Menu screen titled for household information collection. Back closes it, and each of three
 * images opens XxcjDetailActivity with its own "code" extra, which selects the picture that screen
 * shows.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

public class XxcjlActivity extends MyBaseActivity {
	private ImageView back,iv_zfl,iv_jxt,iv_zzt;
	private TextView title;
	@Override
	public void onClick(View v) {
		Intent in;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// The codes "1", "2" and "3" sent for iv_zfl, iv_jxt and iv_zzt are the values
		// XxcjDetailActivity maps to its zfl, jxt and zzt drawables.
		case R.id.iv_zfl:
			in=new Intent(XxcjlActivity.this,XxcjDetailActivity.class);
			in.putExtra("code", "1");
			startActivity(in);
			break;
		case R.id.iv_jxt:
			in=new Intent(XxcjlActivity.this,XxcjDetailActivity.class);
			in.putExtra("code", "2");
			startActivity(in);
			break;
		case R.id.iv_zzt:
			in=new Intent(XxcjlActivity.this,XxcjDetailActivity.class);
			in.putExtra("code", "3");
			startActivity(in);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xxcjl);
		back=(ImageView) findViewById(R.id.back);
		title=(TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("入户信息采集");
		iv_zfl=(ImageView) findViewById(R.id.iv_zfl);
		iv_jxt=(ImageView) findViewById(R.id.iv_jxt);
		iv_zzt=(ImageView) findViewById(R.id.iv_zzt);
		iv_zfl.setOnClickListener(this);
		iv_jxt.setOnClickListener(this);
		iv_zzt.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListener() {
		
	}

}
