/*
 * Sets up process-wide state when the app starts. onCreate creates one shared OkHttpClient, hands
 * it to Fresco together with memory and disk cache limits, and records the screen size in static
 * fields that dialogs read later. The class also keeps a static list of activities that finishAll
 * walks, and stores the logged-in user's fields in the private "userInfo" SharedPreferences file.
 * The login flag, screen size and HTTP client are static, so every class in the process sees the
 * same values. initFresco depends on okHttpClient having been created first.
 */
package com.jalrolio.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.WindowManager;

import com.jalrolio.vo.UserInfo;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;

import unnamed.MemoryCacheParamsSupplier;

public class MyApplication extends Application {
    /**
     * Created in onCreate and passed to the Fresco pipeline; it is null until onCreate has run.
     */
    public static OkHttpClient okHttpClient;
    /**
     * Held only in memory. setUserInfo sets it to true, and nothing here reads it back from
     * preferences, so it starts false in each new process.
     */
    public static boolean LOGIN_STATE =false;
    /**
     * Pixel sizes of the default display, captured once in onCreate. Nothing in this class
     * refreshes them later, so they keep their start-up values.
     */
    public static int screenWidth = 0;
    public static int screenHeight =0;

    //图片文件的根目录
    public static final String IMAGE_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/eye_pic";
    //图片保存下载路径
    public static final String IMAGE_STORAGE_DIR="/eye_pic/Download/";
    //头像图片保存的地址
    public static final String IMAGE_AVATAR_TEMP_DIR="/eye_pic/Avatar/";
    //图片缓存的地址
    public static final String IMAGE_PIPELINE_CACHE_DIR = "android/data/com.jalrolio/cache";
    //用于小图片的缓存地址
    public static final String IMAGE_PIPELINE_SMALL_CACHE_DIR = "Small_Cache";
    //用于小图片最大的缓存
    public static final int MAX_SMALL_DISK_CACHE_SIZE = 41943040;
    //用于小图片在磁盘空间不足时允许的最大缓存
    public static final int MAX_SMALL_DISK_LOW_CACHE_SIZE = 20971520;
    //用于小图片在磁盘空间极少时允许的最大缓存
    public static final int MAX_SMALL_DISK_VERY_LOW_CACHE_SIZE = 10485760;
    //图片最大的磁盘缓存
    public static final int MAX_DISK_CACHE_SIZE = 104857600;
    //在磁盘空间不足时允许的最大缓存
    public static final int MAX_DISK_CACHE_LOW_SIZE = 73400320;
    //在磁盘空间极少时允许的最大缓存
    public static final int MAX_DISK_CACHE_VERY_LOW_SIZE = 31457280;
    //动态获取每个应用的堆内存大小
    public static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    //使用可用内存的1/4用于图片缓存
    public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE/4;

    /**
     * Built in initFresco and exposed through the static getMemoryCacheParams; it is null before
     * onCreate runs.
     */
    private MemoryCacheParams memoryCacheParams;

    /**
     * Static accessor that gives other classes the private memoryCacheParams of a given
     * application instance.
     */
    public static MemoryCacheParams getMemoryCacheParams(MyApplication application) {
        return application.memoryCacheParams;
    }

