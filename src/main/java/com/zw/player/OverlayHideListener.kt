/*
 * When the speed overlay's fade-out ends, clears the controller's visible flag and removes the
 * overlay from layout with GONE.
 */
package com.zw.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** End of the speed overlay's fade-out. */
class OverlayHideListener(private val controller: PlayerController) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        controller.overlayVisible = false
        controller.binding.clOverlay.visibility = View.GONE
    }
}
