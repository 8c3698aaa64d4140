// Stand-in for Google Mobile Ads (play-services-ads): the view a native ad is shown in. Once it holds an ad
// and is on screen the impression is recorded; a click on it is an ad click.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;
    private View headlineView;

    public NativeAdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (nativeAd != null) nativeAd.performClick();
        });
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
        if (view != null) view.setOnClickListener(v -> performClick());
    }

    public View getHeadlineView() { return headlineView; }

    public void setNativeAd(NativeAd ad) {
        this.nativeAd = ad;
        if (ad != null && isAttachedToWindow()) ad.recordImpression();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (nativeAd != null) nativeAd.recordImpression();
    }
}
