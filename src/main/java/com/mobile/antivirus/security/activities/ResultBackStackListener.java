/*
 * Runs on every back stack change. Example: pushing a fragment makes the count 1 and hides
 * resultLayout, and popping back to 0 shows it again.
 */
package com.mobile.antivirus.security.activities;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * The result list shows only while no fragment is stacked over it.
 */
final class ResultBackStackListener implements FragmentManager.OnBackStackChangedListener {
    final ResultActivity activity;

    ResultBackStackListener(final ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        activity.resultLayout.setVisibility(
                activity.getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
