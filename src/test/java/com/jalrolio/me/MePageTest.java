/*
 * Checks the me tab's header, album list and liked list against data set up on the server for the
 * user from MeTabTestBase, and that the tab keeps working after the home activity is recreated.
 * Each test makes its server calls first and opens the me tab last, so the first loads see all the
 * data.
 */
package com.jalrolio.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.home.HomeActivity;
import com.jalrolio.home.HomeFrameMe;
import com.jalrolio.vo.Picture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jalrolio.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class MePageTest extends MeTabTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void meTabShowsHeaderAlbumsWithThumbnailsAndPagedLikes() throws Exception {
        String avatar = server.baseUrl() + "/img/7.png";
        // The avatar URL points at an image served by the test server.
        api(token, "changeUserInfo", "avatar", avatar);
        album("Empty");
        album("Trip", 1, 2, 3);
        album("Other", 3, 4);
        // Likes pictures 1 to 12 in order, so picture 12 is the newest liked.
        for (int id = 1; id <= 12; id++) api(token, "like", "pic_id", "" + id);
        openMeTab();

        HomeFrameMe me = fragment(HomeFrameMe.class);
        TextView picNum = HomeFrameMe.getPicNumText(me);
        // Trip holds 1, 2, 3 and Other holds 3, 4: five entries but four distinct pictures, and
        // the header shows 4.
        assertTrue(AppHost.waitUntil(5000, () -> "拥有4张图片".contentEquals(picNum.getText())));
        assertEquals("Ann", text(me.getView(), R.id.tv_names));
        assertEquals(avatar, boundUri(me.getView().findViewById(R.id.sd_pic)));

        // albums tab, newest first: name, count, thumbnails or the no-photo row
        RecyclerView albums = albumList();
        rows(albums, 3);
        // Newest first gives Other, Trip, Empty, so Trip is row 1.
        View trip = albums.getChildAt(1);
        assertEquals("Trip", text(trip, R.id.tv_favorites_name));
        assertEquals("3", text(trip, R.id.pic_num));
        GridView thumbs = trip.findViewById(R.id.rv_pics_item);
        assertEquals(View.VISIBLE, thumbs.getVisibility());
        assertEquals(View.GONE, trip.findViewById(R.id.lin_no_photo).getVisibility());
        assertEquals(3, thumbs.getAdapter().getCount());
        // Trip's thumbnails run 3, 2, 1, so position 2 shows picture 1.
        View thumb = thumbs.getAdapter().getView(2, null, thumbs);
        assertEquals(server.baseUrl() + "/img/1.png", boundUri(thumb.findViewById(R.id.my_image_view)));
        View empty = albums.getChildAt(2);
        assertEquals("Empty", text(empty, R.id.tv_favorites_name));
        assertEquals("0", text(empty, R.id.pic_num));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.lin_no_photo).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rv_pics_item).getVisibility());

        // liked tab: newest liked first, 10 a page; scrolling to the end adds page 2 after page 1
        me.getView().findViewById(R.id.tv_zan_guo).performClick();
        MePraFrame liked = fragment(MePraFrame.class);
        assertTrue(AppHost.waitUntil(5000, () -> liked.isVisible() && liked.pictures.size() == 10));
        assertEquals("12", liked.pictures.get(0).pic_id);
        RecyclerView likedList = liked.getView().findViewById(R.id.rv_pic_zan);
        assertTrue(AppHost.waitUntil(2000, () -> likedList.getChildCount() > 0));
        // A 30 px scroll does not reach the list's end, so no second page is asked for.
        likedList.smoothScrollBy(0, 30); // stops mid-list: no page 2 yet
        // The condition is always false, so this just runs the host for one second.
        AppHost.waitUntil(1000, () -> false);
        assertEquals(10, liked.pictures.size());
        // Scrolling to position 9, the last of page 1, reaches the end and starts page 2.
        likedList.smoothScrollToPosition(9);
        assertTrue(AppHost.waitUntil(5000, () -> ids(liked).contains("|1|")));
        // Page 2 (2, 1) comes after page 1, keeping the whole list in descending order.
        assertEquals("|12|11|10|9|8|7|6|5|4|3|2|1|", ids(liked));
        me.getView().findViewById(R.id.tv_hua_ce).performClick();
        me.getView().findViewById(R.id.tv_zan_guo).performClick(); // back on the tab: page 1 again, once
        // Coming back to the tab replaces the list with page 1, not page 1 appended again: exactly
        // 10 ids.
        assertTrue(AppHost.waitUntil(5000, () -> ids(liked).equals("|12|11|10|9|8|7|6|5|4|3|")));
    }

    @Test
    public void meTabAndItsTabsWorkAfterARotation() throws Exception {
        album("Trip", 1);
        openMeTab();
        // Counted before the recreate; an equal count afterwards means the old screens' observers
        // were removed.
        int observers = UserObserver.getinstance().countObservers();
        // home is replaced so fragment and albumList search the new activity.
        home = (HomeActivity) AppHost.recreate(home);
        assertEquals(observers, UserObserver.getinstance().countObservers()); // the old screens are gone
        home.findViewById(R.id.bt_register).performClick(); // home tab
        home.findViewById(R.id.bt_login).performClick(); // me tab
        View me = fragment(HomeFrameMe.class).getView();
        me.findViewById(R.id.tv_zan_guo).performClick();
        assertTrue(AppHost.waitUntil(5000, () -> fragment(MePraFrame.class).isVisible()));
        me.findViewById(R.id.tv_hua_ce).performClick();
        rows(albumList(), 1);
    }

    private static String ids(MePraFrame frame) {
        // Bars on both sides of each id keep "|1|" from matching inside "|11|" or "|12|".
        StringBuilder s = new StringBuilder("|");
        for (Picture p : frame.pictures) s.append(p.pic_id).append('|');
        return s.toString();
    }
}
