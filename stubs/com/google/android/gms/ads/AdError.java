// Stand-in for Google Mobile Ads (play-services-ads): why a load or show failed.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() { return message; }
}
