/*
 * Tests the password-reset screen with phone 13800000001, whose password at the start is 123456.
 * The test requests an SMS code, reads it back through StandIn's /__standin/sms path and enters it
 * with a new password. It checks the result by logging in through user/login. The screen must also
 * refuse a missing field, a ten-digit number and an unregistered phone.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RetrievePwdActivityTest {
  private static final String PHONE = "13800000001";
  /**
   * Built fresh for each test after StandIn starts; no one is signed in.
   */
  private RetrievePwdActivity activity;

  @Before
  public void open() throws Exception {
    StandIn.start();
    activity = Robolectric.setupActivity(RetrievePwdActivity.class);
  }

  private void type(int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  /**
   * Compares text with the latest toast; it goes inside waitUntil because toasts that follow a
   * request appear later.
   */
  private boolean toastIs(String text) {
    return text.equals(ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void resetsPasswordWithSmsCodeThenLoginTakesIt() throws Exception {
    type(R.id.et_phone, PHONE);
    activity.findViewById(R.id.tv_getTimer).performClick();
    assertTrue(StandIn.waitUntil(() -> toastIs("获取验证码成功，请查看")));
    // The code issued for this phone is read back, so no fixed code is assumed.
    String code = StandIn.get("/__standin/sms", "lxdh", PHONE).getString("code");

    type(R.id.et_yzm, code);
    type(R.id.et_new_pwd, "newpass1");
    activity.findViewById(R.id.btnOK).performClick();
    assertTrue(StandIn.waitUntil(activity::isFinishing));
    assertEquals("密码修改成功,快去登录吧", ShadowToast.getTextOfLatestToast());
    // code 0 from user/login with the new password shows that the reset was stored.
    assertEquals(0, StandIn.get("user/login", "account", PHONE, "password", "newpass1").getInt("code"));
  }

  @Test
  public void wrongCodeKeepsPageAndOldPassword() throws Exception {
    type(R.id.et_phone, PHONE);
    activity.findViewById(R.id.tv_getTimer).performClick();
    assertTrue(StandIn.waitUntil(() -> toastIs("获取验证码成功，请查看")));
    type(R.id.et_yzm, "x");
    type(R.id.et_new_pwd, "newpass1");
    activity.findViewById(R.id.btnOK).performClick();
    assertTrue(StandIn.waitUntil(() -> toastIs("验证码错误")));
    assertFalse(activity.isFinishing());
    // The old password still logs in.
    assertEquals(0, StandIn.get("user/login", "account", PHONE, "password", "123456").getInt("code"));
  }

  @Test
  public void refusesEmptyFieldAndMalformedOrUnknownPhone() {
    type(R.id.et_phone, PHONE);
    // OK with only the phone filled is refused, and the toast is checked at once without waiting.
    activity.findViewById(R.id.btnOK).performClick();
    assertEquals("该页信息为必填项，不能为空", ShadowToast.getTextOfLatestToast());

    // A ten-digit number fails the format check, with no waiting.
    type(R.id.et_phone, "1380000000");
    activity.findViewById(R.id.tv_getTimer).performClick();
    assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

    // A well-formed number that is not registered is refused only after a reply, so this toast is
    // awaited.
    type(R.id.et_phone, "13912345678");
    activity.findViewById(R.id.tv_getTimer).performClick();
    assertTrue(StandIn.waitUntil(() -> toastIs("该手机号未注册")));
  }
}
