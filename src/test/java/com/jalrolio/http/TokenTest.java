/*
 * Checks recovery when the stored token is lost. Clearing the netConfig preferences makes the next
 * feed request fail with code 40003, which shows a toast and starts GetTokenService. Once that
 * service stores a new token, another pull loads page 1 again.
 */
package com.jalrolio.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalrolio.ServerTestBase;
import com.jalrolio.home.HomeActivity;
import com.jalrolio.home.HomeFeedTest;
import com.jalrolio.home.HomeFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import jalrolio.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class TokenTest extends ServerTestBase {

    @Test
    public void requestWithoutTokenFetchesOneAndTheNextSucceeds() throws Exception {
        HomeFrame frame = HomeActivity.getHomeFrame(startHome());
        assertTrue(AppHost.waitUntil(5000, () -> frame.pictures.size() == 10));
        String old = NetConfig.getToken(app);
        // commit writes at once, so the token is gone before the pull sends its request.
        app.getSharedPreferences("netConfig", Context.MODE_PRIVATE).edit().clear().commit();

        HomeFeedTest.pull(HomeFrame.getRefreshLayout(frame)); // sent without a token: 40003
        assertTrue(AppHost.waitUntil(5000, () -> "登录已过期".equals(ShadowToast.getTextOfLatestToast())));
        // The refresh emptied the list, and the failed reply put nothing back.
        assertTrue(frame.pictures.isEmpty());
        // the toast's GetTokenService stored a new token from the server
        assertTrue(AppHost.waitUntil(5000, () -> !NetConfig.getToken(app).isEmpty()));
        // The new token differs from the one stored before the preferences were cleared.
        assertFalse(old.equals(NetConfig.getToken(app)));

        // requests now carry it: a refresh fills the feed with page 1 again
        HomeFeedTest.pull(HomeFrame.getRefreshLayout(frame));
        // Both the count and the page number are checked, so the feed is page 1 alone.
        assertTrue(AppHost.waitUntil(5000, () -> frame.pictures.size() == 10 && HomeFrame.getPage(frame) == 1));
    }
}
