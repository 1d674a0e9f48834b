/*
 * Checks that liking a picture first sends a logged-out user to LoginActivity. After that, each
 * tap toggles the like both on screen and on the server.
 */
package com.jalrolio.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.jalrolio.R;
import com.jalrolio.register.LoginActivity;
import com.jalrolio.vo.PicInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jalrolio.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PictureLikeTest extends PictureTestBase {

    @Test
    public void likeNeedsLoginThenRaisesAndUnlikeLowersTheCount() throws Exception {
        String token = newUser("13900000005", "secret5", "Bob");
        // Home starts without a login, so the first like tap must lead to LoginActivity.
        PictureInfo info = openPicture(startHome(), 0);
        View bar = info.getWindow().getDecorView();
        String picId = PictureInfo.getPictures(info).get(0).pic_id;

        info.findViewById(R.id.rl_zan).performClick();
        Activity login = AppHost.follow(info, LoginActivity.class.getName(), 5000);
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13900000005");
        ((EditText) login.findViewById(R.id.ed_pwd)).setText("secret5");
        login.findViewById(R.id.bt_submit).performClick();
        assertTrue(AppHost.waitUntil(5000, login::isFinishing));
        // Resumes info as the user returns from login, so the next tap likes.
        AppHost.resume(info);

        // The count, the icon, the page tag's is_like and the server's like_num all become 1.
        info.findViewById(R.id.rl_zan).performClick();
        assertTrue(AppHost.waitUntil(5000, () -> "1赞".equals(text(bar, R.id.tv_praise))));
        assertEquals(R.mipmap.zan, icon(bar, R.id.iv_zan));
        assertEquals(1, ((PicInfo) page(info).getTag()).is_like);
        assertEquals(1, api(token, "picDetail", "pic_id", picId).getJSONObject("data").getInt("like_num"));

        // A third tap unlikes and brings the count, icon and server count back to zero.
        info.findViewById(R.id.rl_zan).performClick();
        assertTrue(AppHost.waitUntil(5000, () -> "0赞".equals(text(bar, R.id.tv_praise))));
        assertEquals(R.mipmap.zan_lin, icon(bar, R.id.iv_zan));
        assertEquals(0, api(token, "picDetail", "pic_id", picId).getJSONObject("data").getInt("like_num"));
    }
}
