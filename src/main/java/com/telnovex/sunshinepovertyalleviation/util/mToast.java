package com.telnovex.sunshinepovertyalleviation.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper: a new message replaces the one still on screen instead of queueing behind it.
 */
public class mToast {

    private static Toast toast;

    public static Toast makeText(Context context, CharSequence text, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, duration);
        return toast;
    }
}
