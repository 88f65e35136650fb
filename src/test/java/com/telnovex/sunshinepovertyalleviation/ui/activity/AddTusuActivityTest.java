/*
 * Tests the complaint form AddTusuActivity as opened from HelpPlatformActivity's release button.
 * Setup signs in, fixes the location LocationClient reports and points Java's HTTP proxy at a
 * closed local port; teardown clears both. The main test fills the form, picks a category and a
 * date from dialogs, takes the location and submits. It then opens the new fourth row on the
 * platform list and compares the detail screen and the stored record. The other two tests check
 * refusals: a missing category and a location fix without an address.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddTusuActivityTest {
  /**
   * Sign-in token, reused for the direct StandIn.get query that checks what was stored.
   */
  private String token;
  private AddTusuActivity add;
  /**
   * Kept so the main test can read the platform's list again after the form finishes.
   */
  private HelpPlatformActivity platform;

  @Before
  public void openFromTheHelpPlatform() throws Exception {
    StandIn.start();
    token = StandIn.signIn("zhangwei", "123456");
    // The fix carries both an address string and a location description; the main test expects the
    // place field to show them joined, 东山县青石镇柳塘村 followed by 村委会东侧.
    BDLocation fix = new BDLocation();
    fix.setAddrStr("东山县青石镇柳塘村");
    fix.setLocationDescribe("村委会东侧");
    fix.setLatitude(26.5);
    fix.setLongitude(106.7);
    // LocationClient.setLocation is static, so this fix holds for every screen built later until
    // noProxy resets it.
    LocationClient.setLocation(fix);
    // the reverse geocoder the screen asks goes to a closed local port, not out of the machine
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", "9");
    platform = Robolectric.setupActivity(HelpPlatformActivity.class);
    platform.findViewById(R.id.release).performClick();
    Intent next = shadowOf(platform).getNextStartedActivity();
    add = Robolectric.buildActivity(AddTusuActivity.class, next).setup().get();
  }

  /**
   * Undoes setup's global changes: without this, the JVM-wide proxy properties and the static
   * location would carry into the next test in the same JVM.
   */
  @After
  public void noProxy() {
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
    LocationClient.setLocation(null);
  }

  private void type(int id, String text) {
    ((EditText) add.findViewById(id)).setText(text);
  }

  @Test
  public void sendsTheComplaintWithThePlaceAndDateAndItsDetailShowsIt() throws Exception {
    assertEquals("张伟", ((TextView) add.findViewById(R.id.tv_xm)).getText().toString());
    type(R.id.tv_khdz, "河口村二组");
    type(R.id.tv_gdbt, "自来水不通");
    type(R.id.tv_gdnr, "二组自来水停了三天");
    type(R.id.tv_sqmd, "尽快恢复供水");

    add.findViewById(R.id.tv_gdfl).performClick();
    // Item 1 of the category dialog's list is chosen; aComplaintWithoutCategoryIsRefused shows
    // that submitting without a category is refused.
    shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_result)).performItemClick(1);
    add.findViewById(R.id.tv_sfsj).performClick();
    AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
    DatePicker date = findDatePicker(picker);
    // DatePicker months are zero-based, so month 2 is March and the field should read 2026-03-05.
    date.updateDate(2026, 2, 5);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    TextView time = add.findViewById(R.id.tv_sfsj);
    assertTrue(StandIn.waitUntil(() -> "2026-03-05".equals(time.getText().toString())));

    add.findViewById(R.id.iv_dw).performClick();
    TextView place = add.findViewById(R.id.tv_sfdz);
    assertTrue(StandIn.waitUntil(() -> "东山县青石镇柳塘村村委会东侧".equals(place.getText().toString())));
    add.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(add::isFinishing));
    assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

    ListView mine = platform.findViewById(R.id.lv_result);
    // The platform list held three rows before; the new complaint makes four, and the test opens
    // position 3, the last row.
    assertTrue(StandIn.waitUntil(() -> mine.getAdapter().getCount() == 4));
    mine.performItemClick(mine.getAdapter().getView(3, null, mine), 3, 3);
    Intent next = shadowOf(platform).getNextStartedActivity();
    TusuDetailActivity detail = Robolectric.buildActivity(TusuDetailActivity.class, next).setup().get();
    TextView title = detail.findViewById(R.id.tv_gdbt);
    assertTrue(StandIn.waitUntil(() -> "自来水不通".equals(title.getText().toString())));
    assertEquals("二组自来水停了三天", ((TextView) detail.findViewById(R.id.tv_gdnr)).getText().toString());
    // Reads the record straight from the backend by the id the detail intent carried. This
    // confirms that the place and the date were sent, not only shown.
    JSONObject stored = StandIn.get("bfbj/getBrQzxq", "token", token, "id", next.getStringExtra("id"))
        .getJSONObject("result");
    assertEquals("东山县青石镇柳塘村村委会东侧", stored.getString("casePosition"));
    assertEquals("2026-03-05", stored.getString("caseTime"));
  }

  @Test
  public void aComplaintWithoutCategoryIsRefused() {
    type(R.id.tv_khdz, "河口村二组");
    type(R.id.tv_gdbt, "自来水不通");
    type(R.id.tv_gdnr, "二组自来水停了三天");
    add.findViewById(R.id.release).performClick();
    assertEquals("工单分类为必选项！", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aFixWithoutAddressKeepsTheScreenUp() {
    // This fix has coordinates but neither an address string nor a description.
    BDLocation fix = new BDLocation();
    fix.setLatitude(26.5);
    fix.setLongitude(106.7);
    LocationClient.setLocation(fix);
    // A fresh AddTusuActivity is built from the same intent so it picks up the new fix; the looper
    // is idled before locate is tapped.
    AddTusuActivity again = Robolectric.buildActivity(AddTusuActivity.class, add.getIntent()).setup().get();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    again.findViewById(R.id.iv_dw).performClick();
    assertEquals("获取失败,请稍后重新定位", ShadowToast.getTextOfLatestToast());
  }

  /**
   * Breadth-first search of the dialog's view tree for the first DatePicker, since the test knows
   * no id for it; the test fails if none is found.
   */
  private static DatePicker findDatePicker(AlertDialog dialog) {
    android.view.ViewGroup root = (android.view.ViewGroup) dialog.getWindow().getDecorView();
    java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<>();
    todo.add(root);
    while (!todo.isEmpty()) {
      android.view.View v = todo.poll();
      if (v instanceof DatePicker) {
        return (DatePicker) v;
      }
      if (v instanceof android.view.ViewGroup) {
        for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
          todo.add(((android.view.ViewGroup) v).getChildAt(i));
        }
      }
    }
    throw new AssertionError("no date picker");
  }
}
