/*
 * Shows one scan problem, read from AppInfoUtils.currentProblem, with its warnings in a list and a
 * banner ad. onCreate binds to MonitorShieldService, and once it connects, setupProblemView fills
 * the app or system layout and wires its buttons, since trusting and ignoring edit the service's
 * problem list. Trusting, ignoring, an uninstalled app or a system problem that is no longer
 * active removes the problem from that list, saves the list and finishes the screen; most of these
 * paths first set result code 3 with is_trust. onResume repeats these checks each time the screen
 * comes back, and onDestroy unbinds the one binding made in onCreate.
 */
package com.mobile.antivirus.security.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.adapter.WarningProblemAdapter;
import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.entity.AppScanItem;
import com.mobile.antivirus.security.entity.ProblemList;
import com.mobile.antivirus.security.entity.SystemScanItem;
import com.mobile.antivirus.security.model.ProblemType;
import com.mobile.antivirus.security.model.ScanIssue;
import com.mobile.antivirus.security.service.MonitorShieldService;
import com.mobile.antivirus.security.util.AppInfoUtils;
import com.mobile.antivirus.security.util.CollectionHelper;
import com.mobile.antivirus.security.util.FontHelper;

/**
 * Class ProblemDetailActivity.
 * The type Problem detail activity
 */
public class ProblemDetailActivity extends BaseToolbarActivity {

    /**Use to manage the problem item.*/
    ScanIssue problem = null;

    /** The Uninstall app button.*/
    //init layout buttons
    ImageView uninstallAppButton;

    /** The Trust app button.*/
    ImageView trustAppButton;

    /** The Ignore setting button.*/
    ImageView ignoreSettingButton;

    /**The Open setting button.*/
    ImageView openSettingButton;

    /**The App layout.*/
    LinearLayout appLayout;

    /** The System layout.*/
    LinearLayout systemLayout;

    /** The App name text.*/
    TextView appNameText;

    /** The App icon image.*/
    ImageView appIconImage;

    /** The Warning list.*/
    RecyclerView warningList;

    //this is ad view
    AdView adView;

    //set while waiting for the uninstall of the app
    boolean awaitingResult = false;
    /**
     * Null until onServiceConnected; onResume skips its checks while it is null, and
     * setupProblemView is reached only from the connection.
     */
    MonitorShieldService shieldService;

    //use as flag for service
    boolean bound;


