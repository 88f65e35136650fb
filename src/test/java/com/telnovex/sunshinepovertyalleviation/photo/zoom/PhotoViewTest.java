/*
 * Checks PhotoView's image matrix for a 100x50 bitmap in a 200x200 view. After layout the image is
 * fitted and centred, a double tap zooms it to 2x, and a second double tap returns it to 1x. Touch
 * events are built by hand, and between taps the main looper is advanced on Robolectric's clock so
 * the gesture timing and any scale animation run.
 */
package com.telnovex.sunshinepovertyalleviation.photo.zoom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewTest {
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  /**
   * Both event times are the current uptime and the metastate is 0, so each call dispatches one
   * single-pointer event at (x, y).
   */
  private static void touch(View view, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
  }

  private static void doubleTap(View view, float x, float y) {
    touch(view, MotionEvent.ACTION_DOWN, x, y);
    touch(view, MotionEvent.ACTION_UP, x, y);
    // The 100 ms idle keeps the two taps within the double-tap window; the 1000 ms idle afterwards
    // lets the zoom settle before the matrix is read.
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    touch(view, MotionEvent.ACTION_DOWN, x, y);
    touch(view, MotionEvent.ACTION_UP, x, y);
    ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
  }

  /** Asserts the image's rectangle on screen. */
  private static void assertShown(PhotoView view, float left, float top, float right, float bottom) {
    // Maps the bitmap's own bounds through a copy of the image matrix. At fit, 100x50 scales by 2
    // to 200x100 and is centred vertically, giving 0,50 to 200,150.
    RectF rect = new RectF(0, 0, 100, 50);
    new Matrix(view.getImageMatrix()).mapRect(rect);
    assertArrayEquals(new float[] {left, top, right, bottom},
        new float[] {rect.left, rect.top, rect.right, rect.bottom}, 0.01f);
  }

  @Test
  public void fitsTheImageThenDoubleTapZoomsAndKeepsItCentredThenZoomsBack() {
    PhotoView view = new PhotoView(activity);
    activity.setContentView(view, new ViewGroup.LayoutParams(200, 200));
    view.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
    view.layout(0, 0, 200, 200);
    ShadowLooper.idleMainLooper();
    assertShown(view, 0, 50, 200, 150);

    // a double tap above the image zooms 2x there; the image, now as high as the view, is moved
    // back to fill it instead of hanging 100 px down
    doubleTap(view, 100, 0);
    // At 2x the image is 400x200, centred on x=100 it spans -100 to 300, and its top is pulled to
    // 0 so it fills the 200 px height.
    assertEquals(2f, view.getScale(), 0.01f);
    assertShown(view, -100, 0, 300, 200);

    doubleTap(view, 100, 0);
    assertEquals(1f, view.getScale(), 0.01f);
    assertShown(view, 0, 50, 200, 150);
  }
}
