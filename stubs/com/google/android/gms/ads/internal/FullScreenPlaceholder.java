// Stand-in for Google Mobile Ads (play-services-ads): the shared part of the full-screen ads (app open,
// interstitial): their callbacks and response info, and one show per ad, on a live activity, reported
// through FullScreenContentCallback.
package com.google.android.gms.ads.internal;

import android.app.Activity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class FullScreenPlaceholder {
    private final ResponseInfo responseInfo;
    private FullScreenContentCallback callback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected FullScreenPlaceholder(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    /**
     * The listener is only stored: this stub never calls it, whereas Google's SDK does when the ad
     * earns money.
     */
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void show(Activity activity) {
        if (shown) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError("this ad was shown already"));
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError("the activity is gone"));
            return;
        }
        shown = true;
        // A dialog over this activity, where Google's SDK opens its own ad activity instead.
        PlaceholderAd.showScreen(activity, new PlaceholderAd.ScreenEvents() {
            @Override public void onShown() {
                if (callback != null) callback.onAdShowedFullScreenContent();
            }

            @Override public void onClicked() {
                if (callback != null) callback.onAdClicked();
            }

            @Override public void onClosed() {
                if (callback != null) callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
