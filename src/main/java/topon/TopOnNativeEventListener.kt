package topon

import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeEventListener
import com.zw.common.ad2.AdUnit

/**
 * Events of a shown TopOn native ad: impression (with its revenue) and click go to [unit].
 */
class TopOnNativeEventListener(val unit: AdUnit) : ATNativeEventListener {

    override fun onAdImpressed(view: ATNativeAdView, info: ATAdInfo) {
        unit.adInfo = info
        unit.onShowed()
        unit.onRevenue()
    }

    override fun onAdClicked(view: ATNativeAdView, info: ATAdInfo) {
        unit.onClicked()
    }

    override fun onAdVideoStart(view: ATNativeAdView) {}

    override fun onAdVideoEnd(view: ATNativeAdView) {}

    override fun onAdVideoProgress(view: ATNativeAdView, progress: Int) {}
}
