/*
 * Tests the rules behind the scan, away from any screen. It covers which installed apps IssueUtils
 * flags as threats or privacy issues and how risky they are. It also checks how ProblemList saves
 * itself and keeps ignored and repeated issues out, the hex SHA-256 from CryptoUtility, and the
 * path of BezierTranslateAnimation half-way through.
 */
package com.mobile.antivirus.security.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Matrix;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.mobile.antivirus.security.Device;
import com.mobile.antivirus.security.animation.BezierTranslateAnimation;
import com.mobile.antivirus.security.model.ScanIssue;
import com.mobile.antivirus.security.util.CryptoUtility;
import com.mobile.antivirus.security.util.IssueUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void appRuleSkipsSystemAppsAndThisAppAndRatesRisk() {
        PackageInfo sms = Device.install("com.example.sms", Manifest.permission.SEND_SMS, Manifest.permission.INTERNET);
        // Of SEND_SMS and INTERNET only SEND_SMS is a warning, and that single permission is not
        // high risk. Neither counts as a privacy permission.
        AppScanItem threat = IssueUtils.getThreat(Device.app(), sms);
        assertEquals(Arrays.asList(Manifest.permission.SEND_SMS), threat.getWarnings());
        assertFalse(threat.isHighRisk());
        assertNull(IssueUtils.getPrivacyIssue(Device.app(), sms));

        // CALL_PHONE, SYSTEM_ALERT_WINDOW and RECORD_AUDIO together rate high, and only
        // RECORD_AUDIO is reported as the privacy warning.
        PackageInfo spy = Device.install("com.example.spy", Manifest.permission.CALL_PHONE,
                Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.RECORD_AUDIO);
        assertTrue(IssueUtils.getThreat(Device.app(), spy).isHighRisk());
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO),
                IssueUtils.getPrivacyIssue(Device.app(), spy).getWarnings());

        // A system app is never a threat.
        spy.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        assertNull(IssueUtils.getThreat(Device.app(), spy));
        // Flags go back to 0 first, so the next null comes from the package name alone: the app
        // never flags itself.
        spy.applicationInfo.flags = 0;
        spy.packageName = Device.app().getPackageName();
        assertNull(IssueUtils.getThreat(Device.app(), spy));
    }

    @Test
    public void problemListIsSavedAndKeepsIgnoredIssuesOut() {
        ProblemList problems = new ProblemList(Device.app());
        ScanIssue sms = new AppScanItem("com.example.sms",
                Arrays.asList(Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS));
        ScanIssue usb = new SystemScanItem(SystemScanItem.USB_DEBUGGING);
        ScanIssue unknownSources = new SystemScanItem(SystemScanItem.UNKNOWN_SOURCES);
        problems.update(Arrays.asList(sms, usb, unknownSources));
        // Removing moves usb to the ignored list, and save() writes both lists for the next
        // instance to read.
        problems.removeProblem(usb);
        problems.save();

        // A new instance reads what was saved: the two remaining items in order with their risk
        // intact, and usb as ignored.
        ProblemList saved = new ProblemList(Device.app());
        assertEquals(Arrays.asList(sms, unknownSources), saved.getItems());
        assertTrue(((AppScanItem) saved.getItems().get(0)).isHighRisk());
        assertEquals(Arrays.asList(usb), saved.getIgnored());
        // update() replaces the items. The ignored usb is left out, the second sms is dropped as a
        // duplicate, and unknownSources, absent from the new list, is gone.
        saved.update(Arrays.asList(usb, sms, sms));
        assertEquals(Arrays.asList(sms), saved.getItems());
    }

    @Test
    public void passwordHashIsSha256Hex() {
        // The SHA-256 digest of "abc" as 64 lowercase hex digits.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                CryptoUtility.generateHashCode("abc"));
    }

    @Test
    public void bezierAnimationBowsThroughItsControlPoint() {
        BezierTranslateAnimation animation = new BezierTranslateAnimation(100f, 50f, 50f);
        // A linear interpolator and a start time of 0 make 500 of 1000 ms exactly the curve's
        // half-way point.
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        animation.setStartTime(0);
        Transformation transformation = new Transformation();
        animation.getTransformation(500, transformation);
        float[] values = new float[9];
        // The translation is read back from the matrix's translate entries.
        transformation.getMatrix().getValues(values);
        assertEquals(50f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(-87.5f, values[Matrix.MTRANS_Y], 0.01f);
    }
}
