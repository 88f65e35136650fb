/*
 * Exercises the household visit screens with P001's existing visit at SJ and with P002, to which
 * tests add visits. The screens share static state: RegisterInfoDetailActivity's mJybzList,
 * mYlbzList and mFwBean, ZfbzActivity.mBean and RegisterInfoNewListActivity2.mHandler. The tests
 * read and set that state directly. Each change is checked on screen and then in the stored
 * record, read back through StandIn.get with the sign-in token. Photo tests answer the gallery
 * request with a generated PNG and follow the preview screen that it starts.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import com.telnovex.sunshinepovertyalleviation.photo.couse.ImageActivity2;
import com.telnovex.sunshinepovertyalleviation.photo.zoom.PhotoView;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Open, edit and save a household visit; add a new one, once a quarter. */
@RunWith(RobolectricTestRunner.class)
public class RegisterInfoDetailActivityTest {
  /**
   * createDate of P001's visit; open() passes it as sj, and read-backs use it as createDate.
   */
  private static final String SJ = "2025-11-05 15:00:00";
  /**
   * Token returned by signIn, sent with every read-back query.
   */
  private String token;

  @Before
  public void signIn() throws Exception {
    StandIn.start();
    token = StandIn.signIn("zhangwei", "123456");
    RegisterInfoNewListActivity2.mHandler = null; // a list screen of an earlier test would reload
  }

  /**
   * flag "0" opens the visit for editing and "1" read-only, as anOlderVisitIsReadOnly shows.
   */
  private static RegisterInfoDetailActivity open(String flag) {
    Intent intent = new Intent().putExtra("pkhbh", "P001").putExtra("sj", SJ).putExtra("wdjd", 4)
        .putExtra("flag", flag);
    RegisterInfoDetailActivity a =
        Robolectric.buildActivity(RegisterInfoDetailActivity.class, intent).setup().get();
    // Returns only after tv_hzxm shows the expected name, so the visit data is on screen.
    assertTrue(StandIn.waitUntil(() -> text(a, R.id.tv_hzxm).equals("王大山")));
    return a;
  }

