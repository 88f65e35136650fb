/*
 * Runs a Runnable on the given view's next animation frame.
 */
package com.telnovex.sunshinepovertyalleviation.photo.zoom;

import android.view.View;

public class SDK16 {

	public static void postOnAnimation(View view, Runnable action) {
		view.postOnAnimation(action);
	}
}
