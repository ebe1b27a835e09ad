/*
 * Polls usage events on the main looper to find the foreground app, and opens
 * AppLockScreenActivity in a new task when a locked app comes up. The constructor starts the loop
 * at most once per application context. run reposts itself every INTERVAL_MILLIS, so the loop
 * never stops once it has started. AppLockScreenActivity sets unlocked after a correct pattern,
 * and run clears it when a different app reaches the foreground. lastForeground makes each change
 * of app act once, not on every tick.
 */
package com.mobile.antivirus.security.activities;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mobile.antivirus.security.entity.AppLockStore;

/**
 * Once per app process: every second, looks up the app in the foreground and, when it is a locked
 * one that has not just been unlocked, opens the lock screen over it. This app's own screens are
 * left alone.
 */
final class AppLockObserver implements Runnable {

    private static final long INTERVAL_MILLIS = 1000;

    /**
     * Observer whose loop is posted. A new instance starts its own loop only when there is none or
     * the existing one belongs to another application context.
     */
    private static AppLockObserver running;
    // The locked app let through by the lock screen, until another app comes to the foreground.
    static String unlocked;

    private final Context context;
    private final AppLockStore lockStore;
    /**
     * A main-looper handler, so run executes on the main thread whichever thread built the
     * observer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Package from the previous tick. Ticks where the foreground app has not changed do nothing,
     * so the lock screen opens once per switch and not every second.
     */
    private String lastForeground;

    AppLockObserver(Context context) {
        this.context = context.getApplicationContext();
        lockStore = new AppLockStore(this.context);
        // Guards the check-then-set of running when observers are built on several threads.
        synchronized (AppLockObserver.class) {
            if (running == null || running.context != this.context) {
                running = this;
                handler.postDelayed(this, INTERVAL_MILLIS);
            }
        }
    }

    @Override
    public void run() {
        String foreground = getForegroundApp();
        // null means no app moved to the foreground in the last minute, and the previous state is
        // kept.
        if (foreground != null && !foreground.equals(lastForeground)) {
            lastForeground = foreground;
            // Example: after com.a is unlocked, this app's own lock screen leaves unlocked as it
            // is, and com.a returning is let through. When com.b comes up, unlocked is cleared, so
            // a later return to com.a asks again.
            if (!foreground.equals(context.getPackageName()) && !foreground.equals(unlocked)) {
                unlocked = null;
                if (lockStore.isLocked(foreground)) {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context is the application
                    // context, not an activity.
                    context.startActivity(new Intent(context, AppLockScreenActivity.class)
                            .putExtra(AppLockScreenActivity.EXTRA_PACKAGE, foreground)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }
        handler.postDelayed(this, INTERVAL_MILLIS);
    }

    // The package of the last app moved to the foreground within the last minute.
    private String getForegroundApp() {
        UsageStatsManager usageStats = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = usageStats.queryEvents(now - 60 * 1000, now);
        // One Event object is refilled by getNextEvent for every event read.
        UsageEvents.Event event = new UsageEvents.Event();
        String foreground = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            // Only foreground moves count, and the last one read wins.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foreground = event.getPackageName();
            }
        }
        return foreground;
    }
}
