/*
 * Shared helpers for the multi-step pattern screens, where each step is a layout hidden as the
 * next one shows. check gates a step on an expected value. save ends the flow by writing the
 * "password" preference and finishing the activity. Callers keep the first drawing themselves and
 * pass it in as expected or as draft.
 */
package com.mobile.antivirus.security.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.mobile.antivirus.security.R;

/**
 * The steps the pattern screens share: a pattern drawn, checked, drawn again and saved.
 */
final class PatternSteps {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private PatternSteps() {
    }

    static void next(View current, View next) {
        current.setVisibility(View.GONE);
        next.setVisibility(View.VISIBLE);
    }

    // Goes on to the next step when the pattern is the expected one; otherwise says so and stays.
    static void check(String pattern, String expected, View current, View next, int message) {
        // pattern must be non-null because it is dereferenced here. expected may be null, and then
        // it never matches.
        if (pattern.equals(expected)) {
            next(current, next);
        } else {
            // The snackbar is anchored on the current layout, which stays visible for another try.
            Snackbar.make(current, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    // Saves the pattern as the unlock pattern when it was drawn the same twice, and closes.
    static void save(Activity activity, SharedPreferences settings, String pattern, String draft, View current) {
        if (pattern.equals(draft)) {
            // apply updates the in-memory preferences at once and writes to disk later, so later
            // reads of "password" already see the new pattern.
            settings.edit().putString("password", pattern).apply();
            activity.finish();
        } else {
            Snackbar.make(current, R.string.patterns_do_not_match, Snackbar.LENGTH_SHORT).show();
        }
    }
}
