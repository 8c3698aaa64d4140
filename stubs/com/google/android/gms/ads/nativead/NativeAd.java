// Stand-in for Google Mobile Ads (play-services-ads): a native ad. The placeholder's headline is "Ad"; it
// reports its impression when shown in a NativeAdView and a click when that view is clicked.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.internal.PlaceholderAd;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract ResponseInfo getResponseInfo();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void destroy();

    abstract void recordImpression();

    abstract void performClick();

    /** The stand-in's ad; events go to the AdListener of the AdLoader that loaded it. */
    public static NativeAd placeholder(ResponseInfo info, AdListener adListener) {
        return new Placeholder(info, adListener);
    }

    private static final class Placeholder extends NativeAd {
        private final ResponseInfo responseInfo;
        private AdListener adListener;
        private boolean impressionRecorded;

        Placeholder(ResponseInfo responseInfo, AdListener adListener) {
            this.responseInfo = responseInfo;
            this.adListener = adListener;
        }

        @Override public String getHeadline() { return PlaceholderAd.WORD; }

        @Override public String getBody() { return null; }

        @Override public String getCallToAction() { return null; }

        @Override public ResponseInfo getResponseInfo() { return responseInfo; }

        @Override public void setOnPaidEventListener(OnPaidEventListener listener) {}

        @Override public void destroy() { adListener = null; }

        @Override void recordImpression() {
            if (impressionRecorded) return;
            impressionRecorded = true;
            if (adListener != null) adListener.onAdImpression();
        }

        @Override void performClick() {
            if (adListener != null) {
                adListener.onAdClicked();
                adListener.onAdOpened();
            }
        }
    }
}
