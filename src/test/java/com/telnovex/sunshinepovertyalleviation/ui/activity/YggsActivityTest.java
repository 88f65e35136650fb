/*
 * Exercises YggsActivity's two lookups, with sign-in and a new screen set up before every test.
 * The person search refuses a malformed ID at once, reports an unknown ID by toast, and for a
 * known ID shows a personal panel whose dialog starts TimeAxisActivity with that ID. The village
 * search needs county, town and village picked through picker dialogs before it loads the
 * village's plan, project list and fund list.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YggsActivityTest {
  private YggsActivity yggs;

  @Before
  public void open() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
    yggs = Robolectric.setupActivity(YggsActivity.class);
  }

  private String text(int id) {
    return ((TextView) yggs.findViewById(id)).getText().toString();
  }

  /**
   * Only types and taps. The result may appear at once or later, so each caller decides whether to
   * wait.
   */
  private void search(String id) {
    ((EditText) yggs.findViewById(R.id.search_content)).setText(id);
    yggs.findViewById(R.id.iv_search).performClick();
  }

  private void pick(int field, int position) {
    yggs.findViewById(field).performClick();
    ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_result);
    // The picker's list is filled after the dialog opens, so the wait requires more than position
    // rows before the click.
    assertTrue(StandIn.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position));
    shadowOf(list).performItemClick(position);
  }

  @Test
  public void findsAPersonAndOpensTheTimeAxis() {
    search("12345");
    // A 5-digit input is refused at once, so unlike the next searches it needs no wait.
    assertEquals("身份证号输入有误", ShadowToast.getTextOfLatestToast());
    search("520101000000000000");
    assertTrue(StandIn.waitUntil(() -> "查无此人".equals(ShadowToast.getTextOfLatestToast())));

    search("110101196501010011");
    assertTrue(StandIn.waitUntil(() -> yggs.findViewById(R.id.ll_grxx).getVisibility() == View.VISIBLE));
    assertEquals("王大山", text(R.id.tv_name));
    yggs.findViewById(R.id.ll_grxx).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_cksjz).performClick();
    Intent next = shadowOf(yggs).getNextStartedActivity();
    assertEquals(TimeAxisActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("110101196501010011", next.getStringExtra("sfzh"));
  }

  @Test
  public void showsAVillagesPlanProjectsAndFunds() {
    // After switching to the village search through tv_shcx, a search with nothing picked must be
    // refused with the selection-error toast.
    yggs.findViewById(R.id.tv_shcx).performClick();
    yggs.findViewById(R.id.iv_search_county).performClick();
    assertEquals("县,镇,村选择有误,请重新选择", ShadowToast.getTextOfLatestToast());
    pick(R.id.tv_xq, 0);
    pick(R.id.tv_xz, 0);
    // The test picks county, then town, then village, each time taking row 0.
    pick(R.id.tv_cun, 0);
    assertEquals("柳塘村", text(R.id.tv_cun));
    yggs.findViewById(R.id.iv_search_county).performClick();
    assertTrue(StandIn.waitUntil(() -> yggs.findViewById(R.id.ll_sj).getVisibility() == View.VISIBLE));
    assertEquals("发展茶叶种植，2026年全村脱贫", text(R.id.tv_qtsrly));
    // Only the first row of each list is checked, built straight from its adapter.
    ListView projects = yggs.findViewById(R.id.lv_county);
    assertEquals("柳塘村茶叶基地", ((TextView) projects.getAdapter().getView(0, null, projects)
        .findViewById(R.id.tv_xmmc)).getText().toString());
    ListView funds = yggs.findViewById(R.id.lv_syqk);
    assertEquals("产业扶持资金", ((TextView) funds.getAdapter().getView(0, null, funds)
        .findViewById(R.id.et_zjmc)).getText().toString());
  }
}
