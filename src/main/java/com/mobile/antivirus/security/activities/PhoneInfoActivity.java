package com.mobile.antivirus.security.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.widget.TextView;

import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.util.AppInfoUtils;
import com.mobile.antivirus.security.util.FontHelper;
import com.mobile.antivirus.security.util.RootChecker;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Class PhoneInfoActivity.
 * The type Phone info activity
 */
public class PhoneInfoActivity extends BaseToolbarActivity {

    /**The Ram title text.*/
    TextView ramTitleText;

    /**The Storage title text.*/
    TextView storageTitleText;

    /** This is basic information text.*/
    TextView basicInfoText;

    /** The Os version title text.*/
    TextView osVersionTitleText;

    /** the imei title text.*/
    TextView imeiTitleText;

    /**The Root state title text.*/
    TextView rootStateTitleText;

    /** The Cpu progress.*/
    //progress bar cpu
    MagicProgressBar cpuProgress;

    /** The Ram progress.*/
    MagicProgressBar ramProgress;

    /** The Storage progress.*/
    MagicProgressBar storageProgress;

    /**title cpu*/
    TextView cpuTitleText;

    /**The Cpu info text.*/
    TextView cpuInfoText;

    /**The Ram info text.*/
    private TextView ramInfoText;

    /**The Storage info text.*/
    private TextView storageInfoText;

    //handle the ui
    Handler handler = new Handler();

    /**The Timer.*/
    private Timer timer;

    /**The Timer task.*/
    private TimerTask timerTask;

