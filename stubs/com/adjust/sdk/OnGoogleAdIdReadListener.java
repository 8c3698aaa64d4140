// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android 5.x, not on Maven Central): advertising id callback.
package com.adjust.sdk;

public interface OnGoogleAdIdReadListener {
    void onGoogleAdIdRead(String googleAdId);
}
