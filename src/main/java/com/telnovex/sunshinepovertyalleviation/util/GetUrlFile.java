package com.telnovex.sunshinepovertyalleviation.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class GetUrlFile {

    /** Authority of the app's FileProvider (AndroidManifest.xml), as the callers read it back. */
    private static final String AUTHORITY = "com.telnovex.sunshinepovertyalleviation.fileprovider";

    /**
     * Opens the camera to take a photo into file; the activity gets requestCode back in
     * onActivityResult and then reads the photo from the same file. From API 24 the file is
     * handed over through the FileProvider.
     */
    public static void startActionCapture(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }
}