  /**
   * Opens the add screen with mwdjd 1 and returns once tv_hzxm is filled, whatever name it shows.
   */
  private static AddRegisterInfoDetailActivity add(String pkhbh) {
    Intent intent = new Intent().putExtra("pkhbh", pkhbh).putExtra("mwdjd", 1);
    AddRegisterInfoDetailActivity a =
        Robolectric.buildActivity(AddRegisterInfoDetailActivity.class, intent).setup().get();
    assertTrue(StandIn.waitUntil(() -> !text(a, R.id.tv_hzxm).isEmpty()));
    return a;
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  @Test
  public void opensTheVisitSumsWagesAndSavesIt() throws Exception {
    RegisterInfoDetailActivity a = open("0");
    assertTrue(text(a, R.id.tv_bfr).startsWith("张伟"));
    // et_jnyljtsr starts at the stored 24300, with one wage row and one lv_zjdhxm row from the
    // same visit.
    assertEquals("24300", text(a, R.id.et_jnyljtsr));
    ListView wages = a.findViewById(R.id.lv_wgsr);
    assertEquals(1, wages.getAdapter().getCount());
    assertEquals(1, ((ListView) a.findViewById(R.id.lv_zjdhxm)).getAdapter().getCount());
    // The school list fills from a separate request, so it is awaited on its own.
    assertTrue(StandIn.waitUntil(() -> RegisterInfoDetailActivity.mJybzList.size() == 1));

    ((EditText) a.findViewById(R.id.et_jnyljtsr)).setText("25000");
    // Typing into the only wage row's et_sr sets the et_gzxsr sum; with one row of 13500 the sum
    // is 13500.
    View row = wages.getAdapter().getView(0, null, wages);
    ((EditText) row.findViewById(R.id.et_sr)).setText("13500");
    assertTrue(StandIn.waitUntil(() -> text(a, R.id.et_gzxsr).equals("13500")));
    // Save toasts and finishes; the record read back must hold both edited values and the wage
    // row's jnylsr.
    a.findViewById(R.id.tv_save).performClick();
    assertTrue(StandIn.waitUntil(a::isFinishing));
    assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

    JSONObject saved = StandIn.get("user/rhzfDetail", "token", token, "pkhbh", "P001", "createDate", SJ)
        .getJSONObject("result");
    assertEquals("25000", saved.getString("jnyljtsr"));
    assertEquals("13500", saved.getString("gzxsr"));
    assertEquals("13500", saved.getJSONArray("wgsr").getJSONObject(0).getString("jnylsr"));
    // The 2025 school record is read back as well; its first mxMap entry still names the school.
    JSONObject school = StandIn.get("user/getAppJybz", "token", token, "pkhbh", "P001", "nd", "2025")
        .getJSONArray("list").getJSONObject(0);
    assertEquals("青石镇中学", school.getJSONArray("mxMap").getJSONObject(0).getString("xxmc"));
  }

  /** Answers the screen's gallery pick with a 40x30 picture; the photo preview screen then opens. */
  private static choosephotoActivity pick(Activity screen) throws Exception {
    // A real 40x30 PNG is written to a temp file, which is deleted when the JVM exits.
    File png = File.createTempFile("picked", ".png");
    png.deleteOnExit();
    ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
    // This throws NullPointerException if the screen started nothing for result, so the click
    // before pick must have asked for a picture.
    Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
    shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    // Idling the main looper runs the result handling, which starts choosephotoActivity from the
    // next started intent.
    shadowOf(Looper.getMainLooper()).idle();
    return Robolectric.buildActivity(choosephotoActivity.class, shadowOf(screen).getNextStartedActivity())
        .setup().get();
  }

  /**
   * release uploads the picture; the preview must finish and show the success toast.
   */
  private static void upload(choosephotoActivity preview) {
    preview.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(preview::isFinishing));
    assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void pickedPhotoIsUploadedToTheVisit() throws Exception {
    RegisterInfoDetailActivity a = open("0");
    a.findViewById(R.id.tv_add_photo).performClick();
    // The visit held one photo, so after one upload the counter reads 2 and the stored urls array
    // has 2 entries.
    upload(pick(a));
    assertTrue(StandIn.waitUntil(() -> text(a, R.id.tv_photos).equals("已上传照片：2张")));
    assertEquals(2, StandIn.get("user/rhzfDetail", "token", token, "pkhbh", "P001", "createDate", SJ)
        .getJSONObject("result").getJSONArray("urls").length());
  }

  @Test
  public void housingPhotoIsUploadedThenOpensFullScreenFromTheStandIn() throws Exception {
    // Runs the add screen's loading for P002 before the housing page opens; its return value is
    // not kept.
    add("P002");
    Intent page = new Intent().putExtra("pkhbh", "P002").putExtra("mflag", "0").putExtra("ifxz", "1");
    ZfbzActivity zfbz = Robolectric.buildActivity(ZfbzActivity.class, page).setup().get();
    zfbz.findViewById(R.id.im_photo_fwsc).performClick();
    // Item 0 of the dialog leads to the start-for-result intent that pick answers.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    upload(pick(zfbz));
    // The upload adds the only entry to the static ZfbzActivity.mBean file list.
    assertTrue(StandIn.waitUntil(() -> ZfbzActivity.mBean.getWjljList().size() == 1));

    // Clicking the same view again starts ImageActivity2, which shows 1/1 for the single picture.
    zfbz.findViewById(R.id.im_photo_fwsc).performClick();
    Intent view = shadowOf(zfbz).getNextStartedActivity();
    ImageActivity2 viewer = Robolectric.buildActivity(ImageActivity2.class, view).setup().get();
    assertEquals("1/1", text(viewer, R.id.tv_index));
    PhotoView image = viewer.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.image);
    // Picasso decodes on its own threads and hands the picture over after a batch delay
    for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
    assertEquals(40, image.getDrawable().getIntrinsicWidth());
  }

