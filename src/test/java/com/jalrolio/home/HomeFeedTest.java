/*
 * Runs the home screen's picture feed in a Robolectric host against the test server from
 * ServerTestBase, and compares the feed's pictures with what the server's showList returns for the
 * same type and page. One test covers the first load, paging when the grid reaches its end, and a
 * pull-to-refresh that goes back to page 1 alone. The other test opens the drawer and picks a
 * category row. The host draws no frames, so pull and drawn do the touch and frame work a device
 * would do; pull is public and static so other tests can reuse it.
 */
package com.jalrolio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolio.R;
import com.jalrolio.ServerTestBase;
import com.jalrolio.vo.Picture;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import jalrolio.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends ServerTestBase {

    @Test
    public void feedShowsPageOnePagesOnScrollAndReloadsOnPull() throws Exception {
        HomeFrame frame = HomeActivity.getHomeFrame(startHome());
        assertTrue(AppHost.waitUntil(5000, () -> frame.pictures.size() == 10));
        // The expected URLs are fetched straight from the server (type 1, page 1), so the test
        // holds no copy of the server's content.
        List<String> page1 = serverUrls(1, 1);
        assertEquals(page1, urls(frame.pictures));
        RecyclerView grid = HomeFrame.getGridView(frame);
        // Checks that the grid cell at position 0 bound the same URL as the data at index 0.
        SimpleDraweeView first = (SimpleDraweeView) grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(page1.get(0), boundUri(first));

        grid.fling(0, 20000); // to the end of the full page: page 2 follows
        // A count of 20 means page 2 was appended after page 1, not put in its place.
        assertTrue(AppHost.waitUntil(8000, () -> frame.pictures.size() == 20));
        List<String> both = new ArrayList<>(page1);
        both.addAll(serverUrls(1, 2));
        assertEquals(both, urls(frame.pictures));

        grid.scrollToPosition(0);
        AppHost.idle();
        pull(HomeFrame.getRefreshLayout(frame)); // page 1 again, alone
        grid.scrollBy(0, 3000); // before the reply comes, on the emptied list
        // Waits for page 1 exactly; if the scroll on the emptied list had started a page 2 load,
        // the list would grow past page 1 and this condition would not hold.
        assertTrue(AppHost.waitUntil(5000, () -> urls(frame.pictures).equals(page1)));
        assertEquals(1, HomeFrame.getPage(frame));
    }

    @Test
    public void drawerRowReloadsFeedWithItsTypeAndCloses() throws Exception {
        HomeActivity home = startHome();
        HomeFrame frame = HomeActivity.getHomeFrame(home);
        assertTrue(AppHost.waitUntil(5000, () -> frame.pictures.size() == 10));
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.iv_setting).performClick();
        // drawn is called inside the condition, so each poll advances the drawer's slide until it
        // reports open.
        assertTrue(AppHost.waitUntil(3000, () -> drawn(drawer) && drawer.isDrawerOpen(Gravity.RIGHT)));

        RecyclerView menu = home.findViewById(R.id.gv_condition);
        menu.findViewHolderForAdapterPosition(2).itemView.performClick(); // 美女, type 3
        List<String> category = serverUrls(3, 1);
        assertTrue(AppHost.waitUntil(5000, () -> urls(frame.pictures).equals(category)));
        // The category's single page holds 7 pictures, fewer than the 10 of a full page.
        assertEquals(7, category.size());
        assertEquals(3, frame.picType);
        // isDrawerVisible false means the drawer has finished sliding out, not just started
        // closing.
        assertTrue(AppHost.waitUntil(3000, () -> drawn(drawer) && !drawer.isDrawerVisible(Gravity.RIGHT)));
    }

    /** A user's pull down on the refresh layout, released past the trigger distance. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        // All events share the down time t, and their event times step 20 ms apart, as one gesture
        // would.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The drag runs from y 10 to y 600, 590 px in all, in growing steps.
        float[] ys = {10, 40, 120, 300, 600};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
        // A device's frame ending the spinner's 200 ms animation calls its view's onAnimationEnd,
        // which hands on to the refresh listener; this host draws no frames, so end it here.
        AppHost.waitUntil(300, () -> false);
        // onAnimationEnd is protected on View, so it is reached by reflection.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(field(layout, "mCircleView"));
    }

    /** A device's frame: drawing runs DrawerLayout.computeScroll, which slides the drawer; this host draws none. */
    private static boolean drawn(DrawerLayout drawer) {
        // Always returns true, so it can sit first in an && inside waitUntil and run computeScroll
        // on every poll.
        drawer.computeScroll();
        return true;
    }

    private List<String> serverUrls(int type, int page) throws Exception {
        // Each call gets a fresh token by calling getToken with an empty token; isforeign is
        // always sent as 1.
        String token = api("", "getToken").getJSONObject("data").getString("token");
        JSONArray list = api(token, "showList", "pic_type", "" + type, "isforeign", "1", "page", "" + page)
                .getJSONArray("data");
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            urls.add(list.getJSONObject(i).getString("pic_url"));
        }
        return urls;
    }

    /**
     * Keeps the list's order, so the equals checks above compare order as well as contents.
     */
    private static List<String> urls(List<Picture> pictures) {
        List<String> urls = new ArrayList<>();
        for (Picture picture : pictures) {
            urls.add(picture.pic_url);
        }
        return urls;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself; a field declared on a
        // superclass throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
