package com.telnovex.sunshinepovertyalleviation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.telnovex.sunshinepovertyalleviation.ui.activity.GuideActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.LoginActivity;
import com.telnovex.sunshinepovertyalleviation.ui.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host, Robolectric: the manifest's launcher activity, against the stand-in
 * server, and prints the texts its screen shows (README: "Start the app"); from the guide pages it
 * walks on to login (a seed account) and the main screen, printing each. Not one of the tests:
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
    if (!(activity instanceof GuideActivity)) {
      assertTrue(show(activity).length() > 0);
    } else {
      // the guide's last page opens login; log in with a seed account of the stand-in
      ViewPager pager = activity.findViewById(R.id.vp_guide);
      System.out.println("== GuideActivity shows " + pager.getAdapter().getCount() + " guide pages; the last one's button opens login");
      pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
      StandIn.waitUntil(() -> true);
      Fragment last = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getAdapter().getCount() - 1);
      last.getView().findViewById(R.id.iv_go).performClick();
      activity = Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
      show(activity);
      ((EditText) activity.findViewById(R.id.eT_userName)).setText("zhangwei");
      ((EditText) activity.findViewById(R.id.eT_passWord)).setText("123456");
      System.out.println("== log in as zhangwei / 123456");
      activity.findViewById(R.id.btn_login).performClick();
      assertTrue(StandIn.waitUntil(activity::isFinishing));
      activity = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
      assertTrue(show(activity).length() > 0);
    }
  }

  /** Lets the server's first answers arrive, then prints the texts of the screen and its dialog. */
  private static StringBuilder show(Activity activity) {
    StandIn.settle(3000);
    StringBuilder screen = new StringBuilder();
    print(activity.getWindow().getDecorView(), screen);
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      screen.append("  -- dialog:\n");
      print(dialog.getWindow().getDecorView(), screen);
    }
    System.out.println("== " + activity.getClass().getSimpleName() + " shows:\n" + screen);
    return screen;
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
