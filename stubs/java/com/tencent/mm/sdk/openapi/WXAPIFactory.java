// Stand-in for the WeChat share SDK's WXAPIFactory: the IWXAPI it makes talks to no WeChat app; it
// records every request sent (getSentReqs, in sending order) and reports success.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

	private static final List<SendMessageToWX.Req> sentReqs = new ArrayList<SendMessageToWX.Req>();

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				sentReqs.add(req);
				return true;
			}
		};
	}

	public static List<SendMessageToWX.Req> getSentReqs() {
		return sentReqs;
	}
}
