/*
 * Two checks on party-building screens. DjxfActivity swaps which of its two web views is visible
 * as its two tab labels are clicked. Each of DwcyActivity's four menu rows starts its own screen.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.telnovex.sunshinepovertyalleviation.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The party-building page (two tabs, one page shown at a time) and the team menu. */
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

  @Test
  public void teamMenuRowsOpenTheirScreens() {
    DwcyActivity menu = Robolectric.setupActivity(DwcyActivity.class);
    int[] rows = {R.id.ll_dwcy, R.id.ll_dwpx, R.id.ll_fpzc, R.id.ll_xxlr};
    Class<?>[] screens = {DwglListActivity.class, DwpxActivity.class, FpzcActivity.class, XxlrActivity.class};
    // rows and screens are parallel arrays; each started intent is taken from the queue right
    // after its click, so row i is matched only against screens[i].
    for (int i = 0; i < rows.length; i++) {
      menu.findViewById(rows[i]).performClick();
      assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
  }
}
