/*
 * Opens NewWebViewActivity2 with a title and an article url, then waits until the comment-area
 * label shows the two comments StandIn holds. The tests add a comment and delete it through the
 * long-press confirmation dialog, and they check that an empty comment and another user's comment
 * are refused. One test points the comment-list route at an unknown path to see the failure toast.
 * Each change is also checked against the number of comments StandIn stores.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewWebViewActivity2Test {
  private static final String URL = "http://203.0.113.54/web/views/djfp/article/1.html";
  private String token;
  private NewWebViewActivity2 page;
  private TextView plq;

  @Before
  public void open() throws Exception {
    StandIn.start();
    token = StandIn.signIn("zhangwei", "123456");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWebViewActivity2.class)
        .putExtra("title", "示范项目").putExtra("url", URL);
    page = Robolectric.buildActivity(NewWebViewActivity2.class, intent).setup().get();
    plq = page.findViewById(R.id.tv_plq);
    // The comments load after setup, so the count in the label is awaited before any test runs.
    assertTrue(StandIn.waitUntil(() -> plq.getText().toString().equals("评论区(2)")));
  }

  private int stored() throws Exception {
    // Counts what StandIn stores, so screen changes can be checked against the stored list.
    return StandIn.get("tydl/getTydlList", "token", token).getJSONArray("list").length();
  }

  @Test
  public void pageLoadsAndACommentIsAddedThenTheOwnOneDeleted() throws Exception {
    // The web view must load the exact url from the extra.
    assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    plq.performClick();
    ((EditText) page.findViewById(R.id.et_comment)).setText("学习了");
    page.findViewById(R.id.tv_comment).performClick();
    assertTrue(StandIn.waitUntil(() -> plq.getText().toString().equals("评论区(3)")));
    assertEquals(3, stored());

    ListView list = page.findViewById(R.id.lv_result);
    // The new comment is at row 0, because the list shows the newest comment first.
    assertEquals("学习了", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_content)).getText().toString());
    // The long press goes straight to the listener with no view, as row 0 is the signed-in user's
    // own comment.
    list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
    assertTrue(StandIn.waitUntil(() -> plq.getText().toString().equals("评论区(2)")));
    assertEquals(2, stored());
  }

  @Test
  public void emptyCommentIsRefusedAndOthersCommentsCannotBeDeleted() throws Exception {
    page.findViewById(R.id.tv_comment).performClick();
    assertEquals("请输入评论~", ShadowToast.getTextOfLatestToast());
    Dialog before = ShadowDialog.getLatestDialog();
    ListView list = page.findViewById(R.id.lv_result);
    // newest first: row 1 is the other user's
    list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
    // The latest dialog is unchanged, so long-pressing another user's comment opened no delete
    // confirmation.
    assertEquals(before, ShadowDialog.getLatestDialog());
    assertEquals(2, stored());
  }

  @Test
  public void aFailedCommentReloadSaysSo() {
    String route = Globle.getTydlList;
    // The route is a mutable static; the suffix makes the reload fail, and the finally block
    // restores the route for other tests.
    Globle.getTydlList = route + "-missing";
    try {
      page.onHeaderRefresh(null);
      assertTrue(StandIn.waitUntil(() -> "网络异常，请稍后重试！".equals(ShadowToast.getTextOfLatestToast())));
    } finally {
      Globle.getTydlList = route;
    }
  }
}
