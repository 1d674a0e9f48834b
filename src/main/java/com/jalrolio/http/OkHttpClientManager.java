/*
 * Sends asynchronous HTTP requests through one shared OkHttpClient, and hands results back on the
 * main thread. Each public method gets the lazily created singleton, builds a request through
 * newRequest and passes it to enqueue, which attaches a JsonResponseCallback. The static bridge
 * methods let that callback reach the singleton's Gson, Context and main-thread Handler, and post
 * success or error runnables. Form bodies come from Param arrays, and Map overloads convert to
 * those first.
 */
package com.jalrolio.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalrolio.base.MyApplication;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import unnamed.ErrorNotifyRunnable;
import unnamed.JsonResponseCallback;
import unnamed.ResponseDispatchRunnable;

/**
 * 网络请求: 异步GET/POST/DELETE与文件上传, 结果在主线程回调。
 * 每个请求的header都带上保存的token。
 */
public class OkHttpClientManager {

    /**
     * Created once by getInstance and never replaced.
     */
    private static OkHttpClientManager mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery;
    private final Gson mGson;
    private final Context mContext;

    private OkHttpClientManager(Context appContext) {
        // The shared client comes from MyApplication, so its settings apply to these requests too.
        mOkHttpClient = MyApplication.okHttpClient;
        // The Handler is bound to the main looper, so runnables posted by deliverResult and
        // deliverError run on the UI thread.
        mDelivery = new Handler(Looper.getMainLooper());
        mGson = new Gson();
        mContext = appContext;
    }

    /**
     * Synchronized so that two threads racing on the first call still create one instance. Only
     * the first caller's context is used, reduced to its application context.
     */
    private static synchronized OkHttpClientManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager(context.getApplicationContext());
        }
        return mInstance;
    }

    // ---------- bridges used by the callbacks in unnamed ----------

    public static void deliverResult(OkHttpClientManager manager, Object obj, ResultCallback callback) {
        // Posts rather than calls directly, so the callback runs on the main thread.
        manager.mDelivery.post(new ResponseDispatchRunnable(manager, callback, obj));
    }

    public static void deliverError(OkHttpClientManager manager, Request request, Exception e, ResultCallback callback) {
        manager.mDelivery.post(new ErrorNotifyRunnable(manager, callback, request, e));
    }

    /**
     * Accessor for the singleton's Gson, used from outside since the field is private.
     */
    public static Gson getGson(OkHttpClientManager manager) {
        return manager.mGson;
    }

    public static Context getContext(OkHttpClientManager manager) {
        return manager.mContext;
    }

    /**
     * 取路径中最后一个"/"之后的文件名
     */
    public static String getFileName(OkHttpClientManager manager, String path) {
        // Example: "/sdcard/pic/a.png" gives "a.png", and a path with no '/' such as "a.png" is
        // returned unchanged.
        int separatorIndex = path.lastIndexOf('/');
        return separatorIndex < 0 ? path : path.substring(separatorIndex + 1);
    }

    // ---------- public API ----------

    public static void getAsyn(Context context, String url, ResultCallback callback) {
        OkHttpClientManager manager = getInstance(context);
        manager.enqueue(manager.newRequest(url).get().build(), callback);
    }

    public static void postAsyn(Context context, String url, ResultCallback callback) {
        // An empty Param array still produces a POST, with an empty form body.
        postAsyn(context, url, callback, new Param[0]);
    }

    public static void postAsyn(Context context, String url, ResultCallback callback, Map<String, String> params) {
        postAsyn(context, url, callback, toParams(params));
    }

    public static void postAsyn(Context context, String url, ResultCallback callback, Param... params) {
        OkHttpClientManager manager = getInstance(context);
        // The form body is built by formBody, and the token header is added by newRequest.
        manager.enqueue(manager.newRequest(url).post(formBody(params)).build(), callback);
    }

    /**
     * 上传一个文件(multipart/form-data), 文件放在 fileKey 名下
     */
    public static void postAsyn(Context context, String url, ResultCallback callback, File file, String fileKey) throws IOException {
        OkHttpClientManager manager = getInstance(context);
        // The part's media type comes from the file extension in guessMimeType.
        RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(file.getName())), file);
        RequestBody body = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart(fileKey, file.getName(), fileBody)
                .build();
        manager.enqueue(manager.newRequest(url).post(body).build(), callback);
    }

    public static void deleteAsyn(Context context, String url, ResultCallback callback, Map<String, String> params) {
        OkHttpClientManager manager = getInstance(context);
        // DELETE carries a form body built from the map, like POST.
        manager.enqueue(manager.newRequest(url).delete(formBody(toParams(params))).build(), callback);
    }

    // ---------- helpers ----------

    private Request.Builder newRequest(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        // The token is read from preferences on each request, so a token saved after startup
        // applies to the next call. When it is empty, no header is added.
        String token = NetConfig.getToken(mContext);
        if (token.length() > 0) {
            builder.header("token", token);
        }
        return builder;
    }

    private void enqueue(Request request, ResultCallback callback) {
        mOkHttpClient.newCall(request).enqueue(new JsonResponseCallback(this, callback));
    }

    private static RequestBody formBody(Param[] params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Fields keep the array's order; a repeated key is sent once per occurrence.
        for (Param param : params) {
            builder.add(param.key, param.value);
        }
        return builder.build();
    }

    private static Param[] toParams(Map<String, String> params) {
        // The map's iteration order decides field order; for a HashMap that order is unspecified.
        Param[] result = new Param[params.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            result[i++] = new Param(entry.getKey(), entry.getValue());
        }
        return result;
    }

    private static String guessMimeType(String name) {
        // Matching ignores case: "A.JPG" gives "image/jpeg", while ".gif" or a name with no
        // extension falls through to octet-stream.
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    public static class Param {
        public String key;
        public String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * 请求结果回调; type 为 String.class 时得到服务器返回的原文
     */
    public static abstract class ResultCallback {
        public Type type = String.class;

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(Object response);

        /** 手机号码未注册 */
        public void noRegiter() {
        }

        /** 没有数据 */
        public void onNoneData() {
        }
    }
}
