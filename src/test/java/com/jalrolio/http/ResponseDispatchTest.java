/*
 * Feeds raw reply strings through OkHttpClientManager.deliverResult with a callback that records
 * each call as one line of text, then checks the calls, the toasts and any started service for
 * each reply code. The test's five dispatches share the toast count and the started-service queue,
 * so their order matters.
 */
package com.jalrolio.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.squareup.okhttp.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** ResponseDispatchRunnable's branches, as OkHttpClientManager.deliverResult hands it a reply. */
@RunWith(RobolectricTestRunner.class)
public class ResponseDispatchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachCodeTakesItsBranch() throws Exception {
        // Code 200 hands the data array to onResponse and shows no toast.
        assertEquals(Collections.singletonList("onResponse [{\"pic_id\":\"1\"}]"),
                dispatch("{\"code\":200,\"data\":[{\"pic_id\":\"1\"}],\"error\":\"\"}"));
        assertEquals(0, ShadowToast.shownToastCount());

        // onError receives a null request and a null exception; code 40003 also starts
        // GetTokenService.
        assertEquals(Collections.singletonList("onError null null"),
                dispatch("{\"code\":40003,\"data\":[],\"error\":\"登录已过期\"}"));
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(GetTokenService.class.getName(), service.getComponent().getClassName());

        // Code 60201 calls onError and then noRegiter, in that order.
        assertEquals(Arrays.asList("onError null null", "noRegiter"),
                dispatch("{\"code\":60201,\"data\":[],\"error\":\"该手机号未注册\"}"));
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

        assertEquals(Collections.singletonList("onError null null"),
                dispatch("{\"code\":50002,\"data\":[],\"error\":\"请先登录\"}"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // A reply that is not JSON reaches onError with a JSONException and shows no toast, so the
        // count stays at 3, from codes 40003, 60201 and 50002.
        assertEquals(Collections.singletonList("onError null JSONException"), dispatch("<html>not found</html>"));
        assertEquals(3, ShadowToast.shownToastCount());
        // The service started for 40003 was already taken off the queue by the check above, so
        // null here means no other reply started one.
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    private List<String> dispatch(String reply) throws Exception {
        // getInstance takes a Context and needs setAccessible; it is invoked with a null receiver
        // because it is static.
        Method getInstance = OkHttpClientManager.class.getDeclaredMethod("getInstance", Context.class);
        getInstance.setAccessible(true);
        List<String> calls = new ArrayList<>();
        OkHttpClientManager.deliverResult((OkHttpClientManager) getInstance.invoke(null, app), reply,
                new OkHttpClientManager.ResultCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The request and the exception's class are turned into text, so one
                        // assertEquals can compare the whole call sequence.
                        calls.add("onError " + request + " " + (e == null ? null : e.getClass().getSimpleName()));
                    }

                    @Override
                    public void onResponse(Object response) {
                        calls.add("onResponse " + response);
                    }

                    @Override
                    public void noRegiter() {
                        calls.add("noRegiter");
                    }
                });
        // Runs the work deliverResult posted to the main looper before the recorded calls are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return calls;
    }
}
