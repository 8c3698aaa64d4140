package topon

import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeNetworkListener
import com.zw.common.ad2.AdUnit

/**
 * The load result of a TopOn native request [atNative] for [unit]: the loaded NativeAd goes into
 * the unit, then to [callback] and the unit's listeners.
 */
class TopOnNativeListener(val atNative: ATNative, val unit: AdUnit, val callback: (Any?) -> Unit) : ATNativeNetworkListener {

    override fun onNativeAdLoaded() {
        val nativeAd = atNative.nativeAd
        unit.ad = nativeAd
        callback.invoke(nativeAd)
        unit.onLoaded()
    }

    override fun onNativeAdLoadFail(error: AdError) {
        callback.invoke(null)
        unit.onLoaded()
    }
}
