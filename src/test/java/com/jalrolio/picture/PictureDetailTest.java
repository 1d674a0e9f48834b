/*
 * Checks that tapping a feed picture opens PictureInfo on that picture's page with its like,
 * comment and collect state, and that swiping loads the next page's detail. The bar in the
 * window's decor view follows whichever page is current. Each page's web view loads an asset page
 * built from the picture's URL and size.
 */
package com.jalrolio.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.jalrolio.R;
import com.jalrolio.home.HomeActivity;
import com.jalrolio.vo.Picture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jalrolio.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PictureDetailTest extends PictureTestBase {

    @Test
    public void tappedPictureShowsItsDetailAndSwipingLoadsTheNext() throws Exception {
        String token = newUser("13900000004", "secret4", "Ann");
        HomeActivity home = startHome();
        login(home, "13900000004", "secret4");
        Picture tapped = HomeActivity.getHomeFrame(home).pictures.get(1);
        // A like, two comments and an album holding the picture give the tapped one counts of 1
        // and 2 and the collected state.
        api(token, "like", "pic_id", tapped.pic_id);
        api(token, "addComment", "content", "one", "pic_id", tapped.pic_id);
        api(token, "addComment", "content", "two", "pic_id", tapped.pic_id);
        api(token, "createAlbum", "favorites_name", "Mine");
        String album = api(token, "albums").getJSONArray("data").getJSONObject(0).getString("favorites_id");
        api(token, "favoritesAddPic", "favorites_id", album, "pic_id", tapped.pic_id);

        PictureInfo info = openPicture(home, 1);
        View bar = info.getWindow().getDecorView();
        ViewPager pager = (ViewPager) info.findViewById(R.id.view_pager);
        // The pager opens on the tapped feed position.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("1赞", text(bar, R.id.tv_praise));
        assertEquals("2评论", text(bar, R.id.tv_comment));
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_praise).getVisibility());
        assertEquals(R.mipmap.zan, icon(bar, R.id.iv_zan));
        assertEquals(R.mipmap.shoucang_f, icon(bar, R.id.iv_setting));
        assertEquals(pageUrl(tapped), loadedUrl(page(info)));

        pager.setCurrentItem(2);
        View next = page(info);
        Picture second = HomeActivity.getHomeFrame(home).pictures.get(2);
        // A page's tag is set once its detail has loaded, so the bar checks come after this wait.
        assertTrue(AppHost.waitUntil(5000, () -> next.getTag() != null));
        assertEquals(pageUrl(second), loadedUrl(next));
        // The untouched next picture shows zero counts and the unliked and uncollected icons.
        assertEquals("0赞", text(bar, R.id.tv_praise));
        assertEquals("0评论", text(bar, R.id.tv_comment));
        assertEquals(R.mipmap.zan_lin, icon(bar, R.id.iv_zan));
        assertEquals(R.mipmap.shoucang_t, icon(bar, R.id.iv_setting));
    }

    private static String pageUrl(Picture p) {
        // Joins pic_url, pic_x and pic_y with '=' into the query of the asset page.
        return "file:///android_asset/pictureUrl.html?test=" + p.pic_url + "=" + p.pic_x + "=" + p.pic_y;
    }

    private static String loadedUrl(View page) {
        return shadowOf((WebView) page.findViewById(R.id.my_image_view)).getLastLoadedUrl();
    }
}
