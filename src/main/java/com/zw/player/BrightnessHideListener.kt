/*
 * When the brightness panel's fade-out ends, clears the controller's shown flag and hides the
 * panel in both the landscape and the portrait controls, so neither orientation keeps it visible.
 */
package com.zw.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** End of the brightness panel's fade-out. */
class BrightnessHideListener(private val controller: PlayerController) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        controller.brightnessShown = false
        controller.binding.layoutLandscape.clBrightness.visibility = View.GONE
        controller.binding.layoutPortrait.clBrightness.visibility = View.GONE
    }
}
