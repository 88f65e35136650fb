/*
 * Drives the project and job market screens through Robolectric after StandIn is started and
 * signed in before each test. Each test waits for the first list, opens the search dialog from the
 * search icon, narrows the list, and checks that tapping a row starts a detail screen with that
 * row's id extra. The search criteria sit in static fields of XmcsActivity and GwcsActivity, so
 * the @After method resets them. Two tests also check that leaving a screen, by its back view or
 * by the back key, lets a new instance show the full list again.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XmcsActivityTest {
  @Before
  public void signIn() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
  }

  @After
  public void leave() {
    // The static filter fields outlive each activity instance and each test in the same JVM. They
    // must be reset here, or a filter left by a failed test would change the counts of 3 and 2
    // that the next tests wait for.
    XmcsActivity.index = "0";
    XmcsActivity.xq = XmcsActivity.xmlx = XmcsActivity.xmmc = XmcsActivity.type = "";
    GwcsActivity.index = "0";
    GwcsActivity.xq = GwcsActivity.zpxq = "";
  }

  /**
   * Builds a new row view from the adapter and passes it to performItemClick with position and id
   * both set to i, so the list's item-click listener fires as it would on a tap.
   */
  private static void clickRow(ListView lv, int i) {
    lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
  }

  /**
   * Reads the TextView from a newly built row view, so the text reflects the adapter's current
   * data and not the views on screen.
   */
  private static String row(ListView lv, int i, int id) {
    return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString();
  }

  @Test
  public void searchesProjectsByCountyAndOpensOne() {
    XmcsActivity market = Robolectric.setupActivity(XmcsActivity.class);
    ListView rows = market.findViewById(R.id.lv_result);
    assertTrue(StandIn.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3));

    market.findViewById(R.id.iv_search).performClick();
    Dialog search = ShadowDialog.getLatestDialog();
    // Tapping the county field opens a second dialog, so the picker is fetched as the latest
    // dialog while search still points at the search dialog. Picking row 1 must write its name
    // back into the search dialog's field.
    search.findViewById(R.id.tv_xq).performClick();
    clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_result), 1);
    assertEquals("西河区", ((TextView) search.findViewById(R.id.tv_xq)).getText().toString());
    search.findViewById(R.id.rb_yes).performClick();
    search.findViewById(R.id.tv_ok).performClick();
    // The county pick together with the rb_yes choice is expected to narrow three rows to one.
    assertTrue(StandIn.waitUntil(() -> rows.getAdapter().getCount() == 1));
    assertEquals("生态养鸡场", row(rows, 0, R.id.tv_xmmc));

    clickRow(rows, 0);
    Intent next = shadowOf(market).getNextStartedActivity();
    assertEquals(XmcsDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("3", next.getStringExtra("id"));

    market.findViewById(R.id.back).performClick(); // leaving ends the search
    // A new instance must again list all three rows. Since the @After reset has not run yet, this
    // holds only if leaving cleared the static filter fields.
    ListView again = Robolectric.setupActivity(XmcsActivity.class).findViewById(R.id.lv_result);
    assertTrue(StandIn.waitUntil(() -> again.getAdapter() != null && again.getAdapter().getCount() == 3));
  }

  @Test
  public void searchWithoutMatchShowsTheEmptyPage() {
    XmcsActivity market = Robolectric.setupActivity(XmcsActivity.class);
    assertTrue(StandIn.waitUntil(() -> ((ListView) market.findViewById(R.id.lv_result)).getAdapter() != null));
    market.findViewById(R.id.iv_search).performClick();
    Dialog search = ShadowDialog.getLatestDialog();
    ((EditText) search.findViewById(R.id.et_xmmc)).setText("不存在的项目");
    search.findViewById(R.id.tv_ok).performClick();
    // An empty result shows up as a toast and as the swapped visibility of ll_error and lv_result.
    // The toast has to be awaited because it only appears after the search returns.
    assertTrue(StandIn.waitUntil(() -> "查无数据~".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals(View.VISIBLE, market.findViewById(R.id.ll_error).getVisibility());
    assertEquals(View.GONE, market.findViewById(R.id.lv_result).getVisibility());
  }

  @Test
  public void searchesJobsByPostAndOpensOne() {
    GwcsActivity market = Robolectric.setupActivity(GwcsActivity.class);
    ListView rows = market.findViewById(R.id.lv_result);
    assertTrue(StandIn.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2));
    market.findViewById(R.id.iv_search).performClick();
    Dialog search = ShadowDialog.getLatestDialog();
    ((EditText) search.findViewById(R.id.et_zpgz)).setText("采茶");
    search.findViewById(R.id.tv_ok).performClick();
    assertTrue(StandIn.waitUntil(() -> rows.getAdapter().getCount() == 1));
    assertEquals("采茶工 15人", row(rows, 0, R.id.tv_zpxq));
    clickRow(rows, 0);
    assertEquals("2", shadowOf(market).getNextStartedActivity().getStringExtra("id"));

    // This test exits with the back key rather than a back view, and the new instance below checks
    // that this path also cleared the search.
    market.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    ListView again = Robolectric.setupActivity(GwcsActivity.class).findViewById(R.id.lv_result);
    assertTrue(StandIn.waitUntil(() -> again.getAdapter() != null && again.getAdapter().getCount() == 2));
  }
}
