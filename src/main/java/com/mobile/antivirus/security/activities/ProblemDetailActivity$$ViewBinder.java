/*
 * Binds a ProblemDetailActivity by passing the target, finder and source to a
 * ProblemDetailActivityUnbinder; it overrides the base toolbar binder's bind without calling it.
 */
package com.mobile.antivirus.security.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mobile.antivirus.security.base.BaseToolbarActivity$$ViewBinder;

public class ProblemDetailActivity$$ViewBinder<T extends ProblemDetailActivity> extends BaseToolbarActivity$$ViewBinder<T> {
  @Override public final Unbinder bind(Finder finder, final T target, Object source) {
    return createBinding(finder, target, source);
  }

  /**
   * The unbinder receives all three arguments from bind.
   */
  private static Unbinder createBinding(Finder finder, final ProblemDetailActivity target, Object source) {
    return new ProblemDetailActivityUnbinder<>(target, finder, source);
  }
}
