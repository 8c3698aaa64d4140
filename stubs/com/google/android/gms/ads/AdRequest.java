// Stand-in for Google Mobile Ads (play-services-ads), which Maven Central does not serve: an ad request.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
