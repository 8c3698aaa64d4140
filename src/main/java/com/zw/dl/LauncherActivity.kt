/*
 * Startup screen that shows a progress bar, optionally asks for ad consent, then moves to
 * MainActivity. init reads and immediately clears a first-open flag so that background ad
 * initialisation runs only on the very first launch. If consent is needed, the consent dialog's
 * callback calls loadRemoteConfig(true); otherwise it is called directly with false.
 * loadRemoteConfig animates the bar towards a random partial value, then a lifecycle coroutine
 * stops the animation, fills the bar and hands over to MainActivity.
 */
package com.zw.dl

import kotlinx.coroutines.Dispatchers
import ads.AdInitializer
import app.ads.GdprUtils
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.anythink.core.api.ATDebuggerConfig
import com.anythink.core.api.ATSDK
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.utils.DataStoreUtils
import com.melvitix.tools.utils.preferences
import com.melvitix.tools.utils.log
import config.AppFlags
import app.ui.binding.ProgressBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.random.Random

class LauncherActivity: BaseActivity<ProgressBinding>() {
    var needInitAd = false
    val isFirstOpenPref = "is_first_open".preferences.boolean
    var isFirstOpen = true
    override val inflate: (LayoutInflater) -> ProgressBinding = ProgressBinding::inflate
    override fun init() {
        val sync = with(DataStoreUtils) { dataStore.sync }
        isFirstOpen = sync.get(isFirstOpenPref) as Boolean? ?: true
        // The flag is written false straight after reading, so only the first launch ever sees
        // true.
        with(DataStoreUtils) { dataStore.sync }.set(isFirstOpenPref, false)
        if (isFirstOpen) {
            val app = application
            // Runs on the IO dispatcher in its own scope, so ad setup does not block the launch
            // screen and is not tied to this activity's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                AdInitializer.init(app)
            }
        }
        binding.progressView.apply {
            baseColor = Color.parseColor("#FFEBCE")
            isRounded = true
            // Both gradient entries use the same colour, giving a solid fill.
            colors = IntArray(2) {
                Color.parseColor("#FE9900")
            }
            progress = 0f
        }

        if (GdprUtils.needConsent(this)) {
            val callback = { loadRemoteConfig(true) }
            log("show gdpr dialog")
            // In debug builds the SDK's debugger config is set before the consent dialog is shown.
            if (AppFlags.isDebug) {
                ATSDK.setDebuggerConfig(
                    this, "", ATDebuggerConfig.Builder()
                        .setUMPTestDeviceId("YOUR_TEST_DEVICE_ID")
                        .build()
                )
            }
            ATSDK.showGDPRConsentDialog(this) { callback() }
        }else {
            loadRemoteConfig(false)
        }
    }

    override fun onClick(v: View?) {

    }

    fun loadRemoteConfig(isNeedInitAd: Boolean) {
        log("start load remote config, isNeedInitAd = $isNeedInitAd")
        // Shared between the animator listener and the coroutine; once true, further animation
        // frames no longer overwrite the bar.
        var configLoaded = false

        // The bar runs up to a random point between 30% and 60% while waiting
        val progress = Random.nextDouble(0.3, 0.6).toFloat()
        val smoothProgress = ValueAnimator.ofFloat(0f, progress)
        smoothProgress
            .apply {
                duration = 5000L
                interpolator = LinearInterpolator()
                addUpdateListener {
                    if (!configLoaded) {
                        binding.progressView.progress = it.animatedValue as Float
                    }
                }
            }
        smoothProgress.start()
        // Cancels the animation, sets the bar to 100% and records whether the consent path was
        // taken before starting MainActivity and finishing this screen.
        lifecycleScope.launch {
            configLoaded = true
            smoothProgress.cancel()
            needInitAd = isNeedInitAd
            binding.progressView.progress = 1f
            startActivity(Intent(this@LauncherActivity, MainActivity::class.java))
            finish()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
