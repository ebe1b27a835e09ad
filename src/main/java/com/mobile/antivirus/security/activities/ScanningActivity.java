/*
 * Drives the scan screen and forwards scan progress. onCreate keeps the screen on, sets up the
 * toolbar and views, and binds MonitorShieldService. attachScanListener then installs a
 * ScanProgressListener and asks the service to scan, and onAppsScanned passes each report to that
 * listener. runScanTask seeds a ScanTask with the issues already found and runs it; the task
 * pauses and resumes with the activity and is cancelled on destroy. openResult clears the task and
 * picks the next screen from four checks on the service and the scanned files.
 */
package com.mobile.antivirus.security.activities;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.entity.ScanItem;
import com.mobile.antivirus.security.model.ScanIssue;
import com.mobile.antivirus.security.service.MonitorShieldService;
import com.mobile.antivirus.security.service.ScanListener;
import com.mobile.antivirus.security.service.ScanTask;
import com.mobile.antivirus.security.util.AppInfoUtils;
import com.mobile.antivirus.security.util.FontHelper;
import com.mobile.antivirus.security.util.IssueUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Runs the scan while bound to MonitorShieldService. When it ends, it opens either SafeActivity or
 * ResultActivity.
 */
public class ScanningActivity extends BaseToolbarActivity implements ScanListener {

    public static final String INTENT_FLAG = "intent_flag";

    MonitorShieldService service;

    /**
     * Null when no task is running. openResult sets it back to null, so onPause, onResume and
     * onDestroy then leave the finished task alone.
     */
    ScanTask scanTask = null;

    TextView progressText;

    TextView stepText;

    TextView bottomIssuesText;
    TextView privacyIssuesText;
    TextView boosterIssuesText;

    TextView threatTitle;
    TextView privacyTitle;
    TextView boosterTitle;

    ImageView iconOne;
    ImageView iconTwo;

    /**
     * onStop unbinds only while this is true and service is set, then clears it so the connection
     * is unbound only once.
     */
    boolean bound;

    // Registers the scan listener and asks the service to start scanning.
    static void attachScanListener(ScanningActivity activity) {
        // The listener is set before startScan so that reports reaching onAppsScanned find it.
        // With no service yet, no scan starts.
        activity.listener = new ScanProgressListener(activity);
        if (activity.service != null) {
            activity.service.startScan();
        }
    }

    // Runs the scan task over the given apps, starting from the issues already found.
    static void runScanTask(ScanningActivity activity, List list, Collection collection) {
        ArrayList<ScanIssue> issues = new ArrayList<>();
        // Copies the issues already found in collection into the new list the task starts from.
        IssueUtils.addIssues(collection, issues);
        activity.scanTask = new ScanTask(activity, list, issues);
        activity.scanTask.setCallback(new ScanTaskCallback(activity, collection));
        // Starts the task with an empty argument array.
        activity.scanTask.execute(new Void[0]);
    }

    public final MonitorShieldService getService() {
        return service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake, and turns it on, while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_scanning);

        TextView textTitle;

        // toolbar is the field inherited from BaseToolbarActivity.
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);

        textTitle = (TextView) this.findViewById(R.id.toolbar_title);
        FontHelper.applyFont(this, textTitle);
        textTitle.setText(R.string.app_name);
        // The title lives in the custom toolbar_title view, so the action bar's own title is
        // hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        progressText = (TextView) this.findViewById(R.id.tv_progress);
        stepText = (TextView) this.findViewById(R.id.tv_step);
        bottomIssuesText = (TextView) this.findViewById(R.id.bottomIssues);
        privacyIssuesText = (TextView) this.findViewById(R.id.bottomIssues_privacy);
        boosterIssuesText = (TextView) this.findViewById(R.id.bottomIssues_booster);
        threatTitle = (TextView) this.findViewById(R.id.tv_title_threat);
        privacyTitle = (TextView) this.findViewById(R.id.tv_title_privacy);
        boosterTitle = (TextView) this.findViewById(R.id.tv_title_booster);
        iconOne = (ImageView) this.findViewById(R.id.img_2);
        iconTwo = (ImageView) this.findViewById(R.id.img_3);

        bindService(new Intent(ScanningActivity.this, MonitorShieldService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
        FontHelper.applyFont(this, progressText);
        FontHelper.applyFont(this, stepText);
        FontHelper.applyFont(this, bottomIssuesText);
        FontHelper.applyFont(this, privacyIssuesText);
        FontHelper.applyFont(this, boosterIssuesText);
        FontHelper.applyFont(this, threatTitle);
        FontHelper.applyFont(this, privacyTitle);
        FontHelper.applyFont(this, boosterTitle);
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        ((ClipDrawable) iconTwo.getDrawable()).setLevel(10000);
    }

    private ServiceConnection serviceConnection = new ScanningServiceConnection(this);

    /**
     * Null until attachScanListener runs; onAppsScanned drops any report that arrives before then.
     */
    ScanListener listener = null;

    @Override
    public final void onAppsScanned(List<PackageInfo> installedApps, Set<ScanIssue> scanIssue) {
        if (listener != null) {
            this.listener.onAppsScanned(installedApps, scanIssue);
        }
    }

    /**
     * SafeActivity opens only when every check is clear: no problems, no privacy issues, under 1
     * MiB of scanned files and no active apps. Otherwise ResultActivity opens.
     */
    final void openResult() {
        boolean threatsClear = false;
        boolean privacyClear = false;
        boolean fileClear = false;
        boolean activeAppsClear = false;
        scanTask = null;

        if (service.getProblemList().getProblemCount() == 0) {
            threatsClear = true;
        }

        if (service.getPrivacyIssues().size() == 0) {
            privacyClear = true;
        }

        // Sizes are summed in bytes and integer-divided by 1048576 (1 MiB). For example, 900000
        // bytes gives 0 and counts as clear, while 2000000 bytes gives 1 and does not.
        long totalSize = 0;
        for (ScanItem apk : AppInfoUtils.scanItems) {
            totalSize += apk.getSize();
        }

        if (totalSize / 1048576L == 0) {
            fileClear = true;
        }

        int activeAppsCount = service.getActiveAppCount();

        if (activeAppsCount == 0) {
            activeAppsClear = true;
        }

        if (threatsClear && privacyClear && fileClear && activeAppsClear) {
            startActivity(new Intent(this, SafeActivity.class));
        } else {
            startActivity(new Intent(this, ResultActivity.class));
        }
        // Finishing removes the scan screen, so going back from the next screen does not return
        // here.
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops a task that is still set when the screen is destroyed.
        if (scanTask != null) {
            scanTask.cancel(true);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never leaves directly; ScanTaskListener handles the
        // answer from the confirm dialog.
        AppInfoUtils.showConfirmDialog(this, getString(R.string.stop_scanning), new ScanTaskListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AppInfoUtils.showConfirmDialog(this, getString(R.string.stop_scanning), new ScanTaskListener(this));
                break;
            default:
                break;
        }
        // Returns true for every item, including those this switch ignores.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The task follows the activity's visibility: it is paused here and resumed in onResume.
        if (scanTask != null) {
            this.scanTask.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scanTask != null) {
            scanTask.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bound && service != null) {
            unbindService(serviceConnection);
            bound = false;
        }
    }
}
