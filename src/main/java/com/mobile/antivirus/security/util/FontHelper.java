/*
 * Gives text views one shared light sans-serif typeface. The typeface is built once when the class
 * loads and then reused for every view.
 */
package com.mobile.antivirus.security.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Gives texts the app's typeface, a system family.
 */
public final class FontHelper {

    private static final Typeface APP_TYPEFACE = Typeface.create("sans-serif-light", Typeface.NORMAL);

    private FontHelper() {
    }

    public static void applyFont(Context context, TextView textView) {
        textView.setTypeface(APP_TYPEFACE);
    }
}
