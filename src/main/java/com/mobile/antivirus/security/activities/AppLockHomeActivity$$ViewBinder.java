/*
 * Produces the ButterKnife unbinder for AppLockHomeActivity. Both bind overloads cast the target
 * to the home activity and delegate to a factory that returns a HomeUnbinder built from the
 * target, finder and source.
 */
package com.mobile.antivirus.security.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.base.BaseToolbarActivity$$ViewBinder;

public class AppLockHomeActivity$$ViewBinder<T extends AppLockHomeActivity> extends BaseToolbarActivity$$ViewBinder
{
    @Override
    public final Unbinder bind(Finder finder, BaseToolbarActivity target, Object source)
    {
        return createUnbinder(finder, (AppLockHomeActivity) target, source);
    }

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source)
    {
        // Passing any other object type as the target throws ClassCastException here.
        return createUnbinder(finder, (AppLockHomeActivity) target, source);
    }

    private static Unbinder createUnbinder(Finder finder, AppLockHomeActivity target, Object source)
    {
        return new HomeUnbinder<>(target, finder, source);
    }
}
