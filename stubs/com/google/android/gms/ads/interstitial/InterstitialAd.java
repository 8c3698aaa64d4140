// Stand-in for Google Mobile Ads (play-services-ads): an interstitial ad, shown as a full-screen placeholder.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.internal.FullScreenPlaceholder;
import com.google.android.gms.ads.internal.PlaceholderAd;

public class InterstitialAd extends FullScreenPlaceholder {
    private InterstitialAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    /**
     * Unlike Google's SDK, this ignores context and request; only blank unit ids fail.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        PlaceholderAd.answer(adUnitId, (info, error) -> {
            if (error != null) loadCallback.onAdFailedToLoad(error);
            else loadCallback.onAdLoaded(new InterstitialAd(info));
        });
    }
}
