/*
 * Reuses helpers statically imported from DwpxActivityTest and DwglListActivityTest, so these
 * tests only name the project report screens and the expected values. Each test signs in through
 * signInTeamMember and drives a screen. It then reads back what was stored with StandIn.get on the
 * getXmsbList or getXmsbDetail paths, using the saved token, so it checks stored data and not just
 * the views.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwglListActivityTest.text;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.attachPhoto;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.deleteFirstPhoto;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.deleteSecondRow;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.list;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.open;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.routesByOwner;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.signInTeamMember;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.startAdd;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

/** Project reports: list, delete, add with a photo, edit with a photo delete. */
@RunWith(RobolectricTestRunner.class)
public class XmsbActivityTest {
  /**
   * Returned by signInTeamMember before each test and passed to every StandIn.get query below.
   */
  private String token;

  @Before
  public void signIn() throws Exception {
    token = signInTeamMember();
  }

  /**
   * Takes element 0 of the getXmsbList list. The assertions treat it as the newest report, which
   * holds only if the list comes back newest first.
   */
  private JSONObject newest() throws Exception {
    return StandIn.get("djfpdwgl/getXmsbList", "token", token).getJSONArray("list").getJSONObject(0);
  }

  @Test
  public void listRoutesByOwnerAndDeletesOwnReport() throws Exception {
    XmsbActivity activity = Robolectric.setupActivity(XmsbActivity.class);
    // routesByOwner receives the two detail classes in this order and returns the list, which is
    // then used for deleting.
    ListView lv = routesByOwner(activity, XmsbDetailActivity2.class, XmsbDetailActivity.class);
    deleteSecondRow(activity, lv);
    // After the second row is deleted, the head of the stored list must have id 2.
    assertEquals("2", newest().getString("id"));
  }

  @Test
  public void addsReportWithAPhoto() throws Exception {
    XmsbActivity listScreen = Robolectric.setupActivity(XmsbActivity.class);
    AddXmsbDetailActivity add = startAdd(listScreen, AddXmsbDetailActivity.class);
    // The test waits for the village field to be filled so that the add screen has loaded before
    // the photo and text are entered.
    assertTrue(StandIn.waitUntil(() -> text(add, R.id.et_xcmc).equals("柳塘村")));
    attachPhoto(add, chooseXmsbphotoActivity.class);
    add.findViewById(R.id.release).performClick();
    // The first release, with the project name still empty, must be refused with this toast. The
    // activity stays open for the real submit below.
    assertEquals("项目名称不能为空", ShadowToast.getTextOfLatestToast());
    type(add, R.id.et_xmmc, "柳塘村养鸭场");
    type(add, R.id.et_fzr, "王大山");
    add.findViewById(R.id.release).performClick();
    // The add screen finishing signals that the save went through, and the list screen must then
    // show 3 rows.
    assertTrue(StandIn.waitUntil(add::isFinishing));
    list(listScreen, 3);
    JSONObject added = newest();
    assertEquals("柳塘村养鸭场", added.getString("xmmc"));
    // dwcyxm is never typed in this test, so the add screen must fill it without typing.
    assertEquals("张伟", added.getString("dwcyxm"));
    assertEquals(1, added.getJSONArray("urls").length());
  }

  @Test
  public void editsOwnReportAndDeletesItsPhoto() throws Exception {
    XmsbDetailActivity detail = open(XmsbDetailActivity.class, "1");
    assertTrue(StandIn.waitUntil(() -> text(detail, R.id.et_xmmc).equals("柳塘村光伏发电")));
    // Deleting the photo on screen must reach the stored report, which is checked below as an
    // empty urls array.
    deleteFirstPhoto(detail);
    type(detail, R.id.et_bzxx, "已开工");
    detail.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(detail::isFinishing));
    JSONObject saved = StandIn.get("djfpdwgl/getXmsbDetail", "token", token, "id", "1").getJSONObject("result");
    assertEquals("已开工", saved.getString("remarks"));
    assertEquals(0, saved.getJSONArray("urls").length());

    // Report 2, opened in XmsbDetailActivity2, must still load its name and must show tv_zwtp.
    XmsbDetailActivity2 other = open(XmsbDetailActivity2.class, "2");
    assertTrue(StandIn.waitUntil(() -> text(other, R.id.et_xmmc).equals("沙洲村蔬菜大棚")));
    assertEquals(View.VISIBLE, other.findViewById(R.id.tv_zwtp).getVisibility());
  }
}
