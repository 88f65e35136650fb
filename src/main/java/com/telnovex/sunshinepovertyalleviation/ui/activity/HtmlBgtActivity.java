package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.JdbgBean;

/**
 * One exposure item (曝光台) of the guide tab, handed over as the JdbgBean extra "list": its title
 * and time, and its text, which is HTML, in a web view.
 */
public class HtmlBgtActivity extends MyBaseActivity {

    private WebView wv_content;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_htmlbgt);
        JdbgBean bean = (JdbgBean) getIntent().getSerializableExtra("list");
        ((TextView) findViewById(R.id.title)).setText("曝光台");
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_bgt_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.tv_time)).setText(bean.getTime());
        wv_content = (WebView) findViewById(R.id.wv_content);
        wv_content.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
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
        wv_content.destroy();
    }
}
