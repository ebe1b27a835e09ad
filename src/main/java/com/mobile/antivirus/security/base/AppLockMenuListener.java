/*
 * Click handler for the drawer's app lock entry that walks the user through the prerequisites one
 * per click before opening the lock. It checks usage access, then overlay permission, then the
 * accessibility service, and opens the first missing setting. Only when all three hold does it
 * open the lock screen, or the create-password screen when no password is stored.
 */
package com.mobile.antivirus.security.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.activities.AppLockCreatePasswordActivity;
import com.mobile.antivirus.security.activities.AppLockScreenActivity;
import com.mobile.antivirus.security.util.AppInfoUtils;

final class AppLockMenuListener implements View.OnClickListener {
    final BaseNavigationDrawerActivity drawerActivity;
    final SharedPreferences preferences;

    AppLockMenuListener(final BaseNavigationDrawerActivity activity, final SharedPreferences preferences) {
        super();
        drawerActivity=activity;
        this.preferences=preferences;
    }

    @Override
    public final void onClick(final View view) {
        // Usage access exists from API 22; when it is missing this click only requests it and
        // stops.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && !AppInfoUtils.hasUsageStatsPermission(this.drawerActivity)) {
            AppInfoUtils.requestUsageStatsPermission(this.drawerActivity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this.drawerActivity)) {
            // The package URI sends the user to this app's own overlay setting rather than the
            // general list.
            this.drawerActivity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + this.drawerActivity.getPackageName())));
        } else if (AppInfoUtils.isAccessibilityServiceEnabled(this.drawerActivity)) {
            // A null "password" in the app lock preferences means no password was created yet.
            if (preferences.getString("password", null) != null) {
                this.drawerActivity.startActivity(new Intent(this.drawerActivity, AppLockScreenActivity.class));
            } else {
                this.drawerActivity.startActivity(new Intent(this.drawerActivity, AppLockCreatePasswordActivity.class));
            }
            // Only this branch closes the drawer; the permission branches leave it open for the
            // user's return.
            this.drawerActivity.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Opens accessibility settings and then shows a guide dialog above them.
            this.drawerActivity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            final Dialog dialog = new Dialog(this.drawerActivity);
            // A system alert window lets the dialog sit over the settings screen just started; on
            // API 23 and later reaching here means the overlay check above already passed.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            // Window features must be requested before content is set, so this precedes
            // setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_guide_accessibility);
            dialog.show();
        }
    }
}
