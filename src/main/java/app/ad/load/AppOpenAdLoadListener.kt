package app.ad.load

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.zw.common.ad2.AdUnit

class AppOpenAdLoadListener(val callback: (Any?) -> Unit, val unit: AdUnit) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        // A missing response info leaves adInfo null; the ad is still stored and reported.
        val responseInfo = ad.responseInfo
        // The unit is filled before the callback and onLoaded, and onLoaded runs on failure too.
        unit.ad = ad
        unit.adInfo = responseInfo?.loadedAdapterResponseInfo
        callback.invoke(ad)
        unit.onLoaded()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        callback.invoke(null)
        unit.onLoaded()
    }

}
