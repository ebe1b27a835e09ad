/*
 * Butter Knife view binder for AppLockSettingsActivity. bind passes the target, finder and source
 * to a new AppLockSettingsUnbinder and returns it for later unbinding.
 */
package com.mobile.antivirus.security.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mobile.antivirus.security.base.BaseToolbarActivity$$ViewBinder;

public class AppLockSettingsActivity$$ViewBinder<T extends AppLockSettingsActivity> extends BaseToolbarActivity$$ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, final T target, Object source) {
        return new AppLockSettingsUnbinder<>(target, finder, source);
    }
}
