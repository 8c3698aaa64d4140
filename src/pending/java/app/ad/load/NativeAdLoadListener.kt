package app.ad.load

import K4.o_2
import K4.t_2
import M4.a_2
import M4.b_2
import U4.i_2
import android.os.RemoteException
import com.google.android.gms.internal.ads.U5_2
import com.zw.common.ad2.AdUnit

class NativeAdLoadListener(val callback: (Any?) -> Unit, val unit: AdUnit) : a_2() {

    override fun onAdLoaded(ad: b_2) {
        // A RemoteException is logged and leaves adInfo null; the ad is still stored and reported.
        val adInfo = try {
            (ad as U5_2).a.a0()
        } catch (e: RemoteException) {
            i_2.i("#007 Could not call remote method.", e)
            null
        }
        val nativeAdResponseInfo = t_2(adInfo)
        // The unit is filled before the callback and onLoaded, and onLoaded runs on failure too.
        unit.ad = ad
        unit.adInfo = nativeAdResponseInfo.c
        callback.invoke(ad)
        unit.onLoaded()
    }

    override fun onAdFailedToLoad(loadAdError: o_2) {
        callback.invoke(null)
        unit.onLoaded()
    }

}
