/*
 * Routes ad-unit callbacks to one screen chosen by the integer type. 0 is an ad dialog, 1 the
 * splash screen, 2 to 5 the download dialogs and the download and media tabs, and any other value
 * the browser tab. onReady decides whether a just-loaded unit is shown on that screen. onFail on
 * splash lets the screen move on. The other callbacks, and onFail elsewhere, only forward to
 * AppHooks logging. target is cast on every call, so it must be of the class matching type, or a
 * ClassCastException is thrown.
 */
package app.ad.load

import ads.AdManager
import ads.AdDialogFragment
import android.view.View
import androidx.lifecycle.lifecycleScope
import browser.BrowserFragment
import com.facebook.appevents.AppHooks
import com.zw.common.ad2.AdScene
import com.zw.common.ad2.AdUnit
import com.zw.dl.SplashAdActivity
import download.CreateDownloadDialog
import download.DownloadFinishedDialog
import download.DownloadFragment
import kotlinx.coroutines.launch
import media.MediaFragment

class AdEventRouter(private val target: Any, private val type: Int) : AdEventListener {

    override fun onReady(unit: AdUnit) {
        when (type) {
            0 -> {
                target as AdDialogFragment
                val scene = target.sceneFlow.value
                // Nothing happens unless the dialog has a scene, the unit holds a loaded ad, and
                // target.job is still active.
                if (scene != null && unit.ad != null) {
                    if (target.job?.isActive == true) {
                        val pools = target.poolsFlow.value
                        // The pool check runs before show(), so a unit from another pool is never
                        // shown. Only a true result from show() cancels the job, reports the scene
                        // to AdManager and dismisses the dialog.
                        if (pools != null && pools.contains(unit.pool)
                            && unit.show(scene, target.requireActivity, target.binding.root)
                        ) {
                            target.job?.cancel()
                            AdManager.onAdShown(scene)
                            target.dismiss()
                        }
                    }
                }
            }

            1 -> {
                target as SplashAdActivity
                val scene = target.adScene
                if (scene != null && unit.ad != null) {
                    if (target.job?.isActive == true) {
                        // The value of splashDelay is read as the list of accepted pools. A null
                        // value matches no pool.
                        val pools = target.splashDelay.value as List<*>?
                        if (pools?.contains(unit.pool) == true) {
                            // The timeout helper is stopped as soon as the pool matches, before
                            // show() is tried, so it stays stopped even when show() returns false.
                            target.splashTimeoutHelper.stopForAd()
                            if (unit.show(scene, target.activity, target.binding.root)) {
                                target.job?.cancel()
                                AdManager.onAdShown(scene)
                            }
                        }
                    }
                }
            }

            2 -> {
                target as CreateDownloadDialog
                // This is skipped when the ad container is already visible, so a later ready unit
                // does not replace a shown ad. The scene is looked up by its fixed name on each
                // call, and a missing scene leaves the ad unshown.
                if (target.binding.ad.visibility != View.VISIBLE) {
                    if (AdManager.getScene("Download_Createlabel")?.pools?.contains(unit.pool) == true) {
                        target.showAd()
                    }
                }
            }

            3 -> {
                target as DownloadFinishedDialog
                // Same rule as the create dialog, using the finish scene.
                if (target.binding.ad.visibility != View.VISIBLE) {
                    if (AdManager.getScene("Download_Finishlabel")?.pools?.contains(unit.pool) == true) {
                        target.showAd()
                    }
                }
            }

            4 -> {
                target as DownloadFragment
                if (target.binding.ad.visibility != View.VISIBLE) {
                    if (AdManager.getScene("Tab_download")?.pools?.contains(unit.pool) == true) {
                        target.showAd()
                    }
                }
            }

            5 -> {
                target as MediaFragment
                if (target.binding.ad.visibility != View.VISIBLE) {
                    if (AdManager.getScene("Tab_media")?.pools?.contains(unit.pool) == true) {
                        target.showAd()
                    }
                }
            }

            else -> {
                // Every type not handled above ends here, so the target must then be a
                // BrowserFragment.
                target as BrowserFragment
                if (target.adView.binding.root.visibility != View.VISIBLE) {
                    if (AdManager.getScene("Tab_browser")?.pools?.contains(unit.pool) == true) {
                        target.showAd()
                    }
                }
            }
        }
    }

    /**
     * Impression, click, preload, show and close only forward to AppHooks.
     */
    override fun onImpression(unit: AdUnit) {
        AppHooks.logAdImpression(unit)
    }

    override fun onClick(unit: AdUnit, scene: AdScene) {
        AppHooks.logAdClick(unit, scene)
    }

    override fun onPreload(scene: AdScene) {
        AppHooks.logSceneGo(scene)
    }

    override fun onFail(unit: AdUnit, scene: AdScene) {
        // On splash, only a failure for the screen's own scene moves on via goNext; failures for
        // other scenes are not passed to AppHooks.logAdFail.
        when (type) {
            1 -> {
                target as SplashAdActivity
                if (target.adScene == scene) {
                    // goNext is a suspend call, so it runs in a coroutine tied to the activity's
                    // lifecycle.
                    target.lifecycleScope.launch { target.goNext() }
                }
            }

            else -> AppHooks.logAdFail(unit, scene)
        }
    }

    override fun onShow(unit: AdUnit, scene: AdScene) {
        AppHooks.logAdShow(unit, scene)
    }

    override fun onClose(unit: AdUnit, scene: AdScene) {
        AppHooks.logAdClose(unit, scene)
    }

}
