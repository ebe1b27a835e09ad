/*
 * Holds preference key names as constants, so every reader and writer of the app lock settings
 * uses the same spelling.
 */
package com.mobile.antivirus.security.util;

/**
 * Keys of the "App_Lock_Settings" preferences for the app lock's password; "password" there holds
 * the unlock pattern.
 */
public final class Globals {

    public static final String APP_LOCK_SETTINGS_PASSWORD_KEY = "app_lock_password_hash";
    public static final String APP_LOCK_SETTINGS_PASSWORD_SET_KEY = "app_lock_password_set";

    private Globals() {
    }
}
