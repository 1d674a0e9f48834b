/*
 * A started (not bound) service whose each start command sends one asynchronous POST to the
 * getToken endpoint, with a TokenCallback built from the service handling the reply.
 */
package com.jalrolio.http;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.TokenCallback;

/**
 * 获取token的服务, 得到的token由TokenCallback保存
 */
public class GetTokenService extends Service {

    public static void startGetTokenService(Context context) {
        context.startService(new Intent(context, GetTokenService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The call only enqueues the request and returns at once; the service is not stopped here.
        // START_NOT_STICKY means the system will not restart it if the process is killed.
        OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.getToken(), new TokenCallback(this));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable; it is used only through startService.
        return null;
    }
}
