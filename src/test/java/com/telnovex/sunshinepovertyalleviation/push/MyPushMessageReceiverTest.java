/*
 * Sends a broadcast with the push library's ACTION, callback and message extras, limited to the
 * app's own package, so the receiver declared in the manifest gets it. The test then checks the
 * title and description parsed from the JSON message, which MyPushMessageReceiver holds in static
 * fields, and the unread marker on the MainActivity started beforehand.
 */
package com.telnovex.sunshinepovertyalleviation.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import com.telnovex.sunshinepovertyalleviation.ui.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyPushMessageReceiverTest {

  @Test
  public void deliveredMessageReachesTheReceiverThroughTheManifest() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
    // MainActivity is created before the broadcast so its unread marker can be checked once the
    // message is handled.
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    Intent push = new Intent(PushMessageReceiver.ACTION)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName())
        .putExtra(PushMessageReceiver.EXTRA_CALLBACK, PushMessageReceiver.CALLBACK_MESSAGE)
        .putExtra(PushMessageReceiver.EXTRA_MESSAGE, "{\"title\":\"通知\",\"description\":\"明天上午开会\"}");
    RuntimeEnvironment.getApplication().sendBroadcast(push);
    // sendBroadcast only queues delivery; idling the main looper runs the receiver before its
    // static fields are read.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertEquals("通知", MyPushMessageReceiver.mtitle);
    assertEquals("明天上午开会", MyPushMessageReceiver.mcontent);
    // the main screen marks the new message
    assertEquals(View.VISIBLE, main.get().findViewById(R.id.iv_unread).getVisibility());
    main.pause().stop().destroy(); // ends the home tab's headline ticker thread
  }
}
