/*
 * Hooks ScanningActivity into ButterKnife binding. Each bind overload casts the target to
 * ScanningActivity and returns a new ScanningUnbinder built from the target, finder and source.
 */
package com.mobile.antivirus.security.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.base.BaseToolbarActivity$$ViewBinder;

public class ScanningActivity$$ViewBinder<T extends ScanningActivity> extends BaseToolbarActivity$$ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, BaseToolbarActivity target, Object source) {
        return createUnbinder(finder, (ScanningActivity) target, source);
    }

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (ScanningActivity) target, source);
    }

    /**
     * Both overloads share this factory; other target types fail with ClassCastException at the
     * cast.
     */
    private static Unbinder createUnbinder(Finder finder, ScanningActivity target, Object source) {
        return new ScanningUnbinder<>(target, finder, source);
    }
}
