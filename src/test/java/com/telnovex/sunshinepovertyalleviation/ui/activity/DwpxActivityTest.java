/*
 * Tests the training-record screens. It also holds package-visible static helpers that refer only
 * to shared view ids: wait for a list's row count, confirm a dialog through tv_qd, attach a photo
 * through the gallery and an upload preview, route rows by owner, delete the second row, and
 * delete the first photo. Each test first signs in as a team member; in the record list, row 0 is
 * another member's record and row 1 the user's own. Records are checked on screen and also by
 * reading getDwpxList or getDwpxDetail with the sign-in token.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static com.telnovex.sunshinepovertyalleviation.ui.activity.DwglListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import java.io.File;
import java.nio.file.Files;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Training records: list, delete, add with a photo, edit, photo delete. */
@RunWith(RobolectricTestRunner.class)
public class DwpxActivityTest {
  /**
   * Token from signInTeamMember, needed by records() and the detail query.
   */
  private String token;

  @Before
  public void signIn() throws Exception {
    token = signInTeamMember();
  }

  /**
   * Waits until the adapter reports exactly the given number of rows, then returns the ListView so
   * callers can click it.
   */
  static ListView list(Activity a, int rows) {
    ListView lv = (ListView) a.findViewById(R.id.lv_result);
    assertTrue(StandIn.waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows));
    return lv;
  }

  /**
   * tv_qd is the confirm button of the latest dialog; callers use it to confirm deletes.
   */
  static void confirmLatestDialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.tv_qd).performClick();
  }

  /**
   * Works for EditText fields too, since they are TextViews.
   */
  static void type(Activity a, int id, String value) {
    ((TextView) a.findViewById(id)).setText(value);
  }

  /**
   * Starts the given screen with only the id extra, which is how the detail screens are opened.
   */
  static <T extends Activity> T open(Class<T> type, String id) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /**
   * Taps the first photo slot, picks a file from the gallery and uploads it on the preview screen;
   * the second slot shows then.
   */
  static void attachPhoto(Activity screen, Class<? extends Activity> preview) throws Exception {
    // Tapping the first slot opens a choice dialog, and item 0 starts a pick for result that the
    // test answers below.
    screen.findViewById(R.id.im_gh_photo_first).performClick();
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    // The picked file exists on disk, so the Uri handed back points at real bytes.
    File picked = File.createTempFile("picked", ".png");
    Files.write(picked.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 0, 0, 0, 0});
    Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
    // Plays the picker's reply: RESULT_OK with the file's Uri as data.
    shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    // Idling lets the screen handle the result and start the preview screen read on the next line.
    shadowOf(Looper.getMainLooper()).idle();
    Activity upload = Robolectric.buildActivity(preview, shadowOf(screen).getNextStartedActivity()).setup().get();
    upload.findViewById(R.id.release).performClick();
    // The preview screen finishes after the upload; the parent then shows the second slot, which
    // the last assertion waits for.
    assertTrue(StandIn.waitUntil(upload::isFinishing));
    assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
    assertTrue(StandIn.waitUntil(() -> screen.findViewById(R.id.im_gh_photo_two).getVisibility() == View.VISIBLE));
  }

  /** Signs in as the team member zhangwei, with the phone number the screens read; the token. */
  static String signInTeamMember() throws Exception {
    StandIn.start();
    String token = StandIn.signIn("zhangwei", "123456");
    // Saves the phone number the screens read under address; commit writes it synchronously, so it
    // is stored before any screen starts.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .edit().putString("address", "13800000001").commit();
    return token;
  }

  /** The list's first row (another's) opens the read-only screen, its second (own) the edit screen. */
  static ListView routesByOwner(Activity activity, Class<?> readOnly, Class<?> own) {
    // The clicks pass a null view and id 0 and rely only on the position; each started intent is
    // taken from the queue right after its click.
    ListView lv = list(activity, 2);
    lv.performItemClick(null, 0, 0);
    assertEquals(readOnly.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    lv.performItemClick(null, 1, 0);
    assertEquals(own.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    return lv;
  }

  /** Long-presses the list's second row and confirms the delete: one row is left. */
  static void deleteSecondRow(Activity activity, ListView lv) {
    // Calls the long-click listener directly with position 1, the user's own row.
    lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 0);
    confirmLatestDialog();
    // Waiting for one row confirms the list reloaded after the delete.
    list(activity, 1);
  }

  /** Taps add on the list screen (once its two rows show) and opens the screen it starts. */
  static <T extends Activity> T startAdd(Activity listScreen, Class<T> add) {
    // Waits until both rows show, so the list has loaded before add is tapped.
    list(listScreen, 2);
    listScreen.findViewById(R.id.release).performClick();
    return Robolectric.buildActivity(add, shadowOf(listScreen).getNextStartedActivity()).setup().get();
  }

  /** Long-presses the first photo and confirms its delete: the second slot hides again. */
  static void deleteFirstPhoto(Activity detail) {
    // The long press brings up the delete icon iv_delete_one, and clicking that icon opens the
    // confirm dialog.
    detail.findViewById(R.id.im_gh_photo_first).performLongClick();
    detail.findViewById(R.id.iv_delete_one).performClick();
    confirmLatestDialog();
    assertTrue(StandIn.waitUntil(() -> detail.findViewById(R.id.im_gh_photo_two).getVisibility() == View.GONE));
  }

  private JSONArray records() throws Exception {
    // index 1 asks for the first page; the records are read from the reply's list array.
    return StandIn.get("djfpdwgl/getDwpxList", "token", token, "index", "1").getJSONArray("list");
  }

  @Test
  public void listOpensOwnRecordForEditOthersReadOnly() {
    DwpxActivity activity = Robolectric.setupActivity(DwpxActivity.class);
    routesByOwner(activity, DwpxDetailActivity2.class, DwpxDetailActivity.class);
    // Past the two records already shown, tapping rl_move gives the no-more-data toast.
    activity.findViewById(R.id.rl_move).performClick();
    assertEquals("没有更多数据啦~", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void longPressDeletesOnlyOwnRecord() throws Exception {
    DwpxActivity activity = Robolectric.setupActivity(DwpxActivity.class);
    ListView lv = list(activity, 2);
    // Long-pressing row 0, another member's record, must not open a DeletePkhItemDialog.
    lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
    assertFalse(ShadowDialog.getLatestDialog() instanceof DeletePkhItemDialog);
    deleteSecondRow(activity, lv);
    assertEquals(1, records().length());
    // After row 1 is deleted, the record left is id 2, so the user's own record was id 1, the one
    // the edit tests open.
    assertEquals("2", records().getJSONObject(0).getString("id"));
  }

  @Test
  public void addsRecordWithAPhoto() throws Exception {
    DwpxActivity listScreen = Robolectric.setupActivity(DwpxActivity.class);
    list(listScreen, 2);
    listScreen.findViewById(R.id.release).performClick();
    Intent addIntent = shadowOf(listScreen).getNextStartedActivity();
    // mId is static and may still hold a value from an earlier test; clearing it lets the next
    // wait tell when this add screen has set its own id.
    AddDwpxActivity.mId = "";
    AddDwpxActivity add = Robolectric.buildActivity(AddDwpxActivity.class, addIntent).setup().get();
    assertTrue(StandIn.waitUntil(() -> !AddDwpxActivity.mId.isEmpty()));

    attachPhoto(add, chooseDwpxphotoActivity.class);

    add.findViewById(R.id.release).performClick();
    // A record that has only a photo is still refused, because the subject is empty.
    assertEquals("培训主题不能为空", ShadowToast.getTextOfLatestToast());
    type(add, R.id.et_pxzt, "村级党建");
    type(add, R.id.et_pxdx, "村两委");
    type(add, R.id.et_pxsj, "2026-05-01");
    type(add, R.id.et_pxdd, "村委会");
    type(add, R.id.et_zjr, "张伟");
    type(add, R.id.et_jtrcap, "半天");
    add.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(add::isFinishing));
    assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
    // The new record brings the list to three rows and comes first in the backend's list.
    list(listScreen, 3);
    JSONObject added = records().getJSONObject(0);
    assertEquals("村级党建", added.getString("pxzt"));
    // The new record carries dwcy 1 and exactly the one uploaded photo url.
    assertEquals("1", added.getString("dwcy"));
    assertEquals(1, added.getJSONArray("urls").length());
  }

  @Test
  public void editsOwnRecordAndDeletesItsPhoto() throws Exception {
    DwpxDetailActivity detail = open(DwpxDetailActivity.class, "1");
    assertTrue(StandIn.waitUntil(() -> text(detail, R.id.et_pxzt).equals("产业扶贫政策解读")));
    // Record 1 starts with a photo, so its second slot is already visible.
    assertEquals(View.VISIBLE, detail.findViewById(R.id.im_gh_photo_two).getVisibility());
    deleteFirstPhoto(detail);

    ((EditText) detail.findViewById(R.id.et_pxdd)).setText("县委党校二楼");
    detail.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(detail::isFinishing));
    assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    JSONObject saved = StandIn.get("djfpdwgl/getDwpxDetail", "token", token, "id", "1").getJSONObject("result");
    assertEquals("县委党校二楼", saved.getString("pxdd"));
    // The deleted photo is gone from the stored record as well.
    assertEquals(0, saved.getJSONArray("urls").length());
  }

  @Test
  public void oneBackLeavesAfterAPhotoDelete() {
    DwpxDetailActivity detail = open(DwpxDetailActivity.class, "1");
    assertTrue(StandIn.waitUntil(() -> text(detail, R.id.et_pxzt).equals("产业扶贫政策解读")));
    deleteFirstPhoto(detail);
    // Calls onKeyDown directly with back; one press must finish the screen even after the delete
    // dialog was used.
    detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertTrue(detail.isFinishing());
  }

  @Test
  public void readOnlyRecordShowsNoPhotoLabel() {
    DwpxDetailActivity2 detail = open(DwpxDetailActivity2.class, "2");
    assertTrue(StandIn.waitUntil(() -> text(detail, R.id.et_pxzt).equals("小额信贷业务培训")));
    // For record 2 the read-only screen shows the tv_zwtp label and hides the image row.
    assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_zwtp).getVisibility());
    assertEquals(View.GONE, detail.findViewById(R.id.ll_image).getVisibility());
  }
}
