/*
 * Checks PerformanceAppraisalActivity's panels with no sign-in. Tab rows switch which panel is
 * visible, and each row header opens or shuts its own body while its up or down arrow changes. One
 * test walks every step in order, because later assertions depend on rows opened earlier.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PerformanceAppraisalActivityTest {

  /**
   * Visibility constant (View.VISIBLE or View.GONE) of the view with this id.
   */
  private static int shown(PerformanceAppraisalActivity a, int id) {
    return a.findViewById(id).getVisibility();
  }

  @Test
  public void tabsSwapPanelsAndRowsFoldOpenAndShutOnTheirOwn() {
    PerformanceAppraisalActivity a = Robolectric.setupActivity(PerformanceAppraisalActivity.class);
    assertEquals(View.VISIBLE, shown(a, R.id.ll_ruhu));
    assertEquals(View.GONE, shown(a, R.id.ll_rucun));

    // Once row two is open, row one is shown as shut.
    a.findViewById(R.id.rl_pople_two).performClick();
    assertEquals(View.VISIBLE, shown(a, R.id.ll_pople_two));
    assertEquals(View.VISIBLE, shown(a, R.id.iv_up_two));
    assertEquals(View.GONE, shown(a, R.id.ll_pople_one));

    a.findViewById(R.id.rl_interview).performClick();
    assertEquals("经济薄弱村帮扶组绩效考核主要指标", ((TextView) a.findViewById(R.id.title)).getText().toString());
    assertEquals(View.VISIBLE, shown(a, R.id.ll_rucun));
    // Clicking the same header twice opens it and then shuts it again, which brings back its down
    // arrow.
    a.findViewById(R.id.rl_pople_five1).performClick();
    assertEquals(View.VISIBLE, shown(a, R.id.ll_pople_five1));
    a.findViewById(R.id.rl_pople_five1).performClick();
    assertEquals(View.GONE, shown(a, R.id.ll_pople_five1));
    assertEquals(View.VISIBLE, shown(a, R.id.iv_down_five1));

    // rl_bill hides the ll_rucun panel and shows tv_zwsj in its place.
    a.findViewById(R.id.rl_bill).performClick();
    assertEquals(View.VISIBLE, shown(a, R.id.tv_zwsj));
    assertEquals(View.GONE, shown(a, R.id.ll_rucun));
    // back on the first tab the row opened earlier is still open
    a.findViewById(R.id.rl_poorNote).performClick();
    assertEquals(View.VISIBLE, shown(a, R.id.ll_pople_two));
  }
}
