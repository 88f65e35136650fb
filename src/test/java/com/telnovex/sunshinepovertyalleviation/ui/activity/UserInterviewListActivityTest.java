/*
 * Opens UserInterviewListActivity with "iszf" in the intent: "0" from the no-argument open, "1"
 * for the village mode. Each test signs in with the account it needs. Household mode lists the
 * helper's households, a row click starts RegisterInfoNewListActivity2 with that household's
 * numbers, and rl_tishi starts TbznActivity. A helper without households sees tv_wsj instead of
 * the list. Village mode lists villages, and a row starts FloridablancainfoNewListActivity2 with
 * the village number and year.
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

/** The households a helper has to visit (iszf 0), and the way into their records. */
@RunWith(RobolectricTestRunner.class)
public class UserInterviewListActivityTest {

  @Before
  public void start() throws Exception {
    // No sign-in here, because the tests use different accounts.
    StandIn.start();
  }

  private static UserInterviewListActivity open() {
    return open("0");
  }

  private static UserInterviewListActivity open(String iszf) {
    return Robolectric.buildActivity(
            UserInterviewListActivity.class, new Intent().putExtra("iszf", iszf))
        .setup().get();
  }

  @Test
  public void listsMyHouseholdsAndOpensTheVisitRecordsOfOne() throws Exception {
    StandIn.signIn("zhangwei", "123456");
    UserInterviewListActivity a = open();
    ListView list = a.findViewById(R.id.lv_result);
    // The adapter stays null until the list data arrives, so its presence marks the load.
    assertTrue(StandIn.waitUntil(() -> list.getAdapter() != null));
    assertEquals(2, list.getAdapter().getCount());
    View row = list.getAdapter().getView(1, null, list);
    assertEquals("赵春花", ((TextView) row.findViewById(R.id.tv_xm)).getText().toString());

    // Clicking position 1 starts the records screen for that row. The intent carries the same
    // person shown in the row read above.
    list.performItemClick(null, 1, 1);
    Intent records = shadowOf(a).getNextStartedActivity();
    assertEquals(RegisterInfoNewListActivity2.class.getName(), records.getComponent().getClassName());
    assertEquals("P002", records.getStringExtra("pkhbh"));
    assertEquals("110101197002020044", records.getStringExtra("lsfzh"));
    // rdType "10" and byhType "0" are fixed values in this extra set, not taken from the row.
    assertEquals("10", records.getStringExtra("rdType"));
    assertEquals("0", records.getStringExtra("byhType"));

    a.findViewById(R.id.rl_tishi).performClick();
    assertEquals(TbznActivity.class.getName(),
        shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void helperWithoutHouseholdsSeesTheNoTaskText() throws Exception {
    StandIn.signIn("wangfang", "111111");
    UserInterviewListActivity a = open();
    TextView none = a.findViewById(R.id.tv_wsj);
    // For an account with no households, the no-task text appears instead of rows.
    assertTrue(StandIn.waitUntil(() -> none.getVisibility() == View.VISIBLE));
    assertEquals("您作为帮扶责任人没有入户走访任务", none.getText().toString());
    assertEquals(View.GONE, a.findViewById(R.id.lv_result).getVisibility());
  }

  @Test
  public void villageModeListsMyVillagesAndOpensTheirRecords() throws Exception {
    StandIn.signIn("zhangwei", "123456");
    UserInterviewListActivity a = open("1");
    ListView list = a.findViewById(R.id.lv_result);
    assertTrue(StandIn.waitUntil(() -> list.getAdapter() != null));
    // The village mode lists one village for this helper.
    assertEquals(1, list.getAdapter().getCount());
    View row = list.getAdapter().getView(0, null, list);
    assertEquals("东山县青石镇柳塘村", ((TextView) row.findViewById(R.id.tv_cunName)).getText().toString());
    list.performItemClick(null, 0, 0);
    Intent records = shadowOf(a).getNextStartedActivity();
    assertEquals(FloridablancainfoNewListActivity2.class.getName(), records.getComponent().getClassName());
    assertEquals("C001", records.getStringExtra("pkcbh"));
    // Besides the village number, the intent carries the year read from the row's data as "qfnd".
    assertEquals("2016", records.getStringExtra("qfnd"));
  }
}
