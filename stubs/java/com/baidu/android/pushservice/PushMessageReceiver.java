// Stand-in for the Baidu push SDK's PushMessageReceiver: the app's receiver extends it and overrides
// these callbacks. No push service runs; onReceive hands a delivered broadcast (ACTION, with the
// callback's name in EXTRA_CALLBACK and its arguments in the other extras) to the matching callback.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	public static final String ACTION = "com.baidu.android.pushservice.action.RECEIVE";

	public static final String EXTRA_CALLBACK = "callback";
	public static final String EXTRA_ERROR_CODE = "error_code";
	public static final String EXTRA_APP_ID = "app_id";
	public static final String EXTRA_USER_ID = "user_id";
	public static final String EXTRA_CHANNEL_ID = "channel_id";
	public static final String EXTRA_REQUEST_ID = "request_id";
	public static final String EXTRA_MESSAGE = "message";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_DESCRIPTION = "description";
	public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
	public static final String EXTRA_SUCCESS_TAGS = "success_tags";
	public static final String EXTRA_FAIL_TAGS = "fail_tags";
	public static final String EXTRA_TAGS = "tags";

	public static final String CALLBACK_BIND = "onBind";
	public static final String CALLBACK_UNBIND = "onUnbind";
	public static final String CALLBACK_MESSAGE = "onMessage";
	public static final String CALLBACK_NOTIFICATION_CLICKED = "onNotificationClicked";
	public static final String CALLBACK_NOTIFICATION_ARRIVED = "onNotificationArrived";
	public static final String CALLBACK_SET_TAGS = "onSetTags";
	public static final String CALLBACK_DEL_TAGS = "onDelTags";
	public static final String CALLBACK_LIST_TAGS = "onListTags";

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

	public abstract void onNotificationArrived(Context context, String title, String description, String customContentString);

	public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (!ACTION.equals(intent.getAction())) {
			return;
		}
		String callback = intent.getStringExtra(EXTRA_CALLBACK);
		int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
		String requestId = intent.getStringExtra(EXTRA_REQUEST_ID);
		String customContent = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
		if (CALLBACK_BIND.equals(callback)) {
			onBind(context, errorCode, intent.getStringExtra(EXTRA_APP_ID), intent.getStringExtra(EXTRA_USER_ID),
					intent.getStringExtra(EXTRA_CHANNEL_ID), requestId);
		} else if (CALLBACK_UNBIND.equals(callback)) {
			onUnbind(context, errorCode, requestId);
		} else if (CALLBACK_MESSAGE.equals(callback)) {
			onMessage(context, intent.getStringExtra(EXTRA_MESSAGE), customContent);
		} else if (CALLBACK_NOTIFICATION_CLICKED.equals(callback)) {
			onNotificationClicked(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_DESCRIPTION), customContent);
		} else if (CALLBACK_NOTIFICATION_ARRIVED.equals(callback)) {
			onNotificationArrived(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_DESCRIPTION), customContent);
		} else if (CALLBACK_SET_TAGS.equals(callback)) {
			onSetTags(context, errorCode, intent.getStringArrayListExtra(EXTRA_SUCCESS_TAGS),
					intent.getStringArrayListExtra(EXTRA_FAIL_TAGS), requestId);
		} else if (CALLBACK_DEL_TAGS.equals(callback)) {
			onDelTags(context, errorCode, intent.getStringArrayListExtra(EXTRA_SUCCESS_TAGS),
					intent.getStringArrayListExtra(EXTRA_FAIL_TAGS), requestId);
		} else if (CALLBACK_LIST_TAGS.equals(callback)) {
			onListTags(context, errorCode, intent.getStringArrayListExtra(EXTRA_TAGS), requestId);
		}
	}
}
