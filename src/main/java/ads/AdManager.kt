package ads

import ads.config.AdConfigs
import app.ad.load.AdEventListener
import app.ad.load.AdLimits
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.utils.log
import com.zw.common.ad.AdBean
import com.zw.common.ad2.AdConfig
import com.zw.common.ad2.AdPool
import com.zw.common.ad2.AdScene
import com.zw.common.ad2.AdUnit

/**
 * The ad manager: holds the applied [AdConfig] with its pools and scenes, and the listeners told
 * about ad units. It decides whether a scene may show an ad now, preloads a scene's units and
 * hands out a unit to show.
 *
 * A scene's rules count per run: the first `intervalExemptionCount` triggers show nothing; after a
 * show, `intervalCount` triggers are skipped and no ad comes before `intervalTime` ms have passed.
 * A negative value turns its rule off.
 */
object AdManager {

    private const val TAG = "new ad2"

    /** The applied configuration; null until [applyConfig]. */
    var adConfig: AdConfig? = null
        private set

    var pools: List<AdPool> = emptyList()
        private set

    var scenes: List<AdScene> = emptyList()
        private set

    /** Told about units and scenes; iterate it inside `synchronized(listeners)`. */
    val listeners = mutableListOf<AdEventListener>()

    private var initCallback: (() -> Unit)? = null
    private val triggerCounts = HashMap<String, Int>()
    private val skippedCounts = HashMap<String, Int>()
    private val lastShownTimes = HashMap<String, Long>()

    /**
     * The configuration of debug builds: every scene of the app, on AdMob's public test units.
     */
    val defaultConfig = AdConfig(
        "Default", -1, -1,
        listOf(
            AdPool(AdPool.POOL_OPN, "splash", listOf(AdUnit(AdPool.POOL_OPN, "admob", "splash", "AdmobOpenTest", "ca-app-pub-3940256099942544/9257395921", 0, 1)), 1),
            AdPool(AdPool.POOL_INT, "interstitial", listOf(AdUnit(AdPool.POOL_INT, "admob", "interstitial", "AdmobIntTest", "ca-app-pub-3940256099942544/1033173712", 0, 1)), 1),
            AdPool(AdPool.POOL_NAV, "native", listOf(AdUnit(AdPool.POOL_NAV, "admob", "native", "AdmobNavTest", "ca-app-pub-3940256099942544/2247696110", 0, 1)), 1),
            AdPool(AdPool.POOL_BAN, "banner", listOf(AdUnit(AdPool.POOL_BAN, "admob", "banner", "AdmobBanTest", "ca-app-pub-3940256099942544/9214589741", 0, 1)), 1),
        ),
        listOf(
            AdScene(AdScene.SCENE_OPEN_APP_COLD, listOf(AdPool.POOL_OPN, AdPool.POOL_INT), 1, 0, 0, 10000, 0, 1),
            AdScene(AdScene.SCENE_OPEN_APP_HOT, listOf(AdPool.POOL_OPN, AdPool.POOL_INT), 1, 0, 0, 0, 0, 1),
            AdScene(AdScene.SCENE_CLICK_BOOKMARK, listOf(AdPool.POOL_INT), 0, -1, 30000, 0, 1000, 1),
            AdScene(AdScene.SCENE_CLICK_DOWNLOAD, listOf(AdPool.POOL_INT), 1, 0, -1, 0, 1000, 1),
            AdScene(AdScene.SCENE_CLICK_TAB, listOf(AdPool.POOL_INT), 0, -1, 30000, 0, 1000, 1),
            AdScene(AdScene.SCENE_BACK_PLAYER, listOf(AdPool.POOL_INT), 1, -1, 30000, 0, 1000, 1),
            AdScene(AdScene.SCENE_TAB_BROWSER, listOf(AdPool.POOL_NAV), 1, -1, 30000, 0, 0, 1),
            AdScene(AdScene.SCENE_TAB_DOWNLOAD, listOf(AdPool.POOL_NAV, AdPool.POOL_BAN), 1, -1, 30000, 0, 0, 1),
            AdScene(AdScene.SCENE_TAB_MEDIA, listOf(AdPool.POOL_NAV, AdPool.POOL_BAN), 1, -1, 30000, 0, 0, 1),
            AdScene(AdScene.SCENE_DOWNLOAD_COMPLETED, listOf(AdPool.POOL_NAV), 1, -1, 30000, 0, 0, 1),
            AdScene(AdScene.SCENE_DOWNLOAD_ADDED, listOf(AdPool.POOL_NAV), 1, -1, 30000, 0, 0, 1),
        )
    )

