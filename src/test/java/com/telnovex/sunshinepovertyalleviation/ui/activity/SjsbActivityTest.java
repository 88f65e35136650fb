/*
 * Exercises the activity-report screens and the evaluation list (FmxmActivity) that shares the add
 * screen. Most of the steps come from static helpers in DwpxActivityTest and DwglListActivityTest.
 * signInTeamMember supplies the token, and newest uses it to read the report list straight from
 * StandIn, so stored data can be checked after each UI action. The tests cover routing a row by
 * owner, deleting, adding for a chosen household with a photo, and editing with a photo removed.
 * They also cover refusing a picked image that has no file path, ignoring a camera result the
 * screen did not ask for, downscaling a large square image and passing a content Uri to the
 * camera.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Activity reports (and the evaluation list built on them): list, delete, add, edit, photos. */
@RunWith(RobolectricTestRunner.class)
public class SjsbActivityTest {
  /**
   * The token is set before each test and passed to every direct StandIn.get query.
   */
  private String token;

  @Before
  public void signIn() throws Exception {
    // signInTeamMember both starts the session and returns its token, so no separate StandIn.start
    // call appears here.
    token = signInTeamMember();
  }

  private JSONObject newest() throws Exception {
    // Element 0 of "list" is treated as the newest report. After the delete its id reads "2", and
    // after the add it holds the new household's fields.
    return StandIn.get("djfpdwgl/getSjsbhdList", "token", token).getJSONArray("list").getJSONObject(0);
  }

  @Test
  public void listRoutesByOwnerAndDeletesOwnReport() throws Exception {
    SjsbActivity activity = Robolectric.setupActivity(SjsbActivity.class);
    // routesByOwner checks that rows open SjsbDetailActivity2 or SjsbDetailActivity depending on
    // whose report they are, and returns the list for the delete that follows.
    ListView lv = routesByOwner(activity, SjsbDetailActivity2.class, SjsbDetailActivity.class);
    deleteSecondRow(activity, lv);
    assertEquals("2", newest().getString("id"));
  }

  @Test
  public void evaluationListShowsTheReportsAndDeletesOwn() throws Exception {
    FmxmActivity activity = Robolectric.setupActivity(FmxmActivity.class);
    // The count passed to list is 2 here and 3 after an add in later tests, matching the rows the
    // screen shows.
    ListView lv = list(activity, 2);
    // getView with a null convertView inflates a fresh row for position 1, so its household text
    // can be read without scrolling.
    assertEquals("王大山户", ((android.widget.TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_dz)).getText().toString());
    deleteSecondRow(activity, lv);
  }

