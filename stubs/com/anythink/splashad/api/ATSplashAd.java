// Stand-in for TopOn (AnyThink) ads: a splash ad, shown in the given container (or full screen) as the word
// "Ad" with a close button.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.common.PlaceholderAd;

public class ATSplashAd {
    private final String placementId;
    private ATSplashAdListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdListener(ATSplashAdListener listener) { this.listener = listener; }

    public void loadAd() {
        PlaceholderAd.answer(placementId, error -> {
            if (error != null) {
                if (listener != null) listener.onNoAdError(error);
                return;
            }
            ready = true;
            // Always false here, since this stub has no load timeout; TopOn passes true when the
            // ad arrives after its timeout.
            if (listener != null) listener.onAdLoaded(false);
        });
    }

    public boolean isAdReady() { return ready; }

    public void show(Activity activity, ViewGroup container) {
        if (!ready) return;
        ready = false;
        ATAdInfo info = new ATAdInfo();
        PlaceholderAd.showScreen(activity, container, new PlaceholderAd.ScreenEvents() {
            @Override public void onShown() {
                if (listener != null) listener.onAdShow(info);
            }

            @Override public void onClicked() {
                if (listener != null) listener.onAdClick(info);
            }

            @Override public void onClosed() {
                if (listener != null) listener.onAdDismiss(info, new ATSplashAdExtraInfo());
            }
        });
    }
}
