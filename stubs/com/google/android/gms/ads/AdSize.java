// Stand-in for Google Mobile Ads (play-services-ads): a banner size. The placeholder banner is as high as
// its word, so no size is kept.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private AdSize() {}

    public static AdSize getPortraitInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
