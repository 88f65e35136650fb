/*
 * Signs in through StandIn, opens MainActivity and waits until a fragment sits in fl_main. The
 * tests then check the home tab: the two rolling headlines, the reminder dialog, the warning grid,
 * the banner, the task centre and the channel grid. They also check tab switching and the unread
 * mark driven by the static handler. Follow-up screens are checked by taking the Intent the main
 * screen fired from its shadow and, where needed, building that activity from it. The @After hook
 * runs the remaining lifecycle so that the headline ticker ends with each test.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import com.telnovex.sunshinepovertyalleviation.check.application.MyApplication;
import com.telnovex.sunshinepovertyalleviation.main.dao.ChannelItem;
import com.telnovex.sunshinepovertyalleviation.main.dao.ChannelManage;
import com.telnovex.sunshinepovertyalleviation.ui.fragment.MyAssistFragment;
import com.telnovex.sunshinepovertyalleviation.ui.fragment.MyGuideFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen, its home tab (headlines, banner, warnings, task centre, channels). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * The controller is kept so that close() can pause, stop and destroy the same activity instance.
   */
  private ActivityController<MainActivity> controller;
  private MainActivity main;

  @Before
  public void open() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    main = controller.get();
    // The home fragment is placed after setup returns, so every test waits for it before it looks
    // up home-tab views.
    assertTrue(StandIn.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_main) != null));
  }

  /** Ends the home tab's headline ticker thread, which would otherwise outlive the test. */
  @After
  public void close() {
    // The step is skipped when the activity is already destroyed, so the lifecycle is not driven a
    // second time.
    if (!main.isDestroyed()) {
      controller.pause().stop().destroy();
    }
  }

  private String shown(int id) {
    return ((TextView) main.findViewById(id)).getText().toString();
  }

  /**
   * Each call takes the next Intent off the shadow's queue, so two calls return two different
   * started screens.
   */
  private String started() {
    return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
  }

  @Test
  public void homeTabShowsHeadlinesBannerAndWarnings() {
    assertEquals("我的帮扶", ((TextView) main.findViewById(R.id.tv_main_title)).getText().toString());
    assertEquals("第四季度入户走访开始", shown(R.id.textview_auto_roll));
    assertEquals("本季度还有1户未走访", shown(R.id.textview_auto_roll1));
    // The reminder dialog appears only after its data arrives, so it is awaited before its text is
    // read.
    assertTrue(StandIn.waitUntil(() -> ShadowDialog.getLatestDialog() != null));
    Dialog notice = ShadowDialog.getLatestDialog();
    assertEquals("您有贫困户本季度尚未走访，请尽快安排。", ((TextView) notice.findViewById(R.id.tv_tx_content)).getText().toString());
    assertEquals(View.VISIBLE, main.findViewById(R.id.ll_tx).getVisibility());
    // The warning grid is expected to hold three items from the home data.
    assertEquals(3, ((GridView) main.findViewById(R.id.gvStar)).getAdapter().getCount());
    assertEquals("　本季度走访将于12月31日结束，请抓紧完成。", ((TextView) main.findViewById(R.id.tv_content)).getText().toString());
    // The banner pages load separately from the headlines, so their count of two is awaited on its
    // own.
    assertTrue(StandIn.waitUntil(() -> ((ViewPager) main.findViewById(R.id.banner)).getAdapter().getCount() == 2));
    // every 4 s both headlines move on to the next line
    assertTrue(StandIn.waitUntil(() -> shown(R.id.textview_auto_roll).equals("扶贫政策问答上线")));
    // The second headline moves in step with the first, so it is checked straight after the first
    // has changed.
    assertEquals("柳塘村蔬菜大棚项目待走访", shown(R.id.textview_auto_roll1));
    // Once the headline has rolled on, the same tap opens SSfbWebActivity with the page address in
    // the mtitle extra, unlike the first headline in the next test.
    main.findViewById(R.id.ll_1).performClick();
    Intent web = shadowOf(main).getNextStartedActivity();
    assertEquals(SSfbWebActivity.class.getName(), web.getComponent().getClassName());
    assertEquals("http://203.0.113.54/web/views/ssfb/2.html", web.getStringExtra("mtitle"));
  }

  @Test
  public void headlineOpensReleaseAndTaskChannelOpensTaskCentre() {
    // The tap comes before the 4 s roll, so the first headline opens SSfbActivity with its own
    // text in the tv extra.
    main.findViewById(R.id.ll_1).performClick();
    Intent release = shadowOf(main).getNextStartedActivity();
    assertEquals(SSfbActivity.class.getName(), release.getComponent().getClassName());
    assertEquals("第四季度入户走访开始", release.getStringExtra("tv"));

    // Waiting for the reminder dialog means the home data has been loaded before the task channel
    // is tapped.
    assertTrue(StandIn.waitUntil(() -> ShadowDialog.getLatestDialog() != null));
    main.findViewById(R.id.rl_rwzx).performClick();
    Intent task = shadowOf(main).getNextStartedActivity();
    // The task centre is built from the Intent the main screen fired, so it gets exactly the
    // extras that were passed.
    RwzxActivity centre = Robolectric.buildActivity(RwzxActivity.class, task).setup().get();
    assertEquals("本季度走访结束不到10天", ((TextView) centre.findViewById(R.id.tv_yjnr)).getText().toString());
    // The first warning is marked yellow and not red, and the green mark beside the second warning
    // is shown.
    assertEquals(View.VISIBLE, centre.findViewById(R.id.tv_tx_yellow).getVisibility());
    assertEquals(View.GONE, centre.findViewById(R.id.tv_tx_red).getVisibility());
    assertEquals(View.VISIBLE, centre.findViewById(R.id.tv_tx_green1).getVisibility());
    assertEquals("上季度走访逾期", ((TextView) centre.findViewById(R.id.tv_yjnr2)).getText().toString());
    ListView households = centre.findViewById(R.id.lv_result);
    // The current-quarter list holds two households and the overdue list below it holds one.
    assertEquals(2, households.getAdapter().getCount());
    View row = households.getAdapter().getView(0, null, households);
    assertEquals("王大山", ((TextView) row.findViewById(R.id.tv_rw_name)).getText().toString());
    assertEquals(1, ((ListView) centre.findViewById(R.id.lv_result1)).getAdapter().getCount());
    assertEquals("2026-10-01至2026-12-31", ((TextView) centre.findViewById(R.id.tv_time2)).getText().toString());
  }

  @Test
  public void eachChannelOfTheGridOpensItsScreen() {
    // Fills the channel store so that the grid shows every channel before the clicks are checked.
    ChannelManage manage = ChannelManage.getManage(MyApplication.getApp().getSQLHelper());
    List<ChannelItem> all = new ArrayList<>(manage.getUserChannel());
    // Inserting at size minus 1 keeps the user list's last entry at the end; it is the one grid
    // item the loop never taps.
    all.addAll(all.size() - 1, manage.getOtherChannel());
    manage.saveChannel(all, new ArrayList<>());
    MyAssistFragment home = (MyAssistFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    // Calls the fragment's result hook with its own request and result codes, so it reloads the
    // grid from the saved channels without opening the channel editor.
    home.onActivityResult(MyAssistFragment.CHANNELREQUEST, MyAssistFragment.CHANNELRESULT, null);

    String[] screens = {"HelpingObjectActivity", "UserInterviewListActivity", "UserInterviewListActivity",
        "ProjectDetailActivity", "ZfdaActivity2", "YggsActivity", "ZjgkActivity", "NoteActiviity",
        "HelpPlatformActivity", "MomentsActivity", "PolicyActivity", "ServiceActivity", "XmcsActivity",
        "GwcsActivity", "JyjlActivity", "ZFTBListActivity"};
    GridView grid = main.findViewById(R.id.gv_tab);
    // One more item than screens, because the trailing entry is left out of the loop.
    assertEquals(screens.length + 1, grid.getAdapter().getCount());
    for (int i = 0; i < screens.length; i++) {
      grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
      Intent intent = shadowOf(main).getNextStartedActivity();
      // The channel name is the assertion message, so a failure names the channel that opened the
      // wrong screen.
      assertEquals(((ChannelItem) grid.getAdapter().getItem(i)).getName(),
          "com.telnovex.sunshinepovertyalleviation.ui.activity." + screens[i], intent.getComponent().getClassName());
      // Items 1 and 2 open the same list screen and are told apart only by iszf, which is "0" for
      // item 1 and "1" for item 2.
      if (i == 1 || i == 2) {
        assertEquals(String.valueOf(i - 1), intent.getStringExtra("iszf"));
      }
    }
  }

  @Test
  public void tabsSwitchAndMessageMarkFollowsPushAndReading() {
    main.findViewById(R.id.rb_guide).performClick();
    assertEquals("督导", ((TextView) main.findViewById(R.id.tv_main_title)).getText().toString());
    assertTrue(StandIn.waitUntil(() -> main.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof MyGuideFragment && f.isVisible())));

    View unread = main.findViewById(R.id.iv_unread);
    // mhandler is static, so the message reaches the current MainActivity: 1 shows the unread
    // mark, -2 hides it and 8 finishes the screen.
    MainActivity.mhandler.sendEmptyMessage(1);
    // A condition that is already true is used only to let the posted message be handled before
    // the view is checked.
    StandIn.waitUntil(() -> true);
    assertEquals(View.VISIBLE, unread.getVisibility());
    main.findViewById(R.id.rl_news).performClick();
    assertEquals(NewsActivity.class.getName(), started());
    MainActivity.mhandler.sendEmptyMessage(-2);
    StandIn.waitUntil(() -> true);
    assertEquals(View.GONE, unread.getVisibility());
    MainActivity.mhandler.sendEmptyMessage(8);
    assertTrue(StandIn.waitUntil(main::isFinishing));
  }

  @Test
  public void leavingBeforeTheBannerArrivesIsSafe() throws Exception {
    // Per the test's name, the GETAPPVERSION reply comes late, while another MainActivity is
    // opened and fully destroyed, so handling the reply after the screen is gone must not fail.
    StandIn.answerLate("GETAPPVERSION", () -> {
      ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
      assertTrue(StandIn.waitUntil(() -> left.get().getSupportFragmentManager().findFragmentById(R.id.fl_main) != null));
      left.pause().stop().destroy();
    });
  }
}
