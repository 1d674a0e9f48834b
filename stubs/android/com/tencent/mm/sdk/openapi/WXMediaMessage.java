/*
 * Minimal stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXMediaMessage (not served by
 * any registry under this name): the fields the app sets.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    /**
     * This field is an IMediaObject in the SDK.
     */
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
