package ads

import app.ad.load.AdReloadCoroutine
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.melvitix.tools.utils.log
import com.zw.common.ad2.AdUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Events of an AdMob full-screen ad (app open, interstitial) shown for [unit]. A show that fails
 * is reported to the listeners as a failure of the unit's scene, and the unit loads anew.
 */
class FullScreenAdCallback(val unit: AdUnit) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        unit.onShowed()
    }

    override fun onAdClicked() {
        unit.onClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        unit.onDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        log("new ad2", "show failed = $error unit = $unit")
        unit.scene?.let { scene ->
            synchronized(AdManager.listeners) {
                AdManager.listeners.forEach { listener ->
                    MainScope().launch { listener.onFail(unit, scene) }
                }
            }
        }
        MainScope().launch(block = AdReloadCoroutine(unit, null))
    }
}