    /**
     * [callback] runs after each applied configuration, and at once when one is applied already.
     */
    fun init(callback: () -> Unit) {
        initCallback = callback
        if (adConfig != null) callback()
    }

    fun applyConfig(config: AdConfig) {
        log(TAG, "apply config = $config")
        adConfig = config
        pools = config.pools ?: emptyList()
        scenes = config.scenes ?: emptyList()
        initCallback?.invoke()
    }

    fun addListener(listener: AdEventListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun removeListener(listener: AdEventListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    fun getScene(name: String): AdScene? = scenes.find { it.name == name }

    fun getPool(name: String): AdPool? = pools.find { it.name == name }

    /**
     * The enabled units of the enabled pools that the scene [name] names (or of the pool called
     * [name]), in the scene's pool order and then by sort.
     */
    private fun units(name: String): List<AdUnit> =
        (getScene(name)?.pools ?: listOf(name))
            .mapNotNull { getPool(it) }
            .filter { it.enabled == 1 }
            .flatMap { pool -> (pool.units ?: emptyList()).filter { it.enabled == 1 }.sortedBy { it.sort } }

    /**
     * The first unit holding an ad for the scene or pool [name]; without one, null when [loaded]
     * is true, else the first unit.
     */
    fun getAdUnit(name: String, loaded: Boolean): AdUnit? {
        val units = units(name)
        return units.firstOrNull { it.ad != null } ?: if (loaded) null else units.firstOrNull()
    }

    /**
     * Starts loading every unit of an enabled scene, so its ad is ready when the scene comes.
     * Call on the main thread.
     */
    fun prepare(sceneName: String) {
        val scene = getScene(sceneName)?.takeIf { it.enabled == 1 } ?: return
        val context = BaseApplication.context ?: return
        synchronized(listeners) { listeners.toList() }.forEach { it.onPreload(scene) }
        units(sceneName).forEach { it.load(context) }
    }

    /**
     * Whether the scene may show an ad now; each call counts as one trigger of the scene.
     */
    @Synchronized
    fun shouldShow(sceneName: String): Boolean {
        val scene = getScene(sceneName) ?: return false
        if (scene.enabled != 1) return false
        val triggers = (triggerCounts[sceneName] ?: 0) + 1
        triggerCounts[sceneName] = triggers
        if (triggers <= scene.intervalExemptionCount) return false
        val lastShown = lastShownTimes[sceneName]
        if (lastShown != null) {
            val skipped = (skippedCounts[sceneName] ?: 0) + 1
            skippedCounts[sceneName] = skipped
            if (skipped <= scene.intervalCount) return false
            if (scene.intervalTime > 0 && System.currentTimeMillis() - lastShown < scene.intervalTime) return false
        }
        val allowed = AdLimits.canShowAd()
        log(TAG, "shouldShow $sceneName = $allowed")
        return allowed
    }

    /** The old TopOn system's scenes (ads.config.AdConfigs): each bean by its scene id, each unit by its id. */
    @JvmStatic
    fun register(beans: Array<AdBean>) {
        beans.forEach { bean ->
            bean.scene?.id?.let { AdConfigs.scenes[it] = bean }
            bean.unit?.let { unit -> unit.id?.let { AdConfigs.units[it] = unit } }
        }
    }

    /** Records a show for the scene's interval rules. */
    @Synchronized
    fun onAdShown(scene: AdScene) {
        val name = scene.name ?: return
        lastShownTimes[name] = System.currentTimeMillis()
        skippedCounts[name] = 0
    }
}
