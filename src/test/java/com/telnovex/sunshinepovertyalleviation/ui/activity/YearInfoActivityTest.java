/*
 * Opens YearInfoActivity with a name and an ID number as extras after signing in. A known person
 * must first show the current year's figures, then the year picker must offer the recorded years,
 * and picking one must reload the figures. An ID with no records must give a no-data toast and
 * leave the name blank.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A registered household's figures for the year picked from its recorded years. */
@RunWith(RobolectricTestRunner.class)
public class YearInfoActivityTest {

  @Before
  public void signIn() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
  }

  /**
   * The activity is built from an explicit intent because the screen reads its xm and sfzh extras.
   * setup takes it through create, start and resume.
   */
  private static YearInfoActivity open(String sfzh) {
    Intent intent = new Intent().putExtra("xm", "王大山").putExtra("sfzh", sfzh);
    return Robolectric.buildActivity(YearInfoActivity.class, intent).setup().get();
  }

  private static String text(YearInfoActivity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  @Test
  public void picksARecordedYearAndShowsItsFigures() {
    YearInfoActivity a = open("110101196501010011");
    // The default year is taken from the activity's own getStringDate, so the test follows the
    // clock rather than a fixed year. Its first four characters are the year.
    String thisYear = YearInfoActivity.getStringDate().substring(0, 4);
    assertTrue(StandIn.waitUntil(() -> text(a, R.id.tv_nf).equals(thisYear)));
    assertEquals("王大山", text(a, R.id.tv_name));

    a.findViewById(R.id.tv_nf).performClick();
    Dialog years = ShadowDialog.getLatestDialog();
    ListView list = years.findViewById(R.id.lv_result);
    assertEquals(2, list.getAdapter().getCount());
    list.performItemClick(null, 1, 1); // newest first: 2025, 2024
    // Row 1 is the older of the two years, so its income must replace the current figures. tv_nf
    // is checked after the wait because it changes with the pick.
    assertTrue(StandIn.waitUntil(() -> text(a, R.id.tv_jtnsr).equals("18600")));
    assertEquals("2024", text(a, R.id.tv_nf));
    assertEquals("1", text(a, R.id.tv_ldl));
    assertEquals("6200", text(a, R.id.tv_jtrjsr));
    // Picking a year must also close the picker dialog.
    assertTrue(!years.isShowing());
  }

  @Test
  public void unknownPersonShowsNoData() {
    YearInfoActivity a = open("000000000000000000");
    assertTrue(StandIn.waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast())));
    // When the lookup finds nobody, even the name passed in the intent is not shown.
    assertEquals("", text(a, R.id.tv_name));
  }
}
