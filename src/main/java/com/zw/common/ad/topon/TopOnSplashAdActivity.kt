/*
 * Shows a splash ad for the scene read from the intent. On init it logs an AD_SCENE_GO event when
 * AdConfigs.scenes has that scene's id, then launches loading and showing in lifecycleScope, so
 * both coroutines are cancelled when the activity is destroyed.
 */
package com.zw.common.ad.topon

import ads.config.AdConfigs
import ads.config.loadSplashAd
import ads.config.showSplashAd
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ads.AnalyticsEvent
import app.ads.AnalyticsTracker
import binding.ActivityTopOnSplashBinding
import callback.IntentExtraReader
import com.melvitix.tools.base.BaseActivity
import com.zw.common.ad.AdSceneBean
import androidx.activity.addCallback
import kotlinx.coroutines.launch

class TopOnSplashAdActivity : BaseActivity<ActivityTopOnSplashBinding>() {


    override val inflate: (LayoutInflater) -> ActivityTopOnSplashBinding = ActivityTopOnSplashBinding::inflate
    /**
     * The initializer runs once, on the first read of sceneBean, which happens in init; later
     * reads reuse that value.
     */
    private val sceneLazy = lazy(IntentExtraReader(this, 5))
    private var pendingTarget: Any? = null

    override fun init() {
        // This empty callback consumes back presses, so pressing back does not close the splash.
        onBackPressedDispatcher.addCallback { }

        val source = AnalyticsTracker.lastSource
        val scene = sceneBean
        // 从配置中获取场景的完整数据（包括 unit 信息）
        val sceneConfig = AdConfigs.scenes[scene.id]
        // If the scene id has no config entry, no event is logged, but the ad still loads and
        // shows.
        sceneConfig?.let { config ->
            val adEvent = bundleOf(
                Pair("platform", config.platform),
                Pair("unit_id", config.unit?.id),
                Pair("format", config.format),
                Pair("scene", config.scene?.name)
            )
            AnalyticsTracker.logEvent(AnalyticsEvent.AD_SCENE_GO, adEvent)
        }
        // 基于Activity作用域启动协程
        val splashJob = lifecycleScope.launch { loadSplashAd() }
        // This starts right away without waiting for the load; showSplashAd gets the load job as
        // its argument.
        lifecycleScope.launch { showSplashAd(splashJob) }
    }

    /**
     * This cast throws ClassCastException if the extra is not an AdSceneBean.
     */
    val sceneBean get() = sceneLazy.value as AdSceneBean

    companion object {
        private const val defaultCode = Activity.RESULT_CANCELED
    }

    override fun onClick(v: View) {

    }


    override fun onDestroy() {
        super.onDestroy()
    }


}
