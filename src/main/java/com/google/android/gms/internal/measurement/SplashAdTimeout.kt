package com.google.android.gms.internal.measurement

import android.animation.Animator
import android.animation.ValueAnimator
import ads.AdManager
import app.ad.load.AdEventListener
import app.ui.binding.ProgressBinding
import com.melvitix.tools.listener.AnimatorListener
import com.zw.common.ad2.AdScene
import com.zw.common.ad2.AdUnit
import com.zw.dl.SplashAdActivity

/**
 * The ad screen's timeout (the app's own helper): the progress
 * bar runs from the start value to full over the scene's waiting time, then the screen moves on.
 * stopForAd() is called when an ad is about to show: the timeout stops and the screen moves on once that
 * ad of the scene is closed.
 */
class SplashAdTimeout(private val scene: AdScene?, startProgress: Float, private val binding: ProgressBinding) : AdEventListener {
    private val activity = binding.root.context as SplashAdActivity
    private var adShowing = false
    private val animator = ValueAnimator.ofFloat(startProgress, 1f).apply {
        duration = scene?.waitingDuration ?: 0
        addUpdateListener { binding.progressView.progress = it.animatedValue as Float }
        addListener(object : AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                if (!adShowing) activity.goNext()
            }
        })
        start()
    }

    fun stopForAd() {
        adShowing = true
        animator.cancel()
        binding.progressView.progress = 1f
        AdManager.addListener(this)
    }

    override fun onClose(unit: AdUnit, scene: AdScene) {
        if (scene == this.scene) {
            AdManager.removeListener(this)
            activity.goNext()
        }
    }

    override fun onReady(unit: AdUnit) {}
    override fun onImpression(unit: AdUnit) {}
    override fun onClick(unit: AdUnit, scene: AdScene) {}
    override fun onPreload(scene: AdScene) {}
    override fun onFail(unit: AdUnit, scene: AdScene) {}
    override fun onShow(unit: AdUnit, scene: AdScene) {}
}
