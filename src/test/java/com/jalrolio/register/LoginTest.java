/*
 * Checks password retrieval and login, each reached from home's login button. Retrieval goes from
 * LoginActivity through PhoneInfo to RegisterRetrieve with the code the server last issued, after
 * which only the new password logs in. Login refuses a password under six characters on the
 * device, and also refuses an unregistered phone. A successful login finishes LoginActivity and
 * leaves home with its tabs shown.
 */
package com.jalrolio.register;

import static com.jalrolio.register.RegisterTest.toast;
import static com.jalrolio.register.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.jalrolio.R;
import com.jalrolio.ServerTestBase;
import com.jalrolio.base.MyApplication;
import com.jalrolio.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jalrolio.host.AppHost;

/** Password retrieval and login, from home's login button, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTestBase {

    @Test
    public void retrievePasswordThenLoginWithTheNewOne() throws Exception {
        // This is the user whose password the retrieval resets.
        newUser("13800000003", "oldpass", "forgetful");
        HomeActivity home = startHome();
        home.findViewById(R.id.bt_login).performClick();
        Activity login = AppHost.follow(home, LoginActivity.class.getName(), 5000);
        login.findViewById(R.id.tv_retrieve).performClick();
        Activity phone = AppHost.follow(login, PhoneInfo.class.getName(), 5000);
        type(phone, R.id.ed_phone, "13800000003");
        phone.findViewById(R.id.bt_submit).performClick();
        Activity retrieve = AppHost.follow(phone, RegisterRetrieve.class.getName(), 5000);
        // server.lastCode reads the code the server last issued for this phone.
        type(retrieve, R.id.ed_code, server.lastCode("13800000003"));
        type(retrieve, R.id.ed_pwd, "newpass");
        retrieve.findViewById(R.id.bt_submit).performClick();
        // The reset finishes RegisterRetrieve and returns to the login screen, which is still
        // open.
        toast("密码重置成功请重新登录");
        assertTrue(retrieve.isFinishing());

        type(login, R.id.ed_phone, "13800000003");
        // The old password is now refused and no login happens.
        type(login, R.id.ed_pwd, "oldpass");
        login.findViewById(R.id.bt_submit).performClick();
        toast("密码错误");
        assertFalse(MyApplication.LOGIN_STATE);
        type(login, R.id.ed_pwd, "newpass");
        login.findViewById(R.id.bt_submit).performClick();
        assertTrue(AppHost.waitUntil(5000, login::isFinishing));
        assertTrue(MyApplication.LOGIN_STATE);
    }

    @Test
    public void loginRefusesShortPasswordAndUnknownPhoneThenHomeShowsTabs() throws Exception {
        // A five-character password is registered, to show that the device refuses it before
        // asking the server.
        newUser("13800000004", "12345", "short");
        newUser("13800000005", "right1", "right");
        HomeActivity home = startHome();
        home.findViewById(R.id.bt_login).performClick();
        Activity login = AppHost.follow(home, LoginActivity.class.getName(), 5000);
        // under 6: refused on the device; the server would take this password
        type(login, R.id.ed_phone, "13800000004");
        type(login, R.id.ed_pwd, "12345");
        login.findViewById(R.id.bt_submit).performClick();
        toast("密码错误");
        // A half-second pause on a never-true condition, so any request that went out would have
        // had time to log in.
        AppHost.waitUntil(500, () -> false);
        assertFalse(MyApplication.LOGIN_STATE);
        assertFalse(login.isFinishing());

        // An unregistered phone with a valid password gets its own toast.
        type(login, R.id.ed_phone, "13800000009");
        type(login, R.id.ed_pwd, "right1");
        login.findViewById(R.id.bt_submit).performClick();
        toast("该手机号码未注册");
        assertFalse(login.isFinishing());

        // Only the phone is retyped, since the password field still holds right1.
        type(login, R.id.ed_phone, "13800000005");
        login.findViewById(R.id.bt_submit).performClick();
        assertTrue(AppHost.waitUntil(5000, login::isFinishing));
        assertEquals("right", MyApplication.getUserInfo(app).nickname);
        // Home is resumed to redraw after login: both buttons lose their text and the home and me
        // tabs show.
        AppHost.resume(home);
        assertEquals("", ((Button) home.findViewById(R.id.bt_register)).getText().toString());
        assertEquals("", ((Button) home.findViewById(R.id.bt_login)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_home).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_me).getVisibility());
    }
}
