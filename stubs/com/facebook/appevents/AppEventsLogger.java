// Stand-in for Facebook App Events (com.facebook.android:facebook-core). Maven Central serves the AAR, but
// its AppEventsLogger needs FacebookSdk started by a content provider, which Robolectric does not run (and
// the app never calls FacebookSdk.sdkInitialize), so every logEvent throws there. There is no Facebook
// server here: each event is written to the log under the tag "AppEvents".
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private AppEventsLogger() {}

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i("AppEvents", "Logging event " + eventName);
    }
}
