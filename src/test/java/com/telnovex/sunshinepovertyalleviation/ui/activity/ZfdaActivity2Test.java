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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZfdaActivity2Test {
  private static final String YEAR = ZfdaActivity2.getStringDate().substring(0, 4);

  @Before
  public void signIn() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
  }

  private static int rows(ListView list) {
    return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  @Test
  public void archiveListsTheYearsTargetsAndARowOpensItsVisits() {
    ZfdaActivity2 archive = Robolectric.setupActivity(ZfdaActivity2.class);
    assertTrue(StandIn.waitUntil(
        () -> archive.findViewById(R.id.rl_basicInfo).getVisibility() == View.VISIBLE));
    assertEquals(YEAR + "年", text(archive.getWindow().getDecorView(), R.id.tv_chooseyear));
    ListView households = archive.findViewById(R.id.lv_ruhu);
    assertEquals(2, rows(households));
    assertEquals(1, rows((ListView) archive.findViewById(R.id.lv_rucun)));
    assertEquals(1, rows((ListView) archive.findViewById(R.id.lv_tcxm)));

    shadowOf(households).performItemClick(0);
    Intent next = shadowOf(archive).getNextStartedActivity();
    assertEquals("PKH001", next.getStringExtra("pkhbh"));
    assertEquals("0", next.getStringExtra("type"));
    assertEquals(YEAR, next.getStringExtra("mNd"));

    ZfdaListActivity visits = Robolectric.buildActivity(ZfdaListActivity.class, next).setup().get();
    assertTrue(StandIn.waitUntil(
        () -> visits.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE));
    visits.findViewById(R.id.tv_chooseyear).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
    ListView list = visits.findViewById(R.id.lv_result);
    visits.findViewById(R.id.tv_time2).performClick();
    assertTrue(StandIn.waitUntil(() -> rows(list) == 1));
    assertEquals("2019年", text(visits.getWindow().getDecorView(), R.id.tv_chooseyear));
    assertEquals("走访时间：2019-05-12 10:00:00", text(list.getAdapter().getView(0, null, list), R.id.time));
    visits.findViewById(R.id.tv_time3).performClick();
    assertEquals(View.VISIBLE, visits.findViewById(R.id.ll_error).getVisibility());
  }

  @Test
  public void villageVisitsComeByQuarterUnderTheirOwnRoute() {
    Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ZfdaListActivity.class)
        .putExtra("type", "1").putExtra("pkhbh", "PKC001").putExtra("mNd", "2019");
    ZfdaListActivity visits = Robolectric.buildActivity(ZfdaListActivity.class, intent).setup().get();
    ListView list = visits.findViewById(R.id.lv_result);
    visits.findViewById(R.id.tv_time3).performClick();
    assertTrue(StandIn.waitUntil(() -> rows(list) == 1));
    assertEquals("走访时间：2019-08-01 09:00:00", text(list.getAdapter().getView(0, null, list), R.id.time));
  }
}
