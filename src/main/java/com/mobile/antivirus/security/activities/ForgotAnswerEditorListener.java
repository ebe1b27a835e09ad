/*
 * Sends the answer field's keyboard action on AppLockForgotPasswordActivity to checkAnswer.
 */
package com.mobile.antivirus.security.activities;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's done action on the answer does what the done button does.
 */
final class ForgotAnswerEditorListener implements TextView.OnEditorActionListener {
    final AppLockForgotPasswordActivity activity;

    ForgotAnswerEditorListener(final AppLockForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        AppLockForgotPasswordActivity.checkAnswer(activity);
        // Returning true consumes the action for every action id and key event.
        return true;
    }
}
