/*
 * Taps each of the three entry rows on XxlrActivity in turn and checks that the started activity
 * is the matching screen. Rows and screens are paired by index, and getNextStartedActivity takes
 * one intent off the queue per tap, so each check sees only the intent from its own tap.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.telnovex.sunshinepovertyalleviation.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XxlrActivityTest {

  @Test
  public void eachEntryOpensItsScreen() {
    XxlrActivity menu = Robolectric.setupActivity(XxlrActivity.class);
    int[] rows = {R.id.ll_gzjs, R.id.ll_gzzj, R.id.ll_xmsb};
    Class<?>[] screens = {GzjsActivity.class, GzzjActivity.class, XmsbActivity.class};
    for (int i = 0; i < 3; i++) {
      menu.findViewById(rows[i]).performClick();
      assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
  }
}
