// Stand-in for the Baidu push SDK's PushManager: startWork binds at once, with no push service, by
// broadcasting a successful onBind (within the app's own package) to the app's PushMessageReceiver.
// With no push service there is no channel: the id it reports is empty.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
		Intent intent = new Intent(PushMessageReceiver.ACTION);
		intent.setPackage(context.getPackageName());
		intent.putExtra(PushMessageReceiver.EXTRA_CALLBACK, PushMessageReceiver.CALLBACK_BIND);
		intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
		intent.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, "");
		context.sendBroadcast(intent);
	}
}
