/*
 * Shows two fragments in a pager that is switched by two header tabs, and highlights the label of
 * the current page. onCreate builds the views, fills the fragment list and attaches the adapter.
 * It then publishes a static handler that finishes this activity when it receives a message whose
 * what is 0, so other code can close the screen. onDestroy drops pending messages and clears the
 * static reference only if it still points to this instance's handler.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.ui.fragment.IncomeFragment;
import com.telnovex.sunshinepovertyalleviation.ui.fragment.rateFragment;
import com.telnovex.sunshinepovertyalleviation.util.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ProjectDetailActivity extends FragmentActivity implements  View.OnClickListener {
    private ImageView back;
    private TextView title;
    private NoScrollViewPager mViewPager;
    private List<Fragment> fragments;
    private RelativeLayout rl_staycoor;
    private RelativeLayout rl_complete;
    private TextView tv_complete;
    private TextView tv_staycoor;
    /**
     * Static so other classes can reach the running screen. It becomes null after destroy unless a
     * newer instance has already replaced it.
     */
    public static Handler mHandler;
    /**
     * This instance's own handler, kept so onDestroy can remove its messages and tell whether
     * mHandler was replaced.
     */
    private Handler ownHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before setAdapter because it calls setContentView and assigns
        // mViewPager, which setAdapter uses.
        initView();
        setAdapter();
        // The handler is created on the thread running onCreate and ignores any message whose what
        // is not 0.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    finish();
                }
            }
        };
        ownHandler = mHandler;
    }

    @Override
    protected void onDestroy() {
        ownHandler.removeCallbacksAndMessages(null);
        // A later instance overwrites mHandler in its own onCreate. Comparing against ownHandler
        // avoids nulling that newer handler.
        if (mHandler == ownHandler) {
            mHandler = null;
        }
        super.onDestroy();
    }

    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_projectdetail);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        tv_staycoor = (TextView) findViewById(R.id.tv_staycoor);
        tv_complete = (TextView) findViewById(R.id.tv_complete);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        rl_staycoor = (RelativeLayout) findViewById(R.id.rl_staycoor);
        rl_complete = (RelativeLayout) findViewById(R.id.rl_complete);
        title.setText("项目走访");
        mViewPager.setNoScroll(true);
        back.setOnClickListener(this);
        rl_staycoor.setOnClickListener(this);
        rl_complete.setOnClickListener(this);
        // onPageSelected does not fire for the starting page 0, so that page's label is
        // highlighted here.
        tv_staycoor.setTextColor(getResources().getColor(R.color.bg_blue));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 match no case; only two pages exist.
                switch (position) {
                    case 0:
                        tv_staycoor.setTextColor(getResources().getColor(R.color.bg_blue));
                        tv_complete.setTextColor(getResources().getColor(R.color.text_black_deep));
                        break;

                    case 1:
                        tv_complete.setTextColor(getResources().getColor(R.color.bg_blue));
                        tv_staycoor.setTextColor(getResources().getColor(R.color.text_black_deep));
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setAdapter() {
        // The list must be filled before the adapter is attached, because getCount and getItem
        // read it.
        fragments = new ArrayList<>();
        fragments.add(new IncomeFragment());
        fragments.add(new rateFragment());
        mViewPager.setAdapter(mAdapter);

    }

    FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            Bundle bundle = new Bundle();
            // Each fragment receives its position as a string argument: IncomeFragment gets "0"
            // and rateFragment gets "1".
            bundle.putString("id", position + "");
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
            return fragment;
        }

        // Hides the fragment instead of calling super, so it stays with the fragment manager and
        // the show in instantiateItem makes it visible again.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = fragments.get(position);
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            // Tab rows drive the pager directly, and onPageSelected then recolours the labels.
            case R.id.rl_staycoor:
                mViewPager.setCurrentItem(0);

                break;
            case R.id.rl_complete:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

}
