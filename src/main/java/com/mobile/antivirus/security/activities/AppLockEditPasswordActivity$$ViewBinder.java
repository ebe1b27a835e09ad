package com.mobile.antivirus.security.activities;

import butterknife.Unbinder;

import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.base.BaseToolbarActivity$$ViewBinder;

public class AppLockEditPasswordActivity$$ViewBinder<T extends AppLockEditPasswordActivity> extends BaseToolbarActivity$$ViewBinder
{
    @Override
    public final Unbinder a(butterknife.a.a_2 finder, BaseToolbarActivity target, Object source)
    {
        return a(finder, (AppLockEditPasswordActivity) target, source);
    }

    @Override
    public final Unbinder a(butterknife.a.a_2 finder, Object target, Object source)
    {
        return a(finder, (AppLockEditPasswordActivity) target, source);
    }

    private static Unbinder a(butterknife.a.a_2 finder, AppLockEditPasswordActivity target, Object source)
    {
        return new EditPasswordUnbinder<>(target, finder, source);
    }
}
