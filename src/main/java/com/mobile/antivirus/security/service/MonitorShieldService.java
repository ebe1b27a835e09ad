/*
 * Bound and started service at the centre of scanning. startScan gathers the installed apps with
 * their permissions, the active risky settings and the threats, drops anything on the ignored list
 * and hands the rest to the registered ScanListener. Privacy issues found on the way are kept in a
 * field the scanning screen reads. While the service runs, a package-added receiver checks each
 * newly installed app and saves any threat straight into the shared ProblemList.
 */
package com.mobile.antivirus.security.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;

import com.mobile.antivirus.security.entity.AppInfo;
import com.mobile.antivirus.security.entity.AppScanItem;
import com.mobile.antivirus.security.entity.ProblemList;
import com.mobile.antivirus.security.entity.SystemScanItem;
import com.mobile.antivirus.security.model.ScanIssue;
import com.mobile.antivirus.security.util.AppInfoUtils;
import com.mobile.antivirus.security.util.IssueUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the problem list, runs the scans and, while auto scan is on, checks each newly installed
 * app.
 */
public class MonitorShieldService extends Service {

    private final IBinder binder = new MonitorShieldServiceBinder();
    /**
     * Rebuilt on each startScan and returned live, so readers see the latest scan only.
     */
    private final List<ScanIssue> privacyIssues = new ArrayList<>();
    /**
     * Only one listener is kept; a new call replaces it, and with none set the scan results are
     * dropped.
     */
    private ScanListener scanListener;

    private final BroadcastReceiver packageAddedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Auto scan counts as on until the user turns it off, as in the drawer.
            if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                    || !getSharedPreferences("Settings", MODE_PRIVATE).getBoolean("auto_scan", true)) {
                return;
            }
            try {
                // The package can be gone by the time this runs; the NameNotFoundException that
                // follows is swallowed.
                AppScanItem threat = IssueUtils.getThreat(context, getPackageManager().getPackageInfo(
                        intent.getData().getSchemeSpecificPart(), PackageManager.GET_PERMISSIONS));
                if (threat != null) {
                    // addProblem skips an issue already open or ignored, and save writes the list
                    // so it survives a restart.
                    getProblemList().addProblem(threat);
                    getProblemList().save();
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
    };

    public class MonitorShieldServiceBinder extends Binder {
        public MonitorShieldService getService() {
            return MonitorShieldService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        // Registered here and unregistered in onDestroy. The two must stay matched, since
        // unregistering an unknown receiver throws.
        registerReceiver(packageAddedReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(packageAddedReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it kills it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public ProblemList getProblemList() {
        return ProblemList.getInstance(this);
    }

    public List<ScanIssue> getPrivacyIssues() {
        return privacyIssues;
    }

    public void setScanListener(ScanListener listener) {
        scanListener = listener;
    }

    // Other packages' processes; those of service importance or more are active.
    public List<AppInfo> getRunningApps() {
        List<AppInfo> apps = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> processes =
                ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (!process.processName.equals(getPackageName())) {
                    AppInfo app = new AppInfo(AppInfoUtils.getAppName(this, process.processName), process.processName, false);
                    // Lower importance values mean more important, so foreground, visible and
                    // service processes count as active.
                    app.setActive(process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE);
                    apps.add(app);
                }
            }
        }
        return apps;
    }

    // How many of the running apps are active.
    public int getActiveAppCount() {
        int count = 0;
        for (AppInfo app : getRunningApps()) {
            if (app.isActive()) {
                count++;
            }
        }
        return count;
    }

    // Hands the installed apps and the problems found now (risky settings, threats) to the listener,
    // less those the user trusted or ignored.
    public void startScan() {
        List<PackageInfo> apps = getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
        // A LinkedHashSet keeps system problems first, then threats in package order, and drops
        // duplicates through ScanIssue.equals.
        Set<ScanIssue> issues = new LinkedHashSet<ScanIssue>(SystemScanItem.getActiveProblems(this));
        privacyIssues.clear();
        for (PackageInfo app : apps) {
            AppScanItem threat = IssueUtils.getThreat(this, app);
            if (threat != null) {
                issues.add(threat);
            }
            AppScanItem privacyIssue = IssueUtils.getPrivacyIssue(this, app);
            if (privacyIssue != null) {
                privacyIssues.add(privacyIssue);
            }
        }
        // Removal goes by kind and key, so an app the user ignored stays out even if its warnings
        // changed.
        issues.removeAll(getProblemList().getIgnored());
        if (scanListener != null) {
            // Runs on the calling thread, so the listener is called before startScan returns.
            scanListener.onAppsScanned(apps, issues);
        }
    }
}
