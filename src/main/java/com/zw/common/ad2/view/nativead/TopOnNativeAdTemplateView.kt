package com.zw.common.ad2.view.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The container of a shown TopOn native ad inside an AdTemplateView. Its placeholder child (from the
 * template layout) stays until AdUnit.show puts the ad in.
 */
class TopOnNativeAdTemplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
