/*
 * Stand-in for the WeChat SDK (not the real library): WeChat is another app and is not on these
 * machines. Only what MoreFragment calls.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI();
    }
}
