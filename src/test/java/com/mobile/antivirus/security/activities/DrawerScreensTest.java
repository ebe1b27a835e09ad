/*
 * Drives the screens reached from the drawer under Robolectric: the phone-info screen with its
 * storage, memory, IMEI and CPU-load fields, the CPU-load reader on its own, the list of ignored
 * problems, and the feedback form. Every test starts from Device.setUp(), so the figures asserted
 * here ("Android 15", "48.0 GB", "3.0 GB") come from whatever state that setup puts in place. The
 * phone-info test depends on call order. The IMEI stays blank until the permission is both granted
 * and reported back. The CPU field is cleared between stop and resume, so a later "%" can only
 * come from a fresh read.
 */
package com.mobile.antivirus.security.activities;

import static com.mobile.antivirus.security.Device.text;
import static com.mobile.antivirus.security.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;

import com.mobile.antivirus.security.Device;
import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.entity.AppScanItem;
import com.mobile.antivirus.security.entity.ProblemList;
import com.mobile.antivirus.security.entity.SystemScanItem;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    @Before
    public void setUp() {
        Device.setUp();
    }

    @Test
    public void phoneInfoShowsTheDeviceAndTheImeiOnceAllowed() throws Exception {
        // Set before the screen is built, so the IMEI it shows once allowed is this fixed value,
        // checked after the grant.
        shadowOf(Device.app().getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        ActivityController<PhoneInfoActivity> screen = Robolectric.buildActivity(PhoneInfoActivity.class).setup();
        PhoneInfoActivity info = screen.get();
        assertEquals("Android 15", text(info, R.id.tv_system_os_version));
        assertEquals("Not Rooted", text(info, R.id.tv_root_state));
        assertEquals("48.0 GB", text(info, R.id.tv_info_storage));
        // Robolectric's StatFs blocks are 4096 bytes, so 16<<20 blocks is 64 GiB in all and 2<<20
        // free is 8 GiB. That leaves 64 − 8 = 56 GiB in use, which the next assertion expects.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16 << 20, 2 << 20, 2 << 20);
        // A new screen is built after the stats change, and the new figure is read from that
        // screen; the one already open is not rechecked.
        assertEquals("56.0 GB", text(Robolectric.buildActivity(PhoneInfoActivity.class).setup().get(), R.id.tv_info_storage));
        assertEquals("3.0 GB", text(info, R.id.tv_info_ram));
        // On creation the screen asks for a permission with request code 2345, and the IMEI field
        // stays empty until that request is answered.
        assertEquals(2345, shadowOf(info).getLastRequestedPermission().requestCode);
        assertEquals("", text(info, R.id.tv_imei));
        // Robolectric only records the grant and does not call the activity back, so the result is
        // delivered by hand with the same request code.
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        info.onRequestPermissionsResult(2345, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("356938035643809", text(info, R.id.tv_imei));
        // Gives the first CPU sample time before waiting for the field to show a percentage.
        Thread.sleep(600);
        waitFor(() -> text(info, R.id.tv_info_cpu).endsWith("%"));
        // Back on the screen, the load is read again, and not on the main thread.
        screen.pause().stop();
        // The sleep and the idle let work already under way settle before the field is cleared, so
        // only a read started by resume can refill it.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Cleared so the final check proves the value was written again after resume and is not
        // left over.
        info.cpuInfoText.setText("");
        screen.restart().resume();
        // One second of real time is allowed for the background read. The main looper is then
        // idled for 100 ms of clock time; a blocking read queued there would push the wall time
        // well past 300 ms.
        Thread.sleep(1000);
        long start = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(System.currentTimeMillis() - start < 300);
        assertTrue(text(info, R.id.tv_info_cpu).endsWith("%"));
    }

    @Test
    public void cpuLoadCountsUserTime() throws Exception {
        // One busy thread per processor, so every core is loaded. All threads share one deadline
        // 1.5 s ahead and stop by themselves.
        Thread[] busy = new Thread[Runtime.getRuntime().availableProcessors()];
        long end = System.currentTimeMillis() + 1500;
        for (int i = 0; i < busy.length; i++) {
            busy[i] = new Thread(() -> {
                while (System.currentTimeMillis() < end) {
                    Math.sqrt(Math.random());
                }
            });
            busy[i].start();
        }
        // The 200 ms pause lets every thread get running before the load is sampled, well inside
        // the 1.5 s window.
        Thread.sleep(200);
        float load = PhoneInfoActivity.readCpuUsage();
        // Joined before asserting, so no spinning thread outlives the test.
        for (Thread thread : busy) {
            thread.join();
        }
        // The load must exceed 0.5; the message shows the value actually read.
        assertTrue("load " + load, load > 0.5f);
    }

    @Test
    public void ignoredListShowsTrustedProblemsAndTakesOneOff() throws Exception {
        // The app-wide instance, so the items removed here are the ones the screen lists.
        ProblemList problems = ProblemList.getInstance(Device.app());
        AppScanItem app = new AppScanItem("com.example.sms", Arrays.asList(Manifest.permission.SEND_SMS));
        // Removing puts an item on the ignored list even though neither item was added first. The
        // app comes first, then USB debugging, so they sit at rows 0 and 1.
        problems.removeProblem(app);
        problems.removeProblem(new SystemScanItem(SystemScanItem.USB_DEBUGGING));
        IgnoredListActivity ignored = Robolectric.buildActivity(IgnoredListActivity.class).setup().get();
        ListView list = ignored.findViewById(R.id.lv_ignored);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("USB debugging", list.getAdapter().getItem(1));
        // A click on row 1 (null view, position 1, id 1) takes USB debugging off the ignored list,
        // leaving only the app.
        list.performItemClick(null, 1, 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(Arrays.asList(app), problems.getIgnored());
        // Once no longer ignored, USB debugging counts as a problem again when added.
        problems.addProblem(new SystemScanItem(SystemScanItem.USB_DEBUGGING));
        assertEquals(1, problems.getProblemCount());
    }

    @Test
    public void feedbackIsSentThroughAChooserAndMustNotBeEmpty() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = feedback.findViewById(R.id.et_feedback);
        // With an empty field, the send button sets an error on it and starts nothing.
        feedback.findViewById(R.id.btn_send).performClick();
        assertNotNull(text.getError());
        assertNull(shadowOf(feedback).getNextStartedActivity());
        text.setText("Works well");
        feedback.findViewById(R.id.btn_send).performClick();
        // A filled field launches a chooser wrapping the send intent, whose EXTRA_TEXT carries the
        // typed feedback.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Works well", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
