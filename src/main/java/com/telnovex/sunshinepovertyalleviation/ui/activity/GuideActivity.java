/*
 * Entry screen: when the preference isfrist is 1 it opens LoginActivity and closes itself;
 * otherwise it shows three fixed guide fragments in a ViewPager.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.ui.fragment.NavigationFragment;
import com.telnovex.sunshinepovertyalleviation.ui.fragment.NavigationFragment2;
import com.telnovex.sunshinepovertyalleviation.ui.fragment.NavigationFragment3;

/**
 * 启动页：未登录过时显示三页引导（第三页的按钮进入登录），登录过则直接进入登录页（登录页再跳到首页）
 */
public class GuideActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key reads as 0, so the guide pages keep showing until something stores 1 under
        // isfrist.
        if (PreferenceManager.getDefaultSharedPreferences(this).getInt("isfrist", 0) == 1) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // Returns before setContentView so the finishing screen never inflates the guide
            // layout or builds the pages.
            return;
        }
        setContentView(R.layout.activity_guide_home);
        // Each page is made once here; getItem hands back the same instance, and the adapter asks
        // for a page only when the fragment manager holds none for that position.
        final Fragment[] pages = {new NavigationFragment(), new NavigationFragment2(), new NavigationFragment3()};
        ViewPager vp_guide = (ViewPager) findViewById(R.id.vp_guide);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, while its
        // neighbours stay started.
        vp_guide.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }
}
