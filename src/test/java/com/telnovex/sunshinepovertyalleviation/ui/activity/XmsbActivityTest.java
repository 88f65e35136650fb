package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwglListActivityTest.text;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.attachPhoto;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.confirmLatestDialog;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.list;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.open;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwpxActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Project reports: list, delete, add with a photo, edit with a photo delete. */
@RunWith(RobolectricTestRunner.class)
public class XmsbActivityTest {
  private String token;

  @Before
  public void signIn() throws Exception {
    StandIn.start();
    token = StandIn.signIn("zhangwei", "123456");
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .edit().putString("address", "13800000001").commit();
  }

  private JSONObject newest() throws Exception {
    return StandIn.get("djfpdwgl/getXmsbList", "token", token).getJSONArray("list").getJSONObject(0);
  }

  @Test
  public void listRoutesByOwnerAndDeletesOwnReport() throws Exception {
    XmsbActivity activity = Robolectric.setupActivity(XmsbActivity.class);
    ListView lv = list(activity, 2);
    lv.performItemClick(null, 0, 0);
    assertEquals(XmsbDetailActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    lv.performItemClick(null, 1, 0);
    assertEquals(XmsbDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 0);
    confirmLatestDialog();
    list(activity, 1);
    assertEquals("2", newest().getString("id"));
  }

  @Test
  public void addsReportWithAPhoto() throws Exception {
    XmsbActivity listScreen = Robolectric.setupActivity(XmsbActivity.class);
    list(listScreen, 2);
    listScreen.findViewById(R.id.release).performClick();
    AddXmsbDetailActivity add =
        Robolectric.buildActivity(AddXmsbDetailActivity.class, shadowOf(listScreen).getNextStartedActivity()).setup().get();
    assertTrue(StandIn.waitUntil(() -> text(add, R.id.et_xcmc).equals("柳塘村")));
    attachPhoto(add, R.id.im_gh_photo_first, chooseXmsbphotoActivity.class);
    assertTrue(StandIn.waitUntil(() -> add.findViewById(R.id.im_gh_photo_two).getVisibility() == View.VISIBLE));
    add.findViewById(R.id.release).performClick();
    assertEquals("项目名称不能为空", ShadowToast.getTextOfLatestToast());
    type(add, R.id.et_xmmc, "柳塘村养鸭场");
    type(add, R.id.et_fzr, "王大山");
    add.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(add::isFinishing));
    list(listScreen, 3);
    JSONObject added = newest();
    assertEquals("柳塘村养鸭场", added.getString("xmmc"));
    assertEquals("张伟", added.getString("dwcyxm"));
    assertEquals(1, added.getJSONArray("urls").length());
  }

  @Test
  public void editsOwnReportAndDeletesItsPhoto() throws Exception {
    XmsbDetailActivity detail = open(XmsbDetailActivity.class, "1");
    assertTrue(StandIn.waitUntil(() -> text(detail, R.id.et_xmmc).equals("柳塘村光伏发电")));
    detail.findViewById(R.id.im_gh_photo_first).performLongClick();
    detail.findViewById(R.id.iv_delete_one).performClick();
    confirmLatestDialog();
    assertTrue(StandIn.waitUntil(() -> detail.findViewById(R.id.im_gh_photo_two).getVisibility() == View.GONE));
    type(detail, R.id.et_bzxx, "已开工");
    detail.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(detail::isFinishing));
    JSONObject saved = StandIn.get("djfpdwgl/getXmsbDetail", "token", token, "id", "1").getJSONObject("result");
    assertEquals("已开工", saved.getString("remarks"));
    assertEquals(0, saved.getJSONArray("urls").length());

    XmsbDetailActivity2 other = open(XmsbDetailActivity2.class, "2");
    assertTrue(StandIn.waitUntil(() -> text(other, R.id.et_xmmc).equals("沙洲村蔬菜大棚")));
    assertEquals(View.VISIBLE, other.findViewById(R.id.tv_zwtp).getVisibility());
  }
}
