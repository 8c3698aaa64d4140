// Stand-in for Firebase Remote Config (firebase-config), which Maven Central does not serve. Its server is a
// local JSON file of key/value pairs, named by the system property "remote.config.file" (by default
// remote-config.json in the working directory): a fetch reads it, activate makes the values fetched the
// active ones, and getString answers from those ("" for a key they lack). A missing or unreadable file fails
// the fetch as a fetch with no network does. There is no update stream: a real-time listener is told so.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private Map<String, String> fetched;
    private Map<String, String> activated = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    private synchronized Task<Void> fetch() {
        File file = new File(System.getProperty("remote.config.file", "remote-config.json"));
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
            fetched = values;
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("No remote values could be fetched from " + file, e));
        }
    }

    /** True when values fetched since the last activation became the active ones. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) return Tasks.forResult(false);
        activated = fetched;
        fetched = null;
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(unused -> activate());
    }

    public synchronized String getString(String key) {
        String value = activated.get(key);
        return value == null ? "" : value;
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> e : activated.entrySet()) all.put(e.getKey(), new FirebaseRemoteConfigValue(e.getValue()));
        return all;
    }

    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new FirebaseRemoteConfigException(
                "There is no real-time update stream to open.", FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR)));
    }
}
