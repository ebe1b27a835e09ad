/*
 * Binds a PhoneInfoActivity by passing the target, finder and source to a
 * PhoneInfoActivityUnbinder; it overrides the base toolbar binder's bind without calling it.
 */
package com.mobile.antivirus.security.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mobile.antivirus.security.base.BaseToolbarActivity$$ViewBinder;

public class PhoneInfoActivity$$ViewBinder<T extends PhoneInfoActivity> extends BaseToolbarActivity$$ViewBinder<T> {
  @Override public final Unbinder bind(Finder finder, final T target, Object source) {
    return createBinding(finder, target, source);
  }

  /**
   * The unbinder receives all three arguments, unlike the main screen's binder.
   */
  private static Unbinder createBinding(Finder finder, final PhoneInfoActivity target, Object source) {
    return new PhoneInfoActivityUnbinder<>(target, finder, source);
  }
}
