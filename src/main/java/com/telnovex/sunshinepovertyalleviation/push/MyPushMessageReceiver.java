package com.telnovex.sunshinepovertyalleviation.push;

import android.content.Context;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.ui.activity.MainActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives Baidu push callbacks; only pass-through messages and notification arrival reach
 * MainActivity, and the tag and unbind callbacks only log.
 */
public class MyPushMessageReceiver extends PushMessageReceiver {

	/** TAG,显示Log用 */
	public static final String TAG = MyPushMessageReceiver.class.getSimpleName();

	/**
	 * Static, so it outlives this receiver instance; each parsed onMessage overwrites it.
	 */
	public static String mtitle = "";
	public static String mcontent = "";

	/**
	 * 绑定请求的结果通过onBind返回，获取的channel id保存到Globle.ChannelId。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);
		// Stored whatever errorCode is, so a failed bind also overwrites Globle.ChannelId.
		Globle.ChannelId = channelId;

		if (errorCode == 0) {
			// 绑定成功
			Log.d(TAG, "绑定成功");
		}
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容
	 */
	@Override
	public void onMessage(Context context, String message, String customContentString) {
		String messageString = "透传消息 onMessage=\"" + message + "\" customContentString=" + customContentString;
		Log.d(TAG, messageString);
		if(message!=null){
			try {
				// The message must be a JSON object. A missing "title" yields an empty string, but
				// a missing "description" throws after mtitle is already set, so mcontent keeps
				// the previous message's text.
				JSONObject obj = new JSONObject(message);
				mtitle = obj.optString("title");
				mcontent = obj.getString("description");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Sent even when parsing failed, and requires MainActivity.mhandler to be non-null
			// when a message arrives.
			MainActivity.mhandler.sendEmptyMessage(1);
		}
	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容
	 */
	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
	}

	/**
	 * 接收通知到达的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容
	 */
	@Override
	public void onNotificationArrived(Context context, String title, String description, String customContentString) {
		String notifyString = "通知到达 onNotificationArrived  title=\"" + title + "\" description=\"" + description
				+ "\" customContent=" + customContentString;
		Log.d(TAG, notifyString);

		// Message -1 is sent for every arrived notification, and it also needs
		// MainActivity.mhandler to exist.
		MainActivity.mhandler.sendEmptyMessage(-1);
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param successTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode + " successTags=" + successTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param successTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode + " successTags=" + successTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
		Log.d(TAG, responseString);
	}

	/**
	 * 解绑定的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示解绑定成功
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
		Log.d(TAG, responseString);

		if (errorCode == 0) {
			// 解绑定成功
			Log.d(TAG, "解绑成功");
		}
	}

	private void updateContent(Context context, String content) {
		Log.d(TAG, "updateContent");

	}
}
