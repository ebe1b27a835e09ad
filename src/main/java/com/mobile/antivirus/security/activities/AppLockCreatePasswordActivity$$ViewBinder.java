package com.mobile.antivirus.security.activities;

import butterknife.Unbinder;

import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.base.BaseToolbarActivity$$ViewBinder;

public class AppLockCreatePasswordActivity$$ViewBinder<T extends AppLockCreatePasswordActivity> extends BaseToolbarActivity$$ViewBinder
{
    @Override
    public final Unbinder a(butterknife.a.a_2 finder, BaseToolbarActivity target, Object source)
    {
        return a(finder, (AppLockCreatePasswordActivity) target, source);
    }

    @Override
    public final Unbinder a(butterknife.a.a_2 finder, Object target, Object source)
    {
        return a(finder, (AppLockCreatePasswordActivity) target, source);
    }

    private static Unbinder a(butterknife.a.a_2 finder, AppLockCreatePasswordActivity target, Object source)
    {
        return new CreatePasswordUnbinder<>(target, finder, source);
    }
}
