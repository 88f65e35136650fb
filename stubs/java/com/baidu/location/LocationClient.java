// Stand-in for the Baidu location SDK's LocationClient: no location service runs. It reports the
// location set with setLocation (none until set): start() posts it to the registered listeners on the
// main looper, as a real fix would arrive; stop() drops a fix not yet delivered.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private static BDLocation location;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			BDLocation fix = location;
			if (fix == null) {
				return;
			}
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(fix);
			}
		}
	};

	public LocationClient(Context context) {
	}

	/** Sets the location every client reports from its next start(); null reports none. */
	public static void setLocation(BDLocation bdLocation) {
		location = bdLocation;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		handler.removeCallbacks(deliver);
		handler.post(deliver);
	}

	public void stop() {
		handler.removeCallbacks(deliver);
	}
}
