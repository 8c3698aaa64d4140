package topon

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.zw.common.ad2.AdUnit

/**
 * TopOn interstitial events of [ad] for [unit]: the load result goes to [callback] and the unit;
 * show (with its revenue), click and close go to the unit's counters and listeners.
 */
class TopOnInterstitialListener(val ad: ATInterstitial, val unit: AdUnit, val callback: (Any?) -> Unit) : ATInterstitialListener {

    override fun onInterstitialAdLoaded() {
        unit.ad = ad
        callback.invoke(ad)
        unit.onLoaded()
    }

    override fun onInterstitialAdLoadFail(error: AdError) {
        callback.invoke(null)
        unit.onLoaded()
    }

    override fun onInterstitialAdClicked(info: ATAdInfo) {
        unit.onClicked()
    }

    override fun onInterstitialAdShow(info: ATAdInfo) {
        unit.adInfo = info
        unit.onShowed()
        unit.onRevenue()
    }

    override fun onInterstitialAdClose(info: ATAdInfo) {
        unit.onDismissed()
    }

    override fun onInterstitialAdVideoStart(info: ATAdInfo) {}

    override fun onInterstitialAdVideoEnd(info: ATAdInfo) {}

    override fun onInterstitialAdVideoError(error: AdError) {}
}
