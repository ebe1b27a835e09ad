/*
 * Base activity that builds the main layout with a toolbar and a navigation drawer and wires every
 * drawer entry. onCreate inflates the layout, binds views, sets the custom toolbar title and
 * drawer toggle, applies the font to each menu label and attaches the listeners. The listeners get
 * this activity and read drawerLayout to close the drawer, and the auto-scan toggle and app lock
 * entry share named preference files with them.
 */
package com.mobile.antivirus.security.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.util.FontHelper;

public abstract class BaseNavigationDrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private NavigationView navigationView;
    /**
     * Package-private so the drawer menu listeners can close it; it is only set in onCreate, so
     * they rely on that having run.
     */
    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before binding and before any findViewById below, or the lookups
        // return null.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.app_name);
        FontHelper.applyFont(this, title);
        // The custom TextView shows the title, so the action bar's own title is hidden to avoid
        // showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Drawer
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Ties the toolbar's navigation button to the drawer; the two strings are the
        // accessibility descriptions for opening and closing.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Makes the toolbar indicator match the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        FontHelper.applyFont(this, (TextView) navigationView.findViewById(R.id.tv_show_ignored_list));
        FontHelper.applyFont(this, (TextView) navigationView.findViewById(R.id.tv_auto_scan));
        FontHelper.applyFont(this, (TextView) navigationView.findViewById(R.id.tv_app_lock));
        FontHelper.applyFont(this, (TextView) navigationView.findViewById(R.id.tv_phone_info));
        FontHelper.applyFont(this, (TextView) navigationView.findViewById(R.id.tv_feedback));
        FontHelper.applyFont(this, (TextView) navigationView.findViewById(R.id.tv_rate_us));
        FontHelper.applyFont(this, (TextView) navigationView.findViewById(R.id.tv_more_app));
        final TextView version = (TextView) navigationView.findViewById(R.id.tv_version);
        FontHelper.applyFont(this, version);
        // The version number shown is a fixed literal appended to the localized label.
        version.setText(getResources().getString(R.string.version) + " 1.2");

        navigationView.findViewById(R.id.menu_phone_info).setOnClickListener(new PhoneInfoMenuListener(this));
        navigationView.findViewById(R.id.menu_show_ignored_list).setOnClickListener(new IgnoredListMenuListener(this));

        //Auto scan
        final SharedPreferences settings = getSharedPreferences("Settings", MODE_PRIVATE);
        final ToggleButton toggleButton = (ToggleButton) navigationView.findViewById(R.id.toggle_auto_scan);
        toggleButton.setChecked(settings.getBoolean("auto_scan", true));
        // The listener gets the same preferences object so it can store the new toggle state.
        toggleButton.setOnCheckedChangeListener(new AutoScanCheckedListener(this, settings));

        // App Lock
        findViewById(R.id.menu_app_lock).setOnClickListener(new AppLockMenuListener(this, getSharedPreferences("App_Lock_Settings", MODE_PRIVATE)));
        navigationView.findViewById(R.id.menu_rate_us).setOnClickListener(new RateUsMenuListener(this));
        navigationView.findViewById(R.id.menu_more_app).setOnClickListener(new MoreAppsMenuListener(this));
        navigationView.findViewById(R.id.menu_feedback).setOnClickListener(new FeedbackMenuListener(this));
    }

    // Navigation Drawer
    @Override
    public void onBackPressed() {
        // While the drawer is open, Back closes it instead of of the default handling.
        final DrawerLayout drawer = ((DrawerLayout) findViewById(R.id.drawer_layout));
        assert drawer != null;
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else super.onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // Always closes the drawer and reports true.
        final DrawerLayout drawer = ((DrawerLayout) findViewById(R.id.drawer_layout));
        assert drawer != null;
        // The selected item is not examined; every selection only closes the drawer.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
