package app.ui.listener

import ads.AdManager
import com.zw.common.ad2.AdScene
import com.zw.dl.SplashAdActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Loads the scene's ads and waits for them as long as the scene allows; while this runs, a unit of
 * the scene that becomes ready is shown (AdEventRouter), otherwise the screen moves on.
 */
class SplashAdBlock(private val scene: AdScene, private val activity: SplashAdActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AdManager.prepare(scene.name ?: return)
        delay(scene.waitingDuration)
        activity.goNext()
    }
}
