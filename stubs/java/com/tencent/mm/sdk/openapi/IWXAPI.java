// Stand-in for the WeChat share SDK's IWXAPI: the handle the app registers and sends share requests
// through. WXAPIFactory makes the only implementation.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}
