/*
 * Built with the issues from one scan. onScanFinished hands them to the service's ProblemList,
 * saves the list and counts the scan in ScanHistory. The result opens only after the list has been
 * updated and saved.
 */
package com.mobile.antivirus.security.activities;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.antivirus.security.entity.ProblemList;
import com.mobile.antivirus.security.entity.ScanHistory;
import com.mobile.antivirus.security.model.ScanIssue;
import com.mobile.antivirus.security.service.ScanTask;

import java.util.Collection;

/**
 * At the end of a scan: its issues replace the problem list, the scan is recorded, the first one
 * asks for the rate dialog, and the result opens.
 */
final class ScanTaskCallback implements ScanTask.Callback {
    final ScanningActivity activity;
    final Collection<ScanIssue> issues;

    ScanTaskCallback(final ScanningActivity activity, final Collection<ScanIssue> issues) {
        this.activity = activity;
        this.issues = issues;
    }

    @Override
    public void onScanFinished() {
        // activity.service must be set by the time the scan finishes, since it is dereferenced
        // here.
        ProblemList problems = activity.service.getProblemList();
        problems.update(issues);
        problems.save();
        ScanHistory.getInstance(activity).addScan();
        SharedPreferences settings = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // "rate" goes from 0 to 1 only on the first finished scan. Any other value is left as it
        // is, so 1 stays 1.
        if (settings.getInt("rate", 0) == 0) {
            settings.edit().putInt("rate", 1).apply();
        }
        activity.openResult();
    }
}
