/*
 * Tests the team member list DwglListActivity and its two detail screens. Each test signs in as
 * zhangwei and saves the phone number under the address preference. The list sends row 0, the
 * user's own entry, to the editable DwcyDetailActivity and row 1 to the read-only
 * DwcyDetailActivity2. The edit test changes a field, the sex, and the township and village
 * through list dialogs, saves, and reads the record back from StandIn. The refusal test checks the
 * toasts for a blank name and for a village picked before a township.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Team members: the list, the read-only detail of others, the editable detail of one's own. */
@RunWith(RobolectricTestRunner.class)
public class DwglListActivityTest {
  /**
   * Token from sign-in, used to query StandIn directly.
   */
  private String token;

  @Before
  public void signIn() throws Exception {
    StandIn.start();
    token = StandIn.signIn("zhangwei", "123456");
    // LoginActivity keeps the account typed at login under "address"; this user logs in by phone
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .edit().putString("address", "13800000001").commit();
  }

  /**
   * Package-visible so DwpxActivityTest can import it statically; returns the TextView's text as a
   * String.
   */
  static String text(android.app.Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /**
   * Waits for the adapter and expects exactly two members. It clicks the given position with a
   * null view and id 0, then returns the started intent so the caller can check which detail
   * screen it targets.
   */
  private Intent open(int position) {
    DwglListActivity list = Robolectric.setupActivity(DwglListActivity.class);
    ListView lv = (ListView) list.findViewById(R.id.lv_result);
    assertTrue(StandIn.waitUntil(() -> lv.getAdapter() != null));
    assertEquals(2, lv.getAdapter().getCount());
    lv.performItemClick(null, position, 0);
    return shadowOf(list).getNextStartedActivity();
  }

  /** Picks a row of the latest list dialog once it holds the expected number of rows. */
  private static void pick(int rows, int row) {
    ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_result);
    // The dialog's rows may fill after it opens, so the pick waits for the exact count; clicking
    // earlier could select from an empty or partial list.
    assertTrue(StandIn.waitUntil(() -> choices.getAdapter() != null && choices.getAdapter().getCount() == rows));
    choices.performItemClick(null, row, 0);
  }

  @Test
  public void othersOpenReadOnlyWithTheirData() {
    Intent next = open(1);
    assertEquals(DwcyDetailActivity2.class.getName(), next.getComponent().getClassName());
    DwcyDetailActivity2 detail = Robolectric.buildActivity(DwcyDetailActivity2.class, next).setup().get();
    assertTrue(StandIn.waitUntil(() -> text(detail, R.id.et_xm).equals("李娜")));
    assertEquals("女", text(detail, R.id.et_xb));
    assertEquals("驻村工作队员", text(detail, R.id.et_rylb));
    assertEquals("沙洲村", text(detail, R.id.et_cj));
  }

  @Test
  public void ownEntryIsEditedAndSaved() throws Exception {
    Intent next = open(0);
    assertEquals(DwcyDetailActivity.class.getName(), next.getComponent().getClassName());
    DwcyDetailActivity detail = Robolectric.buildActivity(DwcyDetailActivity.class, next).setup().get();
    assertTrue(StandIn.waitUntil(() -> text(detail, R.id.et_xm).equals("张伟")));
    // rb_man being checked shows the record's stored sex before any edit.
    assertTrue(((RadioButton) detail.findViewById(R.id.rb_man)).isChecked());
    ((EditText) detail.findViewById(R.id.et_dwjzw)).setText("县扶贫办 副主任");
    ((RadioButton) detail.findViewById(R.id.rb_women)).setChecked(true);
    detail.findViewById(R.id.et_xz).performClick();
    pick(4, 1); // 白沙镇
    detail.findViewById(R.id.et_cj).performClick();
    // The village list follows the township just picked, so the second pick expects 2 rows and row
    // 1 is 芦荡村.
    pick(2, 1); // its villages come from getArea: 沙洲村, 芦荡村
    assertEquals("芦荡村", text(detail, R.id.et_cj));
    detail.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(detail::isFinishing));
    assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    JSONObject saved = StandIn.get("djfpdwgl/getDwcyxx", "token", token, "id", "1").getJSONObject("result");
    assertEquals("县扶贫办 副主任", saved.getString("dwjzw"));
    // Checking rb_women is saved as xb 2.
    assertEquals("2", saved.getString("xb"));
    assertEquals("320290102", saved.getString("xz"));
    assertEquals("320290102202", saved.getString("cj"));
    // The birth date, which the test never touches, comes back unchanged, so the save must send it
    // along.
    assertEquals("1985-03-02", saved.getString("csrqStr"));
  }

  @Test
  public void emptyNameOrMissingTownshipIsRefused() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), DwcyDetailActivity.class).putExtra("id", "1");
    DwcyDetailActivity detail = Robolectric.buildActivity(DwcyDetailActivity.class, intent).setup().get();
    assertTrue(StandIn.waitUntil(() -> text(detail, R.id.et_xm).equals("张伟")));
    ((EditText) detail.findViewById(R.id.et_xm)).setText(" ");
    detail.findViewById(R.id.release).performClick();
    assertEquals("成员姓名不能为空", ShadowToast.getTextOfLatestToast());
    ((TextView) detail.findViewById(R.id.et_xz)).setText("");
    detail.findViewById(R.id.et_cj).performClick();
    assertEquals("请先选择乡镇", ShadowToast.getTextOfLatestToast());
    assertFalse(detail.isFinishing());
    // The stored name is still 张伟, so neither refused action saved anything.
    assertEquals("张伟", StandIn.get("djfpdwgl/getDwcyxx", "token", token, "id", "1").getJSONObject("result").getString("xm"));
  }
}
