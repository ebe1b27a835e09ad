/*
 * First drawing of a new pattern on the forgot-password screen. It is kept in draftPassword for
 * AnswerPatternListener to compare with, and the repeat layout replaces the first one.
 */
package com.mobile.antivirus.security.activities;

import com.takwolf.android.lock9.Lock9View;

final class QuestionPatternListener implements Lock9View.CallBack {
    final AppLockForgotPasswordActivity activity;

    QuestionPatternListener(final AppLockForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(String password) {
        activity.draftPassword = password;
        PatternSteps.next(activity.passwordLayout, activity.passwordAgainLayout);
    }
}
