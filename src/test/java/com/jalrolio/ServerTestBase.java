package com.jalrolio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.jalrolio.base.MyApplication;
import com.jalrolio.home.HomeActivity;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.me.UserObserver;
import com.jalrolio.register.LoginActivity;
import com.jalrolio.untils.MD5;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import jalrolio.host.AppHost;
import jalrolio.stub.StubServer;

/**
 * Runs the stand-in backend on a free loopback port for each test, points the app at it, and
 * drives the app from its launcher as a user does. Static state of earlier tests is reset.
 */
public abstract class ServerTestBase {
    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl carries the one it chose.
        server = StubServer.start(0);
        // Set before anything is launched, so the app's requests in this test go to this server.
        System.setProperty("jalrolio.server", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // The static login flag outlives a test. It is reset so that each test starts logged out.
        MyApplication.LOGIN_STATE = false;
        UserObserver.getinstance().deleteObservers(); // screens of earlier tests stay registered
        ReflectionHelpers.setStaticField(OkHttpClientManager.class, "mInstance", null); // holds an earlier test's Application
    }

    @After
    public void stopServer() {
        // Stopped after each test, so the next test gets its own server and port.
        server.stop();
    }

    /** The launcher activity, followed until HomeActivity shows. */
    protected HomeActivity startHome() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Follows the launch chain for up to 5000 ms until a HomeActivity is shown.
        HomeActivity home = (HomeActivity) AppHost.follow(AppHost.launch(launch), HomeActivity.class.getName(), 5000);
        // Home is returned only after the app holds a session token. An empty token means its
        // token request has not finished.
        assertTrue(AppHost.waitUntil(5000, () -> !NetConfig.getToken(app).isEmpty()));
        return home;
    }

    /** Measures and lays a view out at w x h pixels, as a frame on screen would. */
    protected static void layOut(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        // Placed at 0,0, so the view's coordinates equal the frame's.
        view.layout(0, 0, w, h);
    }

    /** The URI a drawee's controller was built with (Fresco can't load images here). */
    protected static String boundUri(SimpleDraweeView view) {
        Object supplier = ReflectionHelpers.getField(view.getController(), "mDataSourceSupplier");
        // Reads Fresco's private fields by name. The helper works only while they exist under
        // these names.
        return ((ImageRequest) ReflectionHelpers.getField(supplier, "val$imageRequest")).getSourceUri().toString();
    }

    /** Answers the app's gallery request with a real image file; returns that file's Uri. */
    protected Uri pickAndCrop(Activity activity, String pickAction) throws Exception {
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(pickAction, pick.getAction());
        // An 8 x 8 image in external storage, standing for the file a gallery returns.
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The reply carries a file Uri in its data field, the way a gallery answer does.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return Uri.fromFile(picked);
    }

    /** Answers the app's crop request with a cropped bitmap; returns the request. */
    protected Intent crop(Activity activity) {
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
        return crop;
    }

    /** Calls the server directly (not through the app); returns its JSON reply. */
    protected JSONObject api(String token, String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        // keyValues alternate key and value, and an odd count throws on the last key. Only values
        // are URL-encoded: ("phone", "1 2") gives phone=1+2.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/api/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The token goes in a header. An empty string is used for calls made before any session
        // exists.
        connection.setRequestProperty("token", token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // getInputStream throws for a status of 400 or above, so an error reply fails the test
        // here.
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return new JSONObject(body.toString("UTF-8"));
    }

    /** Registers a user on the server (as another device would); returns that session's token. */
    protected String newUser(String phone, String password, String nickname) throws Exception {
        // A fresh token for this user, separate from the app's own session.
        String token = api("", "getToken").getJSONObject("data").getString("token");
        api(token, "sendValidateCode", "phone", phone);
        // The code is the one the server recorded for this phone. The password goes over as its
        // MD5 hash.
        JSONObject reply = api(token, "register", "phone", phone, "code", server.lastCode(phone),
                "password", MD5.md5s(password), "nickname", nickname);
        // The reply text is the failure message, so a refused registration shows the server's
        // answer.
        assertEquals(reply.toString(), 200, reply.getInt("code"));
        return token;
    }

    /** Logs in through home's login button and LoginActivity, then comes back to home. */
    protected void login(HomeActivity home, String phone, String password) throws Exception {
        home.findViewById(R.id.bt_login).performClick();
        // Waits up to 5000 ms for LoginActivity to open.
        Activity login = AppHost.follow(home, LoginActivity.class.getName(), 5000);
        ((EditText) login.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_pwd)).setText(password);
        login.findViewById(R.id.bt_submit).performClick();
        // Login counts as done once LoginActivity finishes. The static flag must be set by then.
        assertTrue(AppHost.waitUntil(5000, login::isFinishing));
        assertTrue(MyApplication.LOGIN_STATE);
        // Resumes home, as returning from the login screen would.
        AppHost.resume(home);
    }
}
