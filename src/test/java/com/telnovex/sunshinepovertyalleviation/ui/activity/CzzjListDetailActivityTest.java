/*
 * Opens CzzjListDetailActivity with a household id, payment type, year and title as extras and
 * checks what it shows once loading is done. With a valid session it shows the detail title, the
 * header row and two payment rows for P001 in 2025. After StandIn is reset it shows the error
 * panel and keeps the header hidden.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CzzjListDetailActivityTest {

  @Before
  public void signIn() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
  }

  /**
   * Only pkhbh and type vary between calls; cznd is fixed at 2025 and title at 财政资金, which the
   * screen shows as 财政资金明细.
   */
  private CzzjListDetailActivity open(String pkhbh, String type) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CzzjListDetailActivity.class)
        .putExtra("pkhbh", pkhbh).putExtra("type", type).putExtra("cznd", "2025")
        .putExtra("title", "财政资金");
    return Robolectric.buildActivity(CzzjListDetailActivity.class, intent).setup().get();
  }

  @Test
  public void listsTheHouseholdsPaymentsOfTheTypeAndYear() {
    CzzjListDetailActivity activity = open("P001", "1");
    View header = activity.findViewById(R.id.ll_czzjtitle);
    // The header becomes visible once the data is shown, so the test waits for it before reading
    // the list.
    assertTrue(StandIn.waitUntil(() -> header.getVisibility() == View.VISIBLE));
    assertEquals("财政资金明细", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    ListView list = activity.findViewById(R.id.lv_result);
    assertEquals(2, list.getAdapter().getCount());
    View row = list.getAdapter().getView(0, null, list);
    assertEquals("2025-01-05", ((TextView) row.findViewById(R.id.tv_bksj)).getText().toString());
    assertEquals("临时救助", ((TextView) row.findViewById(R.id.tv_zjmc)).getText().toString());
    assertEquals("500", ((TextView) row.findViewById(R.id.tv_je)).getText().toString());
  }

  @Test
  public void expiredLoginShowsTheErrorPanel() throws Exception {
    // Resets StandIn after signIn; the token saved by signIn is then expected to be rejected, as
    // for an expired login.
    StandIn.get("/__standin/reset");
    CzzjListDetailActivity activity = open("P001", "1");
    View error = activity.findViewById(R.id.ll_error);
    assertTrue(StandIn.waitUntil(() -> error.getVisibility() == View.VISIBLE));
    assertEquals(View.GONE, activity.findViewById(R.id.ll_czzjtitle).getVisibility());
  }
}
