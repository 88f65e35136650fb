/*
 * Covers P002's year-grouped visit list, where each year row holds its own nested ListView of
 * visits. Tests add a visit to the current quarter by calling user/editrhzfDetail through
 * StandIn.get with getStringDate() as createDate, then reopen the list. Year row 0 holds last
 * year's visit and row 1 the visit dated now.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/**
 * A household's visit records by year; "新增" only while this quarter has none; deleting one of
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterInfoNewListActivity2Test {
  /**
   * Token returned by signIn, sent with the direct StandIn calls.
   */
  private String token;

  @Before
  public void signIn() throws Exception {
    StandIn.start();
    token = StandIn.signIn("zhangwei", "123456");
  }

  /**
   * Opens the list with pkhbh and lsfzh extras and returns once the year adapter exists.
   */
  private static RegisterInfoNewListActivity2 open() {
    Intent intent = new Intent().putExtra("pkhbh", "P002").putExtra("lsfzh", "110101197002020044");
    RegisterInfoNewListActivity2 a =
        Robolectric.buildActivity(RegisterInfoNewListActivity2.class, intent).setup().get();
    ListView years = a.findViewById(R.id.lv_result);
    assertTrue(StandIn.waitUntil(() -> years.getAdapter() != null));
    return a;
  }

  @Test
  public void addsAVisitOnlyWhileThisQuarterHasNone() throws Exception {
    RegisterInfoNewListActivity2 a = open();
    // release starts the add screen; lsfzh comes back out under rsfzh, and the static wdjd goes
    // out as mwdjd.
    a.findViewById(R.id.release).performClick();
    Intent add = shadowOf(a).getNextStartedActivity();
    assertEquals(AddRegisterInfoDetailActivity.class.getName(), add.getComponent().getClassName());
    assertEquals("P002", add.getStringExtra("pkhbh"));
    assertEquals("110101197002020044", add.getStringExtra("rsfzh"));
    assertEquals(RegisterInfoNewListActivity2.wdjd, add.getIntExtra("mwdjd", 0));

    String now = RegisterInfoNewListActivity2.getStringDate();
    // A visit dated now fills this quarter, so a freshly opened list starts nothing and shows a
    // toast instead.
    StandIn.get("user/editrhzfDetail", "token", token, "pkhbh", "P002", "createDate", now);
    RegisterInfoNewListActivity2 again = open();
    again.findViewById(R.id.release).performClick();
    assertNull(shadowOf(again).getNextStartedActivity());
    assertEquals("本季度信息已采集完毕!", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void deletesOnlyThisQuartersVisitAfterConfirming() throws Exception {
    String now = RegisterInfoNewListActivity2.getStringDate();
    StandIn.get("user/editrhzfDetail", "token", token, "pkhbh", "P002", "createDate", now);
    ListView years = open().findViewById(R.id.lv_result);
    longPressAndConfirm(years, 0); // last year's visit
    // The older visit is refused with a toast and stays in place.
    assertEquals("无权删除此条走访信息", ShadowToast.getTextOfLatestToast());
    longPressAndConfirm(years, 1);
    // Deleting the current year's only visit removes that year row, which leaves 1 row here and 1
    // year in the stored list.
    assertTrue(StandIn.waitUntil(() -> years.getAdapter().getCount() == 1));
    assertEquals(1, StandIn.get("user/getPkhxxList", "token", token, "pkhbh", "P002").getJSONArray("list").length());
  }

  @Test
  public void eachYearListsItsOwnVisits() throws Exception {
    String now = RegisterInfoNewListActivity2.getStringDate();
    StandIn.get("user/editrhzfDetail", "token", token, "pkhbh", "P002", "createDate", now);
    ListView years = open().findViewById(R.id.lv_result);
    // Row 1 is built after row 0's nested list is taken, and row 0's first visit must still read
    // its own time, so building one year leaves the other's list as it was.
    ListView last = years.getAdapter().getView(0, null, years).findViewById(R.id.lv_result);
    years.getAdapter().getView(1, null, years);
    TextView time = last.getAdapter().getView(0, null, last).findViewById(R.id.time);
    assertEquals("走访时间：2025-11-06 09:30:00", time.getText().toString());
  }

  /**
   * Builds the year row, long-presses its first visit and confirms through tv_qd in the dialog.
   */
  private static void longPressAndConfirm(ListView years, int year) {
    ListView visits = years.getAdapter().getView(year, null, years).findViewById(R.id.lv_result);
    visits.getOnItemLongClickListener().onItemLongClick(visits, null, 0, 0);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
  }
}
