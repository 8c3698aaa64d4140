// Stand-in for Firebase Remote Config (firebase-config): one value and where it came from.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() { return value; }

    public long asLong() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_LONG;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
        }
    }

    public double asDouble() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_DOUBLE;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a double.", e);
        }
    }

    public boolean asBoolean() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_BOOLEAN;
        String v = value.trim();
        if (FirebaseRemoteConfig.TRUE_REGEX.matcher(v).matches()) return true;
        if (FirebaseRemoteConfig.FALSE_REGEX.matcher(v).matches()) return false;
        throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
    }

    public int getSource() { return source; }
}
