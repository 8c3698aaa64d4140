package ads.config

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.zw.common.ad.topon.TopOnSplashAdActivity
import java.util.WeakHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

/** The splash ad each old-system splash screen loaded, until it is shown. */
private val loaded = WeakHashMap<TopOnSplashAdActivity, ATSplashAd>()

/**
 * Loads the TopOn splash ad of the screen's scene (its unit in AdConfigs) and returns once it is
 * loaded or has failed; the screen closes when the ad is dismissed.
 */
suspend fun TopOnSplashAdActivity.loadSplashAd() {
    val unitId = AdConfigs.scenes[sceneBean.id]?.unit?.id ?: return
    suspendCancellableCoroutine { continuation ->
        val ad = ATSplashAd(this, unitId, null)
        ad.setAdListener(object : ATSplashAdListener {
            override fun onAdLoaded(isTimeout: Boolean) {
                loaded[this@loadSplashAd] = ad
                if (continuation.isActive) continuation.resume(Unit)
            }

            override fun onAdLoadTimeout() {
                if (continuation.isActive) continuation.resume(Unit)
            }

            override fun onNoAdError(error: AdError) {
                if (continuation.isActive) continuation.resume(Unit)
            }

            override fun onAdShow(info: ATAdInfo) {}

            override fun onAdClick(info: ATAdInfo) {}

            override fun onAdDismiss(info: ATAdInfo, extraInfo: ATSplashAdExtraInfo?) {
                finish()
            }
        })
        ad.loadAd()
    }
}

/** Waits for [loadJob], then shows the loaded splash ad full screen, or leaves when none loaded. */
suspend fun TopOnSplashAdActivity.showSplashAd(loadJob: Job) {
    loadJob.join()
    val ad = loaded.remove(this)
    if (ad != null && ad.isAdReady) ad.show(this, binding.root) else finish()
}
