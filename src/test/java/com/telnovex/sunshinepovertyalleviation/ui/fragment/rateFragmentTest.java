/*
 * Covers the other-projects page for one signed-in user, working only on the current quarter. NOW
 * and QUARTERS come from TcddxmListActivityTest, and records() uses QUARTERS[NOW] as the key of
 * this quarter's array in the list answer. open() is kept out of @Before, so a test can store a
 * record first with storeRecord and have the fragment load it. Checks go through StandIn.get with
 * the token, so each save and delete is confirmed by reading the server back. One test points the
 * detail route at a missing path to exercise the failure display.
 */
package com.telnovex.sunshinepovertyalleviation.ui.fragment;

import static com.telnovex.sunshinepovertyalleviation.ui.activity.TcddxmListActivityTest.NOW;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.TcddxmListActivityTest.QUARTERS;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.TcddxmListActivityTest.follow;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.TcddxmListActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.activity.AddrateDetailActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.RateDetailActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The other projects' page: this quarter's progress record added, opened and edited, deleted. */
@RunWith(RobolectricTestRunner.class)
public class rateFragmentTest {
  /**
   * Token from sign-in, used for every direct server read in this class.
   */
  private String token;
  private FragmentActivity host;

  @Before
  public void signIn() throws Exception {
    StandIn.start();
    token = StandIn.signIn("zhaolei", "123456");
  }

  private void open() {
    // Each call builds a new host, so the fragment loads its list from scratch.
    host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, new rateFragment()).commitNow();
  }

  private JSONArray records() throws Exception {
    // The list answer groups records by quarter; only the current quarter's array is returned.
    return StandIn.get("tcsyddzsxm/getQtxmList", "token", token)
        .getJSONObject("result").getJSONArray(QUARTERS[NOW]);
  }

  private JSONObject stored() throws Exception {
    // Takes the first record of this quarter, so at least one must exist.
    String id = records().getJSONObject(0).getString("id");
    return StandIn.get("tcsyddzsxm/getQtxmDetail", "token", token, "id", id).getJSONObject("result");
  }

  private void storeRecord() throws Exception {
    // Writes a record with a name and progress text, and no id, through the edit route. Tests
    // calling this then expect one row.
    String form = new JSONObject().put("xmmc", "村道硬化").put("mqxmjz", "路基完成").toString();
    StandIn.get("tcsyddzsxm/editQtxmDetail", "token", token, "result", form);
  }

  @Test
  public void addsThisQuartersProgressAndListsIt() throws Exception {
    open();
    // The list starts empty before adding.
    assertTrue(StandIn.waitUntil(() -> shows(host, R.id.lv_result, 0)));
    host.findViewById(R.id.tv_add).performClick();
    AddrateDetailActivity add = follow(host, AddrateDetailActivity.class);
    ((EditText) add.findViewById(R.id.et_xmmc)).setText("安全饮水工程");
    ((EditText) add.findViewById(R.id.et_ztr)).setText("35.5");
    add.findViewById(R.id.release).performClick();
    // Submitting finishes the add screen, and the list then shows the new row.
    assertTrue(StandIn.waitUntil(add::isFinishing));
    assertTrue(StandIn.waitUntil(() -> shows(host, R.id.lv_result, 1)));
    assertEquals("安全饮水工程", stored().getString("xmmc"));
    assertEquals("35.5", stored().getString("ztr"));
  }

  @Test
  public void opensARecordAndSavesItsEdit() throws Exception {
    storeRecord();
    open();
    assertTrue(StandIn.waitUntil(() -> shows(host, R.id.lv_result, 1)));
    ((ListView) host.findViewById(R.id.lv_result)).performItemClick(null, 0, 0);
    RateDetailActivity detail = follow(host, RateDetailActivity.class);
    // ll_all turns visible once the detail has loaded.
    assertTrue(StandIn.waitUntil(() -> detail.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE));
    EditText progress = detail.findViewById(R.id.et_xmjzmc);
    assertEquals("路基完成", progress.getText().toString());
    progress.setText("已通车");
    detail.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(detail::isFinishing));
    assertEquals("已通车", stored().getString("mqxmjz"));
    // The name is unchanged by the progress edit.
    assertEquals("村道硬化", stored().getString("xmmc"));
  }

  @Test
  public void aSecondDotTypedInsideANumberIsDroppedAndTheDigitsKept() throws Exception {
    String form = new JSONObject().put("xmmc", "村道硬化").put("ztr", "12.34").toString();
    StandIn.get("tcsyddzsxm/editQtxmDetail", "token", token, "result", form);
    open();
    assertTrue(StandIn.waitUntil(() -> shows(host, R.id.lv_result, 1)));
    ((ListView) host.findViewById(R.id.lv_result)).performItemClick(null, 0, 0);
    RateDetailActivity detail = follow(host, RateDetailActivity.class);
    assertTrue(StandIn.waitUntil(() -> detail.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE));
    EditText total = detail.findViewById(R.id.et_ztr);
    // The cursor goes after the first digit, so inserting "." would make "1.2.34". The field drops
    // the second dot and keeps "12.34".
    total.setSelection(1);
    total.getText().insert(1, ".");
    assertEquals("12.34", total.getText().toString());
    detail.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(detail::isFinishing));
    // The stored total matches the untouched value.
    assertEquals("12.34", stored().getString("ztr"));
  }

  @Test
  public void deletesARecordAfterConfirming() throws Exception {
    storeRecord();
    open();
    assertTrue(StandIn.waitUntil(() -> shows(host, R.id.lv_result, 1)));
    ListView lv = host.findViewById(R.id.lv_result);
    // Calls the long-click listener directly with a null view.
    lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
    // Confirming in the dialog deletes the record.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
    assertTrue(StandIn.waitUntil(() -> shows(host, R.id.lv_result, 0)));
    assertEquals(0, records().length());
  }

  @Test
  public void aDetailThatFailsToLoadSaysSoAndItsSubmitSavesNothing() throws Exception {
    String route = Globle.GETQTXMDETAIL;
    // The static detail route is pointed at a missing path, so the detail request fails.
    Globle.GETQTXMDETAIL = route + "-missing";
    RateDetailActivity detail;
    try {
      detail = Robolectric.buildActivity(RateDetailActivity.class,
          new Intent(RuntimeEnvironment.getApplication(), RateDetailActivity.class).putExtra("id", "1")).setup().get();
      TextView result = detail.findViewById(R.id.tv_result);
      assertTrue(StandIn.waitUntil(() -> "获取数据失败".equals(result.getText().toString())));
    } finally {
      // The route is restored in finally, so later tests use the real route even if an assertion
      // fails.
      Globle.GETQTXMDETAIL = route;
    }
    detail.findViewById(R.id.release).performClick();
    // After a second of settling, the submit has had time to act; the screen must still be open
    // and no record stored.
    StandIn.settle(1000);
    assertFalse(detail.isFinishing());
    assertEquals(0, records().length());
  }
}
