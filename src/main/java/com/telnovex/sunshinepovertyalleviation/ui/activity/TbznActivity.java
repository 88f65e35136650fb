/*
 * A static guide page. initView hides the window title, inflates activity_tbzn, sets the header
 * text and wires the back arrow, whose click finishes the activity. No data is loaded.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

/**
 * 填报指南: how to fill in a household visit, opened from the tip bar of the household visit list.
 */
public class TbznActivity extends MyBaseActivity {

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException, so this stays the first call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tbzn);
        ImageView back = (ImageView) findViewById(R.id.back);
        TextView title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("填报指南");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
