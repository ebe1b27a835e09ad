package com.mobile.antivirus.security.activities;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e;

/**
 * finder and source are not used; the unbinder gets only the target.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements e<T> {

    @Override public final Unbinder a(a_2 finder, T target, Object source) {
    return new MainActivityUnbinder<>(target);
  }
}
