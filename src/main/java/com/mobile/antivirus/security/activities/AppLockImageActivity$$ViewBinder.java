/*
 * Binds an AppLockImageActivity with ButterKnife. Each bind overload casts the target to the image
 * activity and hands it to a factory that wraps the target, finder and source in an ImageUnbinder.
 */
package com.mobile.antivirus.security.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.base.BaseToolbarActivity$$ViewBinder;

public class AppLockImageActivity$$ViewBinder<T extends AppLockImageActivity> extends BaseToolbarActivity$$ViewBinder
{
    @Override
    public final Unbinder bind(Finder finder, BaseToolbarActivity target, Object source)
    {
        return createUnbinder(finder, (AppLockImageActivity) target, source);
    }

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source)
    {
        // This cast throws ClassCastException when the target is not an AppLockImageActivity.
        return createUnbinder(finder, (AppLockImageActivity) target, source);
    }

    private static Unbinder createUnbinder(Finder finder, AppLockImageActivity target, Object source)
    {
        return new ImageUnbinder<>(target, finder, source);
    }
}
