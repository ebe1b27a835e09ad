/*
 * Butter Knife view binder for toolbar activities: binding returns a toolbar unbinder, whose
 * constructor finds and assigns the toolbar view.
 */
package com.mobile.antivirus.security.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BaseToolbarActivity$$ViewBinder<T extends BaseToolbarActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, final Object source) {
        return new ToolbarUnbinder<>(target, finder, source);
    }
}
