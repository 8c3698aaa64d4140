// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android 5.x, not on Maven Central): log levels, lowest first.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE(2), INFO(4), WARN(5);

    final int androidLogLevel;

    LogLevel(int androidLogLevel) {
        this.androidLogLevel = androidLogLevel;
    }
}
