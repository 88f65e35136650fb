/*
 * Hosts MyPublicityFragment in a bare FragmentActivity and checks its banner and its two article
 * lists. It waits for the list and a two-page banner whose first image has loaded. A type-1 item
 * opens NewWebViewActivity on a link URL, and after the tab switch a type-2 item opens
 * HtmlDjfpActivity. Each test opens the target screen from the started intent and checks its title
 * and the URL its WebView loaded.
 */
package com.telnovex.sunshinepovertyalleviation.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import com.telnovex.sunshinepovertyalleviation.ui.activity.HtmlDjfpActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.NewWebViewActivity;
import com.youth.banner.Banner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPublicityFragmentTest {

  @Test
  public void bannerAndArticleListsOpenLinkOrArticlePage() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
    FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyPublicityFragment()).commitNow();
    ListView list = host.findViewById(R.id.lv_result);
    Banner banner = host.findViewById(R.id.banner);
    // The list adapter and the banner's two pages come from separate answers, so both are awaited
    // together.
    assertTrue(StandIn.waitUntil(() -> list.getAdapter() != null && banner.getAdapter().getCount() == 2));
    // The first banner child's drawable is set only after the image is fetched.
    assertTrue(StandIn.waitUntil(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null));

    // 示范项目 first: a type-1 item is a link page
    assertEquals(2, list.getAdapter().getCount());
    // Position 1 is the second entry, a type-1 item.
    list.performItemClick(null, 1, 1);
    Intent link = shadowOf(host).getNextStartedActivity();
    assertEquals(NewWebViewActivity.class.getName(), link.getComponent().getClassName());
    NewWebViewActivity web = Robolectric.buildActivity(NewWebViewActivity.class, link).setup().get();
    assertEquals("云岭村光伏电站并网发电", ((TextView) web.findViewById(R.id.title)).getText().toString());
    // A link page loads its URL directly rather than HTML data.
    assertEquals("http://203.0.113.54/web/views/djfp/link/2.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

    // 党建引领: its one type-2 item is an in-app article
    host.findViewById(R.id.tv_jdjy).performClick();
    // tv_title becomes visible after the switch.
    assertEquals(View.VISIBLE, host.findViewById(R.id.tv_title).getVisibility());
    // This tab holds exactly one item.
    assertEquals(1, list.getAdapter().getCount());
    list.performItemClick(null, 0, 0);
    Intent article = shadowOf(host).getNextStartedActivity();
    assertEquals(HtmlDjfpActivity.class.getName(), article.getComponent().getClassName());
    HtmlDjfpActivity page = Robolectric.buildActivity(HtmlDjfpActivity.class, article).setup().get();
    assertEquals("支部联村共建经验交流", ((TextView) page.findViewById(R.id.tv_djfp_title)).getText().toString());
    // The article page also loads a URL into its WebView.
    assertEquals("http://203.0.113.54/web/views/djfp/article/4.html", shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
  }
}
