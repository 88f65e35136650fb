/*
 * Drives the visit-record list screen through Robolectric. Each test signs in and launches the
 * screen with an intent carrying a type, an id, an identity number and a year. It then switches
 * quarter tabs and checks the rows the server sends back. The household test also picks years
 * through the year dialog and its wheel, then follows a row into the detail screen. There it
 * checks the extras passed along and a field that screen loads for itself.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import com.telnovex.sunshinepovertyalleviation.util.WheelView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZfdaListActivityTest {

  @Before
  public void signIn() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
  }

  private static ZfdaListActivity open(String type, String id, String year) {
    // The screen reads the extras "type", "pkhbh", "msfzh" and "mNd". setup() runs create, start
    // and resume, so the views exist when this returns.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZfdaListActivity.class)
        .putExtra("type", type).putExtra("pkhbh", id).putExtra("msfzh", "110101196501010011")
        .putExtra("mNd", year);
    return Robolectric.buildActivity(ZfdaListActivity.class, intent).setup().get();
  }

  private static int rows(ListView list) {
    // Returns -1 while no adapter is set, so a wait on a row count cannot pass before the first
    // answer arrives, and a list with no rows still reads as 0.
    return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
  }

  private static String time(ListView list, int position) {
    // Inflates the row with no recycled view and reads its time label, so the check does not
    // depend on what the ListView has laid out.
    return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.time))
        .getText().toString();
  }

  @Test
  public void householdVisitsOfThePickedYearByQuarterOpenTheVisit() {
    // The first four characters of getStringDate are taken as the current year, which assumes that
    // string starts with a four-digit year.
    String year = ZfdaListActivity.getStringDate().substring(0, 4);
    ZfdaListActivity visits = open("0", "P001", year);
    // The error panel turning visible marks that the first quarter's request has finished before
    // the dialogs are used.
    assertTrue(StandIn.waitUntil(
        () -> visits.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE));
    visits.findViewById(R.id.tv_chooseyear).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick(); // unscrolled: this year
    assertEquals(year + "年", ((TextView) visits.findViewById(R.id.tv_chooseyear)).getText().toString());
    visits.findViewById(R.id.tv_chooseyear).performClick();
    WheelView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view_wv);
    // Idling lays out the wheel, so its first row has a real height before the scroll offset is
    // computed from it.
    shadowOf(Looper.getMainLooper()).idle();
    // The offset is three row heights, so the wheel stops on the fourth entry; for example, rows
    // 40 pixels high give an offset of 120.
    wheel.scrollTo(0, 3 * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight()); // to 2019
    // The lifted touch lets the wheel snap to the row under the offset, and the 100 ms of looper
    // time lets its delayed settling run before the choice is confirmed.
    wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
    ListView list = visits.findViewById(R.id.lv_result);
    // The second quarter tab should bring back the single May record of the year chosen on the
    // wheel.
    visits.findViewById(R.id.tv_time2).performClick();
    assertTrue(StandIn.waitUntil(() -> rows(list) == 1));
    assertEquals("走访时间：2019-05-12 10:00:00", time(list, 0));
    // The third quarter holds no visit, so the error panel takes the list's place again.
    visits.findViewById(R.id.tv_time3).performClick();
    assertEquals(View.VISIBLE, visits.findViewById(R.id.ll_error).getVisibility());

    visits.findViewById(R.id.tv_time4).performClick();
    shadowOf(list).performItemClick(0);
    // Tapping the only row of the fourth quarter must start the detail screen with that visit's
    // time, the quarter number 4 and the year as a string.
    Intent detail = shadowOf(visits).getNextStartedActivity();
    assertEquals(RegisterInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("2019-11-03 15:20:00", detail.getStringExtra("sj"));
    assertEquals(4, detail.getIntExtra("wdjd", 0));
    assertEquals("2019", detail.getStringExtra("mmNd"));
    RegisterInfoDetailActivity visit = Robolectric.buildActivity(RegisterInfoDetailActivity.class, detail).setup().get();
    // The detail screen fills this field from its own request, so the test waits for the text
    // rather than reading it at once.
    assertTrue(StandIn.waitUntil(() -> "15000".equals(
        ((TextView) visit.findViewById(R.id.et_jnyljtsr)).getText().toString())));
  }

  @Test
  public void villageVisitsComeByQuarterUnderTheirOwnRoute() {
    // Type "1" with a village id lists that village's visits under a separate route; the year is
    // passed directly, without the dialog.
    ZfdaListActivity visits = open("1", "C001", "2019");
    ListView list = visits.findViewById(R.id.lv_result);
    visits.findViewById(R.id.tv_time3).performClick();
    assertTrue(StandIn.waitUntil(() -> rows(list) == 1));
    assertEquals("走访时间：2019-08-01 09:00:00", time(list, 0));
  }
}
