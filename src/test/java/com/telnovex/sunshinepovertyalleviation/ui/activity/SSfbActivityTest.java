/*
 * Drives the release screens under Robolectric, and every test relies on the sign-in done in the
 * @Before method. open builds SSfbActivity with the release title in the "tv" extra and runs it
 * through setup, and text reads a TextView by id. The detail tests wait with StandIn.waitUntil
 * because the fields fill only after a load completes. They then check the filled fields, the
 * failure toast for an unknown title and the switch to LoginActivity when the stored token is
 * replaced. The last test checks that SSfbWebActivity loads the URL passed in "mtitle" into its
 * WebView.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;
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

/** A real-time release, as a detail page or as a web page. */
@RunWith(RobolectricTestRunner.class)
public class SSfbActivityTest {

  @Before
  public void signIn() throws Exception {
    // The sign-in below needs StandIn started first.
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
  }

  private static SSfbActivity open(String title) {
    // setup() runs create, start and resume, so the screen has already sent its request when this
    // returns.
    return Robolectric.buildActivity(SSfbActivity.class, new Intent().putExtra("tv", title)).setup().get();
  }

  private static String text(SSfbActivity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheReleaseOfTheTitle() {
    SSfbActivity page = open("第四季度入户走访开始");
    // A non-empty tv_content marks the end of the load, so title and time are read only after it.
    assertTrue(StandIn.waitUntil(() -> !text(page, R.id.tv_content).isEmpty()));
    assertEquals("第四季度入户走访开始", text(page, R.id.tv_title));
    assertEquals("2026-10-08 09:00", text(page, R.id.tv_time));
    assertTrue(text(page, R.id.tv_content).startsWith("各帮扶责任人请于12月31日前"));
  }

  @Test
  public void unknownTitleFailsAndExpiredLoginAsksToLogInAgain() {
    SSfbActivity page = open("没有的标题");
    assertTrue(StandIn.waitUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast())));
    // The title stays empty because a failed lookup leaves the views unfilled.
    assertEquals("", text(page, R.id.tv_title));

    // The stored token is replaced by one that the sign-in never issued. commit() writes
    // synchronously, so the screen opened next reads the replaced value.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("token", "old").commit();
    SSfbActivity expired = open("第四季度入户走访开始");
    // The screen answers the rejected token by finishing itself, and the intent it started is read
    // next.
    assertTrue(StandIn.waitUntil(expired::isFinishing));
    Intent login = shadowOf(expired).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    // isgq is true, which marks the login as requested because the token expired.
    assertTrue(login.getBooleanExtra("isgq", false));
  }

  @Test
  public void webReleaseLoadsItsPage() {
    String url = "http://203.0.113.54/web/views/ssfb/2.html";
    SSfbWebActivity web = Robolectric.buildActivity(SSfbWebActivity.class, new Intent().putExtra("mtitle", url)).setup().get();
    // The WebView's shadow records the last URL passed to it, which must equal the "mtitle" extra
    // unchanged.
    assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_ssfb)).getLastLoadedUrl());
  }
}
