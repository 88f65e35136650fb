/*
 * Shows one message from the message list as plain text, under a fixed 消息详情 title.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.NewsBean;

/**
 * One message of the message list, handed over as the NewsBean extra "newsBean": title, date and
 * text.
 */
public class NewsDetailActivity extends MyBaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_newsdetail);
        // The caller must put a NewsBean under newsBean, because title, date and message are read
        // from it with no null check.
        NewsBean bean = (NewsBean) getIntent().getSerializableExtra("newsBean");
        ((TextView) findViewById(R.id.title)).setText("消息详情");
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_news_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.tv_time)).setText(bean.getDate());
        ((TextView) findViewById(R.id.tv_content)).setText(bean.getMessage());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        // The back button only finishes the screen, because nothing here is edited or saved.
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
