/*
 * Coroutine body that resets an ad unit and starts a new load with the application context. It
 * does nothing while no context is available.
 */
package app.ad.load

import com.melvitix.tools.BaseApplication
import com.zw.common.ad2.AdUnit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class AdReloadCoroutine(val adUnit: AdUnit, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BaseApplication.context?.let {
            adUnit.reset()
            adUnit.load(it)
        }
    }

}
