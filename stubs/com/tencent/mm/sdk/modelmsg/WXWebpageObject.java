/*
 * Stand-in for the WeChat SDK (not the real library): WeChat is another app and is not on these
 * machines. Only what MoreFragment calls.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {

    public String webpageUrl;
}
