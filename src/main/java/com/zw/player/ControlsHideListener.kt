package com.zw.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.zw.player.PlayerController.Companion.activityOf

/** End of the controls' fade-out: the controls are gone and the screen goes full screen. */
class ControlsHideListener(private val controller: PlayerController) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        controller.controlsVisible = false
        controller.binding.layoutLandscape.clControls.visibility = View.GONE
        controller.binding.layoutPortrait.clControls.visibility = View.GONE
        controller.activityOf()?.setFullScreen(true)
    }
}
