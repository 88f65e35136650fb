/*
 * Exercises two tree screens whose id_tree lists hold Node items; tapping a leaf must start a
 * particular activity. The fund test follows a leaf into the fund screen, picks a year from a
 * dialog and then a month tab, and waits for the totals. The party test checks each named leaf
 * against the screen it opens. Before each test, the static ZjylActivity.isdj is reset, because a
 * static field keeps its value from one test to the next.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import com.telnovex.sunshinepovertyalleviation.util.treeBean.Node;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZjgkActivityTest {

  @Before
  public void signIn() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
    ZjylActivity.isdj = false;
  }

  @Test
  public void aFundLeafOpensThatFundsTotalsForTheChosenYearAndMonth() {
    ZjgkActivity tree = Robolectric.setupActivity(ZjgkActivity.class);
    ListView nodes = tree.findViewById(R.id.id_tree);
    // Starts at -1 and keeps the last index whose node name matches, so it stays -1 if no node has
    // that name.
    int leaf = -1;
    for (int i = 0; i < nodes.getAdapter().getCount(); i++) {
      if ("城乡低保".equals(((Node) nodes.getAdapter().getItem(i)).getName())) {
        leaf = i;
      }
    }
    shadowOf(nodes).performItemClick(leaf);
    Intent next = shadowOf(tree).getNextStartedActivity();
    // The leaf passes its fund type in the "type" extra, here "7".
    assertEquals("7", next.getStringExtra("type"));

    ZjylActivity fund = Robolectric.buildActivity(ZjylActivity.class, next).setup().get();
    // Waiting for the error panel shows the first request is done before the year dialog is
    // opened.
    assertTrue(StandIn.waitUntil(() -> fund.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE));
    fund.findViewById(R.id.tv_chooseyear).performClick();
    // Position 1 is the second year in the dialog's list.
    shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_result)).performItemClick(1);
    StandIn.settle(1000); // the year's own answer first, not after the month's
    fund.findViewById(R.id.tv_time3).performClick();
    TextView total = fund.findViewById(R.id.tv_hj);
    // The total is polled until it shows the expected sum, because the month's answer arrives
    // asynchronously.
    assertTrue(StandIn.waitUntil(() -> "1500.00".equals(total.getText().toString())));
    assertEquals("城乡低保", ((TextView) fund.findViewById(R.id.tv_zjmc)).getText().toString());
    assertEquals("1200.00", ((TextView) fund.findViewById(R.id.tv_czsjzfje)).getText().toString());
  }

  @Test
  public void partyTreeLeavesOpenTheirScreens() {
    ZzbActivity tree = Robolectric.setupActivity(ZzbActivity.class);
    ListView nodes = tree.findViewById(R.id.id_tree);
    // Both arrays are parallel: leaves[k] must open screens[k], so their order and length have to
    // stay in step.
    String[] leaves = {"队伍成员", "队伍培训", "扶贫政策", "工作纪实", "项目上报", "工作总结", "三进三帮", "富民项目"};
    Class<?>[] screens = {DwglListActivity.class, DwpxActivity.class, FpzcActivity.class, GzjsActivity.class,
        XmsbActivity.class, GzzjActivity.class, SjsbActivity.class, FmxmActivity.class};
    for (int leaf = 0; leaf < leaves.length; leaf++) {
      for (int i = 0; i < nodes.getAdapter().getCount(); i++) {
        if (leaves[leaf].equals(((Node) nodes.getAdapter().getItem(i)).getName())) {
          // Every node carrying the name is clicked, and each click starts an activity.
          shadowOf(nodes).performItemClick(i);
        }
      }
      // The leaf name is the assertion message, so a failure says which leaf opened the wrong
      // screen.
      assertEquals(leaves[leaf], screens[leaf].getName(),
          shadowOf(tree).getNextStartedActivity().getComponent().getClassName());
    }
  }
}
