/*
 * Done button handler for AppLockCreatePasswordActivity. It calls saveAnswer, as
 * AnswerEditorListener does for the keyboard action.
 */
package com.mobile.antivirus.security.activities;

import android.view.View;

final class DoneClickListener2 implements View.OnClickListener {
    final AppLockCreatePasswordActivity activity;

    DoneClickListener2(final AppLockCreatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppLockCreatePasswordActivity.saveAnswer(activity);
    }
}
