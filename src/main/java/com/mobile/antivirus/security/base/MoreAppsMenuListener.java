/*
 * Drawer entry that opens a store listing: when the package com.android.vending has a launch
 * intent it is turned into a view intent, otherwise a plain view intent is sent, and the drawer
 * closes either way.
 */
package com.mobile.antivirus.security.base;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.view.View;

final class MoreAppsMenuListener implements View.OnClickListener {
    final BaseNavigationDrawerActivity drawerActivity;

    MoreAppsMenuListener(final BaseNavigationDrawerActivity activity) {
        super();
        drawerActivity=activity;
    }

    @Override
    public final void onClick(final View view) {
        final Intent launchIntent = drawerActivity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
        // A null launch intent means that package isn't installed, so the plain view intent below
        // lets any capable app handle it.
        if (launchIntent != null) {
            launchIntent.setAction(Intent.ACTION_VIEW);
            launchIntent.setData(Uri.parse(""));
            drawerActivity.startActivity(launchIntent);
        } else {
            drawerActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("")));
        }
        // Closes the drawer after either branch.
        drawerActivity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
