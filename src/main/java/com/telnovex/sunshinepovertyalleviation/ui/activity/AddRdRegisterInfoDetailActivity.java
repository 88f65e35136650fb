package com.telnovex.sunshinepovertyalleviation.ui.activity;

/**
 * 新增边缘户走访: the form of RdRegisterInfoDetailActivity for a new visit of the current quarter.
 */
public class AddRdRegisterInfoDetailActivity extends RdRegisterInfoDetailActivity {

    @Override
    protected boolean isNew() {
        return true;
    }

    @Override
    protected String ifxz() {
        return "1";
    }

    @Override
    protected String photoMid() {
        return "3";
    }
}
