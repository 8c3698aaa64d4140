// Stand-in for Google Mobile Ads (play-services-ads): an app-open ad, shown as a full-screen placeholder.
package com.google.android.gms.ads.appopen;

import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.internal.FullScreenPlaceholder;
import com.google.android.gms.ads.internal.PlaceholderAd;

public class AppOpenAd extends FullScreenPlaceholder {
    private AppOpenAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    /**
     * Unlike Google's SDK, this ignores context and request; only a blank unit id fails.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        PlaceholderAd.answer(adUnitId, (info, error) -> {
            if (error != null) loadCallback.onAdFailedToLoad(error);
            else loadCallback.onAdLoaded(new AppOpenAd(info));
        });
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}
}
