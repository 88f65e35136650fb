/*
 * Tests the work-summary screens the same way as work records: list routing and delete, adding
 * with validation, and editing one's own summary while another's stays read-only. Every outcome is
 * read back through StandIn.get with the token from signInTeamMember.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwglListActivityTest.text;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.deleteSecondRow;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.list;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.open;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.routesByOwner;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.signInTeamMember;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.startAdd;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Work summaries: list, delete, add, edit. */
@RunWith(RobolectricTestRunner.class)
public class GzzjActivityTest {
  /**
   * Thirteen field ids that cover every form box except et_gzjy. Filling all of them leaves
   * et_gzjy as the only missing required field.
   */
  private static final int[] FIELDS = {R.id.et_nr1, R.id.et_pj1, R.id.et_nr2, R.id.et_pj2, R.id.et_nr3,
      R.id.et_pj3, R.id.et_pj4, R.id.et_pj5, R.id.et_nr6, R.id.et_pj6, R.id.et_nr7, R.id.et_pj7, R.id.et_xjjy};
  private String token;

  @Before
  public void signIn() throws Exception {
    token = signInTeamMember();
  }

  @Test
  public void listRoutesByOwnerAndDeletesOwnSummary() throws Exception {
    GzzjActivity activity = Robolectric.setupActivity(GzzjActivity.class);
    ListView lv = routesByOwner(activity, GzzjDetailActivity2.class, GzzjDetailActivity.class);
    deleteSecondRow(activity, lv);
    // This list read passes no page index, and after the delete it must hold exactly one summary.
    assertEquals(1, StandIn.get("djfpdwgl/getGzzjList", "token", token).getJSONArray("list").length());
  }

  @Test
  public void addsSummaryOnceEverySectionIsFilled() throws Exception {
    GzzjActivity listScreen = Robolectric.setupActivity(GzzjActivity.class);
    AddGzzjDetailActivity add = startAdd(listScreen, AddGzzjDetailActivity.class);
    // et_dwcy shows a name on screen, yet the stored dwcy checked below is "1", so the screen
    // sends an id rather than the text shown.
    assertTrue(StandIn.waitUntil(() -> text(add, R.id.et_dwcy).equals("张伟")));
    for (int id : FIELDS) {
      // Each field gets a fixed prefix followed by its resource id, so no two fields hold the same
      // text.
      type(add, id, "内容" + id);
    }
    // With only et_gzjy empty, the first save must fail with that field's toast.
    add.findViewById(R.id.release).performClick();
    assertEquals("工作建议为必填项", ShadowToast.getTextOfLatestToast());
    type(add, R.id.et_gzjy, "多开展技能培训");
    add.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(add::isFinishing));
    assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
    list(listScreen, 3);
    JSONObject added = StandIn.get("djfpdwgl/getGzzjList", "token", token).getJSONArray("list").getJSONObject(0);
    assertEquals("多开展技能培训", added.getString("gzjy"));
    assertEquals("1", added.getString("dwcy"));
  }

  @Test
  public void editsOwnSummaryOthersAreReadOnly() throws Exception {
    // Summary "2" opens read-only and is only read; summary "1" then opens in the editable screen.
    GzzjDetailActivity2 other = open(GzzjDetailActivity2.class, "2");
    assertTrue(StandIn.waitUntil(() -> text(other, R.id.et_gzjy).equals("增加培训")));
    GzzjDetailActivity detail = open(GzzjDetailActivity.class, "1");
    assertTrue(StandIn.waitUntil(() -> text(detail, R.id.et_nr1).equals("集体经济收入12万元")));
    // Only et_pj3 changes, and it is saved as dsrPj. glryPj is expected to keep its earlier value,
    // which shows that untouched fields are sent back unchanged.
    type(detail, R.id.et_pj3, "优秀");
    detail.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(detail::isFinishing));
    assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    JSONObject saved = StandIn.get("djfpdwgl/getGzzjDetail", "token", token, "id", "1").getJSONObject("result");
    assertEquals("优秀", saved.getString("dsrPj"));
    assertEquals("规范", saved.getString("glryPj"));
  }
}
