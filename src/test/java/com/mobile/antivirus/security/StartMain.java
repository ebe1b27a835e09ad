/*
 * Runs the app's start screen on the fake device and prints what it shows. Three apps are
 * installed: one requests threat permissions, one a privacy permission and one nothing. The
 * service is bound before MainActivity starts, so the screen's connection succeeds. After one
 * looper pass, the code prints storage, memory and the visible notice. It then draws the window
 * into a bitmap and saves it as a PNG; native graphics mode is what makes the drawing produce real
 * pixels.
 */
package com.mobile.antivirus.security;

import static com.mobile.antivirus.security.Device.text;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mobile.antivirus.security.activities.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example: the device gives its figures and a few apps, MainActivity starts, and what it
 * shows is printed and drawn to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {

    @Test
    public void start() throws Exception {
        Device.setUp();
        Device.install("com.example.messenger", Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE);
        Device.install("com.example.camera", Manifest.permission.CAMERA);
        Device.install("com.example.notes");
        Device.service();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.waitFor(() -> true);
        System.out.println("Storage: " + text(main, R.id.tv_info_storage) + " (" + text(main, R.id.tv_percent_storage) + ")");
        System.out.println("Memory:  " + text(main, R.id.tv_info_memory) + " (" + text(main, R.id.tv_percent_memory) + ")");
        // The notice comes from whichever banner is visible, with danger checked before safe. If
        // neither is visible, the first-run text is used.
        String notice = main.findViewById(R.id.noti_danger).getVisibility() == View.VISIBLE
                ? text(main, R.id.tv_found_problem) : main.findViewById(R.id.notifi_safe).getVisibility() == View.VISIBLE
                ? text(main, R.id.tv_safe) : text(main, R.id.tv_first_run);
        System.out.println("Notice:  " + notice);
        View screen = main.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/main-screen.png");
    }
}
