/*
 * Hooks ResultAppLockCreatePasswordActivity into ButterKnife binding. Both bind overloads cast the
 * target to that activity and return a new AppLockUnbinder made from the target, finder and
 * source.
 */
package com.mobile.antivirus.security.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.base.BaseToolbarActivity$$ViewBinder;

public class ResultAppLockCreatePasswordActivity$$ViewBinder<T extends ResultAppLockCreatePasswordActivity> extends BaseToolbarActivity$$ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, BaseToolbarActivity target, Object source) {
        return createUnbinder(finder, (ResultAppLockCreatePasswordActivity) target, source);
    }

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (ResultAppLockCreatePasswordActivity) target, source);
    }

    /**
     * A single factory serves both overloads. A target of any other type fails with
     * ClassCastException at the cast, before this method is reached.
     */
    private static Unbinder createUnbinder(Finder finder, ResultAppLockCreatePasswordActivity target, Object source) {
        return new AppLockUnbinder<>(target, finder, source);
    }
}
