package com.telnovex.sunshinepovertyalleviation.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top edge that fills while a page loads and hides
 * at 100%. The bar is the static field progressbar, which callers with a WebChromeClient of their
 * own drive themselves; it belongs to the ProgressWebView created last.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {

    public static ProgressBar progressbar;

    public ProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setMax(100);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressbar);
        final ProgressBar bar = progressbar;
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    if (bar.getVisibility() == View.GONE) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
