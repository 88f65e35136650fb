/*
 * Covers the help platform: the signed-in user's own questions, editing an unanswered one through
 * picker dialogs, rating answers and confirming, answering another person's question, and the
 * read-only view once an answer is confirmed. @Before signs in, opens HelpPlatformActivity and
 * waits until its list has an adapter, so every test starts from a loaded list held in list and
 * rows. Detail screens are built either from the intent the list started (openRow) or from a
 * hand-made intent with "id" and "state" extras. Outcomes are checked by reading the stored
 * question through StandIn.get.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpPlatformActivityTest {
  /**
   * Token from signIn, used by myDetail and the other direct reads.
   */
  private String token;
  /**
   * The list screen stays alive for the whole test, so a test can read its next started intent and
   * later see its rows refresh.
   */
  private HelpPlatformActivity list;
  private ListView rows;

  @Before
  public void openMyQuestions() throws Exception {
    StandIn.start();
    token = StandIn.signIn("zhangwei", "123456");
    list = Robolectric.setupActivity(HelpPlatformActivity.class);
    rows = list.findViewById(R.id.lv_result);
    // Tests begin only once the list has an adapter, since row counts and views cannot be read
    // before then.
    assertTrue(StandIn.waitUntil(() -> rows.getAdapter() != null));
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  private static String text(Activity screen, int id) {
    // Searches from the window's decor view, so any view in the activity's window is found.
    return text(screen.getWindow().getDecorView(), id);
  }

  private static void clickRow(ListView lv, int i) {
    // i serves as both position and row id, and the row view is built from the adapter so the
    // click carries a real view.
    lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
  }

  private static boolean toastIs(String text) {
    // The expected text is the receiver, so a null latest toast gives false instead of throwing.
    return text.equals(ShadowToast.getTextOfLatestToast());
  }

  /** Opens the detail screen the list starts for row i. */
  private <T extends Activity> T openRow(int i, Class<T> type) {
    clickRow(rows, i);
    Intent next = shadowOf(list).getNextStartedActivity();
    // Fails early if the row opens a different screen than the one the test is about to build.
    assertEquals(type.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(type, next).setup().get();
  }

  private JSONObject myDetail(String id) throws Exception {
    // Reads the user's own question by id through bfbj/getBrQzxq; its answers sit in qzhdList.
    return StandIn.get("bfbj/getBrQzxq", "token", token, "id", id).getJSONObject("result");
  }

  @Test
  public void listsOnlyMyQuestionsWithTheirState() {
    // Three rows: row 0 is unanswered and row 1 is answered, and the state labels are compared as
    // text.
    assertEquals(3, rows.getAdapter().getCount());
    View second = rows.getAdapter().getView(1, null, rows);
    assertEquals("就业务工", text(second, R.id.xm));
    assertEquals("已解答", text(second, R.id.state));
    assertEquals("未解答", text(rows.getAdapter().getView(0, null, rows), R.id.state));
  }

  @Test
  public void editsAnUnansweredQuestionWithAnotherType() throws Exception {
    HelpPlatformDetailActivity detail = openRow(0, HelpPlatformDetailActivity.class);
    assertTrue(StandIn.waitUntil(() -> text(detail, R.id.tv_name).equals("张伟")));
    ((EditText) detail.findViewById(R.id.et_mlkn1)).setText("  缺少嫁接技术  ");
    // tv_wtlx opens a type dialog; clicking its row 2 writes that type into the label on the
    // detail screen.
    detail.findViewById(R.id.tv_wtlx).performClick();
    Dialog types = ShadowDialog.getLatestDialog();
    clickRow(types.findViewById(R.id.lv_result), 2);
    assertEquals("住房安全", text(detail, R.id.tv_wtlx));
    detail.findViewById(R.id.btn_tj).performClick();
    assertTrue(StandIn.waitUntil(detail::isFinishing));
    assertEquals("缺少嫁接技术", myDetail("1").getString("czwt"));
    assertEquals("住房安全", myDetail("1").getString("qzlx"));
    assertEquals("县农业局", myDetail("1").getString("qzdw")); // target not picked: left as it was
  }

  @Test
  public void aUnitPickerOpenedAfterAFilterPicksFromTheFullList() {
    HelpPlatformDetailActivity detail = openRow(0, HelpPlatformDetailActivity.class);
    assertTrue(StandIn.waitUntil(() -> text(detail, R.id.tv_name).equals("张伟")));
    detail.findViewById(R.id.tv_qzdw).performClick();
    // The first unit picker is filtered through search_content and then dismissed without a
    // choice.
    Dialog filtered = ShadowDialog.getLatestDialog();
    ((EditText) filtered.findViewById(R.id.search_content)).setText("住建");
    filtered.dismiss();
    detail.findViewById(R.id.tv_qzdw).performClick();
    // The second picker must show the full list again, so its row 0 is expected to be the same
    // unit already stored for question 1.
    clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_result), 0);
    assertEquals("县农业局", text(detail, R.id.tv_qzdw));
  }

  @Test
  public void ratesAnAnswerOnceThenConfirmsAndTheListRefreshes() throws Exception {
    HelpPlatformDetailActivity detail = openRow(1, HelpPlatformDetailActivity.class);
    ListView answers = detail.findViewById(R.id.lv_result);
    assertTrue(StandIn.waitUntil(() -> answers.getAdapter() != null));
    View unrated = answers.getAdapter().getView(0, null, answers);
    View fourStars = answers.getAdapter().getView(1, null, answers);
    // Answer 0 has no rating, so its star row ll_wxpj is hidden. Answer 1 is rated four, so
    // iv_star4 shows and iv_star5 does not.
    assertEquals(View.GONE, unrated.findViewById(R.id.ll_wxpj).getVisibility());
    assertEquals(View.VISIBLE, fourStars.findViewById(R.id.iv_star4).getVisibility());
    assertEquals(View.GONE, fourStars.findViewById(R.id.iv_star5).getVisibility());

    // Clicking an already rated answer only shows a toast; the unrated answer then opens the star
    // dialog.
    clickRow(answers, 1);
    assertEquals("该条解答已评价", ShadowToast.getTextOfLatestToast());
    clickRow(answers, 0);
    Dialog stars = ShadowDialog.getLatestDialog();
    // Choosing the third star and confirming stores hdpj "3" on the first answer.
    stars.findViewById(R.id.iv_star3).performClick();
    stars.findViewById(R.id.tv_shure).performClick();
    assertTrue(StandIn.waitUntil(() -> toastIs("评论成功")));
    assertEquals("3", myDetail("2").getJSONArray("qzhdList").getJSONObject(0).getString("hdpj"));

    // btn_tj confirms the question. The stored qzzt becomes "3", and the background list must
    // update row 1's state without being reopened.
    detail.findViewById(R.id.btn_tj).performClick();
    assertTrue(StandIn.waitUntil(detail::isFinishing));
    assertEquals("3", myDetail("2").getString("qzzt"));
    assertTrue(StandIn.waitUntil(() -> text(rows.getAdapter().getView(1, null, rows), R.id.state)
        .equals("已确认")));
  }

  @Test
  public void answersAnotherPersonsQuestionButNotWithBlankText() throws Exception {
    // One intent, question "4" with state "2", is shared by both answer screens below.
    Intent intent = new Intent().putExtra("id", "4").putExtra("state", "2");
    HelpPlatWdjdDetailActivity again =
        Robolectric.buildActivity(HelpPlatWdjdDetailActivity.class, intent).setup().get();
    assertTrue(StandIn.waitUntil(() -> text(again, R.id.tv_name).equals("李娜")));
    ((EditText) again.findViewById(R.id.et_wdfa)).setText("   ");
    again.findViewById(R.id.btn_tj).performClick();
    assertEquals("请输入解答方案", ShadowToast.getTextOfLatestToast());

    HelpPlatFormAllDetailActivity other =
        Robolectric.buildActivity(HelpPlatFormAllDetailActivity.class, intent).setup().get();
    assertTrue(StandIn.waitUntil(() -> text(other, R.id.tv_name).equals("李娜")));
    // tv_zwjd is expected visible before anything is submitted.
    assertEquals(View.VISIBLE, other.findViewById(R.id.tv_zwjd).getVisibility());
    ((EditText) other.findViewById(R.id.et_wdfa)).setText("可联系县电商中心");
    other.findViewById(R.id.btn_tj).performClick();
    assertTrue(StandIn.waitUntil(other::isFinishing));
    // Another person's question is read through bfbj/getTrQzxq. After answering, its qzzt stays
    // "2".
    JSONObject asked = StandIn.get("bfbj/getTrQzxq", "token", token, "id", "4").getJSONObject("result");
    assertEquals("可联系县电商中心", asked.getJSONArray("qzhdList").getJSONObject(0).getString("qzhdnr"));
    assertEquals("2", asked.getString("qzzt"));
  }

  @Test
  public void myAnswerScreenHidesTheAnswerBoxOnceConfirmed() {
    // With state "3", existing answers are still listed, but the answer box and the button bar are
    // both hidden.
    Intent intent = new Intent().putExtra("id", "3").putExtra("state", "3");
    HelpPlatWdjdDetailActivity mine =
        Robolectric.buildActivity(HelpPlatWdjdDetailActivity.class, intent).setup().get();
    ListView answers = mine.findViewById(R.id.lv_result);
    assertTrue(StandIn.waitUntil(() -> answers.getAdapter() != null));
    assertEquals("已列入改造计划", text(answers.getAdapter().getView(0, null, answers), R.id.nr));
    assertEquals(View.GONE, mine.findViewById(R.id.ll_wdjd).getVisibility());
    assertEquals(View.GONE, mine.findViewById(R.id.ll_btn).getVisibility());
  }
}
