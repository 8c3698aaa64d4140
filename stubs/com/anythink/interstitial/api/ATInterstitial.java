// Stand-in for TopOn (AnyThink) ads: an interstitial, shown full screen as the word "Ad" with a close button.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.common.PlaceholderAd;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) { this.listener = listener; }

    public void load() {
        PlaceholderAd.answer(placementId, error -> {
            if (error != null) {
                if (listener != null) listener.onInterstitialAdLoadFail(error);
                return;
            }
            ready = true;
            if (listener != null) listener.onInterstitialAdLoaded();
        });
    }

    public boolean isAdReady() { return ready; }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        ATAdInfo info = new ATAdInfo();
        // Only show, click and close are reported here; this stub never calls the video callbacks,
        // which TopOn sends for video interstitials.
        PlaceholderAd.showScreen(activity, null, new PlaceholderAd.ScreenEvents() {
            @Override public void onShown() {
                if (listener != null) listener.onInterstitialAdShow(info);
            }

            @Override public void onClicked() {
                if (listener != null) listener.onInterstitialAdClicked(info);
            }

            @Override public void onClosed() {
                if (listener != null) listener.onInterstitialAdClose(info);
            }
        });
    }
}
