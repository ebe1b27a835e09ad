package com.mobile.antivirus.security;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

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
        for (int id : new int[]{R.id.tv_first_run, R.id.notifi_safe, R.id.noti_danger}) {
            if (main.findViewById(id).getVisibility() == View.VISIBLE) {
                System.out.println("Notice:  " + main.getResources().getResourceEntryName(id) + " "
                        + (id == R.id.noti_danger ? text(main, R.id.tv_found_problem) : id == R.id.tv_first_run
                        ? text(main, R.id.tv_first_run) : text(main, R.id.tv_safe)));
            }
        }
        View screen = main.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/main-screen.png");
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
