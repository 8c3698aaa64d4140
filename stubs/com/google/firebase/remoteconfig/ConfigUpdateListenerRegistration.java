// Stand-in for Firebase Remote Config (firebase-config): removes a real-time update listener.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
