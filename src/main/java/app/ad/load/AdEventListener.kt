package app.ad.load

import com.zw.common.ad2.AdScene
import com.zw.common.ad2.AdUnit

/**
 * What the ad manager's listeners hear about ad units and scenes (see AdEventRouter). Calls come
 * on the main thread.
 */
interface AdEventListener {

    /** A load request for [unit] was started. */
    fun onLoad(unit: AdUnit) {}

    /** [unit] finished loading and holds an ad. */
    fun onReady(unit: AdUnit)

    /** [unit]'s shown ad reported an impression with its revenue. */
    fun onImpression(unit: AdUnit)

    fun onClick(unit: AdUnit, scene: AdScene)

    /** The units of [scene] are being loaded ahead of a show. */
    fun onPreload(scene: AdScene)

    /** [unit] could not be shown for [scene]. */
    fun onFail(unit: AdUnit, scene: AdScene)

    fun onShow(unit: AdUnit, scene: AdScene)

    fun onClose(unit: AdUnit, scene: AdScene)
}
