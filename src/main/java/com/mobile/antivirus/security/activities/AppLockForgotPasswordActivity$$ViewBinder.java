/*
 * Supplies the ButterKnife unbinder for AppLockForgotPasswordActivity. Each bind overload narrows
 * the target to that activity and passes it to a factory that builds a ForgotPasswordUnbinder
 * holding the target, finder and source.
 */
package com.mobile.antivirus.security.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.base.BaseToolbarActivity$$ViewBinder;

public class AppLockForgotPasswordActivity$$ViewBinder<T extends AppLockForgotPasswordActivity> extends BaseToolbarActivity$$ViewBinder
{
    @Override
    public final Unbinder bind(Finder finder, BaseToolbarActivity target, Object source)
    {
        return createUnbinder(finder, (AppLockForgotPasswordActivity) target, source);
    }

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source)
    {
        // A target of any other type fails at this cast with ClassCastException.
        return createUnbinder(finder, (AppLockForgotPasswordActivity) target, source);
    }

    private static Unbinder createUnbinder(Finder finder, AppLockForgotPasswordActivity target, Object source)
    {
        return new ForgotPasswordUnbinder<>(target, finder, source);
    }
}
