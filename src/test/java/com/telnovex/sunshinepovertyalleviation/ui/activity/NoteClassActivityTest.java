/*
 * Drives one household's note list through Robolectric. Setup signs in through StandIn, opens
 * NoteClassActivity with a NoteListBean extra and waits for two rows before any test runs. The
 * tests then delete a note after confirming it, write a note on AddNoteMyActivity and edit one on
 * NoteMyDetailActivity. Each time they check both the list rows and what StandIn.get returns for
 * the stored note, so they rely on this household starting with exactly two notes.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import com.telnovex.sunshinepovertyalleviation.bean.NoteListBean;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoteClassActivityTest {
  /**
   * Screen under test and its result list, both set again before every test.
   */
  private NoteClassActivity notes;
  private ListView list;

  @Before
  public void openNotesOfAHousehold() throws Exception {
    // Sign-in comes before the activity is built, because setup() already starts the list load
    // that the wait below depends on.
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
    // County, town and village are set separately; the add screen later shows them joined into one
    // address line.
    NoteListBean household = new NoteListBean();
    household.setPkhbh("P001");
    household.setHz("王大山");
    household.setJtrks("3");
    household.setSsxq("东山县");
    household.setSsxz("青石镇");
    household.setSsc("柳塘村");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteClassActivity.class)
        .putExtra("noteBean", household);
    // setup() runs create, start and resume, so the list load has begun by the time this returns.
    notes = Robolectric.buildActivity(NoteClassActivity.class, intent).setup().get();
    list = notes.findViewById(R.id.lv_result_wdbj);
    // Two rows is the count every test builds on: one is left after the delete, and three after
    // the add.
    assertTrue(StandIn.waitUntil(() -> rows() == 2));
  }

  /**
   * Returns -1 while no adapter is set, so the condition can be polled before the first reply
   * arrives without a NullPointerException.
   */
  private int rows() {
    return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
  }

  /**
   * Builds the row at this position with no recycled view and reads its tv_content text;
   * rowText(0) is the newest note.
   */
  private String rowText(int position) {
    return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_content))
        .getText().toString();
  }

  /**
   * Takes the intent the notes screen started last, checks its target class and builds that
   * activity from it. It throws if nothing was started, because next would be null.
   */
  private <T extends Activity> T follow(Class<T> type) {
    Intent next = shadowOf(notes).getNextStartedActivity();
    assertEquals(type.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(type, next).setup().get();
  }

  /**
   * Reads one note back by id with the stored token; for a removed id the delete test expects code
   * 204.
   */
  private static JSONObject storedNote(String id) throws Exception {
    return StandIn.get("bfbj/getJjbrcDetail", "token", token(), "id", id);
  }

  /**
   * Token kept in default shared preferences, or an empty string if none is stored.
   */
  private static String token() {
    return android.preference.PreferenceManager
        .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("token", "");
  }

  @Test
  public void listsNewestFirstAndDeletesAfterConfirming() throws Exception {
    assertEquals("协助办理医疗报销", rowText(0));
    // A long press on row 0 opens the confirm dialog, and the row goes only after tv_qd in that
    // dialog is clicked.
    list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
    assertTrue(StandIn.waitUntil(() -> rows() == 1));
    assertEquals("了解春耕备耕情况，送去化肥两袋", rowText(0));
    // Row 0 held note id 2, so the lookup now answers 204.
    assertEquals(204, storedNote("2").getInt("code"));
  }

  @Test
  public void writesANoteThatTheListThenShows() {
    notes.findViewById(R.id.release).performClick();
    AddNoteMyActivity add = follow(AddNoteMyActivity.class);
    assertEquals("东山县青石镇柳塘村", ((TextView) add.findViewById(R.id.tv_address)).getText().toString());
    // An empty et_ask is refused with a toast, and the add screen stays open.
    add.findViewById(R.id.tv_tj).performClick();
    assertEquals("请填写走访详情后提交", ShadowToast.getTextOfLatestToast());

    ((EditText) add.findViewById(R.id.et_ask)).setText("帮助联系收购茶叶");
    add.findViewById(R.id.tv_tj).performClick();
    // A save with text finishes the add screen, and the notes list reloads to three rows with the
    // new note at row 0.
    assertTrue(StandIn.waitUntil(() -> rows() == 3));
    assertTrue(add.isFinishing());
    assertEquals("帮助联系收购茶叶", rowText(0));
  }

  @Test
  public void opensANoteAndSavesTheEditedText() throws Exception {
    // Row 1 is the older note; the stored-note check below reads it as id 1.
    shadowOf(list).performItemClick(1);
    NoteMyDetailActivity detail = follow(NoteMyDetailActivity.class);
    EditText text = detail.findViewById(R.id.et_ask);
    // The detail text arrives after setup, so it is awaited before being replaced.
    assertTrue(StandIn.waitUntil(() -> "了解春耕备耕情况，送去化肥两袋".equals(text.getText().toString())));
    assertEquals("王大山", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());

    text.setText("送去化肥三袋");
    detail.findViewById(R.id.release).performClick();
    // release saves and finishes the screen; the stored bfxq field and then row 1 of the list both
    // show the new text.
    assertTrue(StandIn.waitUntil(detail::isFinishing));
    assertEquals("送去化肥三袋", storedNote("1").getJSONObject("result").getString("bfxq"));
    assertTrue(StandIn.waitUntil(() -> "送去化肥三袋".equals(rowText(1))));
  }
}
