/*
 * The counting is for display only. The issues and privacy lists come from an earlier service
 * scan, and each step checks one package against them on the UI thread. doInBackground only paces
 * the steps and waits while paused, then stores the installer files in AppInfoUtils.scanItems.
 * pause and resume are called from the UI thread while the wait happens on the worker, and both
 * share the paused flag under this object's lock.
 */
package com.mobile.antivirus.security.service;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.TextView;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.activities.ScanningActivity;
import com.mobile.antivirus.security.animation.ScanningProgress;
import com.mobile.antivirus.security.entity.ScanItem;
import com.mobile.antivirus.security.model.ScanIssue;
import com.mobile.antivirus.security.util.AppInfoUtils;
import com.mobile.antivirus.security.util.CollectionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Goes through the installed apps one by one on the scanning screen, counting the threats and
 * privacy issues as it goes (the active apps are counted at the start), then looks for leftover
 * installer files in the Download folder. It can be paused, resumed and cancelled; the callback runs when it ends.
 */
public class ScanTask extends AsyncTask<Void, Integer, Void> {

    /**
     * Delay per app, so a list of 100 apps takes about 5 seconds.
     */
    private static final long STEP_MILLIS = 50;

    public interface Callback {
        void onScanFinished();
    }

    private final ScanningActivity activity;
    private final List<PackageInfo> apps;
    private final List<ScanIssue> issues;
    private final TextView progressText;
    private final TextView stepText;
    private final TextView threatText;
    private final TextView privacyText;
    private final ScanningProgress scanningProgress;
    private Callback callback;
    /**
     * Read and written only inside synchronized methods, so the worker sees a resume made on the
     * UI thread.
     */
    private boolean paused;
    private int threats;
    private int privacyIssues;

    public ScanTask(ScanningActivity activity, List<PackageInfo> apps, List<ScanIssue> issues) {
        this.activity = activity;
        this.apps = apps;
        this.issues = issues;
        progressText = activity.findViewById(R.id.tv_progress);
        stepText = activity.findViewById(R.id.tv_step);
        threatText = activity.findViewById(R.id.bottomIssues);
        privacyText = activity.findViewById(R.id.bottomIssues_privacy);
        scanningProgress = activity.findViewById(R.id.scanning_progress);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
        // notifyAll wakes the worker blocked in waitWhilePaused.
        notifyAll();
    }

    private synchronized void waitWhilePaused() throws InterruptedException {
        // A loop rather than a single check, so a spurious wakeup or a renewed pause puts the
        // worker back to waiting.
        while (paused) {
            wait();
        }
    }

    @Override
    protected void onPreExecute() {
        // The risky settings count as threats from the start.
        List<ScanIssue> systemProblems = new ArrayList<>();
        CollectionHelper.collectSystemProblems(issues, systemProblems);
        // Starts the count at the number of entries CollectionHelper.collectSystemProblems copies
        // out of issues; app threats are added per step.
        threats = systemProblems.size();
        threatText.setText(String.valueOf(threats));
        ((TextView) activity.findViewById(R.id.bottomIssues_booster))
                .setText(String.valueOf(activity.getService().getActiveAppCount()));
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // An empty app list skips the loop, so onProgressUpdate never divides by a size of 0.
            for (int i = 0; i < apps.size() && !isCancelled(); i++) {
                // Checked before each step; cancel(true) interrupts this wait or the sleep and
                // ends the loop through the catch.
                waitWhilePaused();
                Thread.sleep(STEP_MILLIS);
                publishProgress(i);
            }
        } catch (InterruptedException e) {
            // An interrupted run skips the installer file search and leaves scanItems untouched.
            return null;
        }
        // Also reached when cancel(false) stops the loop, since that sets no interrupt.
        AppInfoUtils.scanItems = findInstallerFiles();
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        String packageName = apps.get(values[0]).packageName;
        if (CollectionHelper.contains(packageName, issues)) {
            threats++;
        }
        if (CollectionHelper.contains(packageName, activity.getService().getPrivacyIssues())) {
            privacyIssues++;
        }
        // Integer percent of apps done: the third of 8 apps gives 3 * 100 / 8 = 37.
        int percent = (values[0] + 1) * 100 / apps.size();
        progressText.setText(percent + "%");
        stepText.setText(AppInfoUtils.getAppName(activity, packageName));
        scanningProgress.setProgress(percent);
        threatText.setText(String.valueOf(threats));
        privacyText.setText(String.valueOf(privacyIssues));
    }

    @Override
    protected void onPostExecute(Void result) {
        // A cancelled task never gets here, since AsyncTask then calls onCancelled instead, so the
        // callback only marks a completed scan.
        if (callback != null) {
            callback.onScanFinished();
        }
    }

    // The .apk files left in the public Download folder.
    private static List<ScanItem> findInstallerFiles() {
        List<ScanItem> items = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which gives an empty
        // list.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        if (files != null) {
            for (File file : files) {
                // Lowercasing with Locale.US makes .APK and .Apk match too.
                if (file.isFile() && file.getName().toLowerCase(Locale.US).endsWith(".apk")) {
                    items.add(new ScanItem(file));
                }
            }
        }
        return items;
    }
}
