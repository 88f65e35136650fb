package com.telnovex.sunshinepovertyalleviation;

import android.os.Looper;
import android.os.SystemClock;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Test aid (robolectric.properties): SystemClock.sleep on a worker thread really sleeps. Robolectric's
 * clock would only move its fake time on, so a worker that sleeps between posts to the main looper
 * (the home tab's headline ticker sleeps 4 s a round) would flood the looper. The main thread keeps
 * Robolectric's fake sleep.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealSleepClock extends ShadowPausedSystemClock {

  @Implementation
  protected static void sleep(long millis) {
    if (Looper.getMainLooper().isCurrentThread()) {
      ShadowPausedSystemClock.sleep(millis);
      return;
    }
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
