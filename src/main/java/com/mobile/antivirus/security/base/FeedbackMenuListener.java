/*
 * Drawer menu click handler that opens FeedbackActivity, using the drawer activity both as the
 * Intent's context and to start it.
 */
package com.mobile.antivirus.security.base;

import android.content.Intent;
import android.view.View;

import com.mobile.antivirus.security.activities.FeedbackActivity;

final class FeedbackMenuListener implements View.OnClickListener {
    final BaseNavigationDrawerActivity drawerActivity;

    FeedbackMenuListener(final BaseNavigationDrawerActivity activity) {
        super();
        drawerActivity = activity;
    }

    @Override
    public final void onClick(final View view) {
        drawerActivity.startActivity(new Intent(drawerActivity, FeedbackActivity.class));
    }
}
