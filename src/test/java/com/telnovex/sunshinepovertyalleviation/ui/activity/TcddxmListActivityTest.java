/*
 * Covers a coordinated project's visit records by quarter. It uses the list screen (opened with
 * the project number in "pkcbh"), the add screen the list starts, the edit screen a row opens and
 * deletion by long press. QUARTERS holds the JSON array keys of a project's visit list and TABS
 * the matching tab views, and both are indexed by NOW. shows and follow are shared helpers that
 * VillageVisitTest also imports. shows checks data rows or the empty text, and follow asserts and
 * builds the next started screen. visits and storeVisit call StandIn directly with the signed-in
 * token to seed and verify records.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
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

/** A coordinated project's visit records by quarter: add, open and edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class TcddxmListActivityTest {
  /**
   * The key order matches TABS. NOW, below, divides the 0-based Calendar month by 3, so months 0-2
   * give index 0, months 9-11 give index 3, and QUARTERS[NOW] names the current quarter's array.
   */
  public static final String[] QUARTERS = {"dyjd", "dejd", "dsanjd", "dsjd"};
  /**
   * Holds the tab views in the same quarter order, so TABS[i] switches the list to QUARTERS[i].
   */
  static final int[] TABS = {R.id.tv_jd_one, R.id.tv_jd_two, R.id.tv_jd_three, R.id.tv_jd_fore};
  /** Index (0-3) of the quarter the app and the stand-in both take from today's date. */
  public static final int NOW = Calendar.getInstance().get(Calendar.MONTH) / 3;
  /**
   * Holds the token returned by the sign-in in signIn, used by the direct StandIn queries.
   */
  private String token;

  @Before
  public void signIn() throws Exception {
    StandIn.start();
    token = StandIn.signIn("zhaolei", "123456");
  }

  private TcddxmListActivity open(String xmbh) {
    // The project number travels as the "pkcbh" extra.
    Intent intent = new Intent().putExtra("pkcbh", xmbh);
    return Robolectric.buildActivity(TcddxmListActivity.class, intent).setup().get();
  }

  /**
   * With rows 0, the check passes when the tv_zwsj empty text is visible. Otherwise the list must
   * be visible and hold exactly rows data rows, with header and footer views excluded: a count of
   * 3 with one footer and no header matches rows 2.
   */
  public static boolean shows(Activity a, int listId, int rows) {
    ListView lv = a.findViewById(listId);
    return rows == 0
        ? a.findViewById(R.id.tv_zwsj).getVisibility() == View.VISIBLE
        : lv.getVisibility() == View.VISIBLE
            && lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == rows;
  }

  public static <T extends Activity> T follow(Activity from, Class<T> type) {
    // getNextStartedActivity removes the intent from the shadow's queue, so a second call sees the
    // activity started after it.
    Intent next = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), next.getComponent().getClassName());
    // The new screen is built from the captured intent itself, so it receives the extras the first
    // screen put in.
    return Robolectric.buildActivity(type, next).setup().get();
  }

  private JSONArray visits(String xmbh) throws Exception {
    // Fetches the project's visit list and returns only the current quarter's array.
    return StandIn.get("tcsyddzsxm/getJcTcsyddzsxmList", "token", token, "xmbh", xmbh)
        .getJSONObject("result").getJSONArray(QUARTERS[NOW]);
  }

  private void storeVisit(String xmbh, String xmjz) throws Exception {
    // An empty id sends a new visit through the edit route. The tests rely on this to find one row
    // in the current quarter afterwards.
    String form = new JSONObject().put("id", "").put("xmbh", xmbh).put("xmjz", xmjz).toString();
    StandIn.get("tcsyddzsxm/editTcsyddzsxmDetail", "token", token, "result", form);
  }

  @Test
  public void addsThisQuartersVisitFromTheProjectAndListsIt() throws Exception {
    TcddxmListActivity list = open("TC2025002");
    // Project TC2025002 starts with no visit this quarter, so the empty text shows.
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 0)));
    list.findViewById(R.id.tv_add).performClick();
    TcxmAddDetailActivity add = follow(list, TcxmAddDetailActivity.class);
    // ll_all becoming visible marks the add form as loaded.
    assertTrue(StandIn.waitUntil(() -> add.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE));
    assertEquals("肉牛养殖合作社", ((TextView) add.findViewById(R.id.et_xmmc)).getText().toString());

    ((EditText) add.findViewById(R.id.et_xmjz)).setText("存栏120头");
    // After cb_xmmcs is clicked, the values stored below are xmmcbg "2", zynrbg "1" and sssjytxf
    // "0".
    add.findViewById(R.id.cb_xmmcs).performClick();
    add.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(add::isFinishing));
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 1)));
    JSONObject stored = StandIn.get("tcsyddzsxm/getTcsyddzsxmDetail", "token", token,
        "id", visits("TC2025002").getJSONObject(0).getString("id")).getJSONObject("result");
    assertEquals("存栏120头", stored.getString("xmjz"));
    assertEquals("2", stored.getString("xmmcbg"));
    assertEquals("1", stored.getString("zynrbg"));
    assertEquals("0", stored.getString("sssjytxf"));
  }

  @Test
  public void opensAVisitAndSavesItsEdit() throws Exception {
    storeVisit("TC2025001", "电站已并网");
    TcddxmListActivity list = open("TC2025001");
    // The visit seeded above is the single row.
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 1)));
    ListView lv = list.findViewById(R.id.lv_result);
    lv.performItemClick(null, 0, 0);
    IncomeFragmentDetailActivity detail = follow(list, IncomeFragmentDetailActivity.class);
    assertTrue(StandIn.waitUntil(() -> detail.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE));
    EditText xmjz = detail.findViewById(R.id.et_xmjz);
    assertEquals("电站已并网", xmjz.getText().toString());
    // lv_fplxr shows one entry in the loaded visit.
    assertEquals(1, ((ListView) detail.findViewById(R.id.lv_fplxr)).getAdapter().getCount());

    xmjz.setText("发电收益已分配");
    // Choosing rb_no makes et_bxfbz the reason, and the stored record shows it as sssjytxf "1"
    // with bz set.
    detail.findViewById(R.id.rb_no).performClick();
    ((EditText) detail.findViewById(R.id.et_bxfbz)).setText("工期延后");
    detail.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(detail::isFinishing));
    JSONObject stored = StandIn.get("tcsyddzsxm/getTcsyddzsxmDetail", "token", token,
        "id", visits("TC2025001").getJSONObject(0).getString("id")).getJSONObject("result");
    assertEquals("发电收益已分配", stored.getString("xmjz"));
    assertEquals("1", stored.getString("sssjytxf"));
    assertEquals("工期延后", stored.getString("bz"));
    // The first zjsy entry's yt is read back, so the edit keeps that nested list intact.
    assertEquals("设备采购", stored.getJSONArray("zjsy").getJSONObject(0).getString("yt"));
  }

  @Test
  public void deletesThisQuartersVisitAfterConfirming() throws Exception {
    storeVisit("TC2025001", "x");
    TcddxmListActivity list = open("TC2025001");
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 1)));
    ListView lv = list.findViewById(R.id.lv_result);
    // The long-click is sent through the list's listener, and the dialog that opens is confirmed
    // with tv_qd.
    lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 0)));
    // The quarter's array on StandIn is empty too, not only the screen.
    assertEquals(0, visits("TC2025001").length());
  }

  @Test
  public void oneVisitPerQuarterAndOnlyOnTheCurrentTab() throws Exception {
    storeVisit("TC2025001", "x");
    TcddxmListActivity list = open("TC2025001");
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 1)));
    list.findViewById(R.id.tv_add).performClick();
    // The current quarter already holds its visit, so add is refused with a toast and no screen
    // starts.
    assertEquals("本季度信息采集完毕！", ShadowToast.getTextOfLatestToast());

    // (NOW + 1) % 4 picks the next quarter's tab, wrapping from 3 to 0. That tab shows no rows,
    // yet add is still refused, with a differently punctuated toast.
    list.findViewById(TABS[(NOW + 1) % 4]).performClick();
    assertTrue(shows(list, R.id.lv_result, 0));
    list.findViewById(R.id.tv_add).performClick();
    assertEquals("本季度信息已采集完毕!", ShadowToast.getTextOfLatestToast());
    // No intent was queued, so neither press started the add screen.
    assertEquals(null, shadowOf(list).getNextStartedActivity());
  }

  @Test
  public void visitFormDropsASecondDecimalPointAndALeadingOne() throws Exception {
    storeVisit("TC2025001", "x");
    TcddxmListActivity list = open("TC2025001");
    assertTrue(StandIn.waitUntil(() -> shows(list, R.id.lv_result, 1)));
    ((ListView) list.findViewById(R.id.lv_result)).performItemClick(null, 0, 0);
    IncomeFragmentDetailActivity detail = follow(list, IncomeFragmentDetailActivity.class);
    assertTrue(StandIn.waitUntil(() -> detail.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE));
    EditText sjsy = detail.findViewById(R.id.et_sjsy);
    // Typing a second decimal point removes it and leaves "12.5" with a toast. A value starting
    // with a point, ".5", is cleared to empty.
    sjsy.setText("12.5.");
    assertEquals("12.5", sjsy.getText().toString());
    assertEquals("输入非法字符，请重新输入", ShadowToast.getTextOfLatestToast());
    sjsy.setText(".5");
    assertEquals("", sjsy.getText().toString());
  }
}
