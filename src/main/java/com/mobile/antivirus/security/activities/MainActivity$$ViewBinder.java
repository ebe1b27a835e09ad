/*
 * Returns a MainActivityUnbinder built from the target alone; the finder and source passed to bind
 * go unused.
 */
package com.mobile.antivirus.security.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {

    @Override public final Unbinder bind(Finder finder, T target, Object source) {
    return new MainActivityUnbinder<>(target);
  }
}
