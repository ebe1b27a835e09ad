/*
 * Saves one boolean per package name in the App_Lock_Apps preferences. A package never stored
 * reads as unlocked, and each change is written to disk asynchronously.
 */
package com.mobile.antivirus.security.entity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Which packages the app lock guards, saved per package.
 */
public class AppLockStore {

    private final SharedPreferences preferences;

    public AppLockStore(Context context) {
        preferences = context.getSharedPreferences("App_Lock_Apps", Context.MODE_PRIVATE);
    }

    public boolean isLocked(String packageName) {
        return preferences.getBoolean(packageName, false);
    }

    public void setLocked(String packageName, boolean locked) {
        preferences.edit().putBoolean(packageName, locked).apply();
    }
}
