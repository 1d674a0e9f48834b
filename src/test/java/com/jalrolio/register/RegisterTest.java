/*
 * Checks registration from home's register button, with an avatar taken from the album or the
 * camera. PhoneInfo refuses a phone that is already registered and otherwise hands over to
 * RegisterInfo. The avatar is uploaded as soon as it is chosen and lands in RegisterInfo's params.
 * Submitting needs the code the server sent, and success stores the user, sets LOGIN_STATE and
 * leaves a token the server accepts. type and toast are shared with LoginTest.
 */
package com.jalrolio.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.jalrolio.R;
import com.jalrolio.ServerTestBase;
import com.jalrolio.base.MyApplication;
import com.jalrolio.home.HomeActivity;
import com.jalrolio.http.NetConfig;
import com.jalrolio.vo.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import jalrolio.host.AppHost;

/** Register: from home's register button, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends ServerTestBase {

    /**
     * Sets the text of the EditText with that id; the cast fails for any other kind of view.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Toasts may only follow a network reply, so this polls for up to 5000 ms, and a failure
     * message names the text it waited for.
     */
    static void toast(String text) throws Exception {
        assertTrue("toast " + text, AppHost.waitUntil(5000, () -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void registerWithAlbumAvatar() throws Exception {
        // Takes 13800000001 so that the first try is refused.
        newUser("13800000001", "secret1", "taken");
        HomeActivity home = startHome();
        home.findViewById(R.id.bt_register).performClick();
        Activity phone = AppHost.follow(home, PhoneInfo.class.getName(), 5000);
        type(phone, R.id.ed_phone, "13800000001");
        phone.findViewById(R.id.bt_submit).performClick();
        toast("该手机号码已注册");
        type(phone, R.id.ed_phone, "13800000002");
        phone.findViewById(R.id.bt_submit).performClick();
        Activity reg = AppHost.follow(phone, RegisterInfo.class.getName(), 5000);
        // PhoneInfo finishes once RegisterInfo is started.
        assertTrue(phone.isFinishing());

        // avatar: PicDialog's album, then the gallery's and the crop's answers
        reg.findViewById(R.id.sd_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        assertEquals(pickAndCrop(reg, Intent.ACTION_PICK), crop(reg).getData());
        // The avatar key appears only after the upload answers, hence the wait.
        assertTrue(AppHost.waitUntil(5000, () -> RegisterInfo.getParams((RegisterInfo) reg).containsKey("avatar")));

        reg.findViewById(R.id.bt_submit).performClick();
        // A submit without the code is refused first.
        toast("请输入验证码");
        type(reg, R.id.ed_code, server.lastCode("13800000002"));
        type(reg, R.id.ed_name, "newbie");
        type(reg, R.id.ed_pwd, "secret2");
        reg.findViewById(R.id.bt_submit).performClick();
        assertTrue(AppHost.waitUntil(5000, reg::isFinishing));

        UserInfo user = MyApplication.getUserInfo(app);
        assertEquals("13800000002", user.phone);
        assertEquals("newbie", user.nickname);
        // The avatar is the URL the upload returned, under the server's /files/ path.
        assertTrue(user.avatar, user.avatar.startsWith(server.baseUrl() + "/files/"));
        assertTrue(MyApplication.LOGIN_STATE);
        // the server holds the app's session as this user's
        assertEquals(200, api(NetConfig.getToken(app), "picNum").getInt("code"));
    }

    @Test
    public void cameraAvatarIsCroppedAndUploaded() throws Exception {
        // No existing user is needed, because this phone is new.
        HomeActivity home = startHome();
        home.findViewById(R.id.bt_register).performClick();
        Activity phone = AppHost.follow(home, PhoneInfo.class.getName(), 5000);
        type(phone, R.id.ed_phone, "13800000003");
        phone.findViewById(R.id.bt_submit).performClick();
        Activity reg = AppHost.follow(phone, RegisterInfo.class.getName(), 5000);

        reg.findViewById(R.id.sd_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        Intent capture = shadowOf(reg).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent carries the file Uri that the camera is to write to.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes the photo to the file it was handed; the device rotates meanwhile
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            // Writes a small 8 by 8 JPEG at that path, as the camera would.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Recreating the activity before the result arrives checks that the output Uri outlives
        // the recreation.
        RegisterInfo rotated = (RegisterInfo) AppHost.recreate(reg);
        shadowOf(rotated).receiveResult(capture, Activity.RESULT_OK, null);
        // The crop request read from the new activity must point at the same file.
        assertEquals(output, crop(rotated).getData());
        assertTrue(AppHost.waitUntil(5000, () -> RegisterInfo.getParams(rotated).containsKey("avatar")));
        String avatar = (String) RegisterInfo.getParams(rotated).get("avatar");
        // Once the upload is done, the avatar is a URL under the server's /files/ path.
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "/files/"));
    }
}
