/*
 * Classifies installed packages for the scan. Each check filters a package's requested permissions
 * against a fixed list and wraps the matches in an AppScanItem. It returns null when nothing
 * matches or the package is exempt. The two lists are checked separately, so one package can be
 * both a threat and a privacy issue.
 */
package com.mobile.antivirus.security.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.mobile.antivirus.security.entity.AppScanItem;
import com.mobile.antivirus.security.model.ScanIssue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The rule for apps, used by the scan and by the auto scan: a non-system app other than this one
 * is a threat when it requests a threat permission, and a privacy issue when it requests a
 * privacy permission.
 */
public final class IssueUtils {

    private static final List<String> THREAT_PERMISSIONS = Arrays.asList(Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS, Manifest.permission.CALL_PHONE,
            Manifest.permission.SYSTEM_ALERT_WINDOW);
    private static final List<String> PRIVACY_PERMISSIONS = Arrays.asList(Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

    private IssueUtils() {
    }

    public static void addIssues(Collection<ScanIssue> issues, List<ScanIssue> list) {
        // Items are appended in the collection's iteration order, and duplicates are not removed.
        list.addAll(issues);
    }

    // The app as a threat with the threat permissions it requests, or null.
    public static AppScanItem getThreat(Context context, PackageInfo app) {
        return check(context, app, THREAT_PERMISSIONS);
    }

    public static AppScanItem getPrivacyIssue(Context context, PackageInfo app) {
        return check(context, app, PRIVACY_PERMISSIONS);
    }

    private static AppScanItem check(Context context, PackageInfo app, List<String> riskyPermissions) {
        // Three cases return null before any matching: a package with no requested permissions,
        // this app itself, and a system app. requestedPermissions is null, not empty, when a
        // package requests nothing, so this null check is needed before the loop.
        if (app.requestedPermissions == null || app.packageName.equals(context.getPackageName())
                || (app.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            return null;
        }
        List<String> warnings = new ArrayList<>();
        for (String permission : app.requestedPermissions) {
            if (riskyPermissions.contains(permission)) {
                warnings.add(permission);
            }
        }
        // For example, a package that requests SEND_SMS and CAMERA gets a threat item listing only
        // SEND_SMS.
        return warnings.isEmpty() ? null : new AppScanItem(app.packageName, warnings);
    }
}
