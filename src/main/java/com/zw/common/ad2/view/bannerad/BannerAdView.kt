package com.zw.common.ad2.view.bannerad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The container of a shown banner ad (AdMob AdView or TopOn ATBannerView) inside an AdTemplateView. Its placeholder child (from the
 * template layout) stays until AdUnit.show puts the ad in.
 */
class BannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
