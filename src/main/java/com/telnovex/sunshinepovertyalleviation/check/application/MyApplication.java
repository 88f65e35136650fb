/*
 * onCreate stores the running Application in a static field, and both getApp and getSQLHelper rely
 * on it. Neither gives a usable result before onCreate has run.
 */
package com.telnovex.sunshinepovertyalleviation.check.application;

import android.app.Application;
import android.text.TextUtils;

import com.telnovex.sunshinepovertyalleviation.main.dao.SQLHelper;

/**
 * 应用入口：保存应用实例与频道数据库
 */
public class MyApplication extends Application {
    private static MyApplication mAppApplication;
    private SQLHelper sqlHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppApplication = this;
    }

    /**
     * 获取Application
     */
    public static MyApplication getApp() {
        return mAppApplication;
    }

    /**
     * 获取频道数据库
     */
    public SQLHelper getSQLHelper() {
        // The helper is built on the first call, and the same instance is returned on every later
        // call.
        if (sqlHelper == null) {
            sqlHelper = new SQLHelper(mAppApplication);
        }
        return sqlHelper;
    }

    /**
     * 是否设置了WIFI代理：设置了代理时不发请求、不跳转
     */
    public static boolean isWifiProxy() {
        String proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        int proxyPort = -1;
        try {
            proxyPort = Integer.parseInt(portStr != null ? portStr : "-1");
        } catch (NumberFormatException e) {
            proxyPort = -1;
        }
        return !TextUtils.isEmpty(proxyAddress) && proxyPort != -1;
    }
}
