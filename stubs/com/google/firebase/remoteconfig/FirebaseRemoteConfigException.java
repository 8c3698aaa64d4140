// Stand-in for Firebase Remote Config (firebase-config): a Remote Config error with its code.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    public enum Code {
        UNKNOWN,
        CONFIG_UPDATE_STREAM_ERROR
    }

    private final Code code;

    public FirebaseRemoteConfigException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public FirebaseRemoteConfigException(String message, Throwable cause) {
        super(message, cause);
        this.code = Code.UNKNOWN;
    }

    public Code getCode() { return code; }
}
