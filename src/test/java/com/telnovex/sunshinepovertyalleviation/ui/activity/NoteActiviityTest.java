/*
 * Signs in, opens NoteActiviity and waits for its list of households, which StandIn supplies as
 * two rows. The second row's address field is checked, then tapping the first row must start
 * NoteClassActivity. That Intent carries the household as a Serializable NoteListBean whose
 * household number is checked.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import com.telnovex.sunshinepovertyalleviation.bean.NoteListBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoteActiviityTest {

  @Test
  public void listsTheHelpersHouseholdsAndOpensOnesNotes() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
    NoteActiviity households = Robolectric.setupActivity(NoteActiviity.class);
    ListView list = households.findViewById(R.id.lv_result);
    // The adapter is set only after the households load, so its presence marks the list as ready.
    assertTrue(StandIn.waitUntil(() -> list.getAdapter() != null));
    assertEquals(2, list.getAdapter().getCount());
    assertEquals("东山县青石镇柳塘村", ((TextView) list.getAdapter().getView(1, null, list)
        .findViewById(R.id.tv_address)).getText().toString());

    // Clicking through the shadow fires the list's item-click listener for row 0, as a tap would.
    shadowOf(list).performItemClick(0);
    Intent next = shadowOf(households).getNextStartedActivity();
    assertEquals(NoteClassActivity.class.getName(), next.getComponent().getClassName());
    // The household is passed whole as a Serializable extra, and its number identifies which
    // household was opened.
    assertEquals("P001", ((NoteListBean) next.getSerializableExtra("noteBean")).getPkhbh());
  }
}
