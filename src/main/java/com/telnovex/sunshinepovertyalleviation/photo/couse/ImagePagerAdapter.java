/*
 * Backs both image screens: show sets a pager's adapter, start page and counter text in one call,
 * and the adapter builds a detail fragment for each UrlBean.
 */
package com.telnovex.sunshinepovertyalleviation.photo.couse;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telnovex.sunshinepovertyalleviation.bean.UrlBean;
import com.telnovex.sunshinepovertyalleviation.check.activity.ImageDetailFragment;

import java.util.ArrayList;

/**
 * The pages of ImageActivity and ImageActivity2: one ImageDetailFragment per image.
 */
class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<UrlBean> urls;

    /**
     * Private, so pagers get this adapter only through show.
     */
    private ImagePagerAdapter(FragmentManager fm, ArrayList<UrlBean> urls) {
        super(fm);
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built whenever the pager asks; FragmentStatePagerAdapter drops pages
        // far from the current one and keeps their saved state.
        return ImageDetailFragment.newInstance(urls.get(position));
    }

    /**
     * Fills the pager with the images, opens it at index and keeps the "position/count" text up
     * to date.
     */
    static void show(FragmentActivity activity, ViewPager pager, final TextView indexView,
                     final ArrayList<UrlBean> urls, int index) {
        pager.setAdapter(new ImagePagerAdapter(activity.getSupportFragmentManager(), urls));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexView.setText((position + 1) + "/" + urls.size());
            }
        });
        // ViewPager clamps the index to the pages present: with 4 images, an index of 9 opens the
        // last one.
        pager.setCurrentItem(index);
        // Reads the page the pager settled on, so the clamped example shows 4/4; the text is set
        // here because the listener may not report the start page.
        indexView.setText(urls.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + urls.size());
    }
}
