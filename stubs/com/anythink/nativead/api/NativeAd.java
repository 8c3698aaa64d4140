// Stand-in for TopOn (AnyThink) ads: a loaded native ad. Rendering puts the word "Ad" into the ATNativeAdView;
// a click on it is an ad click.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.common.PlaceholderAd;

public class NativeAd {
    private final ATAdInfo adInfo = new ATAdInfo();
    private ATNativeEventListener eventListener;
    private boolean impressionRecorded;

    public void setNativeEventListener(ATNativeEventListener listener) { this.eventListener = listener; }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        View content = PlaceholderAd.wordView(view.getContext());
        content.setOnClickListener(v -> {
            if (eventListener != null) eventListener.onAdClicked(view, adInfo);
        });
        view.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.nativeAd = this;
        if (view.isAttachedToWindow()) recordImpression(view);
    }

    void recordImpression(ATNativeAdView view) {
        if (impressionRecorded) return;
        impressionRecorded = true;
        if (eventListener != null) eventListener.onAdImpressed(view, adInfo);
    }
}
