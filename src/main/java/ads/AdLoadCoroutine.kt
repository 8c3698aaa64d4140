/*
 * A suspend block that tells a single listener, when launched, that a unit began loading.
 */
package ads

import app.ad.load.AdEventListener
import com.zw.common.ad2.AdUnit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Tells [listener] that [unit] started loading.
 */
class AdLoadCoroutine(val listener: AdEventListener, val unit: AdUnit, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is not read; only the stored unit is passed on.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        listener.onLoad(unit)
    }
}
