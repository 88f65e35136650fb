package com.telnovex.sunshinepovertyalleviation.ui.activity;

/**
 * 新增入户走访: the visit form of RegisterInfoDetailActivity for a new visit of the current quarter
 * (extras "pkhbh", "mwdjd" the quarter, "rsfzh"). Its createDate is the time the screen opened;
 * photos uploaded before saving are kept under that date.
 */
public class AddRegisterInfoDetailActivity extends RegisterInfoDetailActivity {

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
        return "1";
    }
}
