/*
 * Walks the funds drill-down: the fund tree's "all" row opens the totals screen, and a year and
 * March are chosen there. Tapping the fund name then opens a per-county list, and tapping a county
 * opens a per-person list. follow checks the class of each started activity and builds it from the
 * same intent, so extras travel as in the app. firstRow waits for an exact row count before
 * inflating. The static isdj flags of the three screens are cleared first, because they persist
 * between tests.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class ZjzbActivityTest {

  @Before
  public void signIn() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
    ZjzbActivity.isdj = ZjxqListActivity.isdj = GrzjxxActivity.isdj = false;
  }

  private static String text(Activity activity, int id) {
    // Reads the current text of a TextView on the given screen.
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static <T extends Activity> T follow(Activity from, Class<T> type) {
    // getNextStartedActivity removes the intent it returns, so successive calls walk through the
    // started activities in order.
    Intent next = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(type, next).setup().get();
  }

  /** The fund tree's totals screen with a year (by its place in the year list) and March picked. */
  private static ZjzbActivity totalsOfMarch(int year, String total) {
    // year is the position in the year dialog's list, and total is the exact text expected in
    // tv_hj; for example, position 1 leads to "2017" and "1800.0" in the second test.
    ZjgkActivity tree = Robolectric.setupActivity(ZjgkActivity.class);
    tree.findViewById(R.id.rl_all).performClick();
    ZjzbActivity totals = follow(tree, ZjzbActivity.class);
    // Waits for the totals screen's first request to end before the year dialog is opened.
    StandIn.waitUntil(() -> totals.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
    totals.findViewById(R.id.tv_chooseyear).performClick();
    ListView years = ShadowDialog.getLatestDialog().findViewById(R.id.lv_result);
    shadowOf(years).performItemClick(year);
    StandIn.settle(1000); // the year's own answer first, not after the month's
    // The third month tab is the March that the helper's name refers to.
    totals.findViewById(R.id.tv_time3).performClick();
    assertTrue(StandIn.waitUntil(() -> total.equals(text(totals, R.id.tv_hj))));
    return totals;
  }

  private static View firstRow(Activity screen, int rows) {
    ListView list = screen.findViewById(R.id.lv_result);
    // Waits until the adapter exists and holds exactly rows entries, then inflates position 0 with
    // no recycled view.
    assertTrue(StandIn.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows));
    return list.getAdapter().getView(0, null, list);
  }

  @Test
  public void countyAndPersonScreensAskForTheChosenYear() {
    // Year position 2 should total "1200.0" on the totals screen, while the county row formats the
    // same sum as "1200.00".
    ZjzbActivity totals = totalsOfMarch(2, "1200.0");
    totals.findViewById(R.id.tv_zjmc).performClick();
    ZjxqListActivity counties = follow(totals, ZjxqListActivity.class);
    View county = firstRow(counties, 1);
    assertEquals("1200.00", ((TextView) county.findViewById(R.id.tv_hj)).getText().toString());
    // The click goes to the fund name inside the inflated row, which opens the per-person screen
    // for that county.
    county.findViewById(R.id.tv_zjmc).performClick();
    View person = firstRow(follow(counties, GrzjxxActivity.class), 1);
    assertEquals("350", ((TextView) person.findViewById(R.id.tv_je)).getText().toString());
  }

  @Test
  public void totalsOfAMonthThenByCountyThenByPerson() {
    ZjzbActivity totals = totalsOfMarch(1, "1800.0");
    // Position 1 in the year list is 2017, shown in tv_chooseyear.
    assertEquals("2017", text(totals, R.id.tv_chooseyear));
    assertEquals("1500.0", text(totals, R.id.tv_czsjzfje));

    totals.findViewById(R.id.tv_zjmc).performClick();
    ZjxqListActivity counties = follow(totals, ZjxqListActivity.class);
    ListView list = counties.findViewById(R.id.lv_result);
    assertTrue(StandIn.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
    View first = list.getAdapter().getView(0, null, list);
    assertEquals("东山县", ((TextView) first.findViewById(R.id.tv_zjmc)).getText().toString());
    assertEquals("1300.00", ((TextView) first.findViewById(R.id.tv_hj)).getText().toString());

    first.findViewById(R.id.tv_zjmc).performClick();
    GrzjxxActivity persons = follow(counties, GrzjxxActivity.class);
    ListView people = persons.findViewById(R.id.lv_result);
    assertTrue(StandIn.waitUntil(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2));
    // Position 1 is the second of the county's two people.
    View row = people.getAdapter().getView(1, null, people);
    assertEquals("赵春花", ((TextView) row.findViewById(R.id.tv_xm)).getText().toString());
    assertEquals("500", ((TextView) row.findViewById(R.id.tv_je)).getText().toString());
  }
}
