/*
 * Abstract problem that each kind implements with its type, key and display name.
 */
package com.mobile.antivirus.security.model;

import android.content.Context;

/**
 * A problem found by a scan. Two issues are equal when they name the same app or the same setting,
 * so lists and sets hold each one once.
 */
public abstract class ScanIssue {

    public abstract ProblemType getProblemType();

    // The package name of an app problem, the setting of a system problem.
    public abstract String getKey();

    public abstract String getName(Context context);

    @Override
    public boolean equals(Object other) {
        // Warnings play no part: two app items for com.example with different permissions are
        // equal.
        return other instanceof ScanIssue && ((ScanIssue) other).getProblemType() == getProblemType()
                && ((ScanIssue) other).getKey().equals(getKey());
    }

    @Override
    public int hashCode() {
        // Hashing by key alone stays consistent with equals, since equal issues share a key; a
        // null key would throw here.
        return getKey().hashCode();
    }
}
