/*
 * Registers an app id with the WeChat SDK when the screen is created. Tapping the text view builds
 * a webpage share message and sends it to the WeChat timeline. The message carries a link, a
 * title, a description and the launcher icon as its thumbnail. The api field is set up in
 * onCreate, but the click handler creates and registers its own local instance.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telnovex.sunshinepovertyalleviation.R;

public class TestActivity extends Activity{



    private IWXAPI api;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    boolean result = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testactivity);

        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        TextView tv = (TextView) findViewById(R.id.tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                IWXAPI api = WXAPIFactory.createWXAPI(TestActivity.this,
                        APP_ID, true);
                api.registerApp(APP_ID);
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://www.travel-app.example/";
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "畅行泰州APP";
                msg.description = "向您推荐一款非常棒的交通出行软件!";
                // The launcher icon is decoded into a Bitmap so it can serve as the link preview
                // thumbnail.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_launcher);
                msg.setThumbImage(bmp);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds gives each share request its own transaction
                // string.
                req.transaction = String.valueOf(System
                        .currentTimeMillis());
                req.message = msg;
                // WXSceneTimeline posts the link to the timeline instead of into a single chat.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
            }
        });

    }
}
