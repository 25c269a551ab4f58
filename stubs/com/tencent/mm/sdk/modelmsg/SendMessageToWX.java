/*
 * Stand-in for the WeChat SDK (not the real library): WeChat is another app and is not on these
 * machines. Only what MoreFragment calls.
 */
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

    public static class Req {

        /** Share to a chat. */
        public static final int WXSceneSession = 0;
        /** Share to the timeline. */
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
