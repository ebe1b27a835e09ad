/*
 * First drawing of a new pattern. It is kept in draftPassword for AgainPatternListener to compare
 * with, and the repeat layout replaces the first one.
 */
package com.mobile.antivirus.security.activities;

import com.takwolf.android.lock9.Lock9View;

final class FirstPatternListener implements Lock9View.CallBack {
    final AppLockCreatePasswordActivity activity;

    FirstPatternListener(final AppLockCreatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(String password) {
        activity.draftPassword = password;
        PatternSteps.next(activity.passwordLayout, activity.passwordAgainLayout);
    }
}
