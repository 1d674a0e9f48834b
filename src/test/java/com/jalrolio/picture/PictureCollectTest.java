/*
 * Collects a picture into a newly created album and then uncollects it, starting from
 * PictureInfo's collect icon. A first tap on an uncollected picture opens PictureStore for a
 * result, and a new album made there is listed first. Choosing that album saves the picture on the
 * server and finishes the store with isDo set. Once that result reaches PictureInfo, the icon
 * switches to shoucang_f. A second tap uncollects straight away, without the store.
 */
package com.jalrolio.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jalrolio.R;
import com.jalrolio.home.HomeActivity;
import com.jalrolio.vo.PicAlbum;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import jalrolio.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PictureCollectTest extends PictureTestBase {

    @Test
    public void collectIntoANewAlbumThenUncollect() throws Exception {
        String token = newUser("13900000006", "secret6", "Cy");
        // The album made through the API is why the store first lists exactly one.
        api(token, "createAlbum", "favorites_name", "Trips");
        HomeActivity home = startHome();
        login(home, "13900000006", "secret6");
        PictureInfo info = openPicture(home, 0);
        View bar = info.getWindow().getDecorView();
        String picId = PictureInfo.getPictures(info).get(0).pic_id;

        bar.findViewById(R.id.iv_setting).performClick();
        // The store is launched by hand from the recorded request so that its result can later be
        // handed back to info with receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PictureStore.class.getName(), request.intent.getComponent().getClassName());
        PictureStore store = (PictureStore) AppHost.launch(request.intent);
        assertTrue(AppHost.waitUntil(5000, () -> PictureStore.getAlbums(store).size() == 1));

        store.findViewById(R.id.iv_add).performClick();
        Activity create = AppHost.follow(store, PictureAlbumCreate.class.getName(), 5000);
        ((EditText) create.findViewById(R.id.et_name)).setText("Cats");
        create.findViewById(R.id.tv_create).performClick();
        assertTrue(AppHost.waitUntil(5000, create::isFinishing));
        // Resuming the store makes it reload, so the new album shows up at index 0, ahead of
        // Trips.
        AppHost.resume(store);
        assertTrue(AppHost.waitUntil(5000, () -> PictureStore.getAlbums(store).size() == 2));
        PicAlbum cats = PictureStore.getAlbums(store).get(0);
        assertEquals("Cats", cats.favorites_name);

        ListView list = (ListView) store.findViewById(R.id.list_view);
        // A click on row 0 picks Cats, and the store must finish once the server has stored the
        // picture there.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(AppHost.waitUntil(5000, store::isFinishing));
        JSONArray albums = api(token, "albums").getJSONArray("data");
        // The server also lists Cats first, and the first picture in it is the one on screen.
        assertEquals(picId, albums.getJSONObject(0).getJSONArray("pic_list").getJSONObject(0).getString("pic_id"));
        Intent result = shadowOf(store).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        assertEquals(1, result.getIntExtra("isDo", 0));
        // The store's result is handed back by hand through the shadow, which is what updates the
        // icon.
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals(R.mipmap.shoucang_f, icon(bar, R.id.iv_setting));

        bar.findViewById(R.id.iv_setting).performClick();
        assertTrue(AppHost.waitUntil(5000, () -> icon(bar, R.id.iv_setting) == R.mipmap.shoucang_t));
        assertEquals("收藏已取消", ShadowToast.getTextOfLatestToast());
        // The uncollect removed the picture, so the album at index 0 counts zero pictures again.
        assertEquals("0", api(token, "albums").getJSONArray("data").getJSONObject(0).getString("pic_num"));
    }
}
