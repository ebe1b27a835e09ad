package com.mobile.antivirus.security.base;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.view.View;

import com.mobile.antivirus.security.activities.PhoneInfoActivity;

/**
 * onCreate must have assigned drawerLayout, since every click closes it after starting the
 * phone info screen.
 */
final class PhoneInfoMenuListener implements View.OnClickListener {
    final BaseNavigationDrawerActivity drawerActivity;

    PhoneInfoMenuListener(final BaseNavigationDrawerActivity activity) {
        super();
        drawerActivity=activity;
    }

    @Override
    public final void onClick(final View view) {
        drawerActivity.startActivity(new Intent(drawerActivity, PhoneInfoActivity.class));
        drawerActivity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
