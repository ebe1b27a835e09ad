/*
 * doInBackground runs AppLockHomeActivity.loadApps on a worker thread. onPostExecute runs on the
 * main thread, replaces the contents of the activity's apps list and notifies appAdapter, so the
 * list the adapter shows only changes on the main thread.
 */
package com.mobile.antivirus.security.activities;

import android.os.AsyncTask;

import com.mobile.antivirus.security.entity.AppInfo;

import java.util.List;

/**
 * Reads the launchable apps away from the main thread and fills the app lock home's list.
 */
final class LoadAppsTask extends AsyncTask<Void, Void, List<AppInfo>> {
    final AppLockHomeActivity activity;

    LoadAppsTask(final AppLockHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<AppInfo> doInBackground(Void... params) {
        return AppLockHomeActivity.loadApps(activity);
    }

    @Override
    protected void onPostExecute(List<AppInfo> apps) {
        activity.apps.clear();
        activity.apps.addAll(apps);
        activity.appAdapter.notifyDataSetChanged();
    }
}
