/*
 * Gathers one screen's photo list into a new list, chosen by the "isadd" extra, and hands it with
 * the start index to ImagePagerAdapter.show.
 */
package com.telnovex.sunshinepovertyalleviation.photo.couse;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.UrlBean;
import com.telnovex.sunshinepovertyalleviation.photo.zoom.ViewPagerFixed;
import com.telnovex.sunshinepovertyalleviation.ui.activity.XjxmDetailActivity2;
import com.telnovex.sunshinepovertyalleviation.ui.activity.YyxmActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.ZfbzActivity;

import java.util.ArrayList;

/**
 * Full-screen browsing of a record's photos, opened at the "image_index" extra. The "isadd" extra
 * names the screen whose photos are shown: "-2" YyxmActivity, "-5" XjxmDetailActivity2, "4"
 * ZfbzActivity; any other value shows none.
 */
public class ImageActivity2 extends FragmentActivity {
    private ViewPagerFixed vp_image;
    private TextView tv_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image);
        vp_image = (ViewPagerFixed) findViewById(R.id.vp_image);
        tv_index = (TextView) findViewById(R.id.tv_index);
        // getStringExtra gives null when the extra is absent; each equals call is made on a
        // constant, so null matches none of them.
        String isadd = getIntent().getStringExtra("isadd");
        // A fresh list is filled, so the pager holds its own list rather than a static one.
        ArrayList<UrlBean> urls = new ArrayList<>();
        if ("-2".equals(isadd)) {
            urls.addAll(YyxmActivity.mImgUrlList);
        } else if ("-5".equals(isadd)) {
            urls.addAll(XjxmDetailActivity2.mImgUrlList);
        } else if ("4".equals(isadd)) {
            // ZfbzActivity keeps plain URL strings, so each is wrapped in a UrlBean for the pager.
            for (String url : ZfbzActivity.mBean.getWjljList()) {
                UrlBean bean = new UrlBean();
                bean.setUrl(url);
                urls.add(bean);
            }
        }
        // An unknown or missing "isadd" leaves the list empty: the pager shows nothing and the
        // counter stays blank.
        ImagePagerAdapter.show(this, vp_image, tv_index, urls, getIntent().getIntExtra("image_index", 0));
    }
}
