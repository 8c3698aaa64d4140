// Stand-in for Firebase Installations (com.google.firebase:firebase-installations). Maven Central serves the
// AAR, but it needs a FirebaseApp started from google-services options by a content provider, which
// Robolectric does not run (and the app never calls FirebaseApp.initializeApp). As the SDK does, the id is
// made locally (a random 22-character FID starting with c-f, kept in the shared preferences
// "com.google.firebase.installations") and the id task completes with it; there is no server registration.
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.ByteBuffer;
import java.util.UUID;

public class FirebaseInstallations {
    private static FirebaseInstallations instance;
    private final SharedPreferences prefs;
    private String fid;

    private FirebaseInstallations(Context context) {
        prefs = context == null ? null : context.getSharedPreferences("com.google.firebase.installations", Context.MODE_PRIVATE);
    }

    /** The default app's context: the process's Application, as FirebaseApp would hold it. */
    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            Context context = null;
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
            }
            instance = new FirebaseInstallations(context);
        }
        return instance;
    }

    private static String createFid() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = buffer.array();
        bytes[16] = bytes[0];
        bytes[0] = (byte) (0b01110000 | (bytes[0] & 0b00001111));
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING).substring(0, 22);
    }

    public synchronized Task<String> getId() {
        if (fid == null) {
            fid = prefs == null ? null : prefs.getString("fid", null);
            if (fid == null) {
                fid = createFid();
                if (prefs != null) prefs.edit().putString("fid", fid).apply();
            }
        }
        return Tasks.forResult(fid);
    }
}
