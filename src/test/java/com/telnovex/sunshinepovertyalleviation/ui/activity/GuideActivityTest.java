/*
 * Drives the launcher activity under Robolectric. The first test pages through the guide adapter
 * and follows its last page to the login screen. The second sets the guide flag and signs in
 * first, then follows the intents from the guide to login and from login to the main screen. No
 * screen is really started: each test reads the next started intent from the Robolectric shadow
 * and builds the target activity from it by hand.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's guide pages lead to login; a logged-in start goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

  @Before
  public void start() throws Exception {
    StandIn.start();
  }

  /**
   * Resolves the intent the system uses to open the app, so the tests start GuideActivity the way
   * the launcher does. The first test also checks that this intent points at GuideActivity.
   */
  private static Intent launch() {
    return RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
  }

  @Test
  public void firstLaunchShowsThreeGuidePagesAndTheLastOpensLogin() {
    assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
    GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch()).setup().get();
    ViewPager pager = guide.findViewById(R.id.vp_guide);
    assertEquals(3, pager.getAdapter().getCount());
    // iv_go is looked up while page 0 is current, so the button found there is expected hidden.
    assertEquals(View.GONE, pager.findViewById(R.id.iv_go).getVisibility());
    pager.setCurrentItem(2, false);
    StandIn.waitUntil(() -> true);
    // Position 2 is the third and last of the three pages; the fragment the adapter returns for it
    // carries the button that must now be visible.
    View go = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView().findViewById(R.id.iv_go);
    assertEquals(View.VISIBLE, go.getVisibility());
    go.performClick();
    assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    // The guide finishes after starting login, so Back does not return to it.
    assertTrue(guide.isFinishing());
  }

  @Test
  public void loggedInStartSkipsGuideAndLoginToMainScreen() throws Exception {
    StandIn.signIn("zhangwei", "123456");
    // With "isfrist" set to 1 and a signed-in user, the guide is expected to start login straight
    // away without any paging.
    android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .edit().putInt("isfrist", 1).commit();
    Activity guide = Robolectric.buildActivity(GuideActivity.class, launch()).setup().get();
    Intent login = shadowOf(guide).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    // The login intent is fed into a fresh LoginActivity, which with the session from signIn
    // forwards to MainActivity and finishes itself.
    Activity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    assertEquals(MainActivity.class.getName(), shadowOf(loginScreen).getNextStartedActivity().getComponent().getClassName());
    assertTrue(loginScreen.isFinishing());
  }
}
