package com.mobile.antivirus.security.base;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.view.View;

import com.mobile.antivirus.security.activities.IgnoredListActivity;

/**
 * onCreate must have assigned drawerLayout, since every click closes it after starting the
 * ignored list screen.
 */
final class IgnoredListMenuListener implements View.OnClickListener {
    final BaseNavigationDrawerActivity drawerActivity;

    IgnoredListMenuListener(final BaseNavigationDrawerActivity activity) {
        super();
        this.drawerActivity=activity;
    }

    @Override
    public final void onClick(final View view) {
        drawerActivity.startActivity(new Intent(drawerActivity, IgnoredListActivity.class));
        drawerActivity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
