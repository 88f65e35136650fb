/*
 * Signs in, then opens NewsActivity and waits for its list adapter, which holds two messages.
 * Tapping the unread first row hides its red dot at once and starts NewsDetailActivity, which is
 * built from that Intent to check its content. The tests also poll user/messageHistory until
 * StandIn marks the message read. A second test checks that the read state survives when the row
 * is drawn again.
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
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
  private String token;

  @Before
  public void open() throws Exception {
    StandIn.start();
    token = StandIn.signIn("zhangwei", "123456");
  }

  private String isread(int row) throws Exception {
    // Reads the stored message history, so the read flag is checked where StandIn keeps it.
    JSONArray list = StandIn.get("user/messageHistory", "token", token).getJSONArray("list");
    return list.getJSONObject(row).getString("isread");
  }

  @Test
  public void unreadMessageOpensItsDetailAndIsMarkedRead() throws Exception {
    NewsActivity news = Robolectric.setupActivity(NewsActivity.class);
    ListView list = news.findViewById(R.id.lv_result);
    assertTrue(StandIn.waitUntil(() -> list.getAdapter() != null));
    assertEquals(2, list.getAdapter().getCount());
    View row = list.getAdapter().getView(0, null, list);
    assertEquals("2026-12-10", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
    // The red dot marks row 0 as unread before it is tapped.
    assertEquals(View.VISIBLE, row.findViewById(R.id.red).getVisibility());

    row.findViewById(R.id.ll_item).performClick();
    // The dot is hidden on the tapped view at once, without waiting for a reply.
    assertEquals(View.GONE, row.findViewById(R.id.red).getVisibility());
    Intent detail = shadowOf(news).getNextStartedActivity();
    NewsDetailActivity page = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
    assertEquals("本季度走访记录请于月底前录入。", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
    // Marking the message read on the server happens asynchronously, so the flag is polled until
    // it becomes "1".
    assertTrue(StandIn.waitUntil(() -> {
      try {
        return "1".equals(isread(0));
      } catch (Exception e) {
        return false;
      }
    }));
  }

  @Test
  public void aTappedMessageStaysReadWhenTheListIsRedrawn() {
    NewsActivity news = Robolectric.setupActivity(NewsActivity.class);
    ListView list = news.findViewById(R.id.lv_result);
    assertTrue(StandIn.waitUntil(() -> list.getAdapter() != null));
    list.getAdapter().getView(0, null, list).findViewById(R.id.ll_item).performClick();
    // A newly built view also hides the dot, so the read state is held in the list data and not
    // only on the tapped view.
    assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.red).getVisibility());
  }
}
