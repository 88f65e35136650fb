/*
 * Tests the profile fragment: showing the profile, saving edits, rejecting an empty name, choosing
 * a unit through cascaded pickers, uploading an album photo, the QR share page, logging off and
 * long-press downloads. Setup signs in, hosts the fragment, and waits for the name field to fill
 * from the server, so every test starts with the profile loaded. profile() reads the stored record
 * back through StandIn.get with the token, so saves are checked against the server and not just
 * against the screen.
 */
package com.telnovex.sunshinepovertyalleviation.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import com.telnovex.sunshinepovertyalleviation.ui.activity.ChooseDwActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.LoginActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.ShareActivity;
import java.io.ByteArrayInputStream;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPolicyFragmentTest {
  private String token;
  private FragmentActivity host;

  @Before
  public void open() throws Exception {
    StandIn.start();
    token = StandIn.signIn("zhangwei", "123456");
    host = Robolectric.setupActivity(FragmentActivity.class);
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyPolicyFragment()).commitNow();
    // Every test relies on the fields being filled, so setup waits here for the loaded name.
    assertTrue(StandIn.waitUntil(() -> text(host, R.id.et_xm).equals("张伟")));
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private static boolean pick(String row) {
    // Looks in the latest dialog's list for a row whose tv_county text equals row, and clicks it
    // with that row's view. It returns false while the adapter is missing or no row matches, so
    // waitUntil(() -> pick(...)) keeps retrying until the list has loaded.
    ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_result);
    for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
      View v = list.getAdapter().getView(i, null, list);
      if (row.equals(((TextView) v.findViewById(R.id.tv_county)).getText().toString())) {
        return list.performItemClick(v, i, i);
      }
    }
    return false;
  }

  private JSONObject profile() throws Exception {
    // Fetches the profile fresh on each call, so every assertion sees the server's current values.
    return StandIn.get("bfr/getBfdrxx", "token", token).getJSONObject("result");
  }

  @Test
  public void showsProfileAndStoresEditedNameAndLs() throws Exception {
    assertEquals("13800000001", text(host, R.id.et_lxdh));
    assertEquals("县扶贫办", text(host, R.id.tv_dw));
    assertEquals("东山县", text(host, R.id.tv_ssdq));
    ((EditText) host.findViewById(R.id.et_xm)).setText("张卫");
    host.findViewById(R.id.tv_ls).performClick();
    // Picks "村级" from the dialog that tv_ls opens.
    assertTrue(pick("村级"));
    host.findViewById(R.id.tv_save).performClick();
    assertTrue(StandIn.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("张卫", profile().getString("xm"));
    assertEquals("村级", profile().getString("ls"));
  }

  @Test
  public void emptyNameIsRefusedAndNothingStored() throws Exception {
    ((EditText) host.findViewById(R.id.et_xm)).setText("");
    host.findViewById(R.id.tv_save).performClick();
    // The refusal toast is checked right after the click, with no wait, and the stored name must
    // still be the original one.
    assertEquals("姓名和联系电话不能为空", ShadowToast.getTextOfLatestToast());
    assertEquals("张伟", profile().getString("xm"));
  }

  @Test
  public void unitChosenByCountyTownAndVillageSearchIsSaved() throws Exception {
    host.findViewById(R.id.tv_dw).performClick();
    Intent started = shadowOf(host).getNextStartedActivity();
    ChooseDwActivity choose = Robolectric.buildActivity(ChooseDwActivity.class, started).setup().get();
    choose.findViewById(R.id.tv_xz).performClick();
    // Asking for a town before a county is refused with a toast.
    assertEquals("请先选择县区！", ShadowToast.getTextOfLatestToast());
    choose.findViewById(R.id.tv_xq).performClick();
    // County, town and village are picked in order, and each list loads only after the level above
    // has been chosen.
    assertTrue(StandIn.waitUntil(() -> pick("东山县")));
    choose.findViewById(R.id.tv_xz).performClick();
    assertTrue(StandIn.waitUntil(() -> pick("青石镇")));
    choose.findViewById(R.id.tv_cun).performClick();
    assertTrue(StandIn.waitUntil(() -> pick("柳塘村")));
    choose.findViewById(R.id.iv_search).performClick();
    ListView result = choose.findViewById(R.id.lv_result);
    assertTrue(StandIn.waitUntil(() -> result.getAdapter() != null));
    // the village's committee alone, one page
    assertEquals(1, result.getAdapter().getCount());
    // Asking for the next page of this one-row result shows the no-more-data toast.
    choose.findViewById(R.id.rl_move).performClick();
    assertEquals("没有更多数据啦~", ShadowToast.getTextOfLatestToast());
    result.performItemClick(null, 0, 0);
    // Choosing a result finishes the chooser; idling the looper then delivers the choice back to
    // the host before tv_dw is read.
    assertTrue(choose.isFinishing());
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals("柳塘村委会", text(host, R.id.tv_dw));
    host.findViewById(R.id.tv_save).performClick();
    assertTrue(StandIn.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("柳塘村委会", profile().getString("dwmc"));
  }

  @Test
  public void photoPickedFromAlbumIsUploaded() throws Exception {
    host.findViewById(R.id.iv_photo).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_xc).performClick();
    Intent pick = shadowOf(host).getNextStartedActivity();
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    Uri uri = Uri.parse("content://media/external/images/1");
    // The shadow content resolver serves these three bytes for the URI, so the fragment can read
    // an image without a real media store.
    shadowOf(host.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[] {1, 2, 3}));
    // Delivers RESULT_OK with the URI as if the album had returned a picture.
    shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    assertTrue(StandIn.waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
    // The upload must leave a non-empty picture URL in the stored profile.
    assertFalse(profile().getString("url").isEmpty());
  }

  @Test
  public void qrCodeRowShowsTheDownloadPictures() throws Exception {
    host.findViewById(R.id.tv_ewm).performClick();
    Intent next = shadowOf(host).getNextStartedActivity();
    // The share screen gets the profile's appUrl as "androidUrl" and its iosappUrl as "iosUrl".
    assertEquals(profile().getString("appUrl"), next.getStringExtra("androidUrl"));
    assertEquals(profile().getString("iosappUrl"), next.getStringExtra("iosUrl"));
    ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
    ImageView android = share.findViewById(R.id.iv_share);
    ImageView ios = share.findViewById(R.id.iv_share1);
    // Picasso decodes on its own threads and hands the pictures over after a batch delay
    for (int i = 0; i < 100 && (android.getDrawable() == null || ios.getDrawable() == null); i++) {
      // At most 100 rounds of 50 ms, about five seconds, both in real time and in looper time.
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
    assertNotNull(android.getDrawable());
    assertNotNull(ios.getDrawable());
  }

  @Test
  public void logOffEndsTheSessionAndOpensLogin() throws Exception {
    host.findViewById(R.id.tv_logoff).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("确定退出当前账号?", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
    dialog.findViewById(R.id.tv_qd).performClick();
    assertTrue(StandIn.waitUntil(host::isFinishing));
    assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    // The saved "token" preference is cleared.
    assertEquals("", PreferenceManager.getDefaultSharedPreferences(host).getString("token", ""));
    // The server answers the old token with code 203 once the session has ended.
    assertEquals(203, StandIn.get("bfr/getBfdrxx", "token", token).getInt("code"));
  }

  @Test
  public void longPressOnAQrPictureDownloadsItOffTheMainThreadThenSaysSo() throws Exception {
    host.findViewById(R.id.tv_ewm).performClick();
    ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    int toasts = ShadowToast.shownToastCount();
    share.findViewById(R.id.iv_share).performLongClick();
    // No toast appears during the click itself, so the download does not run on the main thread
    // before the click returns.
    assertEquals(toasts, ShadowToast.shownToastCount());
    // A toast arrives later, once the background download has finished.
    assertTrue(StandIn.waitUntil(() -> ShadowToast.shownToastCount() > toasts));
  }
}