  @Test
  public void longPressDeletesAnUploadedPhoto() throws Exception {
    RegisterInfoDetailActivity a = open("0");
    // P001's visit starts with one thumbnail in ll_photos.
    LinearLayout photos = a.findViewById(R.id.ll_photos);
    assertEquals(1, photos.getChildCount());
    photos.getChildAt(0).performLongClick();
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    // The positive button deletes the photo; the counter, the thumbnails and the stored urls all
    // drop to 0.
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertTrue(StandIn.waitUntil(() -> text(a, R.id.tv_photos).equals("已上传照片：0张")));
    assertEquals(0, photos.getChildCount());
    assertEquals(0, StandIn.get("user/rhzfDetail", "token", token, "pkhbh", "P001", "createDate", SJ)
        .getJSONObject("result").getJSONArray("urls").length());
  }

  @Test
  public void anOlderVisitIsReadOnly() {
    // flag "1" shows the same visit read-only. The photo cannot be long-clicked, save and add-wage
    // are hidden, and et_jnyljtsr has no key listener, so it takes no typing.
    RegisterInfoDetailActivity a = open("1");
    assertEquals("已上传照片：1张", text(a, R.id.tv_photos));
    assertFalse(((LinearLayout) a.findViewById(R.id.ll_photos)).getChildAt(0).isLongClickable());
    assertEquals(View.GONE, a.findViewById(R.id.tv_save).getVisibility());
    assertEquals(View.GONE, a.findViewById(R.id.tv_add_wgsr).getVisibility());
    assertNull(((EditText) a.findViewById(R.id.et_jnyljtsr)).getKeyListener());
  }

