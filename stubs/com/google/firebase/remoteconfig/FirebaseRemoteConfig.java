// Stand-in for Firebase Remote Config (firebase-config), which Maven Central does not serve. It keeps the
// defaults the app sets and the values last activated, and answers from them (activated, then default, then
// the static default). There is no Remote Config server here: a fetch fails as a fetch without a connection
// does, and a real-time update listener is told that the update stream could not be opened.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            defaults.put(e.getKey(), v instanceof byte[] ? new String((byte[]) v) : String.valueOf(v));
        }
        return Tasks.forResult(null);
    }

    /** Fails: there is no server to fetch from. */
    public Task<Void> fetch() {
        return Tasks.forException(new FirebaseRemoteConfigClientException(
                "The client had an error while calling the backend!",
                new UnknownHostException("Unable to resolve host \"firebaseremoteconfig.googleapis.com\"")));
    }

    /** Nothing was fetched, so nothing new is activated: false. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(unused -> activate());
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        if (activated.containsKey(key)) return new FirebaseRemoteConfigValue(activated.get(key), VALUE_SOURCE_REMOTE);
        if (defaults.containsKey(key)) return new FirebaseRemoteConfigValue(defaults.get(key), VALUE_SOURCE_DEFAULT);
        return new FirebaseRemoteConfigValue(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC);
    }

    public String getString(String key) { return getValue(key).asString(); }

    public long getLong(String key) { return getValue(key).asLong(); }

    public double getDouble(String key) { return getValue(key).asDouble(); }

    public boolean getBoolean(String key) { return getValue(key).asBoolean(); }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Set<String> keys = new HashSet<>(defaults.keySet());
        keys.addAll(activated.keySet());
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : keys) all.put(key, getValue(key));
        return all;
    }

    /** The update stream needs the server; the listener is told it could not connect. */
    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        boolean[] removed = new boolean[1];
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!removed[0]) {
                listener.onError(new FirebaseRemoteConfigException(
                        "The real-time update stream could not be opened: no connection to the server.",
                        FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR));
            }
        });
        return () -> removed[0] = true;
    }
}
