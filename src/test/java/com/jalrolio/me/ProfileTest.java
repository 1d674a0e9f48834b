/*
 * Follows the profile screen from the me tab: a nickname change and a gallery avatar change must
 * reach the server, the stored user info and the views that show them. meTab logs in a new user
 * and opens the tab; each screen after that is reached by a click and AppHost.follow. The test
 * ends by feeding an upload reply straight to AvatarUploadCallback to check the failure path.
 */
package com.jalrolio.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.ServerTestBase;
import com.jalrolio.base.MyApplication;
import com.jalrolio.home.HomeActivity;
import com.jalrolio.untils.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import jalrolio.host.AppHost;
import unnamed.AvatarUploadCallback;

/** The profile from the me tab; nickname and avatar changes reach the server and the me tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ServerTestBase {

    /** Logs in, opens the me tab (bt_login) and returns home. */
    private HomeActivity meTab(String phone, String password) throws Exception {
        HomeActivity home = startHome();
        login(home, phone, password);
        home.findViewById(R.id.bt_login).performClick();
        // Lets the me tab's header load before the test reads it.
        AppHost.idle();
        return home;
    }

    @Test
    public void nicknameAndAvatarChange() throws Exception {
        newUser("13900000001", "secret1", "before");
        HomeActivity home = meTab("13900000001", "secret1");
        // The header is kept to check that it changes after the rename screen finishes.
        TextView header = (TextView) home.findViewById(R.id.tv_names);
        home.findViewById(R.id.rl_me).performClick();
        Activity info = AppHost.follow(home, MeInfoAct.class.getName(), 5000);
        assertEquals("before", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13900000001", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());

        info.findViewById(R.id.lin_name).performClick();
        Activity name = AppHost.follow(info, MeChangeName.class.getName(), 5000);
        // iv_close empties the field, so the save below is refused with a toast.
        name.findViewById(R.id.iv_close).performClick();
        name.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.et_name)).setText("after");
        name.findViewById(R.id.tv_save).performClick();
        assertTrue(AppHost.waitUntil(5000, name::isFinishing));
        assertEquals("after", header.getText().toString());
        AppHost.resume(info);
        assertEquals("after", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());

        // avatar from the gallery: the picked file, then the crop's bitmap
        info.findViewById(R.id.lin_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        // Answers the gallery pick; crop then supplies the cropped bitmap to upload.
        pickAndCrop(info, Intent.ACTION_GET_CONTENT);
        crop(info);
        assertTrue(AppHost.waitUntil(5000,
                () -> MyApplication.getUserInfo(app).avatar.startsWith(server.baseUrl() + "/files/")));
        String avatar = MyApplication.getUserInfo(app).avatar;
        String token = api("", "getToken").getJSONObject("data").getString("token");
        // A fresh login, with the password hashed by MD5.md5s, returns the avatar the server
        // stored.
        assertEquals(avatar, api(token, "login", "phone", "13900000001", "password", MD5.md5s("secret1"))
                .getJSONObject("data").getString("avatar"));
        // The nickname set earlier survives the avatar change.
        assertEquals("after", MyApplication.getUserInfo(app).nickname);

        // an upload reply naming no file fails as the upload itself would
        MeInfoAct.getLoadDialog((MeInfoAct) info).show();
        // A reply of "[]" names no uploaded file.
        new AvatarUploadCallback((MeInfoAct) info).onResponse("[]");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("更改头像失败", ShadowToast.getTextOfLatestToast());
    }
}
