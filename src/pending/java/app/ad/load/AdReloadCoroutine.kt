package app.ad.load

import com.melvitix.tools.BaseApplication
import com.zw.common.ad2.AdUnit

class AdReloadCoroutine(val adUnit: AdUnit) {

    fun run() {
        // Without an application context nothing happens; the unit is always reset before loading
        // again.
        BaseApplication.context?.let {
            adUnit.reset()
            adUnit.load(it)
        }
    }

}