  @Test
  public void supportPagesOpenWithThisVisitsLists() {
    RegisterInfoDetailActivity a = open("0");
    // rl_sbz opens the RegistrSanBaoZhangActivity menu; its sub-pages list the entries held in
    // mYlbzList and mJybzList.
    a.findViewById(R.id.rl_sbz).performClick();
    Intent sbz = shadowOf(a).getNextStartedActivity();
    RegistrSanBaoZhangActivity menu = Robolectric.buildActivity(RegistrSanBaoZhangActivity.class, sbz).setup().get();
    // Both static lists are awaited so the sub-pages open after the visit's entries have loaded.
    assertTrue(StandIn.waitUntil(() -> RegisterInfoDetailActivity.mYlbzList.size() == 1
        && RegisterInfoDetailActivity.mJybzList.size() == 1));
    menu.findViewById(R.id.rl_ylbz).performClick();
    YlbzActivity ylbz = Robolectric.buildActivity(YlbzActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    assertEquals(1, ((ListView) ylbz.findViewById(R.id.lv_result)).getAdapter().getCount());
    menu.findViewById(R.id.rl_jybz).performClick();
    JybzActivity jybz = Robolectric.buildActivity(JybzActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    assertEquals(1, ((ListView) jybz.findViewById(R.id.lv_result)).getAdapter().getCount());
  }

  @Test
  public void housingPageAnswersNoAndTheVisitSavesIt() throws Exception {
    RegisterInfoDetailActivity a = open("0");
    // The stored visit starts with sfyj "1" in the shared mFwBean.
    assertTrue(StandIn.waitUntil(() -> "1".equals(RegisterInfoDetailActivity.mFwBean.getSfyj())));
    Intent page = new Intent().putExtra("pkhbh", "P001").putExtra("mflag", "0").putExtra("ifxz", "0");
    ZfbzActivity zfbz = Robolectric.buildActivity(ZfbzActivity.class, page).setup().get();
    // With sfyj "1", iv_true is selected and the ll_fwtp photo section is shown.
    assertTrue(zfbz.findViewById(R.id.iv_true).isSelected());
    assertEquals(View.VISIBLE, zfbz.findViewById(R.id.ll_fwtp).getVisibility());
    // Choosing iv_false and then back leaves "0" in mFwBean, and saving the visit screen stores
    // it.
    zfbz.findViewById(R.id.iv_false).performClick();
    // onKeyDown is called directly with a null event, and KEYCODE_BACK alone finishes the page.
    zfbz.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
    assertTrue(zfbz.isFinishing());
    assertEquals("0", RegisterInfoDetailActivity.mFwBean.getSfyj());

    a.findViewById(R.id.tv_save).performClick();
    assertTrue(StandIn.waitUntil(a::isFinishing));
    // The 2025 housing record now stores sfyj "0".
    JSONObject housing = StandIn.get("Lbcsbz/findLbcsbzZfDetail", "token", token, "pkhbh", "P001", "nd", "2025")
        .getJSONArray("lbcsbzDetail").getJSONObject(0);
    assertEquals("0", housing.getString("sfyj"));
  }

  @Test
  public void eachWageRowKeepsItsOwnEntries() throws Exception {
    AddRegisterInfoDetailActivity a = add("P002");
    ListView wages = a.findViewById(R.id.lv_wgsr);
    // Two wage rows; their et_sr values add up to 12500 + 3600.5 = 16100.5 in et_gzxsr.
    String[][] typed = {{"王大山", "瓦工", "东山县建筑公司", "12500"}, {"王小明", "快递员", "县城快递站", "3600.5"}};
    int[] fields = {R.id.et_xm, R.id.et_gz, R.id.et_gzdw, R.id.et_sr};
    // row carries over between passes, so row 1 is bound into the view row 0 used; the saved
    // record must still keep row 0's name and row 1's income apart.
    View row = null;
    for (int i = 0; i < 2; i++) {
      a.findViewById(R.id.tv_add_wgsr).performClick();
      row = wages.getAdapter().getView(i, row, wages); // the list hands a used row view back
      for (int f = 0; f < 4; f++) {
        ((EditText) row.findViewById(fields[f])).setText(typed[i][f]);
      }
    }
    assertTrue(StandIn.waitUntil(() -> text(a, R.id.et_gzxsr).equals("16100.5")));
    a.findViewById(R.id.tv_save).performClick();
    assertTrue(StandIn.waitUntil(a::isFinishing));
    // The new visit's createDate is not known here, so it is taken from the first visit of the
    // last year in P002's list.
    JSONObject years = StandIn.get("user/getPkhxxList", "token", token, "pkhbh", "P002");
    JSONObject last = years.getJSONArray("list").getJSONObject(years.getJSONArray("list").length() - 1);
    String date = last.getJSONArray("all").getJSONObject(0).getString("createDate");
    JSONObject saved = StandIn.get("user/rhzfDetail", "token", token, "pkhbh", "P002", "createDate", date)
        .getJSONObject("result");
    assertEquals("16100.5", saved.getString("gzxsr"));
    assertEquals("王大山", saved.getJSONArray("wgsr").getJSONObject(0).getString("xm"));
    assertEquals("3600.5", saved.getJSONArray("wgsr").getJSONObject(1).getString("jnylsr"));
  }

  @Test
  public void addsOneVisitAQuarterAndRefusesASecond() throws Exception {
    AddRegisterInfoDetailActivity first = add("P002");
    assertEquals("赵春花", text(first, R.id.tv_hzxm));
    assertTrue(StandIn.waitUntil(() -> RegisterInfoDetailActivity.mYlbzList.size() == 1
        && "赵春花".equals(RegisterInfoDetailActivity.mYlbzList.get(0).getXm())));
    ((EditText) first.findViewById(R.id.et_jnyljtsr)).setText("9000");
    first.findViewById(R.id.tv_save).performClick();
    assertTrue(StandIn.waitUntil(first::isFinishing));
    // The first four characters of getStringDate are the year, which the last year entry's nd must
    // match.
    String year = RegisterInfoDetailActivity.getStringDate().substring(0, 4);
    JSONObject years = StandIn.get("user/getPkhxxList", "token", token, "pkhbh", "P002");
    JSONObject last = years.getJSONArray("list").getJSONObject(years.getJSONArray("list").length() - 1);
    assertEquals(year, last.getString("nd"));
    assertEquals("9000", last.getJSONArray("all").getJSONObject(0).getString("jnyljtsr"));

    Thread.sleep(1100); // a new visit's createDate is the second its screen opened
    AddRegisterInfoDetailActivity second = add("P002");
    // A second save in the same quarter is refused with a toast, and the screen stays open.
    second.findViewById(R.id.tv_save).performClick();
    assertTrue(StandIn.waitUntil(
        () -> "每季度采集信息一次，请删除其他走访记录！".equals(ShadowToast.getTextOfLatestToast())));
    assertFalse(second.isFinishing());
  }
}
