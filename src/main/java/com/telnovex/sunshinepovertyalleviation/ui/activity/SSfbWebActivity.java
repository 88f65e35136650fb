/*
 * Shows one web page in a WebView. initView builds the header and a JavaScript-enabled view,
 * initData loads the URL from the intent's "mtitle" extra, and onDestroy destroys the view.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

/**
 * 实时发布（网页）：首页滚动标题 flag 为 "1" 时打开，extra "mtitle" 是网页地址
 */
public class SSfbWebActivity extends MyBaseActivity {
    private WebView wv_ssfb;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ssfbweb_home);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("实时发布详情");
        wv_ssfb = (WebView) findViewById(R.id.wv_ssfb);
        wv_ssfb.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the page follows inside this WebView rather than
        // handing them to an external browser.
        wv_ssfb.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        wv_ssfb.loadUrl(getIntent().getStringExtra("mtitle"));
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // wv_ssfb is assigned in initView, so this destroy assumes initView has run.
        wv_ssfb.destroy();
    }
}
