/*
 * Checks that the topic list loads two entries and that tapping the second starts the detail
 * screen with "murl" set to "zthd/2". The detail screen must then show the topic title and place
 * its HTML body in a WebView through loadDataWithBaseURL. Signing in comes first because the list
 * request runs as soon as the screen is set up.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZthdActivityTest {

  @Test
  public void topicListOpensTheTopicsDetail() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
    ZthdActivity topics = Robolectric.setupActivity(ZthdActivity.class);
    ListView list = topics.findViewById(R.id.lv_result);
    // The adapter is set only when the list answer arrives, so the count is read after this wait.
    assertTrue(StandIn.waitUntil(() -> list.getAdapter() != null));
    assertEquals(2, list.getAdapter().getCount());
    // Calls the item-click listener for position 1 without a row view.
    list.performItemClick(null, 1, 1);
    Intent started = shadowOf(topics).getNextStartedActivity();
    assertEquals("zthd/2", started.getStringExtra("murl"));

    ZthdDetailActivity detail = Robolectric.buildActivity(ZthdDetailActivity.class, started).setup().get();
    TextView title = detail.findViewById(R.id.tv_zthd_title);
    assertTrue(StandIn.waitUntil(() -> title.getText().toString().equals("产业帮扶观摩活动")));
    // The body is read from the last loadDataWithBaseURL call, not from a loaded URL.
    assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data.contains("蔬菜大棚"));
  }
}
