/*
 * Checks that each of the share dialog's three rows dismisses the dialog and hands WXAPIFactory
 * one request. That request's scene equals the row's index, and it carries a webpage transaction,
 * a fixed title and link, and a 90 by 90 thumbnail.
 */
package com.jalrolio.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalrolio.R;
import com.jalrolio.home.HomeActivity;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jalrolio.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PictureShareTest extends PictureTestBase {

    @Test
    public void eachShareRowHandsWechatARequestForItsScene() throws Exception {
        newUser("13900000008", "secret8", "Eve");
        HomeActivity home = startHome();
        login(home, "13900000008", "secret8");
        PictureInfo info = openPicture(home, 0);

        int[] rows = {R.id.lin_wechat, R.id.lin_moment, R.id.lin_store};
        for (int scene = 0; scene < 3; scene++) {
            // Cleared each round so the wait below sees this row's request and not the previous
            // one's.
            WXAPIFactory.clearLastRequest();
            info.findViewById(R.id.rl_fenxiang).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog shown is the one PictureInfo keeps in shareDialog.
            assertSame(info.shareDialog.dialog, dialog);
            assertTrue(dialog.isShowing());
            // Rows are clicked in array order, so the scenes expected are 0, 1 and 2.
            dialog.findViewById(rows[scene]).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(AppHost.waitUntil(5000, () -> WXAPIFactory.getLastRequest() != null));

            SendMessageToWX.Req req = WXAPIFactory.getLastRequest();
            assertEquals(scene, req.scene);
            assertTrue(req.transaction.startsWith("webpage"));
            assertEquals("卓越的产品&设计从模仿优秀开始", req.message.title);
            // Only scene 0 sends an empty description.
            assertEquals(scene == 0 ? "" : "黑眼圈", req.message.description);
            assertEquals("http://downloads.example/Android/BlackEye_1.0.apk", req.message.mediaObject.webpageUrl);
            // thumbData must decode to a bitmap, and its size is checked at 90 by 90.
            Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
            assertEquals(90, thumb.getWidth());
            assertEquals(90, thumb.getHeight());
        }
    }
}
