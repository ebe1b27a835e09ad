/*
 * Problem for one risky device setting, keyed by the setting's name in Settings.Global or
 * Settings.Secure. getActiveProblems builds an item for each of the two settings and keeps those
 * currently switched on. Name, title and icon are picked by whether the item is USB debugging, and
 * anything else is shown as unknown sources.
 */
package com.mobile.antivirus.security.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.model.ProblemType;
import com.mobile.antivirus.security.model.ScanIssue;

import java.util.ArrayList;
import java.util.List;

/**
 * A risky system setting: USB debugging on, or installs from unknown sources allowed.
 */
public class SystemScanItem extends ScanIssue {

    public static final String USB_DEBUGGING = Settings.Global.ADB_ENABLED;
    public static final String UNKNOWN_SOURCES = Settings.Secure.INSTALL_NON_MARKET_APPS;

    private final String setting;

    public SystemScanItem(String setting) {
        this.setting = setting;
    }

    // The settings that are risky right now.
    public static List<SystemScanItem> getActiveProblems(Context context) {
        List<SystemScanItem> problems = new ArrayList<>();
        // USB debugging is checked first, so it comes first in the result.
        for (String setting : new String[]{USB_DEBUGGING, UNKNOWN_SOURCES}) {
            SystemScanItem item = new SystemScanItem(setting);
            if (item.isProblemActive(context)) {
                problems.add(item);
            }
        }
        return problems;
    }

    private boolean isUsbDebugging() {
        return USB_DEBUGGING.equals(setting);
    }

    public boolean isProblemActive(Context context) {
        if (isUsbDebugging()) {
            // A value of 1 means on; a missing setting falls back to 0 and counts as off.
            return Settings.Global.getInt(context.getContentResolver(), setting, 0) == 1;
        }
        // Every setting other than USB debugging is read from Settings.Secure.
        return Settings.Secure.getInt(context.getContentResolver(), setting, 0) == 1;
    }

    public boolean isHighRisk() {
        // Only USB debugging counts as high risk; unknown sources never does.
        return isUsbDebugging();
    }

    @Override
    public String getName(Context context) {
        return context.getString(isUsbDebugging() ? R.string.usb_debugging : R.string.unknown_sources);
    }

    public String getTitle(Context context) {
        return context.getString(isUsbDebugging() ? R.string.usb_debugging_title : R.string.unknown_sources_title);
    }

    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context,
                isUsbDebugging() ? R.drawable.ic_usb_debugging : R.drawable.ic_unknown_sources);
    }

    @Override
    public ProblemType getProblemType() {
        return ProblemType.SystemProblem;
    }

    @Override
    public String getKey() {
        return setting;
    }
}
