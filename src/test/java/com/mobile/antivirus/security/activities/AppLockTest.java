/*
 * Drives the app lock screens on Robolectric and checks what they store in the App_Lock_Settings
 * preferences. It covers the drawer's first-use password dialog and the home list with its lock
 * switches. It also covers the foreground observer that raises the lock screen and the screens for
 * the pattern and security question, plus the saved-image viewer. Patterns are drawn as real touch
 * events on a Lock9View, with cells numbered 1 to 9 row by row. Every test starts from the device
 * that Device.setUp prepares.
 */
package com.mobile.antivirus.security.activities;

import static org.junit.Assert.*;
import static com.mobile.antivirus.security.Device.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.mobile.antivirus.security.Device;
import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.database.ImageStore;
import com.mobile.antivirus.security.util.Globals;
import com.takwolf.android.lock9.Lock9View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    private final Application app = Device.app();

    @Before
    public void setUp() {
        Device.setUp();
    }

    // The first drawer tap asks a password and saves its hash; later taps open the home.
    @Test
    public void drawerFirstUse() throws Exception {
        // The service is bound first, so MainActivity's binding has something to connect to.
        Device.service();
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.menu_app_lock);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Pressing OK with an empty field shows the error and starts nothing.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_err).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
        ((EditText) dialog.findViewById(R.id.et_password)).setText("secret");
        dialog.findViewById(R.id.btn_ok).performClick();
        // The check compares against a fixed digest, so any change to how the password is hashed
        // or encoded breaks it.
        assertEquals("2bb80d537b1da3e38bd30361aa855686bde0eacd7162fef6a25fe97bf527a25b",
                prefs().getString(Globals.APP_LOCK_SETTINGS_PASSWORD_KEY, null));
        assertTrue(prefs().getBoolean(Globals.APP_LOCK_SETTINGS_PASSWORD_SET_KEY, false));
        assertFalse(dialog.isShowing());
        started(main, AppLockHomeActivity.class);
        click(main, R.id.menu_app_lock);
        // The latest dialog is still the same object, so the second tap built no new dialog and
        // went straight to home.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        started(main, AppLockHomeActivity.class);
    }

    // Home lists an app, keeps its lock, opens settings; the locked app in front is locked.
    @Test
    public void homeLocksApp() throws Exception {
        String pkg = "com.example.notes";
        Device.install(pkg);
        // Home lists only launchable apps, so the package also needs a resolve entry for the
        // launcher intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        CompoundButton lock = appSwitch(start(AppLockHomeActivity.class, null));
        assertFalse(lock.isChecked());
        // The switch change must persist: a newly started home shows it checked.
        lock.performClick();
        AppLockHomeActivity home = start(AppLockHomeActivity.class, null);
        assertTrue(appSwitch(home).isChecked());
        // Of the two flags, only up navigation is set; the title flag is off.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, home.getSupportActionBar().getDisplayOptions()
                & (ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE));
        shadowOf(home).clickMenuItem(R.id.action_settings);
        started(home, AppLockSettingsActivity.class);
        // This is the pattern the lock screen checks; 1235 traces cells 1, 2, 3 and 5.
        prefs().edit().putString("password", "1235").commit();
        toForeground(pkg);
        // The observer starts the lock screen through the application, so the intent is read from
        // the application's shadow. It carries the locked package in the package extra.
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(AppLockScreenActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals(pkg, screen.getStringExtra("package"));
        toForeground(app.getPackageName());
        AppLockScreenActivity lockScreen = start(AppLockScreenActivity.class, screen);
        draw(lockScreen, R.id.lock_view, "1235");
        // The right pattern only finishes the screen; no other screen starts.
        assertTrue(lockScreen.isFinishing());
        assertNull(shadowOf(lockScreen).getNextStartedActivity());
        // After an unlock, the same package coming to the front again raises no new lock screen.
        toForeground(pkg);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // The app comes to the foreground and the app lock's observer has a second to see it.
    private void toForeground(String pkg) {
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(pkg).setTimeStamp(System.currentTimeMillis() - 100)
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        // Advancing 1100 ms instead of 1000 leaves a margin past the one-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    // A wrong pattern stays, the right one opens home; forgot; with none saved: create.
    @Test
    public void lockScreen() throws Exception {
        prefs().edit().putString("password", "1235").commit();
        AppLockScreenActivity screen = start(AppLockScreenActivity.class, null);
        // A wrong pattern shows the wrong_pattern message, and the screen neither finishes nor
        // opens another screen.
        draw(screen, R.id.lock_view, "1236");
        assertEquals(screen.getString(R.string.wrong_pattern), text(screen, R.id.tv_message));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The forgot screen opens, but the lock screen stays, so a pattern can still be drawn on
        // it.
        click(screen, R.id.tv_forgot_password);
        started(screen, AppLockForgotPasswordActivity.class);
        draw(screen, R.id.lock_view, "1235");
        started(screen, AppLockHomeActivity.class);
        assertTrue(screen.isFinishing());
        // With the preferences cleared, no pattern exists, so a new lock screen goes straight to
        // the create screen.
        prefs().edit().clear().commit();
        started(start(AppLockScreenActivity.class, null), AppLockCreatePasswordActivity.class);
    }

    // A new pattern is drawn twice and needs an answer; from settings it saves and closes.
    @Test
    public void createPattern() throws Exception {
        AppLockCreatePasswordActivity create = start(AppLockCreatePasswordActivity.class, null);
        draw(create, R.id.lock_view, "1235");
        // A mismatched second drawing keeps the question section hidden; only a match reveals it.
        draw(create, R.id.lock_view_again, "1236");
        assertFalse(shown(create, R.id.la_question));
        draw(create, R.id.lock_view_again, "1235");
        assertTrue(shown(create, R.id.la_question));
        // Done with no answer saves nothing and leaves the screen open.
        click(create, R.id.done);
        assertFalse(create.isFinishing());
        assertNull(prefs().getString("password", null));
        ((Spinner) create.findViewById(R.id.spinner_question)).setSelection(2);
        type(create, R.id.edt_answer, "Paris");
        click(create, R.id.done);
        // The question is stored as the string at that array index, not as the index itself.
        assertSaved("1235", 2, "Paris");
        started(create, AppLockHomeActivity.class);
        assertTrue(create.isFinishing());
        // This variant saves the same three values but finishes without starting home.
        ResultAppLockCreatePasswordActivity result = start(ResultAppLockCreatePasswordActivity.class, null);
        draw(result, R.id.lock_view, "7415");
        draw(result, R.id.lock_view_again, "7415");
        ((Spinner) result.findViewById(R.id.spinner_question)).setSelection(1);
        type(result, R.id.edt_answer, "Rex");
        click(result, R.id.done);
        assertSaved("7415", 1, "Rex");
        assertTrue(result.isFinishing());
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    // The right answer lets a new pattern be drawn twice and saved.
    @Test
    public void forgotPattern() throws Exception {
        // The stored question is the text of the first array entry, the same form the create
        // screens save.
        String question = app.getResources().getStringArray(R.array.question_arrays)[0];
        prefs().edit().putString("question", question).putString("answer", "Blue").commit();
        AppLockForgotPasswordActivity forgot = start(AppLockForgotPasswordActivity.class, null);
        type(forgot, R.id.edt_answer, "Red");
        // A wrong answer keeps the question showing and the pattern section hidden.
        click(forgot, R.id.done);
        assertTrue(shown(forgot, R.id.la_question));
        assertFalse(shown(forgot, R.id.la_password));
        type(forgot, R.id.edt_answer, "Blue");
        click(forgot, R.id.done);
        assertTrue(shown(forgot, R.id.la_password));
        draw(forgot, R.id.lock_view, "2589");
        draw(forgot, R.id.lock_view_again, "2589");
        // The new pattern replaces the old one and is stored as its plain cell digits.
        assertEquals("2589", prefs().getString("password", null));
        assertTrue(forgot.isFinishing());
    }

    // The old pattern is checked, then a new one drawn twice replaces it.
    @Test
    public void editPattern() throws Exception {
        prefs().edit().putString("password", "1235").commit();
        AppLockEditPasswordActivity edit = start(AppLockEditPasswordActivity.class, null);
        // A wrong old pattern leaves the screen on the old-pattern step.
        draw(edit, R.id.lock_view_old, "1236");
        assertTrue(shown(edit, R.id.la_old));
        assertFalse(shown(edit, R.id.la_new));
        draw(edit, R.id.lock_view_old, "1235");
        assertTrue(shown(edit, R.id.la_new));
        draw(edit, R.id.lock_view_new, "7415");
        draw(edit, R.id.lock_view_confirm, "7415");
        // Once the new and confirm drawings match, the stored pattern is replaced and the screen
        // closes.
        assertEquals("7415", prefs().getString("password", null));
        assertTrue(edit.isFinishing());
    }

    // Settings open the change screens.
    @Test
    public void settings() {
        AppLockSettingsActivity settings = start(AppLockSettingsActivity.class, null);
        // Each click is followed by reading the next started intent, so the two starts are checked
        // in order.
        click(settings, R.id.tv_change_pattern);
        started(settings, AppLockEditPasswordActivity.class);
        // Changing the question opens the same screen that createPattern drives, which also takes
        // a new pattern.
        click(settings, R.id.tv_change_question);
        started(settings, ResultAppLockCreatePasswordActivity.class);
    }

    // A saved image shows itself and its texts; delete removes file and record.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedImage() throws Exception {
        // A real 8 by 8 PNG in the app's files, so Glide can decode it and the delete can be seen
        // removing it.
        File file = new File(app.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The store returns the new record's id, which the screen reads from the id extra.
        int id = ImageStore.getInstance(app).add(file.getPath(), "Intruder", "At night");
        AppLockImageActivity image = start(AppLockImageActivity.class,
                new Intent(app, AppLockImageActivity.class).putExtra("id", id));
        assertEquals("Intruder", text(image, R.id.tv_title));
        assertEquals("At night", text(image, R.id.tv_description));
        ImageView shown = image.findViewById(R.id.img);
        // Glide loads off the main thread; the wait ends once a bitmap drawable is set, which
        // shows the file was decoded.
        Device.waitFor(() -> shown.getDrawable() instanceof GlideBitmapDrawable);
        click(image, R.id.iv_delete);
        assertFalse(file.exists());
        assertNull(ImageStore.getInstance(app).getImage(id));
        assertTrue(image.isFinishing());
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. The name must match the file the app lock screens read and
        // write.
        return app.getSharedPreferences("App_Lock_Settings", 0);
    }

    private void assertSaved(String password, int question, String answer) {
        assertEquals(password, prefs().getString("password", null));
        // The expected question is the string at the given index of question_arrays.
        assertEquals(app.getResources().getStringArray(R.array.question_arrays)[question], prefs().getString("question", null));
        assertEquals(answer, prefs().getString("answer", null));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Each call consumes the next started intent, so two calls in a row check two successive
     * starts. If nothing was started, next is null and the call fails with a NullPointerException,
     * not an assertion.
     */
    private static void started(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    /**
     * Waits until the list shows a row with the notes label that Device.install derives. The
     * switch is then looked up inside that label's parent view, so the row layout must keep both
     * under one parent.
     */
    private static CompoundButton appSwitch(Activity home) throws Exception {
        ArrayList<View> names = new ArrayList<>();
        Device.waitFor(() -> {
            // findViewsWithText appends and matches text that contains notes, ignoring case, so
            // the list only grows across polls.
            home.findViewById(R.id.rv_app_lock).findViewsWithText(names, "notes", View.FIND_VIEWS_WITH_TEXT);
            return !names.isEmpty();
        });
        return ((View) names.get(0).getParent()).findViewById(R.id.switch_lock);
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Cell digits map row by row onto a 3 by 3 grid. For example, 5 is index 4, which is column 1,
     * row 1, so its touch lands at the view's centre. The first cell gets the down event and the
     * rest get moves.
     */
    private static void draw(Activity a, int id, String cells) throws Exception {
        Lock9View view = a.findViewById(id);
        // Layout must have given the view a size first; otherwise every point would be 0,0.
        Device.waitFor(() -> view.getWidth() > 0);
        long down = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < cells.length(); i++) {
            int cell = cells.charAt(i) - '1';
            x = (cell % 3 + 0.5f) * view.getWidth() / 3;
            y = (cell / 3 + 0.5f) * view.getHeight() / 3;
            // Every event shares the gesture's down time and comes 1 ms after the previous one.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up event lands on the last cell, one step after the final move, which ends the
        // gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + cells.length(), MotionEvent.ACTION_UP, x, y, 0));
    }
}