    /*handle service*/
    private ServiceConnection serviceConnection = new ServiceConnection() {


        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //store service when connected
            shieldService = ((MonitorShieldService.MonitorShieldServiceBinder) service).getService();
            // The view is set up only here because the trust and ignore buttons use shieldService;
            // problem was read in onCreate, before the bind.
            setupProblemView();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binding stays, and onDestroy still unbinds it.
        }

    };

    /**
     * Instantiates a new Problem detail activity.
     */
    public ProblemDetailActivity() {

    }

    // Shows the app or the system layout for the current problem and wires its buttons
    private void setupProblemView() {
        // AppProblem takes the app branch; every other type goes to the system branch and is cast
        // to SystemScanItem.
        if (problem.getProblemType() == ProblemType.AppProblem) {
            appLayout.setVisibility(View.VISIBLE);
            systemLayout.setVisibility(View.GONE);
            final AppScanItem appItem = (AppScanItem) problem;
            uninstallAppButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the uninstall screen opens, so the next onResume checks whether
                    // the package is gone.
                    awaitingResult = true;
                    Intent intent = new Intent(Intent.ACTION_DELETE);
                    // ACTION_DELETE with a package: URI asks the system to uninstall that app.
                    intent.setData(Uri.parse("package:" + appItem.getPackageName()));
                    startActivity(intent);
                }
            });
            trustAppButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is changed and saved before the result is set, and the result is
                    // set before finish so it reaches the caller.
                    ProblemList trustedApps = shieldService.getProblemList();
                    trustedApps.removeProblem(appItem);
                    trustedApps.save();
                    setTrustedResult();
                    finish();
                }
            });
            // The app's name serves both as the screen title and as the label under the icon.
            Drawable appIcon = AppInfoUtils.getAppIcon(appItem.getPackageName(), this);
            setTitle(AppInfoUtils.getAppName(this, appItem.getPackageName()));
            appIconImage.setImageDrawable(appIcon);
            appNameText.setText(AppInfoUtils.getAppName(this, appItem.getPackageName()));
        } else {
            appLayout.setVisibility(View.GONE);
            systemLayout.setVisibility(View.VISIBLE);
            final SystemScanItem systemItem = (SystemScanItem) problem;
            // System problems show their own icon in the same appIconImage.
            appIconImage.setImageDrawable(systemItem.getIcon(this));
            setTitle(systemItem.getTitle(this));
            openSettingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the general settings screen; on return, onResume drops the problem if
                    // isProblemActive reports it fixed.
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
            });
            ignoreSettingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProblemList trustedApps = shieldService.getProblemList();
                    // Ignoring a system problem follows the same steps as trusting an app: remove,
                    // save, set the result, finish.
                    trustedApps.removeProblem(problem);
                    trustedApps.save();
                    setTrustedResult();
                    finish();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_detail);

        //layout from xml
        appLayout = findViewById(R.id.ll_layout_for_app);
        systemLayout = findViewById(R.id.ll_layout_for_system);
        ignoreSettingButton = findViewById(R.id.bt_ignore_setting);
        openSettingButton = findViewById(R.id.bt_open_setting);
        trustAppButton = findViewById(R.id.bt_trust_app);
        uninstallAppButton = findViewById(R.id.bt_uninstall_app);
        appIconImage = findViewById(R.id.iv_icon_app);
        appNameText = findViewById(R.id.tv_app_name);
        warningList = findViewById(R.id.rv_warning_problem);
        adView = findViewById(R.id.adView);

        //FontHelper
        FontHelper.applyFont(this, appNameText);
        //problem selected on the previous screen
        problem = AppInfoUtils.currentProblem;
        //Make the recycleview
        warningList.setAdapter(new WarningProblemAdapter(this, problem));
        warningList.setLayoutManager(new LinearLayoutManager(this));
        Intent intent = new Intent(this, MonitorShieldService.class);
        // Bound once here and unbound in onDestroy, so the binding lasts the whole life of the
        // screen; bound is set at once because the unbind is owed even before the connection
        // arrives.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
        // Requests a banner ad; onResume, onPause and onDestroy resume, pause and destroy it along
        // with the activity.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * On resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        // On the first onResume the service is usually not connected yet, so the checks are
        // skipped and setupProblemView handles the first display.
        if (shieldService != null) {

            // Only the uninstall button sets awaitingResult, so problem is an AppScanItem here; if
            // the app is still installed, e.g. the uninstall was cancelled, the flag stays set and
            // the next resume checks again.
            if (awaitingResult) {

                //after the uninstall screen, drop the problem if the app is gone
                if (problem != null) {
                    AppScanItem appItem = (AppScanItem) problem;
                    if (!AppInfoUtils.isAppInstalled(this, appItem.getPackageName())) {
                        ProblemList trustedApps = shieldService.getProblemList();
                        trustedApps.removeProblem(appItem);
                        trustedApps.save();
                        setTrustedResult();
                        awaitingResult = false;
                        finish();
                    }
                }
            } else {
                //otherwise handle app ProblemType
                if (problem.getProblemType() == ProblemType.AppProblem) {
                    AppScanItem appItem = (AppScanItem) problem;
                    // An app problem is dropped only when its package is both missing from the
                    // list's items and no longer installed; this path finishes without setting a
                    // result.
                    if (!CollectionHelper.contains(appItem.getPackageName(),
                            shieldService.getProblemList().getItems())
                            && !AppInfoUtils.isAppInstalled(this, appItem.getPackageName())) {
                        ProblemList trustedApps = shieldService.getProblemList();
                        trustedApps.removeProblem(appItem);
                        trustedApps.save();
                        finish();
                    }
                }

                //handle system ProblemType
                else if (problem.getProblemType() == ProblemType.SystemProblem) {
                    SystemScanItem systemItem = (SystemScanItem) problem;
                    // isProblemActive returning false means the setting has changed, e.g. in the
                    // settings screen opened from here, so the problem is dropped with the trusted
                    // result.
                    if (!systemItem.isProblemActive(this)) {
                        ProblemList trustedApps = shieldService.getProblemList();
                        trustedApps.removeProblem(systemItem);
                        trustedApps.save();
                        setTrustedResult();
                        finish();
                    }
                }
            }
        }
        if (adView != null) {
            adView.resume();
        }
    }

    //problem true result callback
    /*update intent flag TRUST*/
    final void setTrustedResult() {
        // Result code 3 with is_trust set to true is sent by the trust and ignore buttons, the
        // uninstall check and the system check.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("is_trust", true);
        setResult(3, returnIntent);
    }

    /**
     * On pause.
     */
    @Override
    public void onPause() {
        // The ad is paused before super.onPause, and in onDestroy it is destroyed before
        // super.onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * On stop.
     */
    @Override
    protected void onStop() {
        super.onStop();

    }


    /**
     * On destroy.
     */
    @Override
    public void onDestroy() {
        // Unbinds the binding made in onCreate, connected or not.
        if (bound) {
            this.unbindService(serviceConnection);
            this.bound = false;
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

    }

}
