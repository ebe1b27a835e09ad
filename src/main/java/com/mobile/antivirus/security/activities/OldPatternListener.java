/*
 * First step of changing the pattern. The drawing must equal the stored "password" preference to
 * reveal the new-pattern layout. If no pattern is stored, getString gives null and no drawing
 * matches.
 */
package com.mobile.antivirus.security.activities;

import com.mobile.antivirus.security.R;
import com.takwolf.android.lock9.Lock9View;

final class OldPatternListener implements Lock9View.CallBack {
    final AppLockEditPasswordActivity activity;

    OldPatternListener(final AppLockEditPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(String password) {
        PatternSteps.check(password, activity.settings.getString("password", null), activity.oldLayout,
                activity.newLayout, R.string.wrong_pattern);
    }
}
