package ads

import com.melvitix.tools.utils.log
import com.zw.common.ad2.AdUnit
import events.AdLoadResultListener

/**
 * Told the end of one load of [unit]: the loaded ad, or null on failure. The unit may load again
 * afterwards, and [onLoad] hears the result.
 */
class AdLoadCallback(val unit: AdUnit, val onLoad: AdLoadResultListener?) : (Any?) -> Unit {

    override fun invoke(ad: Any?) {
        unit.isLoading = false
        log("new ad2", "loaded = ${ad != null} unit = $unit")
        onLoad?.invoke(ad)
    }
}
