package ads

import app.ad.load.AdEventListener
import com.zw.common.ad2.AdScene
import com.zw.common.ad2.AdUnit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Tells [listener] of the impression (and revenue) of [unit]'s ad shown in [scene].
 */
class AdRevenueCoroutine(val listener: AdEventListener, val unit: AdUnit, val scene: AdScene, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        listener.onImpression(unit)
    }
}
