// Stand-in for Google Mobile Ads (play-services-ads): a native ad. The placeholder's headline is "Ad"; it
// reports its impression when shown in a NativeAdView and a click when that view is clicked.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    private final ResponseInfo responseInfo;
    private final AdListener adListener;
    private boolean impressionRecorded;

    private NativeAd(ResponseInfo responseInfo, AdListener adListener) {
        this.responseInfo = responseInfo;
        this.adListener = adListener;
    }

    /** The stand-in's ad; events go to the AdListener of the AdLoader that loaded it. */
    public static NativeAd placeholder(ResponseInfo info, AdListener adListener) {
        return new NativeAd(info, adListener);
    }

    public String getHeadline() { return "Ad"; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    /** The placeholder earns nothing: no paid event comes. */
    public void setOnPaidEventListener(OnPaidEventListener listener) {}

    void recordImpression() {
        if (impressionRecorded) return;
        impressionRecorded = true;
        if (adListener != null) adListener.onAdImpression();
    }

    void performClick() {
        if (adListener != null) adListener.onAdClicked();
    }
}
