/*
 * App problems and system problems take the same path. The issue goes to the activity through
 * setScanResult and into the static AppInfoUtils.currentProblem, then ProblemDetailActivity opens
 * for a result.
 */
package com.mobile.antivirus.security.activities;

import android.content.Intent;

import com.mobile.antivirus.security.entity.AppScanItem;
import com.mobile.antivirus.security.entity.SystemScanItem;
import com.mobile.antivirus.security.model.ScanIssue;
import com.mobile.antivirus.security.model.ScanItemClickListener;
import com.mobile.antivirus.security.util.AppInfoUtils;

/**
 * Opens the tapped problem's detail; its answer comes back to ResultActivity.onActivityResult.
 */
final class IssueItemListener implements ScanItemClickListener {
    final ResultActivity activity;

    IssueItemListener(final ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppProblemClick(AppScanItem item) {
        openDetail(item);
    }

    @Override
    public void onSystemProblemClick(SystemScanItem item) {
        openDetail(item);
    }

    private void openDetail(ScanIssue issue) {
        activity.setScanResult(issue);
        // The intent carries no extras. The issue travels only through these two assignments, and
        // both are made before the detail screen starts.
        AppInfoUtils.currentProblem = issue;
        // Request code 1 is what onActivityResult receives for this detail screen.
        activity.startActivityForResult(new Intent(activity, ProblemDetailActivity.class), 1);
    }
}
