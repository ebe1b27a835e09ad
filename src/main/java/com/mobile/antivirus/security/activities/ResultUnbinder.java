/*
 * Butter Knife unbinder for ResultActivity. Its work is entirely ToolbarUnbinder's.
 */
package com.mobile.antivirus.security.activities;

import butterknife.internal.Finder;

import com.mobile.antivirus.security.base.ToolbarUnbinder;

/**
 * Binds no views of its own. The toolbar is bound by the ToolbarUnbinder constructor.
 */
final class ResultUnbinder<T extends ResultActivity> extends ToolbarUnbinder<T> {

    ResultUnbinder(final T target, final Finder source, final Object context) {
        super(target, source, context);
    }
}
