/*
 * Runs the home screen. onCreate finds the views, sets up the toolbar and drawer, wires the click
 * handlers and applies fonts. On each onResume it fills the storage and memory gauges, starts
 * MonitorShieldService if it isn't running, and binds to it. When the binding connects,
 * updateProtectionState reads the scan history and the service's problem list, then shows the
 * first run hint, the safe notice or the danger notice. onStop unbinds, and the bound flag pairs
 * each bind with one unbind. Drawer rows open other screens, switch the auto scan preference, or
 * ask for an app lock password, which is stored as a hash before the app lock screen opens.
 */
package com.mobile.antivirus.security.activities;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.appevents.AppEventsLogger;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.base.BaseNavigationDrawerActivity;
import com.mobile.antivirus.security.entity.ScanHistory;
import com.mobile.antivirus.security.service.MonitorShieldService;
import com.mobile.antivirus.security.util.AppInfoUtils;
import com.mobile.antivirus.security.util.CryptoUtility;
import com.mobile.antivirus.security.util.FontHelper;
import com.mobile.antivirus.security.util.Globals;

/**
 * Main screen with the device status and the navigation drawer.
 */
public class MainActivity extends BaseNavigationDrawerActivity {


  /**
   * Holds the scan button's animated image; onCreate ends up taking it from backgroundView and
   * starts its animation there.
   */
  ImageView startScanAnimImage;
  /**
   * The info texts show used/total sizes and the percent texts show the whole used percent;
   * onResume refreshes them each time the screen comes back.
   */
  TextView storageInfoText;
  TextView memoryInfoText;
  TextView memoryPercentText;
  TextView storagePercentText;
  /**
   * Each progress circle takes a fraction from 0 to 1, which onResume derives from the same
   * truncated percent as the texts.
   */
  MagicProgressCircle storageProgress;
  MagicProgressCircle memoryProgress;
  ImageView scanBackgroundImage;
  TextView scanText;
  TextView appSystemText;
  TextView storageText;
  TextView memoryText;
  TextView safeText;
  TextView dangerText;
  TextView firstRunText;
  /**
   * Filled with the problem count and the problem_found string only while the danger notice is
   * shown.
   */
  TextView foundProblemText;
  /**
   * Tapping it opens the same scan screen as the start scan button.
   */
  ImageView resolveProblemsImage;
  FrameLayout startScanButton;
  /**
   * Set true by each bindService call in onResume and cleared by onStop after unbinding, so onStop
   * never unbinds without a binding.
   */
  boolean bound = false;
  //service monitor shield
  MonitorShieldService shieldService;
  //view background include start frame
  View backgroundView;
  //noti safe
  View safeNotice;
  //noti danger
  View dangerNotice;
  /**
   * Used for the drawer toggle in onCreate; onBackPressed and onNavigationItemSelected look the
   * drawer up again by id.
   */
  DrawerLayout drawerLayout;
  /**
   * The same instance goes to bindService in onResume and to unbindService in onStop, which is how
   * Android matches the unbind to the binding.
   */
  private ServiceConnection serviceConnection = new ServiceConnection() {
    // service start
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      // The cast holds while the service returns its own MonitorShieldServiceBinder from a binding
      // in the same process; the views used next were found in onCreate, which runs before the
      // bind in onResume.
      shieldService = ((MonitorShieldService.MonitorShieldServiceBinder) service).getService();
      updateProtectionState();
    }
    //service close
    @Override
    public void onServiceDisconnected(ComponentName name) {
      // The binding stays, and onStop still unbinds it; shieldService keeps its last reference.
    }
  };
  //navigation view setup
  private NavigationView navigationView;

  //constructor
  public MainActivity() {

  }

  // Shows the first run hint, the safe notice or the danger notice with the problem count
  private void updateProtectionState() {
    // This check comes first, so before any scan the hint shows even if the list holds problems;
    // this branch leaves the background as it was.
    if (!ScanHistory.getInstance(this).hasScanned()) {
      firstRunText.setVisibility(View.VISIBLE);
      dangerNotice.setVisibility(View.INVISIBLE);
      safeNotice.setVisibility(View.INVISIBLE);
    } else if (shieldService.getProblemList().getProblemCount() == 0) {
      firstRunText.setVisibility(View.INVISIBLE);
      dangerNotice.setVisibility(View.INVISIBLE);
      safeNotice.setVisibility(View.VISIBLE);
      // Only the safe and danger branches swap the background image.
      backgroundView.setBackgroundResource(R.drawable.settings_background);
    } else {
      firstRunText.setVisibility(View.INVISIBLE);
      safeNotice.setVisibility(View.INVISIBLE);
      dangerNotice.setVisibility(View.VISIBLE);
      backgroundView.setBackgroundResource(R.drawable.background_danger);
      // E.g. three problems give "3 " followed by the problem_found string.
      foundProblemText.setText(shieldService.getProblemList().getProblemCount() + " "
              + getResources().getString(R.string.problem_found));
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    // From KitKat on, the status bar is made translucent so the layout draws under it; older
    // devices keep the screen on while this window shows instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().setFlags(
              WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
              WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    } else {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }
    //Toolbar setup
    Toolbar toolbar = findViewById(R.id.toolbar);
    // The title is shown in the toolbar's own toolbar_title view with the custom font, so the
    // action bar's built-in title is turned off below.
    setSupportActionBar(toolbar);
    TextView toolbarTitleText = toolbar.findViewById(R.id.toolbar_title);
    toolbarTitleText.setText(R.string.app_name);
    FontHelper.applyFont(this, toolbarTitleText);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    //set up navigation view
    navigationView = findViewById(R.id.nav_view);
    //set up drawlayout
    drawerLayout = findViewById(R.id.drawer_layout);
    // The toggle puts the drawer icon on the toolbar and opens or closes drawerLayout; as a drawer
    // listener it animates with the drawer, and syncState matches the icon to the drawer's current
    // state.
    ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close);

    drawerLayout.addDrawerListener(actionBarDrawerToggle);
    actionBarDrawerToggle.syncState();
    // Menu item picks go to onNavigationItemSelected, which only closes the drawer; the drawer
    // rows below get their own click listeners.
    navigationView.setNavigationItemSelectedListener(this);

    startScanAnimImage = findViewById(R.id.iv_start_scan_anim);
    storageInfoText = findViewById(R.id.tv_info_storage);
    memoryInfoText = findViewById(R.id.tv_info_memory);
    memoryPercentText = findViewById(R.id.tv_percent_memory);
    storagePercentText = findViewById(R.id.tv_percent_storage);
    storageProgress = findViewById(R.id.pb_storage);
    memoryProgress = findViewById(R.id.pb_memory);
    safeNotice = findViewById(R.id.notifi_safe);
    dangerNotice = findViewById(R.id.noti_danger);
    foundProblemText = findViewById(R.id.tv_found_problem);
    resolveProblemsImage = findViewById(R.id.img_resolvep_roblems);
    firstRunText = findViewById(R.id.tv_first_run);
    scanBackgroundImage = findViewById(R.id.bg_animation_scan);
    scanText = findViewById(R.id.tv_scan);
    appSystemText = findViewById(R.id.tv_app_system);
    storageText = findViewById(R.id.tv_storage);
    memoryText = findViewById(R.id.tv_memory);
    safeText = findViewById(R.id.tv_safe);
    dangerText = findViewById(R.id.tv_danger);
    //Init image scan
    startScanButton = findViewById(R.id.iv_start_scan);
    backgroundView = findViewById(R.id.background);
    //Set up animation
    startScanAnimImage = backgroundView.findViewById(R.id.iv_start_scan_anim);
    // The image is looked up again inside backgroundView just before, and this animation runs on
    // that view.
    startScanAnimImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.animation));
    //start a scan on click
    startScanButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens ScanningActivity with INTENT_FLAG set to true.
        Intent intent = new Intent(MainActivity.this, ScanningActivity.class);
        intent.putExtra(ScanningActivity.INTENT_FLAG, true);
        startActivity(intent);
        // overridePendingTransition has to follow startActivity to apply to this launch: the new
        // screen slides in from the right.
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
      }
    });
    //Set up animaton for background
    scanBackgroundImage
            .setAnimation(AnimationUtils.loadAnimation(this, R.anim.bg_animation_scan));
    // Resolving problems reuses the scan launch: the same activity, extra and transition as the
    // start button.
    resolveProblemsImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(MainActivity.this, ScanningActivity.class);
        intent.putExtra(ScanningActivity.INTENT_FLAG, true);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
      }
    });
    //FontHelper
    FontHelper.applyFont(this, scanText);
    FontHelper.applyFont(this, appSystemText);
    FontHelper.applyFont(this, storageText);
    FontHelper.applyFont(this, memoryText);
    FontHelper.applyFont(this, storagePercentText);
    FontHelper.applyFont(this, memoryPercentText);
    FontHelper.applyFont(this, storageInfoText);
    FontHelper.applyFont(this, memoryInfoText);
    FontHelper.applyFont(this, firstRunText);
    FontHelper.applyFont(this, safeText);
    FontHelper.applyFont(this, dangerText);
    FontHelper.applyFont(this, foundProblemText);
    // The drawer's labels and rows are reached through navigationView.
    FontHelper.applyFont(this, (TextView) navigationView.findViewById(R.id.tv_show_ignored_list));
    FontHelper.applyFont(this, (TextView) navigationView.findViewById(R.id.tv_auto_scan));
    FontHelper.applyFont(this, (TextView) navigationView.findViewById(R.id.tv_app_lock));
    FontHelper.applyFont(this, (TextView) navigationView.findViewById(R.id.tv_phone_info));
    FontHelper.applyFont(this, (TextView) navigationView.findViewById(R.id.tv_feedback));
    FontHelper.applyFont(this, (TextView) navigationView.findViewById(R.id.tv_rate_us));
    FontHelper.applyFont(this, (TextView) navigationView.findViewById(R.id.tv_more_app));
    TextView versionTextView = (TextView) navigationView.findViewById(R.id.tv_version);
    FontHelper.applyFont(this, versionTextView);
    // The version label is the version string followed by fixed text; it is not read from the
    // package.
    versionTextView.setText(getResources().getString(R.string.version) + " 1.2");
    // Drawer rows open their screens with the default transition.
    navigationView.findViewById(R.id.menu_phone_info).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(MainActivity.this, PhoneInfoActivity.class);
        startActivity(intent);
      }
    });
    navigationView.findViewById(R.id.menu_show_ignored_list).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(MainActivity.this, IgnoredListActivity.class);
        startActivity(intent);
      }
    });


    // The auto_scan flag in the Settings file reads as true when it was never written, so the
    // toggle starts on; each change is written at once with apply.
    final SharedPreferences settings = getSharedPreferences("Settings", MODE_PRIVATE);
    ToggleButton toggleAutoScan = (ToggleButton) navigationView.findViewById(R.id.toggle_auto_scan);
    toggleAutoScan.setChecked(settings.getBoolean("auto_scan", true));
    toggleAutoScan.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.edit().putBoolean("auto_scan", isChecked).apply();
      }
    });
    // App lock state lives in its own App_Lock_Settings file: a flag for whether a password is
    // set, and the password's hash.
    final SharedPreferences applock = getSharedPreferences("App_Lock_Settings", MODE_PRIVATE);
    findViewById(R.id.menu_app_lock).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // With a password already set, the tap goes straight to AppLockHomeActivity; otherwise a
        // setup dialog asks for one first.
        if (applock.getBoolean(Globals.APP_LOCK_SETTINGS_PASSWORD_SET_KEY, false)) {
          Intent intent = new Intent(MainActivity.this, AppLockHomeActivity.class);
          startActivity(intent);
          return;
        } else {
          final Dialog dialog = new Dialog(MainActivity.this);
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          // A transparent window background leaves only the dialog layout's own drawing visible.
          dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          dialog.setContentView(R.layout.dialog_app_lock_setup);
          dialog.show();
          final EditText passwordEditText = (EditText)dialog.findViewById(R.id.et_password);
          final TextView errorTextView = (TextView)dialog.findViewById(R.id.tv_err);
          dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // An empty entry shows the error text and keeps the dialog open; any non-empty text
              // is accepted.
              if (passwordEditText.getText().toString().length() > 0) {
                // Only the result of CryptoUtility.generateHashCode is stored, followed by the set
                // flag; the lock screen opens and the dialog closes after both writes.
                applock.edit().putString(Globals.APP_LOCK_SETTINGS_PASSWORD_KEY, CryptoUtility.generateHashCode(passwordEditText.getText().toString())).apply();
                applock.edit().putBoolean(Globals.APP_LOCK_SETTINGS_PASSWORD_SET_KEY, true).apply();

                Intent intent = new Intent(MainActivity.this, AppLockHomeActivity.class);
                startActivity(intent);
                dialog.dismiss();
              } else {
                errorTextView.setVisibility(View.VISIBLE);
              }
            }
          });
          dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Cancel writes nothing, so the next tap on app lock shows the setup dialog again.
              dialog.dismiss();
            }
          });
        }

      }
    });
    navigationView.findViewById(R.id.menu_rate_us).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          // The market scheme opens a store app; when no app handles it, ActivityNotFoundException
          // falls back to the store's web page.
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (android.content.ActivityNotFoundException anfe) {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
      }
    });
    navigationView.findViewById(R.id.menu_more_app).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          // When nothing can open the link, the tap does nothing.
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
        } catch (android.content.ActivityNotFoundException anfe) {
        }
      }
    });
    navigationView.findViewById(R.id.menu_feedback).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(MainActivity.this, FeedbackActivity.class));
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    //Show info here
    AppInfoUtils.loadDeviceInfo(this);
    // Used space is total minus free, and both the size text and the percent rest on that
    // difference; memory below uses the same steps.
    long storageTotal = AppInfoUtils.getTotalStorage();
    long storageFree = AppInfoUtils.getFreeStorage();
    storageInfoText.setText(AppInfoUtils.formatSize(storageTotal - storageFree) + "/" + AppInfoUtils.formatSize(storageTotal));
    // The percent is computed in long arithmetic and truncated, e.g. 64 GB total with 16 GB free
    // gives 100 * 48 / 64 = 75.
    int storageInt = (int) (100 * (storageTotal - storageFree) / storageTotal);
    storagePercentText.setText(String.valueOf(storageInt + "%"));
    long memoryFree = AppInfoUtils.getFreeMemory(this);
    long memoryTotal = AppInfoUtils.getTotalMemory(this);
    memoryInfoText.setText(AppInfoUtils.formatSize(memoryTotal - memoryFree) + "/" + AppInfoUtils.formatSize(memoryTotal));
    int memoryInt = (int) (100 * (memoryTotal - memoryFree) / memoryTotal);
    memoryPercentText.setText(String.valueOf(memoryInt) + "%");
    // storageInt / 100.0 turns 75 into 0.75, so the circle shows the truncated whole percent, not
    // the exact ratio.
    storageProgress.setPercent((float) (storageInt / 100.0));
    memoryProgress.setPercent((float) (memoryInt / 100.0));
    Intent intent = new Intent(this, MonitorShieldService.class);
    // Starting the service, not only binding it, keeps it running after onStop unbinds; the start
    // is skipped when it already runs.
    if (!AppInfoUtils.isServiceRunning(this, MonitorShieldService.class)) {
      this.startService(intent);
    }
    // Binds on every onResume; onStop unbinds, giving one binding per visible period. The unbind is
    // owed from here, whether or not the service has connected yet.
    bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    bound = true;
    final SharedPreferences preferences = getSharedPreferences("Settings", MODE_PRIVATE);
    // The rate dialog shows only when the stored value is exactly 1, and writing 2 before showing
    // it keeps later resumes from showing it again.
    if (preferences.getInt("rate", 0) == 1) {
      preferences.edit().putInt("rate", 2).apply();
      final Dialog dialog = new Dialog(MainActivity.this);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.setContentView(R.layout.dialog_rate);
      dialog.show();

      // Close only dismisses; the stored 2 already stops the dialog from coming back.
      final ImageView closeButton = (ImageView) dialog.findViewById(R.id.btn_close);
      closeButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          dialog.dismiss();
        }
      });

      final ImageView rateButton = (ImageView) dialog.findViewById(R.id.btn_rate);
      rateButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          try {
            // Uses the same store fallback as the drawer's rate row, and the dialog closes either
            // way.
            MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

          } catch (android.content.ActivityNotFoundException anfe) {
            MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));

          }
          dialog.dismiss();
        }
      });

    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Unbinds whenever onResume bound; clearing bound lets the next onResume bind again.
    if (bound) {
      this.unbindService(serviceConnection);
      this.bound = false;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Tells the Facebook app events logger that the app went inactive when this screen is
    // destroyed.
    AppEventsLogger.deactivateApp(this);
  }

  @Override
  public void onBackPressed() {
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    assert drawer != null;
    // When the drawer is open, back closes it; otherwise the default back handling
    // runs.
    if (drawer.isDrawerOpen(GravityCompat.START)) {
      drawer.closeDrawer(GravityCompat.START);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public final boolean onNavigationItemSelected(MenuItem item) {
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    assert drawer != null;
    // Returning true marks the item as handled and shows it as selected.
    drawer.closeDrawer(GravityCompat.START);
    return true;
  }
}
