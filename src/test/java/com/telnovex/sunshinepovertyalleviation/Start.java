package com.telnovex.sunshinepovertyalleviation;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: the manifest's launcher activity, against the stand-in
 * server, and prints the texts its screen shows (README: "Start the app"). Not one of the tests:
 * Surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void launcher() throws Exception {
    StandIn.start();
    Intent launch =
        RuntimeEnvironment.getApplication()
            .getPackageManager()
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
    long settled = System.currentTimeMillis() + 3000; // let the server's first answers arrive
    StandIn.waitUntil(() -> System.currentTimeMillis() > settled);
    StringBuilder screen = new StringBuilder();
    print(activity.getWindow().getDecorView(), screen);
    System.out.println("== " + launcher.getSimpleName() + " shows:\n" + screen);
    assertTrue(screen.length() > 0);
  }

  private static void print(View view, StringBuilder out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      CharSequence hint = ((TextView) view).getHint();
      if (text.length() > 0) {
        out.append("  ").append(text).append('\n');
      } else if (hint != null) {
        out.append("  [").append(hint).append("]\n");
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }
}
