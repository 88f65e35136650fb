/*
 * Opens a full-screen pager on the static MomentAdapter.murls list and leaves paging and the
 * counter to ImagePagerAdapter.show.
 */
package com.telnovex.sunshinepovertyalleviation.photo.couse;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.MomentAdapter;
import com.telnovex.sunshinepovertyalleviation.photo.zoom.ViewPagerFixed;

/**
 * Full-screen browsing of a moment's photos: MomentAdapter.murls, opened at the "image_index"
 * extra, with "position/count" shown below.
 */
public class ImageActivity extends FragmentActivity {
    private ViewPagerFixed vp_image;
    private TextView tv_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image);
        vp_image = (ViewPagerFixed) findViewById(R.id.vp_image);
        tv_index = (TextView) findViewById(R.id.tv_index);
        // The static list is passed as it is; a missing "image_index" extra opens the first photo.
        ImagePagerAdapter.show(this, vp_image, tv_index, MomentAdapter.murls,
                getIntent().getIntExtra("image_index", 0));
    }
}
