/*
 * Done button handler for the forgot-password screen. It runs checkAnswer, as
 * ForgotAnswerEditorListener does.
 */
package com.mobile.antivirus.security.activities;

import android.view.View;

final class ForgotDoneListener implements View.OnClickListener {
    final AppLockForgotPasswordActivity activity;

    ForgotDoneListener(final AppLockForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppLockForgotPasswordActivity.checkAnswer(activity);
    }
}
