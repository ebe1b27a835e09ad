/*
 * Binds an AppLockCreatePasswordActivity through ButterKnife. Both bind overloads cast the target
 * to that activity and pass it to one private factory, which returns a CreatePasswordUnbinder that
 * holds the target, finder and source.
 */
package com.mobile.antivirus.security.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.base.BaseToolbarActivity$$ViewBinder;

public class AppLockCreatePasswordActivity$$ViewBinder<T extends AppLockCreatePasswordActivity> extends BaseToolbarActivity$$ViewBinder
{
    @Override
    public final Unbinder bind(Finder finder, BaseToolbarActivity target, Object source)
    {
        // The cast throws ClassCastException for any other activity type, even if it shares the
        // BaseToolbarActivity parent.
        return createUnbinder(finder, (AppLockCreatePasswordActivity) target, source);
    }

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source)
    {
        return createUnbinder(finder, (AppLockCreatePasswordActivity) target, source);
    }

    private static Unbinder createUnbinder(Finder finder, AppLockCreatePasswordActivity target, Object source)
    {
        return new CreatePasswordUnbinder<>(target, finder, source);
    }
}
