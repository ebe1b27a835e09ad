/*
 * Sends the answer field's keyboard action on ResultAppLockCreatePasswordActivity to saveSettings.
 */
package com.mobile.antivirus.security.activities;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's done action on the answer does what the done button does.
 */
final class EditorActionListener implements TextView.OnEditorActionListener {
    final ResultAppLockCreatePasswordActivity activity;

    EditorActionListener(final ResultAppLockCreatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        ResultAppLockCreatePasswordActivity.saveSettings(activity);
        // Returns true for any action id, so the action counts as handled whatever key sent it.
        return true;
    }
}
