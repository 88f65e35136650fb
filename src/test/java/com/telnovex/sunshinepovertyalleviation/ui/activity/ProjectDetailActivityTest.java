/*
 * Exercises ProjectDetailActivity signed in as a different user, reusing the follow and shows
 * helpers of TcddxmListActivityTest. One test checks the project rows, the pkcbh extra passed to
 * the visits screen, and the move to pager page 1 with its tab text turning blue. The other
 * destroys the screen while the reply to its project request is held back.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static com.telnovex.sunshinepovertyalleviation.ui.activity.TcddxmListActivityTest.follow;
import static com.telnovex.sunshinepovertyalleviation.ui.activity.TcddxmListActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The project visit screen: my coordinated projects on page 0, a project opens its visits. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailActivityTest {
  @Before
  public void signIn() throws Exception {
    StandIn.start();
    StandIn.signIn("zhaolei", "123456");
  }

  @Test
  public void listsMyProjectsOpensOnesVisitsAndSwitchesPage() {
    ProjectDetailActivity screen = Robolectric.setupActivity(ProjectDetailActivity.class);
    // The rows come after setup, so the test waits through the shared shows helper for lv_income
    // with 2 before reading row 1.
    assertTrue(StandIn.waitUntil(() -> shows(screen, R.id.lv_income, 2)));
    ListView projects = screen.findViewById(R.id.lv_income);
    View row = projects.getAdapter().getView(1, null, projects);
    assertEquals("肉牛养殖合作社", ((TextView) row.findViewById(R.id.tv_xmmc)).getText().toString());
    // performItemClick with a null view still reaches the item listener; the row read above hands
    // TC2025002 to the visits screen.
    projects.performItemClick(null, 1, 1);
    TcddxmListActivity visits = follow(screen, TcddxmListActivity.class);
    assertEquals("TC2025002", visits.getIntent().getStringExtra("pkcbh"));

    // rl_complete moves the pager to page 1 and colours tv_complete with bg_blue.
    screen.findViewById(R.id.rl_complete).performClick();
    assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
    int blue = screen.getResources().getColor(R.color.bg_blue);
    assertEquals(blue, ((TextView) screen.findViewById(R.id.tv_complete)).getCurrentTextColor());
  }

  @Test
  public void leavingBeforeMyProjectsArriveIsSafe() throws Exception {
    // The lambda builds the screen, waits until its list view exists, then pauses, stops and
    // destroys it. All of this runs inside StandIn.answerLate for GETTCSYDDLIST, so the screen is
    // gone before that reply is due.
    StandIn.answerLate("GETTCSYDDLIST", () -> {
      ActivityController<ProjectDetailActivity> left = Robolectric.buildActivity(ProjectDetailActivity.class).setup();
      assertTrue(StandIn.waitUntil(() -> left.get().findViewById(R.id.lv_income) != null));
      left.pause().stop().destroy();
    });
  }
}
