// Stand-in for the WeChat share SDK's SendMessageToWX: holds Req, the request that shares a message
// to a scene (WXSceneTimeline: the user's Moments).
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

	public static class Req {

		public static final int WXSceneTimeline = 1;

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
