package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.check.view.HackyViewPager;
import com.telnovex.sunshinepovertyalleviation.photo.zoom.PhotoView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CkPhotoActivityTest {

  @Test
  public void opensThePassedPhotoFullScreenInAZoomablePage() {
    String url = "http://127.0.0.1:9/files/photo.jpg";
    Intent intent =
        new Intent(RuntimeEnvironment.getApplication(), CkPhotoActivity.class).putExtra("murl", url);
    CkPhotoActivity activity = Robolectric.buildActivity(CkPhotoActivity.class, intent).setup().get();

    HackyViewPager pager = activity.findViewById(R.id.pager);
    assertEquals(1, pager.getAdapter().getCount());
    assertEquals(0, pager.getCurrentItem());
    Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
    assertEquals(url, page.getArguments().getString("url"));
    assertTrue(page.getView().findViewById(R.id.image) instanceof PhotoView);
  }
}
