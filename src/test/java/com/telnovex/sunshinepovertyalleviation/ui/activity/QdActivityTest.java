/*
 * Checks that QdActivity, opened with no sign-in, lists three sign-in rows and shows the first
 * row's address.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;
import com.telnovex.sunshinepovertyalleviation.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QdActivityTest {

  @Test
  public void listsTheSignIns() {
    QdActivity a = Robolectric.setupActivity(QdActivity.class);
    ListView list = a.findViewById(R.id.lv_result);
    // The list is already full after setup, so nothing is awaited.
    assertEquals(3, list.getAdapter().getCount());
    TextView address = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_address);
    assertEquals("示例市示例路1号", address.getText().toString());
  }
}
