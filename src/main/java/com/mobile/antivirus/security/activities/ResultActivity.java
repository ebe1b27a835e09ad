/*
 * Lists the issues found by MonitorShieldService and lets the user clear them one at a time.
 * onCreate finds the views and binds the service through serviceConnection. showScanResult then
 * reads the service's problem list to set the count text, fill a sticky-header list and wire the
 * item and skip-all listeners, so it needs service to be set first. When ProblemDetailActivity
 * returns result 3, the issue stored with setScanResult goes to removeIssue. removeIssue switches
 * to SafeActivity once the service reports no problems left.
 */
package com.mobile.antivirus.security.activities;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.adapter.ScanResultAdapter;
import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.model.ScanIssue;
import com.mobile.antivirus.security.service.MonitorShieldService;
import com.mobile.antivirus.security.util.FontHelper;

import java.util.ArrayList;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class ResultActivity extends BaseToolbarActivity {

    /**
     * showScanResult and removeIssue read this without a null check, so both need it assigned
     * before they run.
     */
    MonitorShieldService service;
    ScanResultAdapter issueAdapter;

    RecyclerView resultList;

    TextView issuesCountText;

    /**
     * Marks that an unbindService call is owed; onDestroy clears it so the connection is unbound
     * only once.
     */
    boolean bound;

    View skipAllFrame;

    TextView skipAllText;

    View resultLayout;

    /**
     * The issue last passed to setScanResult; onActivityResult removes this one when the result
     * code is 3.
     */
    private ScanIssue scanResult;

    // Shows the issue count and fills the list with the service's current threats.
    static void showScanResult(ResultActivity activity) {
        // The text is the found string, the count and the issues string joined by spaces. For
        // example, 4 problems gives the found string, then 4, then the issues string.
        activity.issuesCountText.setText(activity.getResources().getString(R.string.found) + " "
                + activity.service.getProblemList().getProblemCount() + " "
                + activity.getResources().getString(R.string.issues));
        // The adapter gets a new ArrayList holding the service's items, so changes to the
        // adapter's list leave the service's collection as it was.
        activity.issueAdapter = new ScanResultAdapter(activity,
                new ArrayList<>(activity.service.getProblemList().getItems()));
        activity.resultList.setAdapter(activity.issueAdapter);
        activity.resultList.setLayoutManager(new StickyHeaderLayoutManager());
        activity.issueAdapter.setListener(new IssueItemListener(activity));
        activity.skipAllFrame.setOnClickListener(new SkipAllClickListener(activity));
    }

    public final MonitorShieldService getService() {
        return this.service;
    }

    public final ScanIssue getScanResult() {
        return this.scanResult;
    }

    public final void setScanResult(ScanIssue issue) {
        this.scanResult = issue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_TRANSLUCENT_STATUS exists from KitKat (API 19) on, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_scan_result);
        resultList = (RecyclerView) this.findViewById(R.id.rv_scan_result);
        issuesCountText = (TextView) this.findViewById(R.id.tv_num_of_issues);
        skipAllFrame = this.findViewById(R.id.framelayout_skip_all);
        skipAllText = (TextView) this.findViewById(R.id.tv_skip_all);
        resultLayout = this.findViewById(R.id.result_layout);

        // BIND_AUTO_CREATE starts the service if needed. The connection callback arrives later, so
        // no service data can be read yet at this point.
        bindService(new Intent(ResultActivity.this, MonitorShieldService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
        // This is set as soon as the bind is requested, not when the callback fires, so onDestroy
        // unbinds even if the service never connected.
        bound = true;
        FontHelper.applyFont(this, issuesCountText);
        FontHelper.applyFont(this, skipAllText);
        getSupportFragmentManager().addOnBackStackChangedListener(new ResultBackStackListener(this));
    }

    /**
     * Field initializers run at construction, before onCreate, so this is non-null when
     * bindService and unbindService use it.
     */
    private ServiceConnection serviceConnection = new ResultServiceConnection(this);

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // unbindService throws on a connection that is not bound, so the flag is checked first.
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ProblemDetailActivity answers 3 once the problem left the service's list.
        if (resultCode == 3) {
            removeIssue(getScanResult());
        }
    }

    /**
     * Removes the issue from the list, then refreshes the count from the service rather than from
     * the adapter. For example, with 1 problem left, once the service's list drops to 0 this opens
     * SafeActivity and finishes, so an empty list is never shown.
     */
    public final void removeIssue(ScanIssue scanIssue) {
        issueAdapter.removeItem(scanIssue);

        issuesCountText.setText(getResources().getString(R.string.found) + " " + service.getProblemList().getProblemCount() + " " + getResources().getString(R.string.issues));

        if (service.getProblemList().getProblemCount() == 0) {
            startActivity(new Intent(this, SafeActivity.class));
            finish();
        }
    }
}
