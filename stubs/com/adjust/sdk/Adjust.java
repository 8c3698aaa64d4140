// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android 5.x, not on Maven Central). There is no
// Adjust server here: tracked events, with the global callback parameters merged in as the SDK sends them,
// are written to the log under the tag "Adjust" at the config's log level. getGoogleAdId reads the
// advertising id the way the SDK does, through Google Play services by reflection, and answers null where
// they are absent.
package com.adjust.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Adjust {
    private static AdjustConfig config;
    private static final Map<String, String> globalCallbackParameters = Collections.synchronizedMap(new LinkedHashMap<>());

    static void log(LogLevel level, String message) {
        if (config == null || level.ordinal() >= config.logLevel.ordinal()) {
            Log.println(level.androidLogLevel, "Adjust", message);
        }
    }

    public static void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
        log(LogLevel.INFO, "Adjust initialized, app token " + adjustConfig.appToken + ", environment " + adjustConfig.environment);
    }

    public static void addGlobalCallbackParameter(String key, String value) {
        globalCallbackParameters.put(key, value);
    }

    public static void trackEvent(AdjustEvent event) {
        Map<String, String> parameters = new LinkedHashMap<>(globalCallbackParameters);
        parameters.putAll(event.callbackParameters);
        log(LogLevel.INFO, "Event tracked: " + event.eventToken + " " + parameters);
    }

    public static void onResume() {
        log(LogLevel.VERBOSE, "onResume");
    }

    public static void onPause() {
        log(LogLevel.VERBOSE, "onPause");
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
