/*
 * Reports root by probing a fixed list of file paths. The first path that exists returns true, and
 * a file the process cannot see counts as absent.
 */
package com.mobile.antivirus.security.util;

import java.io.File;

public final class RootChecker {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/system/app/Superuser.apk"};

    private RootChecker() {
    }

    // A su binary or a superuser app on the system means the phone is rooted.
    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
