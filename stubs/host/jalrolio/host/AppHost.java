// Stand-in for the device: the host's part of a start on Robolectric (see the class comment).
package jalrolio.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import jalrolio.stub.StubServer;

/**
 * Stand-in for the device: the host's part of a start, on Robolectric. It runs the stand-in
 * backend, starts the manifest's launcher activity on a device with its storage mounted and a
 * media provider (MediaProvider), hands started services and activities on as
 * the system would, runs the main looper until HomeActivity shows and prints what the screen
 * shows. The README's start command runs it; the tests use its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("jalrolio.server", server.baseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = launch(launch);
            System.out.println("launcher: " + splash.getClass().getName());
            Activity home = follow(splash, "com.jalrolio.home.HomeActivity", 5000);
            waitUntil(3000, () -> false);
            System.out.println("screen: " + home.getClass().getName());
            print(home.getWindow().getDecorView(), "  ");
        } finally {
            server.stop();
        }
    }

    /** Starts the activity an intent names, as the system would. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Pauses and resumes an activity this host started, as when the user comes back to it. */
    public static void resume(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
        idle();
    }

    /** Recreates an activity this host started, as a rotation does; returns the new one. */
    public static Activity recreate(Activity activity) {
        ActivityController<? extends Activity> controller = CONTROLLERS.get(activity).recreate();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Runs the app until {@code from} starts the named activity, then starts that one. */
    public static Activity follow(Activity from, String activityClass, long millis) throws Exception {
        Intent[] next = new Intent[1];
        boolean started = waitUntil(millis, () -> {
            next[0] = shadowOf(from).peekNextStartedActivity();
            return next[0] != null && next[0].getComponent().getClassName().equals(activityClass);
        });
        if (!started) {
            throw new AssertionError(activityClass + " was not started by " + from);
        }
        return launch(shadowOf(from).getNextStartedActivity());
    }

    /** Runs the main looper and any started service until the condition holds or time runs out. */
    public static boolean waitUntil(long millis, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /** Ten milliseconds of the main looper, then every service started so far is created and started. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName())
                        .asSubclass(Service.class);
                Robolectric.buildService(type, service).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String id = view.getId() == View.NO_ID ? ""
                : " #" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
