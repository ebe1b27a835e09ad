/*
 * Gates access with the pattern stored in the "App_Lock_Settings" preferences. With none stored,
 * it hands off to pattern creation. Otherwise each drawn pattern is compared with the stored one.
 * A match either lets a locked app through by setting AppLockObserver.unlocked or opens
 * AppLockHomeActivity, then finishes this screen.
 */
package com.mobile.antivirus.security.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.mobile.antivirus.security.R;
import com.takwolf.android.lock9.Lock9View;

/**
 * Asks for the unlock pattern, over a locked app (its package in EXTRA_PACKAGE) or before the app
 * lock home.
 */
public class AppLockScreenActivity extends AppCompatActivity {

    /**
     * AppLockObserver sets this extra when it opens the screen over a locked app. Its absence
     * means the screen guards the app lock home.
     */
    public static final String EXTRA_PACKAGE = "package";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences settings = getSharedPreferences("App_Lock_Settings", MODE_PRIVATE);
        // With no pattern yet, one is created first.
        if (settings.getString("password", null) == null) {
            startActivity(new Intent(this, AppLockCreatePasswordActivity.class));
            // finish then return, so this instance never sets a layout or listeners.
            finish();
            return;
        }
        setContentView(R.layout.activity_app_lock_screen);
        final TextView messageText = findViewById(R.id.tv_message);
        findViewById(R.id.tv_forgot_password).setOnClickListener(new AppLockScreenForgotPasswordListener(this));
        findViewById(R.id.iv_forgot).setOnClickListener(new AppLockScreenForgotPasswordTapListener(this));
        ((Lock9View) findViewById(R.id.lock_view)).setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                // The stored pattern is read again on every attempt. A wrong one only shows the
                // message and keeps the screen open for another try.
                if (!password.equals(settings.getString("password", null))) {
                    messageText.setText(R.string.wrong_pattern);
                    return;
                }
                String lockedApp = getIntent().getStringExtra(EXTRA_PACKAGE);
                if (lockedApp != null) {
                    // Back to the locked app, which stays open until another app comes up.
                    AppLockObserver.unlocked = lockedApp;
                } else {
                    // The home opens only when no package came with the intent.
                    startActivity(new Intent(AppLockScreenActivity.this, AppLockHomeActivity.class));
                }
                finish();
            }
        });
    }
}
