// Stand-in for TopOn (AnyThink) ads: a banner view. A load fills it with the word "Ad"; it is shown once on
// screen, and a click on it is an ad click.
package com.anythink.banner.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.common.PlaceholderAd;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private boolean showPending;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) { this.placementId = placementId; }

    public void setBannerAdListener(ATBannerListener listener) { this.listener = listener; }

    public void loadAd() {
        PlaceholderAd.answer(placementId, error -> {
            if (error != null) {
                if (listener != null) listener.onBannerFailed(error);
                return;
            }
            removeAllViews();
            TextView text = PlaceholderAd.wordView(getContext());
            text.setOnClickListener(v -> {
                if (listener != null) listener.onBannerClicked(new ATAdInfo());
            });
            addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            showPending = true;
            if (listener != null) listener.onBannerLoaded();
            if (isAttachedToWindow()) reportShow();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShow();
    }

    private void reportShow() {
        if (!showPending) return;
        showPending = false;
        if (listener != null) listener.onBannerShow(new ATAdInfo());
    }
}
