/*
 * Minimal stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXWebpageObject (not served by
 * any registry under this name): a web page to share.
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
    public String webpageUrl;
}
