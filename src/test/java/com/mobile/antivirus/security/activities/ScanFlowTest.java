/*
 * Runs the scan from start to end under Robolectric. ScanningActivity checks the installed apps
 * and system settings, then hands over to ResultActivity, or to SafeActivity when nothing risky
 * turns up. Each issue opens in ProblemDetailActivity and can be trusted or ignored. resolve()
 * carries that choice back to the result list, which drops the row and moves on to SafeActivity
 * once it is empty. Trusted or ignored issues go to the service's ignored list and stay out of
 * later scans. Setup installs an SMS app with SEND_SMS and CALL_PHONE, and a notes app with only
 * INTERNET.
 */
package com.mobile.antivirus.security.activities;

import static com.mobile.antivirus.security.Device.next;
import static com.mobile.antivirus.security.Device.text;
import static com.mobile.antivirus.security.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.antivirus.security.Device;
import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.entity.AppScanItem;
import com.mobile.antivirus.security.service.MonitorShieldService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ScanFlowTest {

    private MonitorShieldService service;

    @Before
    public void setUp() {
        Device.setUp();
        service = Device.service();
        // An app with SEND_SMS and CALL_PHONE is flagged as a high-risk threat; one with only
        // INTERNET is not flagged.
        Device.install("com.example.sms", Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE);
        Device.install("com.example.notes", Manifest.permission.INTERNET);
    }

    /**
     * Waits for the scan screen to finish, then takes the result screen it started; this holds
     * only when the scan found issues.
     */
    private ResultActivity scanToResult(ScanningActivity scanning) throws InterruptedException {
        waitFor(scanning::isFinishing);
        return next(scanning, ResultActivity.class);
    }

    // Opens the row's problem, takes the detail's button and hands its answer back to the list.
    private void resolve(ResultActivity result, int row, int button) throws InterruptedException {
        RecyclerView list = result.findViewById(R.id.rv_scan_result);
        // The row must be laid out before it can be clicked; the click opens the problem's detail
        // screen.
        waitFor(() -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
        ProblemDetailActivity detail = next(result, ProblemDetailActivity.class);
        detail.findViewById(button).performClick();
        // The detail screen must close itself once a choice is made.
        assertTrue(detail.isFinishing());
        // Robolectric does not pass results between activities, so the detail's code and data are
        // fed to the list by hand. They are matched to the request by the intent the detail was
        // started with.
        shadowOf(result).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(),
                shadowOf(detail).getResultIntent());
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return ((android.widget.TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void scanFindsRiskyAppAndSettingWhichTheUserTrustsAndIgnores() throws Exception {
        // A camera app with CAMERA and ADB turned on add a privacy finding and the USB-debugging
        // setting to the SMS threat from setup.
        Device.install("com.example.camera", Manifest.permission.CAMERA);
        Settings.Global.putInt(Device.app().getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_start_scan).performClick();
        ScanningActivity scanning = next(main, ScanningActivity.class);
        waitFor(scanning::isFinishing);
        // Two issues in the main count (the SMS app and USB debugging). The camera app is counted
        // apart as one privacy issue, and the notes app adds nothing.
        assertEquals("100%", text(scanning, R.id.tv_progress));
        assertEquals("2", text(scanning, R.id.bottomIssues));
        assertEquals("1", text(scanning, R.id.bottomIssues_privacy));
        // Finishing a scan stores rate = 1, the value that makes the main screen offer the rate
        // dialog.
        assertEquals(1, main.getSharedPreferences("Settings", 0).getInt("rate", 0));
        ResultActivity result = next(scanning, ResultActivity.class);
        assertEquals("Found 2 issues", text(result, R.id.tv_num_of_issues));
        RecyclerView list = result.findViewById(R.id.rv_scan_result);
        // Four rows for two issues: the SMS app at row 1 and USB debugging at row 3.
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("sms", rowText(list, 1, R.id.tv_name));
        assertEquals("High risk", rowText(list, 1, R.id.tv_risk));
        assertEquals("USB debugging", rowText(list, 3, R.id.tv_name));

        // Trusting the app removes its row and moves it to the ignored list, where it compares
        // equal to an item built with null warnings.
        resolve(result, 1, R.id.bt_trust_app);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Found 1 issues", text(result, R.id.tv_num_of_issues));
        assertEquals(Collections.singletonList(new AppScanItem("com.example.sms", null)),
                service.getProblemList().getIgnored());

        // A second scan, started directly, skips the trusted app, so only USB debugging is found.
        ScanningActivity again = Robolectric.buildActivity(ScanningActivity.class).setup().get();
        ResultActivity second = scanToResult(again);
        assertEquals("1", text(again, R.id.bottomIssues));
        assertEquals("Found 1 issues", text(second, R.id.tv_num_of_issues));
        // Ignoring the last issue empties the list, so the result screen opens the safe screen and
        // finishes.
        resolve(second, 2, R.id.bt_ignore_setting);
        next(second, SafeActivity.class);
        assertTrue(second.isFinishing());
        assertEquals(0, service.getProblemList().getProblemCount());
    }

    @Test
    public void scanWithNothingRiskyEndsOnTheSafeScreen() throws Exception {
        // Without the SMS app only the notes app is left, and INTERNET alone is no risk. ADB is
        // not turned on here, so the scan finds nothing.
        shadowOf(Device.app().getPackageManager()).deletePackage("com.example.sms");
        ScanningActivity scanning = Robolectric.buildActivity(ScanningActivity.class).setup().get();
        waitFor(scanning::isFinishing);
        SafeActivity safe = next(scanning, SafeActivity.class);
        assertEquals(View.VISIBLE, safe.findViewById(R.id.ll_done).getVisibility());
    }

    @Test
    public void scanPausesWithTheScreenFeedsItsProgressAndStopsOnlyWhenConfirmed() throws Exception {
        // Twenty extra apps with no permissions keep the scan running long enough to interrupt it.
        for (int i = 0; i < 20; i++) {
            Device.install("com.example.app" + i);
        }
        ActivityController<ScanningActivity> controller = Robolectric.buildActivity(ScanningActivity.class).setup();
        ScanningActivity scanning = controller.get();
        waitFor(() -> !text(scanning, R.id.tv_progress).isEmpty());
        // Back asks for confirmation; the negative button keeps the scan going and the screen
        // open.
        scanning.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        assertFalse(scanning.isFinishing());

        // Pausing must freeze the scan: progress read 200 ms after the pause must be unchanged 300
        // ms later.
        controller.pause();
        Thread.sleep(200);
        waitFor(() -> true);
        String progress = text(scanning, R.id.tv_progress);
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(progress, text(scanning, R.id.tv_progress));
        ViewGroup bar = scanning.findViewById(R.id.scanning_progress);
        int percent = Integer.parseInt(progress.replace("%", ""));
        // The bar's first child is pushed down by the unfilled share: a 200 px bar at 40% gets a
        // top margin of 200 × 0.6 = 120.
        assertEquals((int) (bar.getHeight() * (1f - percent / 100f)),
                ((ViewGroup.MarginLayoutParams) bar.getChildAt(0).getLayoutParams()).topMargin);

        scanning.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(scanning::isFinishing);
        controller.destroy();
        assertTrue(scanning.scanTask.isCancelled());
    }
}
