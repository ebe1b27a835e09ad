/*
 * Takes the new pattern when changing it. The pattern is kept in draftPassword for
 * ConfirmPatternListener without any check, and the confirm layout replaces the new one.
 */
package com.mobile.antivirus.security.activities;

import com.takwolf.android.lock9.Lock9View;

final class NewPatternListener implements Lock9View.CallBack {
    final AppLockEditPasswordActivity activity;

    NewPatternListener(final AppLockEditPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(String password) {
        activity.draftPassword = password;
        PatternSteps.next(activity.newLayout, activity.confirmLayout);
    }
}
