/*
 * Displays a single image full screen in a HackyViewPager; the image address arrives as the "murl"
 * intent extra. initView wraps that string in a UrlBean, puts it in a one-element list and hands
 * the list to ImagePagerAdapter, which builds an ImageDetailFragment for each page.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.UrlBean;
import com.telnovex.sunshinepovertyalleviation.check.activity.ImageDetailFragment;
import com.telnovex.sunshinepovertyalleviation.check.view.HackyViewPager;

import java.util.ArrayList;

public class CkPhotoActivity extends FragmentActivity {
    private HackyViewPager mPager;
    private String imagurl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before initView sets the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ckphoto);
        imagurl=getIntent().getStringExtra("murl");
        mPager = (HackyViewPager) findViewById(R.id.pager);
        UrlBean bean = new UrlBean();
        bean.setUrl(imagurl);
        ArrayList<UrlBean> fileList = new ArrayList<UrlBean>();
        fileList.add(bean);
        mPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), fileList));
    }

    /**
     * State adapter that builds pages on demand from fileList. getCount treats a null list as zero
     * pages, so with the one-entry list from initView the pager has exactly one page.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<UrlBean> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<UrlBean> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {

            return ImageDetailFragment.newInstance(fileList.get(position));
        }
    }
}
