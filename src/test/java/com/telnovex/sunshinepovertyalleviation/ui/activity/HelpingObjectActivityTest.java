/*
 * Checks the helper's overview screen, with its household, village and project lists (lv_ruhu,
 * lv_rucun, lv_tcxm), and the three detail screens, each built straight from an intent with an
 * "id" extra. Tests wait for loading with StandIn.waitUntil, then check the fields shown. They
 * also check the extras each screen passes on when a row or rl_move is clicked, taken from the
 * next started intent. A second account with partial data, a replaced token and an unknown id
 * cover the no-data, expired-login and error paths.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The helper's households, villages and projects, and the three detail screens. */
@RunWith(RobolectricTestRunner.class)
public class HelpingObjectActivityTest {

  @Before
  public void signIn() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
  }

  private static <T extends Activity> T open(Class<T> screen, String id) {
    // A null id still puts an "id" extra holding null; the overview screen is opened this way.
    return Robolectric.buildActivity(screen, new Intent().putExtra("id", id)).setup().get();
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private static int rows(Activity a, int id) {
    ListView list = a.findViewById(id);
    // -1 means the adapter is not set yet, which lets a wait tell a list still loading from an
    // empty one.
    return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
  }

  private static String rowText(Activity a, int list, int row, int id) {
    ListView lv = a.findViewById(list);
    return ((TextView) lv.getAdapter().getView(row, null, lv).findViewById(id)).getText().toString();
  }

  private static Intent clickRow(Activity a, int list, int row) {
    ListView lv = a.findViewById(list);
    // The click passes a null view, so the handler must work from the position alone. The result
    // is the intent the click started, or null if there was none.
    lv.performItemClick(null, row, row);
    return shadowOf(a).getNextStartedActivity();
  }

  @Test
  public void listsMyHouseholdsVillagesAndProjectsAndOpensEach() {
    HelpingObjectActivity a = open(HelpingObjectActivity.class, null);
    // Only the household list is waited for. The other two counts are read right after, so they
    // are expected to be filled by then.
    assertTrue(StandIn.waitUntil(() -> rows(a, R.id.lv_ruhu) >= 0));
    assertEquals(2, rows(a, R.id.lv_ruhu));
    assertEquals(1, rows(a, R.id.lv_rucun));
    assertEquals(2, rows(a, R.id.lv_tcxm));
    assertEquals("王大山", rowText(a, R.id.lv_ruhu, 0, R.id.tv_xm));
    assertEquals("东山县青石镇柳塘村", rowText(a, R.id.lv_rucun, 0, R.id.tv_cunName));
    assertEquals(View.GONE, a.findViewById(R.id.tv_zwsj2).getVisibility());

    // A household row passes both its id and sfzh; village and project rows pass only their id.
    Intent household = clickRow(a, R.id.lv_ruhu, 1);
    assertEquals(RuHuDetailActivity.class.getName(), household.getComponent().getClassName());
    assertEquals("P002", household.getStringExtra("id"));
    assertEquals("110101197002020044", household.getStringExtra("sfzh"));
    assertEquals("C001", clickRow(a, R.id.lv_rucun, 0).getStringExtra("id"));
    Intent project = clickRow(a, R.id.lv_tcxm, 1);
    assertEquals(TcxmDetailActivity.class.getName(), project.getComponent().getClassName());
    assertEquals("2", project.getStringExtra("id"));
  }

  @Test
  public void eachSectionWithoutRecordsShowsNoDataOnItsOwn() throws Exception {
    StandIn.signIn("lina", "654321");
    HelpingObjectActivity a = open(HelpingObjectActivity.class, null);
    // The per-section checks run only after rl_xm has become visible.
    assertTrue(StandIn.waitUntil(() -> a.findViewById(R.id.rl_xm).getVisibility() == View.VISIBLE));
    assertEquals(1, rows(a, R.id.lv_ruhu));
    // Households has a row, so tv_zwsj1 stays hidden. Projects has none, so lv_tcxm is hidden and
    // tv_zwsj3 shows, each section independent of the others.
    assertEquals(View.GONE, a.findViewById(R.id.tv_zwsj1).getVisibility());
    assertEquals(View.GONE, a.findViewById(R.id.lv_tcxm).getVisibility());
    assertEquals(View.VISIBLE, a.findViewById(R.id.tv_zwsj3).getVisibility());
  }

  @Test
  public void expiredLoginSendsToLoginScreen() throws Exception {
    // Replaces the saved "token"; the screen is then expected to finish and open login with isgq
    // set to true.
    android.preference.PreferenceManager.getDefaultSharedPreferences(
            org.robolectric.RuntimeEnvironment.getApplication())
        .edit().putString("token", "stale").commit();
    HelpingObjectActivity a = open(HelpingObjectActivity.class, null);
    assertTrue(StandIn.waitUntil(a::isFinishing));
    Intent login = shadowOf(a).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    assertTrue(login.getBooleanExtra("isgq", false));
  }

  @Test
  public void householdDetailShowsHeadMembersAndOneReasonThenOpensVisits() {
    // The household detail screen needs both id and sfzh in its intent.
    RuHuDetailActivity a =
        Robolectric.buildActivity(RuHuDetailActivity.class,
                new Intent().putExtra("id", "P001").putExtra("sfzh", "110101196501010011"))
            .setup().get();
    assertTrue(StandIn.waitUntil(() -> text(a, R.id.et_hzxm).equals("王大山")));
    assertEquals("柳塘村", text(a, R.id.et_cj));
    assertEquals("3", text(a, R.id.et_jtrk));
    // The three member rows match the et_jtrk count of "3".
    assertEquals(3, rows(a, R.id.lv_jtcy));
    assertEquals("之子", rowText(a, R.id.lv_jtcy, 2, R.id.sp_gx));
    assertEquals("八年级", rowText(a, R.id.lv_jtcy, 2, R.id.sp_jx));
    // Member labels are numbered from 1: row position 2 shows the third label.
    assertEquals("家庭成员3", rowText(a, R.id.lv_jtcy, 2, R.id.tv_id));
    // zpyy "08" marks the missing-labour box, not the fourth one
    assertTrue(a.findViewById(R.id.iv_qfldl).isSelected());
    assertFalse(a.findViewById(R.id.iv_zh).isSelected());
    assertFalse(a.findViewById(R.id.iv_qt).isSelected());

    // rl_move opens the visit list, passing the received id as pkhbh and sfzh as lsfzh, under key
    // names different from those it received.
    a.findViewById(R.id.rl_move).performClick();
    Intent visits = shadowOf(a).getNextStartedActivity();
    assertEquals(RegisterInfoNewListActivity2.class.getName(), visits.getComponent().getClassName());
    assertEquals("P001", visits.getStringExtra("pkhbh"));
    assertEquals("110101196501010011", visits.getStringExtra("lsfzh"));
  }

  @Test
  public void villageDetailShowsCountsAndTypeThenOpensVisits() {
    RuCunDetailActivity a = open(RuCunDetailActivity.class, "C001");
    assertTrue(StandIn.waitUntil(() -> text(a, R.id.tv_cun).equals("柳塘村")));
    assertEquals("320", text(a, R.id.et_zhs));
    assertEquals("132", text(a, R.id.et_zrk));
    // The village type is shown by which box is selected, here iv_jb and not iv_cj.
    assertTrue(a.findViewById(R.id.iv_jb).isSelected());
    assertFalse(a.findViewById(R.id.iv_cj).isSelected());
    a.findViewById(R.id.rl_move).performClick();
    // The village id goes on to the visit list as pkcbh.
    assertEquals("C001", shadowOf(a).getNextStartedActivity().getStringExtra("pkcbh"));
  }

  @Test
  public void projectDetailShowsItsFieldsThenOpensItsVisits() {
    TcxmDetailActivity a = open(TcxmDetailActivity.class, "1");
    assertTrue(StandIn.waitUntil(() -> text(a, R.id.et_xmmc).equals("柳塘村蔬菜大棚")));
    assertEquals("在建", text(a, R.id.et_xmzt));
    assertEquals("2026-10-30", text(a, R.id.et_xmjgsj));
    a.findViewById(R.id.rl_move).performClick();
    Intent visits = shadowOf(a).getNextStartedActivity();
    assertEquals(TcddxmListActivity.class.getName(), visits.getComponent().getClassName());
    // A project passes its id under the same pkcbh key that villages use.
    assertEquals("1", visits.getStringExtra("pkcbh"));
  }

  @Test
  public void unknownRecordShowsTheServerMessage() {
    RuCunDetailActivity a = open(RuCunDetailActivity.class, "C999");
    // For id C999 the toast shows the server's message, and tv_cun stays empty.
    assertTrue(StandIn.waitUntil(() -> "参数不合法！".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("", text(a, R.id.tv_cun));
  }
}
