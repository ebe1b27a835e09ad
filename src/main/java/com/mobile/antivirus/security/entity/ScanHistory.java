/*
 * Stores the finish time of the latest scan in the Scan_History preferences. A stored time of 0,
 * the default, reads as never scanned.
 */
package com.mobile.antivirus.security.entity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when the last scan finished.
 */
public class ScanHistory {

    private final SharedPreferences preferences;

    private ScanHistory(Context context) {
        preferences = context.getSharedPreferences("Scan_History", Context.MODE_PRIVATE);
    }

    public static ScanHistory getInstance(Context context) {
        // A new wrapper on each call; the preferences file underneath is the same each time.
        return new ScanHistory(context);
    }

    public boolean hasScanned() {
        return preferences.getLong("last_scan", 0) > 0;
    }

    public void addScan() {
        preferences.edit().putLong("last_scan", System.currentTimeMillis()).apply();
    }
}
