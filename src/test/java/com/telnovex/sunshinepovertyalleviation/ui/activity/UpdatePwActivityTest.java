/*
 * Drives the password screen after a sign-in, with "password" seeded in the default preferences
 * for the screen to compare the old password against. submit fills the three fields, presses btnOK
 * and returns the latest toast, so each refusal can be checked inline. A successful change is
 * proved by logging in through StandIn directly: code 0 for the new password and 201 for the
 * replaced one.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.EditText;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdatePwActivityTest {
  /**
   * The screen is rebuilt before each test, and the second test replaces it again to run a second
   * change.
   */
  private UpdatePwActivity activity;

  @Before
  public void open() throws Exception {
    StandIn.start();
    StandIn.signIn("zhangwei", "123456");
    // LoginActivity keeps the typed password; the screen compares the old one with it
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .edit().putString("password", "123456").commit();
    // The screen is built only after the preference write.
    activity = Robolectric.setupActivity(UpdatePwActivity.class);
  }

  private String submit(String old, String pw, String pw2) {
    ((EditText) activity.findViewById(R.id.old_pwd)).setText(old);
    ((EditText) activity.findViewById(R.id.new_pwd)).setText(pw);
    ((EditText) activity.findViewById(R.id.new_pwd2)).setText(pw2);
    activity.findViewById(R.id.btnOK).performClick();
    // The latest toast is returned, so a check on a refusal sees the message from this press.
    return ShadowToast.getTextOfLatestToast();
  }

  @Test
  public void changesPasswordThenLoginTakesTheNewOne() throws Exception {
    submit("123456", "abcdef", "abcdef");
    // The change completes asynchronously, so the test waits for the screen to close before
    // reading the toast.
    assertTrue(StandIn.waitUntil(activity::isFinishing));
    assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
    assertEquals(0, StandIn.get("user/login", "account", "zhangwei", "password", "abcdef").getInt("code"));
    // Code 201 for the previous password shows that the server replaced it rather than adding a
    // second one.
    assertEquals(201, StandIn.get("user/login", "account", "zhangwei", "password", "123456").getInt("code"));
  }

  @Test
  public void theNewPasswordIsTheOldOneForTheNextChange() throws Exception {
    submit("123456", "abcdef", "abcdef");
    assertTrue(StandIn.waitUntil(activity::isFinishing));
    // A fresh screen accepts the just-set password as the old one, so the compared value follows
    // each successful change.
    activity = Robolectric.setupActivity(UpdatePwActivity.class);
    submit("abcdef", "654321", "654321");
    assertTrue(StandIn.waitUntil(activity::isFinishing));
    assertEquals(0, StandIn.get("user/login", "account", "zhangwei", "password", "654321").getInt("code"));
  }

  @Test
  public void refusesEmptyShortWrongOrUnchangedPasswords() throws Exception {
    // The order of calls does not matter because every call is refused. The last login with the
    // original password, still code 0, shows that none of them changed anything.
    assertEquals("请输入之前的密码", submit("", "abcdef", "abcdef"));
    assertEquals("密码必须大于6位", submit("123456", "abc", "abc"));
    assertEquals("旧密码和登录密码不相同！", submit("654321", "abcdef", "abcdef"));
    assertEquals("两次输入的密码不相同！", submit("123456", "abcdef", "abcdeg"));
    assertEquals("新密码不能与之前密码相同！", submit("123456", "123456", "123456"));
    assertFalse(activity.isFinishing());
    assertEquals(0, StandIn.get("user/login", "account", "zhangwei", "password", "123456").getInt("code"));
  }
}
