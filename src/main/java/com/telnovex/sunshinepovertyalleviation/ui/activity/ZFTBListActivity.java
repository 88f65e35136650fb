/*
 * A title-only page reusing ServiceActivity's layout and back button.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

/**
 * 消息发布
 */
public class ZFTBListActivity extends ServiceActivity {

    @Override
    protected String pageTitle() {
        return "消息发布";
    }
}
