package com.telnovex.sunshinepovertyalleviation.ui.activity;

/**
 * 政策公开：扶贫政策列表（即 FpzcActivity）
 */
public class PolicyActivity extends FpzcActivity {
}
