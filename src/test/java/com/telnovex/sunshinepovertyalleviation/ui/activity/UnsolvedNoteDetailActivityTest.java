/*
 * Checks two note screens with no StandIn start or sign-in. The unsolved note fills two spinners
 * with GetKeys items, and both screens toast success and finish when tv_tj is pressed.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnsolvedNoteDetailActivityTest {

  @Test
  public void offersHelpTypesAndUnitsAndSubmits() {
    UnsolvedNoteDetailActivity activity = Robolectric.setupActivity(UnsolvedNoteDetailActivity.class);
    Spinner types = activity.findViewById(R.id.sp_useType);
    Spinner units = activity.findViewById(R.id.sp_useDw);
    // Six entries in the help-type spinner; getItem(1) is read back as GetKeys, and its getValue
    // is the label shown.
    assertEquals(6, types.getAdapter().getCount());
    assertEquals("种植类", ((GetKeys) types.getAdapter().getItem(1)).getValue());
    assertEquals("扶贫办", ((GetKeys) units.getAdapter().getItem(1)).getValue());
    activity.findViewById(R.id.tv_tj).performClick();
    assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    // Finishing is checked right after the click with no wait, so the submit completes on the
    // click itself.
    assertTrue(activity.isFinishing());
  }

  @Test
  public void resolvedNoteSubmitsAndCloses() {
    ResolvedNoteDetailActivity activity = Robolectric.setupActivity(ResolvedNoteDetailActivity.class);
    activity.findViewById(R.id.tv_tj).performClick();
    assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.isFinishing());
  }
}
