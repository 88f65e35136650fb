/*
 * Checks that each of the three chart buttons on XxcjlActivity starts XxcjDetailActivity showing
 * its own drawable, and that tapping the picture finishes the detail screen. The intent the menu
 * started is used to build the detail activity, so whatever that intent carries decides which
 * picture appears.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import com.telnovex.sunshinepovertyalleviation.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XxcjlActivityTest {

  @Test
  public void eachChartOpensItsOwnPictureWhichClosesOnTap() {
    XxcjlActivity menu = Robolectric.setupActivity(XxcjlActivity.class);
    int[] buttons = {R.id.iv_zfl, R.id.iv_jxt, R.id.iv_zzt};
    int[] pictures = {R.drawable.zfl, R.drawable.jxt, R.drawable.zzt};
    // buttons and pictures are paired by index, so button i must lead to picture i. The bound of 3
    // matches the length of both arrays.
    for (int i = 0; i < 3; i++) {
      menu.findViewById(buttons[i]).performClick();
      Intent started = shadowOf(menu).getNextStartedActivity();
      XxcjDetailActivity detail = Robolectric.buildActivity(XxcjDetailActivity.class, started).setup().get();
      ImageView picture = detail.findViewById(R.id.iv_tx);
      // getCreatedFromResId gives the resource the drawable was loaded from, which identifies the
      // picture without comparing bitmaps.
      assertEquals(pictures[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
      picture.performClick();
      assertTrue(detail.isFinishing());
    }
  }
}
