// Stand-in for the Facebook ad-measurement SDK: app events are not recorded.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    public static void deactivateApp(Context context) {
    }
}
