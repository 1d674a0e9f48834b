/*
 * Shared setup for the me-tab tests: a fresh user before each test, and helpers to reach the tab's
 * fragments and album list, to set up albums through the API and to wait for a list's rows. home
 * is set only by openMeTab, so fragment and albumList need it called first.
 */
package com.jalrolio.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.jalrolio.R;
import com.jalrolio.ServerTestBase;
import com.jalrolio.home.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;


import jalrolio.host.AppHost;

/** Logs a user in and opens the me tab, as a user does. */
public abstract class MeTabTestBase extends ServerTestBase {
    protected static final String PHONE = "13900000006";
    protected static final String PASSWORD = "secret66";
    protected String token;
    protected HomeActivity home;

    @Before
    public void createUser() throws Exception {
        // The returned token is used for every later API call that sets up this user's data.
        token = newUser(PHONE, PASSWORD, "Ann");
    }

    protected void openMeTab() throws Exception {
        home = startHome();
        login(home, PHONE, PASSWORD);
        home.findViewById(R.id.bt_login).performClick();
    }

    protected <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first fragment of the given type; if none is added, the test fails with an
        // AssertionError.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type + " not added");
    }

    protected RecyclerView albumList() {
        return fragment(MePicFrame.class).getView().findViewById(R.id.rv_pics);
    }

    /** The server's album names for this user, newest first. */
    protected String serverAlbums() throws Exception {
        StringBuilder names = new StringBuilder();
        JSONArray list = api(token, "albums").getJSONArray("data");
        // Names are joined with single spaces and the trailing space trimmed, e.g. "Also Keep
        // Renamed".
        for (int i = 0; i < list.length(); i++) names.append(list.getJSONObject(i).getString("favorites_name")).append(' ');
        return names.toString().trim();
    }

    /** Creates an album on the server holding the given pictures; returns its id. */
    protected String album(String name, int... picIds) throws Exception {
        api(token, "createAlbum", "favorites_name", name);
        // Reads the first album right after creating one, relying on the list being newest first,
        // so it is the one just made.
        JSONObject newest = api(token, "albums").getJSONArray("data").getJSONObject(0);
        // Pictures are added in the given order.
        for (int id : picIds) api(token, "favoritesAddPic", "favorites_id", newest.getString("favorites_id"), "pic_id", "" + id);
        return newest.getString("favorites_id");
    }

    /** Waits until the list shows n rows, laid out. */
    protected static void rows(RecyclerView rv, int n) throws Exception {
        assertTrue(AppHost.waitUntil(5000, () -> rv.getAdapter().getItemCount() == n));
        // Lays the list out at 480 by 4000 so every row gets a child view, which the child count
        // check then needs.
        layOut(rv, 480, 4000);
        assertEquals(n, rv.getChildCount());
    }
}
