package com.telnovex.sunshinepovertyalleviation.ui.activity;

import com.telnovex.sunshinepovertyalleviation.globle.Globle;

/**
 * The visit form of RegisterInfoDetailActivity for a household at the edge of poverty (边缘户),
 * read from GETDETAILBYH and saved to REGBYHSAVEDWTAIL.
 */
public class RdRegisterInfoDetailActivity extends RegisterInfoDetailActivity {

    @Override
    protected String photoMid() {
        return "2";
    }

    @Override
    protected String detailUrl() {
        return Globle.GETDETAILBYH;
    }

    @Override
    protected String saveUrl() {
        return Globle.REGBYHSAVEDWTAIL;
    }
}
