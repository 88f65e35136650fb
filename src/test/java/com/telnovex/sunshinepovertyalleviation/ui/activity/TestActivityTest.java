/*
 * Checks that tapping tv on TestActivity sends one share request through WXAPIFactory to the
 * timeline scene, with a web page link, a title and a thumbnail that decodes as an image.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telnovex.sunshinepovertyalleviation.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

  @Test
  public void tapSharesThePageLinkToMomentsWithTheAppIcon() {
    TestActivity activity = Robolectric.setupActivity(TestActivity.class);
    List<SendMessageToWX.Req> sent = WXAPIFactory.getSentReqs();
    // The list of sent requests is shared across the run, so the size before the tap locates the
    // new request at index before.
    int before = sent.size();
    activity.findViewById(R.id.tv).performClick();

    assertEquals(before + 1, sent.size());
    SendMessageToWX.Req req = sent.get(before);
    assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
    assertEquals("http://www.travel-app.example/", req.message.mediaObject.webpageUrl);
    assertEquals("畅行泰州APP", req.message.title);
    // The thumbnail bytes must decode back to a bitmap.
    assertTrue(BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length) != null);
  }
}
