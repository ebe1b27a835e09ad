/*
 * Done button handler that passes the whole save to
 * ResultAppLockCreatePasswordActivity.saveSettings, the same call EditorActionListener makes.
 */
package com.mobile.antivirus.security.activities;

import android.view.View;

final class DoneClickListener implements View.OnClickListener {
    final ResultAppLockCreatePasswordActivity activity;

    DoneClickListener(final ResultAppLockCreatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ResultAppLockCreatePasswordActivity.saveSettings(activity);
    }
}
