package ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.zw.common.ad2.AdUnit

/**
 * TopOn splash events of [splashAd] for [unit]: the load result goes to [callback] and the unit;
 * show (with its revenue), click and dismissal go to the unit's counters and listeners.
 */
class TopOnSplashAdListener(val splashAd: ATSplashAd, val unit: AdUnit, val callback: (Any?) -> Unit) : ATSplashAdListener {

    override fun onAdLoaded(isTimeout: Boolean) {
        unit.ad = splashAd
        callback.invoke(splashAd)
        unit.onLoaded()
    }

    /** A timeout is followed by the load's own result. */
    override fun onAdLoadTimeout() {}

    override fun onNoAdError(error: AdError) {
        callback.invoke(null)
        unit.onLoaded()
    }

    override fun onAdShow(info: ATAdInfo) {
        unit.adInfo = info
        unit.onShowed()
        unit.onRevenue()
    }

    override fun onAdClick(info: ATAdInfo) {
        unit.onClicked()
    }

    override fun onAdDismiss(info: ATAdInfo, extraInfo: ATSplashAdExtraInfo?) {
        unit.onDismissed()
    }
}
