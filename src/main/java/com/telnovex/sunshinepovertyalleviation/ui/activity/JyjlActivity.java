/*
 * ServiceActivity screen that changes only the page title, to 经验交流.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

/**
 * 经验交流
 */
public class JyjlActivity extends ServiceActivity {

    @Override
    protected String pageTitle() {
        return "经验交流";
    }
}
