package com.taltalio.host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, as a device would: grants the permissions
 * a user grants, starts the launcher, opens each screen the app starts, lets time pass, and shows
 * the current screen (view tree and PNG).
 */
public class AppHost {
    public final List<Activity> opened = new ArrayList<>();

    /**
     * Each test is a new process: static caches that would otherwise outlive the test's application
     * (the SharedPreferences held by blankj's SPUtils, UserManager's database session) are dropped.
     */
    public AppHost() {
        try {
            java.lang.reflect.Field sp = com.blankj.utilcode.util.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            sp.setAccessible(true);
            ((java.util.Map<?, ?>) sp.get(null)).clear();
            java.lang.reflect.Field user = com.taltalio.commonsdk.manager.UserManager.class.getDeclaredField("instance");
            user.setAccessible(true);
            user.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
    }

    /** Starts the launcher activity from the launch intent. */
    public Activity launch() throws ClassNotFoundException {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        opened.add(activity);
        System.out.println("[host] opened " + cls.getName());
        return activity;
    }

    /** Opens the screens started since the last call (by an activity or the application). */
    public Activity follow() throws ClassNotFoundException {
        Activity last = null;
        for (boolean found = true; found; ) {
            found = false;
            Intent next = shadowOf(app()).getNextStartedActivity();
            for (int i = opened.size() - 1; next == null && i >= 0; i--) {
                next = shadowOf(opened.get(i)).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                last = open(next);
                found = true;
            }
        }
        return last;
    }

    /** Lets real time pass while the main looper runs what is posted to it. */
    public void passTime(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** Passes time until the condition holds (or the time is up). */
    public void waitFor(java.util.function.BooleanSupplier condition, long millis) {
        for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) passTime(50);
    }

    /** Runs this on each screen created from now on, once its views are set up. */
    public void onEachCreated(java.util.function.Consumer<Activity> action) {
        app().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity a, android.os.Bundle state) {
                action.accept(a);
            }

            @Override public void onActivityCreated(Activity a, android.os.Bundle state) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle state) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    /** Turns the device: the screen is rebuilt; returns the new one, or null after 3 s. */
    public Activity rebuild(Activity screen) {
        Activity[] turned = new Activity[1];
        onEachCreated(a -> turned[0] = a);
        screen.recreate();
        waitFor(() -> turned[0] != null, 3000);
        return turned[0];
    }

    /** Passes time until a screen is started, then opens it; returns null after the timeout. */
    public Activity waitForNext(long timeoutMillis) throws ClassNotFoundException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            passTime(100);
            Activity next = follow();
            if (next != null) return next;
        }
        return null;
    }

    public Activity current() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).isFinishing()) return opened.get(i);
        }
        return null;
    }

    /** The value of a private field of the object's class: a state a screen keeps from an answer and shows nowhere. */
    public static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String tree(View view) {
        StringBuilder sb = new StringBuilder();
        tree(view, "", sb);
        return sb.toString();
    }

    private static void tree(View v, String indent, StringBuilder sb) {
        sb.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID && v.getId() > 0) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        sb.append('\n');
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                tree(((ViewGroup) v).getChildAt(i), indent + "  ", sb);
            }
        }
    }

    /** Writes the screen to a PNG (needs @GraphicsMode(NATIVE)). */
    public static void png(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
