/*
 * Robolectric tests for five dialogs and popups, each built directly on a bare activity or on the
 * home screen. They check that option taps reach the caller's listener, that cancel or a tap above
 * pop_layout closes the dialog, and that the comment dialog reports which choice was made. The
 * collect test runs against the server: it loads the user's albums, taps one, and confirms on the
 * server that the picture was added.
 */
package com.jalrolio.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolio.R;
import com.jalrolio.ServerTestBase;
import com.jalrolio.customView.PicDialog;
import com.jalrolio.customView.PicDialogCollect;
import com.jalrolio.customView.PicDialogInfo;
import com.jalrolio.home.HomeActivity;
import com.jalrolio.picture.dialog.DialogComment;
import com.jalrolio.untils.SelectPicPopupWindow;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import jalrolio.host.AppHost;

/** The dialogs no screen opens yet: PicDialogInfo, PicDialogCollect, SelectPicPopupWindow, DialogComment, PicDialog. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends ServerTestBase {

    /**
     * Any Activity taken through setup gives the dialog a window; no app screen or server state is
     * involved.
     */
    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Lays the view out at w x h and taps it (down, up) at y. */
    private static void tapAt(View root, int w, int h, float y) {
        // The touch listeners compare y with pop_layout's top, which stays 0 until a layout pass,
        // so laying out first is required.
        layOut(root, w, h);
        // A DOWN precedes the UP so the pair forms a whole tap; only the UP can dismiss.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void picDialogInfoShowsThePictureAndClosesOnATapOnItOrAbovePopLayout() {
        Uri uri = Uri.parse("http://127.0.0.1/img/3.png");
        PicDialogInfo info = new PicDialogInfo(activity(), uri);
        info.show();
        assertTrue(PicDialogInfo.getDialog(info).isShowing());
        SimpleDraweeView pic = (SimpleDraweeView) PicDialogInfo.getRootView(info).findViewById(R.id.sd_pic_open);
        // The dialog must hand the given Uri to the drawee unchanged.
        assertEquals(uri.toString(), boundUri(pic));
        // Clicking the picture itself closes the dialog.
        pic.performClick();
        assertFalse(PicDialogInfo.getDialog(info).isShowing());

        // Shown again so the same instance also tests closing by a tap above pop_layout.
        info.show();
        // In a 300 px tall root with pop_layout's top at 48, y 2 lies above it, so the tap
        // dismisses.
        tapAt(PicDialogInfo.getRootView(info), 200, 300, 2);   // pop_layout starts at 48 px
        assertFalse(PicDialogInfo.getDialog(info).isShowing());
    }

    @Test
    public void picDialogPassesChoicesOnAndClosesOnCancelOrATapAbovePopLayout() {
        List<Integer> clicked = new ArrayList<>();
        // The listener records view ids, so the check below also proves each option forwards its
        // own view.
        PicDialog dialog = new PicDialog(activity(), v -> clicked.add(v.getId()));
        dialog.show();
        View root = PicDialog.getRootView(dialog);
        root.findViewById(R.id.tv_photo).performClick();
        root.findViewById(R.id.tv_album).performClick();
        assertEquals(List.of(R.id.tv_photo, R.id.tv_album), clicked);
        root.findViewById(R.id.tv_cancel).performClick();
        assertFalse(PicDialog.getDialog(dialog).isShowing());

        dialog.show();
        // A root 150 px tall with pop_layout as the bottom 146 px puts that top at 4, so y 2 is
        // above it.
        tapAt(root, 200, 150, 2);                             // pop_layout is the bottom 146 px
        assertFalse(PicDialog.getDialog(dialog).isShowing());
    }

    @Test
    public void selectPicPopupPassesChoicesOnAndClosesOnCancelOrATapAbovePopLayout() {
        Activity activity = activity();
        List<Integer> clicked = new ArrayList<>();
        SelectPicPopupWindow popup = new SelectPicPopupWindow(activity, v -> clicked.add(v.getId()));
        View content = SelectPicPopupWindow.getContentView(popup);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        content.findViewById(R.id.tv_photo).performClick();
        content.findViewById(R.id.tv_album).performClick();
        assertEquals(List.of(R.id.tv_photo, R.id.tv_album), clicked);
        // Choosing an option leaves the popup open; only cancel or a tap outside pop_layout closes
        // it.
        assertTrue(popup.isShowing());
        content.findViewById(R.id.tv_cancel).performClick();
        assertFalse(popup.isShowing());

        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Laid out at 320 x 470; the assertion expects y 100 to lie above pop_layout.
        tapAt(content, 320, 470, 100);
        assertFalse(popup.isShowing());
    }

    @Test
    public void dialogCommentClosesAndCallsBackWithTheChoice() {
        List<Integer> calls = new ArrayList<>();
        // calls::add records the int the dialog reports for each choice.
        DialogComment comment = new DialogComment(activity(), calls::add);
        comment.show();
        // The dialog's views are reached through the most recently shown Dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_camera).performClick();
        assertFalse(dialog.isShowing());
        // dialog still refers to the first Dialog, so this relies on show reusing that same
        // object.
        comment.show();
        dialog.findViewById(R.id.tv_photo).performClick();
        assertFalse(dialog.isShowing());
        // Camera reported 1 and photo 0, in the order tapped.
        assertEquals(List.of(1, 0), calls);
    }

    @Test
    public void picDialogCollectListsAlbumsAndAddsThePictureToTheTappedOne() throws Exception {
        // startHome also waits for a token, which the server calls below need before anything is
        // sent.
        HomeActivity home = startHome();
        // The user and the album are created straight on the server, outside the app, so the app
        // has to fetch the album to show it.
        String token = newUser("13900000007", "secret7", "Cleo");
        api(token, "createAlbum", "favorites_name", "Trips");
        // Logging in before the dialog opens means its album request runs as this user.
        login(home, "13900000007", "secret7");

        List<Integer> messages = new ArrayList<>();
        // Only msg.what is kept; the add is expected to send exactly one message with what 1.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));
        // Picture id "5" is the value the server should store in the album, checked at the end.
        PicDialogCollect collect = new PicDialogCollect(home, Uri.parse(server.baseUrl() + "/img/5.png"), "5", handler);
        collect.show();
        // The album list fills asynchronously from the response callback, so the test polls for
        // one entry.
        assertTrue(AppHost.waitUntil(5000, () -> PicDialogCollect.getAlbums(collect).size() == 1));
        RecyclerView list = (RecyclerView) PicDialogCollect.getRootView(collect).findViewById(R.id.gv_condition);
        // RecyclerView creates no rows until it is laid out, so getChildAt(0) would be null
        // without this.
        layOut(list, 300, 400);
        View row = list.getChildAt(0);
        assertEquals("Trips", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // pic_num is shown as the server's string, "0" for a new album.
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());

        // Tapping the row sends the add request with this album's favorites_id.
        row.performClick();
        assertTrue(AppHost.waitUntil(5000, () -> !messages.isEmpty()));
        // Exactly one message with what 1, plus the closed dialog, shows the add callback ran
        // once.
        assertEquals(List.of(1), messages);
        assertFalse(PicDialogCollect.getDialog(collect).isShowing());
        // Reading the album back from the server confirms the add was stored, not just reported to
        // the handler.
        JSONObject album = api(token, "albums").getJSONArray("data").getJSONObject(0);
        assertEquals("1", album.getString("pic_num"));
        // The stored picture is the one the dialog was built with.
        assertEquals("5", album.getJSONArray("pic_list").getJSONObject(0).getString("pic_id"));
    }
}
