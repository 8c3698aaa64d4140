// Stand-in for Google Mobile Ads (play-services-ads): a banner view. A load fills it with the word "Ad";
// the impression is reported when the filled view is on screen, a click on it is an ad click.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.ads.internal.PlaceholderAd;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;
    private boolean impressionPending;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    /** The placeholder is as high as its word: the size is not used. */
    public void setAdSize(AdSize adSize) {}

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public AdListener getAdListener() { return adListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void loadAd(AdRequest request) {
        PlaceholderAd.answer(adUnitId, (info, error) -> {
            if (error != null) {
                if (adListener != null) adListener.onAdFailedToLoad(error);
                return;
            }
            responseInfo = info;
            removeAllViews();
            TextView text = PlaceholderAd.wordView(getContext());
            text.setOnClickListener(v -> {
                if (adListener != null) adListener.onAdClicked();
            });
            addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            impressionPending = true;
            if (adListener != null) adListener.onAdLoaded();
            if (isAttachedToWindow()) recordImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        recordImpression();
    }

    private void recordImpression() {
        if (!impressionPending) return;
        impressionPending = false;
        if (adListener != null) adListener.onAdImpression();
    }
}
