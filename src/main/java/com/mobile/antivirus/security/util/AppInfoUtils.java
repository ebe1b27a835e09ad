/*
 * Static helpers that read device and app facts from Android system services. Storage comes from
 * the data partition, memory from ActivityManager, and app labels, icons and presence from
 * PackageManager; it also reads the usage-access and accessibility state. Every query goes to the
 * system on each call and nothing is cached, so each figure reflects the moment it is asked for.
 * The two static fields hold scan results shared between screens: writers and readers see the same
 * objects, and nothing locks them.
 */
package com.mobile.antivirus.security.util;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.mobile.antivirus.security.entity.ScanItem;
import com.mobile.antivirus.security.model.ScanIssue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AppInfoUtils {

    // The problem that the detail screen shows.
    public static ScanIssue currentProblem;
    // The installer files found by the last scan.
    public static List<ScanItem> scanItems = new ArrayList<>();

    private AppInfoUtils() {
    }

    // The storage figures are read afresh each time they are asked for.
    public static void loadDeviceInfo(Context context) {
    }

    /**
     * A new StatFs is built on each call, so the free-space figure is never stale. It measures the
     * internal data partition, not external storage.
     */
    private static StatFs getStorageStats() {
        return new StatFs(Environment.getDataDirectory().getPath());
    }

    public static long getTotalStorage() {
        return getStorageStats().getTotalBytes();
    }

    public static long getFreeStorage() {
        return getStorageStats().getAvailableBytes();
    }

    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        // MemoryInfo is an out-parameter that the system fills in, which is why it is created
        // before the call and returned after it.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    public static long getTotalMemory(Context context) {
        return getMemoryInfo(context).totalMem;
    }

    public static long getFreeMemory(Context context) {
        return getMemoryInfo(context).availMem;
    }

    // e.g. 1536 gives "1.5 KB".
    public static String formatSize(long size) {
        // The loop divides by 1024 until the value is under 1024 or the unit reaches TB. For
        // example, 5368709120 is divided three times and becomes 5.0 GB. A TB value is never
        // divided again, so 2048 TB prints as 2048.0 TB. A negative size skips the loop and prints
        // in B.
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot, whatever the device language is.
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    public static boolean isServiceRunning(Context context, Class<?> service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service. The match uses the fully qualified
        // class name, so a service with the same simple name in another package does not count.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts, so the
        // default and ignored modes both give false.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static void requestUsageStatsPermission(Context context) {
        // Nothing is returned, so the caller learns the outcome only by calling
        // hasUsageStatsPermission again.
        context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    public static boolean isAccessibilityServiceEnabled(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The setting is one string listing the enabled services, or null when there are none. The
        // check is a substring search for this package's name.
        return services != null && services.contains(context.getPackageName());
    }

    public static String getAppName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // When the package is not installed, the package name itself is returned, so a missing
            // app still gets a readable label.
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public static Drawable getAppIcon(String packageName, Context context) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package gives null, so callers must handle a missing icon.
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags of 0 request no extra detail; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Asks the question with yes and no; only yes calls the listener.
    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onYes) {
        // The no button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, onYes)
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
