/*
 * A page that shows only a title. initView inflates activity_b10_page, puts pageTitle() in the
 * header and makes the back button finish the activity. Subclasses change only pageTitle, as
 * ZFTBListActivity does. initData and initListener do nothing.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

/**
 * 申报指南
 */
public class ServiceActivity extends MyBaseActivity {

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_b10_page);
        ((TextView) findViewById(R.id.title)).setText(pageTitle());
        findViewById(R.id.back).setOnClickListener(this);
    }

    /** The page's title; the other title-only pages of the home grid give theirs. */
    protected String pageTitle() {
        return "申报指南";
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
