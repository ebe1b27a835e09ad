/*
 * Butter Knife unbinder for AppLockCreatePasswordActivity. Everything it does comes from
 * ToolbarUnbinder, including unbind.
 */
package com.mobile.antivirus.security.activities;

import butterknife.internal.Finder;

import com.mobile.antivirus.security.base.ToolbarUnbinder;

/**
 * Binds no views of its own. The toolbar is bound by the ToolbarUnbinder constructor.
 */
final class CreatePasswordUnbinder<T extends AppLockCreatePasswordActivity> extends ToolbarUnbinder<T> {

    CreatePasswordUnbinder(final T target, final Finder source, final Object context) {
        super(target, source, context);
    }
}
