package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.telnovex.sunshinepovertyalleviation.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The party-building page: two tabs, one page shown at a time. */
@RunWith(RobolectricTestRunner.class)
public class DjxfActivityTest {
  @Test
  public void tabsShowOnePageEach() {
    DjxfActivity activity = Robolectric.setupActivity(DjxfActivity.class);
    View first = activity.findViewById(R.id.wv_djxf);
    View second = activity.findViewById(R.id.wv_djsp);
    assertEquals(View.VISIBLE, first.getVisibility());
    assertEquals(View.GONE, second.getVisibility());
    activity.findViewById(R.id.tv_shcx).performClick();
    assertEquals(View.GONE, first.getVisibility());
    assertEquals(View.VISIBLE, second.getVisibility());
    activity.findViewById(R.id.tv_grcx).performClick();
    assertEquals(View.VISIBLE, first.getVisibility());
  }
}
