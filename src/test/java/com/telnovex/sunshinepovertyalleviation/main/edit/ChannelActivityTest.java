/*
 * Drives the home channel grid through a full edit round trip. The test signs in, opens
 * MainActivity, clicks the grid's ninth cell to start ChannelActivity for a result, and moves one
 * channel from the other grid into the user's grid and one back out. It then hands the result code
 * back to MainActivity. Finally it checks the rebuilt home grid and the channel rows read through
 * ChannelManage from the app's SQLite helper, so the shown order and the stored order must agree.
 */
package com.telnovex.sunshinepovertyalleviation.main.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import com.telnovex.sunshinepovertyalleviation.check.application.MyApplication;
import com.telnovex.sunshinepovertyalleviation.main.dao.ChannelItem;
import com.telnovex.sunshinepovertyalleviation.main.dao.ChannelManage;
import com.telnovex.sunshinepovertyalleviation.ui.activity.MainActivity;
import com.telnovex.sunshinepovertyalleviation.ui.fragment.MyAssistFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The home grid's "全部" opens the channel editor; its choice is kept in SQLite and shown. */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

  /**
   * Reads each adapter item as a ChannelItem and collects its name in adapter order, so index 0 is
   * the grid's first cell.
   */
  private static List<String> names(GridView grid) {
    List<String> names = new ArrayList<>();
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      names.add(((ChannelItem) grid.getAdapter().getItem(i)).getName());
    }
    return names;
  }

  /**
   * Builds the cell view through the adapter and passes the position as both position and id, so
   * the grid's item-click listener fires as for a tap, without a laid-out grid.
   */
  private static void click(GridView grid, int position) {
    grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
  }

  @Test
  public void movedChannelsAreKeptAndShownOnTheHomeGrid() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = controller.get();
    // The test waits until gv_tab exists because the home tab's grid is not guaranteed to be there
    // right after setup.
    assertTrue(StandIn.waitUntil(() -> main.findViewById(R.id.gv_tab) != null));
    GridView home = main.findViewById(R.id.gv_tab);
    assertEquals("帮扶对象", names(home).get(0));
    assertEquals("全部", names(home).get(8));
    // Position 8 is the last of nine cells, the 全部 entry; the click should start an activity for
    // result, which the next line takes from the queue.
    click(home, 8);
    IntentForResult open = shadowOf(main).getNextStartedActivityForResult();

    ChannelActivity editor = Robolectric.buildActivity(ChannelActivity.class, open.intent).setup().get();
    GridView mine = editor.findViewById(R.id.userGridView);
    GridView more = editor.findViewById(R.id.otherGridView);
    assertEquals("求助平台", names(more).get(0));
    // The user's grid starts with eight channels. Adding 求助平台 puts it at index 8 of nine, and
    // removing 帮扶对象 from the front shifts it to index 7; 帮扶对象 lands at the end of the other grid.
    click(more, 0);
    click(mine, 0);
    assertEquals("求助平台", names(mine).get(7));
    assertEquals("帮扶对象", names(more).get(names(more).size() - 1));
    editor.findViewById(R.id.back).performClick();
    assertTrue(editor.isFinishing());
    assertEquals(MyAssistFragment.CHANNELRESULT, shadowOf(editor).getResultCode());

    // Robolectric does not deliver results by itself, so receiveResult hands CHANNELRESULT to
    // MainActivity with the original intent. gv_tab is then looked up again rather than reusing
    // the old reference.
    shadowOf(main).receiveResult(open.intent, MyAssistFragment.CHANNELRESULT, null);
    home = main.findViewById(R.id.gv_tab);
    // 入户走访 moves up to first because 帮扶对象 left the front, and 全部 stays at 8 after the eight user
    // channels.
    assertEquals("入户走访", names(home).get(0));
    assertEquals("求助平台", names(home).get(7));
    assertEquals("全部", names(home).get(8));
    List<ChannelItem> stored = ChannelManage.getManage(MyApplication.getApp().getSQLHelper()).getOtherChannel();
    assertEquals("帮扶对象", stored.get(stored.size() - 1).getName());
    controller.pause().stop().destroy(); // ends the home tab's headline ticker thread
  }
}
