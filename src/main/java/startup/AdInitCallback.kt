package startup

import android.content.Context
import ads.AdManager
import com.melvitix.tools.utils.log
import com.zw.common.ad2.AdScene
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Given to AdManager.init by the app: runs after each applied ad configuration, and on the first
 * one only ([started] keeps that across calls) starts loading the cold-start scene's ads.
 */
class AdInitCallback(val started: AtomicBoolean, val context: Context) : () -> Unit {

    override fun invoke() {
        if (!started.compareAndSet(false, true)) return
        log("new ad2", "ad config ready, preparing ${AdScene.SCENE_OPEN_APP_COLD}")
        AdManager.prepare(AdScene.SCENE_OPEN_APP_COLD)
    }
}
