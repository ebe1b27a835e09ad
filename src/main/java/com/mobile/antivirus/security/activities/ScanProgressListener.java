/*
 * ScanListener that passes the service's installed apps and their found issues straight to
 * ScanningActivity.runScanTask, which does all the work for the scanning screen.
 */
package com.mobile.antivirus.security.activities;

import android.content.pm.PackageInfo;

import com.mobile.antivirus.security.model.ScanIssue;
import com.mobile.antivirus.security.service.ScanListener;

import java.util.List;
import java.util.Set;

/**
 * Shows the scan of the apps the service found on the scanning screen.
 */
final class ScanProgressListener implements ScanListener {
    final ScanningActivity activity;

    ScanProgressListener(final ScanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppsScanned(List<PackageInfo> installedApps, Set<ScanIssue> scanIssue) {
        ScanningActivity.runScanTask(activity, installedApps, scanIssue);
    }
}
