/*
 * A suspend block that hands one click of a unit's ad in a scene to a single listener when
 * launched.
 */
package ads

import app.ad.load.AdEventListener
import com.zw.common.ad2.AdScene
import com.zw.common.ad2.AdUnit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Tells [listener] that [unit]'s ad was clicked in [scene].
 */
class AdClickCoroutine(val listener: AdEventListener, val unit: AdUnit, val scene: AdScene, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is not read; the call just forwards the stored unit and scene.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        listener.onClick(unit, scene)
    }
}