  @Test
  public void evaluationAddClosesAndReloadsTheEvaluationList() {
    SjsbActivity.mHandler = null; // the report list was not opened in this run
    // mHandler is static, so a value set by an earlier test in the same JVM would otherwise still
    // be there when this screen runs.
    FmxmActivity listScreen = Robolectric.setupActivity(FmxmActivity.class);
    AddSjsbDetailActivity add = startAdd(listScreen, AddSjsbDetailActivity.class);
    // release is pressed only after et_gb shows the signed-in member's name, which marks the
    // form's data as loaded.
    assertTrue(StandIn.waitUntil(() -> text(add, R.id.et_gb).equals("张伟")));
    add.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(add::isFinishing));
    // A third row in the evaluation list shows that the list reloaded after the save.
    list(listScreen, 3);
  }

  @Test
  public void addsReportForAChosenHouseholdWithAPhoto() throws Exception {
    SjsbActivity listScreen = Robolectric.setupActivity(SjsbActivity.class);
    AddSjsbDetailActivity add = startAdd(listScreen, AddSjsbDetailActivity.class);
    assertTrue(StandIn.waitUntil(() -> text(add, R.id.et_gb).equals("张伟")));
    add.findViewById(R.id.et_bfdd).performClick();
    // The household picker is a dialog whose choices sit in lv_result. Position 1 is the household
    // that the stored report later carries as helpId P002.
    ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_result);
    choices.performItemClick(null, 1, 0);
    assertEquals("赵春花户", text(add, R.id.et_bfdd));
    // attachPhoto runs the chooseSjsbphotoActivity round trip, which is why the stored report's
    // urls array has length 1.
    attachPhoto(add, chooseSjsbphotoActivity.class);
    type(add, R.id.et_sj, "2026-05-09");
    type(add, R.id.et_zfqk, "查看春耕");
    add.findViewById(R.id.release).performClick();
    // saved: the screen closes and the list shows the new report
    assertTrue(StandIn.waitUntil(add::isFinishing));
    list(listScreen, 3);
    JSONObject added = newest();
    assertEquals("P002", added.getString("helpId"));
    assertEquals("赵春花户", added.getString("helpname"));
    assertEquals(1, added.getJSONArray("urls").length());
  }

  @Test
  public void editsOwnReportAndDeletesItsPhoto() throws Exception {
    // Report 1 opens in SjsbDetailActivity, and et_zfqk filling in marks the load as done.
    SjsbDetailActivity detail = open(SjsbDetailActivity.class, "1");
    assertTrue(StandIn.waitUntil(() -> text(detail, R.id.et_zfqk).equals("了解家庭收入")));
    // After the first photo is removed and the report saved, the stored urls array is empty, as
    // checked below.
    deleteFirstPhoto(detail);
    type(detail, R.id.et_bbqk, "贷款已发放");
    detail.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(detail::isFinishing));
    // The toast is read after finishing, so the success message was shown before the screen
    // closed.
    assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    JSONObject saved = StandIn.get("djfpdwgl/getSjsbhdDetail", "token", token, "id", "1").getJSONObject("result");
    assertEquals("贷款已发放", saved.getString("bbqk"));
    assertEquals("王大山户", saved.getString("helpname"));
    assertEquals(0, saved.getJSONArray("urls").length());

    // Report 2 opens in SjsbDetailActivity2, the other class routesByOwner distinguishes, and its
    // tv_zwtp view is expected to be visible.
    SjsbDetailActivity2 other = open(SjsbDetailActivity2.class, "2");
    assertTrue(StandIn.waitUntil(() -> text(other, R.id.et_bfdd).equals("孙老五户")));
    assertEquals(View.VISIBLE, other.findViewById(R.id.tv_zwtp).getVisibility());
  }

  @Test
  public void aPickedPhotoWithoutAFilePathIsRefusedAndTheReportStaysOpen() throws Exception {
    SjsbDetailActivity detail = open(SjsbDetailActivity.class, "1");
    assertTrue(StandIn.waitUntil(() -> text(detail, R.id.et_zfqk).equals("了解家庭收入")));
    detail.findViewById(R.id.im_gh_photo_two).performClick();
    // Item 0 of the photo dialog starts a pick activity for result, while item 1 (used below)
    // starts the camera.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
    // The content Uri points at no file, so the screen cannot turn it into a path and refuses the
    // image.
    Uri noFile = Uri.parse("content://media/external/images/media/7");
    shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(noFile));
    // The result is handled through the main looper, so the looper is idled before the toast is
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("无法读取该图片", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aCameraPictureForAScreenMadeAnewMeanwhileIsDropped() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    SjsbActivity listScreen = Robolectric.setupActivity(SjsbActivity.class);
    AddSjsbDetailActivity add = startAdd(listScreen, AddSjsbDetailActivity.class);
    add.onActivityResult(1, Activity.RESULT_OK, null); // the camera's code: this screen never opened it
    // The unexpected result leaves the screen open.
    assertFalse(add.isFinishing());
  }

  @Test
  public void aLargeSquarePhotoIsScaledDownAsAWideOneIs() throws Exception {
    File square = File.createTempFile("square", ".png");
    // A real 2000x2000 PNG is written to a temp file so that getBitmapFormUri decodes an actual
    // file through Uri.fromFile.
    ImageIO.write(new BufferedImage(2000, 2000, BufferedImage.TYPE_INT_RGB), "png", square);
    Bitmap picture = AddSjsbDetailActivity.getBitmapFormUri(Robolectric.setupActivity(Activity.class), Uri.fromFile(square));
    // A 2000-pixel square comes back 500 pixels wide, a quarter of its size.
    assertEquals(500, picture.getWidth());
  }

  @Test
  public void theCameraIsHandedItsFileThroughTheFileProvider() {
    // External storage is reported as mounted before the camera option is chosen.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    SjsbActivity listScreen = Robolectric.setupActivity(SjsbActivity.class);
    AddSjsbDetailActivity add = startAdd(listScreen, AddSjsbDetailActivity.class);
    assertTrue(StandIn.waitUntil(() -> text(add, R.id.et_gb).equals("张伟")));
    add.findViewById(R.id.im_gh_photo_first).performClick();
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    Uri output = shadowOf(add).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    // The output Uri given to the camera has scheme content rather than file.
    assertEquals("content", output.getScheme());
  }
}