    /**
     * Activities are added when created and removed when destroyed.
     */
    private static List<Activity> activities = new ArrayList<Activity>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Calls finish on every registered activity; each leaves the list when it is destroyed.
     */
    public static void finishAll(){
        for (Activity activity: activities ) {
            activity.finish();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before initFresco, which passes this client to OkHttpImagePipelineConfigFactory;
        // reversing the order would hand the pipeline a null client.
        okHttpClient = new OkHttpClient();

        initFresco();
        screenWidth = getScreenWidth();
        screenHeight =getScreenHeight();
    }

    /**
     * Config fresco
     */
    private void initFresco() {
        // Caps total bitmap bytes and the eviction queue at a quarter of the heap each, and leaves
        // entry counts and single-image size unlimited. For example, a heap where maxMemory is
        // 268435456 gives each cap 67108864 bytes (64 MiB). The field is set before the supplier
        // below is created.
        memoryCacheParams = new MemoryCacheParams(
                MAX_MEMORY_CACHE_SIZE,                     // 内存缓存中总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE,                         // 内存缓存中图片的最大数量。
                MAX_MEMORY_CACHE_SIZE,                     // 内存缓存中准备清除但尚未被删除的总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE,                         // 内存缓存中准备清除的总图片的最大数量。
                Integer.MAX_VALUE);                        // 内存缓存中单个图片的最大大小。


        // 内存缓存参数的提供者
        MemoryCacheParamsSupplier memoryCacheParamsSupplier = new MemoryCacheParamsSupplier(this);
        // 小图片的磁盘配置
        DiskCacheConfig smallDiskCacheConfig = DiskCacheConfig.newBuilder()
                .setBaseDirectoryPath(getApplicationContext().getApplicationContext().getCacheDir())
                .setBaseDirectoryName(IMAGE_PIPELINE_SMALL_CACHE_DIR)
                .setMaxCacheSize(MAX_SMALL_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(MAX_SMALL_DISK_LOW_CACHE_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_SMALL_DISK_VERY_LOW_CACHE_SIZE)
                .build();
        // The main cache sits under external storage at android/data/com.jalrolio/cache and may
        // grow to 100 MiB, shrinking to 70 MiB on low and 30 MiB on very low disk space. The
        // small-image cache above uses the app's internal cache dir with 40, 20 and 10 MiB.
        DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder()
                .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile())
                .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERY_LOW_SIZE)
                .build();

        // pipeline的其他配置
        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory
                .newBuilder(this,okHttpClient)
                .setBitmapMemoryCacheParamsSupplier(memoryCacheParamsSupplier)
                .setMainDiskCacheConfig(mainDiskCacheConfig)
                .setSmallImageDiskCacheConfig(smallDiskCacheConfig)
                .build();

        // Fresco must be initialised before any drawee view or controller builder is used, which
        // is why this runs in onCreate.
        Fresco.initialize(getApplicationContext(), config);
    }

    /**
     * 通过WindowsManager获取屏幕宽度
     * @return int
     */
    public  int getScreenWidth(){
        //创建WindowsManager实例
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // getWidth on the default display is deprecated; the annotation only silences that warning
        // for this local variable.
        @SuppressWarnings("deprecation")
        int currentScreenWidth = windowManager.getDefaultDisplay().getWidth();
        return currentScreenWidth;
    }

    /**
     * 通过WindowsManager获取屏幕Height
     * @return int
     */
    public  int getScreenHeight(){
        //创建WindowsManager实例
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int currentScreenHeight = windowManager.getDefaultDisplay().getHeight();
        return currentScreenHeight;
    }

    /**
     * 保存用户信息并标记为已登录
     *
     * @param context the context
     * @param info user info
     */
    public static void setUserInfo(Context context, UserInfo info){
        LOGIN_STATE = true;
        // commit writes the four fields synchronously before the method returns.
        SharedPreferences.Editor editor = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
        editor.putString("user_id", info.user_id)
        .putString("phone", info.phone)
        .putString("nickname", info.nickname)
        .putString("avatar", info.avatar)
        .commit();
    }

    /**
     * Builds a fresh UserInfo on each call. Any key that was never written comes back as an empty
     * string rather than null.
     */
    public static UserInfo getUserInfo(Context context){
        UserInfo info = new UserInfo();
        SharedPreferences preferences  = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        info.user_id = preferences.getString("user_id", "");
        info.phone = preferences.getString("phone", "");
        info.nickname = preferences.getString("nickname", "");
        info.avatar = preferences.getString("avatar", "");
        return info;
    }
}
