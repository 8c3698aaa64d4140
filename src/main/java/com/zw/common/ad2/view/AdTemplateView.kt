package com.zw.common.ad2.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ad.lookup.AdViewLookup
import app.ui.binding3.AdTemplateBinding
import com.zw.common.ad2.AdScene
import com.zw.common.ad2.AdUnit
import com.zw.common.ad2.view.bannerad.BannerAdView
import com.zw.common.ad2.view.nativead.AdMobNativeAdTemplateView
import com.zw.common.ad2.view.nativead.TopOnNativeAdTemplateView

/**
 * An ad slot (layout 0x7f0d01c1, the root of [AdTemplateBinding]). It holds one container per kind
 * of ad; [show] puts a banner or native ad into its kind's container and hides the others.
 */
class AdTemplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** This view's own binding: its root is this view. */
    val binding = AdTemplateBinding(this)

    private val bannerLazy = lazy(AdViewLookup(this, 0))
    private val adMobNativeLazy = lazy(AdViewLookup(this, 1))
    private val topOnNativeLazy = lazy(AdViewLookup(this, 2))

    val bannerAdView: BannerAdView? get() = bannerLazy.value as BannerAdView?
    val adMobNativeAdView: AdMobNativeAdTemplateView? get() = adMobNativeLazy.value as AdMobNativeAdTemplateView?
    val topOnNativeAdView: TopOnNativeAdTemplateView? get() = topOnNativeLazy.value as TopOnNativeAdTemplateView?

    /**
     * Shows [unit]'s ad for [scene] in the container of its kind (banner, AdMob native, TopOn
     * native). Whether the slot itself is visible is left to the caller.
     *
     * @return what [AdUnit.show] returned; false when the slot has no container for the kind.
     */
    fun show(unit: AdUnit, scene: AdScene, activity: FragmentActivity): Boolean {
        val container: FrameLayout = when {
            unit.format == "banner" -> bannerAdView
            unit.platform == "admob" -> adMobNativeAdView
            else -> topOnNativeAdView
        } ?: return false
        listOf(bannerAdView, adMobNativeAdView, topOnNativeAdView).forEach {
            it?.visibility = if (it === container) VISIBLE else GONE
        }
        return unit.show(scene, activity, container)
    }
}
