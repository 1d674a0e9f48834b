/*
 * Drives the album screens reached from the me tab: opening an album and its pictures, paging an
 * album's grid, renaming and deleting, and creating one. Albums and their pictures are set up on
 * the server through album before the me tab opens. The list shows the newest album first, so row
 * 0 is the one created last. Each screen is reached by a click followed by AppHost.follow, which
 * returns the started activity, and results are checked both in the views and through
 * serverAlbums.
 */
package com.jalrolio.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.home.HomeFeedTest;
import com.jalrolio.picture.PictureAlbumCreate;
import com.jalrolio.picture.PictureAlbumEdit;
import com.jalrolio.picture.PictureEditName;
import com.jalrolio.picture.PictureInfo;
import com.jalrolio.picture.PictureMe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jalrolio.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest extends MeTabTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private PictureMe openAlbum(RecyclerView albums, int row) throws Exception {
        // getChildAt needs laid-out rows, so each caller runs rows first.
        albums.getChildAt(row).performClick();
        return (PictureMe) AppHost.follow(home, PictureMe.class.getName(), 5000);
    }

    @Test
    public void albumRowOpensItsPicturesAPictureOpensDetailAnEmptyAlbumSaysSo() throws Exception {
        album("Empty");
        // Trip is created after Empty, so it becomes row 0.
        album("Trip", 1, 2, 3);
        openMeTab();
        RecyclerView albums = albumList();
        rows(albums, 2);

        PictureMe trip = openAlbum(albums, 0);
        assertEquals("Trip", text(trip, R.id.tv_name));
        RecyclerView grid = trip.findViewById(R.id.gv_content);
        rows(grid, 3);
        // Picture 3 was added last and sits at index 0, so the album lists its newest pictures
        // first.
        assertEquals("3", trip.pictures.get(0).pic_id);
        assertEquals(View.GONE, trip.findViewById(R.id.lin_none).getVisibility());
        // Position 1 holds picture 2, which the detail screen must also see at index 1.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.my_image_view).performClick();
        PictureInfo info = (PictureInfo) AppHost.follow(trip, PictureInfo.class.getName(), 5000);
        // PictureInfo gets the clicked position in the param bundle, together with the album's
        // list.
        assertEquals(1, info.getIntent().getBundleExtra("param").getInt("position"));
        assertEquals("2", PictureInfo.getPictures(info).get(1).pic_id);

        PictureMe empty = openAlbum(albums, 1);
        assertEquals("Empty", text(empty, R.id.tv_name));
        // The no-pictures view shows only after the empty reply arrives, hence the wait.
        assertTrue(AppHost.waitUntil(5000, () -> empty.findViewById(R.id.lin_none).getVisibility() == View.VISIBLE));
    }

    @Test
    public void albumPagesOnlyAtTheEndAndAPullReloadsPageOne() throws Exception {
        // 12 pictures: page 1 holds 10, and page 2 the other 2.
        album("Many", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        openMeTab();
        RecyclerView albums = albumList();
        rows(albums, 1);
        PictureMe many = openAlbum(albums, 0);
        RecyclerView grid = many.findViewById(R.id.gv_content);
        assertTrue(AppHost.waitUntil(5000, () -> many.pictures.size() == 10));
        HomeFeedTest.pull(many.findViewById(R.id.sl_refresh)); // its drag stops mid-list: no page 2
        grid.scrollBy(0, 3000); // before the reply comes, on the emptied list
        assertTrue(AppHost.waitUntil(5000, () -> many.pictures.size() == 10));
        // The pull set the page number back to 1, and the scroll on the emptied list did not move
        // it on.
        assertEquals(1, PictureMe.getPageNo(many));
        grid.fling(0, 20000); // to the end: page 2
        // 12 = 10 from page 1 plus 2 from page 2.
        assertTrue(AppHost.waitUntil(5000, () -> many.pictures.size() == 12));
    }

    @Test
    public void editAlbumRenamesThenDeletesExactlyThatAlbum() throws Exception {
        // The id is kept so the delete can be announced a second time at the end.
        String gone = album("Gone", 5);
        album("Keep");
        album("Also");
        openMeTab();
        RecyclerView albums = albumList();
        rows(albums, 3);
        // Gone was created first, so it is the last of the three rows.
        PictureMe me = openAlbum(albums, 2);
        me.findViewById(R.id.tv_edit).performClick();
        Activity edit = AppHost.follow(me, PictureAlbumEdit.class.getName(), 5000);

        edit.findViewById(R.id.rl_name).performClick();
        Activity rename = AppHost.follow(edit, PictureEditName.class.getName(), 5000);
        EditText name = rename.findViewById(R.id.et_name);
        assertEquals("Gone", name.getText().toString());
        // A name of only spaces is refused like an empty one: a toast appears and the screen stays
        // open.
        name.setText("  ");
        rename.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());
        name.setText("Renamed");
        rename.findViewById(R.id.tv_save).performClick();
        assertTrue(AppHost.waitUntil(5000, rename::isFinishing));
        // Newest first: Also, Keep, then Renamed in the oldest place, so the rename changed the
        // same album.
        assertEquals("Also Keep Renamed", serverAlbums());
        // The edit screen picks up the new name when it resumes.
        AppHost.resume(edit);
        assertEquals("Renamed", text(edit, R.id.tv_name));

        edit.findViewById(R.id.tv_dele).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // btn_pick_photo is the dialog's confirm button here.
        ask.findViewById(R.id.btn_pick_photo).performClick();
        assertTrue(AppHost.waitUntil(5000, edit::isFinishing));
        assertEquals("Also Keep", serverAlbums());
        // The host does not hand the edit screen's result back, so the test passes it on; the
        // album screen then finishes.
        shadowOf(me).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(me.isFinishing());
        rows(albums, 2);
        // After the delete, the rows are Also and Keep.
        assertEquals("Keep", ((TextView) albums.getChildAt(1).findViewById(R.id.tv_favorites_name)).getText().toString());
        // Announcing the deleted id again still leaves both remaining albums.
        UserObserver.getinstance().notifyAbumChange(gone); // told again: no other album goes
        rows(albums, 2);
    }

    @Test
    public void createAlbumRefusesAnEmptyNameAndTheListShowsTheNewOne() throws Exception {
        album("Old");
        openMeTab();
        RecyclerView albums = albumList();
        rows(albums, 1);
        fragment(MePicFrame.class).getView().findViewById(R.id.lin_create_album).performClick();
        Activity create = AppHost.follow(home, PictureAlbumCreate.class.getName(), 5000);
        // The name field is still empty, so the create is refused.
        create.findViewById(R.id.tv_create).performClick();
        assertEquals("请输入画册名", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        ((EditText) create.findViewById(R.id.et_name)).setText("Fresh");
        create.findViewById(R.id.tv_create).performClick();
        assertTrue(AppHost.waitUntil(5000, create::isFinishing));
        // The new album is the newest, so it comes first.
        assertEquals("Fresh Old", serverAlbums());
        rows(albums, 2);
        assertEquals("Fresh", ((TextView) albums.getChildAt(0).findViewById(R.id.tv_favorites_name)).getText().toString());
    }
}
