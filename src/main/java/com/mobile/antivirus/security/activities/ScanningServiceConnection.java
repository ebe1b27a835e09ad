/*
 * Connects the scanning screen to MonitorShieldService. On connect it unwraps the binder to reach
 * the service, sets the activity's bound flag, registers the activity as the service's scan
 * listener and then calls attachScanListener. On disconnect only the flag is cleared, and the
 * service reference is left set.
 */
package com.mobile.antivirus.security.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.mobile.antivirus.security.service.MonitorShieldService;

/**
 * Starts the scan once the service is bound; its results come back to the scanning screen.
 */
final class ScanningServiceConnection implements ServiceConnection {
    final ScanningActivity activity;

    ScanningServiceConnection(final ScanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        activity.service = ((MonitorShieldService.MonitorShieldServiceBinder) binder).getService();
        activity.bound = true;
        activity.service.setScanListener(activity);
        ScanningActivity.attachScanListener(activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.bound = false;
    }
}
