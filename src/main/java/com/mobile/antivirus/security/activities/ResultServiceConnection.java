/*
 * Connection for ResultActivity's binding to MonitorShieldService. When the service connects, the
 * binder's service goes into activity.service and the scan result is shown, so showing the result
 * always waits for the connection.
 */
package com.mobile.antivirus.security.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.mobile.antivirus.security.service.MonitorShieldService;

final class ResultServiceConnection implements ServiceConnection {
    final ResultActivity activity;

    ResultServiceConnection(final ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast expects MonitorShieldService's own binder type. Any other binder would throw
        // ClassCastException.
        activity.service = ((MonitorShieldService.MonitorShieldServiceBinder) binder).getService();
        ResultActivity.showScanResult(activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The binding stays until the activity unbinds it.
    }
}
