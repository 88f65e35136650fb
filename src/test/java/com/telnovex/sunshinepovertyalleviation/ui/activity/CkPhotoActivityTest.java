/*
 * Writes a 40x30 PNG to a temp file and passes its file: URI as the murl extra to CkPhotoActivity.
 * It then checks that the pager holds one page, that the page's PhotoView shows that picture, and
 * that its loading view is hidden.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.check.view.HackyViewPager;
import com.telnovex.sunshinepovertyalleviation.photo.zoom.PhotoView;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CkPhotoActivityTest {

  @Test
  public void opensThePassedPhotoFullScreenInAZoomablePage() throws Exception {
    File png = File.createTempFile("photo", ".png");
    png.deleteOnExit();
    // ImageIO from java.awt runs on the host JVM and writes a real PNG that can be decoded.
    ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
    String url = png.toURI().toString();
    Intent intent =
        new Intent(RuntimeEnvironment.getApplication(), CkPhotoActivity.class).putExtra("murl", url);
    CkPhotoActivity activity = Robolectric.buildActivity(CkPhotoActivity.class, intent).setup().get();

    HackyViewPager pager = activity.findViewById(R.id.pager);
    assertEquals(1, pager.getAdapter().getCount());
    assertEquals(0, pager.getCurrentItem());
    // The pager's single page is the only fragment at this point.
    Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
    PhotoView image = page.getView().findViewById(R.id.image);
    // Picasso decodes on its own threads and hands the picture over after a 200 ms batch delay,
    // on Robolectric's clock
    for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
    // An intrinsic width of 40 shows that the decoded file itself is what the PhotoView displays.
    assertEquals(40, image.getDrawable().getIntrinsicWidth());
    assertEquals(View.GONE, page.getView().findViewById(R.id.loading).getVisibility());
  }
}
