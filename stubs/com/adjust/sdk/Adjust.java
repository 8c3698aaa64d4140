// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android 5.x, not on Maven Central). There is no
// Adjust server here: initSdk keeps the settings, tracked events (with the global callback parameters
// merged in, as the SDK sends them) are kept in trackedEvents and logged under the tag "Adjust", and
// the resume/pause state is kept. getGoogleAdId reads the advertising id the way the SDK does, through
// Google Play services by reflection, and answers null where they are absent.
package com.adjust.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;
    public static final Map<String, String> globalCallbackParameters = Collections.synchronizedMap(new LinkedHashMap<>());
    public static final List<AdjustEvent> trackedEvents = Collections.synchronizedList(new ArrayList<>());

    static void log(LogLevel level, String message) {
        LogLevel threshold = config == null ? LogLevel.INFO : config.logLevel;
        if (level.androidLogLevel >= threshold.androidLogLevel && threshold != LogLevel.SUPPRESS) {
            Log.println(level.androidLogLevel, "Adjust", message);
        }
    }

    public static void initSdk(AdjustConfig adjustConfig) {
        if (adjustConfig == null || adjustConfig.appToken == null || adjustConfig.appToken.isEmpty()) {
            log(LogLevel.ERROR, "AdjustConfig not initialized correctly");
            return;
        }
        if (config != null) {
            log(LogLevel.ERROR, "Adjust already initialized");
            return;
        }
        config = adjustConfig;
        log(LogLevel.INFO, "Adjust initialized, app token " + adjustConfig.appToken + ", environment " + adjustConfig.environment);
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static void addGlobalCallbackParameter(String key, String value) {
        if (key == null || key.isEmpty() || value == null || value.isEmpty()) {
            log(LogLevel.ERROR, "Global callback parameter key or value is empty, not added");
            return;
        }
        globalCallbackParameters.put(key, value);
        log(LogLevel.DEBUG, "Global callback parameter " + key + " = " + value);
    }

    public static void trackEvent(AdjustEvent event) {
        if (config == null) {
            log(LogLevel.ERROR, "Adjust not initialized, event " + event + " not tracked");
            return;
        }
        AdjustEvent sent = new AdjustEvent(event.eventToken);
        sent.callbackParameters.putAll(globalCallbackParameters);
        sent.callbackParameters.putAll(event.callbackParameters);
        trackedEvents.add(sent);
        log(LogLevel.INFO, "Event tracked: " + sent);
    }

    public static void onResume() {
        resumed = true;
        log(LogLevel.VERBOSE, "onResume");
    }

    public static void onPause() {
        resumed = false;
        log(LogLevel.VERBOSE, "onPause");
    }

    public static boolean isResumed() {
        return resumed;
    }

    public static void getGoogleAdId(Context context, OnGoogleAdIdReadListener listener) {
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            String id = null;
            try {
                Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
                Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, appContext);
                Method getId = info.getClass().getMethod("getId");
                id = (String) getId.invoke(info);
            } catch (Throwable t) {
                log(LogLevel.WARN, "Google advertising id not available: " + t);
            }
            String result = id;
            new Handler(Looper.getMainLooper()).post(() -> listener.onGoogleAdIdRead(result));
        }, "Adjust-gaid").start();
    }
}
