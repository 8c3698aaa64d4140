// Stand-in for Facebook App Events (com.facebook.android:facebook-core). Maven Central serves the AAR, but
// its AppEventsLogger needs FacebookSdk started by a content provider, which Robolectric does not run (and
// the app never calls FacebookSdk.sdkInitialize), so every logEvent throws there. There is no Facebook
// server here: events are kept in loggedEvents and logged under the tag "AppEvents".
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppEventsLogger {
    public static final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<>());
    private final String contextName;

    private AppEventsLogger(Context context) {
        contextName = context.getClass().getSimpleName();
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    /** Names the SDK rejects (empty, over 40 characters, or not letters, digits, '_', '-', ' ') are dropped. */
    public void logEvent(String eventName) {
        if (eventName == null || eventName.isEmpty() || eventName.length() > 40 || !eventName.matches("[\\w-][\\w -]*")) {
            Log.e("AppEvents", "Invalid app event name, not logged: " + eventName);
            return;
        }
        loggedEvents.add(eventName);
        Log.i("AppEvents", "Logging event " + eventName + " from " + contextName);
    }
}
