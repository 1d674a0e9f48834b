package com.jalrolio.picture;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.ServerTestBase;
import com.jalrolio.home.HomeActivity;
import com.jalrolio.home.HomeFrame;


import jalrolio.host.AppHost;

/** Opens PictureInfo as a user does: a tap on a picture of the home feed. */
public abstract class PictureTestBase extends ServerTestBase {

    /** Taps the feed's picture at {@code position}; returns PictureInfo once that page's detail has loaded. */
    protected PictureInfo openPicture(HomeActivity home, int position) throws Exception {
        HomeFrame frame = HomeActivity.getHomeFrame(home);
        // The feed loads after login, so the wait covers the requested position.
        assertTrue(AppHost.waitUntil(5000, () -> frame.pictures.size() > position));
        RecyclerView grid = HomeFrame.getGridView(frame);
        // View holders exist only after a layout pass.
        layOut(grid, 1080, 4000);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.my_image_view).performClick();
        PictureInfo info = (PictureInfo) AppHost.follow(home, PictureInfo.class.getName(), 5000);
        // A page's tag is set only once its detail has loaded.
        assertTrue(AppHost.waitUntil(5000, () -> page(info).getTag() != null));
        return info;
    }

    /** The pager's current page view. */
    protected static View page(PictureInfo info) {
        ViewPager pager = (ViewPager) info.findViewById(R.id.view_pager);
        // Pager items are mapped onto page views by position mod picture count: with 5 pictures,
        // item 7 gives page view 2.
        return PictureInfo.getPageViews(info).get(pager.getCurrentItem() % PictureInfo.getPictures(info).size());
    }

    /** The drawable resource an ImageView shows. */
    protected static int icon(View activityView, int id) {
        // getCreatedFromResId gives the resource id the drawable was made from, so tests compare
        // against R.mipmap ids.
        return shadowOf(((ImageView) activityView.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
