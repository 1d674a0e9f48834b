/*
 * Shows the splash layout, starts the token request through GetTokenService, and posts a
 * SplashToHomeRunnable built from this activity to run after SPLASH_DELAY. Nothing here waits for
 * the token, so the delayed runnable may run before or after the token arrives.
 */
package com.jalrolio.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.jalrolio.R;
import com.jalrolio.http.GetTokenService;
import com.umeng.analytics.MobclickAgent;

import unnamed.SplashToHomeRunnable;

/**
 * 启动页：获取token，稍后进入home页
 */
public class SplashActivity extends Activity {

    /**
     * Milliseconds, as postDelayed expects, so the runnable fires 1.5 seconds after onCreate.
     */
    private static final long SPLASH_DELAY = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        GetTokenService.startGetTokenService(this);
        new Handler().postDelayed(new SplashToHomeRunnable(this), SPLASH_DELAY);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
