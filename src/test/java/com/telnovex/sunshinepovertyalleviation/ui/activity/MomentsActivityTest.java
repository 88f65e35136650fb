/*
 * Exercises the moments feed in MomentsActivity and its posting screen mMainActivity, signed in
 * before each test. Rows are read by asking the list adapter for fresh views, and likes and
 * comments go through the pop-up that each row opens. Every change is confirmed both on screen and
 * in what StandIn returns from pyq/getPyqxx. A small ContentProvider registered under the media
 * authority answers picture queries with one temp file path, so the posting screen can pick a
 * picture. Searches filter the feed by unit, and the tests check that posting or refreshing during
 * a search keeps the filtered result.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import com.telnovex.sunshinepovertyalleviation.photo.activity.mMainActivity;
import java.io.File;
import java.nio.file.Files;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MomentsActivityTest {
  private String token;
  private MomentsActivity feed;
  private ListView rows;

  /** The device's picture store, holding one picture file. */
  public static class Pictures extends ContentProvider {
    /**
     * The field is static because Robolectric creates the provider itself; a test sets it before
     * registering the provider.
     */
    static String path;

    @Override public boolean onCreate() {
      return true;
    }

    /**
     * Any query gets exactly one row, with path as its first value, whatever the Uri, selection or
     * order.
     */
    @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
      MatrixCursor cursor = new MatrixCursor(columns);
      cursor.addRow(new Object[] {path});
      return cursor;
    }

    @Override public String getType(Uri uri) {
      return "image/png";
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override public int delete(Uri uri, String s, String[] a) {
      return 0;
    }

    @Override public int update(Uri uri, ContentValues values, String s, String[] a) {
      return 0;
    }
  }

  @Before
  public void openFeed() throws Exception {
    StandIn.start();
    token = StandIn.signIn("zhangwei", "123456");
    // isadd is static and could be left set by an earlier test in the JVM, so it is cleared before
    // the feed opens.
    MomentsActivity.isadd = false;
    feed = Robolectric.setupActivity(MomentsActivity.class);
    rows = feed.findViewById(R.id.list_moment);
    // The adapter is attached only after the first page loads, so its presence marks the feed as
    // ready.
    assertTrue(StandIn.waitUntil(() -> rows.getAdapter() != null));
  }

  /**
   * A new view is built on each call, so checks see the adapter's current data and not a stale
   * recycled row.
   */
  private View row(int i) {
    return rows.getAdapter().getView(i, null, rows);
  }

  private String text(int i, int id) {
    return ((TextView) row(i).findViewById(id)).getText().toString();
  }

  /**
   * Fetches the first stored page (index 0), so the tests can check that a change reached StandIn
   * and not only the screen.
   */
  private JSONArray stored() throws Exception {
    return StandIn.get("pyq/getPyqxx", "token", token, "index", "0").getJSONArray("list");
  }

  /** Taps a moment's pop-up button, then like or comment in the pop-up. */
  private void pop(int i, int action) {
    row(i).findViewById(R.id.iv_pop).performClick();
    // The pop-up belongs to the application, so it is found through the application's shadow, not
    // the activity's.
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    popup.getContentView().findViewById(action).performClick();
    // Running the main looper lets the work posted by the pop-up click finish before the test
    // continues.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void showsTheFeedNewestFirstSearchesByUnitAndRefreshes() throws Exception {
    // Row 0 is the header holding the search button, so three rows mean two moments; the newest
    // moment is row 1.
    assertEquals(3, rows.getAdapter().getCount());
    assertEquals("张伟", text(1, R.id.tv_nick));
    // Delete is offered on the signed-in user's own moment in row 1 and hidden on the other user's
    // moment in row 2.
    assertEquals(View.VISIBLE, row(1).findViewById(R.id.tv_delete).getVisibility());
    assertEquals(View.GONE, row(2).findViewById(R.id.tv_delete).getVisibility());
    assertEquals("张伟", text(2, R.id.tv_goodmembers));

    feed.onFooterRefresh(null);
    // With every moment already loaded, a footer refresh only reports that there is no more data.
    assertEquals("没有更多数据啦~", ShadowToast.getTextOfLatestToast());

    row(0).findViewById(R.id.iv_search).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Dialog search = ShadowDialog.getLatestDialog();
    search.findViewById(R.id.bt_ok).performClick();
    // An empty search is refused with a prompt and sends no request.
    assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
    ((EditText) search.findViewById(R.id.et_dw)).setText("镇政府");
    search.findViewById(R.id.bt_ok).performClick();
    // Filtering by unit leaves the header plus one moment, which belongs to the second account.
    assertTrue(StandIn.waitUntil(() -> rows.getAdapter().getCount() == 2));
    assertEquals("李娜", text(1, R.id.tv_nick));

    // The new moment is stored directly under a second account, so only a header refresh can bring
    // it into the list, and it appears at row 1 as the newest.
    StandIn.get("pyq/savePyqxx", "token", StandIn.signIn("lina", "654321"), "fbnr", "镇里新修了路");
    feed.onHeaderRefresh(null);
    assertTrue(StandIn.waitUntil(() -> rows.getAdapter().getCount() == 3));
    assertEquals("镇里新修了路", text(1, R.id.tv_content));
  }

  @Test
  public void likesOnceRepliesAndDeletesMyOwnMoment() throws Exception {
    pop(2, R.id.pop_comment_widget);
    assertEquals(View.VISIBLE, feed.findViewById(R.id.ll_fb).getVisibility());
    feed.findViewById(R.id.tv_comment).performClick();
    // Sending an empty comment is refused with a prompt.
    assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
    pop(2, R.id.pop_comment_widget);
    ((EditText) feed.findViewById(R.id.et_comment)).setText("路通了就好");
    feed.findViewById(R.id.tv_comment).performClick();
    // The reply lands on stored moment 1 (row 2), which already had one reply, so a count of two
    // shows it was saved.
    assertTrue(StandIn.waitUntil(() -> {
      try {
        return stored().getJSONObject(1).getJSONArray("hfnrList").length() == 2;
      } catch (Exception e) {
        return false;
      }
    }));

    // A like shows the user's name at once; the second like is refused on the device, and StandIn
    // still lists one liker.
    pop(1, R.id.pop_like_widget);
    assertEquals("张伟", text(1, R.id.tv_goodmembers));
    pop(1, R.id.pop_like_widget);
    assertEquals("您已赞过他", ShadowToast.getTextOfLatestToast());
    assertTrue(StandIn.waitUntil(() -> {
      try {
        return stored().getJSONObject(0).getJSONArray("dzr").length() == 1;
      } catch (Exception e) {
        return false;
      }
    }));

    row(1).findViewById(R.id.tv_delete).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
    // After the confirmed delete the list keeps the header plus one moment, and the store keeps
    // one moment.
    assertTrue(StandIn.waitUntil(() -> rows.getAdapter().getCount() == 2));
    assertTrue(StandIn.waitUntil(() -> {
      try {
        return stored().length() == 1;
      } catch (Exception e) {
        return false;
      }
    }));
  }

  @Test
  public void postsTextWithAPictureFromTheDeviceAndTheFeedShowsIt() throws Exception {
    // A small temp file is enough, since the test checks only that one picture is uploaded.
    File picture = File.createTempFile("field", ".png");
    Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
    Pictures.path = picture.getPath();
    // Registering under the media authority makes the picker's query reach Pictures.
    Robolectric.buildContentProvider(Pictures.class).create("media");

    feed.findViewById(R.id.release).performClick();
    mMainActivity post = Robolectric.buildActivity(mMainActivity.class,
        shadowOf(feed).getNextStartedActivity()).setup().get();
    post.findViewById(R.id.release).performClick();
    // Releasing with neither text nor a picture is refused before anything is sent.
    assertEquals("请输入内容或选择图片", ShadowToast.getTextOfLatestToast());

    post.findViewById(R.id.tv_add).performClick();
    AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
    // Item 0 of the choice dialog picks from the picture store, which adds one photo to the grid.
    shadowOf(choose).clickOnItem(0);
    assertEquals(1, ((GridView) post.findViewById(R.id.gv_photos)).getAdapter().getCount());
    ((EditText) post.findViewById(R.id.et_content)).setText("新栽的果苗");
    post.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(post::isFinishing));

    // The newest stored moment comes first, holding the text and one uploaded picture address.
    JSONObject newest = stored().getJSONObject(0);
    assertEquals("新栽的果苗", newest.getString("fbnr"));
    assertEquals(1, newest.getJSONArray("urls").length());
    // The feed reloads to the header plus three moments, with the new post as the newest row.
    assertTrue(StandIn.waitUntil(() -> rows.getAdapter().getCount() == 4
        && text(1, R.id.tv_content).equals("新栽的果苗")));
  }

  @Test
  public void postingDuringASearchReloadsTheSearch() throws Exception {
    row(0).findViewById(R.id.iv_search).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Dialog search = ShadowDialog.getLatestDialog();
    ((EditText) search.findViewById(R.id.et_dw)).setText("镇政府");
    search.findViewById(R.id.bt_ok).performClick();
    assertTrue(StandIn.waitUntil(() -> rows.getAdapter().getCount() == 2));

    feed.findViewById(R.id.release).performClick();
    mMainActivity post = Robolectric.buildActivity(mMainActivity.class,
        shadowOf(feed).getNextStartedActivity()).setup().get();
    ((EditText) post.findViewById(R.id.et_content)).setText("县里开了培训会");
    post.findViewById(R.id.release).performClick();
    assertTrue(StandIn.waitUntil(post::isFinishing));
    // The pause gives any reload time to finish; the unchanged two rows then show that the search
    // was reloaded, not the whole feed.
    StandIn.settle(1500);
    assertEquals(2, rows.getAdapter().getCount());
    assertEquals("李娜", text(1, R.id.tv_nick));
  }

  @Test
  public void aSearchThatFindsNothingEmptiesTheFeed() {
    row(0).findViewById(R.id.iv_search).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Dialog search = ShadowDialog.getLatestDialog();
    ((EditText) search.findViewById(R.id.et_dw)).setText("市林业局");
    search.findViewById(R.id.bt_ok).performClick();
    assertTrue(StandIn.waitUntil(() -> "暂无信息".equals(ShadowToast.getTextOfLatestToast())));
    // Runs the redraw that follows the empty result, so the child count reflects the emptied list.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, rows.getChildCount()); // no row of the old feed is left to tap
  }
}
