/*
 * Checks the archive screens after signing in. ZfdaActivity2 must load the current year's data
 * into three lists, and a tapped household row must pass the household number, type and year on.
 * The older ZfdaActivity must pass the household number and ID number from its single list.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

@RunWith(RobolectricTestRunner.class)
public class ZfdaActivity2Test {
  /**
   * Uses the same year derivation as the activity, computed once for the class: the first four
   * characters of getStringDate.
   */
  private static final String YEAR = ZfdaActivity2.getStringDate().substring(0, 4);

  @Before
  public void signIn() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
  }

  /**
   * Returns -1 while the list has no adapter, so a check can tell a list that has not loaded from
   * an empty one with 0 rows.
   */
  private static int rows(ListView list) {
    return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  @Test
  public void archiveListsTheYearsTargetsAndARowOpensItsVisits() {
    ZfdaActivity2 archive = Robolectric.setupActivity(ZfdaActivity2.class);
    // rl_basicInfo becoming visible marks the end of loading, and the three list counts are read
    // only after that.
    assertTrue(StandIn.waitUntil(
        () -> archive.findViewById(R.id.rl_basicInfo).getVisibility() == View.VISIBLE));
    // The year label is looked up from the window's decor view and must show the year followed by
    // 年.
    assertEquals(YEAR + "年", text(archive.getWindow().getDecorView(), R.id.tv_chooseyear));
    ListView households = archive.findViewById(R.id.lv_ruhu);
    assertEquals(2, rows(households));
    assertEquals(1, rows((ListView) archive.findViewById(R.id.lv_rucun)));
    assertEquals(2, rows((ListView) archive.findViewById(R.id.lv_tcxm)));

    shadowOf(households).performItemClick(0);
    Intent next = shadowOf(archive).getNextStartedActivity();
    assertEquals("P001", next.getStringExtra("pkhbh"));
    // A row from lv_ruhu passes type "0" and carries the year in mNd.
    assertEquals("0", next.getStringExtra("type"));
    assertEquals(YEAR, next.getStringExtra("mNd"));
  }

  @Test
  public void olderArchiveListsTheHouseholdsAndARowOpensItsVisits() {
    ZfdaActivity archive = Robolectric.setupActivity(ZfdaActivity.class);
    ListView households = archive.findViewById(R.id.lv_result);
    assertTrue(StandIn.waitUntil(() -> rows(households) == 2));
    shadowOf(households).performItemClick(1);
    Intent next = shadowOf(archive).getNextStartedActivity();
    assertEquals(ZfdaListActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("P002", next.getStringExtra("pkhbh"));
    assertEquals("110101197002020044", next.getStringExtra("msfzh"));
  }
}
