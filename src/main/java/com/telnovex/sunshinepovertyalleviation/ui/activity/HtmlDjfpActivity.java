/*
 * Shows one publicity article: its section as the page title, its title, author and issue date as
 * text, and the page at its url in a JavaScript-enabled web view.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.DjfplistBean;

/**
 * An in-app article (type "2") of the publicity tab, handed over as the DjfplistBean extra
 * "djfpListBean": title, author and date above the article page its url names.
 */
public class HtmlDjfpActivity extends MyBaseActivity {

    private WebView wv_content;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_htmldjfp);
        // The caller must put a DjfplistBean under djfpListBean, because every field shown below
        // is read from it.
        DjfplistBean bean = (DjfplistBean) getIntent().getSerializableExtra("djfpListBean");
        ((TextView) findViewById(R.id.title)).setText(bean.getSection());
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_djfp_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.tv_author)).setText(bean.getAuthor() + "  " + bean.getIssueDate());
        wv_content = (WebView) findViewById(R.id.wv_content);
        wv_content.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this view instead of being handed to a
        // browser.
        wv_content.setWebViewClient(new WebViewClient());
        wv_content.loadUrl(bean.getUrl());
    }

    @Override
    protected void initData() {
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
        // Destroys the web view after super.onDestroy so it is released when the screen closes.
        wv_content.destroy();
    }
}
