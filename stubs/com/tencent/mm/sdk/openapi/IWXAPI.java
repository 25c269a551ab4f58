/*
 * Stand-in for the WeChat SDK (not the real library): WeChat is another app and is not on these
 * machines. Only what MoreFragment calls; nothing is sent anywhere.
 */
package com.tencent.mm.sdk.openapi;

import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class IWXAPI {

    IWXAPI() {
    }

    /** No WeChat app is installed to register with. */
    public boolean registerApp(String appId) {
        return false;
    }

    /** Logs what it was handed and answers false, as no WeChat app is installed to take it. */
    public boolean sendReq(SendMessageToWX.Req req) {
        Log.i("IWXAPI", "scene=" + req.scene + " title=" + req.message.title
                + " url=" + req.message.mediaObject.webpageUrl);
        return false;
    }
}
