/*
 * Handles the confirm drawing when changing the pattern. PatternSteps.save stores it and closes
 * the screen only when it equals the new pattern that NewPatternListener kept in draftPassword.
 */
package com.mobile.antivirus.security.activities;

import com.takwolf.android.lock9.Lock9View;

final class ConfirmPatternListener implements Lock9View.CallBack {
    final AppLockEditPasswordActivity activity;

    ConfirmPatternListener(final AppLockEditPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(String password) {
        PatternSteps.save(activity, activity.settings, password, activity.draftPassword, activity.confirmLayout);
    }
}
