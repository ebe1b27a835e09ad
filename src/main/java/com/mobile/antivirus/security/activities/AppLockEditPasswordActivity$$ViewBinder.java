/*
 * Creates the ButterKnife unbinder for AppLockEditPasswordActivity. Whichever bind overload is
 * called, the target is cast to the edit activity and handed, with the finder and source, to a new
 * EditPasswordUnbinder.
 */
package com.mobile.antivirus.security.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.base.BaseToolbarActivity$$ViewBinder;

public class AppLockEditPasswordActivity$$ViewBinder<T extends AppLockEditPasswordActivity> extends BaseToolbarActivity$$ViewBinder
{
    @Override
    public final Unbinder bind(Finder finder, BaseToolbarActivity target, Object source)
    {
        return createUnbinder(finder, (AppLockEditPasswordActivity) target, source);
    }

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source)
    {
        // This overload accepts any Object. A target that is not an AppLockEditPasswordActivity
        // fails with ClassCastException at this cast.
        return createUnbinder(finder, (AppLockEditPasswordActivity) target, source);
    }

    private static Unbinder createUnbinder(Finder finder, AppLockEditPasswordActivity target, Object source)
    {
        return new EditPasswordUnbinder<>(target, finder, source);
    }
}
