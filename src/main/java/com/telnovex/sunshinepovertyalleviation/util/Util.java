package com.telnovex.sunshinepovertyalleviation.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;

public class Util {

    private static long lastSeq = 0;

    /**
     * A new id for a record about to be created: the current time in milliseconds, raised when
     * needed so that every call in this process gets a larger number than the call before.
     */
    public static synchronized long getSeq() {
        long seq = System.currentTimeMillis();
        if (seq <= lastSeq) {
            seq = lastSeq + 1;
        }
        lastSeq = seq;
        return seq;
    }

    /**
     * Saves the picture as picName.jpg into the phone's gallery (MediaStore images) and tells the
     * user whether it worked. A null bitmap (a failed download) fails.
     */
    public static void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        boolean saved = false;
        if (bmp != null) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, picName + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try {
                    OutputStream out = resolver.openOutputStream(uri);
                    if (out != null) {
                        try {
                            saved = bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        } finally {
                            out.close();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!saved) {
                    resolver.delete(uri, null, null);
                }
            }
        }
        Toast.makeText(context, saved ? "图片已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
    }
}
