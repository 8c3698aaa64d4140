package app.ad.load

import K4.o_2
import K4.t_2
import U4.i_2
import V4.a_2
import V4.b_2
import android.os.RemoteException
import com.google.android.gms.internal.ads.T9_2
import com.zw.common.ad2.AdUnit

class FullScreenAdLoadListener(val callback: (Any?) -> Unit, val unit: AdUnit) : b_2() {

    override fun onAdLoaded(ad: a_2) {
        // A RemoteException or a null c leaves adInfo null; the ad is still stored and reported.
        val adInfo = try {
            (ad as T9_2).c?.g0()
        } catch (e: RemoteException) {
            i_2.i("#007 Could not call remote method.", e)
            null
        }
        val interstitialAdResponseInfo = t_2(adInfo)
        // The unit is filled before the callback and onLoaded, and onLoaded runs on failure too.
        unit.ad = ad
        unit.adInfo = interstitialAdResponseInfo.c
        callback.invoke(ad)
        unit.onLoaded()
    }

    override fun onAdFailedToLoad(loadAdError: o_2) {
        callback.invoke(null)
        unit.onLoaded()
    }

}
