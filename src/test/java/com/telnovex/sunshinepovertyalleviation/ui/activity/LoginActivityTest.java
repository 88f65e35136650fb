/*
 * Drives LoginActivity under Robolectric against the accounts StandIn serves. Each test fills the
 * two edit fields, resets the click time and taps login, then checks the toast, the next started
 * Intent and the default SharedPreferences. A successful login must save the user id, a first-run
 * flag and a token that StandIn accepts. A second login screen opened with the isgq extra must
 * refill the saved account. Other tests cover empty and wrong passwords, taps made while JVM proxy
 * properties are set, the forgotten-password link and the shape of the raw HTTP request that login
 * sends.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.StandIn;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in against the stand-in's accounts. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
  private LoginActivity activity;
  private SharedPreferences prefs;

  @Before
  public void open() throws Exception {
    StandIn.start();
    activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // The tests read the login results from the default preferences of the activity's own context.
    prefs = PreferenceManager.getDefaultSharedPreferences(activity);
  }

  private void logIn(String user, String password) {
    ((EditText) activity.findViewById(R.id.eT_userName)).setText(user);
    ((EditText) activity.findViewById(R.id.eT_passWord)).setText(password);
    // lastClickTime is static, so a value left by an earlier tap could affect this one; zeroing it
    // before every tap means the second login in the wrong-password test is handled like the
    // first.
    LoginActivity.lastClickTime = 0;
    activity.findViewById(R.id.btn_login).performClick();
  }

  @Test
  public void rightPasswordOpensMainScreenAndIsRemembered() throws Exception {
    logIn("zhangwei", "123456");
    // The reply is handled asynchronously, so the test waits for the screen to finish instead of
    // checking at once.
    assertTrue(StandIn.waitUntil(activity::isFinishing));
    assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertEquals("1", prefs.getString("userId", ""));
    assertEquals(1, prefs.getInt("isfrist", 0));
    // The saved token is sent back on a route that needs it, and code 0 shows it is the token of
    // the live session.
    assertEquals(0, StandIn.get("logsuccess/getMainMessage", "token", prefs.getString("token", "")).getInt("code"));

    // a later login screen (session expired) offers the remembered account
    LoginActivity again = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isgq", true)).setup().get();
    assertEquals("zhangwei", ((EditText) again.findViewById(R.id.eT_userName)).getText().toString());
    assertEquals("123456", ((EditText) again.findViewById(R.id.eT_passWord)).getText().toString());
    // The remembered credentials are only filled in; the screen must stay open rather than log in
    // again by itself.
    assertFalse(again.isFinishing());
  }

  @Test
  public void wrongPasswordStaysWithMessageAndEmptyFieldSendsNothing() {
    logIn("zhangwei", "");
    assertEquals("用户名或密码为空", ShadowToast.getTextOfLatestToast());
    // The empty-field case is rejected before anything is saved, so the address preference is
    // still unset.
    assertEquals("", prefs.getString("address", ""));

    logIn("zhangwei", "wrong");
    // The wrong-password toast comes only after the reply arrives, so it is awaited.
    assertTrue(StandIn.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
    assertFalse(activity.isFinishing());
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals("", prefs.getString("token", ""));
  }

  @Test
  public void wifiProxySetLeavesTheButtonsIdle() {
    // These properties are global to the JVM, which is why the finally block clears them for later
    // tests.
    System.setProperty("http.proxyHost", "10.0.0.1");
    System.setProperty("http.proxyPort", "8080");
    try {
      // Empty fields would normally raise the empty-field toast; a null toast shows the tap did
      // nothing at all.
      logIn("", "");
      activity.findViewById(R.id.tv_wjmm).performClick();
      assertNull(ShadowToast.getTextOfLatestToast());
      assertNull(shadowOf(activity).getNextStartedActivity());
    } finally {
      System.clearProperty("http.proxyHost");
      System.clearProperty("http.proxyPort");
    }
  }

  @Test
  public void forgottenPasswordOpensReset() {
    activity.findViewById(R.id.tv_wjmm).performClick();
    assertEquals(RetrievePwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void credentialsGoInTheBodyOfAPostNotInTheAddress() throws Exception {
    String route = Globle.LOGIN;
    // Port 0 lets the system pick a free loopback port, and a backlog of 1 is enough for the
    // single login connection.
    try (ServerSocket port = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      // The timeout makes accept fail the test instead of hanging if no request arrives.
      port.setSoTimeout(15000);
      // Globle.LOGIN is a mutable static route; it points at this socket only until the finally
      // block restores it.
      Globle.LOGIN = "http://127.0.0.1:" + port.getLocalPort() + "/user/login";
      logIn("zhangwei", "123456");
      try (Socket held = port.accept()) {
        BufferedReader request = new BufferedReader(new InputStreamReader(held.getInputStream(), UTF_8));
        // The request line must be exactly a POST to the bare path, so a query string carrying the
        // credentials would fail the check.
        assertEquals("POST /user/login HTTP/1.1", request.readLine());
        // Reads and discards the headers up to the blank line; the body is left unread.
        while (!request.readLine().isEmpty()) {}
        // Code 201 leads the app to show the wrong-credentials toast, which proves it read and
        // parsed this reply.
        held.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\n"
            + "Connection: close\r\n\r\n{\"code\":201}").getBytes(UTF_8));
      }
      assertTrue(StandIn.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
    } finally {
      Globle.LOGIN = route;
    }
  }
}
