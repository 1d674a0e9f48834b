/*
 * Minimal stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.SendMessageToWX (not served by
 * any registry under this name): the request the app builds.
 */
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req {
        public String transaction;
        public WXMediaMessage message;
        /** 0 chat, 1 moments (timeline), 2 favourites. */
        public int scene;
    }
}
