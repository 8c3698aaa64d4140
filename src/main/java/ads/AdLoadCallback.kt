package ads

import com.melvitix.tools.utils.log
import com.zw.common.ad2.AdUnit
import events.TrackingEvent

/**
 * Told the end of one load of [unit]: the loaded ad, or null on failure. The unit may load again
 * afterwards, and [onLoad] hears the result.
 */
class AdLoadCallback(val unit: AdUnit, val onLoad: TrackingEvent?) : (Any?) -> Unit {

    override fun invoke(ad: Any?) {
        unit.isLoading = false
        log("new ad2", "loaded = ${ad != null} unit = $unit")
        onLoad?.invoke(ad)
    }
}
