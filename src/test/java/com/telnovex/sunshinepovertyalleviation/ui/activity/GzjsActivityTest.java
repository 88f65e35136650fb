/*
 * Exercises the work-record screens: listing with routing by owner and deleting, adding a record
 * with a photo, editing one's own record and removing its photo, and viewing someone else's record
 * read-only. Most steps come from helpers in DwpxActivityTest and DwglListActivityTest, so these
 * tests share their conventions for signing in, opening a screen by id, typing and waiting. Each
 * result is checked by reading the stored data through StandIn.get with the token from @Before, so
 * direct reads act as the same user as the screens.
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
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Work records: list, delete, add with a photo, edit with a photo delete. */
@RunWith(RobolectricTestRunner.class)
public class GzjsActivityTest {
  /**
   * Token returned by signInTeamMember for the current test. It is passed to every direct read.
   */
  private String token;

  @Before
  public void signIn() throws Exception {
    token = signInTeamMember();
  }

  /**
   * Reads page "1" of the record list from the endpoint rather than the UI, so assertions see what
   * was stored, not what the screen shows.
   */
  private JSONArray records() throws Exception {
    return StandIn.get("djfpdwgl/getGzjsList", "token", token, "index", "1").getJSONArray("list");
  }

  @Test
  public void listRoutesByOwnerAndDeletesOwnRecord() throws Exception {
    GzjsActivity activity = Robolectric.setupActivity(GzjsActivity.class);
    // The read-only detail class is passed first and the editable one second. The list is expected
    // to pick between them by who owns the row.
    ListView lv = routesByOwner(activity, GzjsDetailActivity2.class, GzjsDetailActivity.class);
    deleteSecondRow(activity, lv);
    // Once the second row's record is deleted, the first stored record is expected to have id "2".
    assertEquals("2", records().getJSONObject(0).getString("id"));
  }

  @Test
  public void addsRecordWithAPhoto() throws Exception {
    GzjsActivity listScreen = Robolectric.setupActivity(GzjsActivity.class);
    AddGzjsActivity add = startAdd(listScreen, AddGzjsActivity.class);
    // the visitor and the village come with the new record
    assertTrue(StandIn.waitUntil(() -> text(add, R.id.et_xzcj).equals("柳塘村")));
    assertEquals("张伟", text(add, R.id.et_zfr));
    attachPhoto(add, chooseGzjsphotoActivity.class);

    // The first save is pressed with the location still empty, so validation must stop it with a
    // toast. The remaining fields are typed only afterwards.
    add.findViewById(R.id.release).performClick();
    assertEquals("走访地点不能为空", ShadowToast.getTextOfLatestToast());
    type(add, R.id.et_zfdd, "柳塘村李家");
    type(add, R.id.et_zfsx, "送春耕物资");
    type(add, R.id.et_zfsj, "2026-05-06");
    add.findViewById(R.id.release).performClick();
    // The toast is checked only after the add screen has finished, because saving is what closes
    // it.
    assertTrue(StandIn.waitUntil(add::isFinishing));
    assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
    list(listScreen, 3);
    // The new record is expected at index 0 of the stored list, and its urls array holds exactly
    // the one photo attached above.
    JSONObject added = records().getJSONObject(0);
    assertEquals("送春耕物资", added.getString("zfsx"));
    assertEquals(1, added.getJSONArray("urls").length());
  }

  @Test
  public void editsOwnRecordAndDeletesItsPhoto() throws Exception {
    GzjsDetailActivity detail = open(GzjsDetailActivity.class, "1");
    assertTrue(StandIn.waitUntil(() -> text(detail, R.id.et_zfdd).equals("柳塘村王家")));
    // The photo is deleted before saving. The stored urls count of 0 at the end shows that the
    // deletion is sent with the save and not only hidden on screen.
    deleteFirstPhoto(detail);
    // Clearing the matter field shows that the edit screen validates too; the field is retyped
    // only after the toast.
    type(detail, R.id.et_zfsx, "");
    detail.findViewById(R.id.release).performClick();
    assertEquals("走访事项不能为空", ShadowToast.getTextOfLatestToast());
    type(detail, R.id.et_zfsx, "回访养殖户");
    detail.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(detail::isFinishing));
    // The saved state is read through the detail endpoint for id "1", not the list.
    JSONObject saved = StandIn.get("djfpdwgl/getGzjsDetail", "token", token, "id", "1").getJSONObject("result");
    assertEquals("回访养殖户", saved.getString("zfsx"));
    assertEquals(0, saved.getJSONArray("urls").length());
  }

  @Test
  public void othersRecordIsReadOnlyWithNoPhotoLabel() {
    // Record "2" belongs to another member, so it opens in the read-only GzjsDetailActivity2. Its
    // tv_zwsj label is expected visible.
    GzjsDetailActivity2 detail = open(GzjsDetailActivity2.class, "2");
    assertTrue(StandIn.waitUntil(() -> text(detail, R.id.et_zfsx).equals("核对低保名单")));
    assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_zwsj).getVisibility());
  }
}
