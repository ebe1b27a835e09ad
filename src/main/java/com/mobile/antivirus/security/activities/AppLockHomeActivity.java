/*
 * Shows every launchable app in a list with its locked state, and opens the lock settings from the
 * menu. onCreate sets up the toolbar with a back arrow, creates the AppLockStore and attaches an
 * AppLockAdapter built over an empty list. It then creates an AppLockObserver and executes a
 * LoadAppsTask, both given this activity. loadApps runs the launcher query and reads lockStore, so
 * the store must exist before it is called.
 */
package com.mobile.antivirus.security.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.adapter.AppLockAdapter;
import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.entity.AppInfo;
import com.mobile.antivirus.security.entity.AppLockStore;
import com.mobile.antivirus.security.util.AppInfoUtils;
import com.mobile.antivirus.security.util.FontHelper;

import java.util.ArrayList;
import java.util.List;

public class AppLockHomeActivity extends BaseToolbarActivity {

    RecyclerView    appList;
    AppLockAdapter  appAdapter;
    TextView        titleView;
    List<AppInfo>   apps;
    AppLockStore    lockStore;

    // Lists all launchable apps and marks the ones that are already locked
    static List<AppInfo> loadApps(AppLockHomeActivity activity) {
        // Builds a fresh list on each call. It does not touch the apps field the adapter was built
        // with.
        List<AppInfo> list = new ArrayList<>();
        PackageManager packageManager = activity.getPackageManager();
        // An ACTION_MAIN plus CATEGORY_LAUNCHER query matches launcher entries. A package with two
        // launcher activities therefore appears twice, and one with none is left out.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            // Each app starts unlocked and is flipped only when lockStore reports its package, so
            // the list reflects the store at the moment of loading.
            AppInfo app = new AppInfo(AppInfoUtils.getAppName(activity,
                    info.activityInfo.packageName), info.activityInfo.packageName, false);
            if (activity.lockStore.isLocked(app.getPackageName())) {
                app.setLocked(true);
            }
            // Order is whatever queryIntentActivities returns, since no sorting is done.
            list.add(app);
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_home);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Created before LoadAppsTask is executed below, because loadApps reads
        // activity.lockStore.
        lockStore = new AppLockStore(this);

        appList = findViewById(R.id.rv_app_lock);
        titleView = findViewById(R.id.title);

        FontHelper.applyFont(this, titleView);
        appList.setLayoutManager(new LinearLayoutManager(this));
        appList.setHasFixedSize(true);
        // Starts empty, and the adapter is built around it before any app has been loaded.
        apps = new ArrayList<>();
        appAdapter = new AppLockAdapter(this, apps);
        appList.setAdapter(appAdapter);

        new AppLockObserver(this);
        LoadAppsTask task = new LoadAppsTask(this);
        task.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.app_lock_home, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_settings:
                Intent settingsIntent = new Intent(this, AppLockSettingsActivity.class);
                startActivity(settingsIntent);
                break;
            default:
                break;
        }

        // Every item, settings included, still goes on to the base class handling, and that result
        // is what gets returned.
        return super.onOptionsItemSelected(item);
    }
}
