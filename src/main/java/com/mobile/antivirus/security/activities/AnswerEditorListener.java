/*
 * Sends the answer field's keyboard action on AppLockCreatePasswordActivity to saveAnswer.
 */
package com.mobile.antivirus.security.activities;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's done action on the answer does what the done button does.
 */
final class AnswerEditorListener implements TextView.OnEditorActionListener {
    final AppLockCreatePasswordActivity activity;

    AnswerEditorListener(final AppLockCreatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Every action id and key event is handled the same way, whether it is done, next or the
        // enter key.
        AppLockCreatePasswordActivity.saveAnswer(activity);
        // Returning true marks the action as consumed.
        return true;
    }
}
