/*
 * Click listener that starts the forgot-password activity from the lock screen it was built with,
 * whatever view was tapped, reusing that screen as the launching context.
 */
package com.mobile.antivirus.security.activities;

import android.content.Intent;
import android.view.View;

final class AppLockScreenForgotPasswordTapListener implements View.OnClickListener {
    final AppLockScreenActivity screen;

    AppLockScreenForgotPasswordTapListener(final AppLockScreenActivity activity) {
        super();
        screen = activity;
    }

    @Override
    public final void onClick(final View view) {
        screen.startActivity(new Intent(screen, AppLockForgotPasswordActivity.class));
    }
}
