package com.telnovex.sunshinepovertyalleviation;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.NANOSECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowPausedMessageQueue;

/**
 * Test aid: starts the stand-in server (stubs/server/server.py) once per JVM and points Globle at
 * it through the globle.ip / globle.port system properties, which Globle reads when it loads; so
 * call {@link #start()} before any app class touches Globle.
 */
public final class StandIn {
  private static final String PREFIX = "/jzfpwx/a/app/";

  private StandIn() {}

  /** Starts the server if this JVM has none yet, and puts its seed data back. */
  public static void start() throws Exception {
    if (System.getProperty("globle.port") == null) {
      String script = System.getProperty("standin.server", "stubs/server/server.py");
      Process server =
          new ProcessBuilder("python3", script, "--exit-on-stdin-close")
              .redirectError(ProcessBuilder.Redirect.INHERIT)
              .start();
      BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), UTF_8));
      String first =
          CompletableFuture.supplyAsync(
                  () -> {
                    try {
                      return out.readLine();
                    } catch (java.io.IOException e) {
                      return null;
                    }
                  })
              .get(20, SECONDS);
      if (first == null || !first.startsWith("PORT ")) {
        throw new IllegalStateException("stand-in server said: " + first);
      }
      Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
      System.setProperty("globle.ip", "http://127.0.0.1");
      System.setProperty("globle.port", first.substring(5).trim());
    }
    // The reset waits until the requests of the test before have been answered; their callbacks,
    // posted to the main looper, belong to that test's screens and are dropped unrun.
    get("/__standin/reset");
    Thread.sleep(100);
    ((ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue())).reset();
  }

  /** GETs a path of the stand-in (a route when it has no leading slash), params as k, v, ... */
  public static JSONObject get(String path, String... params) throws Exception {
    StringBuilder url =
        new StringBuilder("http://127.0.0.1:" + System.getProperty("globle.port"))
            .append(path.startsWith("/") ? path : PREFIX + path);
    for (int i = 0; i < params.length; i += 2) {
      url.append(i == 0 ? '?' : '&')
          .append(params[i])
          .append('=')
          .append(URLEncoder.encode(params[i + 1], "UTF-8"));
    }
    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
    try (InputStream in = connection.getInputStream()) {
      return new JSONObject(new String(in.readAllBytes(), UTF_8));
    }
  }

  /** Logs in to the stand-in and stores the session as LoginActivity does; returns the token. */
  public static String signIn(String account, String password) throws Exception {
    JSONObject answer = get("user/login", "account", account, "password", password);
    JSONObject user = answer.getJSONObject("user");
    Context context = RuntimeEnvironment.getApplication();
    PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putString("khxm", user.optString("xm"))
        .putString("khdh", user.optString("lxdh"))
        .putString("userId", user.optString("id"))
        .putInt("isfrist", 1)
        .putString("token", answer.getString("access_token"))
        .commit();
    return answer.getString("access_token");
  }

  /**
   * Points the Globle address named field at a port that holds the one request sent to it while
   * meanwhile runs, then answers that request as the stand-in answers it for the signed-in user,
   * runs the main looper for a second and puts the address back.
   */
  public static void answerLate(String field, Runnable meanwhile) throws Exception {
    Field address = Globle.class.getField(field);
    String route = (String) address.get(null);
    String token = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .getString("token", "");
    JSONObject body = get(new URL(route).getPath(), "token", token);
    try (ServerSocket port = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      port.setSoTimeout(15000);
      address.set(null, "http://127.0.0.1:" + port.getLocalPort() + "/late");
      meanwhile.run();
      try (Socket held = port.accept()) {
        BufferedReader request = new BufferedReader(new InputStreamReader(held.getInputStream(), UTF_8));
        while (!request.readLine().isEmpty()) {}
        held.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\n"
            + "Connection: close\r\n\r\n" + body).getBytes(UTF_8));
      }
      settle(1000);
    } finally {
      address.set(null, route);
    }
  }

  /** Runs the main looper for a while: lets an answer arrive before the next request is sent. */
  public static void settle(long millis) {
    long end = System.currentTimeMillis() + millis;
    waitUntil(() -> System.currentTimeMillis() > end);
  }

  /**
   * Runs the main looper until the condition holds or 15 s pass: the app's HTTP answers arrive on
   * a pool thread that posts its callback to the main looper. Returns the condition's last value.
   */
  public static boolean waitUntil(BooleanSupplier condition) {
    ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
    long deadline = System.nanoTime() + SECONDS.toNanos(15);
    looper.idle();
    while (!condition.getAsBoolean()) {
      long left = NANOSECONDS.toMillis(deadline - System.nanoTime());
      if (left <= 0) {
        return false;
      }
      looper.poll(left);
      looper.idle();
    }
    return true;
  }
}
