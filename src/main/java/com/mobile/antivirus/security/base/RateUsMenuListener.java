/*
 * Drawer menu click handler that opens this app's store listing, built from the running package
 * name.
 */
package com.mobile.antivirus.security.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateUsMenuListener implements View.OnClickListener {
    final BaseNavigationDrawerActivity drawerActivity;

    RateUsMenuListener(final BaseNavigationDrawerActivity activity) {
        super();
        drawerActivity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The store app through the market scheme, or else the store web page.
        final String packageName = drawerActivity.getPackageName();
        try {
            drawerActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            drawerActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
