package ads

import app.ad.load.AdEventListener
import com.zw.common.ad2.AdUnit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Tells [listener] that [unit] holds a loaded ad; a failed load is not passed on.
 */
class AdLoadedCoroutine(val listener: AdEventListener, val unit: AdUnit, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (unit.ad != null) listener.onReady(unit)
    }
}
