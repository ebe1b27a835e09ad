/*
 * Checks the home screen under Robolectric against state placed in Device and in the app's own
 * stores before each launch. It covers the storage and memory gauges, the first-run hint, the
 * start of MonitorShieldService, the danger or safe notice after a scan, the one-off rate dialog,
 * the auto-scan toggle in the drawer and the drawer's links. start() builds a new MainActivity
 * each time, so a test that changes the problem list or preferences launches again to see the
 * effect. New apps are announced with a package-added broadcast. Whether they land in the
 * service's problem list depends on the saved auto_scan flag.
 */
package com.mobile.antivirus.security.activities;

import static com.mobile.antivirus.security.Device.text;
import static com.mobile.antivirus.security.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mobile.antivirus.security.Device;
import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.entity.ProblemList;
import com.mobile.antivirus.security.entity.ScanHistory;
import com.mobile.antivirus.security.entity.SystemScanItem;
import com.mobile.antivirus.security.service.MonitorShieldService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The shield service from Device; its problem list is the one the screen reports.
     */
    private MonitorShieldService service;

    @Before
    public void setUp() {
        Device.setUp();
        service = Device.service();
    }

    /**
     * Builds, creates and resumes a new main screen. waitFor is called for its side effects, since
     * its condition holds at once.
     */
    private static MainActivity start() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        return main;
    }

    @Test
    public void mainScreenShowsStorageMemoryAndTheFirstRunHint() throws Exception {
        MainActivity main = start();
        // 48 of 64 GB and 3 of 4 GB are both three quarters, hence 75% on each gauge.
        assertEquals("48.0 GB/64.0 GB", text(main, R.id.tv_info_storage));
        assertEquals("75%", text(main, R.id.tv_percent_storage));
        assertEquals("3.0 GB/4.0 GB", text(main, R.id.tv_info_memory));
        assertEquals("75%", text(main, R.id.tv_percent_memory));
        // With no scan recorded yet, the first-run hint shows, and launching the screen starts the
        // shield service.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_first_run).getVisibility());
        assertEquals(MonitorShieldService.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void protectionNoticeFollowsTheProblemListAfterAScan() throws Exception {
        // A recorded scan hides the first-run hint, and one problem makes the danger notice show a
        // count of 1.
        ScanHistory.getInstance(Device.app()).addScan();
        service.getProblemList().addProblem(new SystemScanItem(SystemScanItem.USB_DEBUGGING));
        MainActivity main = start();
        assertEquals(View.VISIBLE, main.findViewById(R.id.noti_danger).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_first_run).getVisibility());
        assertEquals("1 problems found", text(main, R.id.tv_found_problem));

        // Clearing the live item list empties the problems, and a new screen then shows the safe
        // notice instead.
        service.getProblemList().getItems().clear();
        main = start();
        assertEquals(View.VISIBLE, main.findViewById(R.id.notifi_safe).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.noti_danger).getVisibility());
    }

    @Test
    public void rateDialogShowsOnceAfterTheFirstScan() throws Exception {
        // A stored rate value of 1, the value a finished scan leaves, makes the dialog show on
        // launch.
        Device.app().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putInt("rate", 1).apply();
        MainActivity main = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Rating opens the store page for this package and closes the dialog.
        dialog.findViewById(R.id.btn_rate).performClick();
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), shadowOf(main).getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());
        // Clears Robolectric's record of the last dialog, so a null afterwards means the second
        // launch showed none.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void drawerSavesAutoScanWhichDecidesWhetherNewAppsAreChecked() throws Exception {
        MainActivity main = start();
        View autoScan = main.findViewById(R.id.toggle_auto_scan);
        // The default passed to getBoolean is true, so reading false proves the click saved the
        // flag as off.
        autoScan.performClick();
        assertFalse(main.getSharedPreferences("Settings", Context.MODE_PRIVATE).getBoolean("auto_scan", true));
        // With auto scan off, an app holding SEND_SMS adds no problem.
        installAndAnnounce("com.example.dialer");
        assertEquals(0, service.getProblemList().getProblemCount());

        // Back on, only apps announced from now are checked. The SMS app counts and the camera app
        // does not. The dialer installed while the flag was off holds SEND_SMS yet stays out, so
        // the count is one.
        autoScan.performClick();
        installAndAnnounce("com.example.sms");
        installAndAnnounce("com.example.camera");
        ProblemList problems = service.getProblemList();
        assertEquals(1, problems.getProblemCount());
        assertEquals("com.example.sms", problems.getItems().get(0).getKey());

        // Each drawer entry is clicked in turn and the activity it started is checked: the store
        // page, a view intent, then the feedback screen.
        main.findViewById(R.id.menu_rate_us).performClick();
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), shadowOf(main).getNextStartedActivity().getData());
        main.findViewById(R.id.menu_more_app).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        main.findViewById(R.id.menu_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void installAndAnnounce(String packageName) throws InterruptedException {
        // Names ending in "camera" get CAMERA and all others get SEND_SMS; only the SEND_SMS apps
        // are flagged in these tests.
        Device.install(packageName, packageName.endsWith("camera") ? Manifest.permission.CAMERA : Manifest.permission.SEND_SMS);
        // Broadcasts PACKAGE_ADDED with a package: URI, as an install does, so the service can
        // check the new app.
        Device.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        waitFor(() -> true);
    }
}
