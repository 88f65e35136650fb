/*
 * Opens the page named by the extra url, under the extra title, in a ProgressWebView with
 * JavaScript on, and keeps link navigation inside the view.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.util.ProgressWebView;

/**
 * A web page (the extras "title" and "url") in a web view; links open in the same view and the
 * back key goes back through them first.
 */
public class NewWebViewActivity extends MyBaseActivity {

    private ProgressWebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_newwebview);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(this);
        webView = (ProgressWebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in this view and returns true, so the system never hands it to
                // another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        // The title-bar back closes the screen at once, unlike the back key, which first walks the
        // page history.
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: after following two links, two back-key presses return to the first page, and
        // the third falls through to super for the activity's own back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
