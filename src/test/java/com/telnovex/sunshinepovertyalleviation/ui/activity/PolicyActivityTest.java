/*
 * Tests the policy list and the detail screens opened from it and from sibling lists, each after a
 * StandIn sign-in. Detail screens take an "id" string extra and fill their views after setup, so
 * each test waits on one field before asserting the rest. The list holds three policies, and
 * asking for more adds none.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {
  @Before
  public void signIn() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
  }

  /**
   * Text of the TextView with this id; it throws ClassCastException if the view is of another
   * type.
   */
  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  /**
   * Builds the screen with only an id extra and runs it through resume.
   */
  private static <T extends Activity> T open(Class<T> type, String id) {
    return Robolectric.buildActivity(type, new Intent().putExtra("id", id)).setup().get();
  }

  @Test
  public void listsPoliciesOpensOneWithItsPictureAndStopsAtTheLastPage() {
    PolicyActivity policies = Robolectric.setupActivity(PolicyActivity.class);
    ListView rows = policies.findViewById(R.id.lv_result);
    // The adapter stays null until the first page arrives.
    assertTrue(StandIn.waitUntil(() -> rows.getAdapter() != null));
    assertEquals(3, rows.getAdapter().getCount());

    // Clicking row 0 starts the detail screen, which is rebuilt here from the captured intent.
    rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
    Intent next = shadowOf(policies).getNextStartedActivity();
    FpzcDetailActivity detail = Robolectric.buildActivity(FpzcDetailActivity.class, next).setup().get();
    assertTrue(StandIn.waitUntil(() -> text(detail, R.id.et_dwcy).equals("产业扶贫奖补办法")));
    // This policy shows its first image slot and hides the second.
    assertEquals(View.VISIBLE, detail.findViewById(R.id.im_gh_photo_first).getVisibility());
    assertEquals(View.GONE, detail.findViewById(R.id.im_gh_photo_two).getVisibility());

    // rl_move asks for the next page; the toast is checked without waiting, and the count stays at
    // 3.
    policies.findViewById(R.id.rl_move).performClick();
    assertEquals("没有更多数据啦~", ShadowToast.getTextOfLatestToast());
    assertEquals(3, rows.getAdapter().getCount());
  }

  @Test
  public void policyWithoutPicturesSaysSo() {
    // Policy id 2 has no pictures, so the image strip is hidden and tv_zwsj is shown instead.
    FpzcDetailActivity detail = open(FpzcDetailActivity.class, "2");
    assertTrue(StandIn.waitUntil(() -> text(detail, R.id.et_pxzt).startsWith("义务教育")));
    assertEquals(View.GONE, detail.findViewById(R.id.ll_image).getVisibility());
    assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_zwsj).getVisibility());
  }

  @Test
  public void showsProjectAndJobDetailsWithTheirNames() {
    // Project and job details take the same id extra but fill different views; both put the
    // district into tv_xq.
    XmcsDetailActivity project = open(XmcsDetailActivity.class, "2");
    assertTrue(StandIn.waitUntil(() -> text(project, R.id.tv_xmmc).equals("古村民宿改造")));
    assertEquals("西河区", text(project, R.id.tv_xq));
    assertEquals("乡村旅游", text(project, R.id.tv_xmlx));

    GwcsDetailActivity job = open(GwcsDetailActivity.class, "1");
    assertTrue(StandIn.waitUntil(() -> text(job, R.id.tv_zpgsmc).equals("东山电子厂")));
    assertEquals("东山县", text(job, R.id.tv_xq));
  }

  @Test
  public void guideExperienceAndMessagePagesOpenWithTheirTitles() {
    // These three screens show their titles right after setup, with no waiting.
    assertEquals("申报指南", text(Robolectric.setupActivity(ServiceActivity.class), R.id.title));
    assertEquals("经验交流", text(Robolectric.setupActivity(JyjlActivity.class), R.id.title));
    ZFTBListActivity messages = Robolectric.setupActivity(ZFTBListActivity.class);
    assertEquals("消息发布", text(messages, R.id.title));
    // The back view finishes the messages screen.
    messages.findViewById(R.id.back).performClick();
    assertTrue(messages.isFinishing());
  }
}
