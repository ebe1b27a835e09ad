/*
 * First drawing of a pattern on ResultAppLockCreatePasswordActivity. It is kept in the activity's
 * password field without any check, and the repeat layout replaces the first one.
 */
package com.mobile.antivirus.security.activities;

import com.takwolf.android.lock9.Lock9View;

final class FirstLockListener implements Lock9View.CallBack {
    final ResultAppLockCreatePasswordActivity activity;

    FirstLockListener(final ResultAppLockCreatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(String password) {
        activity.password = password;
        PatternSteps.next(activity.passwordLayout, activity.passwordAgainLayout);
    }
}
