package app.ui.listener

import ads.AdManager
import com.zw.dl.SplashAdActivity

/**
 * The ad screen's lazy values from its "sceneName" extra: kind 2 the scene name, kind 1 that
 * scene, kind 0 the scene's pool names.
 */
class SplashLazyProvider(private val activity: SplashAdActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val name = activity.intent?.getStringExtra("sceneName")
        return when (kind) {
            2 -> name
            1 -> name?.let { AdManager.getScene(it) }
            else -> activity.adScene?.pools
        }
    }
}
