// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not on Maven Central). There is
// no Analytics server here: events and user properties that pass the SDK's name and length rules are kept
// (events, userProperties) and logged under the tag "FA"; the others are dropped with an error, as the SDK does.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** One logged event: its name and a copy of its parameters (null when none were given). */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    public final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> userProperties = Collections.synchronizedMap(new LinkedHashMap<>());

    private FirebaseAnalytics() {
    }

    /** The context is not needed: nothing is stored on the device. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    private static boolean validName(String name, int maxLength) {
        return name != null && !name.isEmpty() && name.length() <= maxLength && name.matches("[a-zA-Z][a-zA-Z0-9_]*")
                && !name.startsWith("firebase_") && !name.startsWith("google_") && !name.startsWith("ga_");
    }

    public void logEvent(String name, Bundle params) {
        if (!validName(name, 40)) {
            Log.e("FA", "Invalid event name, event not logged: " + name);
            return;
        }
        Event event = new Event(name, params == null ? null : new Bundle(params));
        events.add(event);
        Log.i("FA", "Logging event: " + event);
    }

    public void setUserProperty(String name, String value) {
        if (!validName(name, 24)) {
            Log.e("FA", "Invalid user property name, not set: " + name);
            return;
        }
        if (value != null && value.length() > 36) {
            Log.e("FA", "User property value is longer than 36 characters, not set: " + name);
            return;
        }
        if (value == null) userProperties.remove(name);
        else userProperties.put(name, value);
        Log.i("FA", "Setting user property: " + name + " = " + value);
    }
}
