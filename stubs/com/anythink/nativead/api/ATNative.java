// Stand-in for TopOn (AnyThink) ads: requests a native ad; a filled request makes getNativeAd() return one.
package com.anythink.nativead.api;

import android.content.Context;
import com.anythink.core.common.PlaceholderAd;

public class ATNative {
    private final String placementId;
    private ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdListener(ATNativeNetworkListener listener) { this.listener = listener; }

    public void makeAdRequest() {
        PlaceholderAd.answer(placementId, error -> {
            if (error != null) {
                if (listener != null) listener.onNativeAdLoadFail(error);
                return;
            }
            loaded = new NativeAd();
            if (listener != null) listener.onNativeAdLoaded();
        });
    }

    /** Hands out the loaded ad once. */
    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
