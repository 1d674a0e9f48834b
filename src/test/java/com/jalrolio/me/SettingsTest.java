/*
 * Drives a logged-in user from the home screen's title bar into Setting, then through feedback and
 * logout, and checks both the screens and the server. Feedback refuses empty content and finishes
 * only after text is sent. Logout must finish every screen of the old session and start a fresh
 * HomeActivity without the me tab. It must also clear the stored user and leave the old token
 * answered with a different code than a live session gets.
 */
package com.jalrolio.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalrolio.R;
import com.jalrolio.ServerTestBase;
import com.jalrolio.base.MyApplication;
import com.jalrolio.home.HomeActivity;
import com.jalrolio.home.Setting;
import com.jalrolio.http.NetConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jalrolio.host.AppHost;

/** Setting from the me tab's title bar; feedback, then logout from Account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServerTestBase {

    @Test
    public void feedbackThenLogout() throws Exception {
        newUser("13700000001", "secret1", "setter");
        HomeActivity home = startHome();
        login(home, "13700000001", "secret1");
        home.findViewById(R.id.bt_login).performClick();
        AppHost.idle();
        home.findViewById(R.id.title_bar).findViewById(R.id.iv_setting).performClick();
        // AppHost.follow waits up to 5000 ms for the activity that home started and checks it
        // against Setting's class name.
        Activity setting = AppHost.follow(home, Setting.class.getName(), 5000);

        setting.findViewById(R.id.rl_feed).performClick();
        Activity feed = AppHost.follow(setting, FeedBack.class.getName(), 5000);
        // Submitting before any text is typed gives the empty-content toast and keeps the screen
        // open.
        feed.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feed.isFinishing());
        ((EditText) feed.findViewById(R.id.et_content)).setText("more pictures please");
        feed.findViewById(R.id.btn_submit).performClick();
        // The feedback screen finishes only once the submission is answered, so the thanks toast
        // is checked after the wait.
        assertTrue(AppHost.waitUntil(5000, feed::isFinishing));
        assertEquals("谢谢您的意见", ShadowToast.getTextOfLatestToast());

        setting.findViewById(R.id.rl_account).performClick();
        Activity account = AppHost.follow(setting, AccountAct.class.getName(), 5000);
        account.findViewById(R.id.rl_exit).performClick();
        // Logout asks first, and this dialog's btn_pick_photo is what confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        assertTrue(AppHost.waitUntil(5000, () -> !MyApplication.LOGIN_STATE));
        assertTrue(home.isFinishing());
        assertTrue(setting.isFinishing());
        assertTrue(account.isFinishing());
        // The fresh HomeActivity is started from account, the last screen left open. It is
        // launched here to see that the me tab is hidden once logged out.
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, AppHost.launch(next).findViewById(R.id.iv_me).getVisibility());
        // The stored user's id reads empty after logout.
        assertEquals("", MyApplication.getUserInfo(app).user_id);
        // the server ended the app's session
        assertEquals(50002, api(NetConfig.getToken(app), "picNum").getInt("code"));
    }
}
