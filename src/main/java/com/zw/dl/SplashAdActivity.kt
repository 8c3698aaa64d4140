package com.zw.dl

import ads.AdManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.ad.load.AdEventRouter

import app.ui.listener.ActivitySplashBindingInflater
import app.ui.listener.SplashAdBlock
import app.ui.listener.SplashLazyProvider
import app.ui.listener.WebpageClickListener

import app.ui.binding.ProgressBinding

import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback

import androidx.lifecycle.lifecycleScope

import com.google.android.gms.internal.measurement.SplashAdTimeout
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.utils.log
import com.zw.common.ad2.AdScene


class SplashAdActivity : BaseActivity<ProgressBinding>() {

    var job: Job? = null
    private val inflater = ActivitySplashBindingInflater
    override val inflate: (LayoutInflater) -> ProgressBinding
        get() = inflater
    lateinit var splashTimeoutHelper: SplashAdTimeout
    private val adUnitId by lazy(SplashLazyProvider(this, 2))
    private val sceneValue by lazy(SplashLazyProvider(this, 1))
    val splashDelay = lazy(SplashLazyProvider(this, 0))
    private val adCallback = AdEventRouter(this, 1)

    val adScene: AdScene?
        get() = sceneValue as AdScene?

    override fun init() {
        onBackPressedDispatcher.addCallback(this, onBackPressed = WebpageClickListener.BACK_PRESSED)
        // Defaults to 0 when the "animator_progress" extra is missing or is not a Float.
        val startProgress = intent?.extras?.get("animator_progress") as? Float ?: 0F
        log("startProgress = $startProgress")
        splashTimeoutHelper = SplashAdTimeout(adScene, startProgress, binding)
        // Without a scene no listener is added and no ad is shown or loaded.
        adScene?.let { scene ->
            AdManager.addListener(adCallback)
            // Casts fail at runtime if the lazy values are not a String and an AdScene.
            val splashUnit = AdManager.getAdUnit(adUnitId as String, true)
            if (splashUnit?.ad != null) {
                splashTimeoutHelper.stopForAd()
            }
            // A unit that already holds an ad is shown at once; if it is missing or show does not
            // return true, a new load is launched in lifecycleScope.
            if (splashUnit?.show(scene, activity, binding.root) == true) {
                // 捕获到已经加载好的广告后，显示广告
                AdManager.onAdShown(scene)
            } else {
                // 如果没加载成功广告，这里再进行一次加载广告
                job = lifecycleScope.launch(block = SplashAdBlock(scene, this))
            }
        }
    }

    override fun onClick(v: View) {}

    /** Leaves the ad screen, back to where it was opened from. */
    fun goNext() = finish()

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in init so the router stops calling this activity.
        AdManager.removeListener(adCallback)
    }
}
