// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android 5.x, not on Maven Central): SDK settings.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final String appToken;
    final String environment;
    LogLevel logLevel = LogLevel.INFO;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    /** Links Facebook install attribution on Adjust's server, which there is not here. */
    public void setFbAppId(String fbAppId) {}
}
