/*
 * Builds a Robolectric device for the app's tests. setUp registers fixed storage and memory
 * figures, install adds fake packages, and service makes bindService return a real service's
 * binder. The choreographer is paused, so frames only come when the clock advances; next and
 * waitFor therefore drive the main looper by hand. Call setUp before any screen starts, and
 * service before any screen that binds.
 */
package com.mobile.antivirus.security;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.mobile.antivirus.security.service.MonitorShieldService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The device's part for the tests and the start example: storage (64 GB, 16 GB free), memory
 * (4 GB, 1 GB free), installed apps, and the service bound as Android binds it.
 */
public final class Device {

    private Device() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // Frames come as the clock advances, so the screens' endless animations don't hold the looper.
    public static void setUp() {
        ShadowChoreographer.setPaused(true);
        // The counts are in ShadowStatFs blocks of 4096 bytes. 16 << 20 blocks make 64 GB in
        // total, and 4 << 20 blocks make 16 GB free and available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16 << 20, 4 << 20, 4 << 20);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4 GB and 1L << 30 is 1 GB. The L keeps the shift in long, because 4 << 30 as
        // an int would overflow.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf(app().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
    }

    public static PackageInfo install(String packageName, String... permissions) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.requestedPermissions = permissions;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        // The label is the last dotted segment of the package name, so com.example.notes is
        // labelled notes.
        app.applicationInfo.nonLocalizedLabel = packageName.substring(packageName.lastIndexOf('.') + 1);
        shadowOf(app().getPackageManager()).installPackage(app);
        return app;
    }

    // One service for every screen that binds it.
    public static MonitorShieldService service() {
        MonitorShieldService service = Robolectric.setupService(MonitorShieldService.class);
        // Mapping the component to this binder makes every bindService call for
        // MonitorShieldService connect to this same instance.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), MonitorShieldService.class), service.onBind(null));
        return service;
    }

    // Starts the screen that the given one asked for, which must be of the expected class.
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        // A condition that is already true still idles the looper for one 20 ms step, so the new
        // screen's first posted work runs.
        waitFor(() -> true);
        return activity;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Runs the main looper, a frame at a time, until the condition holds; background tasks go on.
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // After 20 seconds of wall time it gives up with an AssertionError.
        long end = System.currentTimeMillis() + 20000;
        do {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass advances the paused clock by 20 ms, which also releases frames. The short
            // sleep gives background threads real time to finish before the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        } while (!condition.getAsBoolean());
    }
}
