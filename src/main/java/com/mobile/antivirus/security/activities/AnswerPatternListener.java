/*
 * Handles the repeat drawing of a new pattern on the forgot-password screen. PatternSteps.save
 * stores it and closes the screen only when it equals draftPassword.
 */
package com.mobile.antivirus.security.activities;

import com.takwolf.android.lock9.Lock9View;

final class AnswerPatternListener implements Lock9View.CallBack {
    final AppLockForgotPasswordActivity activity;

    AnswerPatternListener(final AppLockForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(String password) {
        PatternSteps.save(activity, activity.settings, password, activity.draftPassword, activity.passwordAgainLayout);
    }
}
