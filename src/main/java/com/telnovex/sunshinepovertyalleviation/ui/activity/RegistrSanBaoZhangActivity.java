/*
 * Menu screen that forwards a household to one of three detail screens. initView copies mflag,
 * pkhbh and ifxz from the launching intent and registers click handling on the three rows and the
 * back icon. onClick then starts YlbzActivity, ZfbzActivity or JybzActivity with those same three
 * values as extras. initData and initListener do nothing, so all setup happens in initView.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

/**
 * 两不愁、三保障界面
 */

public class RegistrSanBaoZhangActivity extends MyBaseActivity { private ImageView back;
    private LinearLayout rl_ylbz, rl_zfbz, rl_jybz;
    private TextView title;

    /**
     * mflag and pkhbh are static, so a later instance replaces the values an earlier one passes
     * on, while ifxz belongs to each instance.
     */
    public static String mflag = "";
    public static String pkhbh = "";
    private String ifxz = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_ylbz:
                // Each row forwards the values exactly as received, including null when the
                // launching intent lacked that extra.
                Intent mintent = new Intent(this, YlbzActivity.class);
                mintent.putExtra("pkhbh", pkhbh);
                mintent.putExtra("mflag", mflag);
                mintent.putExtra("ifxz", ifxz);
                startActivity(mintent);
                break;
            case R.id.rl_zfbz:
                Intent mintent3 = new Intent(this, ZfbzActivity.class);
                mintent3.putExtra("pkhbh", pkhbh);
                mintent3.putExtra("mflag", mflag);
                mintent3.putExtra("ifxz", ifxz);
                startActivity(mintent3);
                break;
            case R.id.rl_jybz:
                Intent mintent2 = new Intent(this, JybzActivity.class);
                mintent2.putExtra("pkhbh", pkhbh);
                mintent2.putExtra("mflag", mflag);
                mintent2.putExtra("ifxz", ifxz);
                startActivity(mintent2);
                break;
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_registr_sanbaozhang);
        mflag = getIntent().getStringExtra("mflag");
        pkhbh = getIntent().getStringExtra("pkhbh");
        ifxz=getIntent().getStringExtra("ifxz");

        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);

        title.setText("两不愁、三保障");
        back.setOnClickListener(this);

        rl_ylbz = (LinearLayout) findViewById(R.id.rl_ylbz);
        rl_jybz = (LinearLayout) findViewById(R.id.rl_jybz);
        rl_zfbz = (LinearLayout) findViewById(R.id.rl_zfbz);

        rl_ylbz.setOnClickListener(this);
        rl_jybz.setOnClickListener(this);
        rl_zfbz.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and consumes the key; other keys fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
