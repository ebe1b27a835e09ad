/*
 * Handles the second drawing of the lock pattern. It hands the new pattern, the first one kept in
 * activity.password, both step layouts and the mismatch message to PatternSteps.check.
 */
package com.mobile.antivirus.security.activities;

import com.mobile.antivirus.security.R;
import com.takwolf.android.lock9.Lock9View;

final class SecondLockListener implements Lock9View.CallBack {
    final ResultAppLockCreatePasswordActivity activity;

    SecondLockListener(final ResultAppLockCreatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(String password) {
        PatternSteps.check(password, activity.password, activity.passwordAgainLayout, activity.questionLayout,
                R.string.patterns_do_not_match);
    }
}
