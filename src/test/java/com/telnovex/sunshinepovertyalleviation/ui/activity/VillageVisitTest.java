/*
 * Covers a village's visit records and the lists reached from a visit: village projects, inspected
 * projects and market players. open pairs its varargs into string extras, and follow and shows,
 * from TcddxmListActivityTest, move between screens and wait on row counts. After each save the
 * test reads StandIn directly with the signed-in token to check what was stored, including how
 * numbers are formatted. Where release is pressed twice, the test sleeps past
 * MyBaseActivity.CLICK_TIME first so the second press falls after that interval.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static com.telnovex.sunshinepovertyalleviation.ui.activity.TcddxmListActivityTest.follow;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.TcddxmListActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.util.LoadMoreListView;
import java.util.Calendar;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A village's visits, and its projects, inspected projects and market players seen on a visit. */
@RunWith(RobolectricTestRunner.class)
public class VillageVisitTest {
  /**
   * The village code passed as "cbh" to every screen.
   */
  private static final String CBH = "320291102201";
  /**
   * Holds the token from the sign-in, used by the direct StandIn queries.
   */
  private String token;

  @Before
  public void signIn() throws Exception {
    StandIn.start();
    token = StandIn.signIn("zhaolei", "123456");
  }

  private static <T extends Activity> T open(Class<T> type, String... extras) {
    Intent intent = new Intent();
    // Extras are read in key/value pairs from even indexes, so callers pass an even count.
    for (int i = 0; i < extras.length; i += 2) {
      intent.putExtra(extras[i], extras[i + 1]);
    }
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  private static void type(Activity a, int id, String text) {
    ((TextView) a.findViewById(id)).setText(text);
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /** The inner list of row `row` of a list whose rows are years holding their records. */
  private static ListView yearRow(Activity a, int row) {
    ListView years = a.findViewById(R.id.lv_result);
    // The outer list and each row's inner list share the id lv_result. Searching the freshly
    // inflated row returns that row's inner list of records.
    return years.getAdapter().getView(row, null, years).findViewById(R.id.lv_result);
  }

  /** Opens the add-visit screen from the village's visit records, once its village shows. */
  private static AddFloridablancaInfoActivity addVisitFrom(FloridablancainfoNewListActivity2 list) {
    // One row means the village's data has loaded, and only then is release pressed.
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 1)));
    list.findViewById(R.id.release).performClick();
    AddFloridablancaInfoActivity add = follow(list, AddFloridablancaInfoActivity.class);
    // tv_cun shows the village name once the add form has loaded.
    assertTrue(StandIn.waitUntil(() -> "云岭村".equals(text(add, R.id.tv_cun))));
    return add;
  }

  @Test
  public void addsThisQuartersVisitAndOpensItFromTheRecords() throws Exception {
    FloridablancainfoNewListActivity2 list = open(FloridablancainfoNewListActivity2.class,
        "pkcbh", "PKC001", "cbh", CBH);
    AddFloridablancaInfoActivity add = addVisitFrom(list);
    type(add, R.id.et_jyxsr, "4.2");
    add.findViewById(R.id.release).performClick();
    // The first press is refused because the poverty-exit year is empty, and the typed income
    // stays in the form.
    assertEquals("脱贫年度不能为空！", ShadowToast.getTextOfLatestToast());
    type(add, R.id.et_tpniand, "2025");
    // Sleeps so the second press comes after CLICK_TIME from the first.
    Thread.sleep(MyBaseActivity.CLICK_TIME + 100);
    add.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(add::isFinishing));

    JSONArray years = StandIn.get("jjbrcun/getJjbrcjcxxList", "token", token, "pkcbh", "PKC001")
        .getJSONArray("list");
    // Year entry 1 holds the current year's visits, as the nd check next confirms. Its first "all"
    // element is the visit just added.
    JSONObject added = years.getJSONObject(1).getJSONArray("all").getJSONObject(0);
    assertEquals("" + Calendar.getInstance().get(Calendar.YEAR), years.getJSONObject(1).getString("nd"));
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 2)));
    yearRow(list, 1).performItemClick(null, 0, 0);
    FloridablancaInfoDetailActivity detail = follow(list, FloridablancaInfoDetailActivity.class);
    // The detail screen receives the visit's createDate in the "sj" extra.
    assertEquals(added.getString("createDate"), detail.getIntent().getStringExtra("sj"));
    // The income entered as 4.2 shows back as 4.20, with two decimals.
    assertTrue(StandIn.waitUntil(() -> "4.20".equals(text(detail, R.id.et_jyxsr))));
  }

  @Test
  public void aSecondDotTypedInsideAnIncomeKeepsItsDigits() throws Exception {
    FloridablancainfoNewListActivity2 list = open(FloridablancainfoNewListActivity2.class,
        "pkcbh", "PKC001", "cbh", CBH);
    AddFloridablancaInfoActivity add = addVisitFrom(list);
    type(add, R.id.et_tpniand, "2025");
    EditText income = add.findViewById(R.id.et_jyxsr);
    income.setText("12.34");
    income.setSelection(1);
    // Inserting a point at position 1 would give 1.2.34. The field drops the insert and keeps the
    // digits, so 12.34 is what gets stored.
    income.getText().insert(1, ".");
    assertEquals("12.34", income.getText().toString());
    add.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(add::isFinishing));
    JSONObject added = StandIn.get("jjbrcun/getJjbrcjcxxList", "token", token, "pkcbh", "PKC001")
        .getJSONArray("list").getJSONObject(1).getJSONArray("all").getJSONObject(0);
    assertEquals("12.34", StandIn.get("jjbrcun/getJjbrcDetail", "token", token, "pkcbh", "PKC001",
        "createDate", added.getString("createDate")).getJSONObject("result").getString("zjjyxsr"));
  }

  @Test
  public void eachYearListsItsOwnVisits() throws Exception {
    String now = RegisterInfoNewListActivity2.getStringDate();
    // Seeding a visit dated now gives the list a second year row beside the earlier one.
    StandIn.get("jjbrcun/editJjbrcDetail", "token", token, "result",
        new JSONObject().put("pkcbh", "PKC001").put("cbh", CBH).put("createDate", now).toString());
    FloridablancainfoNewListActivity2 list = open(FloridablancainfoNewListActivity2.class,
        "pkcbh", "PKC001", "cbh", CBH);
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 2)));
    // Row 0 is the earlier year, and its first visit shows its stored time with a label.
    ListView last = yearRow(list, 0);
    yearRow(list, 1);
    TextView time = last.getAdapter().getView(0, null, last).findViewById(R.id.time);
    assertEquals("走访时间：2025-05-20 09:00:00", time.getText().toString());
  }

  @Test
  public void aLoneDotAsGoodsAmountIsRefused() throws Exception {
    FloridablancainfoNewListActivity2 list = open(FloridablancainfoNewListActivity2.class,
        "pkcbh", "PKC001", "cbh", CBH);
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 1)));
    // Opens the first visit of the earlier year.
    yearRow(list, 0).performItemClick(null, 0, 0);
    FloridablancaInfoDetailActivity detail = follow(list, FloridablancaInfoDetailActivity.class);
    // A non-empty goods amount marks the detail as loaded.
    assertTrue(StandIn.waitUntil(() -> !text(detail, R.id.et_wpzhje).isEmpty()));
    type(detail, R.id.et_tpniand, "2025");
    type(detail, R.id.et_wpzhje, ".");
    detail.findViewById(R.id.release).performClick();
    // A lone point is refused on release, with the same toast used for other invalid input, and
    // the screen stays open.
    assertEquals("输入非法字符，请重新输入", ShadowToast.getTextOfLatestToast());
    assertFalse(detail.isFinishing());
  }

  @Test
  public void addsOpensEditsAndDeletesAVillageProject() throws Exception {
    YjxmListActivity list = open(YjxmListActivity.class, "cbh", CBH, "flag", "0",
        "createDate", "2025-05-20 09:00:00", "xqbh", "320291", "xzbh", "320291102");
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 1)));
    list.findViewById(R.id.release).performClick();
    YyxmAddActivity add = follow(list, YyxmAddActivity.class);
    add.findViewById(R.id.release).performClick();
    // An empty project name is refused before anything is sent.
    assertEquals("项目名称为必填项", ShadowToast.getTextOfLatestToast());
    type(add, R.id.tv_xmmc, "村级养鸡场");
    type(add, R.id.tv_xmtze, "12");
    // 40 is stored as xmjd "0.40", and in the next test 29 is stored as "0.29": the value is
    // divided by 100 and written with two decimals.
    type(add, R.id.tv_xmzd, "40");
    type(add, R.id.tv_kgsj, "2025-03-01");
    type(add, R.id.tv_jgsj, "2025-11-30");
    type(add, R.id.tv_nd, "2025");
    Thread.sleep(MyBaseActivity.CLICK_TIME + 100);
    add.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(add::isFinishing));
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 2)));
    JSONObject made = StandIn.get("jjbrcun/getPBrcZsxmListType2ZfDetail", "token", token,
        "id", YjxmListActivity.mlist.get(1).getId()).getJSONObject("result");
    assertEquals("村级养鸡场", made.getString("xmmc"));
    assertEquals("0.40", made.getString("xmjd"));
    assertEquals("320291", made.getString("xq"));

    ((ListView) list.findViewById(R.id.lv_result)).performItemClick(null, 1, 1);
    // Row 1 opens the new project in YyxmActivity for editing.
    YyxmActivity edit = follow(list, YyxmActivity.class);
    assertTrue(StandIn.waitUntil(() -> "村级养鸡场".equals(text(edit, R.id.tv_xmmc))));
    type(edit, R.id.tv_shxy, "带动10户");
    edit.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(edit::isFinishing));
    assertEquals("带动10户", StandIn.get("jjbrcun/getPBrcZsxmListType2ZfDetail", "token", token,
        "id", made.getString("id")).getJSONObject("result").getString("shxy"));

    ListView lv = list.findViewById(R.id.lv_result);
    // A long-press on row 1 opens the confirm dialog, and tv_qd deletes the project. The screen
    // and the server list are both back to one project afterwards.
    lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 1);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 1)));
    assertEquals(1, StandIn.get("jjbrcun/getAllPBrcZsxmListType2", "token", token, "cbh", CBH)
        .getJSONArray("list").length());
  }

  @Test
  public void aProjectsProgressShowsAndSavesAsEntered() throws Exception {
    YjxmListActivity list = open(YjxmListActivity.class, "cbh", CBH, "flag", "0",
        "createDate", "2025-05-20 09:00:00", "xqbh", "320291", "xzbh", "320291102");
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 1)));
    list.findViewById(R.id.release).performClick();
    YyxmAddActivity add = follow(list, YyxmAddActivity.class);
    type(add, R.id.tv_xmmc, "村级养鸡场");
    type(add, R.id.tv_xmtze, "12");
    type(add, R.id.tv_xmzd, "29");
    type(add, R.id.tv_kgsj, "2025-03-01");
    type(add, R.id.tv_jgsj, "2025-11-30");
    type(add, R.id.tv_nd, "2025");
    add.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(add::isFinishing));
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 2)));
    String id = YjxmListActivity.mlist.get(1).getId();

    ((ListView) list.findViewById(R.id.lv_result)).performItemClick(null, 1, 1);
    YyxmActivity edit = follow(list, YyxmActivity.class);
    assertTrue(StandIn.waitUntil(() -> "村级养鸡场".equals(text(edit, R.id.tv_xmmc))));
    // The edit screen shows 29 as entered, not the stored 0.29, and saving it unchanged keeps
    // 0.29.
    assertEquals("29", text(edit, R.id.tv_xmzd));
    edit.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(edit::isFinishing));
    assertEquals("0.29", StandIn.get("jjbrcun/getPBrcZsxmListType2ZfDetail", "token", token,
        "id", id).getJSONObject("result").getString("xmjd"));
  }

  @Test
  public void inspectedProjectMismatchNeedsAReasonAndIsSaved() throws Exception {
    XjxmListActivity list = open(XjxmListActivity.class, "cbh", CBH, "flag", "0",
        "createDate", "2025-05-20 09:00:00");
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 2)));
    // Opens the first inspected project of year row 0.
    yearRow(list, 0).performItemClick(null, 0, 0);
    XjxmDetailActivity2 detail = follow(list, XjxmDetailActivity2.class);
    assertEquals("村级光伏电站", text(detail, R.id.tv_xmmc));
    assertTrue(StandIn.waitUntil(() -> detail.findViewById(R.id.rb_isok).isEnabled()
        && ((android.widget.RadioButton) detail.findViewById(R.id.rb_isok)).isChecked()));
    detail.findViewById(R.id.rb_isno).performClick();
    detail.findViewById(R.id.release).performClick();
    // A mismatch without a reason in et_bz is refused.
    assertEquals("请填写与实际信息不吻合原因", ShadowToast.getTextOfLatestToast());
    type(detail, R.id.et_bz, "进度滞后");
    Thread.sleep(MyBaseActivity.CLICK_TIME + 100);
    detail.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(detail::isFinishing));
    JSONObject stored = StandIn.get("jjbrcun/getPBrcZsxmType1ZfDetail", "token", token, "id", "XJ1")
        .getJSONObject("result");
    // sfxf "0" records the mismatch, and the reason is stored as remarks.
    assertEquals("0", stored.getString("sfxf"));
    assertEquals("进度滞后", stored.getString("remarks"));
  }

  @Test
  public void marketPlayerCheckIsSavedAndMarksItVisited() throws Exception {
    WyztListActivity list = open(WyztListActivity.class, "cbh", CBH, "flag", "0",
        "createDate", "2025-05-20 09:00:00");
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 2)));
    ((ListView) list.findViewById(R.id.lv_result)).performItemClick(null, 0, 0);
    WyztDetailActivity detail = follow(list, WyztDetailActivity.class);
    assertEquals("云岭肉牛养殖合作社", text(detail, R.id.tv_ztmc));
    // The first photo slot becoming visible marks the detail as loaded.
    assertTrue(StandIn.waitUntil(() -> detail.findViewById(R.id.im_gh_photo_first).getVisibility() == View.VISIBLE));
    detail.findViewById(R.id.rb_isno).performClick();
    type(detail, R.id.et_bz, "已停产");
    detail.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(detail::isFinishing));
    assertEquals("已停产", StandIn.get("jjbrcun/getPBrcZsxmztZfDetail", "token", token, "wyztid", "WY1")
        .getJSONObject("result").getString("remarks"));
    // After the save the list reloads. Row 0 is inflated again on each poll until it shows the
    // visited text.
    assertTrue(StandIn.waitUntil(() -> {
      ListView lv = list.findViewById(R.id.lv_result);
      View row = lv.getAdapter().getView(0, null, lv);
      TextView visited = row.findViewById(R.id.tv_sfzf); // null while the reload shows its footer
      return visited != null && "已走访".equals(visited.getText().toString());
    }));
  }

  @Test
  public void aFailedNextPageOfMarketPlayersCanBeAskedForAgain() {
    WyztListActivity list = open(WyztListActivity.class, "cbh", CBH, "flag", "0",
        "createDate", "2025-05-20 09:00:00");
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 2)));
    LoadMoreListView rows = list.findViewById(R.id.lv_result);
    // The route field is static and is swapped for a missing one. The finally block restores it so
    // later code uses the real route.
    String route = Globle.getWyztList;
    WyztListActivity.index = "2"; // as from a server with a second page
    Globle.getWyztList = route + "-missing";
    try {
      // A scroll followed by an idle scroll state makes LoadMoreListView ask for the next page,
      // which fails with the server-error toast.
      rows.scrollListBy(50); // a drag to the bottom
      rows.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
      assertTrue(StandIn.waitUntil(() -> "服务器异常，请重试...".equals(ShadowToast.getTextOfLatestToast())));
    } finally {
      Globle.getWyztList = route;
    }
    // With the route restored, the same gesture is repeated. Four rows show that a failed page can
    // still be requested again.
    rows.scrollListBy(50);
    rows.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 4)));
  }
}
