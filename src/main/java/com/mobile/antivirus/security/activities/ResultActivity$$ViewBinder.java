/*
 * Hooks ResultActivity into ButterKnife binding. Each bind overload casts the target to
 * ResultActivity and returns a new ResultUnbinder built from the target, finder and source.
 */
package com.mobile.antivirus.security.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.base.BaseToolbarActivity$$ViewBinder;

public class ResultActivity$$ViewBinder<T extends ResultActivity> extends BaseToolbarActivity$$ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, BaseToolbarActivity target, Object source) {
        return createUnbinder(finder, (ResultActivity) target, source);
    }

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (ResultActivity) target, source);
    }

    /**
     * Both overloads share this factory. A target that is not a ResultActivity fails with
     * ClassCastException at the caller's cast, before this method is reached.
     */
    private static Unbinder createUnbinder(Finder finder, ResultActivity target, Object source) {
        return new ResultUnbinder<>(target, finder, source);
    }
}
