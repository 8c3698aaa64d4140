package ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.zw.common.ad2.AdUnit

/**
 * AdMob banner events of [view] for [unit]: the load result goes to [callback] and the unit, the
 * impression and click to the unit's counters and listeners.
 */
class BannerAdListener(val unit: AdUnit, val callback: (Any?) -> Unit, val view: AdView) : AdListener() {

    override fun onAdLoaded() {
        unit.ad = view
        unit.adInfo = view.responseInfo?.loadedAdapterResponseInfo
        callback.invoke(view)
        unit.onLoaded()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        callback.invoke(null)
        unit.onLoaded()
    }

    override fun onAdImpression() {
        unit.onShowed()
    }

    override fun onAdClicked() {
        unit.onClicked()
    }
}
