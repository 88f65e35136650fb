/*
 * Opens TimeAxisActivity for the ID number in the "sfzh" extra after a sign-in, and waits for
 * tv_tp to appear, which marks the load as done. The tests check the status text, one list row per
 * year, and rows that show only the sections with text. Each shown section is a label and its
 * content joined by a newline. An unknown number produces the no-data toast, and the ll_line axis
 * stays GONE.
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimeAxisActivityTest {

  @Before
  public void signIn() throws Exception {
    StandIn.start();
    // Every test runs signed in, because the screen's request uses the session.
    StandIn.signIn("zhangwei", "123456");
  }

  private TimeAxisActivity open(String sfzh) {
    // The intent names the activity explicitly and carries the ID number as "sfzh".
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeAxisActivity.class);
    return Robolectric.buildActivity(TimeAxisActivity.class, intent.putExtra("sfzh", sfzh)).setup().get();
  }

  private static String text(View row, int id) {
    // Reads a TextView inside an inflated list row rather than in the activity.
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void showsThePersonsYearsWithOnlyTheSectionsThatHaveText() {
    TimeAxisActivity activity = open("110101196501010011");
    TextView tp = activity.findViewById(R.id.tv_tp);
    assertTrue(StandIn.waitUntil(() -> tp.getVisibility() == View.VISIBLE));
    assertEquals("已脱贫", tp.getText().toString());
    ListView list = activity.findViewById(R.id.lv_result);
    // Two rows mean two years of records for this person.
    assertEquals(2, list.getAdapter().getCount());

    // getView with a null convertView inflates a fresh row, so each row's views are independent.
    View first = list.getAdapter().getView(0, null, list);
    assertEquals("2016", text(first, R.id.tv_nian));
    assertEquals("帮扶资金:\n产业扶持资金3000元", text(first, R.id.tv_bfzj));
    assertEquals("收入构成:\n种植收入", text(first, R.id.tv_srzz));
    assertEquals("帮扶信息:\n帮扶责任人：张伟", text(first, R.id.tv_bfrxx));

    View second = list.getAdapter().getView(1, null, list);
    // The second year has no funding text, so ll_bfzj is hidden while the income section still
    // shows. An empty tv_bfrxx also gets no label, so labels are added only together with content.
    assertEquals(View.GONE, second.findViewById(R.id.ll_bfzj).getVisibility());
    assertEquals(View.VISIBLE, second.findViewById(R.id.ll_srzz).getVisibility());
    assertEquals("收入构成:\n务工收入", text(second, R.id.tv_srzz));
    assertEquals("", text(second, R.id.tv_bfrxx));
  }

  @Test
  public void unknownPersonSaysNoDataAndShowsNoAxis() {
    TimeAxisActivity activity = open("000000000000000000");
    assertTrue(StandIn.waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast())));
    // The axis container stays hidden when no data comes back.
    assertEquals(View.GONE, activity.findViewById(R.id.ll_line).getVisibility());
  }
}
