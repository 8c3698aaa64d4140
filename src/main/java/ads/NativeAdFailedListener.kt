package ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.zw.common.ad2.AdUnit

/**
 * The AdListener of an AdMob native load for [unit]: a failed load goes to [callback] and the
 * unit; the ad's impression and click go to the unit.
 */
class NativeAdFailedListener(val unit: AdUnit, val callback: (Any?) -> Unit) : AdListener() {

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
