package topon

import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.zw.common.ad2.AdUnit

/**
 * TopOn banner events of [view] for [unit]: the load result goes to [callback] and the unit; show
 * (with its revenue), click and close go to the unit's counters and listeners.
 */
class TopOnBannerListener(val view: ATBannerView, val unit: AdUnit, val callback: (Any?) -> Unit) : ATBannerListener {

    override fun onBannerLoaded() {
        unit.ad = view
        callback.invoke(view)
        unit.onLoaded()
    }

    override fun onBannerFailed(error: AdError) {
        callback.invoke(null)
        unit.onLoaded()
    }

    override fun onBannerClicked(info: ATAdInfo) {
        unit.onClicked()
    }

    override fun onBannerShow(info: ATAdInfo) {
        unit.adInfo = info
        unit.onShowed()
        unit.onRevenue()
    }

    override fun onBannerClose(info: ATAdInfo) {
        unit.onDismissed()
    }

    override fun onBannerAutoRefreshed(info: ATAdInfo) {
        unit.adInfo = info
        unit.onRevenue()
    }

    override fun onBannerAutoRefreshFail(error: AdError) {}
}
