/*
 * Click handler that closes the result screen and does nothing else with the problems shown on it.
 */
package com.mobile.antivirus.security.activities;

import android.view.View;

final class SkipAllClickListener implements View.OnClickListener {
    final ResultActivity activity;

    SkipAllClickListener(final ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
