/*
 * Hosts MyGuideFragment in a bare FragmentActivity and checks its two tabs. The first test opens
 * the exposure list and checks that an item opens HtmlBgtActivity with the title and body filled
 * in. The second test swaps tabs, then posts message 0 to the fragment's static mHandler. The
 * session token should reach the report page's script only while the WebView is on its own page.
 * After the WebView navigates elsewhere, the same message must leave the last loaded URL alone.
 */
package com.telnovex.sunshinepovertyalleviation.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import com.telnovex.sunshinepovertyalleviation.ui.activity.HtmlBgtActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyGuideFragmentTest {
  private String token;
  private FragmentActivity host;

  @Before
  public void open() throws Exception {
    StandIn.start();
    // The token from sign-in is kept, so it can be matched in the script call the page receives.
    token = StandIn.signIn("zhangwei", "123456");
    host = Robolectric.setupActivity(FragmentActivity.class);
    // commitNow attaches the fragment synchronously, so its views can be found right after setup.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyGuideFragment()).commitNow();
  }

  @Test
  public void exposureListOpensTheItemsPage() {
    ListView list = host.findViewById(R.id.lv_jdbg);
    assertTrue(StandIn.waitUntil(() -> list.getAdapter() != null));
    assertEquals(2, list.getAdapter().getCount());
    // Position 1 is the second of the two exposure entries.
    list.performItemClick(null, 1, 1);
    Intent page = shadowOf(host).getNextStartedActivity();
    assertEquals(HtmlBgtActivity.class.getName(), page.getComponent().getClassName());

    HtmlBgtActivity bgt = Robolectric.buildActivity(HtmlBgtActivity.class, page).setup().get();
    assertEquals("白沙镇危房改造进度滞后通报", ((TextView) bgt.findViewById(R.id.tv_bgt_title)).getText().toString());
    assertTrue(shadowOf((WebView) bgt.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data.contains("三户危房"));
  }

  @Test
  public void tabsSwapListAndPagesAndTokenGoesOnlyToTheReportPagesOrigin() {
    host.findViewById(R.id.tv_zxyj).performClick();
    assertEquals(View.GONE, host.findViewById(R.id.sl_jdbg).getVisibility());
    assertEquals(View.VISIBLE, host.findViewById(R.id.wv_zxyj).getVisibility());
    host.findViewById(R.id.tv_bgt).performClick();
    assertEquals(View.VISIBLE, host.findViewById(R.id.sl_jdbg).getVisibility());

    WebView report = host.findViewById(R.id.wv_zxyj);
    MyGuideFragment.mHandler.sendEmptyMessage(0);
    // The handler runs only when the main looper is idled; its message 0 should load the script
    // call wave carrying the token.
    ShadowLooper.idleMainLooper();
    assertEquals("javascript:wave('" + token + "')", shadowOf(report).getLastLoadedUrl());
    // The WebView is moved to a page on a different host before the same message is sent.
    report.loadUrl("http://elsewhere.example/web/views/jdbg/zxyj.html");
    MyGuideFragment.mHandler.sendEmptyMessage(0);
    ShadowLooper.idleMainLooper();
    // The last loaded URL is still the foreign page, so no token script was loaded into it.
    assertEquals("http://elsewhere.example/web/views/jdbg/zxyj.html", shadowOf(report).getLastLoadedUrl());
  }
}
