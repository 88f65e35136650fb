/*
 * Drives the app's picker and prompt dialogs under Robolectric: each test shows a dialog on a bare
 * activity, clicks its views by id and records in the shared got list what the dialog's listener
 * hands back. Each test compares got with the whole expected list, so the order of the clicks is
 * part of what is checked. The county, town and village dialogs fill their rows only some time
 * after show(), so those tests poll with StandIn.waitUntil before they read rows. Each of those
 * dialogs is then built from the key picked in the one before it.
 */
package com.telnovex.sunshinepovertyalleviation.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import com.telnovex.sunshinepovertyalleviation.bean.GWBean;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {
  /**
   * setup() takes the activity through create, start and resume. JUnit makes a new test instance
   * for each test method, so every test gets its own activity and an empty got list.
   */
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  private final List<String> got = new ArrayList<>();

  private static void click(Dialog dialog, int id) {
    dialog.findViewById(id).performClick();
  }

  private static List<String> rows(Dialog dialog) {
    ListView list = dialog.findViewById(R.id.lv_result);
    List<String> rows = new ArrayList<>();
    // The null check runs on every pass, so a list with no adapter yet gives an empty list instead
    // of throwing. That lets waitUntil poll this helper until the rows arrive.
    for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
      // Each row is built afresh, with no recycled view, and its tv_county text is read, so every
      // dialog's row layout used here must contain that id.
      rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_county))
          .getText().toString());
    }
    return rows;
  }

  private static void tapRow(Dialog dialog, int position) {
    ListView list = dialog.findViewById(R.id.lv_result);
    list.performItemClick(null, position, position);
  }

  @Test
  public void datePickerHandsThePickedDayAsYearMonthDay() {
    SearchSelectDialog3 dialog = new SearchSelectDialog3(activity);
    dialog.show();
    dialog.setOnClickListener(
        new SearchSelectDialog3.SetonClickListenerInterface() {
          @Override
          public void dosn1(String date) {
            got.add(date);
          }

          @Override
          public void dosn2() {
            got.add("cancel");
          }
        });
    ((DatePicker) dialog.findViewById(R.id.dp_date)).updateDate(2021, 2, 5); // months from 0
    click(dialog, R.id.tv_qd);
    click(dialog, R.id.tv_qx);
    assertEquals(List.of("2021-03-05", "cancel"), got);
  }

  @Test
  public void listPickerShowsValuesAndHandsCodeAndValueOfTheTappedRow() {
    ArrayList<GWBean> places = new ArrayList<>();
    for (String[] p : new String[][] {{"01", "东区"}, {"02", "西区"}}) {
      GWBean bean = new GWBean();
      bean.setCode(p[0]);
      bean.setValue(p[1]);
      places.add(bean);
    }
    ChooseYearDialog2 dialog = new ChooseYearDialog2(activity, R.style.DialogTheme, places, "选择地点");
    dialog.show();
    dialog.setonClickListener((code, value) -> got.add(code + " " + value));
    assertEquals("选择地点", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
    assertEquals(List.of("东区", "西区"), rows(dialog));
    tapRow(dialog, 1);
    assertEquals(List.of("02 西区"), got);
  }

  @Test
  public void countyTownVillagePickersListThePlacesUnderThePickedOne() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
    SearchXZCResultDialog county = new SearchXZCResultDialog(activity, R.style.DialogTheme);
    county.show();
    // mlist is a static field of the dialog class holding the rows it loaded, and the listener
    // uses it to turn the tapped position back into a key.
    county.setonClickListener(position -> got.add(SearchXZCResultDialog.mlist.get(position).getKey()));
    assertTrue(StandIn.waitUntil(() -> rows(county).size() == 2));
    assertEquals(List.of("东山县", "西河区"), rows(county));
    // Tapping row 1, 西河区, puts its key 320291 first in got, and the town dialog below is built for
    // that key.
    tapRow(county, 1);

    SearchXZCResultDialog2 town = new SearchXZCResultDialog2(activity, R.style.DialogTheme, got.get(0));
    town.show();
    town.setonClickListener(position -> got.add(SearchXZCResultDialog2.mlist.get(position).getKey()));
    assertTrue(StandIn.waitUntil(() -> !rows(town).isEmpty()));
    assertEquals(List.of("枫林街道", "云岭镇"), rows(town));
    tapRow(town, 0);

    SearchXZCResultDialog3 village = new SearchXZCResultDialog3(activity, R.style.DialogTheme, got.get(1));
    village.show();
    // Unlike the two listeners above, this one records the row's value, so the village pick lands
    // in got as its name rather than its key.
    village.setonClickListener(position -> got.add(SearchXZCResultDialog3.mlist.get(position).getValue()));
    assertTrue(StandIn.waitUntil(() -> !rows(village).isEmpty()));
    tapRow(village, 1);
    assertEquals(List.of("320291", "320291101", "杏花村"), got);
  }

  @Test
  public void countyPickerWithoutSessionSaysSoAndListsNothing() throws Exception {
    StandIn.start();
    SearchXZCResultDialog county = new SearchXZCResultDialog(activity, R.style.DialogTheme);
    county.show();
    assertTrue(StandIn.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null));
    assertEquals("登录信息过期,请退出重新登录！", ShadowToast.getTextOfLatestToast());
    assertTrue(rows(county).isEmpty());
  }

  @Test
  public void noticeShowsTitleAndMessageAndRemarkBoxHandsBackTheTrimmedText() {
    // The constructor takes the message before the title, as the two assertions below show.
    TishiJycyDialog notice = new TishiJycyDialog(activity, R.style.DialogTheme, "请上传房屋图片", "住房保障提醒");
    notice.show();
    notice.setOnClickListener(() -> got.add("ok"));
    assertEquals("住房保障提醒", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
    assertEquals("请上传房屋图片", ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
    click(notice, R.id.tv_ok);

    TishiBzDialog remark = new TishiBzDialog(activity, R.style.DialogTheme, "旧说明");
    remark.show();
    remark.setOnClickListener(bz -> got.add(bz));
    EditText box = remark.findViewById(R.id.et_bz);
    assertEquals("旧说明", box.getText().toString());
    box.setText("  新说明 ");
    // Confirming hands back the box's text with its leading and trailing spaces removed.
    click(remark, R.id.tv_qd);
    assertEquals(List.of("ok", "新说明"), got);
  }
}
