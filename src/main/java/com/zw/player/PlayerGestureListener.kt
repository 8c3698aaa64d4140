/*
 * Turns touch gestures on the player into controller actions. onDown resets the mode and stores
 * the current position, brightness and volume on the controller as the gesture's starting values.
 * onScroll then measures the total offset from the down point, fixes the mode on its first call
 * and passes the offset to the controller's seek, brightness or volume helper while showing the
 * matching panel.
 */
package com.zw.player

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.zw.player.PlayerController.Companion.adjustBrightness
import com.zw.player.PlayerController.Companion.adjustVolume
import com.zw.player.PlayerController.Companion.brightnessManagerOf
import com.zw.player.PlayerController.Companion.seekByGesture
import com.zw.player.PlayerController.Companion.volumeManagerOf
import kotlin.math.abs

/**
 * Taps toggle the controls; a horizontal swipe seeks, a vertical one changes brightness (left half)
 * or volume (right half); a long press plays at 2x until the finger lifts.
 */
class PlayerGestureListener(private val controller: PlayerController) : GestureDetector.SimpleOnGestureListener() {
    /** 0 undecided, 1 seek, 2 brightness, 3 volume: fixed for one gesture. */
    private var mode = 0

    override fun onDown(e: MotionEvent): Boolean {
        mode = 0
        controller.seekBasePosition = controller.getPlayerView()?.currentPosition ?: 0L
        controller.startBrightness = controller.brightnessManagerOf()?.getBrightness() ?: 0F
        controller.savedVolume = controller.volumeManagerOf().getVolume()
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (controller.controlsVisible) controller.hideControls()
        else controller.showControls().also { controller.scheduleAutoHide() }
        controller.hideBrightnessPanel()
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Without the start event there is no offset to measure, so the scroll is reported as not
        // handled.
        val start = e1 ?: return false
        val dx = e2.x - start.x
        val dy = e2.y - start.y
        // Decided once per gesture. Wider than tall means seek; otherwise the start side picks
        // brightness or volume. For example, with width 1080, start x 300, dx 20 and dy -80, the
        // mode is brightness because 300 < 540. If the finger later drifts onto the other axis,
        // this mode still holds.
        if (mode == 0) mode = if (abs(dx) > abs(dy)) 1 else if (start.x < controller.width / 2) 2 else 3
        when (mode) {
            // Inside also, the helper runs first and the panel is made visible afterwards. dx and
            // dy are offsets from the down point, not per-event deltas.
            1 -> controller.binding.clSeek.visibility = View.VISIBLE.also { controller.seekByGesture(dx) }
            2 -> controller.binding.clProgress.visibility = View.VISIBLE.also { controller.adjustBrightness(dy) }
            else -> controller.binding.clProgress.visibility = View.VISIBLE.also { controller.adjustVolume(dy) }
        }
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        // Marks the boost on the controller before doubling the speed and showing the 2x badge.
        controller.speedBoosted = true
        controller.getPlayerView()?.speed(2F)
        controller.binding.clSpeedUp.visibility = View.VISIBLE
    }
}
