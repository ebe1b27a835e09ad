/*
 * Unbinder that holds only the MainActivity.
 */
package com.mobile.antivirus.security.activities;

import butterknife.Unbinder;

/**
 * MainActivity finds its own views, so there is nothing to clear but the target.
 */
final class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    MainActivityUnbinder(final T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // Once unbind has run, a retained unbinder no longer keeps the activity reachable.
        target = null;
    }
}
