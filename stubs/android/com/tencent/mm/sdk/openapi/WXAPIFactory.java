/*
 * Minimal stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (not served by
 * any registry under this name). WeChat itself, the host app, is not here: the API it returns
 * keeps and logs the last request, which getLastRequest() returns.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public final class WXAPIFactory {

    private static final String TAG = "WXAPI";

    private static volatile SendMessageToWX.Req lastRequest;

    private WXAPIFactory() {
    }

    /**
     * context and checkSignature are ignored here.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(appId);
    }

    /**
     * The last request any API from this factory was handed, or null.
     */
    public static SendMessageToWX.Req getLastRequest() {
        return lastRequest;
    }

    /**
     * Forgets the last request.
     */
    public static void clearLastRequest() {
        lastRequest = null;
    }

    private static final class StandInApi implements IWXAPI {
        private final String appId;

        StandInApi(String appId) {
            this.appId = appId;
        }

        /**
         * Always true here, even when the SDK would report that WeChat could not take the request.
         */
        @Override
        public boolean sendReq(SendMessageToWX.Req req) {
            lastRequest = req;
            WXMediaMessage m = req.message;
            Log.i(TAG, "sendReq appId=" + appId + " transaction=" + req.transaction
                    + " scene=" + req.scene
                    + (m == null ? "" : " title=" + m.title + " description=" + m.description
                    + " thumb=" + (m.thumbData == null ? 0 : m.thumbData.length) + " bytes"
                    + (m.mediaObject == null ? "" : " url=" + m.mediaObject.webpageUrl)));
            return true;
        }
    }
}
