/*
 * Robolectric test of a cold start. It checks that the application was created with an HTTP client
 * and a screen width, launches the package's launcher intent, and follows it from the splash
 * activity to HomeActivity. It then checks the home screen's title bar, drawer, visible home frame
 * and condition list, and waits for a server token to be stored.
 */
package com.jalrolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;

import com.jalrolio.base.MyApplication;
import com.jalrolio.customView.TitleBar;
import com.jalrolio.home.HomeActivity;
import com.jalrolio.home.SplashActivity;
import com.jalrolio.http.NetConfig;
import com.jalrolio.untils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jalrolio.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTestBase {

    @Test
    public void launcherLeadsToHomeWithTitleBarDrawerAndFeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // These are checked before any activity is launched, so they have to be set during
        // application start-up.
        assertNotNull(MyApplication.okHttpClient);
        assertTrue(MyApplication.screenWidth > 0);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = AppHost.launch(launch);
        assertTrue(splash instanceof SplashActivity);
        HomeActivity home = (HomeActivity) AppHost.follow(splash, HomeActivity.class.getName(), 5000);
        // The splash has to finish itself after starting home, so it does not stay on the back
        // stack.
        assertTrue(splash.isFinishing());

        assertTrue(home.findViewById(R.id.title_bar) instanceof TitleBar);
        assertTrue(home.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        assertTrue(HomeActivity.getHomeFrame(home).isVisible());
        // Home must build exactly one condition per entry of Constant.CON_LIST; a duplicate or
        // skipped entry changes the count.
        assertEquals(Constant.CON_LIST.size(), HomeActivity.getConditions(home).size());
        // the splash started GetTokenService, which stored a token from the server
        assertTrue(AppHost.waitUntil(5000, () -> !NetConfig.getToken(app).isEmpty()));
    }
}
