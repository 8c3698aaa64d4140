package ads

import com.google.android.gms.ads.nativead.NativeAd
import com.zw.common.ad2.AdUnit

/**
 * Takes a loaded AdMob native ad into [unit], then tells [callback] and the unit's listeners.
 */
class NativeAdLoadedListener(val unit: AdUnit, val callback: (Any?) -> Unit) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        unit.ad = ad
        unit.adInfo = ad.responseInfo?.loadedAdapterResponseInfo
        callback.invoke(ad)
        unit.onLoaded()
    }
}
