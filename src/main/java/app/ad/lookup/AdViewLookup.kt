/*
 * A zero-argument function object that, when invoked, finds one ad child view inside the given
 * template view, choosing which view by an integer kind.
 */
package app.ad.lookup

import com.zw.common.R
import com.zw.common.ad2.view.AdTemplateView
import com.zw.common.ad2.view.bannerad.BannerAdView
import com.zw.common.ad2.view.nativead.AdMobNativeAdTemplateView
import com.zw.common.ad2.view.nativead.TopOnNativeAdTemplateView
import kotlin.jvm.internal.Lambda

class AdViewLookup(@JvmField val view: AdTemplateView, @JvmField val kind: Int) :
    Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        // Kind 0 yields the banner view, 1 the AdMob native container, and any other value the
        // TopOn native container.
        return when (kind) {
            0 -> view.findViewById<BannerAdView?>(R.id.banner_ad)
            1 -> view.findViewById<AdMobNativeAdTemplateView?>(R.id.admob_native_ad_view_container)
            else -> view.findViewById<TopOnNativeAdTemplateView?>(R.id.topon_native_ad_view_container)
        }
    }
}