    //start activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_info);
        /*cpu to progress*/
        cpuProgress = findViewById(R.id.pb_cpu);
        ramProgress = findViewById(R.id.pb_ram);
        storageProgress = findViewById(R.id.pb_storage);
        cpuTitleText = findViewById(R.id.tv_title_cpu);
        ramTitleText = findViewById(R.id.tv_title_ram);
        storageTitleText = findViewById(R.id.tv_title_storage);
        basicInfoText = findViewById(R.id.tv_basic_information);
        osVersionTitleText = findViewById(R.id.tv_title_system_os_version);
        imeiTitleText = findViewById(R.id.tv_title_imei);
        rootStateTitleText = findViewById(R.id.tv_title_root_state);
        TextView toolbarTitleText = findViewById(R.id.toolbar_title);
        toolbarTitleText.setText(getResources().getString(R.string.phone_info));
        TextView osVersionText = findViewById(R.id.tv_system_os_version);
        //Set up os version and root state text
        osVersionText.setText("Android " + Build.VERSION.RELEASE);
        TextView rootStateText = findViewById(R.id.tv_root_state);
        if (RootChecker.isRooted()) {
            rootStateText.setText("Rooted");
        } else {
            rootStateText.setText("Not Rooted");
        }
        // Below M the device ID is read at once; from M on it is filled only by
        // onRequestPermissionsResult for request code 2345.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(
                    TELEPHONY_SERVICE);
            @SuppressLint("HardwareIds") String myAndroidDeviceId = telephonyManager.getDeviceId();
            TextView imeiText = findViewById(R.id.tv_imei);
            imeiText.setText(myAndroidDeviceId);
            FontHelper.applyFont(this, imeiText);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 2345);
        }
        //Set up storage, memory and cpu speed
        storageInfoText = findViewById(R.id.tv_info_storage);
        ramInfoText = findViewById(R.id.tv_info_ram);
        cpuInfoText = findViewById(R.id.tv_info_cpu);
        //FontHelper
        FontHelper.applyFont(this, cpuTitleText);
        FontHelper.applyFont(this, ramTitleText);
        FontHelper.applyFont(this, storageTitleText);
        FontHelper.applyFont(this, cpuInfoText);
        FontHelper.applyFont(this, ramInfoText);
        FontHelper.applyFont(this, storageInfoText);
        FontHelper.applyFont(this, basicInfoText);
        FontHelper.applyFont(this, osVersionTitleText);
        FontHelper.applyFont(this, osVersionText);
        FontHelper.applyFont(this, imeiTitleText);
        FontHelper.applyFont(this, rootStateTitleText);
        FontHelper.applyFont(this, rootStateText);
        //storage
        long totalStorage = AppInfoUtils.getTotalStorage();
        storageInfoText.setText(AppInfoUtils.formatSize(totalStorage - AppInfoUtils.getFreeStorage()));
        // Used storage as a fraction in 0..1, e.g. 48 of 64 GB gives 0.75. Free storage is read
        // again here, apart from the text above.
        storageProgress.setPercent(
                (float) (totalStorage - AppInfoUtils.getFreeStorage())
                        / totalStorage);
        //memory
        long freeRam = AppInfoUtils.getFreeMemory(this);
        long totalRam = AppInfoUtils.getTotalMemory(this);
        ramInfoText.setText(AppInfoUtils.formatSize(totalRam - freeRam));
        // Same ratio for RAM.
        ramProgress.setPercent(
                (float) (totalRam - freeRam)
                        / totalRam);
        //cpu
        startTimer();
    }

    //start the time
    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's thread, where readCpuUsage waits its 360 ms;
                // views are changed through handler, made on the main thread.
                final float cpuUsage = readCpuUsage();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // e.g. 0.237 shows as "23%"; a load that can't be read shows as "-".
                        cpuInfoText.setText(cpuUsage < 0 ? "-" : (int) (cpuUsage * 100) + "%");
                        cpuProgress.setPercent(Math.max(cpuUsage, 0));
                    }
                });
            }
        };
        timer.schedule(timerTask, 500, 1000);
    }

    //stop the time
    private void stopTimer() {
        // The null check lets back, home and onStop all call this.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Read cpu cpuUsage float.
     *
     * @return the float
     */
//cpu usage per step
    static float readCpuUsage() {
        // Reads the first line of /proc/stat twice, 360 ms apart, and returns the busy change over
        // the total change, in 0..1.
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
            String load = reader.readLine();
            // toks[0] is "cpu"; idle adds idle and iowait, toks 4 and 5; the busy sum adds user, nice,
            // system, irq and softirq: toks 1, 2, 3, 6 and 7.
            String[] toks = load.split(" +");  // Split on one or more spaces
            long idle1 = Long.parseLong(toks[4]) + Long.parseLong(toks[5]);
            long cpu1 = Long.parseLong(toks[1]) + Long.parseLong(toks[2]) + Long.parseLong(toks[3])
                    + Long.parseLong(toks[6]) + Long.parseLong(toks[7]);
            try {
                Thread.sleep(360);
            } catch (Exception ignored) {
            }
            // Reading again from the start gives the second sample.
            reader.seek(0);
            load = reader.readLine();
            reader.close();
            toks = load.split(" +");
            long idle2 = Long.parseLong(toks[4]) + Long.parseLong(toks[5]);
            long cpu2 = Long.parseLong(toks[1]) + Long.parseLong(toks[2]) + Long.parseLong(toks[3])
                    + Long.parseLong(toks[6]) + Long.parseLong(toks[7]);

            // e.g. busy up 30 and idle up 90 give 30 / (30 + 90) = 0.25.
            return (float) (cpu2 - cpu1) / ((cpu2 + idle2) - (cpu1 + idle1));

        } catch (IOException e) {
            e.printStackTrace();
        }

        // After an IOException, e.g. where the system denies /proc/stat, -1 tells that the load is unknown.
        return -1;
    }

    /**
     * On request permissions result.
     *
     * @param requestCode  the request code
     * @param permissions  the permissions
     * @param grantResults the grant results
     */
//check if the permission is granted
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        switch (requestCode) {
            case 2345: {
                // Only a single granted result fills the IMEI field; otherwise it stays as it was.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(
                            Context.TELEPHONY_SERVICE);
                    @SuppressLint("HardwareIds") String myAndroidDeviceId = null;
                    try {
                        myAndroidDeviceId = telephonyManager.getDeviceId();
                    } catch (SecurityException e) {
                        // From Android 10 on only privileged apps may read it; the field stays empty.
                    }

                    TextView imeiText = (TextView) findViewById(R.id.tv_imei);
                    imeiText.setText(myAndroidDeviceId);
                    FontHelper.applyFont(this, imeiText);
                }
                return;
            }
        }
    }

    /**
     * On options item selected boolean.
     *
     * @param item the item
     * @return the boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The timer is stopped before finishing so no more updates reach the closing
                // screen.
                stopTimer();
                PhoneInfoActivity.this.finish();
                break;
            default:
                break;
        }
        // Every item is reported as handled.
        return true;
    }

    /**
     * On back pressed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopTimer();
    }

    /**
     * On stop.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // onRestart starts a new timer when the screen comes back.
        stopTimer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startTimer();
    }


}
