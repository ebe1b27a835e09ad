/*
 * Handles the second drawing of a new pattern, which must equal the first drawing kept in the
 * activity's draftPassword.
 */
package com.mobile.antivirus.security.activities;

import com.mobile.antivirus.security.R;
import com.takwolf.android.lock9.Lock9View;

final class AgainPatternListener implements Lock9View.CallBack {
    final AppLockCreatePasswordActivity activity;

    AgainPatternListener(final AppLockCreatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(String password) {
        // On a match the repeat layout hides and the question layout shows; otherwise a snackbar
        // appears and the user can draw again.
        PatternSteps.check(password, activity.draftPassword, activity.passwordAgainLayout, activity.questionLayout,
                R.string.patterns_do_not_match);
    }
}
