/*
 * Receives an interstitial load result and hands it to the ad unit. On success it stores the ad
 * and its adapter response info. On failure it passes null to the callback. In both cases the
 * callback runs before unit.onLoaded().
 */
package app.ad.load

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.zw.common.ad2.AdUnit

class FullScreenAdLoadListener(val callback: (Any?) -> Unit, val unit: AdUnit) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        // A missing response info leaves adInfo null; the ad is still stored and reported.
        val interstitialAdResponseInfo = ad.responseInfo
        unit.ad = ad
        unit.adInfo = interstitialAdResponseInfo?.loadedAdapterResponseInfo
        callback.invoke(ad)
        unit.onLoaded()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        callback.invoke(null)
        unit.onLoaded()
    }

}
