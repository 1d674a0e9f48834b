/*
 * Minimal stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (not served by any
 * registry under this name): only the member this app calls.
 */
package com.tencent.mm.sdk.openapi;

/**
 * The SDK's sendReq takes any BaseReq.
 */
public interface IWXAPI {

    /**
     * Hands a request to WeChat. Returns true when it was handed over.
     */
    boolean sendReq(SendMessageToWX.Req req);
}
