/*
 * Stores the drawer's auto scan switch under the key auto_scan in the preferences it was given.
 */
package com.mobile.antivirus.security.base;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Saves the auto scan switch; the service reads it when an app is installed.
 */
final class AutoScanCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BaseNavigationDrawerActivity drawerActivity;
    final SharedPreferences settings;

    AutoScanCheckedListener(final BaseNavigationDrawerActivity activity, final SharedPreferences settings) {
        super();
        drawerActivity = activity;
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // apply() updates memory at once and writes to disk later, so a reader in the same process
        // sees the new value right away.
        settings.edit().putBoolean("auto_scan", isChecked).apply();
    }
}
