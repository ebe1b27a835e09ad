/*
 * Dialog button handler for the scanning screen: whichever button value arrives, it only finishes
 * the activity it was built with.
 */
package com.mobile.antivirus.security.activities;

import android.content.DialogInterface;

/**
 * Stops the scan when the user confirms: the screen closes and onDestroy cancels the task.
 */
final class ScanTaskListener implements DialogInterface.OnClickListener {
    final ScanningActivity activity;

    ScanTaskListener(final ScanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
